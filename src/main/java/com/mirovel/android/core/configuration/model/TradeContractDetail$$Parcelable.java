/*
 * Lets a TradeContractDetail travel through a Parcel by writing the whole object with Java
 * serialization and reading it back on the other side. CREATOR rebuilds the wrapper from a parcel,
 * and getParcel hands back the object it holds, which may be null.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for TradeContractDetail, so that Parcels.wrap/unwrap can pass it in intents and bundles. The
 * object travels in its serialized form; null stays null.
 */
public class TradeContractDetail$$Parcelable
    implements Parcelable, ParcelWrapper<TradeContractDetail>
{
    private final TradeContractDetail value;

    public TradeContractDetail$$Parcelable(TradeContractDetail value)
    {
        this.value = value;
    }

    public int describeContents()
    {
        // Returns 0 because the parcel holds only the serialized object and no file descriptors.
        return 0;
    }

    public TradeContractDetail getParcel()
    {
        return value;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // The flags are not used; the whole object graph, including its price list and depth
        // permission, goes through Java serialization.
        parcel.writeSerializable(value);
    }

    public static final Creator<TradeContractDetail$$Parcelable> CREATOR = new Creator<TradeContractDetail$$Parcelable>() {

        public TradeContractDetail$$Parcelable createFromParcel(Parcel parcel)
        {
            // The cast only holds for what writeToParcel wrote, so the read must come from a
            // parcel built by this wrapper.
            return new TradeContractDetail$$Parcelable((TradeContractDetail) parcel.readSerializable());
        }

        public TradeContractDetail$$Parcelable[] newArray(int size)
        {
            return new TradeContractDetail$$Parcelable[size];
        }
    };
}
