/*
 * Lists push notifications and lets the user open the related report. On view creation the
 * fragment sets up the list and asks a lazily built presenter to refresh. The presenter then
 * drives loading, content, message and error states through the view methods. Errors show a
 * full-screen retry message when the list is empty, and a non-cancelable dialog when it is not.
 * Both retry paths call start().
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.util.text.SessionChecks
import app.storage.bindView
import app.ui.helpers.showAlertDialog
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

internal class NotificationListFragment : BaseFragment(), NotificationView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentNotification_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentNotification_recyclerView)

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    /**
     * Clicks are ignored while the fragment has no context. The string tagContent, not the Int
     * reportId field, is what gets passed as the report id.
     */
    private val adapter: NotificationListAdapter by lazy {
        NotificationListAdapter(viewClickListener = { notification ->
            context?.let { context ->
                // Only notifications that carry a report id open the report detail
                val reportId = if (SessionChecks.isEmpty(notification.tagContent)) null else notification.tagContent
                if (reportId != null) {
                    startActivity(ReportsDetailActivity.createIntentFromId(context, reportId))
                }
            }
        })
    }

    /**
     * The presenter is built on first use with this fragment as its view; that first use is
     * normally the refresh in onViewCreated.
     */
    private val presenter: NotificationPresenter by lazy {
        NotificationFactory.builder()
                .view(this)
                .convert(ServiceLocator.component)
                .source.get()
    }

    companion object {
        /**
         * The title fills both title slots of the FragmentInfo, and the bundle starts empty.
         */
        fun newInstance(title: String): FragmentInfo = FragmentInfo.create(title, title, NotificationListFragment::class.java, Bundle())
    }

    override fun showLoginScreen() {
        startActivity(context?.let { LoginActivity.createIntent(it) })
    }

    override fun getLayoutId(): Int = R.layout.fragment_notification

    override fun showNotifications(notifications: List<Notification>) = adapter.setNotifications(notifications)

    override fun showMessage(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setImage(if (ThemeManager.isDark()) R.drawable.icon_warning_black else R.drawable.icon_warning_grey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        // The initial load uses refresh, while both retry actions below call start.
        presenter.refresh()
    }

    override fun showLoading(): Unit {
        stateLayout.showProgress()
    }

    override fun hideLoading() {
        // Hiding the loader always switches to content, even if the list is empty.
        stateLayout.showContent()
    }

    override fun showError(message: String) {
        // With no rows, the error replaces the list with a warning and a retry button. With rows,
        // the list stays visible and a dialog is shown that cannot be dismissed without choosing
        // retry.
        if (adapter.itemCount == 0) {
            stateLayout.showMessage().apply {
                setImage(R.drawable.icon_warning)
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener { presenter.start() })
            }
        } else {
            stateLayout.showContent()
            showAlertDialog(message = message, positiveLabel = "Tekrar Dene", onPositiveClicked = { presenter.start() }, cancelable = false)
        }
    }
}
