/*
 * Shows one research report: its category as the toolbar title, its title, its sending date, its
 * HTML body in a WebView, an optional PDF link, and buy, sell and symbol shortcuts. The presenter
 * is built on first use from the intent extras and calls back into this activity through the
 * ReportDetailView methods. Its first use is in onCreate, after setContentView, so the layout
 * exists before any callback touches a view. The two companion factories are the intended entry
 * points, and each puts exactly one extra into the intent.
 */
package com.mirovel.android.tebyatirim.modules.research.reportsdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.common.OrderSource
import app.resources2.MirovelCore
import app.storage.bindView
import app.storage.getExtraOptional
import app.storage.isConfigEnabled
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setDefaultSettings
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.startPdfActivity
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import org.parceler.Parcels
import theme.LinearLayout
import theme.TextView

class ReportsDetailActivity : BaseActivity(), ReportDetailView {

    private val stateLayout: StateLayout by bindView(R.id.activityReportshDetail_stateLayout)

    private val tebToolbar: TebToolbar by bindView(R.id.activityReportsDetail_tebToolbar)


    private val reportTitle: TextView by bindView(R.id.activityReportsDetail_textView_title)
    private val reportDateHour: TextView by bindView(R.id.activityReportDetail_textView_date)
    private val webView: WebView by bindView(R.id.activityReportDetail_webView_longDescription)
    private val linearLayoutSymbolSection: LinearLayout by bindView(R.id.activityReportDetail_linearLayout_symbolSection)
    private val reportSymbol: TextView by bindView(R.id.activityReportsDetail_textView_symbol)
    private val reportBuy: TextView by bindView(R.id.activityReportsDetail_textView_buy)
    private val reportSell: TextView by bindView(R.id.activityReportsDetail_textView_sell)

    private val reportPdfLink: TextView by bindView(R.id.activityReportDetail_textView_reportPdfLink)

    /**
     * The builder receives null for a missing extra, so a report item, a report id, or neither may
     * reach the presenter.
     */
    private val presenter: ReportDetailPresenter by lazy {
        val componentBuilder = ReportsDetailFactory
                .builder()
                .convert(ServiceLocator.component)
                .withView(this)

        // Parcels.unwrap reverses the Parcels.wrap done in createIntentFromReport.
        val report = getExtraOptional<Parcelable>("EXTRAS_REPORT")?.let {
            Parcels.unwrap<NewsReportItem>(it)
        }

        componentBuilder
                .withReportItem(report)
                .withReportId(getExtraOptional<String>("EXTRAS_REPORT_ID"))
                .source
                .get()
    }


    override fun dismissProgress() {
    }

    fun showProgressDialog() {
    }

    override fun hideProgress() {
        // Content appears 500 ms after this call, not at once. A no-argument Handler uses the
        // calling thread's looper, so this must run on a thread that has one, normally the main
        // thread.
        Handler().postDelayed({ stateLayout.showContent() }, 500)
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }


    // Wraps the report body in a page that uses the current theme's stylesheet from the CDN.
    fun loadHtml(html: String?) {
        // The stylesheet path is appended to the cdnURL setting with no separator, so that setting
        // must end with a slash for the link to resolve.
        val cssUrl: String?
        if (ThemeManager.isDark()) {
            cssUrl = MirovelCore.settings().getURL("cdnURL") + ("css/styleDark.css")
        } else {
            cssUrl = MirovelCore.settings().getURL("cdnURL") + ("css/styleWhite.css")
        }

        // The viewport meta tag sets the page width to the device width, so the body is laid out
        // to the screen instead of a desktop-width page.
        val styledHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><link rel=\"stylesheet\" href=\"" + cssUrl + "\"></head><body>" + html + "</body></html>"
        // The base URL is null, so only absolute links such as the stylesheet URL resolve inside
        // the page.
        webView.loadDataWithBaseURL(null, styledHtml, "text/html", "UTF-8", null)
    }


    override fun showMessage(message: String) {
        // The message replaces the content area. The warning icon is the black one in the dark
        // theme and the grey one otherwise.
        stateLayout.showMessage().apply {
            setMessageText(message)
            setImage(if (ThemeManager.isDark()) R.drawable.icon_warning_black else R.drawable.icon_warning_grey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports_detail)
        tebToolbar.setLeftIconToBack()
        // The report is requested before the WebView is configured. The settings below must be in
        // place before showReport calls loadHtml.
        presenter.loadReport()
        webView.setDefaultSettings()
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        // Setting a WebViewClient makes links tapped in the report open inside this WebView
        // instead of being handed to another app.
        webView.webViewClient = WebViewClient()

    }

    override fun showNoPdf() {
        reportPdfLink.setGone()
    }

    override fun openPdf(fileLink: String) {
        // The link string is parsed into a Uri and handed to the app's PDF viewer.
        this.startPdfActivity(Uri.parse(fileLink))
    }

    /**
     * Every access to reportEntity uses !!, so a report item without an entity throws here.
     */
    override fun showReport(symbol: Symbol?, newsReportItem: NewsReportItem) {
        tebToolbar.setToolbarTitle(newsReportItem.reportEntity!!.category)
        reportTitle.text = newsReportItem.reportEntity!!.title
        // The date comes from the detail keyed "SendingDate", read through its text and formatted
        // by the presenter. If that detail is missing, the date field is left empty.
        val sendingDate = newsReportItem.reportEntity!!.details.find { it.key == "SendingDate" }?.text
        reportDateHour.text = sendingDate?.let { presenter.formatDate(it) } ?: ""

        // The symbol row shows only when the item has a non-empty code and isConfigEnabled() is
        // true.
        if (!newsReportItem.code.isNullOrEmpty() && isConfigEnabled()) {
            linearLayoutSymbolSection.setVisible()
            reportSymbol.text = newsReportItem.code
            // With no resolved Symbol, the row stays visible but its symbol label and buy and sell
            // buttons are hidden.
            if (symbol != null) {
                reportBuy.setVisible()
                reportSell.setVisible()
                reportSymbol.setVisible()
                reportBuy.setOnClickListener(BuyClickListener(this, symbol))
                reportSell.setOnClickListener(SellClickListener(this, symbol))
                reportSymbol.setOnClickListener(SymbolClickListener(this, symbol))

            } else {
                reportBuy.setGone()
                reportSell.setGone()
                reportSymbol.setGone()
            }

        } else {
            linearLayoutSymbolSection.setGone()
        }

        // The body is read from the value of the "LongText" detail, whereas the date above uses
        // the text of its detail.
        val longText = newsReportItem.reportEntity!!.details.find { it.key == "LongText" }
        loadHtml(longText?.value)

        // The presenter decides whether the PDF link is shown, through showCompletedMessage or
        // showNoPdf.
        presenter.showReportContent(newsReportItem.reportEntity!!)
        reportPdfLink.setOnClickListener {
            presenter.openPdfLink(newsReportItem.reportEntity!!)
        }
    }

    fun showError(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setImage(if (ThemeManager.isDark()) R.drawable.icon_warning_black else R.drawable.icon_warning_grey)
        }
    }

    /**
     * Each of the three listeners acts only through doIfLoggedIn. This one opens a BUY order for
     * the symbol, tagged with the report-detail buy source.
     */
    private class BuyClickListener internal constructor(private val activity: ReportsDetailActivity, private val symbol: Symbol) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.doIfLoggedIn {
                activity.startActivity(NewOrderActivity.createIntent(activity, symbol, BuySellType.BUY, fromPageType = OrderSource.TEB_REPORT_DETAIL_BUY))
            }
        }
    }

    /**
     * This listener mirrors the buy listener, with SELL and the report-detail sell source.
     */
    private class SellClickListener internal constructor(private val activity: ReportsDetailActivity, private val symbol: Symbol) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.doIfLoggedIn {
                activity.startActivity(NewOrderActivity.createIntent(activity, symbol, BuySellType.SELL, fromPageType = OrderSource.TEB_REPORT_DETAIL_SELL))
            }
        }
    }

    /**
     * This listener opens the symbol's detail screen instead of an order.
     */
    private class SymbolClickListener internal constructor(private val activity: ReportsDetailActivity, private val symbol: Symbol) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.doIfLoggedIn {
                activity.startActivity(SymbolDetailActivity.createIntent(activity, symbol))
            }
        }
    }

    override fun showCompletedMessage(spanned: Spanned) {
        // The link is made visible here because showNoPdf may have hidden it.
        reportPdfLink.setVisible()
        reportPdfLink.text = spanned
    }

    companion object {

        /**
         * This opens the screen with a full report item, wrapped so it can travel as a Parcelable
         * extra.
         */
        fun createIntentFromReport(context: Context, newsReportItem: NewsReportItem): Intent {
            val intent = Intent(context, ReportsDetailActivity::class.java)
            intent.putExtra("EXTRAS_REPORT", Parcels.wrap<NewsReportItem>(NewsReportItem::class.java, newsReportItem))
            return intent
        }

        /**
         * This opens the screen with only an id, leaving the presenter to obtain the report.
         */
        fun createIntentFromId(context: Context, reportsId: String): Intent {
            val intent = Intent(context, ReportsDetailActivity::class.java)
            intent.putExtra("EXTRAS_REPORT_ID", reportsId)
            return intent
        }
    }

}
