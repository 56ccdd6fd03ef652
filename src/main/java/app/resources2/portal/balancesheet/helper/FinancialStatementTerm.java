/*
 * Holds one statement year and its period labels, built directly or from JSON, with a missing year
 * or period list replaced by empty text or an empty list, so neither getter returns null.
 */
package app.resources2.portal.balancesheet.helper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A year for which financial statements exist, and its periods (for example 3, 6, 9, 12).
 */
public class FinancialStatementTerm {

    private final String year;
    private final List<String> periods;

    public FinancialStatementTerm(String year, List<String> periods) {
        this.year = year == null ? "" : year;
        this.periods = periods == null ? new ArrayList<>() : periods;
    }

    /**
     * Reads {year, periods:[...]}.
     */
    public static FinancialStatementTerm createFromJSON(JSONObject json) {
        List<String> periods = new ArrayList<>();
        JSONArray array = json.optJSONArray("periods");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each entry is read as text, with "" as the fallback, so the list keeps the
                // array's length and order.
                periods.add(array.optString(i, ""));
            }
        }
        return new FinancialStatementTerm(json.optString("year", ""), periods);
    }

    public String getYear() {
        return year;
    }

    public List<String> getPeriods() {
        // Returns the list held, not a copy, so a caller's changes reach this object.
        return periods;
    }
}
