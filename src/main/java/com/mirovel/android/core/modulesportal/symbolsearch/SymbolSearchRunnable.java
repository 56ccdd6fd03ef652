/*
 * Runs one symbol search and hands the resulting item list to a SearchListener. Before run,
 * callers set the filter, listener, query and id; run reads the filter's mode and calls
 * listener.onStart, so both must be set first. run picks one path from the filter mode and the
 * query length: a matched search, the full candidate list, an empty list, suggestions or history.
 * Each path captures searchId at its start. Calling setId again during a run makes the search
 * loops stop early and makes dispatch report onCancel instead of onComplete.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermissionFilter;
import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.util.collection.SearchItemList;
import app.resources2.util.text.SessionChecks;
import app.resources2.logging.Logger;
import app.resources2.property.PortalProperty;
import app.resources2.symbol.SymbolProperty;
import app.resources2.property.UserProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SymbolSearchRunnable implements Runnable {
    private PortalProperty groupSource;
    private UserProperty userProperty;
    private SymbolProperty symbolSource;
    private SymbolSortComparator sortComparator;
    private SearchListener listener;
    private SymbolDetailTabSwitchMap filter;
    private SymbolMatchComparator matchComparator;
    private String query;
    /**
     * Returns an int kind for each candidate; a kind equal to SymbolSearchItem.Kind.NONE means the
     * symbol does not match and is left out.
     */
    private PriorityComparator matcher;
    /**
     * Id of the most recently requested search; each publish path compares it with the id it
     * captured to detect that it has been superseded.
     */
    private int searchId;

    protected SymbolSearchRunnable(
        PortalProperty portalProperty,
        SymbolProperty symbolProperty,
        UserProperty userProperty,
        PriorityComparator priorityComparator,
        SymbolSortComparator sortComparator,
        SymbolMatchComparator matchComparator
    ) {
        groupSource = portalProperty;
        symbolSource = symbolProperty;
        this.userProperty = userProperty;
        matcher = priorityComparator;

        this.sortComparator = sortComparator;
        this.matchComparator = matchComparator;
    }

    public static SymbolSearchRunnable create(
        PortalProperty portalProperty,
        SymbolProperty symbolProperty,
        UserProperty userProperty,
        PriorityComparator priorityComparator,
        SymbolSortComparator sortComparator,
        SymbolMatchComparator matchComparator
    ) {
        return new SymbolSearchRunnable(portalProperty, symbolProperty, userProperty, priorityComparator, sortComparator, matchComparator);
    }

    /**
     * Reports a list with no symbols added, not truncated and not flagged as list-all, through the
     * same dispatch check as the other paths.
     */
    private void publishEmpty(int id) {
        List<SymbolSearchItem> items = new SearchItemList<>(SymbolSearchItem.EMPTY);
        publish(id, items, false, false);
    }

    /**
     * Lists every candidate the filter accepts without any query matching, each with kind
     * LIST_ONLY, sorted by the filter's sort type and flagged as list-all.
     */
    private void publishAll(int id) {
        List<? extends Symbol> symbols = candidateSymbols();
        List<SymbolSearchItem> items = new SearchItemList<>(SymbolSearchItem.EMPTY);
        for (int index = 0; index < symbols.size(); index++) {
            // After this break the method still reaches publish, and dispatch then reports
            // onCancel because the ids differ.
            if (searchId != id) {
                break; // cancel
            }
            Symbol symbol = symbols.get(index);
            if (this.filter.accepts(symbol)) {
                Group group = groupSource.getGroupStore().find(symbol.getGroupId());
                boolean favorite = userProperty.getFavorites().contains(symbol);
                int kind = SymbolSearchItem.Kind.LIST_ONLY.getValue();
                SymbolSearchItem item = SymbolSearchItem.create(symbol, group.getName(), favorite, this.filter.getOption(symbol), kind);
                items.add(item);
            }
        }

        if (items.size() > 0) {
            // Reads the sort type from the filter again before sorting rather than relying only on
            // the value set in setFilter.
            this.sortComparator.setSortType(this.filter.getSortType());
            Collections.sort(items, this.sortComparator);
        }

        publish(id, items, false, true);
    }

    /**
     * Builds a single term and an optional pair of terms from the query, asks the matcher for a
     * kind for each accepted candidate, sorts the matches with matchComparator and cuts the list
     * to the filter's maximum count.
     */
    private void publishSearch(int id) {
        // The whole normalized query is the default term; the two-word handling below can replace
        // it or add a pair of terms.
        String term = SessionChecks.normalize(this.query);
        String[] terms = null;
        // a two-word query matches on both words when each is long enough, else on the long one
        if (this.query.trim().contains(" ")) {
            String[] words = this.query.split("\\s+");
            if (words.length > 1) {
                // Only the first two words count. With a minimum length of 2, "ab cd ef" gives
                // terms {ab, cd}, "ab c" keeps terms null and sets term to the normalized "ab",
                // and "a b" leaves the full query as the term.
                if (words[0].length() >= this.filter.getMinQueryLength() && words[1].length() >= this.filter.getMinQueryLength()) {
                    terms = new String[2];
                    terms[0] = SessionChecks.normalize(words[0]);
                    terms[1] = SessionChecks.normalize(words[1]);
                } else if (words[0].length() >= this.filter.getMinQueryLength()) {
                    term = SessionChecks.normalize(words[0]);
                } else if (words[1].length() >= this.filter.getMinQueryLength()) {
                    term = SessionChecks.normalize(words[1]);
                }
            }
        }
        List<? extends Symbol> symbols = candidateSymbols();
        List<SymbolSearchItem> items = new SearchItemList<>(SymbolSearchItem.EMPTY);
        for (int index = 0; index < symbols.size(); index++) {
            if (searchId != id) {
                break; // cancel
            }
            Symbol symbol = symbols.get(index);
            if (this.filter.accepts(symbol)) {
                Group group = groupSource.getGroupStore().find(symbol.getGroupId());
                // When the symbol has no underlying security code, the matcher receives
                // Symbol.EMPTY instead of a looked-up symbol.
                Symbol underlying = Symbol.EMPTY;
                if (SessionChecks.isNotEmpty((CharSequence) symbol.getUnderlyingSecurity())) {
                    underlying = symbolSource.getSymbol(symbol.getUnderlyingSecurity());
                }
                // terms is null unless both words met the minimum length, so the matcher gets
                // either the term alone or the term plus the word pair.
                int kind = matcher.match(term, terms, symbol, underlying, group, this.filter.getMinQueryLength());
                if (kind != SymbolSearchItem.Kind.NONE.getValue()) {
                    boolean favorite = userProperty.getFavorites().contains(symbol);
                    SymbolSearchItem item = SymbolSearchItem.create(symbol, group.getName(), favorite, this.filter.getOption(symbol), kind);
                    items.add(item);
                }
            }
        }
        if (items.size() > 0) {
            Collections.sort(items, this.matchComparator);
        }
        boolean truncated = false;
        // A maximum of -1 means no limit. With a maximum of 50 and 80 sorted matches, only the
        // first 50 are kept and truncated is reported as true.
        if (this.filter.getMaxResultCount() != -1 && items.size() > this.filter.getMaxResultCount()) {
            items = items.subList(0, this.filter.getMaxResultCount());
            truncated = true;
        }
        publish(id, items, truncated, false);
    }

    /**
     * Turns each search-history code into a symbol and keeps those the filter accepts. When
     * permission filters are present, a symbol must also be in the permission-filtered set. The id
     * is captured at the start, and only dispatch checks it.
     */
    private void publishHistory(){
        int id = searchId;
        SearchHistory history = userProperty.getSearchHistory();
        List<SymbolSearchItem> items = new ArrayList<>();
        if(filter.getPermissionFilters() != null && filter.getPermissionFilters().size() > 0) {
            List<Symbol> allSymbols = filteredSymbols();

            Symbol symbol;
            for(String code: history.getCodes()) {
                symbol = history.getSymbol(symbolSource, code);

                // Membership in allSymbols relies on the list's contains, which compares with
                // Symbol.equals.
                if(allSymbols.contains(symbol) && filter.accepts(symbol)) {
                    boolean favorite = userProperty.getFavorites().contains(symbol);
                    SymbolSearchItem item = SymbolSearchItem.create(symbol, groupSource.getGroupStore().find(symbol.getGroupId()).getName(), favorite, filter.getOption(symbol), SymbolSearchItem.Kind.LIST_ONLY.getValue());
                    items.add(item);
                }
            }


        }else {

            Symbol symbol;
            for(String code: history.getCodes()) {
                symbol = history.getSymbol(symbolSource, code);

                if(filter.accepts(symbol)) {
                    boolean favorite = userProperty.getFavorites().contains(symbol);
                    SymbolSearchItem item = SymbolSearchItem.create(symbol, groupSource.getGroupStore().find(symbol.getGroupId()).getName(), favorite, filter.getOption(symbol), SymbolSearchItem.Kind.LIST_ONLY.getValue());
                    items.add(item);
                }
            }
        }

        dispatch(id, items, false, false, EvaluationAnswer.Source.FROM_HISTORY);
    }

    /**
     * listener.onStart fires before any mode check. If the mode matches none of the branches, no
     * onComplete or onCancel follows.
     */
    @Override
    public void run() {
        Logger.debug("SymbolSearchRunnable", "run");
        listener.onStart();
        int id = searchId;
        // A null query becomes an empty string, so the length test and the EvaluationAnswer built
        // in dispatch always get a non-null query.
        this.query = this.query != null ? this.query.trim() : "";
        // Any mode except SUGGESTIONS runs a real search once the query is long enough, even
        // RETURN_EMPTY or SEARCH_HISTORY. For example, with a minimum of 3, "ab" in RETURN_ALL
        // mode falls through to publishAll.
        if (this.filter.getMode() != BaseView.SUGGESTIONS && this.query.length() >= this.filter.getMinQueryLength()) {
            publishSearch(id);
        } else if (this.filter.getMode() == BaseView.RETURN_ALL) {
            publishAll(id);
        } else if (this.filter.getMode() == BaseView.RETURN_EMPTY) {
            publishEmpty(id);
        } else if (this.filter.getMode() == BaseView.SUGGESTIONS) {
            publishSuggestions();
        } else if (this.filter.getMode() == BaseView.SEARCH_HISTORY) {
            publishHistory();
        }
    }

    /**
     * Setting a new id while run is in progress makes that run's result be reported as cancelled.
     */
    public void setId(int id) {
        this.searchId = id;
    }

    /**
     * Shared exit for the search, list-all and empty paths, all tagged with the FROM_ALL source.
     */
    private void publish(
        int id,
        List<SymbolSearchItem> items,
        boolean truncated,
        boolean listAll
    ) {
        dispatch(id, items, truncated, listAll, EvaluationAnswer.Source.FROM_ALL);
    }

    /**
     * For each permission filter whose group id resolves to a group other than Group.EMPTY, adds
     * that group's symbols. A non-empty serial code list narrows them to the listed serial codes.
     */
    private List<Symbol> filteredSymbols(){
        List<Symbol> symbols = new ArrayList<>();

        ModulePermissionFilter permissionFilter;
        Group group;
        List<Symbol> source;
        for (int i = 0; i < this.filter.getPermissionFilters().size(); i++) {
            permissionFilter = this.filter.getPermissionFilters().get(i);

            group = Group.getById(permissionFilter.getGroupId());
            if (!Group.EMPTY.equals(group)) {
                source = symbolSource.getSymbols(group);

                if (permissionFilter.getSerialCodeList().size() > 0) {
                    Symbol item;
                    for (int k = 0; k < source.size(); k++) {
                        item = source.get(k);

                        if(permissionFilter.getSerialCodeList().contains(item.getSerialCode())) {
                            symbols.add(item);
                        }
                    }

                } else {
                    symbols.addAll(source);
                }
            }
        }
        return symbols;
    }

    /**
     * Delivers the items only when id still equals searchId. The answer carries the current query,
     * the list-all and truncated flags, the filter's tag and the source.
     */
    private void dispatch(int id, List<SymbolSearchItem> items, boolean truncated, boolean listAll, EvaluationAnswer.Source from) {
        // results of a superseded search are dropped
        if (searchId == id) {
            EvaluationAnswer answer = EvaluationAnswer.create(this.query, listAll, truncated, this.filter.getTag(), from);
                Logger.info("SymbolSearchRunnable", "Search Complete: size: " + items.size());
                listener.onComplete(items, answer);
        } else {
            Logger.info("SymbolSearchRunnable", "Search Cancel");
            listener.onCancel();
        }
    }

    /**
     * Chooses candidates in order of precedence: primary and secondary sets together (primary
     * first), one set alone, the permission-filtered symbols, then a single group with a non-empty
     * id. Otherwise, or when the filter is null, it uses every symbol from symbolSource.
     */
    private List<? extends Symbol> candidateSymbols() {
        if (this.filter != null) {
            List<Symbol> symbols = new ArrayList<>();
            if (this.filter.usesSecondarySet() && this.filter.usesPrimarySet()) {
                symbols.addAll(symbolSource.getPrimarySet().getSymbols());
                symbols.addAll(symbolSource.getSecondarySet().getSymbols());
                return symbols;
            }
            if (this.filter.usesPrimarySet()) {
                return symbolSource.getPrimarySet().getSymbols();
            }
            if (this.filter.usesSecondarySet()) {
                return symbolSource.getSecondarySet().getSymbols();
            }
            if (this.filter.getPermissionFilters() != null && this.filter.getPermissionFilters().size() > 0) {
                return filteredSymbols();
            }
            if (this.filter.getGroups().size() == 1) {
                Group group = this.filter.getGroups().iterator().next();
                if (group != null && group.getId().length() > 0) {
                    return symbolSource.getSymbols(group);
                }
            }
        }
        return symbolSource.getSymbols();
    }

    /**
     * Lists every suggested code as a LIST_ONLY item; unlike history, it applies no filter.accepts
     * check.
     */
    private void publishSuggestions() {
        int id = searchId;
        SearchSuggestions suggestions = userProperty.getSuggestions();
        List<SymbolSearchItem> items = new ArrayList<>();
        for (String code : suggestions.getCodes()) {
            Symbol symbol = suggestions.getSymbol(symbolSource, code);
            boolean favorite = userProperty.getFavorites().contains(symbol);
            SymbolSearchItem item = SymbolSearchItem.create(symbol, groupSource.getGroupStore().find(symbol.getGroupId()).getName(), favorite, this.filter.getOption(symbol), SymbolSearchItem.Kind.LIST_ONLY.getValue());
            items.add(item);
        }
        dispatch(id, items, false, false, EvaluationAnswer.Source.FROM_SUGGESTIONS);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Also pushes the filter's sort type into the sort comparator, so passing null throws a
     * NullPointerException here.
     */
    public void setFilter(SymbolDetailTabSwitchMap filter) {
        this.filter = filter;
        this.sortComparator.setSortType(filter.getSortType());
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * For each run, onStart comes first; then onComplete with the items or onCancel follows,
     * unless the mode matched no branch.
     */
    public interface SearchListener {

        void onCancel();

        void onComplete(List<SymbolSearchItem> items, EvaluationAnswer answer);

        void onStart();

    }
}
