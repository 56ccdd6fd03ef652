/*
 * Adapts an optional lambda to a click listener; a null lambda makes clicks do nothing.
 */
package com.mirovel.android.tebyatirim.uikit

import android.view.View

class IconClickListener(private val action: (() -> Unit)?) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    action?.invoke()
  }
}
