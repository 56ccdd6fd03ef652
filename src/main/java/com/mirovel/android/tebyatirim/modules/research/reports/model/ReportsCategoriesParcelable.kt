/*
 * Wraps a ReportsCategories so it can travel in an Android Parcel, writing and reading its six
 * fields in one fixed order. Each instance is written once per parcel under an integer identity
 * taken from an IdentityCollection. Any later write of the same instance writes only that
 * identity, and reading maps it back to the object already rebuilt. writeToParcel and CREATOR each
 * start a fresh collection, so identities hold only within one parcel.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ReportsCategories$$Parcelable` : Parcelable, ParcelWrapper<ReportsCategories> {

    /**
     * The wrapped value, returned unchanged by getParcel and written by writeToParcel.
     */
    private var reportsCategories: ReportsCategories

    constructor(reportsCategories: ReportsCategories) {
        this.reportsCategories = reportsCategories
    }

    override fun getParcel(): ReportsCategories {
        return reportsCategories
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection per call keeps identities scoped to this parcel, matching the new one
        // createFromParcel starts when reading it back.
        write(reportsCategories, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // Zero, as the parcel carries no file descriptors.
        return 0
    }

    companion object {

        /**
         * Android looks up this static field by the name CREATOR, so JvmField keeps it a plain
         * static field rather than a getter.
         */
        @JvmField val CREATOR: Parcelable.Creator<`ReportsCategories$$Parcelable`> = object : Parcelable.Creator<`ReportsCategories$$Parcelable`> {


            override fun createFromParcel(`in`: Parcel): `ReportsCategories$$Parcelable` {
                return `ReportsCategories$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ReportsCategories$$Parcelable`?> {
                // Slots start as null and are filled by the caller.
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ReportsCategories {
            val identity = parcel.readInt()
            // An instance already read from this parcel is returned again instead of being rebuilt
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<ReportsCategories>(identity)
            }
            // reserve claims a slot before any field is read, and the finished object is later
            // stored under both this slot and the written identity.
            val reservation = identityMap.reserve()
            // Fields must be read in exactly the order write puts them: group, id, name,
            // symbolCode, then the two flags.
            val group = parcel.readString()
            val id = parcel.readInt()
            val name = parcel.readString()
            val symbolCode = parcel.readString()
            // Only 1 reads as true; write stores true as 1 and false as 0, so a stored 0 gives
            // false.
            val shouldShowInHome = parcel.readInt() == 1
            val shouldShowInReports = parcel.readInt() == 1
            val reportsCategories = ReportsCategories(group!!, id, name!!, symbolCode!!, shouldShowInHome, shouldShowInReports)
            identityMap.put(reservation, reportsCategories)
            identityMap.put(identity, reportsCategories)
            return reportsCategories
        }

        @JvmStatic
        fun write(reportsCategories: ReportsCategories, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written into this parcel.
            val identity = identityMap.getKey(reportsCategories)
            // An instance already written only gets its identity written again
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put registers the instance and returns its new identity, written before the
                // fields so read can spot a repeat. For example, writing the same object twice in
                // one parcel writes the full fields once and only the identity the second time.
                parcel.writeInt(identityMap.put(reportsCategories))
                parcel.writeString(reportsCategories.group)
                parcel.writeInt(reportsCategories.id)
                parcel.writeString(reportsCategories.name)
                parcel.writeString(reportsCategories.symbolCode)
                parcel.writeInt(if (reportsCategories.shouldShowInHome) 1 else 0)
                parcel.writeInt(if (reportsCategories.shouldShowInReports) 1 else 0)
            }
        }
    }
}
