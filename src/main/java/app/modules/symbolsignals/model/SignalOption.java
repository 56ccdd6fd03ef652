package app.modules.symbolsignals.model;

import app.network.http.OrderModelFactory;
import app.resources2.common.date.FDate;
import com.mirovel.android.core.configuration.model.SortDirection;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What one broker distribution request asks for: its first and last day, the figure and (for the
 * list) the order. Its id names all of them, so a loaded item is reused only for the same question.
 */
public class SignalOption {
    private final FDate startDate;
    private final FDate endDate;
    private final String value;
    private final SortDirection sortDirection;

    /** [sortDirection] null: the service's order. */
    public SignalOption(FDate startDate, FDate endDate, String value, SortDirection sortDirection) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.value = value;
        this.sortDirection = sortDirection;
    }

    public String getId() {
        return day(startDate) + "~" + day(endDate) + "~" + value + "~" + (sortDirection == null ? "" : sortDirection.getValue());
    }

    /** Puts the question into a request's query: start, end (yyyy-MM-dd), value and sort, those that are set. */
    public void addParams(OrderModelFactory.Builder params) {
        if (startDate != null) params.put("start", day(startDate));
        if (endDate != null) params.put("end", day(endDate));
        if (value != null) params.put("value", value);
        if (sortDirection != null) params.put("sort", sortDirection.getValue());
    }

    /** The day of [date] in Istanbul time, as the service takes it; "" for none. */
    private static String day(FDate date) {
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return format.format(date.getMillis());
    }
}
