/*
 * Turns refresh/load calls into background fetches of one news page and hands the result to the
 * callback. Each public load path ends in load(type), which runs fetch on the data source's
 * background worker; fetch builds the URL from the shared options, sends the call through the
 * request manager tagged with this controller, merges the reply into listManager and sends each
 * outcome through post. Because every call is stored under the same tag, starting a load cancels
 * one still running, and cancel() or the owner's destruction stops it. The first flag ties isFirst
 * to the first success after creation or requestInit.
 */
package app.resources2.modules.news.core;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.data.news.request.NewsCallback;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Configuration;
import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.core.modulesportal.news3.model.News3ListManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the news of some symbols: GET {baseURL}news-service/news?symbols=CODES&amp;count=N
 * [&amp;sources=S1,S2][&amp;before=MILLIS] (before = the oldest item held, for the previous page),
 * reply {items:[{_id, source, sourceRef, header, summary, content, publishDate, relatedStock:[...],
 * ...}]}. The items are kept newest first in a {@link News3ListManager}; each load reports the
 * whole list to the callback on the main thread. The owner's destruction cancels a running load.
 */
public class News3Controller {

    /** Hears a {@link News3Controller} on the main thread. */
    public abstract static class Callback {
        /**
         * list is what the list manager returns for this page type; isFirst is true for the first
         * success after creation or requestInit, and stays true across failures until a success is
         * posted.
         */
        public abstract void onNewsReceived(ErrorResponse errorResponse, NewsCallback newsCallback, List<News3Entity> list, boolean isFirst);

        public abstract void onNewsFailed(ErrorResponse errorResponse, NewsCallback newsCallback);

        /**
         * START is posted before the HTTP call and SUCCESS just before onNewsReceived; the failure
         * paths call onNewsFailed only.
         */
        public abstract void onNewsEvent(NewsEvent newsEvent, NewsCallback newsCallback);
    }

    /** What a load asks for: the symbol codes (comma separated), how many items and which sources. */
    public static class Options {
        /**
         * Never null; an empty value is still sent, as "symbols=", when sources or categories pick
         * the list.
         */
        private String symbols = "";
        /**
         * Sent as the count parameter as it stands, with no range check.
         */
        private int count = 20;
        private List<String> sources = new ArrayList<>();

        public String getSymbols() {
            return symbols;
        }

        public void setSymbols(String symbols) {
            this.symbols = symbols == null ? "" : symbols;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getSources() {
            return sources;
        }

        public void setSources(List<String> sources) {
            this.sources = sources == null ? new ArrayList<>() : sources;
        }

        /** The news categories a research news list shows; empty for a symbol's news. */
        private List<String> categories = new ArrayList<>();

        public List<String> getCategories() {
            return categories;
        }

        public void setCategories(List<String> categories) {
            this.categories = categories == null ? new ArrayList<>() : categories;
        }
    }

    private final Callback callback;
    private final RequestManager requestManager;
    private final Options options = new Options();
    private final News3ListManager listManager = new News3ListManager(MirovelCore.symbol());
    private SearchDataSource dataSource = new SearchDataSource();
    /**
     * Volatile because requestInit sets it on the caller's thread while fetch reads and clears it
     * on the background worker.
     */
    private volatile boolean first = true;

    protected News3Controller(LifecycleOwner lifecycleOwner, Callback callback, RequestManager requestManager) {
        this.callback = callback;
        this.requestManager = requestManager;
        if (lifecycleOwner != null) {
            // On ON_DESTROY the call stored under this controller is cancelled; the fetch then
            // ends in the IOException branch and, seeing the call cancelled, reports nothing.
            lifecycleOwner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            });
        }
    }

    public static News3Controller create(LifecycleOwner lifecycleOwner, Callback callback) {
        return new News3Controller(lifecycleOwner, callback, MirovelCore.module().getRequestManager());
    }

    public void setDataSource(SearchDataSource dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    public Options options() {
        return options;
    }

    public Options getOptions() {
        return options;
    }

    /** Starts the list over with the current options (pull to refresh, changed options). */
    public void refresh() {
        requestInit();
    }

    /** Loads the next, older page (the list's load-more row). */
    public void load() {
        requestPrevious();
    }

    /** Loads the first page again (the list starts over). */
    public void requestInit() {
        // Set before the load is queued, so the next successful reply of any type reports isFirst
        // true.
        first = true;
        load(NewsCallback.INITIAL);
    }

    /** Loads the page older than the oldest item held. */
    public void requestPrevious() {
        load(NewsCallback.PREVIOUS);
    }

    public void cancel() {
        requestManager.cancel(this);
    }

    /**
     * Each call queues its own fetch; overlapping loads are settled by the call tag in fetch, not
     * here.
     */
    private void load(NewsCallback type) {
        dataSource.runInBackground(() -> fetch(type));
    }

    private void fetch(NewsCallback type) {
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // A symbol's news needs its codes; a research news list is chosen by sources or categories.
        if (base == null || (options.getSymbols().isEmpty() && options.getSources().isEmpty() && options.getCategories().isEmpty())) {
            // No call is made and no START event is posted for a missing base URL or empty
            // options.
            post(() -> callback.onNewsFailed(new ErrorResponse(ResponseStatus.FAIL_PARAMETERS), type));
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments("news-service/news")
                .addQueryParameter("symbols", options.getSymbols())
                .addQueryParameter("count", String.valueOf(options.getCount()));
        if (!options.getSources().isEmpty()) {
            url.addQueryParameter("sources", String.join(",", options.getSources()));
        }
        if (!options.getCategories().isEmpty()) {
            url.addQueryParameter("categories", String.join(",", options.getCategories()));
        }
        // Only when the list holds items with a date: an oldest date of 5000 adds before=5000,
        // while PREVIOUS on an empty list asks for the newest page.
        if (type == NewsCallback.PREVIOUS && listManager.getOldestDate() > 0) {
            url.addQueryParameter("before", String.valueOf(listManager.getOldestDate()));
        }
        post(() -> callback.onNewsEvent(new NewsEvent(NewsEvent.Type.START, "news3"), type));
        // Storing the call under this controller cancels any older call still stored under it, so
        // a newer load replaces a running one.
        Call call = requestManager.newCall(this, new Request.Builder().url(url.build()).get().build());
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_SERVER, response.code(), response.message(), text);
                post(() -> callback.onNewsFailed(error, type));
                return;
            }
            // An empty body counts as no items; a body without an "items" array gives null,
            // handled below as empty.
            JSONArray items = text.isEmpty() ? new JSONArray() : new JSONObject(text).optJSONArray("items");
            // With no items, INITIAL yields a fresh empty list while PREVIOUS and REFRESH hand
            // back the held list unchanged; otherwise the list manager merges the parsed items for
            // this type.
            List<News3Entity> list = items == null || items.length() == 0
                    ? (type == NewsCallback.INITIAL ? new ArrayList<>() : listManager.getEntities().getList())
                    : listManager.parseEntities(items, Configuration.getCookie(), type);
            // Runs after the result list is chosen; for INITIAL that list is a new ArrayList, so
            // clearing the manager leaves it untouched.
            if (type == NewsCallback.INITIAL && (items == null || items.length() == 0)) {
                listManager.clear();
            }
            // Captured before the flag is cleared, because the posted lambda runs later and must
            // see this load's value.
            boolean isFirst = first;
            first = false;
            ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code());
            post(() -> {
                callback.onNewsEvent(new NewsEvent(NewsEvent.Type.SUCCESS, "news3"), type);
                callback.onNewsReceived(ok, type, list, isFirst);
            });
        } catch (IOException e) {
            // A cancelled call (owner destroyed, or replaced by a newer load) fails silently; only
            // a real connection error is reported.
            if (!call.isCanceled()) {
                post(() -> callback.onNewsFailed(new ErrorResponse(ResponseStatus.FAIL_CONNECTION), type));
            }
        } catch (Exception e) {
            // Any other failure, such as a body that is not a JSON object, is reported as a parse
            // error.
            post(() -> callback.onNewsFailed(new ErrorResponse(ResponseStatus.FAIL_PARSE), type));
        } finally {
            // Removes the entry only while it still holds this call, so a newer call stored by a
            // later load stays cancellable.
            requestManager.finished(this, call);
        }
    }

    /**
     * Every callback call goes through here, so the data source decides the thread the callback
     * runs on.
     */
    private void post(Runnable result) {
        dataSource.postResult(result);
    }
}
