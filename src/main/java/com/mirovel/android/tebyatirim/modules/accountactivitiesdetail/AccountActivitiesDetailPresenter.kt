/*
 * Turns one AccountActivitiesListItem into an ordered list of label, value and colour rows and
 * pushes it to a DetailView. Colours are resolved only through the injected colorProvider, so the
 * presenter works with resource ids alone. The items list is never cleared, so each buildItems
 * call appends another full set before showing it.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

import app.resources2.date.format.DateFormatter
import app.storage.formatNumber

class AccountActivitiesDetailPresenter(private val viewable: DetailView, private val accountActivityItem: AccountActivitiesListItem,
                                       private val colorProvider: (Int) -> Int) {

    private val items = mutableListOf<AccountActivityDetailsItem>()
    private var color: Int = 0

    fun buildItems() {
        // This is the default text colour for every row: white on the dark theme and black
        // otherwise.
        color = colorProvider(if (ThemeManager.isDark()) R.color.white else R.color.black)
        items.add(AccountActivityDetailsItem("Hesap No", accountActivityItem.accountExtId ,color))
        items.add(AccountActivityDetailsItem("Tarih",DateFormatter.format((accountActivityItem.valueDate),"DD.MM.YYYY"),color))
        items.add(AccountActivityDetailsItem("Enstrüman  Adı",accountActivityItem.instrumentName,color))
        // A debit takes precedence over a credit. For example, debit 0.0 and credit 250.0 skips
        // this branch and shows the credit in shamrock.
        if(accountActivityItem.debitAmount!=null && accountActivityItem.debitAmount>0){
            items.add(AccountActivityDetailsItem("Borç/Alacak Bakiyesi",accountActivityItem.debitAmount.formatNumber(2),colorProvider(R.color.vermillion)))
        } else if(accountActivityItem.creditAmount!=null && accountActivityItem.creditAmount>0){
            items.add(AccountActivityDetailsItem("Borç/Alacak Bakiyesi",accountActivityItem.creditAmount.formatNumber(2),colorProvider(R.color.shamrock)))
        } else{
            items.add(AccountActivityDetailsItem("Borç/Alacak Bakiyesi",accountActivityItem.debitAmount.formatNumber(2), color))
        }
        items.add(AccountActivityDetailsItem("Net Bakiye",accountActivityItem.balance.formatNumber(2),color))
        items.add(AccountActivityDetailsItem("Bakiye Tipi",accountActivityItem.balanceType,color))
        items.add(AccountActivityDetailsItem("İşlem Tipi",accountActivityItem.transType,color))
        items.add(AccountActivityDetailsItem("İşlem Açıklaması",accountActivityItem.transDetail,color))
        // Passes the presenter's own mutable list, not a copy.
        viewable.showItems(items)
    }

}
