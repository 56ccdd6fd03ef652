/*
 * Grid-holder click callback that accepts a holder and does nothing.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

object GridHolderClickNoop : Function1<SymbolDataBaseHolder, Unit> {
    override fun invoke(holder: SymbolDataBaseHolder) = Unit
}
