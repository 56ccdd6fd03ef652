/*
 * Converts a ViopAdvanceOrderItem to and from an Android Parcel, using Parceler's
 * IdentityCollection so an instance already written in the same parcel is stored once and shared
 * on read. write emits an object id and then every field in a fixed order. read consumes that same
 * order and rebuilds the item through its constructor, so adding, removing or reordering a field
 * means changing both methods together. CREATOR starts each top-level read with a fresh identity
 * collection.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.os.Parcel
import android.os.Parcelable
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.`Symbol$$Parcelable`
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.`TebViopOrderType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.`TebViopValidityType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import org.parceler.IdentityCollection
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the wrapped item; writeToParcel dereferences it with !!, so it must be non-null there,
 * while getParcel returns whatever it was built with.
 */
open class `ViopAdvanceOrderItem$$Parcelable`(private val viopAdvanceOrderItem: ViopAdvanceOrderItem?) : Parcelable, ParcelWrapper<ViopAdvanceOrderItem> {

    override fun getParcel(): ViopAdvanceOrderItem? = this.viopAdvanceOrderItem

    override fun describeContents() = 0

    /**
     * Each top-level write starts a new IdentityCollection, so instance sharing is tracked only
     * within this one parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(viopAdvanceOrderItem!!, parcel, flags, IdentityCollection())

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): ViopAdvanceOrderItem {
            // The first int is the object id written by write; an id already in identity means
            // this object appeared earlier in the same parcel.
            val objectId = parcel.readInt()
            if (identity.containsKey(objectId)) {
                // A reserved but unfilled id means this item is still being built further up the
                // call stack, so no finished instance exists to return.
                if (identity.isReserved(objectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get<ViopAdvanceOrderItem>(objectId)
                }
            }
            // Reserving a slot before reading the fields lets nested reads detect a loop back to
            // this item.
            val id = identity.reserve()
            val conditionOrder = parcel.readInt() == 1
            val syntheticId = parcel.readInt()
            val recordType = parcel.readInt()
            val accountNo = parcel.readString() ?: ""
            val parentId = parcel.readInt()
            val clientRequestId = parcel.readString() ?: ""
            val orderId = parcel.readString() ?: ""
            val symbolCode = parcel.readString() ?: ""
            val symbol = `Symbol$$Parcelable`.CREATOR.createFromParcel(parcel).parcel
            val sideName = parcel.readString()
            // side is stored as its enum name and restored with valueOf, so the name written must
            // match a current BuySellType constant.
            val side = if (sideName == null) null else BuySellType.valueOf(sideName)
            val orderPrice = parcel.readDouble()
            val syntheticOrderType = parcel.readString() ?: ""
            val triggerPrice = parcel.readDouble()
            val triggerPriceType = parcel.readInt()
            val triggerPriceDirection = parcel.readInt()
            val orderType = parcel.readString() ?: ""
            // write substitutes defaultType() for a null order or validity type, so these come
            // back as the default rather than null.
            val tebOrderType = `TebViopOrderType$$Parcelable`.read(parcel, identity)
            val tebValidityType = `TebViopValidityType$$Parcelable`.read(parcel, identity)
            val orderQty = parcel.readInt()
            val orderQtyType = parcel.readInt()
            val orderQtyTypeValue = parcel.readInt()
            val alarmOption = parcel.readInt()
            val beginDate = parcel.readString() ?: ""
            val endDate = parcel.readString() ?: ""
            val sopl = parcel.readString() ?: ""
            val beginDateAsDate = parcel.readParcelable<FDate>(`ViopAdvanceOrderItem$$Parcelable`::class.java.classLoader)
            val dataMap: MutableMap<String, String>?
            val size = parcel.readInt()
            if (size < 0) {
                dataMap = null
            } else {
                dataMap = HashMap(MapsUtil.initialHashMapCapacity(size))
                for (i in 0..(size - 1)) {
                    dataMap.put(parcel.readString() ?: "", parcel.readString() ?: "")
                }
            }
            val model = ViopAdvanceOrderItem(conditionOrder, syntheticId, recordType, accountNo, parentId, clientRequestId, orderId, symbolCode, symbol, side!!, orderPrice, syntheticOrderType, triggerPrice, triggerPriceType, triggerPriceDirection, orderType, tebOrderType, tebValidityType, orderQty, orderQtyType, orderQtyTypeValue, alarmOption, beginDate, endDate, sopl, beginDateAsDate, dataMap!!)
            // The model is stored under both the reserved id and the id read from the parcel, so
            // later references to either resolve to this instance.
            identity.put(id, model)
            identity.put(objectId, model)
            return model
        }

        @JvmStatic
        fun write(model: ViopAdvanceOrderItem, dest: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey gives -1 for a model not yet seen; an already written model is encoded as its
            // id alone, which read resolves through identity.
            val existingId = identity.getKey(model)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val objectId = identity.put(model)
                dest.writeInt(objectId)
                dest.writeInt(if (model.conditionOrder) 1 else 0)
                dest.writeInt(model.syntheticId)
                dest.writeInt(model.recordType)
                dest.writeString(model.accountNo)
                dest.writeInt(model.parentId)
                dest.writeString(model.clientRequestId)
                dest.writeString(model.orderId)
                dest.writeString(model.symbolCode)
                `Symbol$$Parcelable`(model.symbol).writeToParcel(dest, flags)
                dest.writeString(model.side.name)
                dest.writeDouble(model.orderPrice)
                dest.writeString(model.syntheticOrderType)
                dest.writeDouble(model.triggerPrice)
                dest.writeInt(model.triggerPriceType)
                dest.writeInt(model.triggerPriceDirection)
                dest.writeString(model.orderType)
                `TebViopOrderType$$Parcelable`.write(model.tebOrderType ?: TebViopOrderType.defaultType(), dest, flags, identity)
                `TebViopValidityType$$Parcelable`.write(model.tebValidityType ?: TebViopValidityType.defaultType(), dest, flags, identity)
                dest.writeInt(model.orderQty)
                dest.writeInt(model.orderQtyType)
                dest.writeInt(model.orderQtyTypeValue)
                dest.writeInt(model.alarmOption)
                dest.writeString(model.beginDate)
                dest.writeString(model.endDate)
                dest.writeString(model.sopl)
                // writeParcelable also records the FDate class name, so read can recreate it with
                // this class's class loader.
                dest.writeParcelable(model.beginDateAsDate, flags)
                if (model.dataMap == null) {
                    dest.writeInt(-1)
                } else {
                    // The entry count comes before the pairs so read can size its HashMap through
                    // MapsUtil before filling it.
                    dest.writeInt(model.dataMap.size)
                    model.dataMap.entries.forEach { next ->
                        dest.writeString(next.key)
                        dest.writeString(next.value)
                    }
                }
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`ViopAdvanceOrderItem$$Parcelable`> = object : Parcelable.Creator<`ViopAdvanceOrderItem$$Parcelable`> {

            // Each unparcel starts with a fresh IdentityCollection, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = `ViopAdvanceOrderItem$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`ViopAdvanceOrderItem$$Parcelable`>(size)
        }
    }
}
