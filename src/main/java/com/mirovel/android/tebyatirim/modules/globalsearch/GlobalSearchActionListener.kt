/*
 * Callbacks for a search screen: symbol taps, refresh, clear and dismiss.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import com.mirovel.android.core.configuration.model.Symbol

interface GlobalSearchActionListener {
  fun onSymbolClick(symbol: Symbol)

  fun onRefresh()

  fun onClear()

  fun onDismiss()
}
