/*
 * Lets an Analysist travel in an Android Parcel through Parceler's ParcelWrapper, writing an
 * instance seen twice only once. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand off to the companion write and read, which take a caller-supplied map so one map can
 * span several objects in one parcel. Each record begins with an identity int; only on an
 * instance's first appearance do its id and name follow. read must consume the fields in exactly
 * the order write emits them.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

public class `Analysist$$Parcelable`(private val analysist: Analysist) : Parcelable, ParcelWrapper<Analysist> {
    override public fun getParcel(): Analysist = analysist

    override public fun writeToParcel(parcel: Parcel, flags: Int) {
        `Analysist$$Parcelable`.write(analysist, parcel, flags, IdentityCollection())
    }

    override public fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Analysist$$Parcelable`> = object : Parcelable.Creator<`Analysist$$Parcelable`> {
            override public fun createFromParcel(parcel: Parcel): `Analysist$$Parcelable` = `Analysist$$Parcelable`(read(parcel, IdentityCollection()))

            override public fun newArray(size: Int): Array<`Analysist$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Analysist {
            val identity: Int = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity means that object is still being rebuilt, so a reference
                // back to it cannot be resolved.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            } else {
                val result: Analysist
                // Reserving before the fields are read is what marks the object as under
                // construction for the check above.
                val reservation: Int = identityMap.reserve()
                val id: Int = parcel.readInt()
                val name: String? = parcel.readString()
                // A null name in the parcel makes the !! throw.
                val analysist: Analysist = Analysist(id, name!!)
                identityMap.put(reservation, analysist)
                identityMap.put(identity, analysist)
                result = analysist
                return result
            }
        }

        @JvmStatic
        fun write(analysist: Analysist, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A key of -1 means this instance has not been written yet through this map.
            val identity: Int = identityMap.getKey(analysist)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(analysist))
                parcel.writeInt(analysist.id)
                parcel.writeString(analysist.name)
            }
        }
    }
}
