/*
 * A popup built on ArrowPopupWindow whose body is HTML-rendered text followed by an optional
 * tappable link. It supplies its layout id by override, and setupContent fills the bound text
 * view.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

open class InfoPopupWindow(context: Context,
                           private val text: String,
                           private val infoUrl: String = "http://www.brokerage.example/") : ArrowPopupWindow(context) {

    private val layoutId = R.layout.layout_info_popup_window

    private val textViewDelegate = bindView<TextView>(R.id.layoutInfoPopupWindow_textView)

    private val textView by textViewDelegate

    override fun getContentLayoutId() = layoutId

    override fun setupContent() {
        // The anchor is appended after a space. An empty infoUrl builds no anchor, so only the
        // text and that space remain.
        textView.text = Html.fromHtml("$text ${buildInfoLink(infoUrl)}")
        // Without LinkMovementMethod the anchor would render but not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    
    private fun buildInfoLink(url: String): String {
        if (url == "") {
            return ""
        }
        return "<a href='$url'>Detaylı bilgi için tıklayın.</a>"
    }
}
