/*
 * Supplies an AlarmListPresenter through a component whose Builder takes an AlarmListView before
 * producing it.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import com.mirovel.android.tebyatirim.config.Converter

interface AlarmListComponent {

    fun get(): AlarmListPresenter

    interface Builder : Converter<Builder, AlarmListComponent> {

        fun view(view: AlarmListView): AlarmListComponent.Builder

    }

}
