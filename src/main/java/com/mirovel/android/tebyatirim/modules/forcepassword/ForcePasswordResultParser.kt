package com.mirovel.android.tebyatirim.modules.forcepassword

import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException

/**
 * Decodes the ForcePassword response map into ForcePasswordResultData. It is passed as the
 * transactionDecoder.
 */
object ForcePasswordResultParser : (Map<String, Any?>) -> (ForcePasswordResultData) {

    override fun invoke(src: Map<String, Any?>): ForcePasswordResultData {

        // A response with no CevapKodu key is treated as empty content.
        if (src.containsKey("CevapKodu").not()) throw ContentEmptyException()

        // A code that is not an Int falls to else, where the `as Int` cast on CevapKodu then
        // throws.
        return when (src["CevapKodu"] as? Int) {
            0 -> {
                // On success every key below must be present with exactly this type. A missing key
                // or a wrong type throws on its cast.
                ForcePasswordResultData(
                    resultCode = src["CevapKodu"] as Int,
                    passwordErrorCount = src["SifreDenemeSayisi"] as Int,
                    bank = src["BankaMusterisi"] as Int,
                    transactionID = src["TransactionID"] as String,
                    otpRequired = src["OTPGerekli"] as Int,
                    phoneNumber = src["CepTelefonu"] as String,
                    phoneNumberCode = src["CepTelefonuKodu"] as String,
                    otpLang = src["DilKodu"] as String,
                    otpLenght = src["OTPUzunluk"] as Int,
                    userName = src["KullaniciAdi"] as String,
                    passwordChangeTime = src["TYSifreDegistirmeTarihi"] as String,
                    customerList = src["MusteriListesi"] as String,
                    token = src["Token"] as String,
                    message = ""
                )
            }
            else -> {
                // On failure only the code, attempt count, TransactionID, OTPGerekli and
                // CevapMesaj are read. Every other field is empty or 0.
                ForcePasswordResultData(
                    resultCode = src["CevapKodu"] as Int,
                    passwordErrorCount = src["SifreDenemeSayisi"] as Int,
                    bank = 0,
                    transactionID = src["TransactionID"] as String,
                    otpRequired = src["OTPGerekli"] as Int,
                    phoneNumber = "",
                    phoneNumberCode = "",
                    otpLang = "",
                    otpLenght = 0,
                    userName = "",
                    passwordChangeTime = "",
                    customerList = "",
                    token = "",
                    message = src["CevapMesaj"] as String
                )
            }
        }
    }
}
