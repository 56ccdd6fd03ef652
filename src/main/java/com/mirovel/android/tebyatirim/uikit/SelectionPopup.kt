package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A drop-down list of [items] under a view: each row shows [toText] of its item, rows for which
 * [isSelected] holds are shown in bold, and a tap reports the item to [onItemClick] and closes the
 * list. [title], when given, heads the list.
 */
class SelectionPopup<T>(
    context: Context,
    title: String?,
    private val items: List<T>,
    private val toText: (T?) -> String?,
    private val isSelected: (T?, Int) -> Boolean,
    private val onItemClick: (T?) -> Unit
) : PopupWindow(context) {

    init {
        val listView = ListView(context)
        if (!title.isNullOrEmpty()) {
            listView.addHeaderView(TextView(context).apply { text = title }, null, false)
        }
        listView.adapter = object : ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                val item = items[position]
                view.text = toText(item) ?: ""
                view.setTypeface(null, if (isSelected(item, position)) Typeface.BOLD else Typeface.NORMAL)
                return view
            }
        }
        listView.setOnItemClickListener { _, _, position, _ ->
            val index = position - listView.headerViewsCount
            if (index in items.indices) {
                onItemClick(items[index])
            }
            dismiss()
        }
        contentView = listView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    override fun showAsDropDown(anchor: View) {
        width = anchor.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        super.showAsDropDown(anchor)
    }
}
