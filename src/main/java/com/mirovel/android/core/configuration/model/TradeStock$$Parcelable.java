package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for TradeStock, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class TradeStock$$Parcelable
    implements Parcelable, ParcelWrapper<TradeStock>
{
    private final TradeStock value;

    public TradeStock$$Parcelable(TradeStock value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public TradeStock getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<TradeStock$$Parcelable> CREATOR = new Creator<TradeStock$$Parcelable>() {

        public TradeStock$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TradeStock$$Parcelable((TradeStock) parcel.readSerializable());
        }

        public TradeStock$$Parcelable[] newArray(int size)
        {
            return new TradeStock$$Parcelable[size];
        }
    };
}
