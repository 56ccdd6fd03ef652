/*
 * Names the four row kinds a ResearchHomeItem can carry in its type field.
 */
package com.mirovel.android.tebyatirim.modules.research.home

enum class HomeItemType {
    BOTTOM_PROGRESS, CALENDAR, REPORT, RECOMENDATIONS
}
