/*
 * Immutable record of one banner entry read from the portal config.
 */
package app.common.banner

data class BannerData(
    val messageId: Int,
    val imageUrl: String,
    val message: String,
    val marketId: String,
    val redirectUrl: String,
    val buttonText: String
)
