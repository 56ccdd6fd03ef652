/*
 * A two-state switch that flips on each tap of its frame, tells a listener, then redraws through
 * refreshState. refreshState slides the knob and swaps the background, label and text colour for
 * the current state. Most setters only store a value, so it shows at the next refreshState, which
 * runs on toggle, on size change or when a caller invokes it. Child views are looked up by id on
 * every access, so the layout must be inflated before any member touches them.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import app.resources2.util.DensityUnit

class TebToggleButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  /**
   * Looks the child up on each read, and the !! throws if the inflated layout lacks this id.
   */
  private val frameLayout: FrameLayout
    get() = findViewById<FrameLayout>(R.id.layout_tebToggleButtonView_frameLayout)!!

  private val imageViewToggle: ImageView
    get() = findViewById<ImageView>(R.id.layout_tebToggleButtonView_imageView_toggle)!!

  private val textView: TextView
    get() = findViewById<TextView>(R.id.layout_tebToggleButtonView_textView)!!

  /**
   * Starts unchecked, so the first draw shows textOff with the inactive background.
   */
  private var checked = false

  private var textOff = "Sat"
  private var textOn = "Al"

  /**
   * These hold drawable resource ids, passed to setBackgroundResource in refreshState.
   */
  private var activeBackground = R.drawable.shape_rectangle_shamrock_two_14
  private var inactiveBackground = R.drawable.shape_rectangle_orangish_red_14

  /**
   * Colour resource ids, resolved through resources.getColor only when refreshState runs.
   */
  private var activeTextColor = R.color.white
  private var inactiveTextColor = R.color.white

  private var checkedListener: ((checked: Boolean) -> Unit)? = null

  init {
    // Must come first, because the view getters used on the next lines search the inflated
    // children.
    inflate(context, R.layout.layout_teb_toggle_button_view, this)
    frameLayout.setOnClickListener { toggle() }
    // Widths are still zero before layout, so the slide distance here is not final; onSizeChanged
    // runs this again.
    refreshState()
  }

  // Moves the toggle from the right side back to the start; the frame width is passed as each animation type.
  private fun createSlideLeftAnimation() =
    TranslateAnimation(
      frameLayout.width,
      frameLayout.width.toFloat() - imageViewToggle.width.toFloat() - DensityUnit.DP.toPixels(context, 6),
      frameLayout.width,
      0f,
      frameLayout.width,
      0f,
      frameLayout.width,
      0f
    ).also {
      it.duration = 300
      // A translate animation moves only the drawing, so fillAfter keeps the knob at its end spot
      // instead of snapping back.
      it.fillAfter = true
      it.interpolator = AccelerateInterpolator()
    }

  // Moves the toggle from the start to the right side; the frame width is passed as each animation type.
  private fun createSlideRightAnimation() =
    TranslateAnimation(
      frameLayout.width,
      0f,
      frameLayout.width,
      frameLayout.width.toFloat() - imageViewToggle.width.toFloat() - DensityUnit.DP.toPixels(context, 6),
      frameLayout.width,
      0f,
      frameLayout.width,
      0f
    ).also {
      it.duration = 300
      it.fillAfter = true
      it.interpolator = AccelerateInterpolator()
    }

  /**
   * Picks a branch from checked: true slides the knob right and shows textOn on the left; false
   * slides it back and shows textOff on the right.
   */
  fun refreshState() {
    if (checked) {
      imageViewToggle.startAnimation(createSlideRightAnimation())
      frameLayout.setBackgroundResource(activeBackground)
      textView.text = textOn
      textView.setTextColor(resources.getColor(activeTextColor))
      textView.gravity = Gravity.LEFT
    } else {
      imageViewToggle.startAnimation(createSlideLeftAnimation())
      frameLayout.setBackgroundResource(inactiveBackground)
      textView.text = textOff
      textView.setTextColor(resources.getColor(inactiveTextColor))
      textView.gravity = Gravity.RIGHT
    }
  }

  fun toggle() {
    checked = !checked
    // The listener gets the new value before the view redraws.
    checkedListener?.invoke(checked)
    refreshState()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Posting defers the redraw until layout is done, so frame and knob widths hold their measured
    // values.
    post {
      refreshState()
    }
  }

  /**
   * Stores a drawable id despite the name; it is used at the next refreshState.
   */
  fun setActiveBackgroundColor(color: Int) {
    activeBackground = color
  }

  /**
   * Applies to the knob at once and is not touched by refreshState.
   */
  fun setImageViewToggle(drawable: Int) {
    imageViewToggle.setBackgroundResource(drawable)
  }

  fun setInActiveBackgroundColor(color: Int) {
    inactiveBackground = color
  }

  /**
   * Applies at once, but the next refreshState replaces it with the active or inactive colour.
   */
  fun setTextColor(color: Int) {
    textView.setTextColor(color)
  }

  fun setTextFontFamily(fontFamily: String) {
    textView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
  }

  fun setTextOff(textOff: String) {
    this.textOff = textOff
  }

  fun setTextOn(textOn: String) {
    this.textOn = textOn
  }

  /**
   * Chooses dark or light once, at call time; a later theme change does not update it.
   */
  fun setActiveBackgroundColors(dark: Int, light: Int) {
    activeBackground = if (ThemeManager.isDark()) dark else light
  }

  fun setActiveTextColors(dark: Int, light: Int) {
    activeTextColor = if (ThemeManager.isDark()) dark else light
  }

  fun setInactiveBackgroundColors(dark: Int, light: Int) {
    inactiveBackground = if (ThemeManager.isDark()) dark else light
  }

  fun setInactiveTextColors(dark: Int, light: Int) {
    inactiveTextColor = if (ThemeManager.isDark()) dark else light
  }

  fun setCheckedListener(checkedListener: ((checked: Boolean) -> Unit)) {
    this.checkedListener = checkedListener
  }

  /**
   * Neither notifies the listener nor redraws; call refreshState afterwards to show the new state.
   */
  fun setIsChecked(checked: Boolean) {
    this.checked = checked
  }

  fun getIsChecked(): Boolean = checked
}
