package com.vendor.android.core.modulesportal.symbolbroker.helper;

import app.core.lib.data.market.symbol.broker.ValueFormat;
import app.modules.symbolsignals.model.BrokerResponse;
import app.resources2.MirovelCore;
import app.resources2.common.date.FDate;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.configuration.model.SortDirection;
import com.mirovel.android.core.configuration.model.Symbol;
import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDataResponseList;
import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDateList;

import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a symbol's broker distribution from the portal's history service:
 * <ul>
 * <li>list: GET {baseURL}historical-service/broker/list?code=&amp;start=&amp;end=&amp;sort=&amp;value=,
 * reply {data:[{name, buyLot, sellLot, netLot, cost, netPercentage}]};</li>
 * <li>top five: GET {baseURL}historical-service/broker/top5?code=&amp;start=&amp;end=&amp;value=, reply
 * {buy:{total, items:[...]}, sell:{total, items:[...]}};</li>
 * <li>dates: GET {baseURL}historical-service/broker/dates?code=, reply {dates:[unix millis]}.</li>
 * </ul>
 * Dates are sent as yyyy-MM-dd (Istanbul time). Results reach the callback on the main thread.
 */
public class SymbolBrokerHelper {

    /**
     * The range, order and figure of the broker list.
     */
    public static class ListProperty {
        private SortDirection sortDirection = SortDirection.DESCENDING;
        private ValueFormat valueFormat = ValueFormat.NET_AMOUNT;
        private FDate startDate;
        private FDate endDate;

        public void setSortDirection(SortDirection sortDirection) {
            this.sortDirection = sortDirection == null ? SortDirection.DESCENDING : sortDirection;
        }

        public void setValueFormat(ValueFormat valueFormat) {
            this.valueFormat = valueFormat == null ? ValueFormat.NET_AMOUNT : valueFormat;
        }

        public void setStartDate(FDate startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(FDate endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * The range and figure of the top five, and the colours of its brokers (in rank order).
     */
    public static class Top5Property {
        private ValueFormat.Top5 valueFormat = ValueFormat.Top5.NET_AMOUNT;
        private String[] colors = new String[0];
        private FDate startDate;
        private FDate endDate;

        public void setValueFormat(ValueFormat.Top5 valueFormat) {
            this.valueFormat = valueFormat == null ? ValueFormat.Top5.NET_AMOUNT : valueFormat;
        }

        public void setColors(String[] colors) {
            this.colors = colors == null ? new String[0] : colors;
        }

        public void setStartDate(FDate startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(FDate endDate) {
            this.endDate = endDate;
        }
    }

    private interface Reply {
        void onJson(ErrorResponse response, JSONObject json) throws Exception;
    }

    private final SymbolBrokerHelperCallback callback;
    private final RequestManager requestManager;
    private final ListProperty listProperty = new ListProperty();
    private final Top5Property top5Property = new Top5Property();
    private final Object listTag = new Object();
    private final Object top5Tag = new Object();
    private final Object datesTag = new Object();
    private Symbol symbol;

    protected SymbolBrokerHelper(Symbol symbol, SymbolBrokerHelperCallback callback, RequestManager requestManager) {
        this.symbol = symbol;
        this.callback = callback;
        this.requestManager = requestManager;
    }

    public static SymbolBrokerHelper create(Symbol symbol, SymbolBrokerHelperCallback callback) {
        return new SymbolBrokerHelper(symbol, callback, MirovelCore.module().getRequestManager());
    }

    public ListProperty propertyList() {
        return listProperty;
    }

    public Top5Property propertyTop5() {
        return top5Property;
    }

    /**
     * Switches to another symbol; requests of the previous one still running are cancelled.
     */
    public void changeSymbol(Symbol symbol) {
        if (symbol != null && !symbol.equals(this.symbol)) {
            cancel();
            this.symbol = symbol;
        }
    }

    public void requestList() {
        HttpUrl.Builder url = url("list");
        if (url == null) {
            return;
        }
        addRange(url, listProperty.startDate, listProperty.endDate);
        url.addQueryParameter("sort", listProperty.sortDirection.getValue());
        url.addQueryParameter("value", listProperty.valueFormat.getValue());
        send(listTag, url.build(), (response, json) -> {
            SymbolBrokerDataResponseList list = SymbolBrokerDataResponseList.createFromJSON(json);
            callback.onPageRequest(response, list);
        }, true);
    }

    public void requestTop5() {
        HttpUrl.Builder url = url("top5");
        if (url == null) {
            return;
        }
        addRange(url, top5Property.startDate, top5Property.endDate);
        url.addQueryParameter("value", top5Property.valueFormat.getValue());
        String[] colors = top5Property.colors;
        send(top5Tag, url.build(), (response, json) -> callback.onSectionRequest(response, BrokerResponse.createFromJSON(json, colors)), false);
    }

    public void requestDates() {
        HttpUrl.Builder url = url("dates");
        if (url == null) {
            return;
        }
        send(datesTag, url.build(), (response, json) -> callback.onFilterRequest(response, SymbolBrokerDateList.createFromJSON(json)), false);
    }

    public void cancel() {
        requestManager.cancel(listTag);
        requestManager.cancel(top5Tag);
        requestManager.cancel(datesTag);
    }

    private HttpUrl.Builder url(String path) {
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        if (base == null || Symbol.isEmpty(symbol)) {
            ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_URL, 0, "", "");
            AsyncExecutor.onUiThread(this, () -> callback.onSymbolRequest(error));
            return null;
        }
        return base.newBuilder().addPathSegments("historical-service/broker").addPathSegment(path)
                .addQueryParameter("code", symbol.getCode());
    }

    private static void addRange(HttpUrl.Builder url, FDate start, FDate end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        if (start != null) {
            url.addQueryParameter("start", format.format(start.getMillis()));
        }
        if (end != null) {
            url.addQueryParameter("end", format.format(end.getMillis()));
        }
    }

    private void send(Object tag, HttpUrl url, Reply reply, boolean list) {
        Call call = requestManager.newCall(tag, new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestManager.finished(tag, call);
                if (!call.isCanceled()) {
                    fail(new ErrorResponse(ResponseStatus.FAIL_CONNECTION, 0, String.valueOf(e.getMessage()), ""), list);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestManager.finished(tag, call);
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        fail(new ErrorResponse(ResponseStatus.FAIL_SERVER, response.code(), "", text), list);
                        return;
                    }
                    JSONObject json = new JSONObject(text);
                    ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code(), "", text);
                    AsyncExecutor.onUiThread(SymbolBrokerHelper.this, () -> {
                        try {
                            reply.onJson(ok, json);
                        } catch (Exception e) {
                            failNow(new ErrorResponse(ResponseStatus.FAIL_PARSE, 0, "", text), list);
                        }
                    });
                } catch (Exception e) {
                    fail(new ErrorResponse(ResponseStatus.FAIL_PARSE, response.code(), "", ""), list);
                }
            }
        });
    }

    private void fail(ErrorResponse error, boolean list) {
        AsyncExecutor.onUiThread(this, () -> failNow(error, list));
    }

    /**
     * List failures go to onSymbolRequest, the others (top five, dates) to onSymbolCleared.
     */
    private void failNow(ErrorResponse error, boolean list) {
        if (list) {
            callback.onSymbolRequest(error);
        } else {
            callback.onSymbolCleared(error);
        }
    }
}
