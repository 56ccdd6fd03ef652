/*
 * Reads one license entry from JSON into a description, an attention text and a start date,
 * resolving the desc and attention keys through Labels. Only the description and the attention are
 * exposed: LicenseList uses the description to decide whether an entry counts, and the attention
 * to build its combined text.
 */
package app.license.list;

import app.resources2.modules.label.Labels;
import app.resources2.date.format.DateFormatter;
import app.resources2.common.date.FDate;

import org.json.JSONObject;

@Deprecated
public class LicenseItem {

  private String description;
  private String attention;
  private FDate startDate;

  private LicenseItem() {
  }

  static LicenseItem parse(JSONObject json, Labels labels) {
    LicenseItem item = new LicenseItem();

    // The description starts empty, so an entry whose desc key has no label keeps an empty
    // description and LicenseList skips it.
    item.description = "";
    String title = json.optString("name");
    if (labels.hasLabel(title)) {
      String value = labels.getLabel(title);
    }

    String desc = json.optString("desc");
    if (labels.hasLabel(desc)) {
      item.description = labels.getLabel(desc);
    }
    // The attention text is looked up without the hasLabel check that "desc" goes through.
    item.attention = labels.getLabel(json.optString("attention", ""));

    // A null fallback is passed in, and a null result leaves startDate unset as null.
    FDate start = DateFormatter.parseDate(json.optString("startDate", ""), "yyyy-MM-dd", null);
    if (start != null) {
      item.startDate = start.copy().trimTo(4);
    }

    if (start != null) {
      String sss = start.format("DD.MM.YYYY");
    }
    // The end date is parsed with the same pattern and null fallback.
    FDate endDate = DateFormatter.parseDate(json.optString("endDate", ""), "yyyy-MM-dd", null);
    if (endDate != null) {
      String eee = endDate.format("DD.MM.YYYY");
    }

    String level = json.optString("level");
    String licenseLevel = json.optString("licenseLevel");

    return item;
  }

  public String getDescription() {
    return description;
  }

  public String getAttention() {
    return attention;
  }
}
