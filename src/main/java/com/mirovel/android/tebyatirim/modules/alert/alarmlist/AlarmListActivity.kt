/*
 * Lists the alarms in a RecyclerView and switches a StateLayout between progress, content and
 * message as the presenter calls back through AlarmListView. onCreate shows progress and forces a
 * reload, while onResume asks only for a load if needed. Each row's more icon opens a drop-down
 * whose option deletes that alarm through the presenter. removeAlarm drops an item from the
 * adapter.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class AlarmListActivity : BaseActivity(), AlarmListView {
    //region View
    private val tebToolbar: TebToolbar by bindView(R.id.activityAlarmList_toolbar)
    private val alarmListRecyclerView: RecyclerView by bindView(R.id.activityAlarmList_recyclerView)
    private val stateLayout: StateLayout by bindView(R.id.activityAlarmList_stateLayout)
    //endregion

    //region Presnter
    private val presenter: AlarmListPresenter by lazy {
        AlarmListFactory.builder()
                .convert(ServiceLocator.component)
                .view(this)
                .source
                .get()
    }
    //endregion

    //region Adapter
    private val adapter: AlertListAdapter by lazy {
        AlertListAdapter(imageViewMoreClickListener = { view, fcmAlarmItem ->
            AlertListDropDownDialog(
                    this,
                    { presenter.deleteAlarm(fcmAlarmItem) }).showAtAnchor(view)
        })
    }
    //endregion


    //region inherited
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_list)
        tebToolbar.setToolbarTitle("Alarmlar")
        tebToolbar.setRightIcon(drawable = R.drawable.icon_add, action = { presenter.onRetry() })
        alarmListRecyclerView.adapter = adapter
        alarmListRecyclerView.layoutManager = LinearLayoutManager(this)
        stateLayout.showProgress()
        presenter.forceReload()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadIfNeeded()
    }

    override fun removeAlarm(alarmItem: FcmAlarmItem) {
        adapter.removeAlarm(alarmItem)
    }

    /**
     * When rows are already shown, a reload keeps them visible instead of covering them; only an
     * empty list gets the progress view.
     */
    override fun showProgress() {
        if (adapter.itemCount > 0) stateLayout.showContent()
        else stateLayout.showProgress()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showEmptyMessage(message: String) {
        stateLayout.showMessage().setMessageText(message)
    }

    /**
     * With rows on screen, the error goes through showGenericError and the list stays visible.
     * With an empty list, the message state offers a Tekrar Dene button that calls
     * presenter.refresh(). A null message becomes an empty string in both branches.
     */
    override fun showErrorMessage(message: String?) {
        if (adapter.itemCount > 0) {
            showGenericError(message ?: "")
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().apply {
                setMessageText(message ?: "")
                setPositiveText("Tekrar Dene")
                setPositiveListener { presenter.refresh() }
            }
        }

    }
    //endregion

    //region AlarmListView
    override fun showAlarms(alarms: List<FcmAlarmItem>) {
        // An empty list only switches to content and leaves the adapter's earlier rows in place.
        if (alarms.isNullOrEmpty()) {
            stateLayout.showContent()
            return
        }
        stateLayout.showContent()
        // toMutableList satisfies the MutableList parameter; the adapter then copies the items
        // into its own list.
        adapter.setAlarms(alarms.toMutableList())
    }

    override fun showError() {
        startActivity(AddAlertActivity.createIntent(this, null))
    }

    override fun hideProgress() {
        // Only redraws the current rows and leaves the StateLayout state unchanged.
        adapter.notifyDataSetChanged()
    }
    //endregion

}
