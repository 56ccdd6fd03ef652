/*
 * Base for trade server requests: subclasses build the payload, which getResponse encodes into the
 * order model sent as a trade server POST to the one configured URL. Encoding failures cancel the
 * request and tell the login-aware listener whether the trader was unset or the user not logged
 * in. Raw messages and events go to the listener and error messages go to the subclass's
 * handleMessage. Each HTTP transaction has its passwords masked and is written to a lazily created
 * trade logger.
 */
package app.trade.request;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;
import app.resources2.logging.Logger;
import app.resources2.property.UserProperty;
import sdk.core.android.base.common.collection.IndexedList;
import app.network.http.OrderModelFactory;
import app.network.http.OrderStore;
import app.resources2.service.request.ResponseStatus;
import app.base.core.common.util.ssl.SslVerifyType;
import app.network.http.SymbolDetailTab;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.util.text.SessionChecks;
import app.trade.listener.LoginAwareResponseListener;
import app.trade.logger.TradeLogger;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.FieldDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoginException;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.modulestrade.model.data.RequestPayload;
import com.mirovel.android.core.utilities.model.HttpTransaction;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides a base for all trade requests to be request by networking layer.
 *
 * @param <V> the type of response returned.
 */
public abstract class TradeRequest<V> extends EvaluationTestInteractor {
    /**
     * Receives the columns a column request worked out.
     */
    public interface TradeRequestCallback extends ColumnRequest.TradeRequestCallback {
    }

    /**
     * A column request for a trade list with these column definitions.
     */
    public static ColumnRequest.Builder newBuilder(UserProperty userProperty, IndexedList<FieldDefinition> definitions) {
        return ColumnRequest.newBuilder(userProperty, definitions);
    }

    private TradeLogger logger;

    private LoginAwareResponseListener<V> listener;

    /**
     * Created on the first transaction with no listener, so log saves report nowhere; each request
     * instance keeps its own logger.
     */
    private TradeLogger getLogger() {
        if (logger == null) {
            logger = TradeLogger.createDefault();
        }

        return logger;
    }

    public abstract RequestPayload buildRequest();

    protected abstract void handleMessage(ErrorResponse errorResponse, String message);

    /**
     * Replaces the first plain and the first URL-encoded password element; .* is greedy and does
     * not cross line ends, so on one line it runs to the last closing tag. For example
     * <user>a</user><password>x</password> becomes <user>a</user><password>******</password>. The
     * encoded form is written back with unencoded tags.
     */
    private String maskPassword(String body) {
        return body.replaceFirst("<password>(.*)</password>", "<password>******</password>").replaceFirst
                ("%3Cpassword%3E(.*)%3C%2Fpassword%3E", "<password>******</password>");
    }

    /**
     * Gets the tab of the trade server.
     *
     * @return the tab instance.
     */
    @Override
    public SymbolDetailTab getTab() {
        return SymbolDetailTab.fromValue(getTradeServer().getTab());
    }

    public LoginAwareResponseListener<V> getListener() {
        return listener;
    }

    protected TradeUser getTradeUser() {
        return getTradeContext().getTradeUser();
    }

    protected boolean isTradeEnabled() {
        return getSettings().isTradeEnabled();
    }

    @Override
    protected void onRawMessage(NewsEvent newsEvent) {
        // Without a listener, raw messages and events are dropped.
        if (listener != null) {
            listener.onRawMessage(newsEvent);
        }
    }

    @Override
    protected void onEvent(ErrorResponse errorResponse, String errorMessage) {
        if (listener != null) {
            // Only the error response reaches the listener; the message text is not passed on.
            listener.onEvent(errorResponse);
        }
    }

    @Override
    protected void onErrorMessage(ErrorResponse errorResponse, String errorMessage) {
        // Error messages go to the subclass, not to the listener.
        handleMessage(errorResponse, errorMessage);
    }

    protected void failParse(String object) {
        // Reports a parse failure with code 0 and empty strings, passing the unparsed text last.
        reportError(ResponseStatus.FAIL_PARSE, 0, "", "", object);
    }

    @Override
    public OrderModelFactory getResponse() {
        try {
            // Every failure below cancels the request and returns null; only trader-not-set and
            // not-logged-in reach the listener, while an encoding failure notifies no one.
            return OrderModelFactory.create(buildRequest().encode(isTradeEnabled()));
        } catch (TraderNotSetException e) {
            Logger.error(getTag(), "", e);
            cancel();
            if (listener != null) {
                listener.onTraderNotSet();
            }
        } catch (TradeUserNotLoginException e) {
            Logger.error(getTag(), e);
            cancel();
            if (listener != null) {
                listener.onUserNotLoggedIn();
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(getTag(), e);
            cancel();
        }
        return null;
    }

    @Override
    public OrderStore getRequestType() {
        return OrderStore.TRADE_SERVER_POST;
    }

    @Override
    protected SslVerifyType getSslVerifyType() {
        if (!SessionChecks.isEmpty(getUrls()) && null != getTradeServer().getSslVerifyType()) {
            return getTradeServer().getSslVerifyType();
        }
        return SslVerifyType.NONE;
    }

    @Override
    protected List<String> getUrls() {
        // Each call returns a fresh one-element list holding the trade server's URL.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(getTradeServer().getUrl());
        return urls;
    }

    public void setListener(final LoginAwareResponseListener<V> listener) {
        this.listener = listener;
    }

    @Override
    protected void onTransaction(HttpTransaction httpTransaction) {
        // All four bodies are masked before the entry is logged, so the stored entry holds the
        // masked text.
        httpTransaction.setRequestBody(maskPassword(httpTransaction.getRequestBody()));
        httpTransaction.setRequestEncodedBody(maskPassword(httpTransaction.getRequestEncodedBody()));
        httpTransaction.setResponseBody(maskPassword(httpTransaction.getResponseBody()));
        httpTransaction.setResponseDebug(maskPassword(httpTransaction.getResponseDebug()));
        // Saves only if the app's trade log switch was on when this request's logger was created.
        getLogger().log(httpTransaction);
    }
}
