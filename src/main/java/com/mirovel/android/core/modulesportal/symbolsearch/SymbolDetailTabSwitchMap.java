package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermissionFilter;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The settings of one symbol search: which symbols it may return (groups, the stock and/or VIOP
 * set, module permission filters), what it lists for a short query ({@link BaseView}), the
 * minimum query length, the maximum result count (-1: no limit), the sort order of a full listing,
 * the symbols it marks as option and a tag handed back with the results.
 */
public class SymbolDetailTabSwitchMap {

    private final Set<Group> groups = new LinkedHashSet<>();
    private final Set<String> optionCodes = new LinkedHashSet<>();
    private List<ModulePermissionFilter> permissionFilters = new ArrayList<>();
    private boolean primarySet;
    private boolean secondarySet;
    private BaseView mode = BaseView.RETURN_ALL;
    private int minQueryLength = 1;
    private int maxResultCount = -1;
    private SymbolSortComparator.SortType sortType = SymbolSortComparator.SortType.CODE;
    private Object tag;

    /**
     * A symbol the search may return: a known symbol of one of the groups, or of any group when
     * none was set.
     */
    public boolean accepts(Symbol symbol) {
        if (Symbol.isEmpty(symbol)) {
            return false;
        }
        if (groups.isEmpty()) {
            return true;
        }
        for (Group group : groups) {
            if (group.getId().equals(symbol.getGroupId())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the search marks this symbol (one of the option codes). */
    public boolean getOption(Symbol symbol) {
        return symbol != null && optionCodes.contains(symbol.getCode());
    }

    public void addOption(Symbol symbol) {
        if (!Symbol.isEmpty(symbol)) {
            optionCodes.add(symbol.getCode());
        }
    }

    public Set<Group> getGroups() {
        return groups;
    }

    public void addGroup(Group group) {
        if (group != null && !Group.EMPTY.equals(group)) {
            groups.add(group);
        }
    }

    public List<ModulePermissionFilter> getPermissionFilters() {
        return permissionFilters;
    }

    public void setPermissionFilters(List<ModulePermissionFilter> permissionFilters) {
        this.permissionFilters = permissionFilters == null ? new ArrayList<>() : permissionFilters;
    }

    /** Searches the stock symbols (the primary set). */
    public boolean usesPrimarySet() {
        return primarySet;
    }

    /** Searches the VIOP symbols (the secondary set). */
    public boolean usesSecondarySet() {
        return secondarySet;
    }

    public void setSets(boolean primarySet, boolean secondarySet) {
        this.primarySet = primarySet;
        this.secondarySet = secondarySet;
    }

    public BaseView getMode() {
        return mode;
    }

    public void setMode(BaseView mode) {
        this.mode = mode == null ? BaseView.RETURN_ALL : mode;
    }

    public int getMinQueryLength() {
        return minQueryLength;
    }

    public void setMinQueryLength(int minQueryLength) {
        this.minQueryLength = Math.max(0, minQueryLength);
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    public void setMaxResultCount(int maxResultCount) {
        this.maxResultCount = maxResultCount < 0 ? -1 : maxResultCount;
    }

    public SymbolSortComparator.SortType getSortType() {
        return sortType;
    }

    public void setSortType(SymbolSortComparator.SortType sortType) {
        this.sortType = sortType == null ? SymbolSortComparator.SortType.CODE : sortType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
