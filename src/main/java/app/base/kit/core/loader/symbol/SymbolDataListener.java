package app.base.kit.core.loader.symbol;

import app.resources2.common.network.model.ErrorResponse;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse;

/**
 * Result of a SymbolDataLoader request, delivered on the loader's data source result thread.
 */
public interface SymbolDataListener {

    void onSuccess(ErrorResponse error, SymbolDataResponse response);

    void onError(ErrorResponse error, String message);
}
