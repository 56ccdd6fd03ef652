/*
 * Returning false from shouldOverrideUrlLoading lets the WebView itself load links tapped inside
 * the agreement page.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class AgreementsDetailWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
