/*
 * Loads banner entries from the portal config's bannerData array once, at construction. It then
 * decides per market whether a banner should be offered. saveSelectedBanner writes a banner's ids
 * into the preference store under keys equal to those ids. selectBanner compares those cached
 * values with the current banner and returns true only for markets "2" and "3", at most once each
 * until the shared BannerSameSessionController is reset. Any found banner also becomes the value
 * returned by getSelectedBanner.
 */
package app.common.banner

import app.resources2.logging.Logger
import app.resources2.property.PortalProperty
import app.storage.PreferenceStore
import app.ui.helpers.forEachObject
import javax.inject.Inject

class BannerManager @Inject constructor(
    private val portalProperty: PortalProperty,
    private val persistentData: PreferenceStore,
    private val bannerSameSessionController: BannerSameSessionController
) {

    private val banners = mutableListOf<BannerData>()
    /**
     * Placeholder with ids of -1 until selectBanner finds a match.
     */
    private var selectedBanner: BannerData = createEmptyBanner()

    init {
        loadBanners()
    }

    private fun createEmptyBanner() = BannerData(-1, "", "", "-1", "", "")

    private fun isSameSessionMarket(marketId: String) = marketId == "2" || marketId == "3"

    /**
     * Any exception, such as a missing bannerData key, is logged, and the entries added before it
     * stay in the list.
     */
    private fun loadBanners() {
        try {
            with(portalProperty.config().getJSONArray("bannerData")) {
                if (length() > 0) {
                    forEachObject {
                        with(it) {
                            banners.add(BannerData(
                                optInt("messageId"),
                                optString("imageUrl"),
                                optString("message"),
                                optString("marketId"),
                                optString("redirectUrl"),
                                optString("buttonTitle")
                            ))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(e.message.orEmpty())
        }
    }

    fun getSelectedBanner() = selectedBanner

    fun saveSelectedBanner(marketId: String, showMessage: Boolean) {
        val selectedBanner = banners.find { it.marketId == marketId }
        with(persistentData) {
            edit {
                // Saving with showMessage true stores each id as its own value, so a later
                // selectBanner sees a match and returns false. Saving with false stores empty
                // strings, which mismatch. With no matching banner, both keys become the string
                // "null".
                putString(selectedBanner?.marketId.toString(), if (showMessage) selectedBanner?.marketId.toString() else "")
                putString(selectedBanner?.messageId.toString(), if (showMessage) selectedBanner?.messageId.toString() else "")
            }
        }
    }

    fun selectBanner(marketId: String): Boolean {
        val selectedBanner = banners.find { it.marketId == marketId }
        val cachedMarketId = persistentData.getString(selectedBanner?.marketId.toString())
        val cachedMessageId = persistentData.getString(selectedBanner?.messageId.toString())

        // An unknown market returns false and leaves the previously selected banner in place.
        selectedBanner ?: return false

        this.selectedBanner = selectedBanner

        // Continues if either cached id differs from the current banner's ids.
        if (cachedMessageId != this.selectedBanner.messageId.toString() || marketId != cachedMarketId) {
            // The first call for market "2" sets the flag and returns true. Later calls fall
            // through to false until reset clears the flag.
            if (!(bannerSameSessionController.isInSameSessionPariteler) && marketId == "2") {
                bannerSameSessionController.isInSameSessionPariteler = true
                return isSameSessionMarket(marketId)
            }
            if (!(bannerSameSessionController.isInSameSessionDunyaBorsalari) && marketId == "3") {
                bannerSameSessionController.isInSameSessionDunyaBorsalari = true
                return isSameSessionMarket(marketId)
            }
        }

        // Every market other than "2" and "3" always ends here.
        return false
    }
}
