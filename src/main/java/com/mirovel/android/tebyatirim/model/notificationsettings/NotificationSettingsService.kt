/*
 * Reads and writes a customer's notification settings through two remote operations, GetTebMirovel
 * for reading and SetTebMirovel for every write, all sent through the shared TebRequestClient and
 * returned as RxJava Singles. Reads turn the d object of the response into NotificationSettings,
 * with one NotificationPreferences per category section plus stock and analyst lists. Writes build
 * a ForexData JSON body from model objects, and their parsers ignore the response, so each save
 * just completes with Unit or fails. saveNotificationPreference changes the preference objects
 * inside the NotificationSettings it is given before sending, so the caller's copy carries the new
 * value afterwards.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import android.os.Build
import app.ui.helpers.optList
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * The request client is the only state held.
 */
class NotificationSettingsService(private val tebRequestHandler: TebRequestClient) {

  /**
   * Sends the whole stock list under userPreDefinedStocks with no filter key; an empty list sends
   * an empty array.
   */
  fun saveStocks(predefinedStocks: List<Stock>, customerNo: String): Single<Unit> {
    val requestBody = buildPredefinedStocksJson(predefinedStocks)
    return tebRequestHandler.sendJsonBodyRequest(
        "SetTebMirovel",
        mapOf("userCode" to customerNo, "ForexData" to requestBody),
        parser = EmptyStocksResponseHandler::handleResponse)
  }

  fun fetchNotificationSettings(
      customerNo: String,
      filter: SettingsSection = SettingsSection.NOTIFICATION,
      installationId: String? = null,
      multiROLevel: Boolean = false
  ): Single<NotificationSettings> {
    // The parser lambda does all the mapping; getJSONObject throws JSONException when d is
    // missing, while every section read below is optional.
    return tebRequestHandler.sendJsonBodyRequest(
        "GetTebMirovel",
        mapOf("userCode" to customerNo, "filter" to filter.code),
        atOperation = multiROLevel) { response ->
      val data = response.getJSONObject("d")
      // Each optJSONObject returns null for an absent section, and the parse functions pass that
      // null through, so a missing section becomes a null field in NotificationSettings rather
      // than an error.
      val deviceInfoData = data.optJSONObject("DeviceAndApplicationSettings")
      val transactionCompletedData = data.optJSONObject("TransactionCompletedNotification")
      val priceInfoData = data.optJSONObject("PriceInformationForPorfolio")
      val profitLostData = data.optJSONObject("TotalProfitLostInformation")
      val sessionData = data.optJSONObject("SessionOpenCloseInformation")
      val notificationData = data.optJSONObject("Notifications")
      val campaignsData = data.optJSONObject("Campaigns")
      val reportsData = data.optJSONObject("Reports")
      val marketsData = data.optJSONObject("Markets")
      val recommendationsData = data.optJSONObject("Recommendations")
      val investmentPortfolioData = data.optJSONObject("TebInvestmentPortfolio")

      // Device settings use their own key names and plain optBoolean, so any absent flag reads as
      // false, never null.
      val deviceAndApplicationSettings = parseDeviceSettings(deviceInfoData)
      val transactionCompletedNotification = parseCategoryPreferences(transactionCompletedData, NotificationCategory.TRANSACTION_COMPLETED_NOTIFICATION)
      val priceInformationForPortfolio = parseCategoryPreferences(priceInfoData, NotificationCategory.PRICE_INFORMATION_FOR_PORTFOLIO)
      val totalProfitLostInformation = parseCategoryPreferences(profitLostData, NotificationCategory.TOTAL_PROFIT_LOST_INFORMATION)
      val sessionOpenCloseInformation = parseCategoryPreferences(sessionData, NotificationCategory.SESSION_OPEN_CLOSE_INFORMATION)
      val notification = parseCategoryPreferences(notificationData, NotificationCategory.NOTIFICATION)
      val campaigns = parseCategoryPreferences(campaignsData, NotificationCategory.CAMPAIGNS)
      val reports = parseCategoryPreferences(reportsData, NotificationCategory.REPORTS)
      val markets = parseCategoryPreferences(marketsData, NotificationCategory.MARKETS)
      val recommendations = parseCategoryPreferences(recommendationsData, NotificationCategory.RECOMMENDATIONS)
      val tebInvestmentPortfolio = parseCategoryPreferences(investmentPortfolioData, NotificationCategory.TEB_INVESTMENT_PORTFOLIO)

      // Each list is mapped element by element through StockMapper or AnalystMapper by the optList
      // helper.
      val predefinedStock = data.parseStocks("stocks")
      val predefinedAnalysist = data.parseAnalysts("analysts")
      val userPredefinedAnalysist = data.parseAnalysts("userPreDefinedAnalysts")
      val userPredefinedStocks = data.parseStocks("userPreDefinedStocks")

      // The constructor takes the lists in the order stocks, analysts, user stocks, user analysts,
      // which differs from the order they are read above.
      NotificationSettings(
          deviceAndApplicationSettings,
          transactionCompletedNotification,
          priceInformationForPortfolio,
          totalProfitLostInformation,
          sessionOpenCloseInformation,
          notification,
          campaigns,
          reports,
          markets,
          recommendations,
          tebInvestmentPortfolio,
          predefinedStock,
          predefinedAnalysist,
          userPredefinedStocks,
          userPredefinedAnalysist
      )
    }
  }

  /**
   * Writes each Stock with the same five keys StockMapper reads, keeping list order, so a fetched
   * list can be sent back as is.
   */
  private fun buildPredefinedStocksJson(stocks: List<Stock>): JSONObject {
    return JSONObject().put("userPreDefinedStocks", JSONArray().apply {
      stocks.forEach { stock ->
        put(JSONObject().apply {
          put("Code", stock.code)
          put("CrmGuid", stock.crmGuid)
          put("Id", stock.id)
          put("SectorId", stock.sectorId)
          put("SectorName", stock.sectorName)
        })
      }
    })
  }

  /**
   * Reads the same four keys that toPreferenceJson writes for this section.
   */
  private fun parseDeviceSettings(json: JSONObject?): NotificationPreferences? {
    return json?.let {
      NotificationPreferences(
          notificationCategory = NotificationCategory.DEVICE_AND_APPLICATION_SETTINGS,
          emailEnabled = it.optBoolean("EnableEmail"),
          smsEnabled = it.optBoolean("EnableSMS"),
          mobilePushEnabled = it.optBoolean("MobileDevicePushSettings"),
          webNotificationEnabled = it.optBoolean("WebClientNotifications"),
          displayName = it.optString("UIName")
      )
    }
  }

  /**
   * An absent key gives optString an empty string rather than "null", so that channel reads as
   * false; only a value rendered as "null" stays unset. Example: {"Mail": true, "SMS": "null"}
   * yields email true, SMS null, and push and web false.
   */
  private fun parseCategoryPreferences(json: JSONObject?, category: NotificationCategory): NotificationPreferences? {
    return json?.let {
      // A channel sent as the text "null" stays unset
      NotificationPreferences(
          notificationCategory = category,
          emailEnabled = if (it.optString("Mail") != "null") it.optBoolean("Mail") else null,
          mobilePushEnabled = if (it.optString("MobilePush") != "null") it.optBoolean("MobilePush") else null,
          webNotificationEnabled = if (it.optString("WebNotification") != "null") it.optBoolean("WebNotification") else null,
          smsEnabled = if (it.optString("SMS") != "null") it.optBoolean("SMS") else null,
          displayName = it.optString("UIName")
      )
    }
  }

  private fun JSONObject.parseStocks(key: String): List<Stock> {
    return optList(key, StockMapper::map)
  }

  private fun JSONObject.parseAnalysts(key: String): List<Analysist> {
    return optList(key, AnalystMapper::map)
  }

  /**
   * Sends a single category holding only the listed channels, so channels not in the list are left
   * out of the body. A channel listed twice keeps its last value: [(SMS, true), (SMS, false)]
   * sends "SMS": false.
   */
  fun saveNotificationTypes(
      notificationCategory: NotificationCategory,
      notificationPreferences: List<Pair<NotificationChannel, Boolean>>,
      customerNo: String
  ): Single<Unit> {
    val settings = buildCategoryJson(notificationCategory, notificationPreferences)
    return tebRequestHandler.sendJsonBodyRequest(
        "SetTebMirovel",
        mapOf("userCode" to customerNo, "filter" to 1, "ForexData" to settings),
        parser = EmptyCategoryResponseHandler::handleResponse)
  }

  /**
   * Unlike saveNotificationTypes, this sends every non-null category of notificationSettings plus
   * the device settings, each with the one channel set to isEnabled.
   */
  fun saveNotificationPreference(
      notificationSettings: NotificationSettings,
      notificationType: NotificationChannel,
      isEnabled: Boolean,
      customerNo: String
  ): Single<Unit> {
    // Building the body writes isEnabled into the preference objects of notificationSettings in
    // place.
    val settings = buildSettingsJson(notificationType, isEnabled, notificationSettings)
    return tebRequestHandler.sendJsonBodyRequest(
        "SetTebMirovel",
        mapOf("userCode" to customerNo, "filter" to 1, "ForexData" to settings),
        parser = EmptySettingsResponseHandler::handleResponse)
  }

  /**
   * Sends the whole analyst list under userPreDefinedAnalysts with the two keys AnalystMapper
   * reads, and no filter.
   */
  fun saveAnalysists(
      predefinedAnalysists: List<Analysist>,
      customerNo: String
  ): Single<Unit> {
    val requestBody = buildAnalystsJson(predefinedAnalysists)
    return tebRequestHandler.sendJsonBodyRequest(
        "SetTebMirovel",
        mapOf("userCode" to customerNo, "ForexData" to requestBody),
        parser = EmptyAnalystsResponseHandler::handleResponse)
  }

  /**
   * Uses filter 0 and a DeviceInfo array of one entry built from the current device and the given
   * token.
   */
  fun registerDevice(customerNo: String, token: String): Single<Unit> {
    val deviceInfo = buildDeviceInfoJson(token)
    return tebRequestHandler.sendJsonBodyRequest(
        "SetTebMirovel",
        mapOf(
            "filter" to 0,
            "userCode" to customerNo,
            "ForexData" to deviceInfo),
        parser = EmptyTokenResponseHandler::handleResponse)
  }

  /**
   * deviceSource 1 and deviceType 6 equal the Source and DeviceType values registerDevice writes;
   * DeviceInfoMapper keeps only the first returned entry.
   */
  fun fetchDeviceInfo(customerNo: String, multiROLevel: Boolean): Single<NotificationDeviceInfo> {
    return tebRequestHandler.sendJsonBodyRequest(
        "GetTebMirovel",
        mapOf(
            "userCode" to customerNo,
            "filter" to SettingsSection.DEVICE_INFO.code,
            "deviceSource" to 1,
            "deviceType" to 6),
        atOperation = multiROLevel,
        parser = DeviceInfoMapper::map)
  }

  /**
   * Each non-null category is written under its NotificationCategory.value with the chosen channel
   * overwritten, and null categories are left out. Example: a category with Mail true and SMS
   * false, with channel SMS and isEnabled true, is sent as Mail true and SMS true, plus push and
   * web where those are set.
   */
  private fun buildSettingsJson(
      channel: NotificationChannel,
      isEnabled: Boolean,
      settings: NotificationSettings
  ): JSONObject {
    return JSONObject().apply {
      with(settings) {
        campaigns?.let { put(NotificationCategory.CAMPAIGNS.value, it.toMailPreferenceJson(channel, isEnabled)) }
        transactionCompletedNotification?.let { put(NotificationCategory.TRANSACTION_COMPLETED_NOTIFICATION.value, it.toMailPreferenceJson(channel, isEnabled)) }
        priceInformationForPortfolio?.let { put(NotificationCategory.PRICE_INFORMATION_FOR_PORTFOLIO.value, it.toMailPreferenceJson(channel, isEnabled)) }
        totalProfitLostInformation?.let { put(NotificationCategory.TOTAL_PROFIT_LOST_INFORMATION.value, it.toMailPreferenceJson(channel, isEnabled)) }
        sessionOpenCloseInformation?.let { put(NotificationCategory.SESSION_OPEN_CLOSE_INFORMATION.value, it.toMailPreferenceJson(channel, isEnabled)) }
        notification?.let { put(NotificationCategory.NOTIFICATION.value, it.toMailPreferenceJson(channel, isEnabled)) }
        campaigns?.let { put(NotificationCategory.CAMPAIGNS.value, it.toMailPreferenceJson(channel, isEnabled)) }
        reports?.let { put(NotificationCategory.REPORTS.value, it.toMailPreferenceJson(channel, isEnabled)) }
        recommendations?.let { put(NotificationCategory.RECOMMENDATIONS.value, it.toMailPreferenceJson(channel, isEnabled)) }
        tebInvestmentPortfolio?.let { put(NotificationCategory.TEB_INVESTMENT_PORTFOLIO.value, it.toMailPreferenceJson(channel, isEnabled)) }
        markets?.let { put(NotificationCategory.MARKETS.value, it.toMailPreferenceJson(channel, isEnabled)) }

        // The device section is always written, using toPreferenceJson's key names; when
        // deviceAndApplicationSettings is null the ?. calls skip the update and every put receives
        // null, which org.json treats as removing the key, so an empty object is sent.
        put(NotificationCategory.DEVICE_AND_APPLICATION_SETTINGS.value, deviceAndApplicationSettings.toPreferenceJson(channel, isEnabled))
      }
    }
  }

  /**
   * Sets the flag for channel on the receiver itself, then writes all four flags under the
   * device-settings key names; a flag that is null is dropped by put.
   */
  private fun NotificationPreferences?.toPreferenceJson(channel: NotificationChannel, disableMailPreference: Boolean): JSONObject {
    return JSONObject().apply {
      when (channel) {
        NotificationChannel.MOBILE -> this@toPreferenceJson?.mobilePushEnabled = disableMailPreference
        NotificationChannel.MAIL -> this@toPreferenceJson?.emailEnabled = disableMailPreference
        NotificationChannel.WEB -> this@toPreferenceJson?.webNotificationEnabled = disableMailPreference
        NotificationChannel.SMS -> this@toPreferenceJson?.smsEnabled = disableMailPreference
      }

      put("WebClientNotifications", this@toPreferenceJson?.webNotificationEnabled)
      put("EnableSMS", this@toPreferenceJson?.smsEnabled)
      put("MobileDevicePushSettings", this@toPreferenceJson?.mobilePushEnabled)
      put("EnableEmail", this@toPreferenceJson?.emailEnabled)
    }
  }

  /**
   * Nests the flags under the category's value key, using each channel's jsonKey, which matches
   * the keys parseCategoryPreferences reads.
   */
  private fun buildCategoryJson(category: NotificationCategory, categoryPreferences: List<Pair<NotificationChannel, Boolean>>): JSONObject {
    return JSONObject().put(category.value, JSONObject().apply {
      categoryPreferences.forEach { (key, value) -> put(key.jsonKey, value) }
    })
  }

  /**
   * Same in-place update as toPreferenceJson, but it writes the category key names that
   * parseCategoryPreferences reads, so a channel left null stays out of the object instead of
   * being sent.
   */
  private fun NotificationPreferences?.toMailPreferenceJson(channel: NotificationChannel, disableMailPreference: Boolean): JSONObject {
    return JSONObject().apply {
      when (channel) {
        NotificationChannel.MOBILE -> this@toMailPreferenceJson?.mobilePushEnabled = disableMailPreference
        NotificationChannel.MAIL -> this@toMailPreferenceJson?.emailEnabled = disableMailPreference
        NotificationChannel.WEB -> this@toMailPreferenceJson?.webNotificationEnabled = disableMailPreference
        NotificationChannel.SMS -> this@toMailPreferenceJson?.smsEnabled = disableMailPreference
      }

      put("Mail", this@toMailPreferenceJson?.emailEnabled)
      put("MobilePush", this@toMailPreferenceJson?.mobilePushEnabled)
      put("SMS", this@toMailPreferenceJson?.smsEnabled)
      put("WebNotification", this@toMailPreferenceJson?.webNotificationEnabled)
    }
  }

  /**
   * Keeps list order and writes only Id and Name for each analyst.
   */
  private fun buildAnalystsJson(analysists: List<Analysist>): JSONObject {
    return JSONObject().put("userPreDefinedAnalysts", JSONArray().apply {
      analysists.forEach { analysist ->
        put(JSONObject().apply {
          put("Id", analysist.id)
          put("Name", analysist.name)
        })
      }
    })
  }

  /**
   * The device model joins manufacturer and model with a space, and OperatingSystemVersion is the
   * Android release string; the key names match those DeviceInfoMapper reads.
   */
  private fun buildDeviceInfoJson(token: String): JSONObject {
    val jsonArray =
        JSONArray()
            .put(
                JSONObject().apply {
                  put("Source", 1)
                  put("OperatingSystemVersion", Build.VERSION.RELEASE)
                  put("Token", token)
                  put("DeviceType", 6)
                  put("OperatingSystem", 1)
                  put("DeviceModel", "${Build.MANUFACTURER} ${Build.MODEL}")
                })
    return JSONObject().put("DeviceInfo", jsonArray)
  }
}
