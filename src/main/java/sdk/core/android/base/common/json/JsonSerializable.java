package sdk.core.android.base.common.json;

import org.json.JSONException;
import org.json.JSONObject;

/** A model that reads itself from, and writes itself to, a JSON object. */
public interface JsonSerializable {
    void fromJSON(JSONObject json) throws JSONException;

    JSONObject toJSON() throws JSONException;
}
