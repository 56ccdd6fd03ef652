/*
 * Lists the name-value pairs of one instruction item under a toolbar with a back icon. The item
 * arrives as a Parceler-wrapped Parcelable extra. onCreate sets up the layout, toolbar and
 * RecyclerView first, then unwraps the extra directly into the adapter.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.getExtraOptional
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import org.parceler.Parcels

class TebNameValueListActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key under which callers put the Parcels-wrapped item.
         */
        const val EXTRAS_INSTRUCTION_ITEM = "EXTRAS_INSTRUCTION_ITEM"
    }

    private val toolbar: TebToolbar by bindView(R.id.dailyForwardOrderDetail_tebToolbar)

    private val recyclerView: RecyclerView by bindView(R.id.dailyForwardOrderDetail_recyclerView)

    /**
     * Created on first access, which happens in onCreate when it is attached to the RecyclerView.
     */
    private val adapter: TebNameValueListAdapter by lazy {
        TebNameValueListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_forward_order_detail)

        toolbar.setLeftIconToBack()
        toolbar.setToolbarTitle("Günlük İşlem Detayı")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val extras = getExtraOptional<Parcelable>(EXTRAS_INSTRUCTION_ITEM)

        // Parcels.unwrap turns the wrapped Parcelable back into the object that was wrapped and
        // hands it to the adapter.
        adapter.setItems(Parcels.unwrap(extras))
    }

}
