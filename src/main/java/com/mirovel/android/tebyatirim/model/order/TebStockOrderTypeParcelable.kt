/*
 * Writes a TebStockOrderType into a Parcel as its sid, name and key, and rebuilds it, in the same
 * Parceler wrapper form with one IdentityCollection per top-level pass. Reading builds a new
 * instance rather than returning LMT, PYS or PYSLMT from the companion. Since equals and hashCode
 * go by sid, the copy still equals its constant, but a comparison with === fails.
 */
package com.mirovel.android.tebyatirim.model.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `TebStockOrderType$$Parcelable`(type: TebStockOrderType?) : Parcelable, ParcelWrapper<TebStockOrderType> {

    private var tebStockOrderType: TebStockOrderType? = type

    override fun writeToParcel(parcel: Parcel, i: Int) {
        `TebStockOrderType$$Parcelable`.write(tebStockOrderType, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): TebStockOrderType? {
        return tebStockOrderType
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<`TebStockOrderType$$Parcelable`> = object : Parcelable.Creator<`TebStockOrderType$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TebStockOrderType$$Parcelable` {
                return `TebStockOrderType$$Parcelable`(`TebStockOrderType$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`TebStockOrderType$$Parcelable`?> {
                return arrayOfNulls(i)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): TebStockOrderType {
            // An id already in the collection means the type was read earlier in this pass; a
            // reserved one means it is still being built.
            val nextId = parcel.readInt()
            if (identityCollection.containsKey(nextId)) {
                if (identityCollection.isReserved(nextId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(nextId ) as TebStockOrderType
            } else {
                val id = identityCollection.reserve()
                // The three strings are read in the order write emits them; a null string in the
                // parcel makes the !! throw.
                val c = TebStockOrderType(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
                identityCollection.put(id, c)
                // Registered under both ids, so later references in the same parcel return this
                // instance.
                identityCollection.put(nextId, c)
                return c
            }
        }

        @JvmStatic
        fun write(tebStockOrderType: TebStockOrderType?, parcel: Parcel, i: Int, identityCollection: IdentityCollection) {
            val cachedId = identityCollection.getKey(tebStockOrderType)

            // Written earlier in this pass: only the id goes out.
            if (cachedId != -1) {
                parcel.writeInt(cachedId)
            } else {
                parcel.writeInt(identityCollection.put(tebStockOrderType))
                parcel.writeString(tebStockOrderType!!.sid)
                parcel.writeString(tebStockOrderType.name)
                parcel.writeString(tebStockOrderType.key)

            }
        }
    }


}
