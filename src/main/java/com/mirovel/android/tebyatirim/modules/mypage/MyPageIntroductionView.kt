/*
 * A card on the my page screen that either asks the user to log in or shows a titled report with a
 * weather icon. The card starts hidden, and only calls from its presenter make it visible. On each
 * page resume the view asks the presenter to load. The presenter then answers through
 * showLoginRequired, showReport or showEmptyReport. Each of those calls sets which of the two
 * inner areas, the login message or the report block, is showing, and the two are never visible
 * together.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.logging.Logger
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginActivity

/**
 * Takes page lifecycle calls through MyPageActions and display calls from its presenter through
 * MyPageIntroductionRowView.
 */
class MyPageIntroductionView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyPageActions, MyPageIntroductionRowView {

    private val frameLayoutContainer: FrameLayout by bindView(R.id.rowMyPageIntroduction_frameLayout_container)

    private val imageButtonClose: ImageButton by bindView(R.id.rowMyPageIntroduction_imageButton_close)

    private val imageViewLoginnedIcon: ImageView by bindView(R.id.rowMyPageIntroduction_imageView_loginnedIcon)
    private val textViewLoginnedTitle: TextView by bindView(R.id.rowMyPageIntroduction_textView_loginnedTitle)
    private val textViewLoginnedContent: TextView by bindView(R.id.rowMyPageIntroduction_textView_loginnedContent)

    private val textViewRequiredLoginMessage: TextView by bindView(R.id.rowMyPageIntroduction_textView_requiredLoginMessage)

    private val linearLayoutLoginnedContainer: LinearLayout by bindView(R.id.rowMyPageIntroduction_linearLayout_loginnedContainer)

    /**
     * The presenter is built from a component builder that is given this view and the shared
     * ServiceLocator component. Because it is lazy, the presenter is not created until the close
     * button is tapped or onPageResume runs.
     */
    private val presenterLazy: Lazy<MyPageIntroductionPresenter> = lazy {
        MyPagePresenterComponentImpl.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source.get()
    }
    private val presenter by presenterLazy

    /**
     * The layout is inflated before any bound view is touched. Every property declared with
     * bindView refers to a view inside this layout.
     */
    init {
        inflateChild(R.layout.row_my_page_introduction, attachToRoot = true)
        // The card stays hidden until the presenter reports what to show.
        frameLayoutContainer.setGone()

        // The view changes nothing on screen here. Any hiding has to come from a later presenter
        // call such as showEmptyReport.
        imageButtonClose.setOnClickListener {
            presenter.ignoreIntroduction()
        }
    }

    /**
     * Shows the card with only the login message, and hides the report block.
     */
    override fun showLoginRequired() {
        frameLayoutContainer.setVisible()
        textViewRequiredLoginMessage.setVisible()
        linearLayoutLoginnedContainer.setGone()

        textViewRequiredLoginMessage.text =
                Html.fromHtml("Burada Günün Modunu görmek için <font color=\"#7ea5bb\">giriş yapın</font>.")
        // A new click listener is set on every call and replaces the previous one. Tapping it
        // starts LoginActivity from this view's context.
        textViewRequiredLoginMessage.setOnClickListener {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Every resume, including a return from LoginActivity, asks the presenter for data again.
     */
    override fun onPageResume() {
        Logger.debug("MyPageView", "MyPageIntroductionView onResume")
        presenter.load()
    }

    override fun onPagePause() {
        Logger.info("MyPageView", "MyPageIntroductionView onPause")
    }

    override fun showEmptyReport() {
        frameLayoutContainer.setGone()
    }

    /**
     * Content that isEmptyOrNullText treats as empty hides the whole card, whatever the title. For
     * example, title "X" with empty content shows nothing.
     */
    override fun showReport(title: String, content: String, type: Weather) {
        if (!content.isEmptyOrNullText()) {
            frameLayoutContainer.setVisible()
            textViewRequiredLoginMessage.setGone()
            linearLayoutLoginnedContainer.setVisible()

            textViewLoginnedTitle.text = title
            textViewLoginnedContent.text = content

            // RAINY, CLOUDY and STORMY each get their own icon. Every other Weather value falls
            // through to the sunny icon.
            when (type) {
                Weather.RAINY -> imageViewLoginnedIcon.setImageResource(R.drawable.icon_weather_rainy)
                Weather.CLOUDY -> imageViewLoginnedIcon.setImageResource(R.drawable.icon_weather_cloudly)
                Weather.STORMY -> imageViewLoginnedIcon.setImageResource(R.drawable.icon_weather_stormy)
                else -> imageViewLoginnedIcon.setImageResource(R.drawable.icon_weather_sunny)
            }

        } else {
            frameLayoutContainer.setGone()
        }
    }
}
