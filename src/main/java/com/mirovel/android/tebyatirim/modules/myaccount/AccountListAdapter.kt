package com.mirovel.android.tebyatirim.modules.myaccount

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The account numbers of the selected customer, one MyAccountViewHolder row each; a tap reports
 * the row's account number.
 */
class AccountListAdapter(private val onItemClickListener: (accountNo: String) -> Unit) :
    RecyclerView.Adapter<MyAccountViewHolder>() {

    private val items = arrayListOf<String>()

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyAccountViewHolder(parent, onItemClickListener)

    override fun onBindViewHolder(holder: MyAccountViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
