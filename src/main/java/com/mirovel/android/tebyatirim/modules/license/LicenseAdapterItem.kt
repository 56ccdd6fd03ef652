/*
 * Immutable row model for the licence list: the type picks which view holder draws the row, and
 * each holder reads only the fields it needs.
 */
package com.mirovel.android.tebyatirim.modules.license

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo

/**
 * The Boolean flags are nullable, and the view holders test them with == true, so null behaves
 * like false.
 */
data class LicenseAdapterItem(
        val licenseAdapterItemType: LicenseAdapterItemType,
        val headerType1: String? = null,
        val headerType2: String? = null,
        val activeLicence: LicenseInfo? = null,
        val licenceToApply: LicenseInfo? = null,
        val warning: String? = null,
        val shouldShowDivider: Boolean? = true,
        val shouldShowMarginBottom: Boolean? = false,
        val shouldShowMarginTop: Boolean? = false,
        val bottomMessage: String? = ""
)
