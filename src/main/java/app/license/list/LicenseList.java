/*
 * Parses the licenseList array of a response into two lists of LicenseItem plus a text joined from
 * attention strings. allLicenses keeps every entry, while licenses and the text take only entries
 * whose description is non-empty.
 */
package app.license.list;

import app.resources2.modules.label.Labels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LicenseList {

  private String text;
  private List<LicenseItem> licenses = new ArrayList<LicenseItem>();

  private List<LicenseItem> allLicenses = new ArrayList<LicenseItem>();

  private LicenseList() {
  }

  public static LicenseList parse(JSONObject json, Labels labels) throws JSONException {
    LicenseList list = new LicenseList();
    StringBuilder attention = new StringBuilder();
    // A response without licenseList leaves both lists empty and the text empty.
    if (json.has("licenseList")) {
      JSONArray arr = json.getJSONArray("licenseList");
      for (int i = 0; i < arr.length(); i++) {
        LicenseItem licenseItem = LicenseItem.parse(arr.getJSONObject(i), labels);
        list.allLicenses.add(licenseItem);

        if (licenseItem.getDescription().isEmpty()) continue;
        // The element is parsed again here, so licenses holds a different LicenseItem object from
        // the one in allLicenses.
        list.licenses.add(LicenseItem.parse(arr.getJSONObject(i), labels));


        String item = licenseItem.getAttention();
        // Every non-empty attention is followed by a newline, so attentions a and b give the text
        // a, newline, b, newline.
        if (item.isEmpty() == false) {
          attention.append(item);
          attention.append("\n");
        }
      }
    }
    list.text = attention.toString();
    return list;
  }

  public String getText() {
    return text;
  }
}
