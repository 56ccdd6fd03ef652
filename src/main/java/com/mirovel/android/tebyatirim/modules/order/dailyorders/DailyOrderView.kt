/*
 * Shows the day's orders of one OrderStatus as a list under a three-column picker, switching
 * between the list and a no-data message. Callers use bind to set the status, the picker fields
 * and the rows, and may later use setItems to replace only the rows. Row taps and option taps from
 * the adapter leave through rowCallback and optionsCallback, tagged with the status of the latest
 * bind. Column picks leave through the callback passed to bind.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ColumnSelectView
import cv.StateLayout
import app.storage.bindView

class DailyOrderView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val columnSelectView by bindView<ColumnSelectView>(R.id.layoutDailyOrder_columnSelectView)
	private val recyclerView by bindView<RecyclerView>(R.id.layoutDailyOrder_recyclerView)
	private val stateLayout by bindView<StateLayout>(R.id.layoutDailyOrder_stateLayout)

	/**
	 * The adapter lambdas read this when an event fires, not when the adapter is built, so
	 * callbacks report the status set by the most recent bind. It stays PENDING until the first
	 * bind.
	 */
	private var currentType: OrderStatus = OrderStatus.PENDING
	/**
	 * While either callback is null, the adapter lambdas' safe calls drop that event.
	 */
	var optionsCallback: ((OrderStatus, DisplayableOrder, View) -> Unit)? = null
	var rowCallback: ((OrderStatus, DisplayableOrder) -> Unit)? = null

	// Declared before init so the lazy delegate exists when the adapter is attached.
	private val adapter: DailyOrdersAdapter by lazy {
		DailyOrdersAdapter(
				{ order, view ->
					optionsCallback?.invoke(currentType, order, view)
				},
				{ order ->
					rowCallback?.invoke(currentType, order)
				}
		)
	}

	init {

		// The layout must be inflated before the bound child views are used in the next lines.
		View.inflate(context, R.layout.layout_daily_order, this)

		recyclerView.layoutManager = LinearLayoutManager(context)
		recyclerView.adapter = adapter
		columnSelectView.setCompactMode(false)
	}

	fun bind(
			type: OrderStatus,
			fields: List<FieldDefinition>,
			field1: FieldDefinition,
			field2: FieldDefinition,
			field3: FieldDefinition,
			list: List<DisplayableOrder>,
			columnCallback: (Int, FieldDefinition, OrderStatus) -> Unit
	) {

		currentType = type

		// field1, field2 and field3 go both to the picker and, by key, to the adapter's quantity,
		// price and status columns.
		columnSelectView.setTitleAndItems("Sembol", fields)

		columnSelectView.setField1(field1)
		columnSelectView.setField2(field2)
		columnSelectView.setField3(field3)
		adapter.setQuantityText(field1.key)
		adapter.setPriceText(field2.key)
		adapter.setStatusText(field3.key)

		adapter.setItems(list)

		// An empty list shows the no-data message in place of the list.
		if (list.isNotEmpty()) {
			stateLayout.showContent()
		} else {
			stateLayout.showMessage()
					.setMessageText("Gösterilecek veri bulunmamaktadır.")
		}

		// The listener captures this bind's type and reports column changes with it. A null pick
		// keeps its slot, and the fourth and fifth picks are ignored. For example, picking only
		// column3 calls columnCallback(2, it, type) and sets the status key before the rows are
		// redrawn.
		columnSelectView.setOnOkListener { column1: FieldDefinition?, column2: FieldDefinition?, column3: FieldDefinition?, _: FieldDefinition?, _: FieldDefinition? ->

			column1?.let {
				columnCallback(0, it, type)
				adapter.setQuantityText(it.key)
			}

			column2?.let {
				columnCallback(1, it, type)
				adapter.setPriceText(it.key)
			}

			column3?.let {
				columnCallback(2, it, type)
				adapter.setStatusText(it.key)
			}

			adapter.notifyDataSetChanged()
		}
	}

	/**
	 * Replaces only the rows; the status, columns and picker listener from the last bind stay as
	 * they were.
	 */
	fun setItems(list: List<DisplayableOrder>) {
		adapter.setItems(list)

		if (list.isNotEmpty()) {
			stateLayout.showContent()
		} else {
			stateLayout.showMessage()
					.setMessageText("Gösterilecek veri bulunmamaktadır.")
		}
	}

	fun reset() {
	}
}
