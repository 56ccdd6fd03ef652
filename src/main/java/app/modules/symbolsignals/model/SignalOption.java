package app.modules.symbolsignals.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One option the signals service groups and filters its signals by, with its id and name: a source (a
 * signal family or provider) or a key (a period or indicator).
 */
public class SignalOption {
    private final String id;
    private final String name;

    public SignalOption(String id, String name) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
    }

    public static SignalOption fromJSON(JSONObject json) {
        return new SignalOption(json.optString("id", ""), json.optString("name", ""));
    }

    /** The options of [array]; null gives an empty list. */
    public static List<SignalOption> listFromJSON(JSONArray array) {
        List<SignalOption> list = new ArrayList<>();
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
