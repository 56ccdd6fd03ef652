/*
 * Wraps two customer-settings service calls, both sending account and customer numbers and asking
 * the request client to add a refreshed token. The read call maps its response through
 * GetCustomerSettingsParser into GetCustomerSettingsData; the write call returns the service
 * message via SetCustomerSettingsMessageParser.
 */
package app.trade.customersettings

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.google.gson.annotations.SerializedName
import io.reactivex.Single

/**
 * Apis for Customer setting.
 */
class CustomerSettingsApi(private val requestHandler: TebRequestClient) {

    /**
     * Parameter keys are the service's own field names and must match it exactly.
     */
    fun getCustomerSettings(accountNo: String, customerNo: String): Single<GetCustomerSettingsData> {
        val parameters = mapOf(
                "HesapNo" to accountNo,
                "MusteriNo" to customerNo)
        return requestHandler.sendJsonRequest(serviceName = "GetCustomerSettings",
                params = parameters, addRefreshedToken = true, parser = GetCustomerSettingsParser)
    }

    /**
     * Only the automatic fund flag, receipt preference and statement type vary; the bulk-statement
     * field is always sent as 1.
     */
    fun setCustomerSettings(accountNo: String, customerNo: String, automaticFon: Boolean, receiptPreferences: Int, statementType: StatementType): Single<String> {
        // The service expects a number, so true becomes 1 and false becomes 0.
        val booleanNumeric = if (automaticFon) 1 else 0
        val parameters = mapOf(
                "HesapNo" to accountNo,
                "MusteriNo" to customerNo,
                "OtoFon" to booleanNumeric,
                "EkstreTercihi" to receiptPreferences,
                "TopluEkstre" to 1,
                "Tip" to statementType)

        return requestHandler.sendJsonRequest(serviceName = "SetCustomerSettings",
                params = parameters, addRefreshedToken = true, parser = SetCustomerSettingsMessageParser)
    }

    /**
     * SerializedName keys mirror the service fields, though GetCustomerSettingsParser builds this
     * class by hand from the same keys.
     */
    data class GetCustomerSettingsData(
            @SerializedName("MusteriNo")
            val customerNo: String,
            @SerializedName("HesapNo")
            val accountNo: String,
            @SerializedName("OtomatikRepoYapilsin")
            val automaticRepoEnable: Boolean,
            @SerializedName("EkstreGonderimTercihi")
            val receiptPreferences: Int
    )

}
