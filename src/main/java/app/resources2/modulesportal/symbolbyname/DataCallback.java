package app.resources2.modulesportal.symbolbyname;

import app.resources2.common.network.model.ErrorResponse;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse;
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameListener;

/**
 * Hears a SymbolByNameHelper load through one method: the data that arrived, or the error with
 * no data (null response).
 */
public abstract class DataCallback implements SymbolByNameListener {

    public abstract void onDataReceived(ErrorResponse error, SymbolDataResponse response);

    @Override
    public void onSuccess(ErrorResponse error, SymbolDataResponse symbolData) {
        onDataReceived(error, symbolData);
    }

    @Override
    public void onError(ErrorResponse error, String message) {
        onDataReceived(error, null);
    }
}
