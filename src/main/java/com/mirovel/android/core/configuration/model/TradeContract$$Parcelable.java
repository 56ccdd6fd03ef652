package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for TradeContract, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class TradeContract$$Parcelable
    implements Parcelable, ParcelWrapper<TradeContract>
{
    private final TradeContract value;

    public TradeContract$$Parcelable(TradeContract value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public TradeContract getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<TradeContract$$Parcelable> CREATOR = new Creator<TradeContract$$Parcelable>() {

        public TradeContract$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TradeContract$$Parcelable((TradeContract) parcel.readSerializable());
        }

        public TradeContract$$Parcelable[] newArray(int size)
        {
            return new TradeContract$$Parcelable[size];
        }
    };
}
