package com.mirovel.android.core.modulesportal.symbolsearch;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins a search screen to {@link SymbolSearchRunnable}: each search runs one in the background
 * with the query and a filter made of the options, and hands its results to the callback; a new
 * search supersedes the one still running. The markets are the symbol groups of the symbol list; a
 * module permission that is not granted returns nothing.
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
    private final PriorityComparator ranking = new DefaultPriorityComparator();
    private SearchDataSource dataSource = new SearchDataSource();
    private SymbolSearchRunnable running;
    private int searchId;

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
        cancel();
        if (options.permission != null && !options.permission.isPermitted()) {
            String query = text == null ? "" : text.trim();
            EvaluationAnswer answer = EvaluationAnswer.create(query, false, false, null, EvaluationAnswer.Source.FROM_ALL);
            dataSource.postResult(() -> callback.onSearchResults(new ArrayList<>(), answer));
            return;
        }
        SymbolSearchRunnable runnable = SymbolSearchRunnable.create(MirovelCore.portal(), symbolProperty, MirovelCore.user(),
                matcher(), new SymbolSortComparator(), new SymbolMatchComparator());
        runnable.setId(++searchId);
        runnable.setQuery(text);
        runnable.setFilter(filter());
        runnable.setListener(new SymbolSearchRunnable.SearchListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(List<SymbolSearchItem> items, EvaluationAnswer answer) {
                dataSource.postResult(() -> {
                    if (running == runnable) {
                        callback.onSearchResults(items, answer);
                    }
                });
            }

            @Override
            public void onStart() {
            }
        });
        running = runnable;
        dataSource.runInBackground(runnable);
    }

    /** The options as the runnable's filter: minimum length, what a short query lists, markets, maximum count. */
    private SymbolDetailTabSwitchMap filter() {
        SymbolDetailTabSwitchMap filter = new SymbolDetailTabSwitchMap();
        filter.setMinQueryLength(options.minSearchLength);
        filter.setMode(options.resultPolicy == ResultPolicy.RETURN_EMPTY ? BaseView.RETURN_EMPTY : BaseView.RETURN_ALL);
        filter.setMaxResultCount(options.maxResultCount);
        for (SearchMarket market : options.markets) {
            filter.addGroup(Group.getById(market.getId()));
        }
        return filter;
    }

    /** Search type 1 matches codes only: a match in the description alone (priority below 40) counts as none. */
    private PriorityComparator matcher() {
        if (options.searchType != 1) {
            return ranking;
        }
        return (text, words, symbol, underlying, group, minLength) -> {
            int priority = ranking.computePriority(text, words, symbol, underlying, group, minLength);
            return priority >= 40 ? priority : -1;
        };
    }

    public void cancel() {
        if (running != null) {
            running.setId(-1);
            running = null;
        }
    }
}
