/*
 * A builder collects the view, account number and customer number; convert with the app component
 * then yields this component.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies a MyAccountDetailPresenter for one account of one customer.
 */
interface MyAccountDetailComponent {
    /**
     * Gives the presenter for those values.
     */
    fun get(): MyAccountDetailPresenter

    interface Builder : Converter<Builder, MyAccountDetailComponent> {
        fun setView(view: MyAccountView): Builder

        fun setAccountNo(accountNo: String): Builder

        fun setCustomerNo(customerNo: String): Builder
    }
}
