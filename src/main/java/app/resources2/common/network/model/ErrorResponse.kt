package app.resources2.common.network.model

import app.resources2.service.request.ResponseStatus

/**
 * What a portal request reports back: its [status], the HTTP or server [code], the server's
 * [message] and the raw [text] of the reply (may be empty).
 */
class ErrorResponse @JvmOverloads constructor(
    val status: ResponseStatus,
    val code: Int = 0,
    val message: String = "",
    val text: String = ""
) {
    val isSuccess: Boolean
        get() = status.isSuccess

    override fun toString(): String = "ErrorResponse(status=$status, code=$code, message=$message)"

    companion object {
        /** A successful response with nothing to report (for example a list shown without a request). */
        @JvmStatic
        fun createEmpty(): ErrorResponse = ErrorResponse(ResponseStatus.SUCCESS)
    }
}
