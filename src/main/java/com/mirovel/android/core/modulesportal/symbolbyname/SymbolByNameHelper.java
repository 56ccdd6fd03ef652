package com.mirovel.android.core.modulesportal.symbolbyname;

import androidx.lifecycle.LifecycleOwner;
import app.base.kit.core.loader.symbol.SymbolDataListener;
import app.base.kit.core.loader.symbol.SymbolDataLoader;
import app.data.service.search.source.SearchDataSource;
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

    /** A helper with no symbols yet; start(symbols) loads. */
    public static SymbolByNameHelper create(LifecycleOwner lifecycleOwner, SymbolByNameListener listener) {
        return new SymbolByNameHelper(lifecycleOwner, listener, null);
    }

    public void setDataSource(SearchDataSource dataSource) {
        loader.setSource(dataSource);
    }

    /** Asks for this field too (see selectField). */
    public void addField(String field) {
        selectField(field);
    }

    /** Loads the data of these symbols now and on each later setSymbols, until stop(). */
    public void start(List<Symbol> symbols) {
        setEnabled(true);
        setSymbols(symbols);
    }

    /** Cancels a running load; setSymbols loads nothing until the next start. */
    public void stop() {
        setEnabled(false);
        loader.cancel();
    }
}
