package com.mirovel.android.core.modulesportal.symbolsearch;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for SymbolSearchItem, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class SymbolSearchItem$$Parcelable
    implements Parcelable, ParcelWrapper<SymbolSearchItem>
{
    private final SymbolSearchItem value;

    public SymbolSearchItem$$Parcelable(SymbolSearchItem value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public SymbolSearchItem getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<SymbolSearchItem$$Parcelable> CREATOR = new Creator<SymbolSearchItem$$Parcelable>() {

        public SymbolSearchItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SymbolSearchItem$$Parcelable((SymbolSearchItem) parcel.readSerializable());
        }

        public SymbolSearchItem$$Parcelable[] newArray(int size)
        {
            return new SymbolSearchItem$$Parcelable[size];
        }
    };
}
