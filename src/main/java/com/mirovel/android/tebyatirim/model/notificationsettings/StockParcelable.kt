/*
 * Lets a Stock travel in an Android Parcel through Parceler, with an IdentityCollection ensuring
 * an instance referenced twice is written once and read back as the same object. writeToParcel and
 * CREATOR each open a fresh map and hand off to the companion write and read, which take the map
 * as a parameter so a caller can share it across objects. A first appearance writes the new
 * identity then code, crmGuid, id, sectorId and sectorName; a repeat writes just the identity.
 * read must mirror that order exactly.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

public class `Stock$$Parcelable`(private val stock: Stock) : Parcelable, ParcelWrapper<Stock> {
    override public fun getParcel(): Stock = stock

    override public fun writeToParcel(parcel: Parcel, flags: Int) {
        `Stock$$Parcelable`.write(stock, parcel, flags, IdentityCollection())
    }

    override public fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Stock$$Parcelable`> = object : Parcelable.Creator<`Stock$$Parcelable`> {
            override public fun createFromParcel(parcel: Parcel): `Stock$$Parcelable` = `Stock$$Parcelable`(read(parcel, IdentityCollection()))

            override public fun newArray(size: Int): Array<`Stock$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Stock {
            val identity: Int = parcel.readInt()
            // An identity found in the map is reused, unless it is only reserved, meaning its
            // object is still mid-construction and cannot be returned.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            } else {
                val result: Stock
                // Reserving before reading fields marks this identity as in progress for the loop
                // check above.
                val reservation: Int = identityMap.reserve()
                val code: String? = parcel.readString()
                val crmGuid: String? = parcel.readString()
                val id: Int = parcel.readInt()
                val sectorId: Int = parcel.readInt()
                val sectorName: String? = parcel.readString()
                // A null for code, crmGuid or sectorName in the parcel makes the matching !!
                // throw.
                val stock: Stock = Stock(code!!, crmGuid!!, id, sectorId, sectorName!!)
                // Both the reservation and the identity map to the finished Stock so later reads
                // of that identity reuse it.
                identityMap.put(reservation, stock)
                identityMap.put(identity, stock)
                result = stock
                return result
            }
        }

        @JvmStatic
        fun write(stock: Stock, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance this map has not seen, which takes the full-write
            // branch.
            val identity: Int = identityMap.getKey(stock)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The fields that follow must stay in the order read consumes them: strings, then
                // the two ints, then the sector name.
                parcel.writeInt(identityMap.put(stock))
                parcel.writeString(stock.code)
                parcel.writeString(stock.crmGuid)
                parcel.writeInt(stock.id)
                parcel.writeInt(stock.sectorId)
                parcel.writeString(stock.sectorName)
            }
        }
    }
}
