package com.mirovel.android.core.modulesportal.symbolbyname;

import androidx.lifecycle.LifecycleOwner;
import app.base.kit.core.loader.symbol.SymbolDataListener;
import app.base.kit.core.loader.symbol.SymbolDataLoader;
import app.resources2.common.network.model.ErrorResponse;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse;
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the market data of a set of symbols (see SymbolDataLoader for the request). While enabled,
 * every setSymbols call sends a request for the new set; selectField narrows the fields asked for.
 */
public class SymbolByNameHelper {

    private final SymbolDataLoader loader;
    private List<Symbol> symbols;
    private boolean enabled;

    protected SymbolByNameHelper(LifecycleOwner lifecycleOwner, SymbolByNameListener listener, List<Symbol> symbols) {
        this.symbols = symbols == null ? new ArrayList<>() : symbols;
        this.loader = SymbolDataLoader.create(lifecycleOwner, new SymbolDataListener() {
            @Override
            public void onSuccess(ErrorResponse error, SymbolDataResponse response) {
                listener.onSuccess(error, response);
            }

            @Override
            public void onError(ErrorResponse error, String message) {
                listener.onError(error, message);
            }
        });
    }

    public static SymbolByNameHelper create(LifecycleOwner lifecycleOwner, SymbolByNameListener listener, List<Symbol> symbols) {
        return new SymbolByNameHelper(lifecycleOwner, listener, symbols);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void selectField(String field) {
        loader.addField(field);
    }

    public void setSymbols(List<Symbol> symbols) {
        this.symbols = symbols == null ? new ArrayList<>() : symbols;
        if (enabled) {
            loader.load(this.symbols);
        }
    }
}
