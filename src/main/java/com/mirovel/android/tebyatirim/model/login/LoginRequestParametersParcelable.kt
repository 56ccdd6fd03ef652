/*
 * Writes a LoginInteractor.LoginRequestParameters into an Android Parcel and reads it back, using
 * the Parceler wrapper form. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection and delegate to the static write and read. The first time an object is
 * written, its new identity is followed by its fields. An object already seen in the same pass is
 * written as its identity alone. read must consume the fields in exactly the order write produces
 * them.
 */
package com.mirovel.android.tebyatirim.model.login

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoginInteractor$LoginRequestParameters$$Parcelable`(private val loginRequestParameters: LoginInteractor.LoginRequestParameters) : Parcelable, ParcelWrapper<LoginInteractor.LoginRequestParameters> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(loginRequestParameters, dest, flags, IdentityCollection())
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): LoginInteractor.LoginRequestParameters {
        return loginRequestParameters
    }

    companion object CREATOR : Parcelable.Creator<`LoginInteractor$LoginRequestParameters$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `LoginInteractor$LoginRequestParameters$$Parcelable` {
            return `LoginInteractor$LoginRequestParameters$$Parcelable`(read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`LoginInteractor$LoginRequestParameters$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): LoginInteractor.LoginRequestParameters {
            // A known identity returns the instance already rebuilt in this pass. An identity that
            // is reserved but not yet filled means the object refers back to itself while it is
            // being built, so reading stops with an exception.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<LoginInteractor.LoginRequestParameters>(identity)
            }
            // The slot is reserved before any field is read, so a nested reference to this same
            // object is caught as a loop.
            val reservation = identityMap.reserve()
            // These non-null asserts hold because write stores the non-null username, password,
            // license and licenseUser. installationId and keyId may be null.
            val username = parcel.readString()!!
            val password = parcel.readString()!!
            // A negative marker stands for a null bankLogin
            val bankLogin = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            val installationId = parcel.readString()
            val keyId = parcel.readString()
            val license = parcel.readString()!!
            val licenseUser = parcel.readString()!!
            // The constructor reruns init, so parameters is rebuilt from these fields instead of
            // being read from the parcel.
            val parameters = LoginInteractor.LoginRequestParameters(username, password, bankLogin, installationId, keyId, license, licenseUser)
            identityMap.put(reservation, parameters)
            identityMap.put(identity, parameters)
            return parameters
        }

        @JvmStatic
        fun write(parameters: LoginInteractor.LoginRequestParameters, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object that has not yet been written in this pass.
            val identity = identityMap.getKey(parameters)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(parameters))
                parcel.writeString(parameters.username)
                parcel.writeString(parameters.password)
                // Null is written as the single int -1. A value is written as 1 followed by 1 or
                // 0, which is the two-int form that read expects.
                if (parameters.bankLogin == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (parameters.bankLogin == true) 1 else 0)
                }
                parcel.writeString(parameters.installationId)
                parcel.writeString(parameters.keyId)
                parcel.writeString(parameters.license)
                parcel.writeString(parameters.licenseUser)
            }
        }
    }
}
