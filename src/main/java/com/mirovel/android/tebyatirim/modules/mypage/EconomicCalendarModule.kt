/*
 * Dagger module that provides a new CalendarInteractor on each request, since the provider method
 * has no scope annotation.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.modules.research.home.CalendarInteractor
import dagger.Module
import dagger.Provides

@Module
class EconomicCalendarModule {
    @Provides
    fun provideCalendarRxInteractor(): CalendarInteractor = CalendarInteractor()
}
