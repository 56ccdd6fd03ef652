package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for TradeStockDetail, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class TradeStockDetail$$Parcelable
    implements Parcelable, ParcelWrapper<TradeStockDetail>
{
    private final TradeStockDetail value;

    public TradeStockDetail$$Parcelable(TradeStockDetail value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public TradeStockDetail getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(value);
    }

    /** Reads a detail that write put inside a larger parcel (same serialized form). */
    public static TradeStockDetail read(Parcel parcel, IdentityCollection identityMap)
    {
        return (TradeStockDetail) parcel.readSerializable();
    }

    public static void write(TradeStockDetail value, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        parcel.writeSerializable(value);
    }

    public static final Creator<TradeStockDetail$$Parcelable> CREATOR = new Creator<TradeStockDetail$$Parcelable>() {

        public TradeStockDetail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TradeStockDetail$$Parcelable((TradeStockDetail) parcel.readSerializable());
        }

        public TradeStockDetail$$Parcelable[] newArray(int size)
        {
            return new TradeStockDetail$$Parcelable[size];
        }
    };
}
