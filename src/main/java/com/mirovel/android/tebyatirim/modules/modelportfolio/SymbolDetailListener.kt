package com.mirovel.android.tebyatirim.modules.modelportfolio

import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelper

/**
 * What the model portfolio's symbol loads report to: the graph helper's own listener.
 */
typealias SymbolDetailListener = SymbolGraphHelper.Listener
