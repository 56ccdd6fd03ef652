/*
 * A FrameLayout that inflates the evaluation test intro layout into itself and exposes the text of
 * its TextView through setText and getText.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

internal class EvaluationTestIntroView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private val textView by bindView<TextView>(R.id.layoutEvaluationTestIntro_textView)

  init {
    // Inflation must run in init, before any access to textView, because that view is looked up
    // among the children this call adds.
    inflateChild(R.layout.layout_evaluation_test_intro, attachToRoot = true)
  }

  fun setText(text: CharSequence?) {
    textView.text = text
  }

  fun getText(): CharSequence {
    return textView.text
  }
}
