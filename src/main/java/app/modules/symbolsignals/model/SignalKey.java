package app.modules.symbolsignals.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A key (period or indicator) the signals of a source are grouped by: its id and name. */
public class SignalKey {
    private final String id;
    private final String name;

    public SignalKey(String id, String name) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
    }

    public static SignalKey fromJSON(JSONObject json) {
        return new SignalKey(json.optString("id", ""), json.optString("name", ""));
    }

    /** The sources of [array]; null gives an empty list. */
    public static List<SignalKey> listFromJSON(JSONArray array) {
        List<SignalKey> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) list.add(fromJSON(item));
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
