/*
 * Lets NotificationPreferences travel in an Android Parcel, using the same identity scheme as the
 * other wrappers so a repeated instance is written as a single identity int. A new record holds
 * the category's constant name, four optional channel flags and the display name, in that fixed
 * order. Each flag is encoded by write and decoded by read, and the two must stay in step: adding,
 * removing or reordering a field in one without the other shifts every later read.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

public class `NotificationPreferences$$Parcelable`(private val notificationPreferences: NotificationPreferences) : Parcelable, ParcelWrapper<NotificationPreferences> {
    override public fun getParcel(): NotificationPreferences = notificationPreferences

    override public fun writeToParcel(parcel: Parcel, flags: Int) {
        `NotificationPreferences$$Parcelable`.write(notificationPreferences, parcel, flags, IdentityCollection())
    }

    override public fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`NotificationPreferences$$Parcelable`> = object : Parcelable.Creator<`NotificationPreferences$$Parcelable`> {
            override public fun createFromParcel(parcel: Parcel): `NotificationPreferences$$Parcelable` = `NotificationPreferences$$Parcelable`(read(parcel, IdentityCollection()))

            override public fun newArray(size: Int): Array<`NotificationPreferences$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): NotificationPreferences {
            val identity: Int = parcel.readInt()
            // An identity already in the map is either a finished instance to reuse or, if
            // reserved, one still being built, which cannot be resolved.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            } else {
                val result: NotificationPreferences
                // The reservation is taken before the fields are read so a nested reference to
                // this identity would hit the reserved check.
                val reservation: Int = identityMap.reserve()
                val categoryName: String? = parcel.readString()
                // A name that matches no constant makes valueOf throw IllegalArgumentException; a
                // null name becomes null here and then fails at the !! below.
                val notificationCategory: NotificationCategory? = if (categoryName == null) null else NotificationCategory.valueOf(categoryName)
                // Each optional flag is a marker int (negative for null) followed by the value
                val emailEnabled: Boolean? = if (parcel.readInt() < 0) null else parcel.readInt() == 1
                val mobilePushEnabled: Boolean? = if (parcel.readInt() < 0) null else parcel.readInt() == 1
                val webNotificationEnabled: Boolean? = if (parcel.readInt() < 0) null else parcel.readInt() == 1
                val smsEnabled: Boolean? = if (parcel.readInt() < 0) null else parcel.readInt() == 1
                val displayName: String? = parcel.readString()
                // The category and display name are non-null in the constructor, so a null read
                // for either throws here.
                val notificationPreferences: NotificationPreferences = NotificationPreferences(notificationCategory!!, emailEnabled, mobilePushEnabled, webNotificationEnabled, smsEnabled, 
                    displayName!!)
                // The instance is stored under both the reservation and the read identity, so
                // later references to that identity return this object.
                identityMap.put(reservation, notificationPreferences)
                identityMap.put(identity, notificationPreferences)
                result = notificationPreferences
                return result
            }
        }

        @JvmStatic
        fun write(notificationPreferences: NotificationPreferences, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity: Int = identityMap.getKey(notificationPreferences)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a new identity, which is written first so read can register the
                // instance under it.
                parcel.writeInt(identityMap.put(notificationPreferences))
                parcel.writeString(notificationPreferences.notificationCategory.name)
                // The marker is written before the value, so read checks the marker first.
                // Example: emailEnabled = false writes 1 then 0 and reads back as false; null
                // writes only -1, so read takes no second int and returns null.
                if (notificationPreferences.emailEnabled != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (notificationPreferences.emailEnabled!!) 1 else 0)
                } else {
                    parcel.writeInt(-1)
                }
                if (notificationPreferences.mobilePushEnabled != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (notificationPreferences.mobilePushEnabled!!) 1 else 0)
                } else {
                    parcel.writeInt(-1)
                }
                if (notificationPreferences.webNotificationEnabled != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (notificationPreferences.webNotificationEnabled!!) 1 else 0)
                } else {
                    parcel.writeInt(-1)
                }
                if (notificationPreferences.smsEnabled != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (notificationPreferences.smsEnabled!!) 1 else 0)
                } else {
                    parcel.writeInt(-1)
                }
                // The display name goes last, matching the final readString in read.
                parcel.writeString(notificationPreferences.displayName)
            }
        }
    }
}
