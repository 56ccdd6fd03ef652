package app.resources2.data.storage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's column choices per list (for example "STOCK_PORTFOLIO" or "STOCK_DAILY-A"): for each
 * list, the column key chosen for each slot. Read from and saved to storage as one JSON object
 * {list: [key per slot]}.
 */
public class ColumnSettings {

    public static final String SP_COLUMN_SETTINGS = "SP_COLUMN_SETTINGS";

    private final StorageManager storageManager;
    private final Map<String, ListSettings> lists = new LinkedHashMap<>();

    public ColumnSettings(StorageManager storageManager) {
        this.storageManager = storageManager;
        String text = storageManager.get(String.class, SP_COLUMN_SETTINGS, "");
        if (text != null && !text.isEmpty()) {
            try {
                JSONObject json = new JSONObject(text);
                JSONArray names = json.names();
                if (names != null) {
                    for (int i = 0; i < names.length(); i++) {
                        String name = names.getString(i);
                        lists.put(name, ListSettings.fromJSON(json.optJSONArray(name)));
                    }
                }
            } catch (Exception e) {
                lists.clear();
            }
        }
    }

    /**
     * The choices of a list; a list without choices yet gets an empty entry.
     */
    public synchronized ListSettings getListSettings(String name) {
        ListSettings settings = lists.get(name);
        if (settings == null) {
            settings = new ListSettings();
            lists.put(name, settings);
        }
        return settings;
    }

    /**
     * Writes all choices to storage.
     */
    public synchronized void save() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, ListSettings> entry : lists.entrySet()) {
                json.put(entry.getKey(), entry.getValue().toJSON());
            }
        } catch (Exception e) {
            return;
        }
        storageManager.set(String.class, SP_COLUMN_SETTINGS, json.toString());
    }

    /**
     * The column key chosen for each slot of one list.
     */
    public static class ListSettings {
        private final Map<Integer, String> columns = new LinkedHashMap<>();

        static ListSettings fromJSON(JSONArray array) {
            ListSettings settings = new ListSettings();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.optString(i, "");
                    if (!key.isEmpty()) {
                        settings.columns.put(i, key);
                    }
                }
            }
            return settings;
        }

        synchronized JSONArray toJSON() {
            int size = 0;
            for (Integer index : columns.keySet()) {
                size = Math.max(size, index + 1);
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < size; i++) {
                String key = columns.get(i);
                array.put(key == null ? "" : key);
            }
            return array;
        }

        public synchronized void setColumn(int index, String key) {
            if (key == null || key.isEmpty()) {
                columns.remove(index);
            } else {
                columns.put(index, key);
            }
        }

        /**
         * The key chosen for a slot, or null when the user chose none.
         */
        public synchronized String getColumn(int index) {
            return columns.get(index);
        }
    }
}
