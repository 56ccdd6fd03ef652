/*
 * Shows the user's price alarms in a list, with a state layout for loading, empty and error
 * screens. A presenter is built lazily with this fragment as its view. When the view is created it
 * wires the adapter and asks the presenter to reload, and the presenter answers through the view
 * callbacks below. Deleting starts from a row's drop-down and ends in removeAlarm. Error paths
 * depend on whether the adapter already holds rows: with rows they keep the list visible, without
 * rows they replace it with a retry screen.
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.alert.alarmlist.AlarmListFactory
import com.mirovel.android.tebyatirim.modules.alert.alarmlist.AlarmListPresenter
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.modules.alert.alarmlist.AlarmListView
import com.mirovel.android.tebyatirim.modules.alert.alarmlist.AlertListAdapter
import com.mirovel.android.tebyatirim.modules.alert.alarmlist.AlertListDropDownDialog
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

internal class AlertListFragment : BaseFragment(), AlarmListView {

    companion object {
        /**
         * This key is only read from savedInstanceState in onCreate; its presence, not its value,
         * triggers a refresh.
         */
        const val EXTRA_UPDATE_ALERT = "EXTRA_UPDATE_ALERT"
    }

    private val alertListRecyclerView: RecyclerView by bindView(R.id.fragmentAlertList_recyclerView)

    private val stateLayout: StateLayout by bindView(R.id.fragmentAlertList_stateLayout)
    /**
     * The presenter is built on first access, which is onCreate when the key is present and
     * otherwise onViewCreated.
     */
    private val presenter: AlarmListPresenter by lazy {
        AlarmListFactory.builder()
                .convert(ServiceLocator.component)
                .view(this)
                .source
                .get()
    }

    /**
     * A row click opens a drop-down anchored at that row; confirming it asks the presenter to
     * delete that alarm.
     */
    private val adapter: AlertListAdapter by lazy {
        AlertListAdapter { view, fcmAlarmItem ->
            AlertListDropDownDialog(context) { presenter.deleteAlarm(fcmAlarmItem) }.showAtAnchor(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_alert

    override fun showError() {
        startActivity(AddAlertActivity.createIntent(requireContext(), null))
    }

    override fun showMessage(message: String, statusType: StatusType?) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            // The warning icon variant follows the current theme, black in dark mode and grey
            // otherwise.
            setImage(if (ThemeManager.isDark()) R.drawable.icon_warning_black else R.drawable.icon_warning_grey)
        }
    }

    override fun showEmptyMessage(message: String) = showMessage(message, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertListRecyclerView.adapter = adapter
        alertListRecyclerView.layoutManager = LinearLayoutManager(context)
        // This runs a forced reload on every view creation, so returning to the fragment refetches
        // the alarms.
        presenter.forceReload()
    }

    override fun showAlarms(alarmList: List<FcmAlarmItem>) {
        // The adapter gets a mutable copy of the list, and the whole list is then redrawn.
        adapter.setAlarms(alarmList.toMutableList())
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(): Unit {
        stateLayout.showProgressOverContent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is null on first creation, so this refresh only happens when the
        // fragment is recreated with the key saved.
        savedInstanceState?.run {
            if (this.containsKey(EXTRA_UPDATE_ALERT)) {
                presenter.refresh()
            }
        }
    }

    override fun hideProgress(): Unit {
        // Only the rows are redrawn here; the state layout is switched back to content in
        // dismissProgress.
        adapter.notifyDataSetChanged()
    }

    override fun removeAlarm(alarm: FcmAlarmItem) {
        adapter.removeAlarm(alarm)
    }

    override fun handleError(throwable: Throwable) {
        // If rows are already shown, the base error handling runs and the list stays visible;
        // otherwise a full-screen message with a retry button is shown, and retry calls refresh.
        if (adapter.itemCount > 0) {
            super.handleError(throwable)
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().apply {
                setMessageText(ExceptionMessages.describeThrowable(throwable))
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener { presenter.refresh() })
            }
        }
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showErrorMessage(message: String?) {
        if (adapter.itemCount > 0) {
            // A null message becomes an empty string both here and on the full-screen path.
            super.showMessage(message ?: "", StatusType.ERROR)
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().apply {
                setMessageText(message ?: "")
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener { presenter.refresh() })
            }
        }
    }

}
