/*
 * Checks a new password pair from the view and, when it passes, posts a ForcePassword JSON request
 * with the stored user name and token. ForcePasswordResultParser decodes the reply: a result code
 * of 0 goes to showResult, any other code shows its message, and a stream error goes to
 * handleError. Progress is shown before the request is sent and dismissed on each outcome.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single

class ForcePasswordPresenter(
    private val viewable: ForcePasswordView,
    private val tebRequestHandler: TebRequestClient,
    private val userName: String,
    flag: Boolean,
    licenseUser: String,
    private val token: String
) {

    fun changePassword(currentPassword: String, newPassword: String, newPasswordAgain: String) {
        // Checks run in order and only the first failure is reported, so with both fields empty
        // the user sees only the new password message.
        if (newPassword.isEmptyOrNullText()) {
            viewable.showMessage("Yeni Şifre alanı boş bırakılamaz")
        } else if (newPasswordAgain.isEmptyOrNullText()) {
            viewable.showMessage("Yeni Şifre Tekrar alanı boş bırakılamaz")
        } else if (newPassword != newPasswordAgain) {
            viewable.showMessage("Şifreler Uyuşmuyor")
        } else {
            viewable.showProgress()
            // The user name is sent as the customer number and the current password as an empty
            // string.
            requestForcePassword(userName, "", newPassword).subscribeDefaultThread()
                .subscribe({
                    viewable.dismissProgress()
                    // The parser fills the message only for non-zero codes, so this branch shows
                    // the server's own text.
                    if (it.resultCode == 0) {
                        viewable.showResult(userName, it)
                    } else {
                        viewable.showMessage(it.message)
                    }
                }, {
                    viewable.dismissProgress()
                    viewable.handleError(it)
                })
        }
    }

    private fun requestForcePassword(
        customerNo: String, currentPassword: String, newPassword: String
    ): Single<ForcePasswordResultData> {
        // The request uses the token given at construction, and addRefreshedToken is false.
        return tebRequestHandler.sendJsonRequest(
            "ForcePassword",
            hashMapOf<String, Any?>(
                "KullaniciAdiVatandaslikNo" to customerNo,
                "Sifre" to currentPassword,
                "YeniSifre" to newPassword,
                "IPAdresi" to "@Header|X-Forwarded-For@",
                "Kaynak" to "4",
                "DilKodu" to "tr",
                "TransactionID" to "123456"
            ),
            addRefreshedToken = false,
            token = token,
            parser = ForcePasswordResultParser
        )
    }

}
