package com.mirovel.android.core.modulesportal.marketandmypage.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for SymbolDataItem, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class SymbolDataItem$$Parcelable
    implements Parcelable, ParcelWrapper<SymbolDataItem>
{
    private final SymbolDataItem value;

    public SymbolDataItem$$Parcelable(SymbolDataItem value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public SymbolDataItem getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<SymbolDataItem$$Parcelable> CREATOR = new Creator<SymbolDataItem$$Parcelable>() {

        public SymbolDataItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SymbolDataItem$$Parcelable((SymbolDataItem) parcel.readSerializable());
        }

        public SymbolDataItem$$Parcelable[] newArray(int size)
        {
            return new SymbolDataItem$$Parcelable[size];
        }
    };
}
