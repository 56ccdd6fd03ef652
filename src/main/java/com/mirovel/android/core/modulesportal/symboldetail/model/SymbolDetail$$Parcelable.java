package com.mirovel.android.core.modulesportal.symboldetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for SymbolDetail, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class SymbolDetail$$Parcelable
    implements Parcelable, ParcelWrapper<SymbolDetail>
{
    private final SymbolDetail value;

    public SymbolDetail$$Parcelable(SymbolDetail value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public SymbolDetail getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<SymbolDetail$$Parcelable> CREATOR = new Creator<SymbolDetail$$Parcelable>() {

        public SymbolDetail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SymbolDetail$$Parcelable((SymbolDetail) parcel.readSerializable());
        }

        public SymbolDetail$$Parcelable[] newArray(int size)
        {
            return new SymbolDetail$$Parcelable[size];
        }
    };
}
