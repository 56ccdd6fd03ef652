package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData

class ReconciliationDetailPresenter(
        private val viewable: ReconciliationDetailView,
        private val item: ReconciliationData?
) {

    /**
     * A null item does nothing, so the view keeps what it shows. Otherwise four rows are always
     * sent, in this fixed order.
     */
    fun present() {
        item?.apply {
            with(viewable) {
                showDetails(ArrayList<ReconciliationDetailAdapterItem>().apply {
                    add(ReconciliationDetailAdapterItem("Enstrüman", movable))
                    add(ReconciliationDetailAdapterItem("Adet", stock))
                    add(ReconciliationDetailAdapterItem("Satılabilir Adet", processStock))
                    add(ReconciliationDetailAdapterItem("Bloke Adet", blockage))
                })
            }
        }
    }
}
