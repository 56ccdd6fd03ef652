package com.mirovel.android.core.view.flag

import com.mirovel.android.tebyatirim.R

/**
 * Flag images for the economic calendar. A country code (ISO 3166 alpha-2, "EU"/"EMU" for the euro
 * area; case does not matter) or an English country name selects the drawable
 * image_flag_<english name>, e.g. "BG" and "bulgaria" both give R.drawable.image_flag_bulgaria.
 * An unknown country, or one whose flag image is not in the app, gives 0 (no image).
 */
object CountryFlagMap {

    private val namesByCode = mapOf(
        "TR" to "turkey", "US" to "united_states", "EU" to "european_union", "EMU" to "european_union",
        "GB" to "united_kingdom", "UK" to "united_kingdom", "DE" to "germany", "FR" to "france",
        "IT" to "italy", "ES" to "spain", "PT" to "portugal", "NL" to "netherlands", "BE" to "belgium",
        "AT" to "austria", "CH" to "switzerland", "SE" to "sweden", "NO" to "norway", "DK" to "denmark",
        "FI" to "finland", "IE" to "ireland", "GR" to "greece", "PL" to "poland", "CZ" to "czech_republic",
        "HU" to "hungary", "RO" to "romania", "BG" to "bulgaria", "RU" to "russia", "UA" to "ukraine",
        "JP" to "japan", "CN" to "china", "HK" to "hong_kong", "KR" to "south_korea", "IN" to "india",
        "SG" to "singapore", "AU" to "australia", "NZ" to "new_zealand", "CA" to "canada",
        "MX" to "mexico", "BR" to "brazil", "AR" to "argentina", "ZA" to "south_africa",
        "SA" to "saudi_arabia", "AE" to "united_arab_emirates", "IL" to "israel"
    )

    private val cache = HashMap<String, Int>()

    /** The flag drawable id for the country code or name, or 0. */
    @JvmStatic
    fun getResourceId(country: String?): Int {
        val key = country?.trim().orEmpty()
        if (key.isEmpty()) return 0
        val name = namesByCode[key.uppercase()] ?: key.lowercase().replace(' ', '_')
        synchronized(cache) {
            return cache.getOrPut(name) {
                try {
                    R.drawable::class.java.getField("image_flag_$name").getInt(null)
                } catch (notInApp: ReflectiveOperationException) {
                    0
                }
            }
        }
    }
}
