/*
 * Wraps a SubContent for an Android Parcel by writing its detail count and then each Detail
 * through Detail$$Parcelable. All of these writes share one IdentityCollection, so a repeated
 * instance anywhere in the tree is written in full once and by identity after that. read mirrors
 * write: identity, size, then that many Details in order, with a slot reserved while the nested
 * Details are read. Each writeToParcel or createFromParcel call starts its own collection.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubContent$$Parcelable` : Parcelable, ParcelWrapper<SubContent> {

    /**
     * The wrapped value, returned unchanged by getParcel.
     */
    private var subContent: SubContent

    constructor(subContent: SubContent) {
        this.subContent = subContent
    }

    override fun getParcel(): SubContent {
        return subContent
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection per call keeps identities scoped to this one parcel.
        write(subContent, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // Zero, as no file descriptors are written.
        return 0
    }

    companion object {


        /**
         * Android finds this by the static field name CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<`SubContent$$Parcelable`> = object : Parcelable.Creator<`SubContent$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `SubContent$$Parcelable` {
                return `SubContent$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SubContent$$Parcelable`?> {
                // Slots start as null and are filled by the caller.
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SubContent {
            val identity = parcel.readInt()
            // An instance already read from this parcel is returned again instead of being rebuilt
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<SubContent>(identity)
            }
            // The slot stays reserved while the nested Detail reads run and is filled only after
            // the whole list is built.
            val reservation = identityMap.reserve()
            // The size follows the identity, in the same order write puts them.
            val size = parcel.readInt()
            val details: ArrayList<Detail>?
            // A negative size marks a null list
            if (size < 0) {
                details = null
            } else {
                // The stored count sets the capacity. For example, 3 means three Detail reads
                // follow, each consuming its own identity and fields.
                val list = ArrayList<Detail>(size)
                for (i in 0 until size) {
                    // Passing the same identityMap lets a Detail written earlier in this parcel
                    // come back as the same object.
                    list.add(`Detail$$Parcelable`.read(parcel, identityMap))
                }
                details = list
            }
            val subContent = SubContent(details!!)
            // Storing under both keys lets later reads of this identity return this object.
            identityMap.put(reservation, subContent)
            identityMap.put(identity, subContent)
            return subContent
        }

        @JvmStatic
        fun write(subContent: SubContent, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this instance has not been written into this parcel yet.
            val identity = identityMap.getKey(subContent)
            // An instance already written only gets its identity written again
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(subContent))
                if (subContent.details == null) {
                    parcel.writeInt(-1)
                } else {
                    // The count tells read how many Detail entries follow; an empty list writes 0
                    // and nothing after it.
                    parcel.writeInt(subContent.details.size)
                    for (detail in subContent.details) {
                        // The shared identityMap lets a Detail that appears twice be written in
                        // full only once.
                        `Detail$$Parcelable`.write(detail, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
