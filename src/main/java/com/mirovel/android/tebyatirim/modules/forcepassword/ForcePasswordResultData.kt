/*
 * Holds the fields of a forced password-change result, in the same order that the Parcelable
 * wrapper writes and reads them.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

data class ForcePasswordResultData(
    val resultCode: Int,
    val passwordNumberTest: Int,
    val bankCustomer: Int,
    val transactionID: String,
    val optEssential: Int,
    val phoneNumber: String,
    val phoneCode: String,
    val languageCode: String,
    val optSize: Int,
    val userName: String,
    val passwordChangeDate: String,
    val customerList: String,
    val token: String,
    val message: String
)
