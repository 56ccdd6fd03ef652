/*
 * Notification categories, each carrying a string value that differs from its constant name in
 * spelling or case. The parcel wrapper stores and restores a category by its constant name through
 * valueOf, not by this value.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

enum class NotificationCategory(val value: String) {

    DEVICE_AND_APPLICATION_SETTINGS("DeviceAndApplicationSettings"),
    TRANSACTION_COMPLETED_NOTIFICATION("TransactionCompletedNotification"),
    PRICE_INFORMATION_FOR_PORTFOLIO("PriceInformationForPorfolio"),
    TOTAL_PROFIT_LOST_INFORMATION("TotalProfitLostInformation"),
    SESSION_OPEN_CLOSE_INFORMATION("SessionOpenCloseInformation"),
    NOTIFICATION("Notifications"),
    CAMPAIGNS("Campaigns"),
    REPORTS("Reports"),
    MARKETS("Markets"),
    RECOMMENDATIONS("Recommendations"),
    TEB_INVESTMENT_PORTFOLIO("TebInvestmentPortfolio"),
    STOCKS("Stocks"),
    ANALYSISTS("analysists");
}
