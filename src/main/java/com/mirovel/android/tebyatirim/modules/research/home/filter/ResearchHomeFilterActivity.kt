/*
 * Shows a screen where research report categories are switched on or off, with a button that opens
 * settings. The presenter is built lazily with this activity as its view. It is started at the end
 * of onCreate, after the list and listeners are wired, and then calls back showProgress,
 * showCategories and showGenericError. Toggle events from the adapter go straight to the
 * presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.storage.bindView
import app.symbolsearch.contract.BaseActivity

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.settings.SettingsActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar

import cv.StateLayout

import theme.Button
import theme.RecyclerView

class ResearchHomeFilterActivity : BaseActivity(), ResearchCategoryFilterView {

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, ResearchHomeFilterActivity::class.java)
    }

    private val toolbar by this.bindView<TebToolbar>(R.id.activityResearcHomeFilter_toolbar)
    private val stateLayout by this.bindView<StateLayout>(R.id.activityResearcHomeFilter_stateLayout)
    private val recyclerViewCategoryList by this.bindView<RecyclerView>(R.id.activityResearcHomeFilter_recyclerview_category_list)
    private val buttonNotificationPreferences by this.bindView<Button>(R.id.activityResearcHomeFilter_button_notification_preferences)
    private val layoutManager = LinearLayoutManager(this)
    private val categoryAdapter = CategoryFilterAdapter()
    /**
     * Built on first access, which is presenter.start() or an earlier row click. It converts with
     * the app-wide ServiceLocator component and takes the presenter from the resulting component's
     * get().
     */
    private val presenter by lazy {
        HomeFilterFactory.builder()
                .withView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_research_home_filter)

        toolbar.setLeftTitle("Filtreleme")
        toolbar.setRightIcon(R.drawable.icon_close, {
            // Closing returns RESULT_OK with an empty intent, so the caller receives no category
            // data from here.
            setResult(RESULT_OK, Intent())
            finish()
        })

        /*
            Init category list
         */
        recyclerViewCategoryList.layoutManager = layoutManager
        recyclerViewCategoryList.adapter = categoryAdapter
        // Progress stays up until the presenter delivers categories or an error.
        stateLayout.showProgress()

        /*
            Category list item click listener
         */
        categoryAdapter.setItemClickListener { item, status ->
            presenter.onCategoryStatusChanged(item, status)
        }

        /*
            Go to settings preferences page
         */
        buttonNotificationPreferences.setOnClickListener {
            openSettings()
        }

        /*
            Start presenter
         */
        presenter.start()
    }

    override fun showCategories(list: List<ResearchCategoryFilterItem>?) {
        // A null or empty list leaves the adapter untouched and shows progress over the existing
        // content.
        if (!list.isNullOrEmpty()) {
            categoryAdapter.setItems(list.toMutableList())
            stateLayout.showContent()
        } else {
            stateLayout.showProgressOverContent()
        }
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun showGenericError(message: String) {
        // If rows are already shown, the base activity reports the error and the list stays
        // visible. With no rows, the message replaces the content.
        if (categoryAdapter.itemCount > 0) {
            super.showGenericError(message)
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().setMessageText(message)
        }
    }

    private fun openSettings() {
        startActivity(SettingsActivity.createIntent(this, 1))
    }
}
