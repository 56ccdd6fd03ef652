/*
 * Carries a possibly null log listener as one non-null object for the logger factory.
 */
package app.trade.logger;

public class ListenerHolder {
    private LogListener listener;

    public ListenerHolder(final LogListener listener) {
        this.listener = listener;
    }

    public LogListener getListener() {
        return listener;
    }
}
