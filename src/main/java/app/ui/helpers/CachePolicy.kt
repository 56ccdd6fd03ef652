/*
 * Enumerates three cache modes: force cache, force network, or neither.
 */
package app.ui.helpers

enum class CachePolicy {
FORCE_CACHE,
FORCE_NETWORK,
NONE
}
