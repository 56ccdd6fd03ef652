/*
 * Loads research reports from the signed "GetReportList" service and keeps them in one in-memory
 * list that both fetch methods merge into. Each JSON report becomes a ReportEntity, then a
 * NewsReportItem with a category icon and a relative date, and the merged list holds unique ids,
 * newest first. fetchNewsPage also keeps paging state in firstPageLoaded and hasNextPage, and
 * fetchReports leaves that state alone. clearNewsItems empties the list but keeps both flags. Both
 * fetch methods return the live cache, so a later fetch or clear changes a list a caller already
 * holds.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import app.resources2.symbol.SymbolProperty
import app.storage.formatTimeAgo
import app.storage.isConfigEnabled
import app.ui.helpers.optList
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsItemType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.Detail
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportEntity
import com.mirovel.android.tebyatirim.modules.research.reports.model.SubContent
import io.reactivex.Single

/**
 * tebRequestHandler sends the signed requests, symbolProperty turns an instrument code into a
 * symbol (or null), and tebUser supplies the default userId value and the logged-in check.
 */
class ReportListRepository(
    private val tebRequestHandler: TebRequestClient,
    private val symbolProperty: SymbolProperty,
    private val tebUser: SessionState
) {
    /**
     * Only fetchNewsPage sets this to true, the first time a result arrives while the user is
     * logged in. Nothing in this class sets it back to false.
     */
    private var firstPageLoaded: Boolean = false
    /**
     * Shared by fetchReports and fetchNewsPage. Each merge rebuilds it so ids are unique and items
     * are sorted by report date, newest first.
     */
    private val newsItems = mutableListOf<NewsReportItem>()
    /**
     * A fetch without afterId sets this back to true, and clearNewsItems leaves it
     * alone.
     */
    private var hasNextPage = true

    /**
     * Maps each report like fetchNewsPage does, but it reads the instrument only from the
     * top-level Enstruman field. It merges the result into newsItems without reading or changing
     * the paging flags.
     */
    fun fetchReports(
        reportId: String
    ): Single<List<NewsReportItem>> {

        return tebRequestHandler.sendSignedRequest(
            serviceName = "GetReportList",
            params = mapOf(
                "reportId" to reportId,
                "userId" to tebUser.password
            )
        ) { json ->
            json.optList("Reports") { report ->
                val dateLong: Long = report.optLong("Date")
                // Title falls back to an empty string when the field is missing.
                val title: String = report.optString("Title", "")
                val categoryName: String = report.optString("Category")
                val categoryId: Int = report.optInt("CategoryId")
                val categorySymbol: String = report.optString("CategorySymbol")
                val id: String = report.optString("Id")
                val symbolCode: String = report.optString("Enstruman")

                // pdf and longDesciption are always empty here. symbol stays null when findSymbol
                // has no match for the code.
                ReportEntity(
                    analysistId = report.optInt("AnalysistId"),
                    buyAndSell = report.optBoolean("BuyAndSell"),
                    category = categoryName,
                    categoryId = categoryId,
                    categorySymbol = categorySymbol,
                    date = dateLong,
                    details = report.optList("Details") { d ->
                        Detail(
                            key = d.optString("Key"),
                            text = d.optString("Text"),
                            value = d.optString("Value")
                        )
                    },
                    direction = report.optInt("Direction"),
                    enstruman = symbolCode,
                    exReportId = report.optString("ExReportId"),
                    id = id,
                    important = report.optInt("Important"),
                    likeCount = report.optInt("LikeCount"),
                    subContents = report.optList("SubContents") { sub ->
                        SubContent(
                            details = sub.optList("Details") { d ->
                                Detail(
                                    key = d.optString("Key"),
                                    text = d.optString("Text"),
                                    value = d.optString("Value")
                                )
                            }
                        )
                    },
                    takeProfit = report.optBoolean("TakeProfit"),
                    title = title,
                    pdf = "",
                    longDesciption = "",
                    symbol = symbolProperty.findSymbol(symbolCode)
                )
            }
        }.map { reports ->
            reports.map { report ->
                val newsType = NewsItemType.NEWS
                // The report Title goes to itemTitle, while the NewsReportItem title field gets
                // the text of the first "LongText" detail, or "" when there is none.
                val messageTitle = report.title
                val messageDetail =
                    report.details.filter { it.key == "LongText" }.firstOrNull()?.text ?: ""
                // This is empty when findSymbol finds no match for the code.
                val symbolDisplay = report.symbol?.displayCode
                // The date is treated as seconds and multiplied into milliseconds for
                // formatTimeAgo, so 1700000000 becomes 1700000000000.
                val date = report.date * 1000
                // isShowDetail is true whenever the report has at least one Details entry,
                // whatever their keys.
                val isNew = report.details.isNotEmpty()
                NewsReportItem(
                    news3Entity = null,
                    title = messageDetail,
                    reportEntity = report,
                    itemType = newsType,
                    itemTitle = messageTitle,
                    code = symbolDisplay,
                    itemImage = getCategoryIconRes(report.category),
                    displayDate = formatTimeAgo(date),
                    isShowDetail = isNew
                )
            }
        }.map { newNewsItems ->
            // Merge with the cached items, drop duplicate reports and keep the newest first
            val allItems = newNewsItems + newsItems
            // allItems is a new list that already holds the old cached items, so the cache must be
            // cleared before refilling it. Otherwise every old item would appear twice.
            newsItems.clear()
            // Here the new items come first, so for a duplicate id the new copy wins over
            // the cached one. Reports without an Id share the same id and collapse into a single
            // item. The sort is stable, so equal dates keep their merged order.
            newsItems.addAll(allItems
                .distinctBy { it.reportEntity?.id }
                .sortedByDescending { it.reportEntity?.date ?: 0 })
            // This is the mutable cache itself, not a copy.
            newsItems
        }
    }

    /**
     * Parameters left at their defaults are still sent, as empty strings. The result pairs the
     * updated hasNextPage flag with the merged cache.
     */
    fun fetchNewsPage(
        userId: String = tebUser.password,
        categoryId: String = "",
        afterId: String = "",
        beforeId: String = "",
        source: ReportsListSource? = null,
        legacy: String = "",
        symbol: String = ""
    ): Single<Pair<Boolean, List<NewsReportItem>>> {
        return tebRequestHandler.sendSignedRequest(
            serviceName = "GetReportList",
            params = mapOf(
                "userId" to userId,
                "categoryId" to categoryId,
                "beforeId" to beforeId,
                "afterId" to afterId,
                "legacy" to legacy,
                "symbol" to symbol,
                "noDetail" to if (isConfigEnabled()) "False" else "True",
                "mobilePlaceholderValue" to when (source) {
                    // A null source, or any other value, sends an empty mobilePlaceholderValue.
                    ReportsListSource.HOME -> "1"
                    ReportsListSource.REPORTS -> "2"
                    else -> ""
                }
            )
        ) { json ->
            json.optList("Reports") { report ->
                val marketSymbol: String = report.optString("Enstruman")

                // Only the first SubContents entry is parsed here, so its Details can supply an
                // instrument code when the report has none of its own.
                val firstOrNull = report.optList("SubContents") { sub ->
                    SubContent(
                        details = sub.optList("Details") { d ->
                            Detail(
                                key = d.optString("Key"),
                                text = d.optString("Text"),
                                value = d.optString("Value")
                            )
                        }
                    )
                }.firstOrNull()

                // This is the text of the first detail keyed "Enstruman" in the first sub content,
                // or "" when there is none.
                val detail = firstOrNull?.details?.filter { it.key == "Enstruman" }
                    ?.firstOrNull()?.text ?: ""

                // This parses the same first SubContents entry again, this time to look for the
                // "Enstruman1" key.
                val firstOrNull2 = report.optList("SubContents") { sub ->
                    SubContent(
                        details = sub.optList("Details") { d ->
                            Detail(
                                key = d.optString("Key"),
                                text = d.optString("Text"),
                                value = d.optString("Value")
                            )
                        }
                    )
                }.firstOrNull()

                // This is the last fallback for the instrument code, and it may also be "".
                val detailMarketSymbol1 = firstOrNull2?.details?.filter { it.key == "Enstruman1" }
                    ?.firstOrNull()?.text ?: ""
                // Example of the fallback below: Enstruman "" with a sub content detail Enstruman
                // "ABC" gives "ABC". If both are empty, the Enstruman1 text is used, even when
                // that is "".
                val dateLong: Long = report.optLong("Date")
                val title: String = report.optString("Title", "")
                val categoryName: String = report.optString("Category")
                val categoryId: Int = report.optInt("CategoryId")
                val categorySymbol: String = report.optString("CategorySymbol")
                val id: String = report.optString("Id")
                // The report's own instrument wins, then the sub content instruments
                val symbolCode: String =
                    if (marketSymbol.isNotEmpty()) marketSymbol else if (detail.isNotEmpty()) detail else detailMarketSymbol1

                // The fallback code is stored as enstruman and also used for the symbol lookup.
                val symbolCode1: String = symbolCode

                ReportEntity(
                    analysistId = report.optInt("AnalysistId"),
                    buyAndSell = report.optBoolean("BuyAndSell"),
                    category = categoryName,
                    categoryId = categoryId,
                    categorySymbol = categorySymbol,
                    date = dateLong,
                    details = report.optList("Details") { d ->
                        Detail(
                            key = d.optString("Key"),
                            text = d.optString("Text"),
                            value = d.optString("Value")
                        )
                    },
                    direction = report.optInt("Direction"),
                    enstruman = symbolCode1,
                    exReportId = report.optString("ExReportId"),
                    id = id,
                    important = report.optInt("Important"),
                    likeCount = report.optInt("LikeCount"),
                    subContents = report.optList("SubContents") { sub ->
                        SubContent(
                            details = sub.optList("Details") { d ->
                                Detail(
                                    key = d.optString("Key"),
                                    text = d.optString("Text"),
                                    value = d.optString("Value")
                                )
                            }
                        )
                    },
                    takeProfit = report.optBoolean("TakeProfit"),
                    title = title,
                    pdf = "",
                    longDesciption = "",
                    symbol = symbolProperty.findSymbol(symbolCode)
                )
            }
        }.map { reports ->
            reports.map { report ->
                val newsType = NewsItemType.NEWS
                val messageTitle = report.title
                val messageDetail =
                    report.details.filter { it.key == "LongText" }.firstOrNull()?.text ?: ""
                val symbolDisplay = report.symbol?.displayCode
                val icon = getCategoryIconRes(report.category)
                val date = formatTimeAgo(report.date * 1000)
                val isNew = report.details.isNotEmpty()
                NewsReportItem(
                    news3Entity = null,
                    title = messageDetail,
                    reportEntity = report,
                    itemType = newsType,
                    itemTitle = messageTitle,
                    code = symbolDisplay,
                    itemImage = icon,
                    displayDate = date,
                    isShowDetail = isNew
                )
            }
        }.map { newNewsItems ->
            if (!firstPageLoaded && tebUser.isLoggedIn) {
                newsItems.clear()
                firstPageLoaded = true
            }
            // This size is taken after that possible clear, so the afterId check below compares
            // against the cache this page was merged into.
            val prevItemsSize = newsItems.size
            val allItems = newNewsItems + newsItems
            newsItems.clear()

            newsItems.addAll(allItems
                .distinctBy { it.reportEntity?.id }
                .sortedByDescending { it.reportEntity?.date ?: 0 })

            // Paging forward without any new item means the list is exhausted
            if (afterId.isNotEmpty()) {
                // Example: the cache holds 20 items and an afterId page returns 20 ids it already
                // has, so the size stays 20 and hasNextPage becomes false. If the page added 5 new
                // items, the size would be 25 and the flag would keep its previous value.
                if (prevItemsSize == newsItems.size) {
                    hasNextPage = false
                }
            } else {
                hasNextPage = true
            }

            // An empty cache reports no next page, even when the request had no afterId.
            if (newsItems.size == 0) {
                hasNextPage = false
            }
            // The second value is the live newsItems list.
            hasNextPage to newsItems
        }
    }

    /**
     * This only empties the cache. The next fetchNewsPage without afterId sets hasNextPage back to
     * true, and the first-page clear does not run again once firstPageLoaded is set.
     */
    fun clearNewsItems() {
        newsItems.clear()
    }

    /**
     * The category name is trimmed and must then match a case exactly. Any other name, including
     * an empty one, gets the icon_daily_report drawable.
     */
    fun getCategoryIconRes(categoryName: String): Int {
        return when (categoryName.trim()) {
            "Ara\u015ft\u0131rma Model Portf\u00f6y" ->
                R.drawable.icon_model_portfoy

            "\u00c7eyreksel Bilan\u00e7o Analizi" ->
                R.drawable.icon_quarter_report

            "\u00c7eyreksel Bilan\u00e7o Beklenti Analizi" ->
                R.drawable.icon_quarter_expectation

            "G\u00fcnl\u00fck B\u00fclten" ->
                R.drawable.icon_daily_report

            "K\u0131sa Vadeli Al-Sat \u00d6nerisi" ->
                R.drawable.icon_kisa_vadeli

            "En Az Tercih Edilenler Listesi" ->
                R.drawable.icon_not_recomended_report

            "Piyasa G\u00fcncelleme" ->
                R.drawable.icon_market_refresh_report

            "\u015eirket Raporu" ->
                R.drawable.icon_company_report

            "Sekt\u00f6r Raporu" ->
                R.drawable.icon_sector_report

            "\u0130kili \u0130\u015flem \u00d6nerisi" ->
                R.drawable.icon_ikili_islem

            else ->
                R.drawable.icon_daily_report
        }
    }

}
