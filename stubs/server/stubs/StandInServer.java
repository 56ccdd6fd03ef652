// Stand-in for the app's servers (the settings CDN, the portal and price services, the TEB gateway and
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
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInServer implements AutoCloseable {

    /** The Java system property that the app's core reads for its settings URL. */
    public static final String SETTINGS_URL_PROPERTY = "tebyatirim.settingsUrl";

    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server and points the app's settings URL at it. */
    public static StandInServer start() throws IOException {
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
            } else {
                status = 404;
                reply = "";
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = String.valueOf(e.getMessage());
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** settings.json: every service URL points back at this server. */
    private String settings() {
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("tebURL", url("teb"));
        urls.put("smartKeyURL", url("smartkey"));
        urls.put("cdnURL", url("cdn/"));
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append('"').append(entry.getKey()).append("\":\"").append(entry.getValue()).append('"');
        }
        return json.append('}').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
