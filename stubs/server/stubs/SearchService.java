// Stand-in for the mobile server's alarm service (mobileServerURL /mobile/alarms: add, list and delete a
// device's price, news and signal alarms, with the portal credentials in the Authorization and apicode
// headers) and the portal's label texts (the settings' labelsURL). Alarms are kept per device (the
// "udid" session parameter); every answer is worked out from the alarms and labels this stand-in keeps.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchService {

    private static final Map<StandInServer, SearchService> SERVICES = new WeakHashMap<>();

    /** Installs the alarm and label services on [server]. */
    public static synchronized SearchService install(StandInServer server) {
        SearchService service = new SearchService();
        SERVICES.put(server, service);
        server.settings(service::addSettings);
        server.route("/mobile/alarms", service::alarms);
        service.labelsUrl = server.url("portal/labels");
        server.route("/portal/labels", service::labels);
        return service;
    }

    /** The alarm and label services of [server]. */
    public static synchronized SearchService of(StandInServer server) {
        return SERVICES.get(server);
    }

    /** A stored alarm: a price alarm has a field (las/buy/sel), an operator and a value above 0. */
    public static final class Alarm {
        public final String id;
        public final String symbol;
        public final String type;
        public final String field;
        public final String operator;
        public final String value;

        Alarm(String id, String symbol, String type, String field, String operator, String value) {
            this.id = id;
            this.symbol = symbol;
            this.type = type;
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        JSONObject toJSON() throws JSONException {
            return new JSONObject().put("id", id).put("symbol", symbol).put("type", type).put("field", field)
                .put("operator", operator).put("value", value);
        }
    }

    private final String authorization = UUID.randomUUID().toString();
    private final String apiCode = "api-" + Long.toHexString(System.nanoTime());
    /** The credentials settings.json hands out (another area's, when it put them in first). */
    private volatile String sentAuthorization = authorization;
    private volatile String sentApiCode = apiCode;

    /** Where settings.json says the labels are (the settings' labelsURL). */
    private String labelsUrl;

    /** The portal's label texts: key -> (language -> text). */
    private final Map<String, Map<String, String>> labels = new LinkedHashMap<>();

    /** When the labels last changed (the Last-Modified of the labels reply). */
    private long labelsModified = System.currentTimeMillis();

    /** Sets the Turkish text of the label [key]. */
    public synchronized void label(String key, String text) {
        labels.computeIfAbsent(key, k -> new LinkedHashMap<>()).put("TR", text);
        labelsModified = System.currentTimeMillis();
    }

    /** Alarms by device id, in the order they were added. */
    private final Map<String, List<Alarm>> alarms = new LinkedHashMap<>();

    /** The alarms of every device, in the order they were added. */
    public synchronized List<Alarm> alarms() {
        List<Alarm> all = new ArrayList<>();
        for (List<Alarm> list : alarms.values()) all.addAll(list);
        return all;
    }

    private synchronized void addSettings(JSONObject settings) throws JSONException {
        if (!settings.has("portalAuthorization")) settings.put("portalAuthorization", authorization);
        if (!settings.has("apiCode")) settings.put("apiCode", apiCode);
        sentAuthorization = settings.getString("portalAuthorization");
        sentApiCode = settings.getString("apiCode");
        settings.put("labelsURL", labelsUrl);
    }

    /** The labels as {key: {language: text}}, with the time they last changed. */
    private synchronized String labels(HttpExchange exchange, String body) throws JSONException {
        exchange.getResponseHeaders().set("Last-Modified",
            java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                java.time.Instant.ofEpochMilli(labelsModified).atZone(java.time.ZoneOffset.UTC)));
        JSONObject reply = new JSONObject();
        for (Map.Entry<String, Map<String, String>> label : labels.entrySet()) {
            reply.put(label.getKey(), new JSONObject(label.getValue()));
        }
        return reply.toString();
    }

    /** /mobile/alarms: GET lists, POST adds, DELETE /mobile/alarms/{id} deletes the device's alarms. */
    private synchronized String alarms(HttpExchange exchange, String body) throws Exception {
        if (!sentAuthorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                || !sentApiCode.equals(exchange.getRequestHeaders().getFirst("apicode"))) {
            throw new SecurityException("portal credentials");
        }
        String device = StandInServer.params(exchange.getRequestURI().getRawQuery()).getOrDefault("udid", "");
        List<Alarm> list = alarms.computeIfAbsent(device, d -> new ArrayList<>());
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith("/mobile/alarms/") ? path.substring("/mobile/alarms/".length()) : "";
        switch (exchange.getRequestMethod()) {
            case "GET": {
                JSONArray reply = new JSONArray();
                for (Alarm alarm : list) reply.put(alarm.toJSON());
                return reply.toString();
            }
            case "POST":
                return add(list, new JSONObject(body));
            case "DELETE":
                for (Alarm alarm : list) {
                    if (alarm.id.equals(id)) {
                        list.remove(alarm);
                        return new JSONObject().put("message", "Alarm silindi.").toString();
                    }
                }
                throw new FileNotFoundException(id);
            default:
                throw new FileNotFoundException(exchange.getRequestMethod());
        }
    }

    /** A refused call: the server's error status with {"message": text} as the reply. */
    private static IllegalArgumentException refusal(String message) throws JSONException {
        return new IllegalArgumentException(new JSONObject().put("message", message).toString());
    }

    /** Stores an alarm that names a symbol; a price alarm needs a field, an operator and a value above 0. */
    private String add(List<Alarm> list, JSONObject json) throws JSONException {
        String symbol = json.optString("symbol", "");
        String type = json.optString("type", "");
        String field = json.optString("field", "");
        String operator = json.optString("operator", "");
        String value = json.optString("value", "");
        if (symbol.isEmpty()) throw refusal("Sembol seçilmedi.");
        if ("PRICE".equalsIgnoreCase(type)) {
            double number;
            try {
                number = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                number = 0;
            }
            if (field.isEmpty() || operator.isEmpty() || number <= 0) {
                throw refusal("Geçersiz fiyat alarmı.");
            }
        }
        for (Alarm alarm : list) {
            if (alarm.symbol.equals(symbol) && alarm.type.equals(type) && alarm.field.equals(field)
                    && alarm.operator.equals(operator) && alarm.value.equals(value)) {
                throw refusal("Bu alarm zaten kurulu.");
            }
        }
        Alarm alarm = new Alarm(UUID.randomUUID().toString(), symbol, type, field, operator, value);
        list.add(alarm);
        return alarm.toJSON().toString();
    }
}
