/*
 * Serializes TebViopDailyOrder trees through an IdentityCollection, so each instance is written
 * once. write emits a new id and then the fields, or only the known id for an instance already
 * written. read does the reverse and returns the stored instance for a known id. Each parcel
 * starts with a fresh collection, so shared instances are kept only within one parcel.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.os.Parcel
import android.os.Parcelable
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.`Symbol$$Parcelable`
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.`TebViopOrderType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.`TebViopValidityType$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a VIOP daily order for Parcel transport (the modify, condition and chain edit screens get it
 * in their intent). read and write handle the constructor's fields in order, then the chain orders;
 * a nullable field is preceded by 1 (present) or 0, a map or list by its size.
 */
open class `TebViopDailyOrder$$Parcelable`(private val order: TebViopDailyOrder?) : Parcelable, ParcelWrapper<TebViopDailyOrder> {

    override fun getParcel(): TebViopDailyOrder? = order

    override fun describeContents() = 0

    /**
     * Requires a non-null order; a wrapper holding null throws here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(order!!, parcel, flags, IdentityCollection())

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): TebViopDailyOrder {
            val objectId = parcel.readInt()
            if (identity.containsKey(objectId)) {
                // A reserved id belongs to an instance whose reading has not finished yet.
                if (identity.isReserved(objectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get<TebViopDailyOrder>(objectId)
            }
            val id = identity.reserve()
            val loader = `TebViopDailyOrder$$Parcelable`::class.java.classLoader
            val symbol = `Symbol$$Parcelable`.read(parcel, identity)
            val code = parcel.readString() ?: ""
            // The side travels by enum name; a null or unknown name throws.
            val side = BuySellType.valueOf(parcel.readString()!!)
            val orderType = if (parcel.readInt() == 1) `TebViopOrderType$$Parcelable`.read(parcel, identity) else null
            val validityType = if (parcel.readInt() == 1) `TebViopValidityType$$Parcelable`.read(parcel, identity) else null
            val price = if (parcel.readInt() == 1) parcel.readDouble() else null
            val time = parcel.readParcelable<FDate>(loader)
            // Strings read as null become "", so a null written field does not come back as null.
            val status = parcel.readString() ?: ""
            val remainingQty = parcel.readInt()
            // Read in write's order: orderId, vipOrderId, clientOrderId, parentOrderId.
            val ids = Array(4) { parcel.readString() ?: "" }
            val conditionOrder = parcel.readInt() == 1
            val chainOrder = parcel.readInt() == 1
            // Holds, in write's order, triggerPrice, triggerSymbol, transactionHour and orderHour.
            val hours = Array(4) { parcel.readString() ?: "" }
            val afterHourSession = parcel.readInt() == 1
            val orderDateTime = parcel.readParcelable<FDate>(loader)
            val dataMap = HashMap<String, String>()
            // Each of the counted entries is a key followed by its value.
            repeat(parcel.readInt()) { dataMap[parcel.readString() ?: ""] = parcel.readString() ?: "" }
            val model = TebViopDailyOrder(symbol, code, side, orderType, validityType, price, time, status, remainingQty,
                    ids[0], ids[1], ids[2], ids[3], conditionOrder, chainOrder, hours[0], hours[1], hours[2], hours[3],
                    afterHourSession, orderDateTime, dataMap)
            // Stored under both the reserved id and the id read from the parcel, so a later
            // back-reference to objectId in this parcel returns this instance.
            identity.put(id, model)
            identity.put(objectId, model)
            // Chain orders are read only after the model is registered. A chain order that refers
            // back to this order gets the same instance rather than a copy.
            repeat(parcel.readInt()) { model.chainOrders.add(read(parcel, identity)) }
            return model
        }

        @JvmStatic
        fun write(model: TebViopDailyOrder, dest: Parcel, flags: Int, identity: IdentityCollection) {
            // An instance this write has already seen is written as its id alone, which read
            // resolves through identity.get.
            val existingId = identity.getKey(model)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }
            // put returns the new id. It is written first so that read can key the instance by it.
            dest.writeInt(identity.put(model))
            `Symbol$$Parcelable`.write(model.symbol, dest, flags, identity)
            dest.writeString(model.mCode)
            dest.writeString(model.mBuySellType.name)
            dest.writeInt(if (model.orderType == null) 0 else 1)
            model.orderType?.let { `TebViopOrderType$$Parcelable`.write(it, dest, flags, identity) }
            dest.writeInt(if (model.validityType == null) 0 else 1)
            model.validityType?.let { `TebViopValidityType$$Parcelable`.write(it, dest, flags, identity) }
            dest.writeInt(if (model.price == null) 0 else 1)
            model.price?.let { dest.writeDouble(it) }
            // FDate travels as a Parcelable with the flags passed in, and read restores it with
            // this class's class loader.
            dest.writeParcelable(model.mTime, flags)
            dest.writeString(model.mStatus)
            dest.writeInt(model.remainingQty)
            listOf(model.orderId, model.vipOrderId, model.clientOrderId, model.parentOrderId).forEach { dest.writeString(it) }
            dest.writeInt(if (model.conditionOrder) 1 else 0)
            dest.writeInt(if (model.chainOrder) 1 else 0)
            listOf(model.triggerPrice, model.triggerSymbol, model.transactionHour, model.orderHour).forEach { dest.writeString(it) }
            dest.writeInt(if (model.afterHourSession) 1 else 0)
            dest.writeParcelable(model.orderDateTime, flags)
            dest.writeInt(model.dataMap.size)
            model.dataMap.forEach { (key, value) -> dest.writeString(key); dest.writeString(value) }
            dest.writeInt(model.chainOrders.size)
            // Recursive, so each chain order's own chain orders follow its fields in turn.
            model.chainOrders.forEach { write(it, dest, flags, identity) }
        }

        @JvmField val CREATOR: Parcelable.Creator<`TebViopDailyOrder$$Parcelable`> = object : Parcelable.Creator<`TebViopDailyOrder$$Parcelable`> {

            // Every parcel is read with a new IdentityCollection, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = `TebViopDailyOrder$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`TebViopDailyOrder$$Parcelable`>(size)
        }
    }
}
