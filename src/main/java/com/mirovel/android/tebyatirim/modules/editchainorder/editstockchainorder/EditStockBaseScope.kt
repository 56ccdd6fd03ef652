package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import javax.inject.Scope

/**
 * One instance per stock chain-order edit screen: the objects its component provides live as long
 * as that component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EditStockBaseScope
