/*
 * List-row click callback that takes a holder and does nothing.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

object ListHolderClickNoop : Function1<SymbolDataBaseHolder, Unit> {
    override fun invoke(holder: SymbolDataBaseHolder) = Unit
}
