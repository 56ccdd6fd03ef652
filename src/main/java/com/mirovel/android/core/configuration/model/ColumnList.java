package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The columns a list can show (in the configured order) and the ones chosen for its slots
 * (slot index to column).
 */
public class ColumnList {

    private final List<FieldDefinition> columnList;
    private final Map<Integer, FieldDefinition> selectedColumnList;

    public ColumnList(List<FieldDefinition> columnList, Map<Integer, FieldDefinition> selectedColumnList) {
        this.columnList = columnList == null ? new ArrayList<>() : columnList;
        this.selectedColumnList = selectedColumnList == null ? new LinkedHashMap<>() : selectedColumnList;
    }

    /**
     * All columns the list may show.
     */
    public List<FieldDefinition> getColumnList() {
        return Collections.unmodifiableList(columnList);
    }

    /**
     * The chosen column of each slot.
     */
    public Map<Integer, FieldDefinition> getSelectedColumnList() {
        return Collections.unmodifiableMap(selectedColumnList);
    }

    /**
     * The column chosen for a slot, or FieldDefinition.EMPTY when the slot has none.
     */
    public FieldDefinition getSelectedColumn(int index) {
        FieldDefinition field = selectedColumnList.get(index);
        return field == null ? FieldDefinition.EMPTY : field;
    }

    /** The column chosen for a slot (see getSelectedColumn). */
    public FieldDefinition getColumn(int index) {
        return getSelectedColumn(index);
    }
}
