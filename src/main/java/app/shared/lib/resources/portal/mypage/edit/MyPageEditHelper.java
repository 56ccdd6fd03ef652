package app.shared.lib.resources.portal.mypage.edit;

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper;
import app.resources2.MirovelCore;
import app.resources2.data.storage.StorageManager;
import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.core.configuration.model.FavoriteItem;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.mypageedit.MyPageEditCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the symbols of one watch list (found by name among the lists of
 * {@link MultiMyPageHelper}); changes are kept in memory until {@link #save()} or
 * {@link #update(List)} stores them. A list holds at most {@link #MAX_SYMBOL_COUNT} symbols.
 */
public class MyPageEditHelper {
    public static final int MAX_SYMBOL_COUNT = 100;

    private final MyPageEditCallback callback;
    private final String pageName;
    private final StorageManager storageManager;
    private final SymbolProperty symbolProperty;
    private FavoriteItem page;

    protected MyPageEditHelper(MyPageEditCallback callback, String pageName, StorageManager storageManager, SymbolProperty symbolProperty) {
        this.callback = callback;
        this.pageName = pageName == null ? "" : pageName;
        this.storageManager = storageManager;
        this.symbolProperty = symbolProperty;
    }

    public static MyPageEditHelper create(MyPageEditCallback callback, String pageName) {
        return new MyPageEditHelper(callback, pageName, MirovelCore.module().getStorageManager(), MirovelCore.symbol());
    }

    private FavoriteItem page() {
        if (page == null) {
            FavoriteItem stored = MultiMyPageHelper.find(MultiMyPageHelper.readLists(storageManager), pageName);
            page = stored != null ? stored : new FavoriteItem(pageName);
        }
        return page;
    }

    /**
     * Reads the list again from storage and reports its symbols.
     */
    public void load() {
        page = null;
        if (callback != null) {
            callback.onSymbolsLoaded(symbolList());
        }
    }

    /**
     * The list's symbols in order; codes the symbol list does not know are left out.
     */
    public List<Symbol> symbolList() {
        List<Symbol> symbols = new ArrayList<>();
        for (String code : page().getCodes()) {
            Symbol symbol = symbolProperty.getSymbol(code);
            if (symbol != null) {
                symbols.add(symbol);
            }
        }
        return symbols;
    }

    /**
     * Adds the symbol at the end; false (and nothing added) when the list is full.
     */
    public boolean addSymbol(Symbol symbol) {
        if (page().containsSymbol(symbol)) {
            return true;
        }
        if (page().getCodes().size() >= MAX_SYMBOL_COUNT) {
            return false;
        }
        page().addSymbol(symbol);
        return true;
    }

    public void removeSymbol(Symbol symbol) {
        page().removeSymbol(symbol);
    }

    /**
     * Replaces the list's symbols with the given ones, in their order, and stores the list.
     */
    public void update(List<Symbol> symbols) {
        page().getCodes().clear();
        for (Symbol symbol : symbols) {
            if (page().getCodes().size() < MAX_SYMBOL_COUNT) {
                page().addSymbol(symbol);
            }
        }
        save();
    }

    /**
     * Stores the list in place of the stored one with its name (or after the others when new).
     */
    public void save() {
        List<FavoriteItem> lists = MultiMyPageHelper.readLists(storageManager);
        FavoriteItem stored = MultiMyPageHelper.find(lists, pageName);
        if (stored != null) {
            lists.set(lists.indexOf(stored), page());
        } else if (!FavoriteItem.isEmpty(page())) {
            lists.add(page());
        }
        MultiMyPageHelper.writeLists(storageManager, lists);
    }
}
