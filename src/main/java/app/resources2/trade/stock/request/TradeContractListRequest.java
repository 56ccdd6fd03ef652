package app.resources2.trade.stock.request;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.HttpMethod;
import app.resources2.store.TradeProperty;
import com.mirovel.android.core.configuration.model.TradeConfiguration;

/**
 * Asks the portal for the derivatives (VIOP) contracts the trade account may trade: GET
 * {baseURL}trade-service/contract/list (authorized). The reply is {"data":[contract, ...], "error":""}
 * or a bare array of contracts (options also carry strikePrice, expireDate and putCall). A list that
 * arrives is stored in the {@link TradeProperty}, where {@link TradeProperty#getTradeConfiguration()}
 * reads it back. A reply with an error text, or one that does not parse, is a failure.
 */
public class TradeContractListRequest extends BaseRequest {

    private TradeContractListListener callback;

    public static TradeContractListRequest create() {
        return new TradeContractListRequest();
    }

    public void setCallback(TradeContractListListener callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return "TradeContractListRequest";
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.builder(portal().getBaseUrl(), "trade-service/contract/list").build();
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
        PageModelFactory.readList(text, (status, error) -> {
            if (callback != null) callback.onFailure(status, response.getCode(), error);
        }, array -> {
            tradeProperty().setTradeConfiguration(array.toString());
            if (callback != null) callback.onSuccess(TradeConfiguration.createFromJSON(array));
        });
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
