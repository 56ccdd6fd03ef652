/*
 * Per-session flags for markets "2" and "3" that BannerManager checks; reset lets both show again.
 */
package app.common.banner

data class BannerSameSessionController(
    var isInSameSessionPariteler: Boolean = false,
    var isInSameSessionDunyaBorsalari: Boolean = false
) {

    fun reset() {
        isInSameSessionPariteler = false
        isInSameSessionDunyaBorsalari = false
    }
}
