/*
 * Maps the ForcePassword response map onto ForcePasswordResultData, choosing which fields to read
 * by the CevapKodu value.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException

/**
 * Decodes the ForcePassword response map into ForcePasswordResultData. It is passed as the
 * parser.
 */
object ForcePasswordResultParser : (Map<String, Any?>) -> (ForcePasswordResultData) {

    override fun invoke(src: Map<String, Any?>): ForcePasswordResultData {

        // Only a missing key throws ContentEmptyException, and a key that maps to null goes on to
        // the when below.
        if (src.containsKey("CevapKodu").not()) throw ContentEmptyException()

        // The safe cast makes a non-Int code fall into the else branch, where the hard cast on the
        // same key throws.
        return when (src["CevapKodu"] as? Int) {
            0 -> {
                // On success every listed key must be present with exactly the cast type, or the
                // cast throws, and message is left empty.
                ForcePasswordResultData(
                    resultCode = src["CevapKodu"] as Int,
                    passwordNumberTest = src["SifreDenemeSayisi"] as Int,
                    bankCustomer = src["BankaMusterisi"] as Int,
                    transactionID = src["TransactionID"] as String,
                    optEssential = src["OTPGerekli"] as Int,
                    phoneNumber = src["CepTelefonu"] as String,
                    phoneCode = src["CepTelefonuKodu"] as String,
                    languageCode = src["DilKodu"] as String,
                    optSize = src["OTPUzunluk"] as Int,
                    userName = src["KullaniciAdi"] as String,
                    passwordChangeDate = src["TYSifreDegistirmeTarihi"] as String,
                    customerList = src["MusteriListesi"] as String,
                    token = src["Token"] as String,
                    message = ""
                )
            }
            else -> {
                // Any other code, such as 5, reads only the code, SifreDenemeSayisi,
                // TransactionID, OTPGerekli and CevapMesaj, and sets the rest to "" or 0.
                ForcePasswordResultData(
                    resultCode = src["CevapKodu"] as Int,
                    passwordNumberTest = src["SifreDenemeSayisi"] as Int,
                    bankCustomer = 0,
                    transactionID = src["TransactionID"] as String,
                    optEssential = src["OTPGerekli"] as Int,
                    phoneNumber = "",
                    phoneCode = "",
                    languageCode = "",
                    optSize = 0,
                    userName = "",
                    passwordChangeDate = "",
                    customerList = "",
                    token = "",
                    message = src["CevapMesaj"] as String
                )
            }
        }
    }
}
