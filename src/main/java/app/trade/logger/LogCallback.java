/*
 * Receives the outcomes of log database operations; unlike the log listener, it also has an error
 * case.
 */
package app.trade.logger;

import com.mirovel.android.core.utilities.model.HttpTransaction;

import java.util.List;

public interface LogCallback {
    void onLoaded(List<HttpTransaction> records);

    void onSaved();

    void onEmpty();

     void onCleared();

    void onError();
}
