/*
 * Adapts a required lambda to a click listener that runs it on every click.
 */
package com.mirovel.android.tebyatirim.uikit

import android.view.View

class RightIconClickListener(private val action: () -> Unit) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    action.invoke()
  }
}
