/*
 * Writes a LoginInteractor.OTPResult into an Android Parcel and reads it back, following the
 * Parceler wrapper form. writeToParcel and createFromParcel each use a fresh IdentityCollection
 * and delegate to the static write and read. The first write of an instance emits a new identity,
 * then token, then installationId. A repeat within the same pass emits only the identity. Both
 * strings may be null, and read takes them in the order write puts them.
 */
package com.mirovel.android.tebyatirim.model.login

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoginInteractor$OTPResult$$Parcelable`(private val result: LoginInteractor.OTPResult) : Parcelable, ParcelWrapper<LoginInteractor.OTPResult> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(result, dest, flags, IdentityCollection())
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): LoginInteractor.OTPResult {
        return result
    }

    companion object CREATOR : Parcelable.Creator<`LoginInteractor$OTPResult$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `LoginInteractor$OTPResult$$Parcelable` {
            return `LoginInteractor$OTPResult$$Parcelable`(read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`LoginInteractor$OTPResult$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): LoginInteractor.OTPResult {
            val identity = parcel.readInt()
            // Returns the instance already read under this identity. If its slot is still only
            // reserved, the object is still being built, so the read aborts.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<LoginInteractor.OTPResult>(identity)
            }
            // Reserving before reading the fields makes a self-reference during construction
            // detectable.
            val reservation = identityMap.reserve()
            val token = parcel.readString()
            val installationId = parcel.readString()
            val result = LoginInteractor.OTPResult(token, installationId)
            identityMap.put(reservation, result)
            identityMap.put(identity, result)
            return result
        }

        @JvmStatic
        fun write(result: LoginInteractor.OTPResult, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for a result not yet written in this pass, which triggers the full
            // write.
            val identity = identityMap.getKey(result)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(result))
                parcel.writeString(result.token)
                parcel.writeString(result.installationId)
            }
        }
    }
}
