/*
 * Shows daily forward orders as a list under a three-column picker, with a loading, message or
 * content state around the list. Subclasses supply the reactions: row actions from the adapter go
 * to onRowAction, column picks go to onColumnChanged, and the retry button set up by showMessage
 * goes to onRetry. setColumns gives the adapter the keys of the three chosen fields, and later OK
 * picks replace them. setItems fills the rows and switches the state.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ColumnSelectView
import cv.StateLayout
import app.storage.bindView
import e.a.a.c.d.summary.InvestmentSummaryView

abstract class DailyForwardOrderView(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

	private val columnSelectView by bindView<ColumnSelectView>(R.id.dailyForwardOrderView_columnSelectView)
	private val stateLayout by bindView<StateLayout>(R.id.dailyForwardOrderView_stateLayout)
	private val recyclerView by bindView<RecyclerView>(R.id.dailyForwardOrderView_recyclerView)

	abstract fun onRetry()
	abstract fun onColumnChanged(index: Int, column: FieldDefinition)
	abstract fun onRowAction(item: InvestmentSummaryView, view: View)

	// Declared before init so the lazy delegate exists when the adapter is attached.
	private val adapter by lazy {

		// Row actions reported by the adapter go straight to the subclass hook, with the item and
		// the view that was acted on.
		DailyOrderAdapter { item, view ->
			onRowAction(item, view)
		}
	}

	init {

		// Inflating into this view has to happen before the bound fields are read below, because
		// their ids belong to this layout.
		View.inflate(context, R.layout.layout_daily_forward_order_view, this)
		recyclerView.layoutManager = LinearLayoutManager(context)
		recyclerView.adapter = adapter
		columnSelectView.setCompactMode(false)
	}

	fun showContent() {
		stateLayout.showContent()
	}

	fun setItems(items: List<InvestmentSummaryView>) {
		// Content is shown first so that an earlier loading or message state is cleared. With
		// items = [], the adapter ends up empty and the no-data message then replaces the content.
		stateLayout.showContent()
		adapter.setItems(items)
		if (items.isEmpty()) {
			stateLayout.showMessage()
					.setMessageText("Gösterilecek veri bulunmamaktadır.")
		}
	}

	fun setColumns(columnList: ColumnList) {

		// Selected slots 0, 1 and 2 map in order to field1, field2 and field3, and to the
		// adapter's quantity, price and status keys.
		columnSelectView.setTitleAndItems("Sembol", columnList.getColumnList())
		columnSelectView.setField1(columnList.getSelectedColumn(0))
		columnSelectView.setField2(columnList.getSelectedColumn(1))
		columnSelectView.setField3(columnList.getSelectedColumn(2))

		adapter.quantityText = columnList.getSelectedColumn(0).key
		adapter.priceText = columnList.getSelectedColumn(1).key
		adapter.statusText = columnList.getSelectedColumn(2).key

		// Only the first three picks are used, and a null pick leaves its slot as it was. For
		// example, picking only column2 calls onColumnChanged(1, it) and changes only priceText
		// before the rows are redrawn.
		columnSelectView.setOnOkListener { column1: FieldDefinition?, column2: FieldDefinition?, column3: FieldDefinition?, _: FieldDefinition?, _: FieldDefinition? ->

			column1?.let {
				onColumnChanged(0, it)
				adapter.quantityText = it.key
			}
			column2?.let {
				onColumnChanged(1, it)
				adapter.priceText = it.key
			}
			column3?.let {
				onColumnChanged(2, it)
				adapter.statusText = it.key
			}
			adapter.notifyDataSetChanged()
		}

		// Redraws the rows so they read the keys just set.
		adapter.notifyDataSetChanged()
	}

	fun showMessage(message: String) {
		stateLayout.showMessage().apply {
			setMessageText(message)
			setPositiveText("Tekrar Dene")
			// The retry button hands control back to the subclass, which decides what to reload.
			setPositiveListener { onRetry() }
		}
	}

	fun showLoading() {
		stateLayout.showProgress()
	}


}
