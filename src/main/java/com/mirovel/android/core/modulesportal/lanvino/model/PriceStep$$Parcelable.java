/*
 * Converts a PriceStep to and from an Android Parcel with Parceler's IdentityCollection. A step
 * already written in the same context, such as one shared by two slots of a LanviNo prices array,
 * becomes a bare id and reads back as the same instance. LanviNo$$Parcelable calls the static read
 * and write directly with its own context, while writeToParcel and CREATOR each start a fresh one.
 */
package com.mirovel.android.core.modulesportal.lanvino.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceStep$$Parcelable
    implements Parcelable, ParcelWrapper<PriceStep>
{
    public PriceStep$$Parcelable(PriceStep pricestep)
    {
        priceStep = pricestep;
    }

    public int describeContents()
    {
        return 0;
    }

    public PriceStep getParcel()
    {
        return priceStep;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(priceStep, parcel, i, new IdentityCollection());
    }

    public static PriceStep read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // An id that is already present and not reserved means the step was rebuilt earlier in
        // this parcel, so no field data follows it.
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i))
        {
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PriceStep)parcelcontext.get(i);
        } else
        {
            // Reserving the slot first lets a reentrant read of the same id be detected as a loop.
            int j = parcelcontext.reserve();
            PriceStep pricestep = new PriceStep();
            parcelcontext.put(j, pricestep);
            pricestep.price = parcel.readDouble();
            pricestep.askAmountSum = parcel.readInt();
            pricestep.bidAmountSum = parcel.readInt();
            pricestep.amountSum = parcel.readInt();
            parcelcontext.put(i, pricestep);
            return pricestep;
        }
    }

    public static void write(PriceStep pricestep, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        int j = parcelcontext.getKey(pricestep);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // The fields are one double followed by three ints. read must take them in this same
            // order: price, askAmountSum, bidAmountSum, amountSum.
            parcel.writeInt(parcelcontext.put(pricestep));
            parcel.writeDouble(pricestep.price);
            parcel.writeInt(pricestep.askAmountSum);
            parcel.writeInt(pricestep.bidAmountSum);
            parcel.writeInt(pricestep.amountSum);
            return;
        }
    }

    public static final Parcelable.Creator<PriceStep$$Parcelable> CREATOR = new Parcelable.Creator<PriceStep$$Parcelable>()
    {
        public PriceStep$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PriceStep$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PriceStep$$Parcelable[] newArray(int i)
        {
            return new PriceStep$$Parcelable[i];
        }
    };
    private PriceStep priceStep;

}
