package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

// Orders with the latest update come first.
class UpdateDateComparator : Comparator<DailyOrderItem> {

    override fun compare(o1: DailyOrderItem, o2: DailyOrderItem): Int {
        // The swapped arguments give descending order, and items with a null updateDate sort last.
        return compareValues(o2.updateDate, o1.updateDate)
    }
}
