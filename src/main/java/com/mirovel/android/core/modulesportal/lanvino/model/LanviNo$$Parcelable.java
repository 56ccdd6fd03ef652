/*
 * Converts a LanviNo and its PriceStep array to and from an Android Parcel, using Parceler's
 * IdentityCollection so that each object instance is written only once. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand it to the static write or read. The array
 * elements go through PriceStep$$Parcelable with that same collection. An instance already seen is
 * written as its id alone, and read hands back the object already rebuilt for that id.
 */
package com.mirovel.android.core.modulesportal.lanvino.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for LanviNo. read must consume fields in exactly the order write
 * produces them, or every later value shifts and is misread.
 */
public class LanviNo$$Parcelable
    implements Parcelable, ParcelWrapper<LanviNo>
{
    public LanviNo$$Parcelable(LanviNo lanviNo1)
    {
        lanviNo = lanviNo1;
    }

    public int describeContents()
    {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public LanviNo getParcel()
    {
        return lanviNo;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(lanviNo, parcel, i, new IdentityCollection());
    }

    public static LanviNo read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // Every record starts with an int id. A known, finished id means the stream holds only a
        // back-reference, so the cached LanviNo is returned without reading any fields.
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i))
        {
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LanviNo)parcelcontext.get(i);
        } else
        {
            // The new object is registered under a reserved slot before its fields are read. A
            // nested read that reaches that id then finds it reserved and throws instead of
            // recursing. Only after all fields are read is the object stored under the id taken
            // from the stream.
            int j = parcelcontext.reserve();
            LanviNo lanvino = new LanviNo();
            parcelcontext.put(j, lanvino);
            lanvino.totalAmount = parcel.readInt();
            lanvino.weightedAveragePrice = parcel.readDouble();
            lanvino.bidAskRatio = parcel.readDouble();
            lanvino.weightedAverageBidPrice = parcel.readDouble();
            lanvino.priceStepMaxAmount = parcel.readInt();
            lanvino.bidVolume = parcel.readInt();
            // A count of -1 marks a null array, while 0 gives an empty array rather than null. For
            // k = 3, three PriceStep records follow in order.
            int k = parcel.readInt();
            PriceStep apricestep[];
            if(k < 0)
            {
                apricestep = null;
            } else
            {
                apricestep = new PriceStep[k];
                for(int l = 0; l < k; l++)
                    apricestep[l] = PriceStep$$Parcelable.read(parcel, parcelcontext);

            }
            lanvino.prices = apricestep;
            lanvino.askVolume = parcel.readInt();
            lanvino.weightedAverageAskPrice = parcel.readDouble();
            lanvino.totalBidAmount = parcel.readInt();
            lanvino.totalAskAmount = parcel.readInt();
            parcelcontext.put(i, lanvino);
            return lanvino;
        }
    }

    public static void write(LanviNo lanvino, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // getKey gives -1 for an instance not yet written in this context.
        int j = parcelcontext.getKey(lanvino);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelcontext.put(lanvino));
            parcel.writeInt(lanvino.totalAmount);
            parcel.writeDouble(lanvino.weightedAveragePrice);
            parcel.writeDouble(lanvino.bidAskRatio);
            parcel.writeDouble(lanvino.weightedAverageBidPrice);
            parcel.writeInt(lanvino.priceStepMaxAmount);
            parcel.writeInt(lanvino.bidVolume);
            // The count written here is what read uses to size the array, and -1 is what read
            // turns back into null.
            if(lanvino.prices == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(lanvino.prices.length);
                PriceStep apricestep[] = lanvino.prices;
                int k = apricestep.length;
                for(int l = 0; l < k; l++)
                {
                    PriceStep pricestep = apricestep[l];
                    PriceStep$$Parcelable.write(pricestep, parcel, i, parcelcontext);
                }

            }
            parcel.writeInt(lanvino.askVolume);
            parcel.writeDouble(lanvino.weightedAverageAskPrice);
            parcel.writeInt(lanvino.totalBidAmount);
            parcel.writeInt(lanvino.totalAskAmount);
            return;
        }
    }

    public static final Parcelable.Creator<LanviNo$$Parcelable> CREATOR = new Parcelable.Creator<LanviNo$$Parcelable>()
    {
        public LanviNo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new LanviNo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public LanviNo$$Parcelable[] newArray(int i)
        {
            return new LanviNo$$Parcelable[i];
        }
    };
    private LanviNo lanviNo;

}
