/*
 * Parcels a TebStockValidityType by writing an identity number and, the first time an instance is
 * seen, its sid, name and key, then reading them back in the same order. The shared
 * IdentityCollection lets an instance met twice in one pass be written once and read back as one
 * object.
 */
package com.mirovel.android.tebyatirim.model.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TebStockValidityType$$Parcelable`(private var tebStockValidityType: TebStockValidityType) : Parcelable, ParcelWrapper<TebStockValidityType> {
    override fun getParcel() = tebStockValidityType

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(tebStockValidityType, parcel, flags, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TebStockValidityType$$Parcelable`> = object : Parcelable.Creator<`TebStockValidityType$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `TebStockValidityType$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`TebStockValidityType$$Parcelable`>(size)
        }

        // Instances already seen in this parcel are shared through the identity map
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): TebStockValidityType {
            val identity = parcel.readInt()
            // A known number returns the object built earlier in this parcel; a number that is
            // still only reserved means that object is mid-construction, so reading stops.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            val reservation = identityMap.reserve()
            // These are read in the order write emits them, and a null for any of the three throws
            // at the constructor call.
            val sid = parcel.readString()
            val name = parcel.readString()
            val key = parcel.readString()
            val type = TebStockValidityType(sid!!, name!!, key!!)
            identityMap.put(reservation, type)
            identityMap.put(identity, type)
            return type
        }

        @JvmStatic
        fun write(type: TebStockValidityType, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an unseen instance; a seen one is written as its number alone,
            // with no strings.
            val identity = identityMap.getKey(type)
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
