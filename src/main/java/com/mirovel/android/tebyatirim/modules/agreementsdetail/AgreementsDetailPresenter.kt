/*
 * Decides the agreement screen's state and submits acceptance to the server. loadContract sets the
 * title, calls updateAcceptBar and shows the link. onAcceptClicked either opens the amount dialog,
 * whose value comes back through validateAndSubmit, or submits directly. submitContract sends
 * SetCustomerContract and turns the response into a result dialog, after which the activity may
 * call resolveContractResult to pick a finish code. With a null contract, loadContract does
 * nothing, but a submit still goes out with empty fields.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import android.annotation.SuppressLint
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.agreements.AgreementStatus
import com.mirovel.android.tebyatirim.uikit.StatusType

class AgreementsDetailPresenter(

    private val tebRequestHandler: TebRequestClient,
    private val viewable: AgreementsDetailView,
    private val contract: AgreementContract?
) {
    /**
     * With no contract nothing changes. Contracts already in the user's list are left alone;
     * MISSING or CANCELLED, still to be accepted, call showAcceptBar, and any other or null
     * condition calls hideAcceptBar.
     */
    fun updateAcceptBar() {
        contract?.let {

            if (!contract.inMyContracts) {
                if (contract.condition != null) {
                    if (AgreementStatus.fromCode(contract.condition!!) == AgreementStatus.MISSING
                        || AgreementStatus.fromCode(contract.condition!!) == AgreementStatus.CANCELLED
                    )
                        viewable.showAcceptBar()
                    else
                        viewable.hideAcceptBar()
                } else
                    viewable.hideAcceptBar()
            }


        }
    }

    fun onAcceptClicked() {
        // Only these two enum codes ask for an amount; every other contract, including a null one,
        // submits at once without a Limit.
        if(contract?.enumCode == "CREDIT_CONTRACT" || contract?.enumCode == "CREDIT_CONTRACT2")
            viewable.showAmountDialog()
        else
            submitContract(null)
    }

    fun loadContract() {
        contract?.let {
            // name is force-unwrapped, so a contract without a name throws here.
            viewable.setToolbarTitle(contract.name!!)
            updateAcceptBar()
            viewable.showUrl(contract.link)
        }
    }

    // The result code handed back to the caller depends on the accepted contract
    fun resolveContractResult() {
        // A null contract or any code not listed takes the else branch.
        when (contract?.enumCode) {
            "0000-00001Q-CDA" -> {
                viewable.finishWithCode(1)
            }
            "0000-000035-CDA" -> {
                viewable.finishWithCode(2)

            }
            "TEB-00002O-CDA" -> {
                viewable.finishWithCode(0)

            }
            else -> {
                viewable.finishWithCode(-200)

            }
        }
    }

    /**
     * Dots are removed before parsing, so "1.500" submits 1500. "0500" is rejected by the
     * leading-zero check even though it parses to 500, and "1,5" fails parsing. A null input
     * becomes the text "null", which also fails parsing, and each of these cases goes to
     * showAlert.
     */
    fun validateAndSubmit(it: CharSequence?) {
        if(it.toString().isNotEmpty()){
            val amount = it?.toString()?.replace(".","")?.toLongOrNull()
            if(amount == null || amount <= 0 || it.toString().startsWith("0")) {
                viewable.showAlert("Lütfen geçerli bir tutar giriniz.", StatusType.ERROR)

            }else{
                submitContract(amount)
            }

        }else{
            viewable.showAlert("Lütfen geçerli bir tutar giriniz.", StatusType.ERROR)

        }
    }


    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun submitContract(amount: Long?) {
        // showLoading runs before the request and hideLoading runs once it succeeds.
        viewable.showLoading()

        // Missing contract fields are sent as empty strings; Durum is always "1".
        val hashParams: MutableMap<String, String> = mutableMapOf(
            "HesapNo" to (contract?.accountNo ?: ""),
            "MusteriNo" to (contract?.customerNo ?: ""),
            "EnumKod" to (contract?.enumCode ?: ""),
            "Durum" to "1",
            "Tip" to (contract?.type ?: "")
        )

        if(amount != null)
            hashParams["Limit"] = amount.toString()

        tebRequestHandler.sendCustomerRequest<CustomerContractResult>(
            "SetCustomerContract",
            hashParams,
            parser = CustomerContractResultMapper.mapper
        )
            .subscribeDefaultThread()
            .subscribe({
                viewable.hideLoading()
                // Only a result of "1" or "true" counts as SUCCESS; anything else, such as "0",
                // shows as an error.
                viewable.showResultDialog(
                    it.message,
                    if (it.result == "1" || it.result == "true") StatusType.SUCCESS else StatusType.ERROR
                )

            }, {
                // The throwable's message may be null, which showResultDialog accepts.
                viewable.showResultDialog(it.message, StatusType.ERROR)
            })
    }


    data class CustomerContractResult(
        val result: String,
        val message: String
    )
}
