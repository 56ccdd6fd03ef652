/*
 * Fetches the push-notification list for an account and device token through the request client,
 * and turns the JSON reply into Notification objects. The conversion runs inside the parser lambda
 * passed to sendJsonRequest, so its result or exception becomes the Single's outcome.
 */
package com.mirovel.android.tebyatirim.modules.notification

import app.resources2.common.date.FDate
import app.ui.helpers.map
import app.ui.helpers.optDate
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import org.json.JSONArray

class NotificationRepository(private val requestHandler: TebRequestClient) {

    fun fetchNotificationList(accountNo: String, FirebaseToken: String?): Single<List<Notification>> {
        return requestHandler.sendJsonRequest(serviceName = "PushNotificationList",
                params = mutableMapOf("KullaniciAdi" to accountNo, "CihazToken" to FirebaseToken)) { json ->

            when {
                // When the "dataset" key is present, its value is turned into a JSONArray via its
                // string form. When it is missing, ContentEmptyException is thrown from inside the
                // lambda.
                json.containsKey("dataset") -> JSONArray(json["dataset"].toString()).map {
                    val content: String = it.optString("Icerik")
                    val name: String = it.optString("TagAdi")
                    // optInt yields 0 and optString yields an empty string when a field is
                    // missing.
                    val reportID: Int = it.optInt("raporID")
                    val tagContent: String = it.optString("TagIcerik")
                    // A missing or unreadable send time falls back to FDate.INIT_DATE.
                    val sendDate: FDate = (it.optDate("GonderilmeZamani")
                            ?: FDate.INIT_DATE)
                    return@map Notification(content, name, reportID, tagContent, sendDate)
                }
                else -> throw ContentEmptyException()
            }
        }
    }
}
