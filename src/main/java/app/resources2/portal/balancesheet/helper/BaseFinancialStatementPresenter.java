package app.resources2.portal.balancesheet.helper;

import app.resources2.common.network.model.ErrorResponse;

import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import java.util.List;

/**
 * Receives what a {@link FinancialStatementHelper} loads, on the main thread: the terms (with
 * the latest year and period), the balance sheet (first), income statement (second) and cash
 * flow (third), and the failure of each of these four requests.
 */
public abstract class BaseFinancialStatementPresenter {

    public abstract void onTermsLoaded(ErrorResponse error, String selectedYear, String selectedPeriod,
                                       List<FinancialStatementTerm> financialStatementTerms);

    public abstract void onBalanceSheetLoaded(ErrorResponse error, List<FinancialStatementEntity> list);

    public abstract void onIncomeStatementLoaded(ErrorResponse error, List<FinancialStatementEntity> list);

    public abstract void onCashFlowLoaded(ErrorResponse error, List<FinancialStatementEntity> list);

    /** The terms request failed. */
    public abstract void onRequestError(ErrorResponse error);

    /** The balance sheet request failed. */
    public abstract void onBalanceSheetError(ErrorResponse error);

    /** The income statement request failed. */
    public abstract void onIncomeStatementError(ErrorResponse error);

    /** The cash flow request failed. */
    public abstract void onCashFlowError(ErrorResponse error);
}
