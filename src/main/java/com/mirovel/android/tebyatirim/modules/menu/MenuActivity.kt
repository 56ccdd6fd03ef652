/*
 * Side menu screen that turns each row of its layout into a shortcut to another screen, with most
 * of the jumps wrapped in doIfLoggedIn. A MenuPresenter, built lazily, drives the login/logout
 * row. It reports back through the MenuView overrides: it toggles the progress overlay, sets the
 * button text, shows a success dialog, opens the login screen or moves to the main screen.
 * onCreate sets the layout, attaches every listener and only then asks the presenter to refresh
 * the login button, which is also the first use of the presenter.
 */
package com.mirovel.android.tebyatirim.modules.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.OrderSource
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.agreements.AgreementsActivity
import com.mirovel.android.tebyatirim.modules.license.LicenseListActivity
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.main.MainSection
import com.mirovel.android.tebyatirim.modules.myaccount.MyAccountActivity
import com.mirovel.android.tebyatirim.modules.notification.NotificationActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.ordersave.StockSavedOrderListActivity
import com.mirovel.android.tebyatirim.modules.settings.SettingsActivity
import com.mirovel.android.tebyatirim.uikit.StatusType

/**
 * Implements MenuView so the presenter can call back into this screen; each override either
 * changes the UI or starts another activity.
 */
class MenuActivity : BaseActivity(), MenuView {
    private val imageViewClose: theme.ImageView by bindView<theme.ImageView>(R.id.activityMenu_imageView_close)

    private val viewMarketTracking: View by bindView<View>(R.id.activityMenu_relativeLayout_market_tracking)

    private val viewMyPage: View by bindView<View>(R.id.activityMenu_relativeLayout_myPage)

    private val viewAgreements: View by bindView<View>(R.id.activityMenu_relativeLayout_agreements)

    private val viewMyAccount: View by bindView<View>(R.id.activityMenu_relativeLayout_my_account)

    private val viewSettings: View by bindView<View>(R.id.activityMenu_relativeLayout_setting)

    private val viewOrders: View by bindView<View>(R.id.activityMenu_relativeLayout_orders)

    private val viewLicense: View by bindView<View>(R.id.activityMenu_relativeLayout_licenses)

    private val viewNewOrder: View by bindView<View>(R.id.activityMenu_relativeLayout_newOrder)

    private val viewNewNotification: View by bindView<View>(R.id.activityMenu_relativeLayout_notification)

    private val textViewLoginLogout: theme.TextView by bindView<theme.TextView>(R.id.activityMenu_textView_logOut)

    private val linearLayoutLogout: theme.LinearLayout by bindView<theme.LinearLayout>(R.id.activityMenu_linearLayout_logOut)

    private val textViewVersionNo: theme.TextView by bindView<theme.TextView>(R.id.activityMenu_textView_versionNo)

    private val stateLayout: cv.StateLayout by bindView<cv.StateLayout>(R.id.activityMenu_stateLayout)

    private val viewDebugLicenseInfo: View by bindView<View>(R.id.activityMenu_relativeLayout_debugLicenseInfo
    )

    private val parkOrders: View by bindView<View>(R.id.activityMenu_relativeLayout_park_orders)

    private val historicalTransaction: View by bindView<View>(R.id.activityMenu_relativeLayout_historical_transaction)

    private val assets: View by bindView<View>(R.id.activityMenu_relativeLayout_assets)


    /**
     * Built on first access from the menu component, with this activity as its view and the shared
     * ServiceLocator component as input; in onCreate that first access is the updateLoginButton
     * call at the very end.
     */
    private val presenter: MenuPresenter by lazy {
        MenuComponentImpl.builder().setViewable(this).convert(ServiceLocator.component).source.get()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the transition applies to this screen closing,
        // mirroring the entry animation pair set in onCreate.
        overridePendingTransition(R.anim.animation_semi_fade_in, R.anim.animation_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry animation slides the menu in while the previous screen partly fades;
        // onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.animation_left_to_right, R.anim.animation_semi_fade_out)
        // The layout is set before any bound view is touched below.
        setContentView(R.layout.activity_menu)

        // The version label is a fixed string written by setVersionNumber, not read from package
        // info.
        setVersionNumber()
        imageViewClose.setOnClickListener({ _ -> onBackPressed() })
        viewMyAccount.setOnClickListener({ _ -> openMyAccount() })
        viewMyPage.setOnClickListener({ _ -> openMyPage() })
        viewMarketTracking.setOnClickListener { _ -> openMarketTracking() }
        viewAgreements.setOnClickListener { _ -> openAgreements() }
        viewSettings.setOnClickListener({ _ -> openSettings() })
        viewOrders.setOnClickListener({ _ -> openDailyOrders() })
        viewNewNotification.setOnClickListener({ _ -> openNotifications() })
        textViewLoginLogout.setOnClickListener({ _ -> requestLogout() })
        viewLicense.setOnClickListener({ _ -> openLicenseList() })
        viewNewOrder.setOnClickListener({ _ -> openNewOrder() })
        // The debug license info row opens its screen directly, without the doIfLoggedIn wrapper
        // used by the account rows.
        viewDebugLicenseInfo.setOnClickListener { startActivity(Intent(this, DebugLicenseInfoActivity::class.java)) }
        parkOrders.setOnClickListener({
            doIfLoggedIn {
                val intent = Intent(this, StockSavedOrderListActivity::class.java)
                // An empty Bundle is attached as extras, so the target screen gets a non-null
                // extras bundle that holds no keys.
                intent.putExtras(Bundle())
                startActivity(intent)
            }
        })
        assets.setOnClickListener({
            doIfLoggedIn {
                startActivity(MainActivity.createIntent(this, MainSection.ASSETS))
            }
        })

        historicalTransaction.setOnClickListener {
            doIfLoggedIn {
                startActivity(MainActivity.createIntent(this, MainSection.HISTORICAL_ORDERS))
            }
        }

        // Called last, after every listener is attached, so the presenter's callbacks find the
        // views already bound.
        presenter.updateLoginButton()
    }

    private fun openDailyOrders() {
        doIfLoggedIn {
            startActivity(MainActivity.createIntent(this, MainSection.DAILY_ORDERS))
        }
    }

    private fun openSettings() {
        doIfLoggedIn {
            startActivity(SettingsActivity.createIntent(this))
        }
    }

    private fun setVersionNumber() {
        textViewVersionNo.text = "v1.4.2"
    }

    private fun openAgreements() {
        doIfLoggedIn {
            val intent = Intent(this, AgreementsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openLicenseList() {
        doIfLoggedIn {
            val intent = Intent(this, LicenseListActivity::class.java)
            intent.putExtras(Bundle())
            startActivity(intent)
        }
    }

    /**
     * MenuView close starts MainActivity with no section argument instead of calling finish() on
     * this screen.
     */
    override fun close() {
        startActivity(MainActivity.createIntent(this))
    }

    private fun requestLogout() {
        // Forwards the tap on the login/logout text to presenter.login(); this screen keeps no
        // login state of its own.
        presenter.login()
    }

    override fun showProgress() {
        // Shows the progress overlay on top of the content; hideProgress removes it through
        // showContent.
        stateLayout.showProgressOverContent()
    }

    override fun hideProgress() {
        stateLayout.showContent()
    }

    override fun showSuccessMessage(message: String) {
        // Dismissing the success dialog calls presenter.dispose(), tying presenter cleanup to that
        // dialog being closed.
        showAlertDialog(getString(R.string.app_name), message, statusType = StatusType.SUCCESS,
                onDismiss = { presenter.dispose() })
    }

    /**
     * Opens MainActivity on TRANSFER_OPERATIONS; like my page and notifications, this row skips
     * doIfLoggedIn.
     */
    private fun openMarketTracking() {
        startActivity(MainActivity.createIntent(this, MainSection.TRANSFER_OPERATIONS))
    }

    private fun openMyAccount() {
        doIfLoggedIn {
            startActivity(MyAccountActivity.createIntent(context = this))
        }
    }

    private fun openMyPage() {
        startActivity(MainActivity.createIntent(this, MainSection.MY_PAGE))
    }

    private fun openNewOrder() {
        doIfLoggedIn {
            // Opens a BUY order with null for the second parameter and tags the order source as
            // SIDE_MENU_ORDER.
            startActivity(NewOrderActivity.createIntent(this, null, buySellType = BuySellType.BUY,
                    fromPageType = OrderSource.SIDE_MENU_ORDER))
        }
    }

    private fun openNotifications() {
        val intent = Intent(this, NotificationActivity::class.java)
        intent.putExtras(Bundle())
        startActivity(intent)
    }

    override fun showLoginRequired() {
        // MenuView callback that opens LoginActivity; it does not finish this menu.
        startActivity(LoginActivity.createIntent(context = this))
    }

    override fun setButtonText(string: String) {
        textViewLoginLogout.text = string
    }

    override fun resetButton() {
        // Only makes the logout container visible; the label text is left to setButtonText.
        linearLayoutLogout.setVisible()
    }
}
