package com.mirovel.android.tebyatirim.exceptions

import app.ui.helpers.isEmptyOrNullText
import app.resources2.MirovelCore
import app.resources2.service.request.ResponseStatus

/**
 * User-facing texts for request outcomes and errors.
 */
object ExceptionMessages {

@JvmStatic
fun describeResponse(status: ResponseStatus?): String {

    // A message configured on the portal wins over the built-in texts
    val message = MirovelCore.portal().messages().get(status?.key())

    // A portal value equal to the key itself counts as no message, so the built-in text is used.
    if (isEmptyOrNullText(message) || message == status?.key()) {

        // This when covers every ResponseStatus plus null, so adding a new constant breaks
        // compilation until it is handled.
        return when (status) {
            ResponseStatus.FAIL_CONNECTION -> {
                "Bağlantı sırasında bir hata oluştu. Lütfen tekrar deneyiniz."
            }
            ResponseStatus.FAIL_NOT_CONNECTED -> {
                "Bağlantı sırasında bir hata oluştu. Internet bağlantınızı kontrol edip, lütfen tekrar deneyiniz."
            }
            ResponseStatus.FAIL_PARSE, ResponseStatus.FAIL_RESPONSE_EMPTY, ResponseStatus.FAIL_URL, ResponseStatus.FAIL_PARAMETERS,
            ResponseStatus.FAIL_RESPONSE_EXCEPTION -> {
                "Veri işleme sırasında bir hata oluştu. Lütfen tekrar deneyiniz."
            }
            ResponseStatus.FAIL_CANNOT_REACH_SERVER, ResponseStatus.FAIL_SERVER -> {
                "Sunucuya ulaşılamadı. Lütfen daha sonra tekrar deneyiniz."
            }
            ResponseStatus.NOT_AUTHORIZED -> {
                "Bu özelliği kullanım yetkiniz yoktur."
            }
            // Non-failure statuses and null produce an empty string.
            ResponseStatus.SUCCESS, ResponseStatus.NOT_MODIFIED, null -> {
                ""
            }
        }
    }

    return message
}

@JvmStatic
fun describeThrowable(throwable: Throwable): String {
    return when {
        // Messages from other throwables are never shown; they get the generic text instead.
        throwable is CommonException && !isEmptyOrNullText(throwable.message) -> {
            "${throwable.message}"
        }
        else -> "Bir hata oluştu, lütfen tekrar deneyiniz"
    }
}

/** [describeThrowable] under the name some screens call. */
@JvmStatic
fun parseThrowable(throwable: Throwable): String = describeThrowable(throwable)

/** [describeResponse] under the name some screens call. */
@JvmStatic
fun parseResponse(status: ResponseStatus?): String = describeResponse(status)
}

/**
 * The server's note of a order that needs the user's confirmation.
 */
fun RequireValidationException.toValidationMessage(): String = message.orEmpty()
