/*
 * Extension helpers for Android views that edit TextView input filters, toggle enabled state,
 * alpha and visibility, convert sp and dp to pixels, and control the soft keyboard. They also
 * cover inflation and setup for a state layout, a web view and a fragment pager. No state is
 * shared, and each function touches only its receiver and that receiver's Context.
 */
package app.ui.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources2.logging.Logger
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.FragmentPagerView
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

fun TextView.addFilter(filter: InputFilter) {
    // The filters property holds an array, so a new list is built from it, extended and assigned
    // back; for example, [A] plus B becomes [A, B].
    val filters = arrayListOf<InputFilter>()
    filters.addAll(this.filters)
    filters.add(filter)
    this.filters = filters.toTypedArray()
}

fun TextView.removeFilter(filter: InputFilter) {
    val filters = arrayListOf<InputFilter>()
    filters.addAll(this.filters)
    // This removes only the first filter equal to the argument; if none matches, the same filters
    // are assigned back unchanged.
    filters.remove(filter)
    this.filters = filters.toTypedArray()
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.enableWithAlpha() {
    isEnabled = true
    alpha = 1f
}

fun View.disableWithAlpha() {
    isEnabled = false
    // Half opacity shows the disabled state, and enableWithAlpha brings it back to full opacity.
    alpha = 0.5f
}

val View.isVisible: Boolean get() = visibility == View.VISIBLE

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * The recursion walks the whole tree depth first, so every descendant gets the same flag, not just
 * the direct children.
 */
fun View.setSuperEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setSuperEnabled(isEnabled)
        }
    }
}

/**
 * Every descendant gets the same alpha value as the receiver, not a value scaled by depth.
 */
fun View.setSuperAlpha(alpha: Float) {
    this.alpha = alpha
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setSuperAlpha(alpha)
        }
    }
}

fun TextView.setTextColorRes(@ColorRes textColor: Int) {
    setTextColor(ContextCompat.getColor(context, textColor))
}

fun View.getColorInt(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/**
 * applyDimension scales by the display metrics for sp, so with a scale of 2.0, 14sp becomes 28px.
 */
fun Context.convertSPtoPX(valueSP: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, valueSP,
        resources.displayMetrics
    )

/**
 * The value is multiplied by the display density, so 8dp at density 3.0 gives 24px.
 */
fun Context.convertDPtoPX(valueDP: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, valueDP,
        resources.displayMetrics
    )

fun View.convertSPtoPX(valueSP: Float): Float = context.convertSPtoPX(valueSP)
fun View.convertDPtoPX(valueDP: Float): Float = context.convertDPtoPX(valueDP)

fun EditText.openKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This toggles the keyboard with SHOW_FORCED against the application window token, then asks
    // for focus so that typing goes to this field.
    imm.toggleSoftInputFromWindow(applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
    requestFocus()
}

fun EditText.closeKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags of 0 mean the keyboard is hidden with no extra conditions, using this field's window
    // token.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * By default the parent is used only to build layout params, and the caller must add the returned
 * view itself.
 */
fun ViewGroup.inflateChild(@LayoutRes laoutResourceId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context)
        .inflate(laoutResourceId, this, attachToRoot)!!

fun RecyclerView.ViewHolder.getString(stringResId: Int): String =
    itemView.context.resources.getString(stringResId)!!

// With a callback, login is opened for a result and the callback runs once it delivers one.
fun StateLayout.setStateNotLogin(message: String, onSuccess: (() -> Unit)? = null) {
    // Both branches set the same message and button text, and only the click action differs.
    if (null != onSuccess) {
        showMessage().apply {
            setMessageText(message)
            setPositiveText("Giri\u015f Yap")
        }.setPositiveListener(View.OnClickListener {
            // If the context is not a BaseActivity, the click does nothing, and errors from the
            // result stream go to an empty handler.
            val baseActivity = (context as? BaseActivity)
            baseActivity
                ?.startActivityForResultSingle(
                    LoginActivity.createIntent(
                        context,
                        fromMain = true
                    )
                )?.subscribe({
                    onSuccess()
                }, {})
        })
    } else {
        showMessage().apply {
            setMessageText(message)
            setPositiveText("Giri\u015f Yap")
        }.setPositiveListener(View.OnClickListener {
            (context as? Activity?)?.startActivity(
                LoginActivity.createIntent(
                    context,
                    fromMain = true
                )
            )
        })
    }
}

// Picks the light or the dark image depending on the current theme.
fun StateLayout.Builder.imageThemed(
    @DrawableRes light: Int,
    @DrawableRes dark: Int
): StateLayout.Builder {
    if (ThemeManager.isLight()) {
        setImage(light)
    } else {
        setImage(dark)
    }
    // The builder is returned so that calls can be chained.
    return this
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.setDefaultSettings() {
    settings.apply {
        loadWithOverviewMode = true
        setSupportZoom(true)
        builtInZoomControls = true
        displayZoomControls = false
        javaScriptEnabled = true
        useWideViewPort = true
    }
}

fun <T : Fragment> FragmentPagerView.getFragment(pos: Int): T? = try {
    @Suppress("UNCHECKED_CAST")
    (fragmentAdapter.getFragmentAt(pos) as? T)
} catch (e: Throwable) {
    // Any throwable from the adapter lookup is logged, and the function returns null.
    Logger.error(e)
    null
}
