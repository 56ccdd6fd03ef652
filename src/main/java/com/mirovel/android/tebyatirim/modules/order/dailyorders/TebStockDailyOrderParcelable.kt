/*
 * Converts a TebStockDailyOrder to and from an Android Parcel through Parceler's wrapper types.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * write and read, which recurse into chain orders and the parent order. Each order is first
 * written with an identity number. An order met again in the same parcel is written as that number
 * alone, so shared or mutually referring orders come back as one instance. read must consume
 * values in exactly the sequence write emits them, since a Parcel carries no field names.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.os.Parcel
import android.os.Parcelable
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.`Symbol$$Parcelable`
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.order.`TebStockOrderType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.`TebStockValidityType$$Parcelable`
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null order; getParcel returns the instance it was built with or the one read
 * from a parcel.
 */
class `TebStockDailyOrder$$Parcelable`(private val tebStockDailyOrder: TebStockDailyOrder?) : Parcelable, ParcelWrapper<TebStockDailyOrder> {

    override fun getParcel(): TebStockDailyOrder? = tebStockDailyOrder

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(tebStockDailyOrder, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`TebStockDailyOrder$$Parcelable`> = object : Parcelable.Creator<`TebStockDailyOrder$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `TebStockDailyOrder$$Parcelable` {
                return `TebStockDailyOrder$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TebStockDailyOrder$$Parcelable`?> {
                return arrayOfNulls<`TebStockDailyOrder$$Parcelable`>(size)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, identityMap: IdentityCollection): TebStockDailyOrder? {
            // Every written order starts with its identity. A known identity means write emitted
            // only this number, so the earlier instance is returned.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity belongs to an order whose reading began but whose object is
                // not yet built, so there is no instance to return.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as TebStockDailyOrder?
            }
            val reservation = identityMap.reserve()
            val mCode = parcel.readString()
            val buySellTypeName = parcel.readString()
            // The enum is stored by name. A missing name gives null, and the constructor call
            // below then throws through !!.
            val buySellType = if (buySellTypeName == null) null else BuySellType.valueOf(buySellTypeName)
            val orderType = `TebStockOrderType$$Parcelable`.read(parcel, identityMap)
            val validityType = `TebStockValidityType$$Parcelable`.read(parcel, identityMap)
            val price = parcel.readDouble()
            val amount = parcel.readInt()
            // Both dates go through the Parcelable mechanism with this class's class loader; mTime
            // must be present, while updateDate may be null.
            val mTime = parcel.readParcelable<FDate>(`TebStockDailyOrder$$Parcelable`::class.java.classLoader)
            val mStatus = parcel.readString()
            val refNo = parcel.readInt()
            val parentRefNo = parcel.readInt()
            val orderNo = parcel.readInt()
            val originalOrderRefNo = parcel.readInt()
            val symbol = `Symbol$$Parcelable`.CREATOR.createFromParcel(parcel).parcel
            val manualOrderNo = parcel.readInt()
            val talimatId = parcel.readInt()
            val hasRefNo = parcel.readInt() == 1
            val updateDate = parcel.readParcelable<FDate>(`TebStockDailyOrder$$Parcelable`::class.java.classLoader)
            // A size of -1 marks a null map; otherwise that many key/value string pairs follow.
            val dataMapSize = parcel.readInt()
            val dataMap: HashMap<String?, String?>?
            if (dataMapSize < 0) {
                dataMap = null
            } else {
                dataMap = HashMap(org.parceler.MapsUtil.initialHashMapCapacity(dataMapSize))
                for (i in 0 until dataMapSize) {
                    dataMap.put(parcel.readString(), parcel.readString())
                }
            }
            val hasStage = parcel.readInt()
            // The constructor recomputes displayMap from dataMap, but that result is replaced
            // further down by the displayMap read from the parcel.
            val order = TebStockDailyOrder(mCode!!, buySellType!!, orderType, validityType, price, amount, mTime!!,
                    mStatus!!, refNo, parentRefNo, orderNo, originalOrderRefNo, symbol!!, manualOrderNo, talimatId,
                    hasRefNo, updateDate, dataMap as Map<String, String>, hasStage)
            // The order is registered under its reservation before its chain and parent orders are
            // read. Their references back to it, which write emitted as a bare identity, can then
            // be found in identityMap.
            identityMap.put(reservation, order)
            val chainSize = parcel.readInt()
            val chainOrders: ArrayList<TebStockDailyOrder?>?
            if (chainSize < 0) {
                chainOrders = null
            } else {
                chainOrders = ArrayList(chainSize)
                for (i in 0 until chainSize) {
                    // Each chain order is read recursively with the same identityMap, so a chain
                    // order already seen comes back as the existing object.
                    chainOrders.add(read(parcel, identityMap))
                }
            }
            // chainOrders has no setter, so it is set through reflection
            InjectionUtil.setField(TebStockDailyOrder::class.java, order, "chainOrders", chainOrders)
            order.canChainOrder = parcel.readInt() == 1
            order.parentOrder = read(parcel, identityMap)
            val displayMapSize = parcel.readInt()
            val displayMap: HashMap<String?, String?>?
            if (displayMapSize < 0) {
                displayMap = null
            } else {
                displayMap = HashMap(org.parceler.MapsUtil.initialHashMapCapacity(displayMapSize))
                for (i in 0 until displayMapSize) {
                    displayMap.put(parcel.readString(), parcel.readString())
                }
            }
            // Restores the display map exactly as written rather than regenerating it, so the
            // formatted values survive unchanged.
            order.displayMap = displayMap as Map<String, String>
            order.nextOrderNo = parcel.readInt()
            // Also recorded under the identity number read from the parcel, so later bare-identity
            // references in this parcel find this instance.
            identityMap.put(identity, order)
            return order
        }

        @JvmStatic
        fun write(order: TebStockDailyOrder?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an order not yet written in this parcel.
            val identity = identityMap.getKey(order)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the identity number that read sees first, before any field is
                // written. Nested writes of chain or parent orders that refer back to this order
                // therefore emit just that number.
                parcel.writeInt(identityMap.put(order))
                parcel.writeString(order!!.mCode)
                parcel.writeString(order.getBuySellType()?.name)
                `TebStockOrderType$$Parcelable`.write(order.orderType, parcel, flags, identityMap)
                // A null validityType is written as TebStockValidityType.defaultType(), so it is
                // read back as that default rather than as null.
                `TebStockValidityType$$Parcelable`.write(order.validityType ?: TebStockValidityType.defaultType(), parcel, flags, identityMap)
                parcel.writeDouble(order.price)
                parcel.writeInt(order.amount)
                parcel.writeParcelable(order.mTime, flags)
                parcel.writeString(order.mStatus)
                parcel.writeInt(order.refNo)
                parcel.writeInt(order.parentRefNo)
                parcel.writeInt(order.orderNo)
                parcel.writeInt(order.originalOrderRefNo)
                `Symbol$$Parcelable`(order.symbol).writeToParcel(parcel, flags)
                parcel.writeInt(order.manualOrderNo)
                parcel.writeInt(order.talimatId)
                // Booleans are stored as 1 or 0 and read back by comparing with 1.
                parcel.writeInt(if (order.hasRefNo) 1 else 0)
                parcel.writeParcelable(order.updateDate, flags)
                // A size of -1 stands for a null map or list, matching the size checks in read.
                if (order.dataMap == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(order.dataMap.size)
                    for ((key, value) in order.dataMap) {
                        parcel.writeString(key)
                        parcel.writeString(value)
                    }
                }
                parcel.writeInt(order.hasStage)
                // These fields are taken through reflection. They go out in the same sequence read
                // restores them: chainOrders, canChainOrder, parentOrder, displayMap, nextOrderNo.
                val chainOrders = InjectionUtil.getField(InjectionUtil.GenericType<List<TebStockDailyOrder>>(),
                        TebStockDailyOrder::class.java, order, "chainOrders")
                if (chainOrders == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(chainOrders.size)
                    for (chainOrder in chainOrders) {
                        // A chain order that refers back to this order through parentOrder writes
                        // it as a bare identity number, because this order is already in
                        // identityMap.
                        write(chainOrder, parcel, flags, identityMap)
                    }
                }
                val canChainOrder = InjectionUtil.getField(Boolean::class.javaPrimitiveType,
                        TebStockDailyOrder::class.java, order, "canChainOrder")
                parcel.writeInt(if (canChainOrder) 1 else 0)
                write(InjectionUtil.getField(TebStockDailyOrder::class.java, TebStockDailyOrder::class.java, order,
                        "parentOrder"), parcel, flags, identityMap)
                if (order.displayMap == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(order.displayMap.size)
                    for ((key, value) in order.displayMap) {
                        parcel.writeString(key)
                        parcel.writeString(value)
                    }
                }
                // nextOrderNo is the last value of an order's record; read takes it right after
                // displayMap.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, TebStockDailyOrder::class.java,
                        order, "nextOrderNo"))
            }
        }
    }

}
