/*
 * Builds the whole banner view in onCreate. For a non-blank imageUrl, it then downloads and
 * decodes the image on an IO thread and sets it on the main thread. The pending load is kept in
 * imageLoad and disposed in onStop, so a result that arrives after the dialog stops is dropped.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * An information banner: an image loaded from imageUrl, a message, a "do not show again" check box
 * and a redirect button. The button runs onRedirectClick and closes the banner; every change of the
 * check box is reported to onCheckBoxStateChanged. The view is built in code.
 */
class BannerDialog(
    context: Context,
    private val message: String,
    private val imageUrl: String,
    private val buttonText: String,
    private val onRedirectClick: () -> Unit,
    private val onCheckBoxStateChanged: (Boolean) -> Unit
) : Dialog(context) {

    /**
     * Null until onCreate starts a load, and stays null for a blank imageUrl, which the safe call
     * in onStop allows for.
     */
    private var imageLoad: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 16 dp in pixels, truncated: density 2.0 gives 32 and density 1.5 gives 24.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context).apply {
            // Together with the full-width layout params below, the image keeps its aspect ratio
            // and its height follows the bitmap.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val textView = TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
        val checkBox = CheckBox(context).apply {
            text = "Bir daha gösterme"
            // Every toggle, on or off, is forwarded, and the dialog itself keeps no record of the
            // choice.
            setOnCheckedChangeListener { _, isChecked -> onCheckBoxStateChanged(isChecked) }
        }
        val button = Button(context).apply {
            text = buttonText
            setOnClickListener {
                onRedirectClick()
                dismiss()
            }
        }

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(textView)
            addView(checkBox)
            addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(content)

        // A failed download or decode is ignored, which leaves the image view empty while the rest
        // of the banner still shows.
        if (imageUrl.isNotBlank()) {
            imageLoad = Single.fromCallable<Bitmap> {
                // use closes the stream whether decoding succeeds or throws, and a null bitmap is
                // turned into an error instead of being shown.
                URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw IllegalArgumentException("Not an image: $imageUrl")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ imageView.setImageBitmap(it) }, { })
        }
    }

    override fun onStop() {
        // A dismissed banner no longer needs its image.
        imageLoad?.dispose()
        super.onStop()
    }
}
