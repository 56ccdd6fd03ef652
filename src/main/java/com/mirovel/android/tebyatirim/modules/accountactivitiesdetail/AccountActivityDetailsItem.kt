/*
 * One display row: a label, an optional value text and a resolved colour.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail

data class AccountActivityDetailsItem (
        val titleName: String,
        val value: String?,
        val color: Int
)
