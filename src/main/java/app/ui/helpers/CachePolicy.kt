package app.ui.helpers

/**
 * Three plain constants with no fields or behaviour of their own.
 */
internal enum class CachePolicy {
FORCE_CACHE,
FORCE_NETWORK,
NONE
}
