/*
 * A toolbar with a centre title, a left slot for back or menu (with an optional count badge) and
 * left and right texts and icons. Each public setter routes through setIconWithClick or
 * setTextWithClick, which show the view, set its content and replace its click listener with one
 * wrapping the given lambda. The title can come from the TebToolbar XML attribute when the view is
 * inflated. Back and menu navigation happen only when the view's context is an Activity.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.menu.MenuActivity
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import theme.ImageView
import theme.TextView

class TebToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val imageViewLeftIcon: ImageView
    get() = findViewById<ImageView>(R.id.tebToolbar_imageView_leftIcon)!!

  private val frameLayoutLeftIconCount: FrameLayout
    get() = findViewById<FrameLayout>(R.id.tebToolbar_frameLayout_leftIcon_count)!!

  private val textViewLeftIconCount: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_leftIcon_count)!!

  private val imageViewRightIcon: ImageView
    get() = findViewById<ImageView>(R.id.tebToolbar_imageView_rightIcon)!!

  private val imageViewSecondRightIcon: ImageView
    get() = findViewById<ImageView>(R.id.tebToolbar_imageView_secondRightIcon)!!

  private val imageViewThirdRightIcon: ImageView
    get() = findViewById<ImageView>(R.id.tebToolbar_imageView_thirdRightIcon)!!

  private val textViewTitle: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_title)!!

  private val textViewLeftTitle: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_leftTitle)!!

  private val textViewLeftText: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_leftText)!!

  private val textViewRightText: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_rightText)!!

  private val textViewRightTextClear: TextView
    get() = findViewById<TextView>(R.id.tebToolbar_textView_clear)!!

  init {
    inflate(context, R.layout.layout_toolbar, this)
    // Has to follow inflate, because setting the title reads the title view from the inflated
    // layout.
    readAttributes(attrs)
  }

  private fun navigateBack() {
    // With any other context type the click does nothing.
    if (context is Activity) {
      (context as Activity).onBackPressed()
    }
  }

  private fun readAttributes(attrs: AttributeSet?) {
    val typedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.TebToolbar,
      0, 0
    )

    // Index 0 is the first attribute in the TebToolbar styleable; if it is absent the layout's own
    // title text stays.
    typedArray.getString(0)?.let {
      setToolbarTitle(it)
    }

    // Returns the typed array to the system pool; it must not be read after this.
    typedArray.recycle()
  }

  private fun openMenuActivity() {
    if (context is Activity) {
      val activity = context as Activity
      val menuActivityIntent = Intent(activity, MenuActivity::class.java)
      // The extras bundle is empty, so the menu screen gets no arguments.
      menuActivityIntent.putExtras(Bundle())
      activity.startActivity(menuActivityIntent)
    }
  }

  fun hideRightIcon() {
    imageViewRightIcon.setGone()
  }

  fun hideSecondRightIcon() {
    imageViewSecondRightIcon.setGone()
  }

  fun setLeftIconBackOrForgetPassword() {
    // The light theme gets the light drawable; every other theme gets the default one.
    val leftIcon = if (ThemeManager.isLight()) R.drawable.icon_back_forget_password_light else R.drawable.icon_back_forget_password

    setIconWithClick(imageViewLeftIcon, leftIcon) { navigateBack() }
  }

  fun setLeftIconToBack() =
    setIconWithClick(imageViewLeftIcon, R.drawable.icon_navigation_back) { navigateBack() }

  fun setLeftIconToMenu(menuIconCount: Int? = 0) {

    // Only a count of exactly 0 takes the else branch: 3 shows the badge with "3", while 0 hides
    // the badge and shows the hamburger icon.
    if (menuIconCount == null || menuIconCount != 0 || menuIconCount > 0) {

      frameLayoutLeftIconCount.setVisible()

      // Both the badge frame and its text open the menu, so a tap anywhere on the badge works.
      frameLayoutLeftIconCount.setOnClickListener {
        openMenuActivity()
      }

      setTextWithClick(textViewLeftIconCount, menuIconCount.toString()) { openMenuActivity() }

    } else {
      frameLayoutLeftIconCount.setGone()

      setIconWithClick(imageViewLeftIcon, R.drawable.icon_hamburger) { openMenuActivity() }
    }
  }

  fun setLeftText(text: String, action: (() -> Unit)?) =
    setTextWithClick(textViewLeftText, text, action)

  fun setLeftTitle(text: String) {
    textViewLeftTitle.text = text
    textViewLeftTitle.setVisible()
  }

  fun setRightIcon(drawable: Int, action: (() -> Unit)?) =
    setIconWithClick(imageViewRightIcon, drawable, action)

  fun setRightText(text: String, action: (() -> Unit)?) =
    setTextWithClick(textViewRightText, text, action)

  /**
   * Replaces only the click action; the icon drawable and visibility stay as they were.
   */
  fun setRightIconListener(onClickListener: (() -> Unit)) {
    imageViewRightIcon.setOnClickListener(RightIconClickListener(onClickListener))
  }

  /**
   * Changes only the drawable, leaving visibility and listener as they are.
   */
  fun setRightIconRes(id: Int) {
    imageViewRightIcon.setImageResource(id)
  }

  fun setSecondRightIcon(drawable: Int, action: (() -> Unit)?) =
    setIconWithClick(imageViewSecondRightIcon, drawable, action)

  fun setThirdRightIcon(drawable: Int, action: (() -> Unit)?) =
    setIconWithClick(imageViewThirdRightIcon, drawable, action)

  fun setToolbarTitle(title: String) {
    textViewTitle.text = title
  }

  /**
   * Reverses hideRightIcon, which removes the icon from layout rather than just hiding it.
   */
  fun showRightIcon() = imageViewRightIcon.setVisible()

  private fun setIconWithClick(
    imageView: ImageView,
    drawable: Int,
    action: (() -> Unit)?
  ) {
    imageView.setVisible()
    imageView.setImageResource(drawable)
    // Replaces any earlier listener, so the latest call decides what a click does; a null action
    // leaves the icon visible but inert.
    imageView.setOnClickListener(IconClickListener(action))
  }

  private fun setTextWithClick(
    textView: TextView,
    text: String,
    action: (() -> Unit)?
  ) {
    textView.setVisible()
    textView.text = text
    // Like the icon version, this replaces the previous listener on every call.
    textView.setOnClickListener(TextClickListener(action))
  }
}
