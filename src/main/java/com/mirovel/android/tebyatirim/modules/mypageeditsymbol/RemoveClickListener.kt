/*
 * Deletes the row whose remove icon is clicked, using the holder's adapter position at the moment
 * of the click.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import android.view.View

internal class RemoveClickListener(private val holder: MyPageEditSymbolAdapter.SymbolViewHolder, private val adapter: MyPageEditSymbolAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.removeAt(holder.adapterPosition)
    }
}
