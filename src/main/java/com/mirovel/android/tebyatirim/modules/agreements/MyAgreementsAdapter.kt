/*
 * Backs a RecyclerView of agreement contracts. Each row is bound through MyAgreementViewHolder
 * together with the shared click callback.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MyAgreementsAdapter(private val itemOnClickListener: (AgreementContract) -> Unit): RecyclerView.Adapter<MyAgreementViewHolder>() {

    /**
     * The adapter owns this list; callers change it only through replaceItems.
     */
    private val items: MutableList<AgreementContract> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyAgreementViewHolder(parent)

    override fun onBindViewHolder(holder: MyAgreementViewHolder, position: Int) {
        holder.bind(items[position], itemOnClickListener)
    }

    override fun getItemCount() = items.count()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect the rows. notifyDataSetChanged then redraws every row.
     */
    fun replaceItems(newItems: List<AgreementContract>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
