/*
 * Holds notification preferences per category, each of which may be null, together with lists of
 * stocks and analysists and optional predefined lists of each.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

/**
 * Only stocks and analysists are var and can be reassigned after construction; the generated
 * equals, hashCode and copy cover all fifteen properties.
 */
data class NotificationSettings(
        val deviceAndApplicationSettings: NotificationPreferences?,
        val transactionCompletedNotification: NotificationPreferences?,
        val priceInformationForPortfolio: NotificationPreferences?,
        val totalProfitLostInformation: NotificationPreferences?,
        val sessionOpenCloseInformation: NotificationPreferences?,
        val notification: NotificationPreferences?,
        val campaigns: NotificationPreferences?,
        val reports: NotificationPreferences?,
        val markets: NotificationPreferences?,
        val recommendations: NotificationPreferences?,
        val tebInvestmentPortfolio: NotificationPreferences?,
        var stocks: List<Stock>,
        var analysists: List<Analysist>,
        val predefinedStocks: List<Stock>?,
        val predefinedAnalysists: List<Analysist>?
)
