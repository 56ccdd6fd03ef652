/*
 * Runs one log database operation on whatever thread executes it: a builder fixes the action and
 * database, optionally adds a callback and an entry, and run passes them to the database's load,
 * save or clear method, which reports back through the callback.
 */
package app.trade.logger;

import app.viop.order.action.OrderAction;
import com.mirovel.android.core.utilities.model.HttpTransaction;

/** Provides a runnable that executes various requests on database. */
public class LogTask implements Runnable {
    /** The action that operation to be executed. */
    private OrderAction operation;

    /** The database to use. */
    private TradeLoggerDb database;

    /** The callback to notify when operation finishes. */
    private LogCallback callback;

    /** The HTTP transaction to use. */
    private HttpTransaction entry;

    public static Builder builder(final OrderAction operation, final TradeLoggerDb database) {
        return new Builder(operation, database);
    }

    @Override
    public void run() {
        if (database != null) {
            // Actions other than READ, SAVE and CLEAR do nothing, and a null database skips the
            // whole switch.
            switch (operation) {
                case READ:
                    database.loadEntries(callback);
                    break;
                case SAVE:
                    // The entry is used only here; READ and CLEAR ignore it.
                    database.saveEntry(entry, callback);
                    break;
                case CLEAR:
                    database.clearEntries(callback);
                    break;
            }
        }
    }

    private LogTask(final OrderAction operation, final TradeLoggerDb database, final LogCallback callback, final HttpTransaction entry) {
        this.operation = operation;
        this.database = database;
        this.callback = callback;
        this.entry = entry;
    }

    public static class Builder {
        private OrderAction operation;

        private TradeLoggerDb database;

        private LogCallback callback;

        private HttpTransaction entry;

        public Builder setCallback(final LogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Action and database are fixed when the builder is made; callback and entry stay null
         * unless set.
         */
        private Builder(final OrderAction operation, final TradeLoggerDb database) {
            this.operation = operation;
            this.database = database;
        }

        public Builder setEntry(final HttpTransaction entry) {
            this.entry = entry;
            return this;
        }

        /**
         * Each build makes a new task, so one builder can make several.
         */
        public LogTask build() {
            return new LogTask(operation, database, callback, entry);
        }
    }
}
