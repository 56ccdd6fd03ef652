/*
 * Builds the URL configuration for this module by passing every constructor argument unchanged to
 * UrlProperty, adding one extra argument of its own: a fixed list of two key strings inserted
 * before isEnabled. It declares no members besides that list, so URL lookups and SSL handling come
 * from the base class.
 */
package com.mirovel.android.tebyatirim.config

import app.core.android.base.config.AppInfo
import app.resources2.property.TradeUserProperty
import app.resources2.property.UrlProperty
import app.base.core.common.util.ssl.SslVerifyType
import app.resources2.data.storage.StorageManager
import com.mirovel.android.core.configuration.model.ConnectionUrl
import com.mirovel.android.core.configuration.model.UrlMode

class TebConfig(
    storageManager: StorageManager,
    urlMode: UrlMode,
    settingsMap: Map<UrlMode, String>,
    connectionURLs: Map<UrlMode, ConnectionUrl>,
    sslVerifyType: SslVerifyType,
    appInfo: AppInfo,
    tradeUserProperty: TradeUserProperty,
    isEnabled: Boolean,
) : UrlProperty(
    storageManager,
    urlMode,
    settingsMap,
    connectionURLs,
    sslVerifyType,
    appInfo,
    tradeUserProperty,
    PUBLIC_KEYS,
    isEnabled
) {

    /**
     * The list lives in the companion object because an instance property is not yet initialised
     * when the superclass constructor arguments are evaluated. A companion value is ready by then,
     * so PUBLIC_KEYS can be passed in the supertype call. Being private, it is visible only inside
     * TebConfig, and every instance shares the same two entries.
     */
    companion object {
        // Hex-encoded DER public keys handed to the base property
        private val PUBLIC_KEYS = listOf(
            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100bde22487ce89902acdbed209963273b54556ca19322ebcb2b7b18803634ebad3872bf45bf6b7bda81080d243988080ab07e35c1267c9707beb21e3527c7748e939516011d0fb80bd02983f3e94bf8cd70954e719fc81dcf3767befa0b09140e11c126e95e365da49d17bfbf82d505efc0f19193a690399ea60e02d73931ffc13566fbf5a44b4bb353e112e0aaf0501062a4f04584e8cb2a72973ad49566cf8a384d92c62ecdbaa71190c2078082a8e8e277f455cd394d59efecaf02f7dc3952dbe17453fc47f58caf6ff94fec1778c90438e7cf38cfa88d3bae2973ec02c15ffc87c4364e8d32a87e1ca3b96a0ba5e397e9370dd5d39bf0b75bf9e7c292c87df0203010001",
            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100907e33329fa8754e3c788d680224a6f3cb4605c3a2cc4a8ff26893223571f01334fe34c8c1e0fbeb8d40a94f72e6f20c22ffd52306480d83756a403b7379bc5866bccc2cb5d5be99eaa8f92beaeeac2b82248f0bc677e9ed092db69e3124d5664d1fa8098082e09ff12aaf1777f37ecce05d3e124411ebbdcbb4ee08ec8c00da5e9439aa5473fe666fe30d3c12fc43494255ad2eb9a8cb1663d8889aa01ca87e3f8933e9e712e4ff831414a6fd9f328067c4fc477d8f53ddee4c1e4325f46d8b6e64ec7849cd670eeb1200fa9437134c1e3b402fefe72312cfa09ef857b1d2998b7453464e0e87ce70fd5ed5142601f43678bad23aa83f4b4b4cf8bc9b50e4c50203010001",
        )
    }
}
