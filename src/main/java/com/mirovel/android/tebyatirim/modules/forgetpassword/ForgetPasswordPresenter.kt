/*
 * Drives the forgotten-password screen. submit checks the three inputs in order, strips the phone
 * number down to digits, and posts a "ForgetPassword" JSON request through TebRequestClient, with
 * ResponseMapper turning the reply into a ForgetPasswordResult. The response code then picks an
 * alert, the parameter-selection step or an error message on the view. Progress is shown before
 * the request and dismissed in the success handler, and errors go to ErrorConsumer with the view.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import io.reactivex.Single

class ForgetPasswordPresenter(private val viewable: ForgetPasswordPresenterView,
                              private val tebRequestHandler: TebRequestClient,
                              private val type: LoginPlatform) {


    fun showTitle(charSequence: CharSequence?) {
        viewable.showNameHint(charSequence)
    }

    fun showSubtitle(charSequence: CharSequence?) {
        viewable.showValidation(charSequence)
    }

    fun showMessage(charSequence: CharSequence?) {
        viewable.showUserNameError(charSequence)
    }

    private fun sendForgetPasswordRequest(customerNo: String, tckn: String, phoneNumber: String): Single<ForgetPasswordResult> =
            tebRequestHandler.sendJsonRequest(
                    "ForgetPassword",
                    HashMap<String, Any>().apply {
                        put("MusteriNo", customerNo)
                        put("KullaniciAdi", "")
                        put("VatandaslikNo", tckn)
                        put("CepTelefonu", phoneNumber)
                        put("IPAdresi", "")
                        // The Kaynak value is "4" when the platform is TRADE and "2" for any other
                        // platform.
                        put("Kaynak", if (type == LoginPlatform.TRADE) "4" else "2")
                        put("DilKodu", "tr")
                    }, parser = ResponseMapper
            )

    fun submit(customerNo: String, tckn: String, phoneNumber: String) {
        // Only the first empty field is reported, and no request is sent until all three are
        // filled.
        when {
            customerNo.isEmptyOrNullText() -> {
                viewable.showMessage("Müşteri No alanı boş bırakılamaz", StatusType.ERROR)
            }
            tckn.isEmptyOrNullText() -> {
                viewable.showMessage("TCKN. alanı boş bırakılamaz", StatusType.ERROR)
            }
            phoneNumber.isEmptyOrNullText() -> {
                viewable.showMessage("Cep telefonu alanı boş bırakılamaz", StatusType.ERROR)
            }
            else -> {
                viewable.showProgress()

                Single.fromCallable {
                    // Keep digits only and drop a leading zero
                    var phone = phoneNumber.replace("[^\\d]".toRegex(), "")
                    // For example, "(0532) 123 45 67" becomes "05321234567" and then "5321234567".
                    // The length check leaves a lone "0" as it is.
                    if (phone.length > 1 && phone.startsWith("0")) {
                        phone = phone.substring(1)
                    }
                    phone
                }
                        .flatMap { phone -> sendForgetPasswordRequest(customerNo, tckn, phone).map { phone to it } }
                        .doOnSuccess(ResultIgnoringConsumer)
                        .defaultThread()
                        .subscribe({ result ->
                            viewable.dismissProgress()
                            // A null or unknown code falls through to the error branch.
                            when (result.second.cevapKodu) {
                                0 -> {
                                    viewable.showAlert(result.second.cevapMesaj ?: "")
                                }
                                2 -> {
                                    // The next step gets the normalized phone number from the
                                    // pair, not the raw input.
                                    viewable.showParameterSelection(type, ForgetPasswordParameter(customerNo, tckn, result.first))
                                }
                                else -> {
                                    viewable.showMessage(result.second.cevapMesaj ?: "", StatusType.ERROR)
                                }
                            }
                        }, ErrorConsumer<Unit>(viewable))
            }
        }
    }


    /**
     * The fields are nullable because the parcel reader builds this from strings that may be null.
     */
    data class ForgetPasswordParameter(val customerNo: String?,
                                       val tckn: String?,
                                       val phoneNumber: String?)

    data class ForgetPasswordResult(val cevapKodu: Int?, val cevapMesaj: String?)
}
