package com.mirovel.android.tebyatirim.modules.agreementsdetail

import app.resources2.property.PortalProperty
import com.mirovel.android.tebyatirim.config.TebPortalProperty

class TebAgreementCostDialogPresenter(private val viewable: AgreementCostView,
                                      private val portalProperty: PortalProperty) {

    fun loadAgreements() {
        // This assumes portalProperty is a TebPortalProperty. Any other PortalProperty throws
        // ClassCastException here.
        viewable.setItems((portalProperty as TebPortalProperty).getCreditLimitStep().values)
    }
}
