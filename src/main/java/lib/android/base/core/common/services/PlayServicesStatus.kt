package lib.android.base.core.common.services

/**
 * Whether Google Play services can be used on this device; decides if push and the SMS consent
 * flow are started.
 */
enum class PlayServicesStatus {
    AVAILABLE,
    NOT_AVAILABLE;

    val isAvailable: Boolean
        get() = this == AVAILABLE
}
