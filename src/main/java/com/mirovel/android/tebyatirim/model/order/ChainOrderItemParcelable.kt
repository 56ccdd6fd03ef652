/*
 * Writes a ChainOrderItem into an Android Parcel and rebuilds it, in the Parceler wrapper form.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, which write and read share with
 * the nested TradeStockDetail, so an object met twice in one pass is stored once and then as an
 * id. read must consume fields in exactly the order write emits them, so a change to one side
 * needs the same change on the other.
 */
package com.mirovel.android.tebyatirim.model.order

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.core.configuration.model.`TradeStockDetail$$Parcelable`
import com.mirovel.android.core.modulestrade.model.BuySellType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ChainOrderItem$$Parcelable`(item: ChainOrderItem?) : Parcelable, ParcelWrapper<ChainOrderItem> {

    private var chainOrderItem: ChainOrderItem? = item

    override fun writeToParcel(parcel: Parcel, i: Int) {
        `ChainOrderItem$$Parcelable`.write(chainOrderItem, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        // No special objects such as file descriptors are written, so no content flags are set.
        return 0
    }

    override fun getParcel(): ChainOrderItem? {
        return chainOrderItem
    }

    companion object {
        /**
         * Android finds CREATOR as a static field by reflection; JvmField exposes it as one rather
         * than as a companion getter.
         */
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<`ChainOrderItem$$Parcelable`> = object : Parcelable.Creator<`ChainOrderItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ChainOrderItem$$Parcelable` {
                return `ChainOrderItem$$Parcelable`(`ChainOrderItem$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`ChainOrderItem$$Parcelable`?> {
                return arrayOfNulls(i)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ChainOrderItem {
            // The first int is the identity id that write assigned to this item in the same pass.
            val nextId = parcel.readInt()
            if (identityCollection.containsKey(nextId)) {
                // A reserved id means this item is still being built further up the stack, so
                // returning it would hand out an unfinished object.
                if (identityCollection.isReserved(nextId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(nextId ) as ChainOrderItem
            } else {
                // The slot is reserved before any field is read, so a nested read that meets this
                // id again reaches the loop check above.
                val id = identityCollection.reserve()
                // a negative marker stands for a boxed value that was written as null
                val c = ChainOrderItem(
                        `TradeStockDetail$$Parcelable`.read(parcel, identityCollection),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() < 0) null else parcel.readInt(),
                        parcel.readString(),
                        BuySellType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        if (parcel.readInt() < 0) null else parcel.readDouble(),
                        if (parcel.readInt() < 0) null else parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt() == 1
                )
                identityCollection.put(id, c)
                // The item is stored under both the reserved id and the written id, so later
                // references in this parcel resolve to this same instance.
                identityCollection.put(nextId, c)
                return c
            }
        }

        @JvmStatic
        fun write(chainOrderItem: ChainOrderItem?, parcel: Parcel, i: Int, identityCollection: IdentityCollection) {
            // A result of -1 means this item has not yet been written in this pass.
            val cachedId = identityCollection.getKey(chainOrderItem)

            if (cachedId != -1) {
                // Already written: only its id goes out, and read returns the cached instance for
                // it.
                parcel.writeInt(cachedId)
            } else {
                // put assigns the item a new id, which is written ahead of its fields so read can
                // register it.
                parcel.writeInt(identityCollection.put(chainOrderItem))
                `TradeStockDetail$$Parcelable`.write(chainOrderItem!!.tradeStock, parcel, i, identityCollection)
                parcel.writeString(chainOrderItem.tradeContractCode)
                parcel.writeString(chainOrderItem.tradeContractDisplayCode)
                parcel.writeString(chainOrderItem.tradeContractServerCode)
                // A boxed value gets a marker first: -1 with no value following for null, or 1
                // followed by the value. For example, amount 150.0 writes 1 and then 150.0.
                if (chainOrderItem.tradeContractDigitCount == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(chainOrderItem.tradeContractDigitCount!!)
                }
                parcel.writeString(chainOrderItem.tradeContractBoard)
                parcel.writeString(chainOrderItem.buySellType.name)
                parcel.writeString(chainOrderItem.orderTypeId)
                if (chainOrderItem.amount == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(chainOrderItem.amount!!)
                }
                if (chainOrderItem.price == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(chainOrderItem.price!!)
                }
                parcel.writeString(chainOrderItem.ip)
                parcel.writeString(chainOrderItem.transactionId)
                parcel.writeInt(chainOrderItem.source)
                parcel.writeString(chainOrderItem.language)
                parcel.writeString(chainOrderItem.validityKey)
                parcel.writeString(chainOrderItem.expireDate)
                // Written as 1 or 0; read treats only 1 as true.
                parcel.writeInt(if (chainOrderItem.afterHoursSession) 1 else 0)

            }
        }
    }


}
