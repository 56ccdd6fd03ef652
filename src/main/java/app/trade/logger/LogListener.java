package app.trade.logger;

import com.mirovel.android.core.utilities.model.HttpTransaction;

import java.util.List;

public interface LogListener {
    void onLoaded(List<HttpTransaction> records);

    void onSaved();

    void onEmpty();

    /**
     * Called when the log entries have been cleared from the database.
     */
    void onCleared();
}
