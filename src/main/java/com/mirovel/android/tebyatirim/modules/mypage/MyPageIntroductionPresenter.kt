/*
 * Loads the latest entry of one report category with a signed GetReportList request. It parses the
 * first report into a MyPageIntroductionItem and shows it on the introduction row only when that
 * report is dated today in Istanbul time and the user has not dismissed it. load needs a logged-in
 * session. The loading flag keeps only one request in flight at a time. cachedData keeps the last
 * parsed item, so that ignoreIntroduction can store its date as dismissed, and so that a later
 * failed load does not blank a row that already has a result.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import app.resources2.common.date.FDate

import app.storage.PreferenceStore
import app.storage.TIMEZONE_ISTANBUL
import app.ui.helpers.optList
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single
import org.json.JSONObject

class MyPageIntroductionPresenter(
    private val viewable: MyPageIntroductionRowView,
    private val tebRequestHandler: TebRequestClient,
    private val tebUser: SessionState,
    private val persistentData: PreferenceStore
) {

    /**
     * Reads only the first entry of "Reports"; a missing array, report or detail key falls back to
     * the defaults given in the constructor call below.
     */
    private object ReportParser : Function1<JSONObject, MyPageIntroductionItem> {
        override fun invoke(json: JSONObject): MyPageIntroductionItem {
            val date = json.optJSONArray("Reports")?.optJSONObject(0)?.let {
                // The server's Date is in seconds, so it is scaled to milliseconds: 60 becomes
                // 60000.
                FDate.fromTimeStamp(it.optLong("Date") * 1000)
            }
            var explanation: String? = null
            var weather: Weather? = null
            // Scans every entry of Details; if a key appears twice, the later entry wins.
            json.optJSONArray("Reports")?.optJSONObject(0)?.optList("Details") {
                if (it.optString("Key") == "Explanation") {
                    explanation = it.optString("Text")
                }
                if (it.optString("Key") == "Weather") {
                    // A Weather value outside these four leaves weather null, which ends up as
                    // SUNNY.
                    when (it.optInt("Value")) {
                        975 -> weather = Weather.SUNNY
                        976 -> weather = Weather.RAINY
                        977 -> weather = Weather.CLOUDY
                        979 -> weather = Weather.STORMY
                    }
                }
            }
            // A report without a date gets FDate.INIT_DATE, which fails the same-day check in
            // load, so the row shows as empty.
            return MyPageIntroductionItem(date ?: FDate.INIT_DATE, "Merhaba", explanation
                    ?: "", weather ?: Weather.SUNNY)

        }
    }

    /**
     * The last successful result; it stays null until one load succeeds.
     */
    private var cachedData: MyPageIntroductionItem? = null
    /**
     * Guards against overlapping requests; both the success and the error callback reset it.
     */
    private var loading: Boolean = false


    /**
     * Asks for three reports of category 970, although ReportParser reads only the first one.
     */
    private fun fetchReportList(): Single<MyPageIntroductionItem> {
        return tebRequestHandler.sendSignedRequest(
            "GetReportList", mapOf(
                "userId" to "",
                "categoryId" to "970",
                "analysistId" to "",
                "important" to "",
                "beforeId" to "",
                "afterId" to "",
                "pageSize" to 3,
                "enstruman" to "",
                "mobilePlaceholderValue" to ""
            ), parser = ReportParser::invoke
        )
    }

    @SuppressLint("CheckResult")
    fun load() {
        // Without a session the row asks for login and sends no request.
        if (!tebUser.isLoggedIn) {
            viewable.showLoginRequired()
            return
        }

        // A load called while another is still running is dropped, not queued.
        if (loading) return
        loading = true
        fetchReportList().subscribeDefaultThread()
                .subscribe({
                    loading = false
                    // It is cached before the visibility check, so a dismissed or stale report can
                    // still be ignored again.
                    cachedData = it
                    // Only today's introduction is shown, and only if the user has not dismissed it
                    if (it.date != FDate.fromTimeStamp(persistentData.getLong(MY_PAGE_IGNORED_INTRODUCTION_ID, 0L, userKey = tebUser.password))
                            && it.date.day() == FDate.now(TIMEZONE_ISTANBUL).day()) {
                        viewable.showReport(it.title, it.content, it.type)
                    } else {
                        viewable.showEmptyReport()
                    }
                }, {
                    loading = false
                    // On failure the row is emptied only when nothing has loaded yet; an earlier
                    // report stays on screen.
                    if (cachedData == null) {
                        viewable.showEmptyReport()
                    }
                })
    }

    /**
     * Stores the cached report's date so that load hides that report from then on, and empties the
     * row. With no cached item, nothing is stored and the row is only emptied.
     */
    fun ignoreIntroduction() {
        cachedData?.date?.let {
            persistentData.edit {
                putLong(MY_PAGE_IGNORED_INTRODUCTION_ID, it.toMillis(), userKey = tebUser.password)
            }
        }
        viewable.showEmptyReport()

    }

    companion object {
        private const val MY_PAGE_IGNORED_INTRODUCTION_ID = "MY_PAGE_IGNORED_INTRODUCTION_ID"
    }
}
