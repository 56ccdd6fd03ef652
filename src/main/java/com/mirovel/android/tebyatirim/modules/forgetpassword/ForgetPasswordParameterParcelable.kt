/*
 * Wraps a ForgetPasswordParameter so it can travel through an Android Parcel. writeToParcel and
 * the CREATOR both hand off to the companion's write and read, which must agree on one layout: an
 * identity id, then customerNo, tckn and phoneNumber as strings. An IdentityCollection tracks
 * instances already seen, so a repeated instance is written once and read back as the same object.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordPresenter.ForgetPasswordParameter
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`(private val parameter: ForgetPasswordParameter) : Parcelable, ParcelWrapper<ForgetPasswordParameter> {

    override fun getParcel(): ForgetPasswordParameter = parameter

    override fun describeContents(): Int {
        // No file descriptors are written, so the contents flag stays 0.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh IdentityCollection is used for each top-level write, so ids start over for every
        // parcel.
        `ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`.write(parameter, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`> = object : Parcelable.Creator<`ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`
                    = `ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`ForgetPasswordPresenter$ForgetPasswordParameter$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(parameter: ForgetPasswordParameter, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key of -1 means this instance has not been written yet in this pass.
            var parcelableId = identity.getKey(parameter)
            if (parcelableId != -1) {
                // For an instance already written, only its id goes out, and read resolves it from
                // the identity collection.
                parcel.writeInt(parcelableId)
            } else {
                parcelableId = identity.put(parameter)
                parcel.writeInt(parcelableId)
                // This order must match the reads in read: customerNo, then tckn, then
                // phoneNumber.
                parcel.writeString(parameter.customerNo)
                parcel.writeString(parameter.tckn)
                parcel.writeString(parameter.phoneNumber)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): ForgetPasswordParameter {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id means this instance is still being built, so reading it again
                // would loop.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(id) as ForgetPasswordParameter
                }
            } else {
                // The slot is reserved before the fields are read, so a nested reference back to
                // this instance is caught as a loop.
                val realId = identity.reserve()
                val customerNo = parcel.readString()
                val tckn = parcel.readString()
                val phoneNumber = parcel.readString()
                val test = ForgetPasswordParameter(customerNo, tckn, phoneNumber)
                identity.put(realId, test)
                // The object is stored under both the reserved id and the written id, so later
                // references by either id return this instance.
                identity.put(id, test)
                return test
            }
        }

    }

}
