/*
 * Holds one agreement's nullable fields plus an inMyContracts flag. AgreementContract$$Parcelable
 * writes them in declaration order.
 */
package com.mirovel.android.tebyatirim.modules.agreements

data class AgreementContract(
        val customerNo: String?,
        val accountNo: String?,
        val enumCode: String?,
        val name: String?,
        val description: String?,
        val type: String?,
        val link: String?,
        val condition: Int?,
        val agreementType: AgreementType?,
        val inMyContracts: Boolean)
