package app.base.core.common.util.ssl

/**
 * How the trade connection checks the server certificate: NONE trusts the platform defaults,
 * PINNED also requires one of the configured public keys.
 */
enum class SslVerifyType {
    NONE,
    PINNED
}
