/*
 * Binds items of any type to spinner rows, turning each item into row text through textProvider
 * and reusing row views through holders stored in the view tag. Drop-down rows are inflated with a
 * themed inflater from ThemedSpinnerAdapter.Helper and carry their own click handler. That handler
 * reports the tapped position and item to onItemClickListener and then sends a BACK key press to
 * the root view to close the drop-down.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.content.res.Resources
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ThemedSpinnerAdapter
import com.mirovel.android.tebyatirim.R

/**
 * TebSpinnerAdapter is strongly typed version of [ArrayAdapter]
 *
 * @param context context
 * @param dropDownLayoutResId drop down layout resource id.
 * @param textViewResId text view resource id
 * @param textProvider text provider. Items text generator
 */
class TebSpinnerAdapter<T>(
    context: Context,
    private val textProvider: (item: T) -> String,
    private val layoutResId: Int = R.layout.simple_spinner_item,
    private val dropDownLayoutResId: Int = R.layout.simple_spinner_dropdown_item,
    private val textViewResId: Int = android.R.id.text1,
    private val onItemClickListener: (position: Int, item: T) -> Unit,
) : ArrayAdapter<T>(context, layoutResId, textViewResId), ThemedSpinnerAdapter {

    /**
     * Created lazily; its inflater applies the theme passed to setDropDownViewTheme, so drop-down
     * rows follow that theme.
     */
    private val dropDownHelper by lazy { ThemedSpinnerAdapter.Helper(context) }

    /**
     * Replaces the contents rather than appending: calling this twice with two items leaves two
     * items, not four.
     */
    override fun addAll(vararg items: T) {
        clear()
        super.addAll(*items)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view: View
        val holder: ViewHolderDropdown

        if (convertView == null) {
            view = dropDownHelper.dropDownViewInflater
                .inflate(dropDownLayoutResId, parent, false)
            // The holder keeps parent to reach the root view on click.
            holder = ViewHolderDropdown(view, parent)
            view.tag = holder
        } else {
            view = convertView
            @Suppress("UNCHECKED_CAST")
            holder = view.tag as TebSpinnerAdapter<T>.ViewHolderDropdown
        }
        // The position is refreshed on every bind because recycled rows are reused for other
        // positions, and the click handler reads it at click time.
        holder.position = position
        getItem(position)?.let {
            holder.textView?.text = textProvider(it)
        }
        return view
    }


    override fun getDropDownViewTheme(): Resources.Theme? {
        return dropDownHelper.dropDownViewTheme
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // View reuse pattern.
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)

            holder = ViewHolder(view, textViewResId)

            view.tag = holder
        } else {
            view = convertView
            // The cast relies on each view this method inflates getting a ViewHolder tag, so a
            // convertView created elsewhere would fail here.
            holder = view.tag as ViewHolder
        }

        getItem(position)?.let {
            holder.textView.text = textProvider(it)
        }
        return view
    }

    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        dropDownHelper.dropDownViewTheme = theme
    }

    private class ViewHolder(view: View, textViewResId: Int) {
        /**
         * The !! makes a layout without the given text view id fail at once with a
         * NullPointerException.
         */
        val textView: TextView = view.findViewById<TextView>(textViewResId)!!
    }

    /**
     * Inner so its click handler can reach the adapter's getItem and onItemClickListener; it
     * always looks up android.R.id.text1, whatever textViewResId is.
     */
    private inner class ViewHolderDropdown(view: View, parent: View) {
        var position = 0
        val textView: TextView = view.findViewById<TextView>(android.R.id.text1)!!

        init {
            textView.setOnClickListener {
                getItem(position)?.also { item ->
                    onItemClickListener(position, item)
                }
                // INFO: We need to close drop down menu
                parent.rootView?.apply {
                    // A full key press, down then up, is dispatched on the root view of parent.
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
            }
        }

    }
}
