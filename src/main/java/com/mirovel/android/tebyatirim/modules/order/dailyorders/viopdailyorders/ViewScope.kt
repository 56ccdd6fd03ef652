package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import javax.inject.Scope

/**
 * One instance per VIOP daily-orders view: the presenter graph built for that view.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewScope
