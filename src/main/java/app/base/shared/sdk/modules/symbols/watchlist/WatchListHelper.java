package app.base.shared.sdk.modules.symbols.watchlist;

import androidx.lifecycle.LifecycleOwner;

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper;
import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.data.storage.StorageManager;
import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;
import app.resources2.symbol.SymbolProperty;
import app.trade.request.ColumnRequest;
import com.mirovel.android.core.configuration.model.FavoriteItem;
import com.mirovel.android.core.configuration.model.FieldDefinition;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.ArrayList;
import java.util.List;

import mobile.client.sdk.core.modules.markets.MarketColumns;
import mobile.client.sdk.core.modules.markets.datasource.MarketDataSource;
import mobile.client.sdk.core.modules.markets.datasource.MarketListener;

/**
 * The market data of one of the user's watch lists (by name, from the lists that
 * {@link MultiMyPageHelper} stores): {@link #refresh()} reports the list's columns (list name
 * "MYPAGE_&lt;name&gt;" in the column settings), {@link #load()} asks once for the symbols' data,
 * {@link #start()} keeps asking until {@link #stop()} or the owner's destruction. The tag is a
 * field asked for besides the columns (for example "ddi"). Results reach the contract on the main
 * thread.
 */
public class WatchListHelper extends BaseModel {

    private final LifecycleOwner lifecycleOwner;
    private final WatchListContract contract;
    private final String watchListId;
    private final UserProperty userProperty;
    private final PortalProperty portalProperty;
    private final StorageManager storageManager;
    private final SymbolProperty symbolProperty;
    private final MarketDataSource dataSource;
    private String tag = "";

    protected WatchListHelper(LifecycleOwner lifecycleOwner, WatchListContract contract, int columnCount, String watchListId,
                              UserProperty userProperty, PortalProperty portalProperty, StorageManager storageManager,
                              SymbolProperty symbolProperty) {
        this.lifecycleOwner = lifecycleOwner;
        this.contract = contract;
        this.watchListId = watchListId == null ? "" : watchListId;
        this.userProperty = userProperty;
        this.portalProperty = portalProperty;
        this.storageManager = storageManager;
        this.symbolProperty = symbolProperty;
        this.dataSource = new MarketDataSource() {
            @Override
            protected List<Symbol> getSymbols() {
                return symbols();
            }
        };
        dataSource.setSymbolCount(columnCount);
        dataSource.setListener(new MarketListener() {
            @Override
            public void onSymbols(ErrorResponse response, List<SymbolDataItem> items, boolean isInitial) {
                post(() -> {
                    contract.showSymbolList(response, items);
                    contract.showSymbolListWithFlag(response, items, isInitial);
                    contract.onLoadFinished();
                });
            }

            @Override
            public void onResponse(ErrorResponse response) {
                if (!response.isSuccess()) {
                    post(() -> contract.showMessage(response.getMessage()));
                }
            }

            @Override
            public void onError(NewsEvent error) {
                post(() -> {
                    contract.onNewsEvent(error);
                    contract.onLoadFinished();
                });
            }
        });
    }

    public static WatchListHelper create(LifecycleOwner lifecycleOwner, WatchListContract contract, int columnCount, String watchListId) {
        return new WatchListHelper(lifecycleOwner, contract, columnCount, watchListId, MirovelCore.user(),
                MirovelCore.portal(), MirovelCore.module().getStorageManager(), MirovelCore.symbol());
    }

    public String getTag() {
        return tag;
    }

    /** A field asked for with every symbol besides the columns. */
    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
        dataSource.addField(this.tag);
    }

    /** Works out the list's columns and reports them; the data source asks for them from then on. */
    public void refresh() {
        ColumnRequest request = MarketColumns.createRequest(userProperty, portalProperty, listName());
        request.setCallback(columns -> {
            for (int i = 0; i < columns.getSelectedColumnList().size(); i++) {
                dataSource.setSymbolValue(i, columns.getSelectedColumn(i).getKey());
            }
            post(() -> contract.showError(columns));
        });
        request.run();
    }

    /** Asks once for the data of the list's symbols. */
    public void load() {
        dataSource.load();
    }

    /** Works out the list's columns, then asks now and keeps asking. */
    public void start() {
        refresh();
        dataSource.start(lifecycleOwner);
    }

    public void stop() {
        dataSource.stop();
    }

    /** Keeps [field] as the column of [index] of this list and asks for it from now on. */
    public void updateColumn(int index, FieldDefinition field) {
        MarketColumns.saveColumn(userProperty, listName(), index, field.getKey());
        dataSource.setSymbolValue(index, field.getKey());
    }

    /** The stored list, or null when the user has no list of this name. */
    public FavoriteItem getWatchList() {
        return MultiMyPageHelper.find(MultiMyPageHelper.readLists(storageManager), watchListId);
    }

    private String listName() {
        return "MYPAGE_" + watchListId;
    }

    private List<Symbol> symbols() {
        List<Symbol> symbols = new ArrayList<>();
        FavoriteItem list = getWatchList();
        if (list != null) {
            for (String code : list.getCodes()) {
                Symbol symbol = symbolProperty.getSymbol(code);
                if (!Symbol.isEmpty(symbol)) {
                    symbols.add(symbol);
                }
            }
        }
        return symbols;
    }
}
