package com.mirovel.android.core.modulesportal.calendar.model

/** What a calendar load asked for (country, importance, range, order), as its listeners get it. */
typealias CalendarRequest = CalendarFilter
