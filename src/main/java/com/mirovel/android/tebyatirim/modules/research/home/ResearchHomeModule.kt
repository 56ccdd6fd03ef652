/*
 * Creates the interactors that the research home presenter needs, making a new instance on every
 * call. The report list and recommendation interactors get the same request client, SymbolProperty
 * and SessionState passed in. The calendar interactor takes no arguments.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationInteractor
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository

class ResearchHomeModule {
    fun provideCalendarInteractor(): CalendarInteractor {
        return CalendarInteractor()
    }

    fun provideReportListInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, tebUser: SessionState): ReportListRepository {
        return ReportListRepository(tebRequestHandler, symbolProperty, tebUser)
    }

    fun provideRecommendationInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, tebUser: SessionState): RecommendationInteractor {
        return RecommendationInteractor(tebRequestHandler, symbolProperty, tebUser)

    }


}
