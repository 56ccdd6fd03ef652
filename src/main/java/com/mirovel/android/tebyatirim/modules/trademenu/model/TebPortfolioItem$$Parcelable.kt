/*
 * Copies a TebPortfolioItem into and out of an Android Parcel using the Parceler runtime.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the companion's
 * write and read. The IdentityCollection gives each instance an integer id, so an instance written
 * earlier in the same parcel is sent as its id alone, and read returns the cached object for an id
 * it already knows. The order of fields in write is the wire format that read consumes, so adding,
 * removing or reordering a field in one without the other shifts every later value.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.core.configuration.model.Symbol
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import org.parceler.MapsUtil

open class `TebPortfolioItem$$Parcelable`(
    private var tebPortfolioItem: TebPortfolioItem
) : Parcelable, ParcelWrapper<TebPortfolioItem> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write uses a new identity context, so ids only refer to instances within
        // this one parcel.
        write(tebPortfolioItem, dest, flags, IdentityCollection())
    }

    override fun getParcel(): TebPortfolioItem = tebPortfolioItem

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`TebPortfolioItem$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `TebPortfolioItem$$Parcelable` {
                return `TebPortfolioItem$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TebPortfolioItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(
            portfolioItem: TebPortfolioItem,
            dest: Parcel,
            flags: Int,
            parcelContext: IdentityCollection
        ) {
            // The code treats -1 as "instance not written yet"; any other value is the id assigned
            // on its first write.
            val existingId = parcelContext.getKey(portfolioItem)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // The newly assigned id goes first, so read can decide from it whether to rebuild
                // the item or return the cached one.
                dest.writeInt(parcelContext.put(portfolioItem))
                dest.writeString(portfolioItem.customerNo)
                dest.writeString(portfolioItem.product)
                dest.writeString(portfolioItem.movable)
                dest.writeDouble(portfolioItem.stock)
                dest.writeString(portfolioItem.blocage)
                dest.writeDouble(portfolioItem.transactionStock)
                dest.writeDouble(portfolioItem.cost)
                dest.writeString(portfolioItem.price)
                dest.writeDouble(portfolioItem.amount)
                dest.writeString(portfolioItem.change)
                dest.writeInt(portfolioItem.color)
                // Symbol goes through Java serialization, and read casts the result back to
                // Symbol.
                dest.writeSerializable(portfolioItem.symbol)
                val myFacility: TradeMenuType? = portfolioItem.portfolioType
                // The enum is written by constant name, and a null type is written as a null
                // string; read maps the name back with valueOf, which throws for a name that
                // matches no constant.
                dest.writeString(myFacility?.name)
                val dataMap: Map<String, String>? = portfolioItem.dataMap
                // A size of -1 marks a null map; otherwise the size is followed by alternating key
                // and value strings, e.g. {"A":"1"} writes 1, "A", "1".
                if (dataMap == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(portfolioItem.dataMap.size)
                    for ((key, value1) in portfolioItem.dataMap.entries) {
                        dest.writeString(key)
                        dest.writeString(value1)
                    }
                }

            }
        }

        @JvmStatic
        fun read(source: Parcel, parcelContext: IdentityCollection): TebPortfolioItem {
            val id = source.readInt()
            if (parcelContext.containsKey(id)) {
                // A reserved id means this same instance is still being read further up the stack,
                // which is a reference cycle that cannot be rebuilt through the constructor.
                if (parcelContext.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelContext.get(id) as TebPortfolioItem
                }
            } else {
                // The slot is reserved before any field is read, so a nested reference back to
                // this item is caught by the isReserved check above.
                val _reserved = parcelContext.reserve()
                // These reads must match the write order exactly; a null string here throws
                // because of the non-null assertion.
                val customerNo = source.readString()!!
                val product = source.readString()!!
                val movable = source.readString()!!
                val stock = source.readDouble()
                val blocage = source.readString()!!
                val transactionStock = source.readDouble()
                val cost = source.readDouble()
                val price = source.readString()!!
                val amount = source.readDouble()
                val change = source.readString()!!
                val color = source.readInt()
                val symbol = source.readSerializable() as Symbol
                val myFacilityName: String? = source.readString()
                val myFacility: TradeMenuType? =
                    if (myFacilityName == null) null else TradeMenuType.valueOf(myFacilityName)
                // Any negative size, including the -1 written for a null map, produces a null map.
                val _dataMapSize = source.readInt()
                var dataMap: HashMap<String, String>? = null;
                if (_dataMapSize < 0) {
                    dataMap = null
                } else {
                    dataMap = HashMap(MapsUtil.initialHashMapCapacity(_dataMapSize))
                    for (i in 0 until _dataMapSize) {
                        val key0: String? = source.readString()
                        val value0: String? = source.readString()
                        // A null key or value read from the parcel is stored as an empty string.
                        dataMap.put(key0.orEmpty(), value0.orEmpty())
                    }
                }
                val item = TebPortfolioItem(
                    customerNo,
                    product,
                    movable,
                    stock,
                    blocage,
                    transactionStock,
                    cost,
                    price,
                    amount,
                    change,
                    color,
                    symbol,
                    myFacility,
                    dataMap!!
                )
                // The finished item replaces the reservation and is also registered under the id
                // read from the parcel, so later references to that id resolve to this object.
                parcelContext.put(_reserved, item)
                parcelContext.put(id, item)
                return item
            }
        }
    }
}
