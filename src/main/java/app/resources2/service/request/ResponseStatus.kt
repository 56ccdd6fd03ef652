package app.resources2.service.request

/**
 * Outcome of a portal request. [key] names the portal message that describes the outcome.
 */
enum class ResponseStatus {
    SUCCESS,
    FAIL_PARSE,
    FAIL_CONNECTION,
    FAIL_NOT_CONNECTED,
    FAIL_CANNOT_REACH_SERVER,
    FAIL_SERVER,
    FAIL_PARAMETERS,
    FAIL_RESPONSE_EMPTY,
    FAIL_RESPONSE_EXCEPTION,
    FAIL_URL,
    NOT_AUTHORIZED,
    NOT_MODIFIED;

    fun key(): String = "RESPONSE_STATUS_$name"

    val isSuccess: Boolean
        get() = this == SUCCESS || this == NOT_MODIFIED
}
