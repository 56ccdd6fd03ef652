/*
 * Licence list row kinds; the adapter uses each ordinal as its view type.
 */
package com.mirovel.android.tebyatirim.modules.license

enum class LicenseAdapterItemType {
    TOP_SPACE,
    HEADER_TYPE1,
    LICENCE,
    WARNING,
    LICENCE_APPLY,
    BOTTOM_MESSAGE
}
