/*
 * Round-trips an AccountActivitiesListItem through an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand it to write or read, which keep the parcel format
 * in step. The registry maps each item to an int key. A repeated item is written as its key alone
 * and read back as the same instance.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities.model

import android.os.Parcel
import android.os.Parcelable
import app.resources2.common.date.FDate
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.TimeZone

/**
 * Parcel wrapper for AccountActivitiesListItem (a statement row handed to its detail screen). Write
 * and read list the same fields in the same order; a date is its millis and zone id, a null number
 * is the int -1 before it.
 */
class `AccountActivitiesListItem$$Parcelable`(private val item: AccountActivitiesListItem) : Parcelable, ParcelWrapper<AccountActivitiesListItem> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new registry per parcel write means keys are shared only within this one write.
        `AccountActivitiesListItem$$Parcelable`.write(item, dest, flags, IdentityCollection())
    }

    override fun getParcel(): AccountActivitiesListItem = item

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AccountActivitiesListItem$$Parcelable`> = object : Parcelable.Creator<`AccountActivitiesListItem$$Parcelable`> {
            // Mirrors writeToParcel: a new registry per read, so keys match those the write
            // assigned.
            override fun createFromParcel(source: Parcel) = `AccountActivitiesListItem$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`AccountActivitiesListItem$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): AccountActivitiesListItem {
            val id = parcel.readInt()
            // A known id means the writer emitted only the key, so no fields follow and the
            // earlier instance is returned.
            if (registry.containsKey(id)) {
                // Reserved but not yet stored means this id is being read inside its own
                // construction.
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get(id) as AccountActivitiesListItem
            }
            // The slot is reserved before any field is read, so a nested reference back to this
            // item hits the reserved check above.
            val reservedId = registry.reserve()
            val item = AccountActivitiesListItem(
                    parcel.readString(),
                    readDate(parcel),
                    readDate(parcel),
                    parcel.readString(),
                    readDouble(parcel),
                    readDouble(parcel),
                    readDouble(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            registry.put(reservedId, item)
            // Storing under the written id lets later repeats of that id resolve to this same
            // object.
            registry.put(id, item)
            return item
        }

        @JvmStatic
        fun write(input: AccountActivitiesListItem, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            val id = registry.getKey(input)
            // getKey gives -1 for an item not yet written. For example, writing one item twice
            // with one registry gives key k plus ten fields, then k alone.
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            // put assigns the new key, and it goes first so read can look it up before the fields.
            parcel.writeInt(registry.put(input))
            parcel.writeString(input.accountExtId)
            writeDate(parcel, input.valueDate)
            writeDate(parcel, input.createdDate)
            parcel.writeString(input.instrumentName)
            writeDouble(parcel, input.debitAmount)
            writeDouble(parcel, input.creditAmount)
            writeDouble(parcel, input.balance)
            parcel.writeString(input.balanceType)
            parcel.writeString(input.transType)
            parcel.writeString(input.transDetail)
        }

        private fun writeDate(parcel: Parcel, date: FDate) {
            parcel.writeLong(date.millis)
            parcel.writeString(date.timeZone.id)
        }

        /**
         * Kotlin evaluates arguments left to right, so millis is read before the zone id, matching
         * writeDate.
         */
        private fun readDate(parcel: Parcel): FDate = FDate(parcel.readLong(), TimeZone.getTimeZone(parcel.readString()))

        private fun writeDouble(parcel: Parcel, value: Double?) {
            if (value == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
        }

        /**
         * Any flag other than -1 means a value follows, so the 1 then 12.5 written by writeDouble
         * reads back 12.5.
         */
        private fun readDouble(parcel: Parcel): Double? = if (parcel.readInt() == -1) null else parcel.readDouble()
    }
}
