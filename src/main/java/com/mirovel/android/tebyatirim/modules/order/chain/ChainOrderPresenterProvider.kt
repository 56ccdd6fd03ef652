/*
 * Supplies a ChainOrderPresenter. Its Builder collects the view, the initial chain item and the
 * chain type before yielding the provider.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import app.common.OrderSource
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem

interface ChainOrderPresenterProvider {

fun get(): ChainOrderPresenter

interface Builder : Converter<Builder, ChainOrderPresenterProvider> {

    fun withView(view: ChainOrderView): Builder

    fun withChainOrderItem(item: ChainOrderItem): Builder

    fun withChainType(chainType: OrderSource): Builder

}
}
