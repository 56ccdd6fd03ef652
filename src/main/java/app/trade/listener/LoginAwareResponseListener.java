package app.trade.listener;

/**
 * Listeners that responds and handles the response received from trade server
 * for a specific request.
 *
 * @param <T> the type of response returned by request.
 */
public interface LoginAwareResponseListener<T> extends ResponseListener<T> {
    /**
     * Called by request if user has not been logged in.
     */
    void onUserNotLoggedIn();
}
