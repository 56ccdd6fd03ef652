package app.trade.request;

import app.resources2.data.storage.ColumnSettings;
import app.resources2.property.UserProperty;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.FieldDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.core.android.base.common.collection.IndexedList;

/**
 * Works out the columns of one trade list (named by the request type, such as "STOCK_PORTFOLIO"):
 * every configured column that has a definition, in the configured order, and for each slot the
 * column the user chose for that list, or the configured default when the user chose none or
 * chose a column the list no longer offers.
 */
public class ColumnRequest {

    /**
     * Receives the columns a column request worked out.
     */
    public interface TradeRequestCallback {
        void onData(ColumnList columns);
    }

    /**
     * A column request for a trade list with these column definitions.
     */
    public static Builder newBuilder(UserProperty userProperty, IndexedList<FieldDefinition> definitions) {
        return new Builder(userProperty, definitions);
    }

    private final UserProperty userProperty;
    private final IndexedList<FieldDefinition> definitions;
    private final List<String> columns;
    private final List<String> defaults;
    private final String requestType;
    private TradeRequestCallback callback;

    private ColumnRequest(Builder builder) {
        this.userProperty = builder.userProperty;
        this.definitions = builder.definitions;
        this.columns = builder.columns;
        this.defaults = builder.defaults;
        this.requestType = builder.requestType;
    }

    public void setCallback(TradeRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the column list and hands it to the callback.
     */
    public void run() {
        List<FieldDefinition> all = new ArrayList<>();
        for (String key : columns) {
            FieldDefinition field = find(key);
            if (field != null) {
                all.add(field);
            }
        }
        ColumnSettings.ListSettings saved = userProperty.getColumnSettings().getListSettings(requestType);
        Map<Integer, FieldDefinition> selected = new LinkedHashMap<>();
        for (int slot = 0; slot < defaults.size(); slot++) {
            String key = saved.getColumn(slot);
            if (key == null || !columns.contains(key) || find(key) == null) {
                key = defaults.get(slot);
            }
            FieldDefinition field = find(key);
            if (field != null) {
                selected.put(slot, field);
            }
        }
        if (callback != null) {
            callback.onData(new ColumnList(all, selected));
        }
    }

    private FieldDefinition find(String key) {
        if (key == null || definitions == null) {
            return null;
        }
        for (int i = 0; i < definitions.size(); i++) {
            FieldDefinition field = definitions.get(i);
            if (key.equals(field.getKey())) {
                return field;
            }
        }
        return null;
    }

    public static class Builder {
        private final UserProperty userProperty;
        private final IndexedList<FieldDefinition> definitions;
        private List<String> columns = new ArrayList<>();
        private List<String> defaults = new ArrayList<>();
        private String requestType = "";

        Builder(UserProperty userProperty, IndexedList<FieldDefinition> definitions) {
            this.userProperty = userProperty;
            this.definitions = definitions;
        }

        public Builder setColumns(List<String> columns) {
            this.columns = columns == null ? new ArrayList<>() : columns;
            return this;
        }

        public Builder setDefaults(List<String> defaults) {
            this.defaults = defaults == null ? new ArrayList<>() : defaults;
            return this;
        }

        /**
         * The list's name; the user's column choices are kept under it.
         */
        public Builder setRequestType(String requestType) {
            this.requestType = requestType == null ? "" : requestType;
            return this;
        }

        public ColumnRequest build() {
            return new ColumnRequest(this);
        }
    }
}
