/*
 * Immutable stock entry with codes, id and the owning sector's id and name.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

data class Stock(val code: String, val crmGuid: String, val id: Int, val sectorId: Int, val sectorName: String)
