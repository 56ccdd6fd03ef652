// Stand-in for the app's servers (the settings CDN, the portal, price and data services, the service gateway and
// the trade server), for runs and tests on this machine only. It listens on a free port on 127.0.0.1;
// every URL in the settings.json it serves points back at it. Each call does its work on the state this
// server keeps; nothing is answered from a canned reply.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer implements AutoCloseable {

    /** The Java system property that the app's core reads for its settings URL. */
    public static final String SETTINGS_URL_PROPERTY = "tebyatirim.settingsUrl";

    private final HttpServer server;

    /** One service of the stand-in: answers a call under its path prefix (the body already read). */
    public interface Service {
        String handle(HttpExchange exchange, String body) throws Exception;
    }

    /** Services by path prefix; the longest prefix that a call's path starts with answers it. */
    private final Map<String, Service> routes = new TreeMap<>();

    public void route(String pathPrefix, Service service) {
        routes.put(pathPrefix, service);
    }

    /** A part of settings.json that a service of an area adds (e.g. its markets or symbols). */
    public interface SettingsPart {
        void addTo(JSONObject settings) throws JSONException;
    }

    private final java.util.List<SettingsPart> settingsParts = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds [part] to settings.json: it puts its keys into the settings on every download. */
    public void settings(SettingsPart part) {
        settingsParts.add(part);
    }

    /** The query or form parameters of a call, decoded. */
    public static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // services of each area
        SearchService.install(this);
        AccountService.install(this);
        PortfolioService.install(this);
        MarketService.install(this);
        InvestmentService.install(this);
        ResearchService.install(this);
        TradeService.install(this);
        OrderBookService.install(this);
        route("/mobile/tradeLog", (exchange, body) -> gateway.logTrade(body));
        server.start();
    }

    /** Starts a server and points the app's settings URL at it. */
    public static StandInServer start() throws IOException {
        // The host JVM: the app's SmartKey SDK puts spongycastle first among the security providers, and
        // its PKCS12 store can't read the JDK's trust store without a password; the JDK's JKS store reads it.
        java.security.Security.setProperty("keystore.type", "jks");
        StandInServer server = new StandInServer();
        System.setProperty(SETTINGS_URL_PROPERTY, server.url("settings.json"));
        return server;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        String reply;
        int status = 200;
        try {
            if (path.endsWith("/settings.json")) {
                reply = settings();
            } else if (path.equals("/teb")) {
                reply = gateway.handle(exchange.getRequestHeaders().getFirst("Method"),
                        exchange.getRequestHeaders().getFirst("Authentication"),
                        exchange.getRequestHeaders().getFirst("Token"), new String(body, StandardCharsets.UTF_8));
            } else {
                Service service = null;
                for (Map.Entry<String, Service> route : routes.entrySet()) {
                    if (path.startsWith(route.getKey())) service = route.getValue();
                }
                if (service == null) {
                    status = 404;
                    reply = "";
                } else {
                    reply = service.handle(exchange, new String(body, StandardCharsets.UTF_8));
                }
            }
        } catch (java.io.FileNotFoundException e) {
            status = 404;
            reply = "";
        } catch (SecurityException e) {
            status = 401;
            reply = "";
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e.getMessage());
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        // JSON unless the service named another type (a page).
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The column blocks that the trade settings parser requires (each a column setting object). */
    private static final String[] COLUMN_BLOCKS = {
        "sgmkPortfolioColumns", "fonPortfolioColumns", "stockAdvanceDailyOrderColumns",
        "viopAdvanceDailyOrderColumns", "viopAdvanceDailyOrderDetailColumns",
        "viopDailyOrderDetailColumnsBekleyen", "viopDailyOrderDetailColumnsGerceklesen",
        "viopDailyOrderDetailColumnsIptal", "stockAdvanceDailyOrderDetailColumns",
        "stockDailyOrderDetailColumnsBekleyen", "stockDailyOrderDetailColumnsGerceklesen",
        "stockDailyOrderDetailColumnsIptal", "stockDailyOrderHistoryColumnsGerceklesen",
        "stockDailyOrderHistoryColumnsIptal", "viopDailyOrderHistoryColumnsGerceklesen",
        "stockDailyOrderHistoryDetailColumnsGerceklesen", "stockDailyOrderHistoryDetailColumnsIptal",
        "viopDailyOrderHistoryDetailColumnsGerceklesen", "stockChainDailyOrderDetailColumnsBekleyen"
    };

    /** The gateway's credentials, made for this server; the app reads them from settings.json. */
    private final String gatewayUser = "standin-" + Long.toHexString(System.nanoTime());
    private final String gatewayPassword = UUID.randomUUID().toString();
    private final String gatewayAuth = UUID.randomUUID().toString();
    private final Gateway gateway = new Gateway(gatewayAuth, gatewayUser, gatewayPassword);

    /** The gateway's state: customers, sessions and the SMS codes it sent. */
    public Gateway gateway() {
        return gateway;
    }

    /** The update notice that settings.json carries (its "forceUpdate" block), or null for none. */
    private volatile JSONObject updateNotice;

    /** Announces a new app version: a forced one lets the app go no further. */
    public void announceUpdate(boolean forced, String message, String storeLink) {
        try {
            updateNotice = new JSONObject().put("forceUpdate", forced).put("message", message).put("storeLink", storeLink);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** settings.json: every service URL points back at this server. */
    private String settings() {
        try {
            JSONObject json = new JSONObject();
            json.put("tebURL", url("teb"));
            json.put("smartKeyURL", url("smartkey"));
            json.put("cdnURL", url("cdn/"));
            json.put("baseURL", url("portal/"));
            json.put("serviceURL", url("service/"));
            json.put("mobileServerURL", url("mobile/"));
            json.put("vertxServerURL", url("vertx/"));
            json.put("tradingViewURL", url("tradingview/"));
            json.put("tebAuth", gatewayAuth);
            json.put("tebUser", gatewayUser);
            json.put("tebPassword", gatewayPassword);
            for (String block : COLUMN_BLOCKS) json.put(block, new JSONObject());
            json.put("availableLicenses", new JSONArray());
            if (updateNotice != null) json.put("forceUpdate", updateNotice);
            json.put("tradeModel", new JSONObject()
                .put("stockOrderTypes", types("LMT", "Limit", "2", "PYS", "Piyasa", "1", "PYSLMT", "Piyasadan Limite", "K"))
                .put("stockValidityTypes", types("GUN", "Günlük", "1", "KIE", "KİE", "3", "TAR", "Tarihli", "0"))
                .put("viopOrderTypes", types("LMT", "Limit", "LMT", "PYS", "Piyasa", "PYS", "PYSLMT", "Piyasadan Limite", "PYL"))
                .put("viopValidityTypes", types("GUN", "Günlük", "1", "KIE", "KİE", "2", "GIE", "GİE", "8", "TAR", "Tarihli", "8")));
            for (SettingsPart part : settingsParts) part.addTo(json);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A trade-model type list from (id, name, key) triples. */
    private static JSONArray types(String... idNameKey) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < idNameKey.length; i += 3) {
            list.put(new JSONObject().put("id", idNameKey[i]).put("name", idNameKey[i + 1]).put("key", idNameKey[i + 2]));
        }
        return list;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
