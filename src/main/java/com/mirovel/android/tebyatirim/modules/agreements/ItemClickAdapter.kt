/*
 * Click listener that ignores the clicked view and passes the contract fixed at construction to
 * the callback.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.view.View

internal class ItemClickAdapter(
    private val itemViewClickListener: (contract: AgreementContract) -> Unit,
    private val contract: AgreementContract)
    :View.OnClickListener{

    override fun onClick(v: View?) {
        itemViewClickListener.invoke(contract)
    }
}
