/*
 * Converts a News3Sender, whose only parcelled field is its title string, to and from an Android
 * Parcel using Parceler's IdentityCollection. Each record is an int id followed by the title. A
 * sender already written in the same context is written as its id alone and read back as the
 * instance already rebuilt. writeToParcel and CREATOR each begin a fresh context, so ids never
 * carry across separate parcels.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News3Sender$$Parcelable
    implements Parcelable, ParcelWrapper<News3Sender>
{
    public News3Sender$$Parcelable(News3Sender news3Sender)
    {
        this.news3Sender = news3Sender;
    }

    public int describeContents()
    {
        return 0;
    }

    public News3Sender getParcel()
    {
        return news3Sender;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(news3Sender, parcel, i, new IdentityCollection());
    }

    public static News3Sender read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // Ids come from the writer's IdentityCollection. A reserved id means the reader is still
        // building that object, which is reported as an instance loop.
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i))
        {
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (News3Sender)parcelcontext.get(i);
        } else
        {
            int j = parcelcontext.reserve();
            News3Sender news3sender = new News3Sender();
            parcelcontext.put(j, news3sender);
            news3sender.title = parcel.readString();
            parcelcontext.put(i, news3sender);
            return news3sender;
        }
    }

    public static void write(News3Sender news3sender, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // A result other than -1 means this instance was already written in this context, so only
        // its id is written.
        int j = parcelcontext.getKey(news3sender);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelcontext.put(news3sender));
            parcel.writeString(news3sender.title);
            return;
        }
    }

    public static final Parcelable.Creator<News3Sender$$Parcelable> CREATOR = new Parcelable.Creator<News3Sender$$Parcelable>()
    {
        public News3Sender$$Parcelable createFromParcel(Parcel parcel)
        {
            return new News3Sender$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public News3Sender$$Parcelable[] newArray(int i)
        {
            return new News3Sender$$Parcelable[i];
        }
    };
    private News3Sender news3Sender;

}
