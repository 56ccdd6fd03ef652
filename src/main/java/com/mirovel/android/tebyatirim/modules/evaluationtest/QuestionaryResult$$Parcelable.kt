/*
 * Moves a QuestionaryResult through an Android Parcel using Parceler's identity scheme. The write
 * method puts an integer id first and, the first time an instance is seen, its six fields after
 * it. The read method, reached through CREATOR, reads the same sequence back. A shared
 * IdentityCollection lets repeated references be written once and rebuilt as one object.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for QuestionaryResult, as Parceler generates it for a BEAN class: the id, then
 * the six values in constructor order. The write and read methods must keep the same order.
 */
class `QuestionaryResult$$Parcelable`(private val questionaryResult: QuestionaryResult) : Parcelable, ParcelWrapper<QuestionaryResult> {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`QuestionaryResult$$Parcelable`> {
            override fun newArray(size: Int): Array<`QuestionaryResult$$Parcelable`?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): `QuestionaryResult$$Parcelable` =
                `QuestionaryResult$$Parcelable`(read(source, IdentityCollection()))
        }

        /** An instance already in identityMap is written as its id alone. */
        @JvmStatic
        fun write(value: QuestionaryResult, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written in this pass.
            val existingId = identityMap.getKey(value)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // put registers the instance and returns its new id. That id is written before the
                // fields so read can map later references back to the same object.
                parcel.writeInt(identityMap.put(value))
                parcel.writeString(value.appositenessCategory)
                parcel.writeInt(value.riskProfile)
                parcel.writeInt(value.riskProfileStatement)
                parcel.writeString(value.riskProfileCode)
                parcel.writeInt(value.availabilityPollStatus)
                parcel.writeString(value.availabilityPollMessage)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): QuestionaryResult {
            val identity = parcel.readInt()
            // A known id is either a finished object, which is returned as it is, or a slot
            // reserved by a read still in progress, which means a reference loop.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as QuestionaryResult
            }
            // The slot is reserved before the fields are read, so a loop back to this id hits the
            // check above.
            val nextId = identityMap.reserve()
            // Fields are read in the order they were written, and a null string becomes an empty
            // string.
            val result = QuestionaryResult(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "")
            identityMap.put(nextId, result)
            // The object is stored under both the reserved id and the id read from the parcel, so
            // either lookup returns this same object.
            identityMap.put(identity, result)
            return result
        }
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): QuestionaryResult = questionaryResult

    /**
     * A fresh IdentityCollection is used for each call, so ids start anew for each top-level
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = write(questionaryResult, dest, flags, IdentityCollection())
}
