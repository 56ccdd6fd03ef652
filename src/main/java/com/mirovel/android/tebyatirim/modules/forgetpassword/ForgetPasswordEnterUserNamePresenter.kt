/*
 * Validates a typed username and sends a ForgetPassword request that also carries the customer
 * number, national ID and phone number held in a ForgetPasswordParameter. submit shows progress
 * and builds the request. When a result arrives, it dismisses progress and reports back to the
 * view. The login platform sets both the request's source value and the info text.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordPresenter.ForgetPasswordParameter
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import io.reactivex.Single

class ForgetPasswordEnterUserNamePresenter constructor(
    private val viewable: ForgetPasswordView,
    private val tebRequestHandler: TebRequestClient,
    private val type: LoginPlatform
) {

    data class ForgetPasswordResult(
        val cevapKodu: Int?,
        val cevapMesaj: String?
    )

    /**
     * Forwards raw input to the view, which decides what to show; nothing is validated here.
     */
    fun onTextChanged(input: CharSequence?) {
        viewable.updateNextButton(input)
    }

    fun submit(
        forgetPasswordtItem: ForgetPasswordParameter,
        userName: String
    ) {
        // An empty or null-text username stops here with a message, and no request is sent.
        if (userName.isEmptyOrNullText()) {
            viewable.showMessage(
                "Kullanıcı Adı boş bırakılamaz"
            )
        } else {
            viewable.showProgress()

            // Missing fields become empty strings, so every key in the request map is still sent.
            val customerNo = forgetPasswordtItem.customerNo ?: ""
            val tckn = forgetPasswordtItem.tckn ?: ""
            val phoneNumber = forgetPasswordtItem.phoneNumber ?: ""

            // Request failures go to an ErrorConsumer bound to the same view instead of the
            // success callback.
            createForgetPassword(customerNo, userName, tckn, phoneNumber)
                .doOnSuccess { }
                .defaultThread()
                .subscribe({ response ->
                    viewable.dismissProgress()

                    val code = response.cevapKodu
                    // A null message becomes empty, and a null code falls into the else branch as
                    // a plain message.
                    val message = response.cevapMesaj ?: ""

                    // A response code of 0 means the reset request was accepted
                    if (code == 0) {
                        viewable.showAlert(message)
                    } else {
                        viewable.showMessage(message)
                    }
                }, ErrorConsumer<Unit>(viewable))
        }
    }

    private fun createForgetPassword(
        customerNo: String,
        userName: String,
        tckn: String,
        phoneNumber: String
    ): Single<ForgetPasswordPresenter.ForgetPasswordResult> {
        val command = "ForgetPassword"
        // Source is "4" for TRADE and "2" for any other platform; the IP address is sent empty and
        // the language is fixed to tr.
        val parameters = mapOf(
            "MusteriNo" to customerNo,
            "KullaniciAdi" to userName,
            "VatandaslikNo" to tckn,
            "CepTelefonu" to phoneNumber,
            "IPAdresi" to "",
            "Kaynak" to if (type == LoginPlatform.TRADE) "4" else "2",
            "DilKodu" to "tr"
        )

        // The parser uses safe casts, so a missing key or a value of another type becomes null
        // instead of throwing.
        return tebRequestHandler.sendJsonRequest(
            command, parameters,
            parser = {
                ForgetPasswordPresenter.ForgetPasswordResult(
                    it["CevapKodu"] as? Int,
                    it["CevapMesaj"] as? String
                )
            }
        )
    }

    /**
     * TRADE asks for the username of the specific investment account; other platforms get the
     * general multiple-accounts text.
     */
    val infoMessage: String
        get() = when (type) {
            LoginPlatform.TRADE -> "Değerli müşterimiz, birden fazla yatırım hesabınız bulunmaktadır. Lütfen, işlem yapacağınız hesaba ait olan kullanıcı adınızı giriniz"
            else -> "Birden fazla hesabınız olduğu için lütfen ayrıca hesaba bağlı bulunan kulanıcı adını giriniz"
        }
}
