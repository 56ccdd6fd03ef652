/*
 * Wraps a Detail so it can cross Android Parcel boundaries, using Parceler's IdentityCollection to
 * track instances already written or read. writeToParcel and CREATOR each start a fresh registry.
 * The static read and write are also called by other wrappers with a shared registry, so repeated
 * references inside a larger graph collapse to one id. The field order in write must match read
 * exactly.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Detail$$Parcelable`(private val detail: Detail) : Parcelable, ParcelWrapper<Detail> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new registry for each top-level write means identity sharing only spans one
        // writeToParcel call.
        `Detail$$Parcelable`.write(detail, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Detail = detail

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Detail$$Parcelable`> = object : Parcelable.Creator<`Detail$$Parcelable`> {
            public override fun createFromParcel(source: Parcel) = `Detail$$Parcelable`(read(source, IdentityCollection()))

            public override fun newArray(size: Int) = arrayOfNulls<`Detail$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): Detail {
            val id = parcel.readInt()
            // A known id means the writer emitted only that id, so the earlier instance is reused;
            // a reserved id belongs to an object still being built, which cannot be returned.
            if (registry.containsKey(id)) {
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return registry.get(id) as Detail
                }
            }

            val reservedId = registry.reserve()
            val entity = Detail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
            registry.put(reservedId, entity)
            registry.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(input: Detail, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            val id = registry.getKey(input)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(registry.put(input))
                parcel.writeString(input.key)
                parcel.writeString(input.text)
                parcel.writeString(input.value)
            }
        }
    }
}
