package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Market, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class Market$$Parcelable
    implements Parcelable, ParcelWrapper<Market>
{
    private final Market value;

    public Market$$Parcelable(Market value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public Market getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<Market$$Parcelable> CREATOR = new Creator<Market$$Parcelable>() {

        public Market$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Market$$Parcelable((Market) parcel.readSerializable());
        }

        public Market$$Parcelable[] newArray(int size)
        {
            return new Market$$Parcelable[size];
        }
    };
}
