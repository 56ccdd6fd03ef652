package app.resources2.model.json.base;

import org.json.JSONArray;
import org.json.JSONException;

/** Base of models kept as one JSON array (in storage or in settings). */
public abstract class BaseJsonArrayModel {
    public abstract void fromJSON(JSONArray array) throws JSONException;

    public abstract JSONArray toJSON() throws JSONException;
}
