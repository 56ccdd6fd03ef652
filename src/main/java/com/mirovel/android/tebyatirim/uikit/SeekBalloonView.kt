/*
 * A seek bar with a balloon label that follows the thumb and shows the selected value with a unit.
 * setupSeekBar maps progress steps to values of min + progress * step, reports each value to a
 * callback and moves the balloon over the thumb. The initial value is applied after a short delay
 * on a handler for the calling thread.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.mirovel.android.tebyatirim.R
import app.storage.bindView
import theme.TextView

class SeekBalloonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val textView: TextView by bindView(R.id.layout_seekbar_balloon_textView)
    private val seekbarBallon: AppCompatSeekBar by bindView(R.id.layout_seekbar_ballon_seekBar)

    init {
        View.inflate(context, R.layout.layout_seekbaloon_view, this)
    }

    /**
     * This is the raw progress index, not the mapped value: with min 5 and step 5, progress 2
     * returns 2 while the balloon shows 15.
     */
    val duration get() = seekbarBallon.progress

    private fun computeOffset(min: Int, value: Int, step: Int) : Int {
        return min + value * step
    }

    private fun positionBalloon(x: Float, offset: Int, balloonUnit: String) {
        // Centers the label on x and shifts it by the seek bar's left margin and half its left
        // padding. The label needs a background, since its width comes from the background bounds.
        textView.x = x - textView.background.bounds.width() / 2 + (seekbarBallon.layoutParams as LinearLayout.LayoutParams).leftMargin + seekbarBallon.paddingLeft / 2
        textView.text = "$offset $balloonUnit"
    }

    /**
     * @param min: min value of seekBar
     * @param max: max value of seekBar
     * @param step: increment/decrement step of seekBar
     * @param offset: initial value
     * @param balloonUnit: unit text shown after the value in the balloon
     * @param onProgressChangeListener: called with the value computed from min, progress and step
     */
    fun setupSeekBar(min: Int, max: Int, step: Int, offset: Int, balloonUnit: String, onProgressChangeListener: (Int) -> Unit) {
        // Integer division drops any remainder: min 0, max 10 and step 3 give 3 steps, so values
        // stop at 9.
        seekbarBallon.max = (max - min) / step
        seekbarBallon.progressDrawable.setColorFilter(resources.getColor(R.color.shamrock), PorterDuff.Mode.SRC_IN)
        seekbarBallon.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        // Places the balloon at the start of the bar with the min value, before any progress
        // change.
        positionBalloon(
            (-seekbarBallon.paddingLeft).toFloat(),
            computeOffset(min, 0, step),
            balloonUnit
        )

        seekbarBallon.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val progressInContext = computeOffset(min, progress, 1)

                if (seekBar != null) {
                    // Thumb position in the seek bar's own coordinates, moved left by half the
                    // thumb width.
                    val x = (
                            seekBar.paddingLeft +
                            (seekBar.thumb.bounds.left - seekBar.thumb.bounds.width() / 2)
                    ).toFloat()

                    positionBalloon(x, computeOffset(min, progress, step), balloonUnit)
                }

                onProgressChangeListener(computeOffset(min, progress, step))
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                // no-op
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                // no-op
            }
        })

        Handler().postDelayed({
            // Progress is truncated to a whole step: offset 17, min 5 and step 5 give progress 2,
            // which shows value 15.
            seekbarBallon.progress = (offset - min) / step
            // A result of zero or below leaves the progress at its starting value, so
            // onProgressChanged does not report it. The callback gets min directly instead.
            if((offset - min) / step <= 0) {
                onProgressChangeListener(min)
            }
        }, 100)
    }

}
