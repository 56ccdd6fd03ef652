/*
 * Decides how one news item is shown and drives the screen through ResearchDetailView. Items
 * titled "KAP Haberleri" that carry a source reference open that URL directly. All other items
 * show their title and date, then fetch the body through ContentHelper, whose callbacks return
 * here to push the formatted HTML or to end the loading state.
 */
package com.mirovel.android.tebyatirim.modules.research.newsdetail

import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.portal.news.content.ContentHelper
import app.resources2.portal.news.content.ContentListener
import app.resources2.logging.Logger
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

class ResearchDetailPresenter(private val viewable: ResearchDetailView,
                              private val newsReportItem: NewsReportItem) : ContentListener {

    /**
     * Created with this presenter as its listener, so onContentLoaded and onError arrive here once
     * start() runs.
     */
    private val contentHelper: ContentHelper = ContentHelper.create(this, newsReportItem.news3Entity)

    fun display() {

        viewable.showToolbarTitle(newsReportItem.itemTitle)

        // check if has sourceReference
        val news3Entity = newsReportItem.news3Entity
        if (newsReportItem.itemTitle == "KAP Haberleri" && news3Entity != null && news3Entity.sourceReference.isNotEmpty()) {

            // no title and date
            viewable.hideTitleAndDate()

            // open web content
            viewable.openUrl(news3Entity.sourceReference)

        } else {

            // load the data
            viewable.showTitleAndDate(newsReportItem.title, news3Entity?.getDateFormatted("DD.MM.YYYY - hh:mm:ss") ?: "")

            // Loading shows before the fetch starts, and the showContent call in either callback
            // ends it.
            viewable.showLoading()

            // get the formatted content
            contentHelper.load(newsReportItem.news3Entity)
            contentHelper.start()
        }

    }

    /**
     * Runs even when error is set, and the formatted content, possibly null, still goes to
     * loadHtml.
     */
    override fun onContentLoaded(error: ErrorResponse?, content: String?) {
        viewable.loadHtml(contentHelper.format(content))
        viewable.showContent()
    }

    override fun onNewsEvent(event: NewsEvent?) {
        Logger.log("")
    }

    /**
     * Only leaves the loading state and loads no HTML, so the WebView keeps what it had.
     */
    override fun onError(error: ErrorResponse?) {
        viewable.showContent()
    }
}
