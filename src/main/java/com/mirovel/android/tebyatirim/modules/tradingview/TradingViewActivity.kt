/*
 * Shows a symbol's chart in a WebView. The presenter builds a URL from the symbol in the launch
 * intent and hands it back through loadUrl. loadUrl covers the content with a progress overlay
 * until the page finishes loading. Back presses step through the page history before leaving, and
 * page console output goes to the log.
 */
package com.mirovel.android.tebyatirim.modules.tradingview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.util.Log
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getParcelsExtra
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import cv.StateLayout
import org.parceler.Parcels

class TradingViewActivity : BaseActivity(), TradingViewView {

    private val webView by bindView<WebView>(R.id.activityTradingView_webView)
    private val stateLayout by bindView<StateLayout>(R.id.activityTradingView_stateLayout)
    /**
     * Built on first access, which is the load call at the end of onCreate. The !! throws if the
     * activity was started without a symbol extra, so launch it through createIntent.
     */
    private val presenter by lazy {
        TradingViewComponent.builder().convert(ServiceLocator.component)
            .setSymbol(getParcelsExtra<Symbol>(EXTRAS_SYMBOL)!!)
            .setViewable(this)
            .source.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trading_view)

        // JavaScript, DOM storage and database storage are turned on for the loaded page.
        with(webView) {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            isVerticalFadingEdgeEnabled = true
            webViewClient = object : WebViewClient() {
                // Clears the progress overlay that loadUrl put up.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    stateLayout.showContent()
                }
            }

            webChromeClient = ConsoleLogChromeClient()
        }
        // Touching presenter here creates it, and load answers by calling loadUrl on this
        // activity.
        presenter.load()
    }

    override fun loadUrl(url: String) {
        with(stateLayout) {
            showProgressOverContent()
        }
        Log.d(TAG, url)
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else
            super.onBackPressed()
    }

    private class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Every console message is logged at error level, whatever its own level.
            Log.e(TAG, consoleMessage?.message().orEmpty())
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object Launcher {
        private const val TAG = "TradingViewActivity"
        private const val EXTRAS_SYMBOL = "EXTRAS_SYMBOL"

        /**
         * Wraps the symbol with Parcels so that getParcelsExtra can read it back when the
         * presenter is built.
         */
        fun createIntent(context: Context, symbol: Symbol): Intent {
            return Intent(context, TradingViewActivity::class.java).putExtra(EXTRAS_SYMBOL, Parcels.wrap(symbol))
        }
    }
}
