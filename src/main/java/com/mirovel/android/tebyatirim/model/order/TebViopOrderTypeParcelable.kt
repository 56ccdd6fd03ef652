/*
 * Wraps a TebViopOrderType for Android parceling: write emits an identity number and, for an
 * instance not yet in the IdentityCollection, its sid, name and key, and read mirrors that layout.
 * Sharing one collection across a pass means repeats cost only a number and come back as one
 * object.
 */
package com.mirovel.android.tebyatirim.model.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TebViopOrderType$$Parcelable`(private var tebViopOrderType: TebViopOrderType) : Parcelable, ParcelWrapper<TebViopOrderType> {
    override fun getParcel() = tebViopOrderType

    override fun describeContents() = 0

    /**
     * A fresh IdentityCollection per top-level write keeps numbering local to this parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(tebViopOrderType, parcel, flags, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TebViopOrderType$$Parcelable`> = object : Parcelable.Creator<`TebViopOrderType$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `TebViopOrderType$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`TebViopOrderType$$Parcelable`>(size)
        }

        // Instances already seen in this parcel are shared through the identity map
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): TebViopOrderType {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // Reserving before reading the strings marks this object as in progress, which is what
            // the isReserved check above looks for.
            val reservation = identityMap.reserve()
            val sid = parcel.readString()
            val name = parcel.readString()
            val key = parcel.readString()
            // All three strings must be non-null here, or the !! throws.
            val type = TebViopOrderType(sid!!, name!!, key!!)
            identityMap.put(reservation, type)
            identityMap.put(identity, type)
            return type
        }

        @JvmStatic
        fun write(type: TebViopOrderType, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(type)
            // A number other than -1 means this instance was already written, so only its number
            // goes out.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(type))
                parcel.writeString(type.sid)
                parcel.writeString(type.name)
                parcel.writeString(type.key)
            }
        }
    }
}
