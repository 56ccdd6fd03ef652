package app.resources2.trade.stock.request;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.ResponseStatus;
import app.trade.config.PortfolioSettingsParser;
import com.mirovel.android.tebyatirim.config.TradeConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the trade configuration: downloads the settings (settings.json of the current URL mode)
 * and runs the trade module's config loader over them, which stores the trade screens' column
 * settings; the callback then gets the trade configuration over the stored settings.
 */
public class AnswerItem extends BaseRequest {

    private SymbolDetailViewModel callback;

    public static AnswerItem create() {
        return new AnswerItem();
    }

    public void setCallback(SymbolDetailViewModel callback) {
        this.callback = callback;
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.of(MirovelCore.settings().getSettingsUrl());
    }

    @Override
    protected void onStart(NewsEvent event) {
        if (callback != null) callback.onStarted();
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        TradeConfiguration configuration;
        try {
            new PortfolioSettingsParser().parseFields(new JSONObject(text));
            configuration = MirovelCore.trade().getTradeConfiguration();
        } catch (JSONException e) {
            // A reply without the trade column blocks is no trade configuration.
            reportError(ResponseStatus.FAIL_PARSE, response.getCode(), e.getMessage(), text);
            return;
        }
        if (callback != null) callback.onSuccess(configuration);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        if (callback != null) callback.onFailure(response.getStatus(), response.getCode(), response.getMessage());
    }
}
