/*
 * Writes a StockSavedOrder into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an instance met twice is written once and read back as the same
 * object. writeToParcel and CREATOR are the entry points. Each starts a new IdentityCollection and
 * calls write or read, which hand the symbol, order type and validity type to their own wrappers
 * with that same collection. read must consume values in exactly the order write produces them.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.os.Parcel
import android.os.Parcelable
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.`Symbol$$Parcelable`
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.`TebStockOrderType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.`TebStockValidityType$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a saved ("park") order for Parcel transport (the saved order modify screen gets it in its
 * intent). read and write handle the constructor's fields in order; a nullable field is preceded by
 * 1 (present) or 0.
 */
open class `StockSavedOrder$$Parcelable`(private val order: StockSavedOrder?) : Parcelable, ParcelWrapper<StockSavedOrder> {

    override fun getParcel(): StockSavedOrder? = order

    override fun describeContents() = 0

    /**
     * Throws NullPointerException when the wrapper holds a null order, even though getParcel may
     * return null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(order!!, parcel, flags, IdentityCollection())

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): StockSavedOrder {
            // The leading int is the object id written by write; an id already in the collection
            // means this instance was read earlier from the same parcel.
            val objectId = parcel.readInt()
            if (identity.containsKey(objectId)) {
                if (identity.isReserved(objectId)) {
                    // A reserved but still unfilled id means the object is referenced while its
                    // own construction is in progress.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get<StockSavedOrder>(objectId)
            }
            // The id is reserved before the fields are read so that nested reads can detect a
            // reference back to this order.
            val id = identity.reserve()
            val loader = `StockSavedOrder$$Parcelable`::class.java.classLoader
            // Null strings come back as empty strings, and BuySellType.valueOf throws if the name
            // is null or is not a constant. The argument order must match the write sequence.
            val model = StockSavedOrder(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    `Symbol$$Parcelable`.read(parcel, identity),
                    parcel.readString() ?: "",
                    BuySellType.valueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString() ?: "",
                    if (parcel.readInt() == 1) `TebStockOrderType$$Parcelable`.read(parcel, identity) else null,
                    parcel.readString() ?: "",
                    if (parcel.readInt() == 1) `TebStockValidityType$$Parcelable`.read(parcel, identity) else null,
                    parcel.readInt(),
                    parcel.readParcelable<FDate>(loader),
                    parcel.readParcelable<FDate>(loader),
                    parcel.readParcelable<FDate>(loader))
            // The model is stored under both ids, so later references to either one resolve to
            // this instance.
            identity.put(id, model)
            identity.put(objectId, model)
            return model
        }

        @JvmStatic
        fun write(model: StockSavedOrder, dest: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for a model not seen yet; otherwise only the earlier id is
            // written, and read returns the shared instance.
            val existingId = identity.getKey(model)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }
            // put assigns the new id, and read checks that id first.
            dest.writeInt(identity.put(model))
            dest.writeInt(model.id)
            dest.writeInt(model.status)
            dest.writeString(model.stock)
            `Symbol$$Parcelable`.write(model.symbol, dest, flags, identity)
            dest.writeString(model.buySellTypeString)
            dest.writeString(model.buySellType.name)
            dest.writeDouble(model.amount)
            dest.writeDouble(model.price)
            dest.writeString(model.orderTypeString)
            dest.writeInt(if (model.orderType == null) 0 else 1)
            model.orderType?.let { `TebStockOrderType$$Parcelable`.write(it, dest, flags, identity) }
            dest.writeString(model.validityTypeString)
            dest.writeInt(if (model.validityType == null) 0 else 1)
            model.validityType?.let { `TebStockValidityType$$Parcelable`.write(it, dest, flags, identity) }
            dest.writeInt(model.investmentType)
            dest.writeParcelable(model.entryDate, flags)
            dest.writeParcelable(model.sentDate, flags)
            dest.writeParcelable(model.orderDate, flags)
        }

        // Each createFromParcel starts a fresh IdentityCollection, so instance sharing spans only
        // one parcel read.
        @JvmField val CREATOR: Parcelable.Creator<`StockSavedOrder$$Parcelable`> = object : Parcelable.Creator<`StockSavedOrder$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel) = `StockSavedOrder$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`StockSavedOrder$$Parcelable`>(size)
        }
    }
}
