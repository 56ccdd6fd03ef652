/*
 * Shows a horizontal row of check-box items, one per symbol, with at most one checked. Each row
 * stores its own checked flag and symbol in view tags. The click listener reads those tags and
 * changes them. selectedSymbol carries the choice across setSymbols rebuilds by matching
 * cloudCode. The listener hears about every pick and clear.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R

class GlobalSearchSymbolSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    /**
     * The single direct child of the scroll view. All rows go inside it.
     */
    private val itemContainer = LinearLayout(context)
    /**
     * Mirrors the container's rows, so a click can uncheck the other rows.
     */
    private val itemViews = mutableListOf<View>()

    private var selectedSymbol: Symbol? = null

    var listener: SymbolSelectListener? = null

    /**
     * Rows lacking either tag are ignored. Clicking the checked row unchecks it and reports a
     * clear. Clicking another row first unchecks every checked row, then checks this one, so at
     * most one stays checked.
     */
    private val itemClickListener = OnClickListener { view ->
        val isChecked = view.getTag(R.id.tag_checked) as? Boolean ?: return@OnClickListener
        val symbol = view.getTag(R.id.tag_symbol) as? Symbol ?: return@OnClickListener

        if (isChecked) {
            view.setTag(R.id.tag_checked, false)
            view.findViewById<ImageView>(R.id.layoutGlobalSearchSymbol_imageView)
                ?.setImageResource(R.drawable.icon_checkbox_unchecked_3)

            selectedSymbol = null
            listener?.onSelectionCleared()
        } else {
            itemViews.forEach { view ->
                if (view.getTag(R.id.tag_checked) == true) {
                    view.findViewById<ImageView>(R.id.layoutGlobalSearchSymbol_imageView)
                        ?.setImageResource(R.drawable.icon_checkbox_unchecked_3)
                    view.setTag(R.id.tag_checked, false)
                }
            }

            view.setTag(R.id.tag_checked, true)
            view.findViewById<ImageView>(R.id.layoutGlobalSearchSymbol_imageView)
                ?.setImageResource(R.drawable.icon_checkbox_checked_3)

            selectedSymbol = symbol
            listener?.onSymbolSelected(symbol)
        }
    }

    init {
        // HorizontalScrollView accepts only one direct child, so it is emptied before the
        // container is added.
        removeAllViews()
        addView(itemContainer)
    }

    interface SymbolSelectListener {
        fun onSymbolSelected(symbol: Symbol)
        fun onSelectionCleared()
    }

    /**
     * Rebuilds every row from the new list. A row whose cloudCode equals the remembered
     * selection's is drawn checked, and selectedSymbol is replaced by the new list's instance.
     */
    fun setSymbols(symbols: List<Symbol>) {
        itemViews.clear()
        itemContainer.removeAllViews()

        var isSymbolStillExisting = false

        symbols.forEach { symbol ->
            itemContainer.inflateChild(R.layout.layout_global_search_symbol, false).run {
                findViewById<TextView>(R.id.layoutGlobalSearchSymbol_textView)?.apply {
                    text = symbol.displayCode
                }

                if (symbol.cloudCode == selectedSymbol?.cloudCode) {
                    setTag(R.id.tag_checked, true)
                    findViewById<ImageView>(R.id.layoutGlobalSearchSymbol_imageView)
                        ?.setImageResource(R.drawable.icon_checkbox_checked_3)
                    isSymbolStillExisting = true
                    selectedSymbol = symbol
                } else {
                    setTag(R.id.tag_checked, false)
                }

                setTag(R.id.tag_symbol, symbol)
                itemContainer.addView(this)
                itemViews.add(this)
                setOnClickListener(itemClickListener)
            }
        }

        // onSelectionCleared fires whenever the list is non-empty and the old choice is absent,
        // even if nothing was chosen before.
        if (!isSymbolStillExisting) {
            selectedSymbol = null
            if (symbols.isNotEmpty()) {
                listener?.onSelectionCleared()
            }
        }

        // An empty list also reports a clear, so each rebuild sends at most one clear.
        if (symbols.isEmpty()) {
            listener?.onSelectionCleared()
        }
    }

    /**
     * Drops only the remembered symbol, with no listener call. Row icons and tags stay as drawn
     * until the next setSymbols, which then checks no row.
     */
    fun clearSelection() {
        selectedSymbol = null
    }
}
