/*
 * Converts a ReportEntity to and from an Android Parcel field by field, handing nested Detail,
 * SubContent and Symbol objects to their own wrappers' static read and write with the same
 * IdentityCollection. Because one registry is threaded through the whole graph, an instance that
 * appears more than once is written in full the first time and afterwards only as its id. read
 * consumes values in exactly the order write produces them, so any added, removed or reordered
 * field must change both methods together.
 */
package com.mirovel.android.tebyatirim.modules.research.reports.model

import android.os.Parcel
import android.os.Parcelable
import com.mirovel.android.core.configuration.model.`Symbol$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ReportEntity$$Parcelable`(private val reportEntity: ReportEntity) : Parcelable, ParcelWrapper<ReportEntity> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `ReportEntity$$Parcelable`.write(reportEntity, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ReportEntity = reportEntity

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ReportEntity$$Parcelable`> = object : Parcelable.Creator<`ReportEntity$$Parcelable`> {
            // Each unparcel starts with an empty registry, so ids in the stream are resolved only
            // against objects read during this call.
            public override fun createFromParcel(source: Parcel) = `ReportEntity$$Parcelable`(read(source, IdentityCollection()))

            public override fun newArray(size: Int) = arrayOfNulls<`ReportEntity$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): ReportEntity {
            val id = parcel.readInt()
            if (registry.containsKey(id)) {
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return registry.get(id) as ReportEntity
                }
            }

            // A slot is reserved before any field is read and filled only after the constructor
            // returns; if the check above meets a reserved id, it throws instead of handing back
            // an object that does not exist yet.
            val reservedId = registry.reserve()
            // Arguments are read positionally in write's order; for example, the first readInt is
            // analysistId and the following readInt compared with 1 restores buyAndSell.
            val entity = ReportEntity(
                    parcel.readInt(),
                    parcel.readInt() == 1,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    run {
                        // A negative count marks a null list
                        val count = parcel.readInt()
                        if (count < 0) {
                            null
                        } else {
                            // Each element is read with the shared registry, so a Detail repeated
                            // in the list comes back as the same instance.
                            val list = ArrayList<Detail>(count)
                            for (i in 0 until count) {
                                list.add(`Detail$$Parcelable`.read(parcel, registry))
                            }
                            list
                        }
                    }!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    run {
                        // A negative count marks a null list
                        val count = parcel.readInt()
                        if (count < 0) {
                            null
                        } else {
                            // SubContent elements follow the same count-then-elements layout and
                            // registry sharing as the details list above.
                            val list = ArrayList<SubContent>(count)
                            for (i in 0 until count) {
                                list.add(`SubContent$$Parcelable`.read(parcel, registry))
                            }
                            list
                        }
                    }!!,
                    parcel.readInt() == 1,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    `Symbol$$Parcelable`.read(parcel, registry)
            )
            registry.put(reservedId, entity)
            registry.put(id, entity)

            return entity
        }

        @JvmStatic
        fun write(input: ReportEntity, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            val id = registry.getKey(input)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put registers input and returns its new id, which is written ahead of the fields
                // so read can record the entity under that same key.
                parcel.writeInt(registry.put(input))
                parcel.writeInt(input.analysistId)
                // Booleans travel as ints: true as 1, false as 0, and read treats any value other
                // than 1 as false.
                parcel.writeInt(if (input.buyAndSell) 1 else 0)
                parcel.writeString(input.category)
                parcel.writeInt(input.categoryId)
                parcel.writeString(input.categorySymbol)
                parcel.writeLong(input.date)
                // A null list is written as -1, and a two-element list as 2 followed by both
                // elements, which read's count check turns back into null or a list.
                if (input.details == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(input.details.size)
                    for (detail in input.details) {
                        `Detail$$Parcelable`.write(detail, parcel, flags, registry)
                    }
                }
                parcel.writeInt(input.direction)
                parcel.writeString(input.enstruman)
                parcel.writeString(input.exReportId)
                parcel.writeString(input.id)
                parcel.writeInt(input.important)
                parcel.writeInt(input.likeCount)
                if (input.subContents == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(input.subContents.size)
                    for (content in input.subContents) {
                        `SubContent$$Parcelable`.write(content, parcel, flags, registry)
                    }
                }
                parcel.writeInt(if (input.takeProfit) 1 else 0)
                parcel.writeString(input.title)
                // pdf and longDesciption may be null; writeString stores that, and the matching
                // readString calls on the read side are not forced with !!.
                parcel.writeString(input.pdf)
                parcel.writeString(input.longDesciption)
                // Symbol is last on both sides and shares the registry with the Detail and
                // SubContent entries written above.
                `Symbol$$Parcelable`.write(input.symbol, parcel, flags, registry)
            }
        }
    }
}
