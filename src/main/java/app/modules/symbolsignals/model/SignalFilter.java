package app.modules.symbolsignals.model;

import app.resources2.common.date.FDate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The days for which a symbol has broker distribution data, oldest first. */
public class SignalFilter {
    private final List<FDate> dates;

    public SignalFilter(List<FDate> dates) {
        this.dates = Collections.unmodifiableList(dates);
    }

    /** Reads {"dates":[unix millis, ...]}; a missing list is empty. */
    public static SignalFilter fromJSON(JSONObject json) {
        List<FDate> dates = new ArrayList<>();
        JSONArray array = json.optJSONArray("dates");
        for (int i = 0; array != null && i < array.length(); i++) {
            long millis = array.optLong(i, 0L);
            if (millis > 0) dates.add(FDate.fromMillis(millis));
        }
        return new SignalFilter(dates);
    }

    public List<FDate> getDates() {
        return dates;
    }
}
