/*
 * Wraps a ConditionOrderType so it can be sent through a Parcel, using an IdentityCollection to
 * track instances. write sends an id and, the first time an instance appears, its sid, name and
 * key. read takes the id and returns the cached instance if it knows it, or builds a new one from
 * the next three strings. writeToParcel and CREATOR each start with a fresh collection.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ConditionOrderType$$Parcelable`(private val conditionOrderType: ConditionOrderType) : Parcelable, ParcelWrapper<ConditionOrderType> {
    override fun getParcel(): ConditionOrderType? = conditionOrderType
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<`ConditionOrderType$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `ConditionOrderType$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int): Array<`ConditionOrderType$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        @Suppress("unused")
        fun read(parcel: Parcel, parcelContext: IdentityCollection): ConditionOrderType {
            // The identity comes first in the stream, as write puts it.
            val identity = parcel.readInt()
            if (parcelContext.containsKey(identity)) {
                // A reserved id with no instance yet means the object is still being built and
                // refers back to itself.
                if (parcelContext.isReserved(identity))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                else {
                    val existing1: Any? = parcelContext.get(identity)
                    return existing1 as ConditionOrderType
                }
            } else {
                // The slot is reserved before the strings are read, so a reference back to it
                // during construction is caught above.
                val newId = parcelContext.reserve()
                // Strings are read in write order: sid, name, key. The !! throws if a string is
                // null.
                val string = parcel.readString()!!
                val string1 = parcel.readString()!!
                val string2 = parcel.readString()!!
                val existing2: ConditionOrderType = ConditionOrderType(string, string1, string2)
                parcelContext.put(newId, existing2)
                // Stored under both the reserved id and the stream's identity, so later reads of
                // either return this instance.
                parcelContext.put(identity, existing2)
                return existing2
            }
        }

        @JvmStatic
        @Suppress("unused")
        fun write(conditionOrderType: ConditionOrderType, parcel: Parcel, i: Int, parcelContext: IdentityCollection) {
            // -1 means this instance has not been written in this collection yet.
            var id = parcelContext.getKey(conditionOrderType)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                id = parcelContext.put(conditionOrderType)
                parcel.writeInt(id)
                // All three properties are non-null Strings, so each let runs and exactly three
                // strings follow the id.
                conditionOrderType.sid?.let { parcel.writeString(it) }
                conditionOrderType.name?.let { parcel.writeString(it) }
                conditionOrderType.key?.let { parcel.writeString(it) }
            }
        }
    }
    override fun writeToParcel(parcel: Parcel, i: Int) {
        `ConditionOrderType$$Parcelable`.write(conditionOrderType, parcel, i, IdentityCollection())
    }
}
