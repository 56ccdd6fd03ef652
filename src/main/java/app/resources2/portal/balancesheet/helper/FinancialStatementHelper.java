/*
 * Sends every request as one asynchronous GET through a shared send path and routes the outcome to
 * the matching presenter methods through a small Handler per request kind. Terms requests are
 * tagged with the helper itself and each statement with its own Options object, so cancel() has to
 * reach four tags. A reply is parsed to JSON on the network callback thread, then its Handler runs
 * on the main thread. A failure at any step becomes one call to that request's error method.
 */
package app.resources2.portal.balancesheet.helper;

import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a company's financial statements from the portal's history service:
 * <ul>
 * <li>terms: GET {baseURL}historical-service/financials/terms?code=CODE, reply
 * {terms:[{year, periods:[...]}]} newest first; the first year and its first period are the
 * selected term;</li>
 * <li>statements: GET {baseURL}historical-service/financials/{balance|income|cashflow}?code=CODE
 * &amp;term=YEAR-PERIOD&amp;consolidated=true|false, reply {items:[{description, value}]}.</li>
 * </ul>
 */
public class FinancialStatementHelper {

    /**
     * The term and consolidation of one statement.
     */
    public static class Options {
        /**
         * An unset term is sent as an empty term parameter, and consolidated defaults to false.
         */
        private String term = "";
        private boolean consolidated;

        public void setTerm(String term) {
            this.term = term == null ? "" : term;
        }

        public String getTerm() {
            return term;
        }

        public void setConsolidated(boolean consolidated) {
            this.consolidated = consolidated;
        }

        public boolean isConsolidated() {
            return consolidated;
        }
    }

    /**
     * Ties send to a pair of presenter methods: onReply gets the parsed body on the main thread
     * and may throw, which send turns into onFailure with FAIL_PARSE.
     */
    private interface Handler {
        void onReply(ErrorResponse response, JSONObject json) throws Exception;

        void onFailure(ErrorResponse response);
    }

    private final Symbol symbol;
    private final BaseFinancialStatementPresenter callback;
    private final RequestManager requestManager;
    /**
     * Each statement's Options is also its request tag, so these objects stay the same for the
     * helper's lifetime.
     */
    private final Options balanceSheet = new Options();
    private final Options incomeStatement = new Options();
    private final Options cashFlow = new Options();

    protected FinancialStatementHelper(Symbol symbol, BaseFinancialStatementPresenter callback, RequestManager requestManager) {
        this.symbol = symbol;
        this.callback = callback;
        this.requestManager = requestManager;
    }

    public static FinancialStatementHelper create(Symbol symbol, BaseFinancialStatementPresenter callback) {
        return new FinancialStatementHelper(symbol, callback, MirovelCore.module().getRequestManager());
    }

    public Options balanceSheetOptions() {
        return balanceSheet;
    }

    public Options incomeStatementOptions() {
        return incomeStatement;
    }

    public Options cashFlowOptions() {
        return cashFlow;
    }

    public void loadTerms() {
        send("terms", null, new Handler() {
            @Override
            public void onReply(ErrorResponse response, JSONObject json) {
                List<FinancialStatementTerm> terms = new ArrayList<>();
                JSONArray array = json.optJSONArray("terms");
                if (array != null) {
                    // Null entries in the array are skipped instead of failing the whole list.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            terms.add(FinancialStatementTerm.createFromJSON(item));
                        }
                    }
                }
                // Terms come newest first, so the selected term is the first year and its first
                // period. Example: [{year "2023", periods ["12", "9"]}, {year "2022", ...}] gives
                // "2023" and "12"; no terms, or no periods in the first one, give empty strings.
                String year = terms.isEmpty() ? "" : terms.get(0).getYear();
                String period = terms.isEmpty() || terms.get(0).getPeriods().isEmpty() ? "" : terms.get(0).getPeriods().get(0);
                callback.onTermsLoaded(response, year, period, terms);
            }

            @Override
            public void onFailure(ErrorResponse response) {
                callback.onRequestError(response);
            }
        });
    }

    public void loadBalanceSheet() {
        send("balance", balanceSheet, new Handler() {
            @Override
            public void onReply(ErrorResponse response, JSONObject json) {
                // An exception while building the list is caught in send and reaches
                // onBalanceSheetError as FAIL_PARSE.
                callback.onBalanceSheetLoaded(response, FinancialStatementEntity.createListFromJSON(json.optJSONArray("items")));
            }

            @Override
            public void onFailure(ErrorResponse response) {
                callback.onBalanceSheetError(response);
            }
        });
    }

    public void loadIncomeStatement() {
        send("income", incomeStatement, new Handler() {
            @Override
            public void onReply(ErrorResponse response, JSONObject json) {
                callback.onIncomeStatementLoaded(response, FinancialStatementEntity.createListFromJSON(json.optJSONArray("items")));
            }

            @Override
            public void onFailure(ErrorResponse response) {
                callback.onIncomeStatementError(response);
            }
        });
    }

    public void loadCashFlow() {
        send("cashflow", cashFlow, new Handler() {
            @Override
            public void onReply(ErrorResponse response, JSONObject json) {
                callback.onCashFlowLoaded(response, FinancialStatementEntity.createListFromJSON(json.optJSONArray("items")));
            }

            @Override
            public void onFailure(ErrorResponse response) {
                callback.onCashFlowError(response);
            }
        });
    }

    /**
     * Terms are tagged with the helper and each statement with its own Options object, so all four
     * tags are cancelled to stop every pending request.
     */
    public void cancel() {
        requestManager.cancel(this);
        requestManager.cancel(balanceSheet);
        requestManager.cancel(incomeStatement);
        requestManager.cancel(cashFlow);
    }

    private void send(String statement, Options options, Handler handler) {
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // Without a parsable base URL or a symbol, no request is made, but the handler still gets
        // FAIL_URL on the main thread.
        if (base == null || Symbol.isEmpty(symbol)) {
            fail(handler, ResponseStatus.FAIL_URL, 0, "");
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments("historical-service/financials").addPathSegment(statement)
                .addQueryParameter("code", symbol.getCode());
        // Only statements carry term and consolidated, because terms passes null options. Example:
        // term "2023-12" with consolidated on gives
        // financials/balance?code=CODE&term=2023-12&consolidated=true.
        if (options != null) {
            url.addQueryParameter("term", options.getTerm());
            url.addQueryParameter("consolidated", String.valueOf(options.isConsolidated()));
        }
        // The tag is picked from the statement name, so terms calls are cancelled with the helper
        // and each statement with its own Options.
        Object tag = statement.equals("terms") ? this : options;
        Call call = requestManager.newCall(tag, new Request.Builder().url(url.build()).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // finished is reported first on both paths, and a failure caused by cancel() posts
                // nothing.
                requestManager.finished(tag, call);
                if (!call.isCanceled()) {
                    fail(handler, ResponseStatus.FAIL_CONNECTION, 0, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestManager.finished(tag, call);
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // Any non-2xx reply is FAIL_SERVER with the status code and raw body, and JSON
                    // parsing is not tried.
                    if (!response.isSuccessful()) {
                        fail(handler, ResponseStatus.FAIL_SERVER, response.code(), text);
                        return;
                    }
                    // Parsed here, off the main thread; a body that is not JSON is caught below as
                    // FAIL_PARSE with the status code.
                    JSONObject json = new JSONObject(text);
                    ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code(), "", text);
                    AsyncExecutor.onUiThread(FinancialStatementHelper.this, () -> {
                        try {
                            handler.onReply(ok, json);
                        } catch (Exception e) {
                            // Handler errors are reported with code 0 and the raw body, which sets
                            // them apart from JSON errors in the outer catch, which keep the
                            // status code but drop the body.
                            handler.onFailure(new ErrorResponse(ResponseStatus.FAIL_PARSE, 0, "", text));
                        }
                    });
                } catch (Exception e) {
                    fail(handler, ResponseStatus.FAIL_PARSE, response.code(), "");
                }
            }
        });
    }

    private void fail(Handler handler, ResponseStatus status, int code, String data) {
        ErrorResponse error = new ErrorResponse(status, code, "", data);
        // Every failure reaches the handler on the main thread, including the URL failure raised
        // on the caller's thread.
        AsyncExecutor.onUiThread(this, () -> handler.onFailure(error));
    }
}
