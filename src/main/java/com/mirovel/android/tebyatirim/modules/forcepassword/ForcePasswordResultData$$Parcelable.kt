/*
 * Writes a ForcePasswordResultData into an Android Parcel and rebuilds it, acting as its Parceler
 * wrapper. write emits an identity int and then the fourteen fields (five ints and nine strings)
 * in a fixed order, and read must consume them in exactly that order, since any reordering shifts
 * every later field. An IdentityCollection shared across one write or read lets a repeated
 * instance travel as its id alone and come back as the same object.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ForcePasswordResultData$$Parcelable`(private val forcePasswordResultData: ForcePasswordResultData): Parcelable, ParcelWrapper<ForcePasswordResultData> {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ForcePasswordResultData$$Parcelable`> {
            override fun newArray(size: Int): Array<`ForcePasswordResultData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(source: Parcel): `ForcePasswordResultData$$Parcelable` {

                return `ForcePasswordResultData$$Parcelable`(read(source, IdentityCollection()))
            }
        }
        @JvmStatic
        fun write(value: ForcePasswordResultData, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(value)
            // An instance already in the map is written as its id alone, with no fields. read
            // recognizes that id and returns the cached object instead of reading fields.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(value))
                parcel.writeInt(value.resultCode)
                parcel.writeInt(value.passwordNumberTest)
                parcel.writeInt(value.bankCustomer)
                parcel.writeString(value.transactionID)
                parcel.writeInt(value.optEssential)
                parcel.writeString(value.phoneNumber)
                parcel.writeString(value.phoneCode)
                parcel.writeString(value.languageCode)
                parcel.writeInt(value.optSize)
                parcel.writeString(value.userName)
                parcel.writeString(value.passwordChangeDate)
                parcel.writeString(value.customerList)
                parcel.writeString(value.token)
                parcel.writeString(value.message)
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection) : ForcePasswordResultData {
            val identity = parcel.readInt()
            // A known id is either a finished object, which is returned as is, or a reserved slot
            // whose object is still being built. The reserved case means the data refers back to
            // itself, so reading stops with an exception.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                @Suppress("UNCHECKED_CAST")
                return identityMap.get(identity) as ForcePasswordResultData
            }
            // The slot is reserved before any fields are read, so a nested reference back to this
            // instance is caught as a loop.
            val nextId = identityMap.reserve()
            val result_resultCode = parcel.readInt()
            val result_passwordNumberTest = parcel.readInt()
            val result_bankCustomer = parcel.readInt()
            // readString can return null, so each string field falls back to an empty string to
            // satisfy the non-null constructor parameters.
            val result_transactionID = parcel.readString() ?: ""
            val result_optEssential = parcel.readInt()
            val result_phoneNumber = parcel.readString() ?: ""
            val result_phoneCode = parcel.readString() ?: ""
            val result_languageCode = parcel.readString() ?: ""
            val result_optSize = parcel.readInt()
            val result_userName = parcel.readString() ?: ""
            val result_passwordChangeDate = parcel.readString() ?: ""
            val result_customerList = parcel.readString() ?: ""
            val result_token = parcel.readString() ?: ""
            val result_message = parcel.readString() ?: ""
            val result = ForcePasswordResultData(result_resultCode, result_passwordNumberTest, result_bankCustomer, result_transactionID,
                    result_optEssential, result_phoneNumber, result_phoneCode, result_languageCode,
                    result_optSize, result_userName, result_passwordChangeDate, result_customerList,
                    result_token, result_message)
            // Registers the result under both the reserved slot and the id read from the parcel,
            // so later back-references that use that id resolve to this same instance.
            identityMap.put(nextId, result)
            identityMap.put(identity, result)
            return result
        }
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): ForcePasswordResultData = forcePasswordResultData

    /**
     * A new IdentityCollection on each call limits identity sharing to this one write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = write(forcePasswordResultData, dest, flags, IdentityCollection())
}
