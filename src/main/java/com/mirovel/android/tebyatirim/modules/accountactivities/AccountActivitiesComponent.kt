/*
 * Declares a component that provides an AccountActivitiesPresenter, plus a builder whose setters
 * each return the builder for chaining and collect the view, instrument type and account and
 * customer numbers.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities

import com.mirovel.android.tebyatirim.config.Converter

interface AccountActivitiesComponent {

    fun get(): AccountActivitiesPresenter

    interface Builder : Converter<Builder, AccountActivitiesComponent> {

        fun setView(view: AccountActivitiesView): Builder

        fun setInstrumentType(instrumentType: InstrumentType): Builder

        fun setAccountNo(accountNo: String?): Builder

        fun setCustomerNo(customerNo: String?): Builder

        fun setAccountNos(accountNos: List<String>?): Builder
    }
}
