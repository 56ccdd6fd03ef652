package com.mirovel.android.core.modulesportal.symbolsearch;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the app's symbol list. A query of at least the minimum length matches symbols whose
 * code starts with it (best), whose code contains it, or (search type 2) whose description
 * contains it; matches are ordered that way and then by code. A shorter query lists every
 * accepted symbol sorted by code (RETURN_ALL) or nothing (RETURN_EMPTY). The markets are the
 * symbol groups of the symbol list; a chosen market keeps only its symbols, and a module
 * permission that is not granted returns nothing.
 */
public class SymbolSearchHelper {

    /**
     * Receives markets and results on the main thread.
     */
    public abstract static class Callback {
        public void onMarketsLoaded(List<SearchMarket> list) {
        }

        public void onSearchResults(List<SymbolSearchItem> list, EvaluationAnswer answer) {
        }
    }

    /**
     * The search settings.
     */
    public static class Options {
        private int minSearchLength = 1;
        private ResultPolicy resultPolicy = ResultPolicy.RETURN_ALL;
        private int searchType = 2;
        private int maxResultCount = -1;
        private final List<SearchMarket> markets = new ArrayList<>();
        private ModulePermission permission;

        public void setMinSearchLength(int minSearchLength) {
            this.minSearchLength = Math.max(0, minSearchLength);
        }

        public int getMinSearchLength() {
            return minSearchLength;
        }

        public void setResultPolicy(ResultPolicy resultPolicy) {
            this.resultPolicy = resultPolicy == null ? ResultPolicy.RETURN_ALL : resultPolicy;
        }

        public ResultPolicy getResultPolicy() {
            return resultPolicy;
        }

        /**
         * 1 matches codes only, 2 codes and descriptions.
         */
        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public int getSearchType() {
            return searchType;
        }

        /**
         * -1 (the default) keeps every match.
         */
        public void setMaxResultCount(int maxResultCount) {
            this.maxResultCount = maxResultCount;
        }

        public void setMarket(SearchMarket market) {
            if (market != null && !markets.contains(market)) {
                markets.add(market);
            }
        }

        public void clearMarkets() {
            markets.clear();
        }

        public void setPermission(ModulePermission permission) {
            this.permission = permission;
        }
    }

    private final Callback callback;
    private final SymbolProperty symbolProperty;
    private final Options options = new Options();
    private SearchDataSource dataSource = new SearchDataSource();
    private volatile int searchId;

    protected SymbolSearchHelper(Callback callback, SymbolProperty symbolProperty) {
        this.callback = callback;
        this.symbolProperty = symbolProperty;
    }

    public static SymbolSearchHelper create(Callback callback) {
        return new SymbolSearchHelper(callback, MirovelCore.symbol());
    }

    public Options options() {
        return options;
    }

    public void setDataSource(SearchDataSource dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    /**
     * Reports the groups that have symbols, in the order first met, as markets.
     */
    public void loadMarkets() {
        dataSource.runInBackground(() -> {
            Map<String, SearchMarket> markets = new LinkedHashMap<>();
            for (Symbol symbol : symbolProperty.getSymbols()) {
                String groupId = symbol.getGroupId();
                if (!groupId.isEmpty() && !markets.containsKey(groupId)) {
                    Group group = Group.getById(groupId);
                    markets.put(groupId, SearchMarket.create(groupId, group.getName().isEmpty() ? groupId : group.getName()));
                }
            }
            List<SearchMarket> list = new ArrayList<>(markets.values());
            dataSource.postResult(() -> callback.onMarketsLoaded(list));
        });
    }

    /**
     * Starts a search; the results of an earlier search still running are dropped.
     */
    public void search(String text) {
        final int id = ++searchId;
        final String query = text == null ? "" : text.trim();
        dataSource.runInBackground(() -> {
            List<SymbolSearchItem> items = new ArrayList<>();
            boolean listAll = query.length() < options.minSearchLength;
            boolean truncated = false;
            boolean permitted = options.permission == null || options.permission.isPermitted();
            if (permitted && (!listAll || options.resultPolicy == ResultPolicy.RETURN_ALL)) {
                String needle = query.toUpperCase(new Locale("tr", "TR"));
                List<int[]> ranks = new ArrayList<>();
                List<Symbol> matched = new ArrayList<>();
                for (Symbol symbol : symbolProperty.getSymbols()) {
                    if (id != searchId) {
                        return;
                    }
                    if (!accepts(symbol)) {
                        continue;
                    }
                    int rank = listAll ? 0 : rank(symbol, needle);
                    if (rank >= 0) {
                        matched.add(symbol);
                        ranks.add(new int[]{rank});
                    }
                }
                List<Integer> order = new ArrayList<>();
                for (int i = 0; i < matched.size(); i++) {
                    order.add(i);
                }
                Collections.sort(order, Comparator.<Integer>comparingInt(i -> ranks.get(i)[0])
                        .thenComparing(i -> matched.get(i).getCode()));
                for (int i : order) {
                    Symbol symbol = matched.get(i);
                    int kind = listAll ? SymbolSearchItem.Kind.LIST_ONLY.getValue()
                            : SymbolSearchItem.Kind.values()[SymbolSearchItem.Kind.CODE_START.ordinal() + ranks.get(i)[0]].getValue();
                    items.add(SymbolSearchItem.create(symbol, Group.getById(symbol.getGroupId()).getName(), false, false, kind));
                }
                if (options.maxResultCount >= 0 && items.size() > options.maxResultCount) {
                    items = new ArrayList<>(items.subList(0, options.maxResultCount));
                    truncated = true;
                }
            }
            if (id != searchId) {
                return;
            }
            List<SymbolSearchItem> result = items;
            EvaluationAnswer answer = EvaluationAnswer.create(query, listAll, truncated, null, EvaluationAnswer.Source.FROM_ALL);
            dataSource.postResult(() -> {
                if (id == searchId) {
                    callback.onSearchResults(result, answer);
                }
            });
        });
    }

    private boolean accepts(Symbol symbol) {
        if (options.markets.isEmpty()) {
            return true;
        }
        for (SearchMarket market : options.markets) {
            if (market.getId().equals(symbol.getGroupId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0: code starts with the query, 1: code contains it, 2: description contains it (search type
     * 2 only), -1: no match.
     */
    private int rank(Symbol symbol, String needle) {
        Locale tr = new Locale("tr", "TR");
        String code = symbol.getCode().toUpperCase(tr);
        if (code.startsWith(needle)) {
            return 0;
        }
        if (code.contains(needle)) {
            return 1;
        }
        if (options.searchType == 2 && symbol.getDisplayDesc().toUpperCase(tr).contains(needle)) {
            return 2;
        }
        return -1;
    }

    public void cancel() {
        searchId++;
    }
}
