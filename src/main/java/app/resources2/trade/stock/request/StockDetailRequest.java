/*
 * Builds and reads the portal call for one stock's trade detail. The symbol set before sending
 * gives the URL its "code" parameter. The reply text is parsed into a TradeStockDetail that goes
 * to the callback. BaseRequest drives the calls: getUrl and getMethod shape the request, then
 * onStart and onSuccess or onFailure report it.
 */
package app.resources2.trade.stock.request;

import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import org.json.JSONObject;

/**
 * Asks the portal for a stock's order-screen detail: GET {baseURL}trade-service/stock/detail?code=CODE
 * (authorized), reply {code, mobileCode, ..., las, buy, sell, ddp, board, market, prices:[...],
 * depthPermission:{type, permitted, warning}}. The outcome reaches the callback on the main thread.
 */
public class StockDetailRequest extends BaseRequest {

    private StockDetailCallback callback;
    /**
     * Volatile, so a symbol set on one thread is seen by a thread that later builds the URL; it
     * starts as EMPTY so getUrl never reads null.
     */
    private volatile Symbol symbol = Symbol.EMPTY;

    public static StockDetailRequest create() {
        return new StockDetailRequest();
    }

    public void setCallback(StockDetailCallback callback) {
        this.callback = callback;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
        // Null becomes Symbol.EMPTY, so getSymbol and getUrl never see null.
        this.symbol = symbol == null ? Symbol.EMPTY : symbol;
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.builder(portal().getBaseUrl(), "trade-service/stock/detail")
                .addParameter("code", symbol.getCode()).build();
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected void onStart(NewsEvent event) {
        if (callback != null) callback.onStarted();
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        // With no callback the reply is not parsed at all.
        if (callback == null) return;
        TradeStockDetail detail;
        // Any exception from building the JSON or the detail is reported as FAIL_PARSE, so
        // onSuccess only ever gets a parsed detail.
        try {
            detail = TradeStockDetail.createFromJSON(new JSONObject(text));
        } catch (Exception e) {
            callback.onFailure(ResponseStatus.FAIL_PARSE);
            return;
        }
        callback.onSuccess(detail);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        // Only the status is passed on; the response's HTTP code and message are dropped.
        if (callback != null) callback.onFailure(response.getStatus());
    }
}
