package com.mirovel.android.tebyatirim.modules.agreementsdetail

import app.resources2.property.PortalProperty
import com.mirovel.android.tebyatirim.config.TradeConfiguration

class TebAgreementCostDialogPresenter(private val viewable: AgreementCostView,
                                      private val portalProperty: PortalProperty) {

    fun loadAgreements() {
        // This assumes portalProperty is a TradeConfiguration. Any other PortalProperty throws
        // ClassCastException here.
        viewable.setItems((portalProperty as TradeConfiguration).getCreditLimitStep().buildValues())
    }
}
