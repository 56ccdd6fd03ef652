/*
 * Shows one research news item: it reads a NewsReportItem from the launching intent, builds a
 * ResearchDetailPresenter for it and renders whatever the presenter sends back through
 * ResearchDetailView. The presenter either passes a source URL to openUrl, or fills in the title
 * and date and later supplies HTML to loadHtml, which the activity themes and loads into the
 * WebView. Links the user taps inside the page are handed to other apps instead of opening in
 * place. Callers start it through createIntent, so the item sits under the extra key that newsItem
 * reads.
 */
package com.mirovel.android.tebyatirim.modules.research.newsdetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources2.MirovelCore
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setGone
import app.ui.helpers.setDefaultSettings
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import org.parceler.Parcels
import theme.TextView

class NewsDetailActivity : BaseActivity(), ResearchDetailView {

    private val toolbar: TebToolbar by bindView(R.id.activityNewsDetail_toolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityNewsDetail_stateLayout)
    private val textViewTitle: TextView by bindView(R.id.activityNewsDetail_textView_title)
    private val textViewDate: TextView by bindView(R.id.activityNewsDetail_textView_date)
    private val webView: WebView by bindView(R.id.activityNewsDetail_webView)
    /**
     * Read lazily from the extra that createIntent writes, so both sides must use the same
     * "EXTRAS_NEWS" key and the Parceler wrap and unwrap pair.
     */
    private val newsItem by lazy {
        Parcels.unwrap<NewsReportItem>(intent?.extras?.getParcelable<Parcelable>("EXTRAS_NEWS"))
    }

    /**
     * Built on first access, which happens in onCreate through display(), so the view, the
     * component and the news item must all be ready by then.
     */
    private val presenter: ResearchDetailPresenter by lazy {
        ResearchDetailFactory.builder()
                .withView(this)
                .convert(ServiceLocator.component)
                .withNewsItem(newsItem)
                .source
                .get()
    }

    override fun showToolbarTitle(toolBarTitle: String) {
        toolbar.setToolbarTitle(toolBarTitle)
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showContent() {
        stateLayout.showContent()
    }

    override fun showTitleAndDate(title: String, date: String) {
        textViewDate.setVisible()
        textViewTitle.setVisible()
        textViewTitle.text = title
        textViewDate.text = date
    }

    override fun hideTitleAndDate() {
        textViewDate.setGone()
        textViewTitle.setGone()
    }

    /**
     * Swaps the "mirovel_custom.css" reference for the dark or light stylesheet under the
     * configured cdnURL. A null html stays null.
     */
    override fun loadHtml(html: String?) {
        // Stays null when html is null, and the WebView then loads an empty document rather than
        // skipping the load.
        var modHtml: String? = null

        if (ThemeManager.isDark()) {
            html?.let {
                modHtml = html.replace("mirovel_custom.css", MirovelCore.settings().getURL("cdnURL") + "css/styleDark.css")
            }
        } else {
            html?.let {
                modHtml = html.replace("mirovel_custom.css", MirovelCore.settings().getURL("cdnURL") + "css/styleWhite.css")
            }
        }

        webView.loadDataWithBaseURL(null, modHtml ?: "", "text/html", "UTF-8", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)

        // This first use of the lazy presenter builds it and runs its first view calls, which may
        // call openUrl right away.
        presenter.display()

        webView.setDefaultSettings()
        webView.setWebViewClient(NewsWebViewClient())

        toolbar.setLeftIconToBack()

    }

    override fun openUrl(url: String) {
        webView.loadUrl(url)
    }

    private class NewsWebViewClient : WebViewClient() {
        /**
         * Returning true keeps the WebView on its current page, while returning false lets it load
         * the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var handled = false


            // Web and mail links go to whatever app handles ACTION_VIEW, and any other scheme
            // falls through with handled false and loads inside the WebView.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("mailto:")) {

                val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(url))

                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                // If no app can open the link the exception is dropped, but the link still counts
                // as handled, so the page stays where it is and nothing opens.
                handled = true
            }


            return handled
        }

    }

    companion object {

        /**
         * Builds the intent shape that newsItem expects: the item wrapped with Parceler under
         * "EXTRAS_NEWS".
         */
        fun createIntent(context: Context, newsReportItem: NewsReportItem): Intent {
            return Intent(context, NewsDetailActivity::class.java).apply {
                putExtra("EXTRAS_NEWS", Parcels.wrap(NewsReportItem::class.java, newsReportItem))
            }
        }
    }
}
