/*
 * Turns a triple of obtained licences, warning lines and requestable licences into the flat row
 * list the licence adapter shows, in that order, and always ends it with a labelled informing
 * message. The companion holds one shared instance so the presenter can pass it straight to an Rx
 * map step.
 */
package com.mirovel.android.tebyatirim.modules.license

import app.storage.Labels.getFromLabels
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo
import io.reactivex.functions.Function

internal class LicenceListMapper : Function<Triple<List<LicenseInfo>, List<String>, List<LicenseInfo>>, List<LicenseAdapterItem>> {
    companion object {
        val MAPPER: Function<Triple<List<LicenseInfo>, List<String>, List<LicenseInfo>>, List<LicenseAdapterItem>> = LicenceListMapper()
    }

    @Throws(Exception::class)
    override fun apply(t: Triple<List<LicenseInfo>, List<String>, List<LicenseInfo>>): List<LicenseAdapterItem> {
        return this.toListItems(t)
    }

    fun toListItems(t: Triple<List<LicenseInfo>, List<String>, List<LicenseInfo>>): List<LicenseAdapterItem> {
        val listItems = mutableListOf<LicenseAdapterItem>()
        // Obtained licences get an "Aktif Lisanslar" header; with none, a TOP_SPACE row stands in
        // its place.
        if (t.first.isNotEmpty()) {
            listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.HEADER_TYPE1, headerType1 = "Aktif Lisanslar"))
            t.first.forEachIndexed { index, item ->
                if (index == t.first.size - 1)
                    // The last obtained licence drops its divider, so two licences give a header,
                    // a row with a divider, then a row without one.
                    listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.LICENCE, activeLicence = item, shouldShowDivider = false))
                else listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.LICENCE, activeLicence = item))
            }
        } else listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.TOP_SPACE))
        t.second.forEachIndexed { index, item ->
            if (index == t.second.size - 1)
                // Only the last warning line gets a bottom margin, which separates the warnings
                // from the next section.
                listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.WARNING, warning = item, shouldShowMarginBottom = true))
            else listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.WARNING, warning = item))
        }

        t.third.forEachIndexed { index, item ->
            if (index == 0) {
                // The "Lisanslar" header is added together with the first requestable licence, so
                // an empty third list adds no header.
                listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.HEADER_TYPE1, headerType1 = "Lisanslar", shouldShowMarginTop = true))
                listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.LICENCE_APPLY, licenceToApply = item))
            } else if (index == t.third.size - 1)
                // The last requestable licence gets a bottom margin; with exactly one licence only
                // the index-0 branch runs, so that row has none.
                listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.LICENCE_APPLY, licenceToApply = item, shouldShowMarginBottom = true))
            else listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.LICENCE_APPLY, licenceToApply = item))
        }

        listItems.add(LicenseAdapterItem(licenseAdapterItemType = LicenseAdapterItemType.BOTTOM_MESSAGE, bottomMessage = getFromLabels("licence_informing_message")))

        return listItems
    }
}
