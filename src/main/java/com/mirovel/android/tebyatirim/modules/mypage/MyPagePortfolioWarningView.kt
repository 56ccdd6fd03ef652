/*
 * Inflates a fixed warning row into itself and gives its login text a click listener that starts
 * the login screen from the context the view was built with.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.login.LoginActivity

/**
 * Portfolio warning row of my page.
 * Its login text opens the login screen.
 */
class MyPagePortfolioWarningView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textViewLogin: TextView by bindView(R.id.rowMyPagePortfolioWarning_textView_login)

    init {
        // Inflation must come first, because the login text view is bound from this inflated
        // layout and only then can the listener be attached to it.
        inflateChild(R.layout.row_my_page_portfolio_warning, attachToRoot = true)
        textViewLogin.setOnClickListener(LoginClickListener(context))
    }

    /**
     * The listener holds the construction-time context rather than reading one from the clicked
     * view.
     */
    class LoginClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            val intent = LoginActivity.createIntent(context)
            context.startActivity(intent)
        }

    }
}
