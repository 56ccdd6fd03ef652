/*
 * Holds one account activity as an immutable value that Parceler can wrap into an Intent extra and
 * rebuild through the annotated constructor.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities.model

import app.resources2.common.date.FDate

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class AccountActivitiesListItem @ParcelConstructor constructor(
        val accountExtId: String?,
        val valueDate: FDate,
        val createdDate : FDate,
        val instrumentName: String?,
        val debitAmount : Double?,
        val creditAmount: Double?,
        val balance: Double?,
        val balanceType: String?,
        val transType: String?,
        val transDetail : String?
)
