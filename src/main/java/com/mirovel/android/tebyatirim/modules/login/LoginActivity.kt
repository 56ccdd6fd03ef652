/*
 * Shows a pager with two login tabs, and when an account is selected it opens AfterLoginActivity
 * and decides where to go after that returns. Navigation depends on EXTRA_FROM_MAIN: when it is
 * set, back behaves normally and a finished login usually just closes this screen. When it is not
 * set, both back and login lead to MainActivity. onActivityResult stores the last result code, and
 * finishLogin reads it to choose its path.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.storage.bindView
import app.storage.getExtra
import app.storage.isNullOrZero
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.afterlogin.AfterLoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import theme.FragmentPagerView
import theme.TebPagerTabLogin

class LoginActivity : BaseActivity(), AccountSelectionListener {

    private val tebPagerTab: TebPagerTabLogin by bindView(R.id.activityLogin_tebPagerTab)
    private val fragmentPagerView: FragmentPagerView by bindView(R.id.activityLogin_fragmentPagerView)
    private val viewNoLogin: View by bindView(R.id.activityLogin_textView_noLogin)
    private val viewNoLoginPadding: View by bindView(R.id.activityLogin_view_noLoginPadding)

    /**
     * Last result code stored by onActivityResult; null until a result has come back.
     */
    private var resultCode: Int? = null

    override fun onApplicationForeground() {
        BaseActivity.getInBackgroundFlag().set(false)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Keeps the screen on. On API 21+ the status bar becomes transparent with system bar
        // backgrounds drawn and navigation translucent; older versions get a translucent status
        // bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Both branches show the view and hide its padding; only when opened from main does a
        // click also log an analytics event before going back.
        if (getExtra("EXTRA_FROM_MAIN", false)) {
            viewNoLogin.setVisible()
            viewNoLoginPadding.setGone()
            viewNoLogin.setOnClickListener { FirebaseAnalytics.getInstance(this).logEvent("bizi_kesfet_clicked",Bundle());onBackPressed() }
        } else {
            viewNoLogin.setVisible()
            viewNoLoginPadding.setGone()
            viewNoLogin.setOnClickListener { onBackPressed() }
        }



        fragmentPagerView.setFragmentManager(supportFragmentManager)
        fragmentPagerView.fragmentAdapter.addFragment(LoginFragment.createFragmentInfo("CEPTETEB", "CEPTETEB"))
        fragmentPagerView.fragmentAdapter.addFragment(TradeLoginFragment.newInstance("TEB Yatırım", "TEB Yatırım"))
        fragmentPagerView.fragmentAdapter.commit()
        // A missing extra defaults to MOBILE and opens index 0, the LoginFragment tab; any other
        // LoginPlatform opens index 1, the trade login tab.
        fragmentPagerView.setCurrentItem(if (getExtra("EXTRA_SELECT_LOGIN_TYPE",  LoginPlatform.MOBILE) == LoginPlatform.MOBILE) 0 else 1 , true)
        tebPagerTab.setupWithViewPager(fragmentPagerView)
    }

    /**
     * The subscription from subscribe is not kept, hence the suppression; the no-login view is
     * enabled while AfterLoginActivity runs.
     */
    @SuppressLint("CheckResult")
    override fun onAccountSelected(selectedAccountNo: String) {
        enableNoLogin()

        // Forwards the portfolio flag; only a success emission reaches finishLogin, and errors are
        // ignored.
        startActivityForResultSingle(AfterLoginActivity.createIntent(this, selectedAccountNo, getExtra("EXTRA_IS_PORTFOLIO_TAB_OPEN", false)))
                .subscribe({
                    finishLogin()
                }, {})


    }

    private fun finishLogin() {
        // RESULT_OK is set first on every path.
        setResult(Activity.RESULT_OK, Intent())
        // Reduces to resultCode == -200 with EXTRA_FROM_MAIN. For example, -200 from main starts
        // MainActivity without finishing, and any other code from main finishes. Without the
        // extra, MainActivity is started whatever the code.
        if (!resultCode.isNullOrZero() && resultCode!= null && resultCode == -200 && getExtra("EXTRA_FROM_MAIN", false)) {
            startActivity(MainActivity.createIntent(this))
        } else {
            if (getExtra("EXTRA_FROM_MAIN", false)) {
                finish()
            } else {
                startActivity(MainActivity.createIntent(this))
            }
        }
        disableNoLogin()
    }

    fun enableNoLogin() {
        viewNoLogin.enable()
    }

    fun disableNoLogin() {
        viewNoLogin.disable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.resultCode = resultCode
    }

    /**
     * Without EXTRA_FROM_MAIN, back opens MainActivity instead of leaving, and this activity stays
     * unfinished; the no-login view's click goes through here too.
     */
    override fun onBackPressed() {
        if(getExtra("EXTRA_FROM_MAIN", false)){
            super.onBackPressed()
        } else {
            startActivity(MainActivity.createIntent(this))
        }
    }

    companion object {
        /**
         * Defaults mean not opened from main, the MOBILE tab selected and the portfolio tab
         * closed.
         */
        fun createIntent(context: Context, fromMain: Boolean = false, selectLoginType:LoginPlatform = LoginPlatform.MOBILE, isPortfolioTabOpen: Boolean = false): Intent {
            return Intent(context, LoginActivity::class.java).putExtra("EXTRA_FROM_MAIN", fromMain)
                    .putExtra("EXTRA_SELECT_LOGIN_TYPE", selectLoginType)
                    .putExtra("EXTRA_IS_PORTFOLIO_TAB_OPEN", isPortfolioTabOpen)
        }
    }
}
