/*
 * Serializes a NotificationSettingsDetailAdapterItem with the same identity-key scheme as the
 * other Parceler wrappers: write registers the item and streams its fields, while read either
 * returns an instance already registered under the key or reserves a slot, reads every field into
 * locals and only then builds the item. The stock and analyst go through their own wrappers with
 * the shared registry, so an object referenced twice in one pass is written once.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.tebyatirim.model.notificationsettings.`Analysist$$Parcelable`
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel
import com.mirovel.android.tebyatirim.model.notificationsettings.`Stock$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcel wrapper for NotificationSettingsDetailAdapterItem (a row handed to the settings detail
 * screen). Wire order: identity key, displayName, isChecked (-1 null, 0, 1), the channel's name or
 * null, then the stock and the analyst, each behind a presence int (-1 null).
 */
class `NotificationSettingsDetailAdapterItem$$Parcelable`(private val item: NotificationSettingsDetailAdapterItem) :
    Parcelable, ParcelWrapper<NotificationSettingsDetailAdapterItem> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `NotificationSettingsDetailAdapterItem$$Parcelable`.write(item, dest, flags, IdentityCollection())
    }

    override fun getParcel(): NotificationSettingsDetailAdapterItem = item

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`NotificationSettingsDetailAdapterItem$$Parcelable`> =
            object : Parcelable.Creator<`NotificationSettingsDetailAdapterItem$$Parcelable`> {
                override fun createFromParcel(source: Parcel) = `NotificationSettingsDetailAdapterItem$$Parcelable`(read(source, IdentityCollection()))

                override fun newArray(size: Int) = arrayOfNulls<`NotificationSettingsDetailAdapterItem$$Parcelable`>(size)
            }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): NotificationSettingsDetailAdapterItem {
            // A key already registered returns that instance; a reserved one means the item refers
            // back to itself while still being built.
            val id = parcel.readInt()
            if (registry.containsKey(id)) {
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get(id) as NotificationSettingsDetailAdapterItem
            }
            val reservedId = registry.reserve()
            // Throws if displayName was written as null.
            val displayName = parcel.readString()!!
            // Three states: -1 becomes null, 1 true, and any other value false, as mapped in the
            // constructor call below.
            val checked = parcel.readInt()
            // A null name stays null; otherwise NotificationChannel.valueOf turns it back into the
            // enum and throws on a name it doesn't know.
            val channel = parcel.readString()
            // Any presence int other than -1 means the entity follows, so write's 1 and any other
            // value behave alike.
            val stock = if (parcel.readInt() == -1) null else `Stock$$Parcelable`.read(parcel, registry)
            val analysist = if (parcel.readInt() == -1) null else `Analysist$$Parcelable`.read(parcel, registry)
            // The item is constructed only after every field is read, since its constructor takes
            // them all.
            val item = NotificationSettingsDetailAdapterItem(
                    displayName,
                    if (checked == -1) null else checked == 1,
                    channel?.let { NotificationChannel.valueOf(it) },
                    stock,
                    analysist
            )
            registry.put(reservedId, item)
            registry.put(id, item)
            return item
        }

        @JvmStatic
        fun write(input: NotificationSettingsDetailAdapterItem, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            val id = registry.getKey(input)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            parcel.writeInt(registry.put(input))
            parcel.writeString(input.displayName)
            val checked = input.isChecked
            // For example, isChecked false writes 0, which read maps back to false.
            parcel.writeInt(if (checked == null) -1 else if (checked) 1 else 0)
            // Null when notificationType is null; read treats a null string as no channel.
            parcel.writeString(input.notificationType?.name)
            val stock = input.stock
            if (stock == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                `Stock$$Parcelable`.write(stock, parcel, flags, registry)
            }
            val analysist = input.analysist
            if (analysist == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                `Analysist$$Parcelable`.write(analysist, parcel, flags, registry)
            }
        }
    }
}
