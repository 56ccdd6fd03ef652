/*
 * Shows the onboarding pager and the entry buttons. onCreate sets the layout and starts the
 * presenter. The presenter calls showItems back with the pages, and showItems wires the adapter,
 * the indicators, the animated title and the three buttons. start runs after setContentView
 * because showItems reads the bound views.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.symbolsearch.contract.BaseActivity
import app.storage.bindView

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.uikit.IndicatorView

class OnBoardingActivity : BaseActivity(), OnboardingView {

    companion object {

        /**
         * Plain intent with no extras for opening this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingActivity::class.java)
        }

    }

    private val viewPager: ViewPager by bindView(R.id.activityOnboarding_viewPager)
    private val indicatorView: IndicatorView by bindView(R.id.activityOnboarding_indicatorView)
    private val textViewTitle: TextView by bindView(R.id.activityOnboarding_textView_title)
    private val textViewContinue: TextView by bindView(R.id.activityOnboarding_textView_continue)
    private val textViewBankCustomer: TextView by bindView(R.id.activityOnboarding_textView_bankCustomer)
    private val textViewInvestCustomer: TextView by bindView(R.id.activityOnboarding_textView_investCustomer)

    /**
     * Assigned only inside showItems; reading it before then throws.
     */
    private lateinit var onBoardingPagerAdapter: OnboardingPagerAdapter

    /**
     * Built on first access from the app-wide component, with this activity as the view.
     */
    private val presenter: OnboardingPresenter by lazy {
        DaggerOnboardingComponent.builder()
            .convert(ServiceLocator.component)
            .view(this)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        presenter.start()
    }

    override fun showItems(onboardingItemList: List<OnboardingItem>) {

        onBoardingPagerAdapter = OnboardingPagerAdapter(onboardingItemList)
        viewPager.adapter = onBoardingPagerAdapter
        // One indicator is created per page, so the indicator count matches the adapter count.
        indicatorView.createIndicators(onboardingItemList.size, this)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Moves the indicator and fades the new page's title in from fully transparent over
            // 500 ms.
            override fun onPageSelected(position: Int) {
                indicatorView.setSelectedIndex(position)

                val item = onboardingItemList[position]
                textViewTitle.alpha = 0F
                textViewTitle.text = item.title
                textViewTitle.animate()
                    .alpha(1F)
                    .setDuration(500)
            }
        })


        // ViewPager does not call onPageSelected for the initial page, so the first title is set
        // here. An empty list would throw at this index.
        textViewTitle.text = onboardingItemList[0].title

        // Continue opens the main screen and leaves this activity on the back stack.
        textViewContinue.setOnClickListener {
            startActivity(
                MainActivity.createIntent(this)
            )
        }
        // The bank and invest buttons both open login, preselected on MOBILE and TRADE
        // respectively.
        textViewBankCustomer.setOnClickListener { startActivity(LoginActivity.createIntent(this, selectLoginType = LoginPlatform.MOBILE)) }
        textViewInvestCustomer.setOnClickListener { startActivity(LoginActivity.createIntent(this, selectLoginType = LoginPlatform.TRADE)) }
    }
}
