// Stand-in for the portal's market data services (baseURL /portal/): the settings parts of the
// market screens (markets, symbol groups, the symbol list, the list columns), the session status,
// symbol-service data/detail (prices worked out from each symbol's last and previous close),
// historical-service graph/company/financials/lanvino, depth-service (licence gated: without a
// depth licence it refuses), and the data server's (vertxServerURL /vertx/) signals/{code}: the
// symbol's broker distribution.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketService {

    private static final Map<StandInServer, MarketService> SERVICES = new WeakHashMap<>();

    /** Installs the market services on [server]. */
    public static synchronized MarketService install(StandInServer server) {
        MarketService service = new MarketService();
        SERVICES.put(server, service);
        server.settings(service::addSettings);
        server.route("/portal/session-service/status", (exchange, body) -> service.status());
        server.route("/portal/symbol-service/data", (exchange, body) -> service.data(query(exchange)));
        server.route("/portal/symbol-service/detail", (exchange, body) -> service.detail(query(exchange)));
        server.route("/portal/historical-service/graph", (exchange, body) -> service.graph(query(exchange)));
        server.route("/portal/historical-service/lanvino", (exchange, body) -> service.lanvino(query(exchange)));
        server.route("/portal/historical-service/company", (exchange, body) -> service.company(query(exchange)));
        server.route("/portal/historical-service/financials/", (exchange, body) -> service.financials(
            exchange.getRequestURI().getPath().substring("/portal/historical-service/financials/".length()), query(exchange)));
        server.route("/portal/depth-service/depth", (exchange, body) -> service.depth(query(exchange)));
        server.route("/vertx/signals/", (exchange, body) -> {
            Map<String, String> query = query(exchange);
            query.put("code", exchange.getRequestURI().getPath().substring("/vertx/signals/".length()));
            return service.broker(query.getOrDefault("type", ""), query);
        });
        return service;
    }

    /** The market services of [server]. */
    public static synchronized MarketService of(StandInServer server) {
        return SERVICES.get(server);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return StandInServer.params(exchange.getRequestURI().getRawQuery());
    }

    /** A listed symbol and its market data of the day. */
    public static final class Quote {
        public final String code;
        public final String desc;
        public final String marketId;
        public final String groupId;
        public double last;
        public double previousClose;
        public double volume;
        /** Closing prices of the past days, oldest first (the price chart). */
        public final List<Double> history = new ArrayList<>();
        final List<Trade> trades = new ArrayList<>();
        public long time = System.currentTimeMillis();

        Quote(String code, String desc, String marketId, String groupId, double last, double previousClose) {
            this.code = code;
            this.desc = desc;
            this.marketId = marketId;
            this.groupId = groupId;
            this.last = last;
            this.previousClose = previousClose;
        }

        double change() {
            return last - previousClose;
        }

        double changePercent() {
            return previousClose == 0 ? 0 : change() * 100 / previousClose;
        }

        /** The data fields the market data services send, as display text. */
        Map<String, String> fields() {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("las", number(last));
            fields.put("ddi", number(change()));
            fields.put("pdd", number(changePercent()));
            fields.put("buy", number(last - 0.01));
            fields.put("sel", number(last + 0.01));
            fields.put("pcl", number(previousClose));
            fields.put("vol", String.valueOf(Math.round(volume)));
            fields.put("tim", String.format(Locale.ROOT, "%tT", time));
            return fields;
        }
    }

    private final Map<String, String> markets = new LinkedHashMap<>();
    private final Map<String, Quote> quotes = new LinkedHashMap<>();

    /** Adds a market of the market list. */
    public synchronized void addMarket(String id, String name) {
        markets.put(id, name);
    }

    /** Lists a symbol (an equity, group "1") in market [marketId]. */
    public synchronized Quote addSymbol(String code, String desc, String marketId, double last, double previousClose) {
        Quote quote = new Quote(code, desc, marketId, "1", last, previousClose);
        quotes.put(code, quote);
        return quote;
    }

    /** A trade done now (see the other trade). */
    public synchronized void trade(String code, double price, long lots, String buyer, String seller, boolean buyerInitiated) {
        trade(code, price, lots, buyer, seller, buyerInitiated, System.currentTimeMillis());
    }

    /**
     * A trade of [lots] at [price] between the brokers [buyer] and [seller] at [time] (millis); the
     * symbol's last price moves to [price]. [buyerInitiated]: the buyer took an offer (a buy at the ask).
     */
    public synchronized void trade(String code, double price, long lots, String buyer, String seller,
                                   boolean buyerInitiated, long time) {
        Quote quote = quote(code);
        quote.trades.add(new Trade(price, lots, buyer, seller, buyerInitiated, time));
        quote.last = price;
        quote.volume += price * lots;
        quote.time = time;
    }

    /** One trade of a symbol. */
    static final class Trade {
        final double price;
        final long lots;
        final String buyer;
        final String seller;
        final boolean buyerInitiated;
        final long time;

        Trade(double price, long lots, String buyer, String seller, boolean buyerInitiated, long time) {
            this.price = price;
            this.lots = lots;
            this.buyer = buyer;
            this.seller = seller;
            this.buyerInitiated = buyerInitiated;
            this.time = time;
        }
    }

    /** A listed company's profile. */
    public static final class Company {
        public String name = "";
        public String fieldOfActivity = "";
        public String address = "";
        public String webSite = "";
        public String generalManager = "";
        public double registeredCapital;
        public final List<String> boardMembers = new ArrayList<>();
        /** Shareholders: name -> share in percent. */
        public final Map<String, Double> shareHolders = new LinkedHashMap<>();
    }

    private final Map<String, Company> companies = new LinkedHashMap<>();
    /** Financial statements: code -> "YEAR-PERIOD" -> statement (balance/income/cashflow) -> rows. */
    private final Map<String, Map<String, Map<String, List<String[]>>>> statements = new LinkedHashMap<>();

    /** The profile of the company listed as [code] (made on first use). */
    public synchronized Company company(String code) {
        quote(code);
        return companies.computeIfAbsent(code, c -> new Company());
    }

    /** A row of a financial statement ("balance", "income" or "cashflow") of [year]/[period] (e.g. 2026/6). */
    public synchronized void addStatementRow(String code, int year, int period, String statement, String description, double value) {
        quote(code);
        statements.computeIfAbsent(code, c -> new java.util.TreeMap<>(java.util.Comparator.reverseOrder()))
            .computeIfAbsent(year + "-" + period, t -> new LinkedHashMap<>())
            .computeIfAbsent(statement, t -> new ArrayList<>())
            .add(new String[] {description, number(value)});
    }

    public synchronized Quote quote(String code) {
        Quote quote = quotes.get(code);
        if (quote == null) throw new IllegalArgumentException("no symbol " + code);
        return quote;
    }

    // settings.json

    private synchronized void addSettings(JSONObject settings) throws JSONException {
        JSONArray marketList = new JSONArray();
        for (Map.Entry<String, String> market : markets.entrySet()) {
            marketList.put(new JSONObject().put("id", market.getKey()).put("name", market.getValue()));
        }
        settings.put("markets", marketList);
        JSONObject messages = settings.optJSONObject("messages");
        if (messages == null) settings.put("messages", messages = new JSONObject());
        messages.put("depth_license_warning", "Derinlik verilerini izlemek için Düzey 2 lisansı gereklidir.");
        settings.put("groups", new JSONArray()
            .put(new JSONObject().put("id", "1").put("name", "Hisse").put("base", "BIST").put("hasDetail", true)
                .put("news", new JSONObject().put("sources", new JSONArray().put("KAP")))));
        JSONArray symbols = new JSONArray();
        for (Quote quote : quotes.values()) {
            symbols.put(new JSONObject().put("code", quote.code).put("mobileCode", quote.code)
                .put("cloudCode", quote.code).put("displayCode", quote.code).put("desc", quote.desc)
                .put("groupId", quote.groupId).put("marketCode", quote.marketId).put("dco", 2));
        }
        settings.put("symbols", symbols);
        settings.put("symbolColumns", new JSONObject()
            .put("definitions", new JSONArray()
                .put(column("las", "Son")).put(column("pdd", "%Fark")).put(column("ddi", "Fark"))
                .put(column("buy", "Alış")).put(column("sel", "Satış")).put(column("vol", "Hacim")))
            .put("defaults", new JSONArray().put("las").put("pdd").put("ddi")));
    }

    private static JSONObject column(String key, String name) throws JSONException {
        return new JSONObject().put("key", key).put("name", name).put("type", "number").put("dco", 2);
    }

    // session-service

    private String status() throws JSONException {
        return new JSONObject().put("status", "OK").put("time", System.currentTimeMillis()).toString();
    }

    // symbol-service

    /** data?codes=A~B[&fields=f1,f2]: the asked fields (all without fields) of each known symbol. */
    private synchronized String data(Map<String, String> query) throws JSONException {
        String codes = query.getOrDefault("codes", "");
        String fields = query.getOrDefault("fields", "");
        JSONArray data = new JSONArray();
        for (String code : codes.split("~")) {
            Quote quote = quotes.get(code);
            if (quote == null) continue;
            JSONObject item = new JSONObject().put("code", code);
            for (Map.Entry<String, String> field : quote.fields().entrySet()) {
                if (fields.isEmpty() || List.of(fields.split(",")).contains(field.getKey())) {
                    item.put(field.getKey(), field.getValue());
                }
            }
            data.put(item);
        }
        return new JSONObject().put("data", data).toString();
    }

    /** detail?code=C: the symbol, its data, the data cards and the module permissions. */
    private synchronized String detail(Map<String, String> query) throws Exception {
        Quote quote = quotes.get(query.getOrDefault("code", ""));
        if (quote == null) throw new FileNotFoundException();
        JSONObject data = new JSONObject();
        for (Map.Entry<String, String> field : quote.fields().entrySet()) data.put(field.getKey(), field.getValue());
        JSONArray items = new JSONArray().put(new JSONObject().put("title", "Fiyat").put("subTitle", quote.desc)
            .put("items", new JSONArray()
                .put(new JSONObject().put("name", "Önceki Kapanış").put("value", number(quote.previousClose)))
                .put(new JSONObject().put("name", "Hacim").put("value", number(quote.volume)))));
        JSONArray permissions = new JSONArray();
        for (String type : new String[] {"ALARM", "PRICE_ANALYSIS", "TECHNICAL_ANALYSIS", "BALANCE_SHEET_AND_INCOME",
                "COMPANY_INFO"}) {
            permissions.put(new JSONObject().put("type", type).put("permitted", true));
        }
        // The broker distribution opens on the last day with trades (today when there are none).
        long lastDay = quote.trades.isEmpty() ? System.currentTimeMillis() : quote.trades.get(quote.trades.size() - 1).time;
        java.util.Calendar day = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Europe/Istanbul"));
        day.setTimeInMillis(lastDay);
        day.set(java.util.Calendar.HOUR_OF_DAY, 12);
        // Brokers trade on weekdays: a Saturday or Sunday steps back to the Friday before.
        while (day.get(java.util.Calendar.DAY_OF_WEEK) % 7 < 2) day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        permissions.put(new JSONObject().put("type", "AKD").put("permitted", true).put("params", new JSONArray()
            .put(new JSONObject().put("name", "showDate").put("value", String.valueOf(day.getTimeInMillis())))));
        // The depth needs a market-data licence; the licence server grants none.
        permissions.put(new JSONObject().put("type", "DEPTH").put("permitted", false)
            .put("warning", "Derinlik verisi için lisans gereklidir."));
        return new JSONObject()
            .put("symbol", new JSONObject().put("code", quote.code).put("mobileCode", quote.code)
                .put("cloudCode", quote.code).put("displayCode", quote.code).put("desc", quote.desc)
                .put("groupId", quote.groupId).put("marketCode", quote.marketId).put("dco", 2))
            .put("data", data).put("items", items).put("permissions", permissions)
            .put("hasNews", true).put("realtime", false).put("dataPermission", true).toString();
    }

    // historical-service

    /** graph?code=C&fields=...: one point a day for the history, then today's last price. */
    private synchronized String graph(Map<String, String> query) throws Exception {
        Quote quote = quotes.get(query.getOrDefault("code", ""));
        if (quote == null) throw new FileNotFoundException();
        JSONArray points = new JSONArray();
        long day = 24L * 3600 * 1000;
        long today = System.currentTimeMillis() / day * day;
        List<Double> closes = new ArrayList<>(quote.history);
        closes.add(quote.last);
        for (int i = 0; i < closes.size(); i++) {
            points.put(new JSONObject().put("d", today - (closes.size() - 1 - i) * day).put("c", closes.get(i))
                .put("v", i == closes.size() - 1 ? quote.volume : 0));
        }
        return new JSONObject().put("points", points).toString();
    }

    /** lanvino?code&start&end&limit: the lots traded at each price in the window, buyer- and seller-initiated. */
    private synchronized String lanvino(Map<String, String> query) throws Exception {
        Quote quote = quotes.get(query.getOrDefault("code", ""));
        if (quote == null) throw new FileNotFoundException();
        long start = Long.parseLong(query.getOrDefault("start", "0"));
        long end = Long.parseLong(query.getOrDefault("end", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(query.getOrDefault("limit", "15"));
        Map<Double, long[]> steps = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Trade trade : quote.trades) {
            if (trade.time < start || trade.time > end) continue;
            long[] sums = steps.computeIfAbsent(trade.price, p -> new long[2]);
            sums[trade.buyerInitiated ? 0 : 1] += trade.lots;
        }
        JSONArray pr = new JSONArray();
        for (Map.Entry<Double, long[]> step : steps.entrySet()) {
            if (pr.length() == limit) break;
            long[] sums = step.getValue();
            pr.put(new JSONObject().put("p", step.getKey()).put("b", sums[0]).put("s", sums[1]).put("t", sums[0] + sums[1]));
        }
        return new JSONObject().put("pr", pr).toString();
    }

    /** company?code: the company's profile; 404 for a symbol without one. */
    private synchronized String company(Map<String, String> query) throws Exception {
        String code = query.getOrDefault("code", "");
        Company company = companies.get(code);
        if (company == null) throw new FileNotFoundException();
        JSONArray holders = new JSONArray();
        for (Map.Entry<String, Double> holder : company.shareHolders.entrySet()) {
            holders.put(new JSONObject().put("name", holder.getKey())
                .put("amount", number(company.registeredCapital * holder.getValue() / 100))
                .put("percentage", number(holder.getValue())));
        }
        return new JSONObject().put("name", company.name).put("fieldOfActivity", company.fieldOfActivity)
            .put("bistCode", code).put("registeredCapital", company.registeredCapital)
            .put("address", company.address).put("webSite", company.webSite).put("generalManager", company.generalManager)
            .put("boardMembers", new JSONArray(company.boardMembers)).put("shareHolders", holders)
            .put("partners", new JSONArray()).toString();
    }

    /** financials/terms?code, financials/{balance|income|cashflow}?code&term=YEAR-PERIOD. */
    private synchronized String financials(String what, Map<String, String> query) throws Exception {
        Map<String, Map<String, List<String[]>>> terms = statements.get(query.getOrDefault("code", ""));
        if (terms == null) throw new FileNotFoundException();
        if (what.equals("terms")) {
            Map<String, JSONArray> years = new LinkedHashMap<>();
            for (String term : terms.keySet()) {
                years.computeIfAbsent(term.substring(0, term.indexOf('-')), y -> new JSONArray())
                    .put(term.substring(term.indexOf('-') + 1));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> year : years.entrySet()) {
                list.put(new JSONObject().put("year", year.getKey()).put("periods", year.getValue()));
            }
            return new JSONObject().put("terms", list).toString();
        }
        Map<String, List<String[]>> term = terms.get(query.getOrDefault("term", ""));
        JSONArray items = new JSONArray();
        for (String[] row : term == null ? List.<String[]>of() : term.getOrDefault(what, List.of())) {
            items.put(new JSONObject().put("description", row[0]).put("value", row[1]));
        }
        return new JSONObject().put("items", items).toString();
    }

    /** signals/{code}?type=list|top5|dates[&start&end=yyyy-MM-dd][&sort=asc|desc]: the brokers' trading. */
    private synchronized String broker(String what, Map<String, String> query) throws Exception {
        Quote quote = quotes.get(query.getOrDefault("code", ""));
        if (quote == null) throw new FileNotFoundException();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Istanbul"));
        if (what.equals("dates")) {
            java.util.TreeSet<Long> days = new java.util.TreeSet<>();
            for (Trade trade : quote.trades) days.add(day.parse(day.format(trade.time)).getTime());
            return new JSONObject().put("dates", new JSONArray(days)).toString();
        }
        String start = query.getOrDefault("start", "0000-00-00");
        String end = query.getOrDefault("end", "9999-99-99");
        // Per broker: bought lots, sold lots, bought amount, sold amount.
        Map<String, double[]> brokers = new LinkedHashMap<>();
        for (Trade trade : quote.trades) {
            String date = day.format(trade.time);
            if (date.compareTo(start) < 0 || date.compareTo(end) > 0) continue;
            double[] buyer = brokers.computeIfAbsent(trade.buyer, b -> new double[4]);
            buyer[0] += trade.lots;
            buyer[2] += trade.lots * trade.price;
            double[] seller = brokers.computeIfAbsent(trade.seller, b -> new double[4]);
            seller[1] += trade.lots;
            seller[3] += trade.lots * trade.price;
        }
        List<Map.Entry<String, double[]>> rows = new ArrayList<>(brokers.entrySet());
        // by net amount (bought minus sold)
        rows.sort((a, b) -> Double.compare(b.getValue()[2] - b.getValue()[3], a.getValue()[2] - a.getValue()[3]));
        if (what.equals("list")) {
            if ("asc".equals(query.get("sort"))) java.util.Collections.reverse(rows);
            double totalLots = 0;
            for (Map.Entry<String, double[]> row : rows) totalLots += row.getValue()[0];
            JSONArray data = new JSONArray();
            for (Map.Entry<String, double[]> row : rows) {
                double[] v = row.getValue();
                double lots = v[0] + v[1];
                data.put(new JSONObject().put("name", row.getKey()).put("buyLot", v[0]).put("sellLot", v[1])
                    .put("netLot", v[0] - v[1]).put("cost", lots == 0 ? 0 : (v[2] + v[3]) / lots)
                    .put("netPercentage", totalLots == 0 ? 0 : (v[0] - v[1]) * 100 / totalLots));
            }
            return new JSONObject().put("data", data).toString();
        }
        if (!what.equals("top5")) throw new FileNotFoundException();
        JSONArray buy = new JSONArray();
        JSONArray sell = new JSONArray();
        double buyTotal = 0;
        double sellTotal = 0;
        for (Map.Entry<String, double[]> row : rows) {
            double net = row.getValue()[2] - row.getValue()[3];
            if (net > 0) buyTotal += net;
            if (net < 0) sellTotal -= net;
        }
        for (int i = 0; i < rows.size(); i++) {
            double[] v = rows.get(i).getValue();
            double net = v[2] - v[3];
            double lots = v[0] + v[1];
            JSONObject item = new JSONObject().put("name", rows.get(i).getKey()).put("netAmount", Math.abs(net))
                .put("cost", lots == 0 ? 0 : (v[2] + v[3]) / lots);
            if (net > 0 && buy.length() < 5) buy.put(item.put("percentage", net * 100 / buyTotal));
            Map.Entry<String, double[]> last = rows.get(rows.size() - 1 - i);
            double lastNet = last.getValue()[2] - last.getValue()[3];
            double lastLots = last.getValue()[0] + last.getValue()[1];
            if (lastNet < 0 && sell.length() < 5) {
                sell.put(new JSONObject().put("name", last.getKey()).put("netAmount", -lastNet)
                    .put("cost", lastLots == 0 ? 0 : (last.getValue()[2] + last.getValue()[3]) / lastLots)
                    .put("percentage", -lastNet * 100 / sellTotal));
            }
        }
        return new JSONObject().put("buy", new JSONObject().put("total", buyTotal).put("items", buy))
            .put("sell", new JSONObject().put("total", sellTotal).put("items", sell)).toString();
    }

    /** depth?code: the order book needs a market-data (depth) licence; the licence server grants none. */
    private String depth(Map<String, String> query) {
        throw new SecurityException("no depth licence");
    }

    static String number(double value) {
        return String.format(new Locale("tr", "TR"), "%,.2f", value);
    }
}
