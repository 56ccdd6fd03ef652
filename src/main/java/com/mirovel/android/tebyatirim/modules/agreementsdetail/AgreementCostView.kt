/*
 * Contract through which the presenter pushes the strings that the spinner should show.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

interface AgreementCostView {
    fun setItems(list: List<String>)
}
