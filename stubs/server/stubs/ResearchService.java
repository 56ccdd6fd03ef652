// Stand-in for the research side of the brokerage's servers: the gateway's report services (report
// categories, each user's category show list, reports, last suggestions), its push notification list and
// notification settings (GetTebMirovel/SetTebMirovel), the portal's economic calendar (calendar-service)
// and news (news-service, with the research news lists in settings.json, and each item's page at its
// source, news-service/source, which the app opens for items it lists as neither company nor market news),
// and the licence services (the mobile server's licence list, the service server's licence purchases, the
// gateway's licence request, which this stand-in always refuses).
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every answer's data in memory on one instance per server, made by install, which stores it
 * in a weak map for of to find (of gives null before install) and wires each gateway method name
 * and portal path to a private handler. Tests fill the state through the public synchronized add
 * methods and read back through categoryShown, notificationSettings and licenceRequests, the last
 * two handing out copies. Each handler is synchronized on the instance and builds its JSON reply
 * from that state at call time, so additions show in the next request. clear empties every list
 * and map, but the event id counter keeps counting, while report, suggestion and news ids restart
 * from 1 because they come from list sizes.
 */
public final class ResearchService {

    private static final Map<StandInServer, ResearchService> SERVICES = new WeakHashMap<>();

    /** Reports per page of GetReportList. */
    public static final int REPORT_PAGE = 10;

    /** Installs the research services on [server]. */
    public static synchronized ResearchService install(StandInServer server) {
        ResearchService service = new ResearchService();
        SERVICES.put(server, service);
        server.settings(service::addSettings);
        Gateway gateway = server.gateway();
        gateway.rawMethod("GetCategoryList", (customer, in) -> service.categoryList());
        gateway.rawMethod("GetCategoryShowList", (customer, in) -> service.categoryShowList(text(in, "userId")));
        gateway.rawMethod("SetCategoryShow", (customer, in) -> service.setCategoryShow(in));
        gateway.rawMethod("GetReportList", (customer, in) -> service.reportList(in));
        gateway.rawMethod("GetLastSuggestionList", (customer, in) -> service.suggestionList());
        gateway.method("PushNotificationList", (customer, in, out) -> service.notificationList(customer, out));
        gateway.rawMethod("GetTebMirovel", (customer, in) -> service.notificationSettings(in));
        gateway.rawMethod("SetTebMirovel", (customer, in) -> service.saveNotificationSettings(in));
        gateway.method("CustomerLicenceRequest", (customer, in, out) -> service.licenceRequest(customer, in, out));
        server.route("/portal/calendar-service/events", (exchange, body) -> service.calendar(exchange));
        server.route("/portal/news-service/news", (exchange, body) -> service.news(query(exchange)));
        server.route("/portal/news-service/content", (exchange, body) -> service.newsContent(query(exchange)));
        service.sourceUrl = server.url("portal/news-service/source");
        server.route("/portal/news-service/source", (exchange, body) -> service.newsSource(exchange));
        server.route("/mobile/licenseInfo/", (exchange, body) -> service.licenceList(exchange));
        server.route("/service/licenseinfo/purchases", (exchange, body) -> service.licencePurchases());
        return service;
    }

    /** The research services of [server]. */
    public static synchronized ResearchService of(StandInServer server) {
        return SERVICES.get(server);
    }

    /** Forgets every category, report, suggestion, event, news item, notification and licence. */
    public synchronized void clear() {
        categories.clear();
        reports.clear();
        categoryShows.clear();
        suggestions.clear();
        events.clear();
        newsTypes.clear();
        news.clear();
        notifications.clear();
        licences.clear();
        licenceRequests.clear();
        notificationSettings.clear();
        stocks.clear();
        analysts.clear();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return StandInServer.params(exchange.getRequestURI().getRawQuery());
    }

    private static String text(Map<String, Object> in, String key) {
        Object value = in.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    // ---------------------------------------------------------------- reports

    /** A report category: shown in the research home feed ("Tweetline") and/or the reports library. */
    public static final class Category {
        public final int id;
        public final String name;
        public final String group;
        public final String symbol;
        public final boolean home;
        public final boolean library;

        Category(int id, String name, String group, String symbol, boolean home, boolean library) {
            this.id = id;
            this.name = name;
            this.group = group;
            this.symbol = symbol;
            this.home = home;
            this.library = library;
        }
    }

    /** A research report: its category, title, time (unix seconds), symbol and long text. */
    public static final class Report {
        public final int id;
        public final int categoryId;
        public final String title;
        public final long date;
        public final String symbol;
        public final String text;

        Report(int id, int categoryId, String title, long date, String symbol, String text) {
            this.id = id;
            this.categoryId = categoryId;
            this.title = title;
            this.date = date;
            this.symbol = symbol;
            this.text = text;
        }
    }

    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    /** Per user id: category id -> whether the home feed shows it (no entry: shown). */
    private final Map<String, Map<Integer, Boolean>> categoryShows = new LinkedHashMap<>();

    public synchronized Category addCategory(int id, String name, boolean home, boolean library) {
        Category category = new Category(id, name, "Araştırma", "C" + id, home, library);
        categories.put(id, category);
        return category;
    }

    /** Adds a report dated [date] (unix seconds); ids count up from 1. */
    public synchronized Report addReport(int categoryId, String title, long date, String symbol, String text) {
        Report report = new Report(reports.size() + 1, categoryId, title, date, symbol, text);
        reports.add(report);
        return report;
    }

    /** Whether the home feed of [userId] shows the category (what SetCategoryShow stored). */
    public synchronized boolean categoryShown(String userId, int categoryId) {
        Map<Integer, Boolean> shows = categoryShows.get(userId);
        return shows == null || shows.getOrDefault(categoryId, true);
    }

    private static String ok(JSONObject reply) throws JSONException {
        return reply.put("Success", true).toString();
    }

    private static String failed(String message) throws JSONException {
        return new JSONObject().put("Success", false).put("ErrorMessage", message).toString();
    }

    private synchronized String categoryList() throws JSONException {
        JSONArray list = new JSONArray();
        for (Category category : categories.values()) {
            JSONObject placeholders = new JSONObject();
            if (category.home) placeholders.put("1", "Tweetline");
            if (category.library) placeholders.put("2", "Library");
            list.put(new JSONObject().put("Id", category.id).put("Name", category.name).put("Group", category.group)
                .put("Symbol", category.symbol).put("MobilePlaceholders", placeholders));
        }
        return ok(new JSONObject().put("Categories", list));
    }

    private synchronized String categoryShowList(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        Map<Integer, Boolean> shows = categoryShows.getOrDefault(userId, Map.of());
        for (Map.Entry<Integer, Boolean> show : shows.entrySet()) {
            Category category = categories.get(show.getKey());
            list.put(new JSONObject().put("Category", category.name).put("CategoryId", category.id)
                .put("CategorySymbol", category.symbol).put("Status", show.getValue()));
        }
        return ok(new JSONObject().put("CategoryShows", list));
    }

    private synchronized String setCategoryShow(Map<String, Object> in) throws JSONException {
        String userId = text(in, "userId");
        Category category;
        try {
            category = categories.get(Integer.parseInt(text(in, "categoryId")));
        } catch (NumberFormatException e) {
            category = null;
        }
        if (userId.isEmpty() || category == null) return failed("Kategori bulunamadı.");
        categoryShows.computeIfAbsent(userId, key -> new LinkedHashMap<>())
            .put(category.id, Boolean.parseBoolean(text(in, "status")));
        return ok(new JSONObject());
    }

    /**
     * GetReportList: one report by reportId; otherwise the reports (newest first) of categoryId and
     * symbol when given, of the home feed's categories (mobilePlaceholderValue 1, less those the user
     * hid) or the library's (2); beforeId gives those newer than that report, afterId those older; at
     * most {@link #REPORT_PAGE}. noDetail=True leaves the details out.
     */
    private synchronized String reportList(Map<String, Object> in) throws JSONException {
        boolean details = !"True".equalsIgnoreCase(text(in, "noDetail"));
        List<Report> sorted = new ArrayList<>(reports);
        sorted.sort(Comparator.comparingLong((Report r) -> r.date).thenComparingInt(r -> r.id).reversed());
        String reportId = text(in, "reportId");
        JSONArray list = new JSONArray();
        if (!reportId.isEmpty()) {
            for (Report report : sorted) {
                if (String.valueOf(report.id).equals(reportId)) list.put(report(report, details));
            }
            if (list.length() == 0) return failed("Rapor bulunamadı.");
            return ok(new JSONObject().put("Reports", list));
        }
        String categoryId = text(in, "categoryId");
        String symbol = text(in, "symbol");
        String placeholder = text(in, "mobilePlaceholderValue");
        String userId = text(in, "userId");
        int newerThan = position(sorted, text(in, "beforeId"));
        int olderThan = position(sorted, text(in, "afterId"));
        for (int i = 0; i < sorted.size() && list.length() < REPORT_PAGE; i++) {
            Report report = sorted.get(i);
            Category category = categories.get(report.categoryId);
            if (category == null) continue;
            if (!categoryId.isEmpty() && !categoryId.equals(String.valueOf(report.categoryId))) continue;
            if (!symbol.isEmpty() && !symbol.equals(report.symbol)) continue;
            if ("1".equals(placeholder) && (!category.home || !categoryShown(userId, category.id))) continue;
            if ("2".equals(placeholder) && !category.library) continue;
            if (newerThan >= 0 && i >= newerThan) continue;
            if (olderThan >= 0 && i <= olderThan) continue;
            list.put(report(report, details));
        }
        return ok(new JSONObject().put("Reports", list));
    }

    private static int position(List<Report> sorted, String id) {
        for (int i = 0; i < sorted.size(); i++) {
            if (String.valueOf(sorted.get(i).id).equals(id)) return i;
        }
        return -1;
    }

    private JSONObject report(Report report, boolean details) throws JSONException {
        Category category = categories.get(report.categoryId);
        JSONArray detailList = new JSONArray();
        if (details) {
            SimpleDateFormat sending = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT);
            detailList.put(new JSONObject().put("Key", "LongText").put("Text", report.text).put("Value", "<p>" + report.text + "</p>"))
                .put(new JSONObject().put("Key", "SendingDate").put("Text", sending.format(new Date(report.date * 1000))).put("Value", ""));
        }
        return new JSONObject().put("Id", String.valueOf(report.id)).put("Title", report.title).put("Date", report.date)
            .put("Category", category.name).put("CategoryId", category.id).put("CategorySymbol", category.symbol)
            .put("Enstruman", report.symbol).put("Details", detailList).put("SubContents", new JSONArray())
            .put("AnalysistId", 0).put("BuyAndSell", false).put("Direction", 0).put("ExReportId", "")
            .put("Important", 0).put("LikeCount", 0).put("TakeProfit", false);
    }

    // ---------------------------------------------------------------- suggestions

    /** A trade suggestion of the research desk: "Al" (buy), "Sat" (sell) or "Tut" (hold) a symbol at a
     *  price, with a target and a stop; closed at a price once it ran its course. */
    public static final class Suggestion {
        public final int id;
        public final String symbol;
        public final long date;
        public final String direction;
        public final double price;
        public final double target;
        public final double stop;
        /** The price it was closed at; null while it is open. */
        public Double closePrice;

        Suggestion(int id, String symbol, long date, String direction, double price, double target, double stop) {
            this.id = id;
            this.symbol = symbol;
            this.date = date;
            this.direction = direction;
            this.price = price;
            this.target = target;
            this.stop = stop;
        }
    }

    private final List<Suggestion> suggestions = new ArrayList<>();

    /** Adds an open suggestion dated [date] (unix seconds). */
    public synchronized Suggestion addSuggestion(String symbol, long date, String direction, double price, double target, double stop) {
        Suggestion suggestion = new Suggestion(suggestions.size() + 1, symbol, date, direction, price, target, stop);
        suggestions.add(suggestion);
        return suggestion;
    }

    /** Closes [suggestion] at [price]. */
    public synchronized void closeSuggestion(Suggestion suggestion, double price) {
        suggestion.closePrice = price;
    }

    /**
     * GetLastSuggestionList: the suggestions, newest first; each one's prices as Details (Price,
     * TargetPrice, StopLossPrice, SendingDate; a closed one also PositionClosePrice and ProfitOrLoss,
     * the percentage won in its direction).
     */
    private synchronized String suggestionList() throws JSONException {
        List<Suggestion> sorted = new ArrayList<>(suggestions);
        sorted.sort(Comparator.comparingLong((Suggestion s) -> s.date).reversed());
        SimpleDateFormat sending = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT);
        JSONArray list = new JSONArray();
        for (Suggestion s : sorted) {
            JSONArray details = new JSONArray()
                .put(detail("SendingDate", sending.format(new Date(s.date * 1000))))
                .put(detail("Price", price(s.price)))
                .put(detail("TargetPrice", price(s.target)))
                .put(detail("StopLossPrice", price(s.stop)));
            if (s.closePrice != null) {
                double change = (s.closePrice - s.price) * 100 / s.price;
                details.put(detail("PositionClosePrice", price(s.closePrice)))
                    .put(detail("ProfitOrLoss", price("Sat".equals(s.direction) ? -change : change)));
            }
            double stopRatio = s.price == 0 ? 0 : Math.abs(s.price - s.stop) * 100 / s.price;
            list.put(new JSONObject().put("id", String.valueOf(s.id)).put("Enstruman", s.symbol).put("Date", s.date)
                .put("Category", "Kısa Vadeli Al-Sat Önerisi").put("CategoryId", 1).put("CategorySymbol", "KVAS")
                .put("AnalysistId", "1").put("BuyAndSell", true).put("Direction", s.direction)
                .put("TakeProfit", false).put("TargetPrice", s.target).put("StopLossPrice", s.stop)
                .put("StopLossRatio", stopRatio).put("Price", s.price).put("Status", s.closePrice != null)
                .put("Details", details).put("SuggestionClosed", new JSONArray()));
        }
        return ok(new JSONObject().put("Suggestions", list));
    }

    private static JSONObject detail(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value).put("Text", value);
    }

    private static String price(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    // ---------------------------------------------------------------- economic calendar

    /** An event of the economic calendar (importance 0-3), with its sub events and explanation. */
    public static final class Event {
        public final String id;
        public final long date;
        public final String name;
        public final String countryCode;
        public final String countryName;
        public final int importance;
        public final String actual;
        public final String previous;
        public final String forecast;
        public final String info;
        public final List<Event> children = new ArrayList<>();

        Event(String id, long date, String name, String countryCode, String countryName, int importance,
              String actual, String previous, String forecast, String info) {
            this.id = id;
            this.date = date;
            this.name = name;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.importance = importance;
            this.actual = actual;
            this.previous = previous;
            this.forecast = forecast;
            this.info = info;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private int eventIds;

    /** Adds an event at [date] (unix millis); [info] is its explanation ("" for none). */
    public synchronized Event addEvent(long date, String name, String countryCode, String countryName, int importance,
                                       String actual, String previous, String forecast, String info) {
        Event event = new Event("E" + (++eventIds), date, name, countryCode, countryName, importance, actual, previous, forecast, info);
        events.add(event);
        return event;
    }

    /** Adds a sub event of [parent] (same time and country). */
    public synchronized Event addChild(Event parent, String name, String actual, String previous, String forecast) {
        Event child = new Event("E" + (++eventIds), parent.date, name, parent.countryCode, parent.countryName,
            parent.importance, actual, previous, forecast, "");
        parent.children.add(child);
        return child;
    }

    /**
     * GET calendar-service/events?from&to (yyyy-MM-dd HH:mm, Istanbul)[&country][&importance=1,2]&sort:
     * the events in the range, of that country and those levels, by date or most important first;
     * calendar-service/events/{id}/detail: the explanation of one event.
     */
    private synchronized String calendar(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/detail")) {
            String[] parts = path.split("/");
            String id = parts[parts.length - 2];
            for (Event event : allEvents()) {
                if (event.id.equals(id) && !event.info.isEmpty()) return new JSONObject().put("detail", event.info).toString();
            }
            throw new FileNotFoundException(path);
        }
        Map<String, String> query = query(exchange);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        long from = format.parse(query.get("from")).getTime();
        long to = format.parse(query.get("to")).getTime();
        String country = query.getOrDefault("country", "");
        List<String> levels = query.containsKey("importance") ? Arrays.asList(query.get("importance").split(",")) : List.of();
        List<Event> found = new ArrayList<>();
        for (Event event : events) {
            if (event.date < from || event.date >= to) continue;
            if (!country.isEmpty() && !country.equals(event.countryCode)) continue;
            if (!levels.isEmpty() && !levels.contains(String.valueOf(event.importance))) continue;
            found.add(event);
        }
        Comparator<Event> byDate = Comparator.comparingLong(e -> e.date);
        found.sort("importance".equals(query.get("sort"))
            ? Comparator.comparingInt((Event e) -> e.importance).reversed().thenComparing(byDate) : byDate);
        JSONArray list = new JSONArray();
        for (Event event : found) list.put(event(event));
        Map<String, String> countries = new LinkedHashMap<>();
        for (Event event : events) countries.put(event.countryCode, event.countryName);
        JSONArray countryList = new JSONArray();
        for (Map.Entry<String, String> entry : countries.entrySet()) {
            countryList.put(new JSONObject().put("code", entry.getKey()).put("name", entry.getValue()));
        }
        return new JSONObject().put("events", list).put("countries", countryList)
            .put("countryIds", new JSONArray(countries.keySet())).put("categoryIds", new JSONArray()).toString();
    }

    private List<Event> allEvents() {
        List<Event> all = new ArrayList<>();
        for (Event event : events) {
            all.add(event);
            all.addAll(event.children);
        }
        return all;
    }

    private static JSONObject event(Event event) throws JSONException {
        JSONArray children = new JSONArray();
        for (Event child : event.children) children.put(event(child));
        return new JSONObject().put("id", event.id).put("date", event.date).put("event", event.name)
            .put("countryCode", event.countryCode).put("countryName", event.countryName)
            .put("importance", event.importance).put("actual", event.actual).put("previous", event.previous)
            .put("forecast", event.forecast).put("periodName", "").put("info", event.info)
            .put("children", children);
    }

    // ---------------------------------------------------------------- news

    /** A research news list of settings.json: its title and the news sources or categories it shows. */
    public static final class NewsType {
        public final String desc;
        public final List<String> sources;
        public final List<String> categories;

        NewsType(String desc, List<String> sources, List<String> categories) {
            this.desc = desc;
            this.sources = sources;
            this.categories = categories;
        }
    }

    /** A news item: its source and category, header, HTML content, time (unix millis) and related symbols. */
    public static final class News {
        public final String id;
        public final String source;
        public final String category;
        public final String header;
        public final String content;
        public final long date;
        public final List<String> symbols;

        News(String id, String source, String category, String header, String content, long date, List<String> symbols) {
            this.id = id;
            this.source = source;
            this.category = category;
            this.header = header;
            this.content = content;
            this.date = date;
            this.symbols = symbols;
        }
    }

    private final List<NewsType> newsTypes = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    /** The address of the items' pages at their source (news-service/source). */
    private String sourceUrl;

    public synchronized NewsType addNewsType(String desc, List<String> sources, List<String> categories) {
        NewsType type = new NewsType(desc, sources, categories);
        newsTypes.add(type);
        return type;
    }

    public synchronized News addNews(String source, String category, String header, String content, long date, String... symbols) {
        News item = new News("N" + (news.size() + 1), source, category, header, content, date, Arrays.asList(symbols));
        news.add(item);
        return item;
    }

    private synchronized void addSettings(JSONObject settings) throws JSONException {
        JSONArray types = new JSONArray();
        for (NewsType type : newsTypes) {
            types.put(new JSONObject().put("desc", type.desc).put("sources", new JSONArray(type.sources))
                .put("category", new JSONArray(type.categories)));
        }
        settings.put("newsTypes", types);
    }

    /**
     * GET news-service/news?symbols&count[&sources][&categories][&before]: the newest [count] items of
     * those symbols (any when empty), sources and categories, older than [before] when given.
     */
    private synchronized String news(Map<String, String> query) throws JSONException {
        List<String> symbols = list(query.get("symbols"));
        List<String> sources = list(query.get("sources"));
        List<String> categories = list(query.get("categories"));
        long before = query.containsKey("before") ? Long.parseLong(query.get("before")) : Long.MAX_VALUE;
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        List<News> sorted = new ArrayList<>(news);
        sorted.sort(Comparator.comparingLong((News n) -> n.date).reversed());
        JSONArray items = new JSONArray();
        for (News item : sorted) {
            if (items.length() >= count) break;
            if (item.date >= before) continue;
            if (!symbols.isEmpty() && item.symbols.stream().noneMatch(symbols::contains)) continue;
            if (!sources.isEmpty() && !sources.contains(item.source)) continue;
            if (!categories.isEmpty() && !categories.contains(item.category)) continue;
            items.put(new JSONObject().put("_id", item.id).put("source", item.source).put("sourceRef", sourceUrl + "?id=" + item.id)
                .put("header", item.header).put("summary", "").put("content", "news-service/content?id=" + item.id).put("publishDate", item.date)
                .put("relatedStock", new JSONArray(item.symbols)).put("tag", new JSONArray().put(item.category)));
        }
        return new JSONObject().put("items", items).toString();
    }

    private static List<String> list(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.isBlank()) list.add(part.trim());
            }
        }
        return list;
    }

    /** GET news-service/content?id: the HTML of one item. */
    private synchronized String newsContent(Map<String, String> query) throws Exception {
        return new JSONObject().put("content", newsItem(query.get("id")).content).toString();
    }

    /** GET news-service/source?id: the item's page at its source (an HTML page of its header and content). */
    private synchronized String newsSource(HttpExchange exchange) throws Exception {
        News item = newsItem(query(exchange).get("id"));
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return "<html><body><h1>" + item.header + "</h1>" + item.content + "</body></html>";
    }

    /** The news item [id]; none is a 404. */
    private News newsItem(String id) throws FileNotFoundException {
        for (News item : news) {
            if (item.id.equals(id)) return item;
        }
        throw new FileNotFoundException(id);
    }

    // ---------------------------------------------------------------- notifications

    /** A push message sent to a customer, about a report ([reportId] 0: none). */
    public static final class Notification {
        public final String text;
        public final String tag;
        public final int reportId;
        public final long date;

        Notification(String text, String tag, int reportId, long date) {
            this.text = text;
            this.tag = tag;
            this.reportId = reportId;
            this.date = date;
        }
    }

    private final Map<String, List<Notification>> notifications = new LinkedHashMap<>();

    /** Sends a push message to the customer with this user name. */
    public synchronized Notification addNotification(String userName, String text, String tag, int reportId, long date) {
        Notification notification = new Notification(text, tag, reportId, date);
        notifications.computeIfAbsent(userName, key -> new ArrayList<>()).add(notification);
        return notification;
    }

    /** PushNotificationList: the logged-in customer's push messages, newest first. */
    private synchronized void notificationList(Gateway.Customer customer, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        List<Notification> sorted = new ArrayList<>(notifications.getOrDefault(customer.userName, List.of()));
        sorted.sort(Comparator.comparingLong((Notification n) -> n.date).reversed());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        JSONArray dataset = new JSONArray();
        for (Notification n : sorted) {
            dataset.put(new JSONObject().put("Icerik", n.text).put("TagAdi", n.tag).put("raporID", n.reportId)
                .put("TagIcerik", n.reportId == 0 ? "" : String.valueOf(n.reportId))
                .put("GonderilmeZamani", format.format(new Date(n.date))));
        }
        out.put("Result", true);
        out.put("dataset", dataset.toString());
    }

    // ---------------------------------------------------------------- notification settings

    /** The notification categories, as the settings service names them, with their titles. */
    private static final String[][] NOTIFICATION_CATEGORIES = {
        {"TransactionCompletedNotification", "Gerçekleşen İşlemler"}, {"PriceInformationForPorfolio", "Portföy Fiyat Bilgisi"},
        {"TotalProfitLostInformation", "Toplam Kâr/Zarar"}, {"SessionOpenCloseInformation", "Seans Açılış/Kapanış"},
        {"Notifications", "Duyurular"}, {"Campaigns", "Kampanyalar"}, {"Reports", "Raporlar"}, {"Markets", "Piyasalar"},
        {"Recommendations", "Öneriler"}, {"TebInvestmentPortfolio", "Yatırım Portföyü"}};

    /** Per user code: the settings document (device block, categories, chosen stocks/analysts, devices). */
    private final Map<String, JSONObject> notificationSettings = new LinkedHashMap<>();
    /** The stocks and analysts a customer can follow: [code or name, id]. */
    private final Map<String, Integer> stocks = new LinkedHashMap<>();
    private final Map<String, Integer> analysts = new LinkedHashMap<>();

    public synchronized void addFollowableStock(String code, int id) {
        stocks.put(code, id);
    }

    public synchronized void addFollowableAnalyst(String name, int id) {
        analysts.put(name, id);
    }

    /** A user's settings; new users get every channel on (web off) in every category. */
    private JSONObject settingsOf(String userCode) throws JSONException {
        JSONObject settings = notificationSettings.get(userCode);
        if (settings == null) {
            settings = new JSONObject().put("DeviceAndApplicationSettings", new JSONObject().put("EnableEmail", true)
                .put("EnableSMS", true).put("MobileDevicePushSettings", true).put("WebClientNotifications", false)
                .put("UIName", "Cihaz ve Uygulama"));
            for (String[] category : NOTIFICATION_CATEGORIES) {
                settings.put(category[0], new JSONObject().put("Mail", true).put("MobilePush", true).put("SMS", true)
                    .put("WebNotification", false).put("UIName", category[1]));
            }
            settings.put("userPreDefinedStocks", new JSONArray()).put("userPreDefinedAnalysts", new JSONArray())
                .put("DeviceInfo", new JSONArray());
            notificationSettings.put(userCode, settings);
        }
        return settings;
    }

    /** A user's notification settings and preference values for [userCode], as the settings service keeps them. */
    public synchronized JSONObject notificationSettings(String userCode) throws JSONException {
        return new JSONObject(settingsOf(userCode).toString());
    }

    /** GetTebMirovel {userCode, filter}: filter 0 the registered devices, otherwise the settings with the followable lists. */
    private synchronized String notificationSettings(Map<String, Object> in) throws Exception {
        String userCode = text(in, "userCode");
        if (userCode.isEmpty()) throw new java.io.FileNotFoundException("userCode");
        JSONObject settings = settingsOf(userCode);
        JSONObject d = new JSONObject();
        if ("0".equals(text(in, "filter"))) {
            d.put("DeviceInfo", settings.getJSONArray("DeviceInfo"));
        } else {
            for (java.util.Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"DeviceInfo".equals(key)) d.put(key, settings.get(key));
            }
            JSONArray stockList = new JSONArray();
            for (Map.Entry<String, Integer> stock : stocks.entrySet()) {
                stockList.put(new JSONObject().put("Code", stock.getKey()).put("Id", stock.getValue()).put("CrmGuid", "")
                    .put("SectorId", 0).put("SectorName", ""));
            }
            JSONArray analystList = new JSONArray();
            for (Map.Entry<String, Integer> analyst : analysts.entrySet()) {
                analystList.put(new JSONObject().put("Name", analyst.getKey()).put("Id", analyst.getValue()));
            }
            d.put("stocks", stockList).put("analysts", analystList);
        }
        return new JSONObject().put("d", d).toString();
    }

    /** SetTebMirovel {userCode, ForexData}: each category's channels are merged in; lists replace the user's lists. */
    private synchronized String saveNotificationSettings(Map<String, Object> in) throws Exception {
        String userCode = text(in, "userCode");
        Object data = in.get("ForexData");
        if (userCode.isEmpty() || !(data instanceof JSONObject)) throw new java.io.FileNotFoundException("userCode");
        JSONObject settings = settingsOf(userCode);
        JSONObject forex = (JSONObject) data;
        for (java.util.Iterator<String> keys = forex.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = forex.get(key);
            if (value instanceof JSONArray) {
                settings.put(key, value);
            } else if (value instanceof JSONObject && settings.has(key)) {
                JSONObject target = settings.getJSONObject(key);
                JSONObject changes = (JSONObject) value;
                for (java.util.Iterator<String> fields = changes.keys(); fields.hasNext(); ) {
                    String field = fields.next();
                    target.put(field, changes.get(field));
                }
            }
        }
        return new JSONObject().put("d", new JSONObject().put("Result", true)).toString();
    }

    // ---------------------------------------------------------------- licences

    /** A market data licence: its level, name and description, whether it is held, and its dates. */
    public static final class Licence {
        public final String licenseLevel;
        public final String level;
        public final String name;
        public final String desc;
        public final boolean obtained;
        public final String startDate;
        public final String endDate;

        Licence(String licenseLevel, String level, String name, String desc, boolean obtained, String startDate, String endDate) {
            this.licenseLevel = licenseLevel;
            this.level = level;
            this.name = name;
            this.desc = desc;
            this.obtained = obtained;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    private final List<Licence> licences = new ArrayList<>();
    /** The licence requests received: "customerNo:package" (the customer of the session's token). */
    private final List<String> licenceRequests = new ArrayList<>();

    /** Adds a licence that can be bought, or one held from [startDate] to [endDate] (yyyy-MM-dd). */
    public synchronized Licence addLicence(String licenseLevel, String level, String name, String desc,
                                           boolean obtained, String startDate, String endDate) {
        Licence licence = new Licence(licenseLevel, level, name, desc, obtained, startDate, endDate);
        licences.add(licence);
        return licence;
    }

    public synchronized List<String> licenceRequests() {
        return new ArrayList<>(licenceRequests);
    }

    /** GET {mobileServerURL}licenseInfo/?udid=..: the licences held, with their descriptions. */
    private synchronized String licenceList(HttpExchange exchange) throws Exception {
        // Only the list's own path answers, and the device's session parameters (udid) come as the query.
        if (!exchange.getRequestURI().getPath().equals("/mobile/licenseInfo/") || !query(exchange).containsKey("udid")) {
            throw new FileNotFoundException(exchange.getRequestURI().toString());
        }
        JSONArray list = new JSONArray();
        for (Licence licence : licences) {
            if (!licence.obtained) continue;
            list.put(new JSONObject().put("name", licence.name).put("desc", licence.desc).put("attention", "")
                .put("startDate", licence.startDate).put("endDate", licence.endDate).put("level", licence.level)
                .put("licenseLevel", licence.licenseLevel));
        }
        return new JSONObject().put("licenseList", list).toString();
    }

    /** GET {serviceURL}licenseinfo/purchases: every licence, held (OBTAINED) or to buy (AVAILABLE, BUY). */
    private synchronized String licencePurchases() throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < licences.size(); i++) {
            Licence licence = licences.get(i);
            list.put(new JSONObject().put("licenseLevel", licence.licenseLevel).put("level", licence.level)
                .put("order", i + 1).put("startDate", licence.startDate).put("endDate", licence.endDate)
                .put("status", licence.obtained ? "OBTAINED" : "AVAILABLE").put("button", licence.obtained ? "NONE" : "BUY"));
        }
        return list.toString();
    }

    /** CustomerLicenceRequest: recorded, and always refused (this stand-in grants no licence). */
    private synchronized void licenceRequest(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        licenceRequests.add(customer.customerNo + ":" + text(in, "LicencePackage"));
        out.put("Result", false);
        out.put("Message", "Lisans talebiniz şu anda karşılanamıyor.");
    }
}
