/*
 * Records HTTP transactions to the log database when logging is enabled, and relays the database's
 * outcomes to an optional listener. log builds a SAVE task and hands it to the request executor,
 * so the write runs wherever the executor runs it. The task's callback then posts each outcome to
 * the listener given at construction.
 */
package app.trade.logger;

import android.content.Context;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.core.android.base.config.AppInfo;
import app.resources2.property.UserProperty;
import app.resources2.common.request.RequestManager;
import app.viop.order.action.OrderAction;
import com.mirovel.android.core.utilities.model.HttpTransaction;

import java.util.List;

/** Provides api to save trade logs and also updates the listener **/
public class TradeLogger extends BaseModel {
    /**
     * Forwards each database outcome to the listener by posting a call instead of calling it in
     * place; nothing happens when no listener was given, and errors are never forwarded.
     */
    private LogCallback callback = new LogCallback() {
        @Override
        public void onLoaded(final List<HttpTransaction> records) {
            if (listener != null) {
                post(() -> listener.onLoaded(records));
            }
        }

        @Override
        public void onSaved() {
            if (listener != null) {
                post(() -> listener.onSaved());
            }
        }

        @Override
        public void onEmpty() {
            if (listener != null) {
                post(() -> listener.onEmpty());
            }
        }

        @Override
        public void onCleared() {
            if (listener != null) {
                post(() -> listener.onCleared());
            }
        }

        @Override
        public void onError() {
        }
    };

    private boolean enabled;

    private RequestManager executor;

    private LogListener listener;

    private TradeLoggerDb database;

    protected TradeLogger(Context context, AppInfo appInfo, UserProperty userProperty, boolean enabled,
                          RequestManager executor, LogListener listener) {
        this.enabled = enabled;
        this.executor = executor;
        this.listener = listener;
        database = new TradeLoggerDb(context, appInfo);
    }

    /**
     * Builds a logger with no listener, so save outcomes go nowhere.
     */
    public static TradeLogger createDefault() {
        return create(null);
    }

    public static TradeLogger create(final LogListener listener) {
        TradeLoggerFactory.Builder builder = TradeLoggerFactory.builder();
        builder.setApp(MirovelCore.module());
        // The holder is non-null even for a null listener, which is what lets it pass the
        // factory's null check.
        builder.setHolder(new ListenerHolder(listener));
        return builder.build().get();
    }

    public void log(final HttpTransaction transaction) {
        // When disabled, transactions are dropped without touching the database.
        if (enabled) {
            LogTask.Builder builder = LogTask.builder(OrderAction.SAVE, database);
            builder.setEntry(transaction);
            builder.setCallback(callback);
            LogTask task = builder.build();
            executor.execute(task);
        }
    }

    protected interface LoggerProvider {
        TradeLogger get();
    }
}
