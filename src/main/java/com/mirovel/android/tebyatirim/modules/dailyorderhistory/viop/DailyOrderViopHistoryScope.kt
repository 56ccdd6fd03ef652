package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import javax.inject.Scope

/**
 * One instance per VIOP order-history screen: the interactors its component provides live as long
 * as that component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DailyOrderViopHistoryScope
