/*
 * Wraps a CategoryFilterItem so it can travel in an Android Parcel, using a Parceler
 * IdentityCollection so an instance seen twice is written only once. write first puts an integer
 * identity. A repeated instance is written as that key alone. A new one is stored in the cache,
 * then its category, categoryId, categorySymbol and status (as 1 or 0) follow. read does the same
 * steps in reverse: a known key returns the cached object, and anything else reserves a slot,
 * reads the four fields in the same order and stores the result under both keys.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CategoryFilterItem$$Parcelable`(private var categoryFilterItem: CategoryFilterItem) : Parcelable,
    ParcelWrapper<CategoryFilterItem> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(categoryFilterItem, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): CategoryFilterItem {
        return categoryFilterItem
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CategoryFilterItem$$Parcelable`> = object : Parcelable.Creator<`CategoryFilterItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CategoryFilterItem$$Parcelable` {
                return `CategoryFilterItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CategoryFilterItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(categoryFilterItem: CategoryFilterItem?, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // An instance already written to this parcel is only referenced by its identity
            val identity = cache.getKey(categoryFilterItem)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(cache.put(categoryFilterItem))
                // These writes must stay in the same order as the reads in read; changing one side
                // alone shifts every later value.
                parcel.writeString(categoryFilterItem!!.category)
                parcel.writeInt(categoryFilterItem.categoryId)
                parcel.writeString(categoryFilterItem.categorySymbol)
                parcel.writeInt(if (categoryFilterItem.status) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): CategoryFilterItem {
            val identity = parcel.readInt()
            if (cache.containsKey(identity)) {
                // A key that is still reserved belongs to an object whose fields are being read
                // further up this same call, so there is no finished instance to return.
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(identity) as CategoryFilterItem
            }
            val categoryFilterItem: CategoryFilterItem
            // Reserving before the fields are read marks this object as under construction, which
            // is what the isReserved check above detects.
            val realIdentity = cache.reserve()
            val category = parcel.readString()!!
            val categoryId = parcel.readInt()
            val categorySymbol = parcel.readString()!!
            // Status was written as 1 or 0, so any other integer reads back as false.
            val status = parcel.readInt() == 1
            categoryFilterItem = CategoryFilterItem(category, categoryId, categorySymbol, status)
            cache.put(realIdentity, categoryFilterItem)
            cache.put(identity, categoryFilterItem)
            return categoryFilterItem
        }
    }
}
