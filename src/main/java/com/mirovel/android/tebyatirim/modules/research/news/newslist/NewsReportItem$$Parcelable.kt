/*
 * Copies a NewsReportItem into and out of a Parcel with Parceler's IdentityCollection, so an item
 * already written in the same pass is sent only as its key. writeToParcel and CREATOR each start a
 * fresh registry, while the static read and write take one from outside; the nested News3Entity
 * and ReportEntity wrappers get that same registry.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.core.modulesportal.news3.model.`News3Entity$$Parcelable`
import com.mirovel.android.tebyatirim.modules.research.reports.model.`ReportEntity$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcel wrapper for NewsReportItem (a news or report row handed to a detail screen). Write and
 * read list the same fields in the same order; a null report entity is the int -1.
 */
class `NewsReportItem$$Parcelable`(private val item: NewsReportItem) : Parcelable, ParcelWrapper<NewsReportItem> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `NewsReportItem$$Parcelable`.write(item, dest, flags, IdentityCollection())
    }

    override fun getParcel(): NewsReportItem = item

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`NewsReportItem$$Parcelable`> = object : Parcelable.Creator<`NewsReportItem$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `NewsReportItem$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`NewsReportItem$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): NewsReportItem {
            // The first int is the identity key; a key seen earlier in this registry returns the
            // stored instance instead of reading fields.
            val id = parcel.readInt()
            if (registry.containsKey(id)) {
                // A key that is still reserved belongs to an item whose fields are being read, so
                // a reference back to it cannot be resolved.
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get(id) as NewsReportItem
            }
            // The slot is reserved before the nested reads so that a loop back to this item is
            // caught above.
            val reservedId = registry.reserve()
            // Arguments are read in write's order; readString()!! throws if a null string was
            // written there, and NewsItemType.valueOf throws on an unknown name.
            val item = NewsReportItem(
                    `News3Entity$$Parcelable`.read(parcel, registry),
                    parcel.readString()!!,
                    if (parcel.readInt() == -1) null else `ReportEntity$$Parcelable`.read(parcel, registry),
                    NewsItemType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() == 1
            )
            registry.put(reservedId, item)
            // Both keys map to the item, so later references by either key resolve to it.
            registry.put(id, item)
            return item
        }

        @JvmStatic
        fun write(input: NewsReportItem, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            // getKey gives -1 for an item not yet written; otherwise only the key is written, so
            // the second write of the same item is one int.
            val id = registry.getKey(input)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            parcel.writeInt(registry.put(input))
            `News3Entity$$Parcelable`.write(input.news3Entity, parcel, flags, registry)
            parcel.writeString(input.title)
            val reportEntity = input.reportEntity
            if (reportEntity == null) {
                parcel.writeInt(-1)
            } else {
                // read only tests for -1, so any other marker means an entity follows.
                parcel.writeInt(1)
                `ReportEntity$$Parcelable`.write(reportEntity, parcel, flags, registry)
            }
            parcel.writeString(input.itemType.name)
            parcel.writeString(input.itemTitle)
            parcel.writeString(input.code)
            parcel.writeInt(input.itemImage)
            parcel.writeString(input.displayDate)
            parcel.writeInt(if (input.isShowDetail) 1 else 0)
        }
    }
}
