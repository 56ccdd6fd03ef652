package app.modules.symbolsignals.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A source of signals (a signal family or provider) the signals service offers: its id and name. */
public class SignalSource {
    private final String id;
    private final String name;

    public SignalSource(String id, String name) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
    }

    public static SignalSource fromJSON(JSONObject json) {
        return new SignalSource(json.optString("id", ""), json.optString("name", ""));
    }

    /** The sources of [array]; null gives an empty list. */
    public static List<SignalSource> listFromJSON(JSONArray array) {
        List<SignalSource> list = new ArrayList<>();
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
