/*
 * Holds translated labels as a map from label key to a map from language code to text, parsed from
 * and written back to JSON. Lookups fall back to the key itself when the key or the language is
 * missing. The single-argument form uses the default language.
 */
package app.resources2.modules.label;

import sdk.core.android.base.common.storage.model.BaseJsonModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Labels extends BaseJsonModel {

  /**
   * Shared empty instance; isEmpty recognizes it by identity.
   */
  public static final Labels EMPTY = new Labels();

  private String defaultLanguage = "TR";

  // label key -> (language -> text)
  private Map<String, Map<String, String>> labels;

  private Labels() {
    labels = new HashMap<>();
  }

  public static Labels createFromJSON(JSONObject json) {
    Labels labels = new Labels();
    labels.fromJSON(json);
    return labels;
  }

  public String getLabel(String key, String language) {
    // Example: with {"ok": {"EN": "OK"}}, getLabel("ok", "EN") returns "OK", getLabel("ok", "DE")
    // returns "ok", and getLabel("missing", "EN") returns "missing".
    return labels.containsKey(key) && labels.get(key).containsKey(language) ? labels.get(key).get(language) : key;
  }


  public String getLabel(String key) {
    return getLabel(key, defaultLanguage);
  }

  @Override
  public void fromJSON(JSONObject json) {
    Iterator<?> jsonKeys = json.keys();
    while (jsonKeys.hasNext()) {
      String key = (String) jsonKeys.next();
      // Top-level values that are not JSON objects are skipped; inner values are read with
      // optString, so non-string values are stored as strings.
      JSONObject jsonLabelList = json.optJSONObject(key);
      if (jsonLabelList != null) {
        Iterator<?> innerJsonKeys = jsonLabelList.keys();
        HashMap<String, String> innerHashMap = new HashMap<>();
        while (innerJsonKeys.hasNext()) {
          String keyInner = (String) innerJsonKeys.next();
          innerHashMap.put(keyInner, jsonLabelList.optString(keyInner));
        }
        // The map is not cleared first, so a repeated call adds entries and replaces any key seen
        // again.
        labels.put(key, innerHashMap);
      }
    }
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, Map<String, String>> entry : labels.entrySet()) {
      JSONObject innerJson = new JSONObject(entry.getValue());
      json.put(entry.getKey(), innerJson);
    }
    return json;
  }

  public boolean hasLabel(String key) {
    return labels.containsKey(key);
  }

  public static boolean isEmpty(Labels value) {
    // True for null, for EMPTY itself, or for any instance with no keys.
    return value == null || value == EMPTY || value.labels.isEmpty();
  }


}
