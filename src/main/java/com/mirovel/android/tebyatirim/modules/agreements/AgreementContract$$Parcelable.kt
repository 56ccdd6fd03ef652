/*
 * Wraps an AgreementContract so it can be passed through an Android Parcel, using Parceler's
 * identity tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off
 * to the companion's write and read. These two must agree field for field: an identity int, seven
 * strings, condition as a marker plus value, the enum name and inMyContracts as 1 or 0. getParcel
 * returns the wrapped contract unchanged.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AgreementContract$$Parcelable` : Parcelable, ParcelWrapper<AgreementContract> {

    private var agreementContract: AgreementContract? = null

    constructor(agreementContract: AgreementContract?) {
        this.agreementContract = agreementContract
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because a new IdentityCollection is made here, repeated references are only shared
        // within this one top-level write.
        `AgreementContract$$Parcelable`.write(agreementContract, dest, flags, IdentityCollection())
    }

    override fun getParcel(): AgreementContract? {
        return agreementContract
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        // Instances already seen are written as their identity id only, so shared references survive the round trip.
        @JvmStatic
        fun read(`in`: Parcel, identityMap: IdentityCollection?): AgreementContract {
            // The first int is the identity id written by write. If the map already holds it, this
            // object was read earlier in the same parcel.
            val __identity = `in`.readInt()

            if (identityMap!!.containsKey(__identity)) {
                // A reserved id has been claimed but its object is not built yet, so the parcel
                // refers back to an unfinished instance.
                if (identityMap.isReserved(__identity)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get<Any>(__identity) as AgreementContract
                }
            }
            // The slot is reserved before any field is read, so a loop back to this object is
            // caught as reserved.
            val __instance = identityMap.reserve()
            val customerNo = `in`.readString()
            val accountNo = `in`.readString()
            // This slot carries the value write takes from enumCode.
            val code = `in`.readString()
            val name = `in`.readString()
            val description = `in`.readString()
            val type = `in`.readString()
            val link = `in`.readString()
            // A negative marker means null; otherwise a second int holds the value. For example,
            // condition 5 is stored as 1 then 5, and null is stored as -1 alone.
            val condition = if (`in`.readInt() < 0) null else `in`.readInt()
            val agreementType = `in`.readString()
            val inMyContracts = `in`.readInt() == 1
            val agreementContract = AgreementContract(customerNo, accountNo, code, name,
                    description, type, link, condition, if (agreementType == null) null else AgreementType.valueOf(agreementType), inMyContracts)

            // The object is recorded under both the reserved slot and the parcel id, so later
            // references to that id return this same object.
            identityMap.put(__instance, agreementContract)
            identityMap.put(__identity, agreementContract)
            return agreementContract
        }

        @JvmStatic
        fun write(agreementContract: AgreementContract?, dest: Parcel, flags: Int, identityMap: IdentityCollection?) {
            // getKey gives -1 when this contract has not yet been written with this map.
            var __nextId = identityMap!!.getKey(agreementContract)
            if (__nextId != -1) {
                // For a repeat reference only the id is written; read then returns the earlier
                // object.
                dest.writeInt(__nextId)
            } else {
                __nextId = identityMap.put(agreementContract)
                dest.writeInt(__nextId)
                // The order of the writes from here on must match the order of reads in read
                // exactly.
                dest.writeString(agreementContract!!.customerNo)
                dest.writeString(agreementContract.accountNo)
                dest.writeString(agreementContract.enumCode)
                dest.writeString(agreementContract.name)
                dest.writeString(agreementContract.description)
                dest.writeString(agreementContract.type)
                dest.writeString(agreementContract.link)

                if (agreementContract.condition == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(agreementContract.condition)
                }
                // The enum is stored by its constant name, so renaming a constant stops older
                // parcels from reading.
                dest.writeString(if (agreementContract.agreementType == null) null else agreementContract.agreementType!!.name)
                dest.writeInt(if (agreementContract.inMyContracts) 1 else 0)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`AgreementContract$$Parcelable`> = object : Parcelable.Creator<`AgreementContract$$Parcelable`> {

             override fun createFromParcel(source: Parcel): `AgreementContract$$Parcelable` {
                return `AgreementContract$$Parcelable`(`AgreementContract$$Parcelable`.read(source, IdentityCollection()))
            }

             override fun newArray(size: Int): Array<`AgreementContract$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }
    }
}
