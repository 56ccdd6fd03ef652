package app.resources2.trade.stock.request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import app.resources2.store.TradeProperty;
import com.mirovel.android.core.configuration.model.TradeStockList;

/**
 * Asks the portal for the stocks the trade account may trade (its portfolio page): GET
 * {baseURL}trade-service/stock/list (authorized). The reply is {"data":[stock, ...], "error":""}
 * or a bare array of stocks. A list that arrives is stored in the {@link TradeProperty}, where
 * {@link TradeProperty#getTradeStocks()} reads it back. A reply with an error text, or one that
 * does not parse, is a failure. The outcome reaches the callback on the main thread.
 */
public class PageModelFactory extends BaseRequest {

    private PortfolioCallback callback;

    public static PageModelFactory create() {
        return new PageModelFactory();
    }

    public void setCallback(PortfolioCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return "TradePortfolioRequest";
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.builder(portal().getBaseUrl(), "trade-service/stock/list").build();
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
        readList(text, (status, error) -> {
            if (callback != null) callback.onFailure(status, response.getCode(), error);
        }, array -> {
            tradeProperty().setTradeStocks(array.toString());
            if (callback != null) callback.onSuccess(TradeStockList.createFromJSON(array));
        });
    }

    /**
     * Reads a trade list reply, {"data":[...], "error":""} or a bare array: hands [list] the array,
     * or [failure] the outcome (FAIL_PARSE when the text is no such reply, FAIL_SERVER with its error text).
     */
    static void readList(String text, BiConsumer<ResponseStatus, String> failure, Consumer<JSONArray> list) {
        JSONArray array;
        String error = "";
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONArray) {
                array = (JSONArray) value;
            } else {
                JSONObject json = (JSONObject) value;
                array = json.optJSONArray("data");
                error = json.optString("error", "");
            }
        } catch (Exception e) {
            failure.accept(ResponseStatus.FAIL_PARSE, "");
            return;
        }
        if (!error.isEmpty() || array == null) {
            failure.accept(ResponseStatus.FAIL_SERVER, error);
            return;
        }
        list.accept(array);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        if (callback != null) callback.onFailure(response.getStatus(), response.getCode(), response.getMessage());
    }

    private TradeProperty tradeProperty() {
        TradeProperty property = injected(TradeProperty.class);
        return property != null ? property : MirovelCore.trade();
    }
}
