/*
 * Turns a shared CalendarFilter into a portal events request, sends it through the request manager
 * and reads the JSON reply into events, country sources and two id lists. The range setters write
 * start and end millis into the filter and call load(). load() builds the URL, reports onLoading
 * and enqueues the call. Its callbacks run off the main thread, and each reported result or error
 * reaches the listener through AsyncExecutor.onUiThread. The country list is the only field
 * written from the callback thread, so it is replaced and copied under the helper's lock.
 */
package app.platform.common.resources.portal.calendar.helper;

import app.resources2.MirovelCore;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the economic calendar from the portal: GET {baseURL}calendar-service/events with from/to
 * (yyyy-MM-dd HH:mm, Istanbul time), country, importance (comma separated levels) and sort. The
 * reply is {events:[...], countries:[{code,name}], countryIds:[...], categoryIds:[...]}. The date
 * setters (setNow/setToday/setWeek/setMonth) pick the range and load; the filter applies to the
 * next load.
 */
public class CalendarListHelper {

    /**
     * Every range boundary and both formatted query dates use this zone, so a day means the
     * Istanbul calendar day whatever the device zone is.
     */
    static final TimeZone ISTANBUL = TimeZone.getTimeZone("Europe/Istanbul");

    private final CalendarListListener listener;
    private final RequestManager requestManager;
    /**
     * The one filter of this helper: the setters change its range in place, and every listener
     * callback receives this same instance.
     */
    private final CalendarFilter filter = new CalendarFilter();
    /**
     * Written by parse() on the callback thread and read by getCountryList(); both lock on the
     * helper.
     */
    private final List<CalendarSource> countryList = new ArrayList<>();

    /**
     * create() passes the core module's request manager; this constructor accepts any.
     */
    protected CalendarListHelper(CalendarListListener listener, RequestManager requestManager) {
        this.listener = listener;
        this.requestManager = requestManager;
    }

    /**
     * Needs the core initialized first, since module() throws IllegalStateException before init.
     */
    public static CalendarListHelper create(CalendarListListener listener) {
        return new CalendarListHelper(listener, MirovelCore.module().getRequestManager());
    }

    /**
     * The live filter, not a copy: changes to country, importance or sort apply from the next
     * load().
     */
    public CalendarFilter filter() {
        return filter;
    }

    /**
     * The countries the last reply offered, in its order.
     */
    public synchronized List<CalendarSource> getCountryList() {
        // A copy, so a caller can iterate it while a reply swaps the contents; empty until a reply
        // has carried a "countries" array.
        return new ArrayList<>(countryList);
    }

    /**
     * From now to the end of today.
     */
    public void setNow() {
        // Starts at the current moment rather than midnight, so events earlier today are left out:
        // at 14:30 the range is 14:30 today to 00:00 tomorrow.
        Calendar start = Calendar.getInstance(ISTANBUL);
        Calendar end = startOfDay();
        end.add(Calendar.DAY_OF_MONTH, 1);
        load(start, end);
    }

    public void setToday() {
        Calendar start = startOfDay();
        // A second instance, because add() changes a Calendar in place and would move start as
        // well.
        Calendar end = startOfDay();
        end.add(Calendar.DAY_OF_MONTH, 1);
        load(start, end);
    }

    /**
     * Today and the six days after it.
     */
    public void setWeek() {
        Calendar start = startOfDay();
        Calendar end = startOfDay();
        // The end is the midnight after the seventh day, e.g. Monday 00:00 to the next Monday
        // 00:00.
        end.add(Calendar.DAY_OF_MONTH, 7);
        load(start, end);
    }

    /**
     * From today to the same day next month.
     */
    public void setMonth() {
        Calendar start = startOfDay();
        Calendar end = startOfDay();
        // Adding a month clamps to a shorter month's last day, so from January 31 the end is
        // February 28 (or 29) at 00:00.
        end.add(Calendar.MONTH, 1);
        load(start, end);
    }

    private static Calendar startOfDay() {
        // Takes the Istanbul date even when the device zone is already on another day, then zeroes
        // the time fields.
        Calendar day = Calendar.getInstance(ISTANBUL);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private void load(Calendar start, Calendar end) {
        // Kept as epoch millis; the text form is made only in buildUrl().
        filter.setRange(start.getTimeInMillis(), end.getTimeInMillis());
        load();
    }

    /**
     * Loads the current range with the current filter; an earlier load still running is cancelled.
     */
    public void load() {
        HttpUrl url = buildUrl();
        // An unparsable base URL ends the load here: the listener gets FAIL_URL and never
        // onLoading.
        if (url == null) {
            AsyncExecutor.onUiThread(this, () -> listener.onError(ResponseStatus.FAIL_URL, filter));
            return;
        }
        AsyncExecutor.onUiThread(this, listener::onLoading);
        // Registered under this helper, the tag that cancel() uses; finished() in both callbacks
        // releases it.
        Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestManager.finished(CalendarListHelper.this, call);
                // A cancelled call ends silently, so the listener hears no error after cancel().
                if (!call.isCanceled()) {
                    AsyncExecutor.onUiThread(CalendarListHelper.this, () -> listener.onError(ResponseStatus.FAIL_CONNECTION, filter));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestManager.finished(CalendarListHelper.this, call);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is FAIL_SERVER; the try-with-resources
                    // closes the body on every path.
                    if (!response.isSuccessful() || body == null) {
                        AsyncExecutor.onUiThread(CalendarListHelper.this, () -> listener.onError(ResponseStatus.FAIL_SERVER, filter));
                        return;
                    }
                    parse(body.string());
                } catch (Exception e) {
                    AsyncExecutor.onUiThread(CalendarListHelper.this, () -> listener.onError(ResponseStatus.FAIL_PARSE, filter));
                }
            }
        });
    }

    HttpUrl buildUrl() {
        // The only null result of buildUrl() comes from a base URL that HttpUrl cannot parse.
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        if (base == null) {
            return null;
        }
        // A new formatter on each call, because SimpleDateFormat keeps mutable state and is not
        // thread-safe; Locale.ROOT keeps digits and separators independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(ISTANBUL);
        HttpUrl.Builder builder = base.newBuilder().addPathSegments("calendar-service/events")
                .addQueryParameter("from", format.format(filter.getStartMillis()))
                .addQueryParameter("to", format.format(filter.getEndMillis()))
                .addQueryParameter("sort", filter.getSort());
        // An empty country code means no country filter, so the parameter is left out.
        if (!filter.getCountry().getCode().isEmpty()) {
            builder.addQueryParameter("country", filter.getCountry().getCode());
        }
        // Levels are joined in the filter's iteration order, e.g. levels whose values are 2 and 3
        // give importance=2,3; with no levels selected the parameter is left out.
        if (!filter.getImportances().isEmpty()) {
            StringBuilder levels = new StringBuilder();
            for (Importance importance : filter.getImportances()) {
                if (levels.length() > 0) {
                    levels.append(',');
                }
                levels.append(importance.getValue());
            }
            builder.addQueryParameter("importance", levels.toString());
        }
        return builder.build();
    }

    private void parse(String text) throws Exception {
        // Text that is not a JSON object throws here, which the caller reports as FAIL_PARSE.
        JSONObject json = new JSONObject(text);
        List<CalendarEntity> entities = new ArrayList<>();
        // A missing "events" array or non-object entries simply yield fewer entities, so a success
        // can carry zero events.
        JSONArray events = json.optJSONArray("events");
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject item = events.optJSONObject(i);
                if (item != null) {
                    entities.add(CalendarEntity.createFromJSON(item));
                }
            }
        }
        // Without a "countries" array the previous list stays; with one, the new list is built
        // first and swapped in under the lock, so a reader never sees it half filled.
        JSONArray countries = json.optJSONArray("countries");
        if (countries != null) {
            List<CalendarSource> sources = new ArrayList<>();
            for (int i = 0; i < countries.length(); i++) {
                JSONObject item = countries.optJSONObject(i);
                if (item != null) {
                    sources.add(CalendarSource.createFromJSON(item));
                }
            }
            synchronized (this) {
                countryList.clear();
                countryList.addAll(sources);
            }
        }
        // Missing id arrays give empty lists, not null.
        List<String> countryIds = strings(json.optJSONArray("countryIds"));
        List<String> categoryIds = strings(json.optJSONArray("categoryIds"));
        // The shared filter is passed, so its range may already differ from this request's if a
        // setter ran since it was sent.
        AsyncExecutor.onUiThread(this, () -> listener.onSuccess(entities, countryIds, categoryIds, filter));
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // One string per entry keeps the indexes of the reply array, e.g. the number 12
                // becomes "12".
                list.add(array.optString(i, ""));
            }
        }
        return list;
    }

    public void cancel() {
        // A call cancelled before its reply ends in onFailure, where the isCanceled() check keeps
        // the error from the listener.
        requestManager.cancel(this);
    }
}
