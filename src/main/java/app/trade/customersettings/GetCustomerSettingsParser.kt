/*
 * Turns the raw response map into GetCustomerSettingsData by reading only the first row of its
 * "dataset" array.
 */
package app.trade.customersettings

import org.json.JSONArray

/**
 * Json parser for get customer service.
 */
object GetCustomerSettingsParser : (Map<String, Any?>) -> CustomerSettingsApi.GetCustomerSettingsData {

    override fun invoke(it: Map<String, Any?>): CustomerSettingsApi.GetCustomerSettingsData {
        // The dataset value is re-parsed from its string form; a missing key or empty array throws
        // JSONException, and rows after index 0 are ignored.
        return JSONArray(it["dataset"].toString()).getJSONObject(0).let {
            val customerNo: String = it.getString("MusteriNo")
            val accountNo: String = it.getString("HesapNo")
            // Only the exact string "TRUE" enables it, so "true" or "True" yields false.
            val automaticRepoEnable: Boolean = it.getString("OtomatikRepoYapilsin") == "TRUE"
            val receiptPreference: Int = it.getInt("EkstreGonderimTercihi")
            CustomerSettingsApi.GetCustomerSettingsData(customerNo, accountNo, automaticRepoEnable, receiptPreference)
        }
    }

}
