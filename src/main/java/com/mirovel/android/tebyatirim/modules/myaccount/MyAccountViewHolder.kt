/*
 * Shows one account number in a list row and passes it to the callback when the row is tapped.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView

class MyAccountViewHolder(parent: ViewGroup, private val onItemClickListener: (accountNo: String) -> Unit) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_my_account)) {

    private val textViewAccountNo by bindView<TextView>(R.id.rowMyAccount_textView_accountNo)
    private val viewContainer by bindView<View>(R.id.rowMyAccount_view_container)

    private var accountNo = ""

    /**
     * The listener is set once but reads accountNo at click time, so it reports whichever number
     * was bound last, or an empty string before any bind.
     */
    init {
        viewContainer.setOnClickListener { onItemClickListener(accountNo) }
    }

    fun bind(accountNo: String) {
        this.accountNo = accountNo
        textViewAccountNo.text = accountNo
    }
}
