// Stand-in for the trade server's order-book side, on the order store that TradeService keeps: the
// daily order lists (HisseEmirIzleme, HisseZincirEmirIzleme), order modify / cancel
// (HisseEmirDegistirme Kriter 1 / 2), stock chain orders (HisseZincirEmirEklenebilir,
// HisseZincirEmirDuzeltme, HisseZincirEmirEklemeIptal), saved ("park") orders (HisseParkIzlemeIptal
// Kriter 1 list, 2 delete, 3 send, 4 modify), the order history by date (HisseGecmisEmirIzleme), and
// the "VIOP" form messages of the daily VIOP orders (AF the day's orders, r2 the trade report by
// date, F cancel, G modify). It also puts the daily-order and history column sets into settings.json. Every
// answer is worked out from the store; tests put orders in through TradeService (placeStock, park,
// placeViop, fill, cancel...) or {@link #seed}.
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderBookService {

    private static final Map<StandInServer, OrderBookService> SERVICES = new WeakHashMap<>();

    private final StandInServer server;

    private OrderBookService(StandInServer server) {
        this.server = server;
    }

    /** Installs the order-book services on [server] (after TradeService, whose store they use). */
    public static synchronized OrderBookService install(StandInServer server) {
        OrderBookService service = new OrderBookService(server);
        SERVICES.put(server, service);
        Gateway gateway = server.gateway();
        gateway.method("HisseEmirIzleme", (c, in, out) -> service.dailyOrders(c, out, false));
        gateway.method("HisseGecmisEmirIzleme", (c, in, out) -> service.history(c, in, out));
        gateway.method("HisseZincirEmirIzleme", (c, in, out) -> service.dailyOrders(c, out, true));
        gateway.method("HisseEmirDegistirme", (c, in, out) -> service.modify(c, in, out));
        gateway.method("HisseZincirEmirEklenebilir", (c, in, out) -> service.chainAddable(c, in, out));
        gateway.method("HisseZincirEmirDuzeltme", (c, in, out) -> service.chainModify(c, in, out));
        gateway.method("HisseZincirEmirEklemeIptal", (c, in, out) -> service.chainCancel(c, in, out));
        gateway.method("HisseParkIzlemeIptal", (c, in, out) -> service.saved(c, in, out));
        server.settings(OrderBookService::addColumns);
        TradeService trade = TradeService.of(server);
        trade.viopMessage("AF", service::viopOrders);
        trade.viopMessage("r2", service::viopTrades);
        trade.viopMessage("F", service::viopCancel);
        trade.viopMessage("G", service::viopModify);
        return service;
    }

    public static synchronized OrderBookService of(StandInServer server) {
        return SERVICES.get(server);
    }

    private TradeService trade() {
        return TradeService.of(server);
    }

    /**
     * Puts an order of [customerNo] straight into the store with its state: TradeService.PENDING, DONE
     * (filled in full) or CANCELLED. The stock must be known to TradeService (addStock).
     */
    public TradeService.Order seed(String customerNo, String code, String side, int amount, double price, String state)
            throws TradeService.Rejected {
        TradeService trade = trade();
        TradeService.Order order = trade.placeStock(customerNo, code, side, amount, price, "2", "1", null, false);
        if (TradeService.DONE.equals(state)) trade.fill(order.ref, amount);
        if (TradeService.CANCELLED.equals(state)) trade.cancel(order.ref);
        return order;
    }

    // stock daily orders

    /** The stock orders of the day (or, for [chains], the chain orders), one row each. */
    private void dailyOrders(Gateway.Customer customer, Map<String, Object> out, boolean chains) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        JSONArray rows = new JSONArray();
        for (TradeService.Order order : trade().orders(customer.customerNo)) {
            if (order.viop || TradeService.PARKED.equals(order.status)) continue;
            boolean inChain = order.chainId != null;
            if (chains ? !inChain : TradeService.WAITING.equals(order.status)) continue;
            rows.put(stockRow(order));
        }
        dataset(out, rows);
    }

    /** One order as the daily order lists carry it. */
    private JSONObject stockRow(TradeService.Order order) throws JSONException {
        boolean leg = order.chainId != null && order.chainNo > 0 && TradeService.WAITING.equals(order.status);
        String status;
        if (TradeService.DONE.equals(order.status)) status = "3";
        else if (TradeService.CANCELLED.equals(order.status)) status = "0";
        else if (order.filled > 0) status = "2";
        else status = "1";
        boolean dated = order.endDate != null && !order.endDate.isEmpty();
        return new JSONObject()
            .put("Hisse", order.code)
            .put("AlisSatis", TradeService.BUY.equals(order.side) ? "AL" : "SAT")
            .put("EmirTipi", order.type)
            .put("EmirTuru", validityCode(order.validity))
            .put("Fiyat", plain(order.price))
            .put("Adet", String.valueOf(order.amount))
            .put("GerceklesenAdet", String.valueOf(order.filled))
            .put("Tutar", plain(order.amount * order.price))
            .put("Status", TradeService.WAITING.equals(order.status) ? "null" : status)
            // A leg waiting in a chain has no exchange reference yet: 0, and its main order's ref; a main order has none.
            .put("Referans", leg ? 0 : Long.parseLong(order.ref))
            .put("AnaEmirReferans", order.chainId == null || order.chainNo == 0 ? 0 : Long.parseLong(order.chainId))
            .put("OrjAnaEmirReferans", order.chainId == null ? 0 : Long.parseLong(order.chainId))
            .put("SiraNo", order.chainNo + 1)
            .put("TalimatId", leg ? Long.parseLong(order.ref) : 0)
            .put("EmirId", order.ref)
            .put("GorunenAdet", String.valueOf(order.amount))
            .put("UpdateNum", String.valueOf(order.updateNo))
            .put("TarihliTip", dated ? "1" : "0")
            .put("TarihliBitisTarihi", dated ? order.endDate.substring(0, 4) + "-" + order.endDate.substring(4, 6) + "-"
                + order.endDate.substring(6) : "null")
            .put("UpdateTime", time(order.time))
            .put("InsertTime", time(order.time))
            .put("Tarih", time(order.time))
            .put("KademeVar", 0);
    }

    /** The server's validity code for an order's validity key ("1" day, "3" KIE, "0" dated). */
    private static String validityCode(String key) {
        switch (key == null ? "" : key) {
            case "3": return "E";
            case "6": return "G";
            case "8": return "A";
            default: return "L";
        }
    }

    /** Kriter "1" changes the amount and price of a pending order, "2" cancels it. */
    private void modify(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        TradeService.Order order = owned(customer, text(in, "PEmirId"));
        if (order == null) {
            result(out, 1, "Emir bulunamadı.");
            return;
        }
        try {
            if ("2".equals(text(in, "Kriter"))) {
                trade().cancel(order.ref);
                result(out, 0, order.ref + " referanslı emriniz iptal edildi.");
            } else if ("1".equals(text(in, "Kriter"))) {
                if (whole(in, "PEmirUpdateNum") != order.updateNo) {
                    result(out, 1, "Emir başka bir işlemle değişmiş. Listeyi yenileyiniz.");
                    return;
                }
                trade().modify(order.ref, whole(in, "PAdet"), decimal(in, "PFiyat"));
                result(out, 0, order.ref + " referanslı emriniz güncellendi.");
            } else {
                result(out, 1, "Geçersiz işlem.");
            }
        } catch (TradeService.Rejected e) {
            result(out, 1, e.getMessage());
        }
    }

    /** A chain may take another leg while its main order is pending and it has fewer than 4 orders. */
    private void chainAddable(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        TradeService.Order main = owned(customer, text(in, "AnaEmirReferansi"));
        if (main == null || !main.isPending()) {
            result(out, 1, "Zincir Emir Eklenemez");
        } else if (main.chainId != null && trade().chain(main.chainId).size() >= 4) {
            result(out, 1, "En fazla 3 zincir emir eklenebilir.");
        } else {
            result(out, 0, "");
        }
    }

    /** The new price of a waiting chain leg (PTalimatId is the leg's ref). */
    private void chainModify(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        TradeService.Order leg = owned(customer, text(in, "PTalimatId"));
        if (leg == null || leg.chainNo == 0 || !TradeService.WAITING.equals(leg.status)) {
            result(out, 1, "Zincir emir bulunamadı.");
            return;
        }
        double price = decimal(in, "PYeniZincirFiyat");
        if (price <= 0) {
            result(out, 1, "Fiyat giriniz.");
            return;
        }
        leg.price = price;
        leg.updateNo++;
        result(out, 0, "Zincir emriniz güncellendi.");
    }

    /** Kriter "2" cancels a leg of a chain (IptalTalimatId) or, without one, the chain's main order. */
    private void chainCancel(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        String legId = text(in, "IptalTalimatId");
        TradeService.Order order = owned(customer, legId.isEmpty() || "0".equals(legId) ? text(in, "AnaEmirReferansi") : legId);
        if (!"2".equals(text(in, "Kriter")) || order == null) {
            result(out, 1, "Zincir emir bulunamadı.");
            return;
        }
        try {
            trade().cancel(order.ref);
            result(out, 0, "Zincir emriniz iptal edildi.");
        } catch (TradeService.Rejected e) {
            result(out, 1, e.getMessage());
        }
    }

    // saved ("park") orders

    /** Kriter "1" lists the saved orders, "2" deletes, "3" sends the ones in ParkId ("@id@id@"), "4" modifies one. */
    private void saved(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        String criteria = text(in, "Kriter");
        if ("1".equals(criteria)) {
            JSONArray rows = new JSONArray();
            for (TradeService.Order order : trade().orders(customer.customerNo)) {
                if (!TradeService.PARKED.equals(order.status)) continue;
                rows.put(new JSONObject().put("Id", order.ref).put("Durum", 0).put("Hisse", order.code)
                    .put("AlisSatis", TradeService.BUY.equals(order.side) ? "A" : "S").put("Adet", order.amount)
                    .put("Fiyat", plain(order.price)).put("EmirTipi", order.type)
                    .put("EmirGecerlilikSuresi", order.validity).put("TEBYatirimEmirTuru", "N")
                    .put("GirisZaman", time(order.time)).put("GondermeZaman", "null").put("IslemTarihi", time(order.time)));
            }
            dataset(out, rows);
            return;
        }
        List<TradeService.Order> chosen = new ArrayList<>();
        for (String id : text(in, "ParkId").split("@")) {
            TradeService.Order order = id.isEmpty() ? null : owned(customer, id);
            if (order != null && TradeService.PARKED.equals(order.status)) chosen.add(order);
        }
        if ("4".equals(criteria)) {
            TradeService.Order order = chosen.isEmpty() ? owned(customer, text(in, "Id")) : chosen.get(0);
            try {
                if (order == null) throw new TradeService.Rejected("Park emir bulunamadı.");
                trade().modify(order.ref, whole(in, "PAdet"), decimal(in, "PFiyat"));
                result(out, 0, "Park emriniz güncellendi.");
            } catch (TradeService.Rejected e) {
                result(out, 1, e.getMessage());
            }
            return;
        }
        if (chosen.isEmpty()) {
            result(out, 1, "Park emir seçiniz.");
            return;
        }
        // One result row per order.
        JSONArray rows = new JSONArray();
        for (TradeService.Order order : chosen) {
            JSONObject row = new JSONObject();
            try {
                if ("2".equals(criteria)) {
                    trade().cancel(order.ref);
                    row.put("CevapKodu", 0).put("CevapMesaj", order.code + " park emriniz silindi.");
                } else if ("3".equals(criteria)) {
                    TradeService.Order sent = trade().placeStock(order.customerNo, order.code, order.side, order.amount,
                        order.price, order.type, order.validity, order.endDate, order.openSale);
                    trade().cancel(order.ref);
                    row.put("CevapKodu", 0).put("CevapMesaj", order.code + " emriniz " + sent.ref + " referansı ile iletildi.");
                } else {
                    throw new TradeService.Rejected("Geçersiz işlem.");
                }
            } catch (TradeService.Rejected e) {
                row.put("CevapKodu", 1).put("CevapMesaj", order.code + ": " + e.getMessage());
            }
            rows.put(row);
        }
        dataset(out, rows);
    }

    // VIOP daily orders ("VIOP" form service)

    /** AF: one VOR line per VIOP order of the day (42 fields); OrderStatus 1 pending, 2 partly filled, 3 filled, 0 cancelled. */
    private String viopOrders(Gateway.Customer customer, Map<String, Object> in) {
        List<String> lines = new ArrayList<>();
        for (TradeService.Order order : trade().orders(customer.customerNo)) {
            if (!order.viop || TradeService.PARKED.equals(order.status)) continue;
            String status = TradeService.DONE.equals(order.status) ? "3" : TradeService.CANCELLED.equals(order.status) ? "0"
                : order.filled > 0 ? "2" : "1";
            String[] f = new String[42];
            java.util.Arrays.fill(f, "");
            f[0] = "MX" + order.ref;
            f[1] = order.ref;
            f[4] = customer.customerNo + "-" + customer.extNo;
            f[6] = order.ref;
            f[8] = order.code;
            f[10] = order.side;
            f[11] = status;
            f[12] = TradeService.WAITING.equals(order.status) ? "W" : "N";
            f[14] = plain(order.price);
            f[15] = String.valueOf(order.amount);
            f[16] = String.valueOf(order.filled);
            f[17] = String.valueOf(order.remaining());
            f[18] = order.type;
            f[19] = plain(order.amount * order.price);
            f[20] = format(order.time, "dd.MM.yyyy");
            f[21] = format(order.time, "HH:mm:ss.SSS");
            boolean conditional = TradeService.CONDITIONAL.equals(order.status);
            f[25] = conditional ? plain(order.stopPrice) : "0";
            f[28] = "0";
            f[29] = order.chainId == null || order.chainNo == 0 ? "" : order.chainId;
            f[30] = "0";
            f[31] = "0";
            f[35] = order.type;
            f[36] = order.validity;
            f[37] = conditional ? "STP" : "NOR";
            f[38] = conditional ? order.code : "";
            f[39] = conditional ? order.triggerType : "";
            f[41] = "0";
            lines.add("VOR:" + String.join("|", f));
        }
        return TradeService.viopReply(lines.toArray(new String[0]));
    }

    /** r2: one VRD line per filled VIOP order between ReportStartDate and ReportEndDate (YYYYMMDD). */
    private String viopTrades(Gateway.Customer customer, Map<String, Object> in) {
        String from = text(in, "ReportStartDate"), to = text(in, "ReportEndDate");
        List<String> lines = new ArrayList<>();
        for (TradeService.Order order : trade().orders(customer.customerNo)) {
            if (!order.viop || order.filled == 0) continue;
            String day = format(order.time, "yyyyMMdd");
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            lines.add("VRD:" + String.join("|", format(order.time, "dd.MM.yyyy"), "", from + "-" + to,
                customer.customerNo + "-" + customer.extNo, customer.shortName, order.code, order.side, order.ref,
                format(order.time, "HH:mm:ss"), order.ref, plain(order.price), String.valueOf(order.filled),
                plain(order.filled * order.price), "", "0", format(order.time, "HH:mm:ss.SSS"),
                order.type + ";" + order.validity, "0", "MOBIL"));
        }
        return TradeService.viopReply(lines.toArray(new String[0]));
    }

    /** F: cancels the VIOP order OrderID. */
    private String viopCancel(Gateway.Customer customer, Map<String, Object> in) {
        TradeService.Order order = owned(customer, text(in, "OrderID"));
        try {
            if (order == null || !order.viop) throw new TradeService.Rejected("Emir bulunamadı.");
            trade().cancel(order.ref);
            return TradeService.viopReply("REF:" + order.ref, "CID:" + order.ref, "MSG:Emriniz iptal edildi.");
        } catch (TradeService.Rejected e) {
            return TradeService.viopError(e.getMessage());
        }
    }

    /**
     * G: the order's new amount and price (the limit price counts for LMT orders only), checked by TradeService.modify;
     * with IsStopOrder STP and a StopPrice, the condition order's new condition price too. The order is named by its
     * reference or by its VIOP order id (MX and the reference).
     */
    private String viopModify(Gateway.Customer customer, Map<String, Object> in) {
        TradeService.Order order = owned(customer, text(in, "OrderID").replaceFirst("^MX", ""));
        try {
            if (order == null || !order.viop) throw new TradeService.Rejected("Emir bulunamadı.");
            boolean newStop = "STP".equals(text(in, "IsStopOrder")) && in.containsKey("StopPrice");
            if (newStop) {
                double stopPrice = decimal(in, "StopPrice");
                TradeService.Contract contract = trade().contract(order.code);
                if (stopPrice <= 0 || !contract.isOnStep(stopPrice) || stopPrice < contract.floor() || stopPrice > contract.ceiling()) {
                    throw new TradeService.Rejected("Şart fiyatı fiyat adımına ve limitlere uygun değil.");
                }
            }
            trade().modify(order.ref, whole(in, "Quantity"), "LMT".equals(order.type) ? decimal(in, "LimitPrice") : order.price);
            if (newStop) {
                synchronized (trade()) {
                    order.stopPrice = decimal(in, "StopPrice");
                }
            }
            return TradeService.viopReply("REF:" + order.ref, "CID:" + order.ref, "MSG:Emriniz güncellendi.");
        } catch (TradeService.Rejected e) {
            return TradeService.viopError(e.getMessage());
        }
    }

    private static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return format.format(new Date(millis));
    }

    // history

    /** The customer's stock orders entered between PBaslangicTarihi and PBitisTarihi (dd.MM.yyyy or yyyy-MM-dd). */
    private void history(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        long from = day(text(in, "PBaslangicTarihi"), Long.MIN_VALUE);
        long to = day(text(in, "PBitisTarihi"), Long.MAX_VALUE - DAY);
        JSONArray rows = new JSONArray();
        for (TradeService.Order order : trade().orders(customer.customerNo)) {
            if (order.viop || TradeService.PARKED.equals(order.status) || TradeService.WAITING.equals(order.status)) continue;
            if (order.time < from || order.time >= to + DAY) continue;
            // The history names the side by its letter (A / S).
            rows.put(stockRow(order).put("AlisSatis", order.side));
        }
        dataset(out, rows);
    }

    private static final long DAY = 24L * 3600 * 1000;

    private static long day(String text, long none) throws java.text.ParseException {
        if (text.isEmpty() || "null".equals(text)) return none;
        SimpleDateFormat format = new SimpleDateFormat(text.contains(".") ? "dd.MM.yyyy" : "yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return format.parse(text.length() > 10 ? text.substring(0, 10) : text).getTime();
    }

    // settings.json columns

    private static void addColumns(JSONObject settings) throws JSONException {
        String[][] daily = {
            {"AlisSatis", "Al/Sat", "string"}, {"Adet", "Adet", "number"}, {"Fiyat", "Fiyat", "number"},
            {"frksOrderType", "Emir Tipi", "string"}, {"frksValidityType", "Geçerlilik", "string"},
            {"frksDurum", "Durum", "string"}, {"GerceklesenAdet", "Gerç. Adet", "number"}, {"Tutar", "Tutar", "number"},
            {"frksUpdateTime", "Saat", "string"}};
        for (String block : new String[] {"stockDailyOrderDetailColumnsBekleyen", "stockDailyOrderDetailColumnsGerceklesen",
            "stockDailyOrderDetailColumnsIptal", "stockChainDailyOrderDetailColumnsBekleyen",
            "stockDailyOrderHistoryColumnsGerceklesen", "stockDailyOrderHistoryColumnsIptal",
            "stockDailyOrderHistoryDetailColumnsGerceklesen", "stockDailyOrderHistoryDetailColumnsIptal"}) {
            settings.put(block, columns(daily, "AlisSatis", "Adet", "Fiyat"));
        }
        // VIOP: the order lines' fields (pending, cancelled) and the trade report's (realized).
        String[][] viopOrders = {
            {"Side", "Al/Sat", "string"}, {"RemainingQty", "Kalan", "number"}, {"LimitPrice", "Fiyat", "number"},
            {"OrderQty", "Miktar", "number"}, {"CumQty", "Gerç. Miktar", "number"}, {"ExpireDate", "Tarih", "string"},
            {"Durum", "Durum", "string"}};
        String[][] viopTrades = {
            {"AS", "Al/Sat", "string"}, {"Miktar", "Miktar", "number"}, {"Fiyat", "Fiyat", "number"},
            {"Hacim", "Hacim", "number"}, {"IslemSaati", "Saat", "string"}, {"EmirNo", "Emir No", "string"}};
        settings.put("viopDailyOrderDetailColumnsBekleyen", columns(viopOrders, "Side", "RemainingQty", "LimitPrice"));
        settings.put("viopDailyOrderDetailColumnsIptal", columns(viopOrders, "Side", "RemainingQty", "LimitPrice"));
        for (String block : new String[] {"viopDailyOrderDetailColumnsGerceklesen", "viopDailyOrderHistoryColumnsGerceklesen",
            "viopDailyOrderHistoryDetailColumnsGerceklesen"}) {
            settings.put(block, columns(viopTrades, "AS", "Miktar", "Fiyat"));
        }
    }

    private static JSONObject columns(String[][] definitions, String... defaults) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray keys = new JSONArray();
        for (String[] d : definitions) {
            list.put(new JSONObject().put("key", d[0]).put("name", d[1]).put("type", d[2]).put("dco", 2));
            keys.put(d[0]);
        }
        JSONArray chosen = new JSONArray();
        for (String key : defaults) chosen.put(key);
        return new JSONObject().put("columndefinitions", list).put("columns", keys).put("defaults", chosen);
    }

    // helpers

    /** The order [ref] when it belongs to [customer], else null. */
    private TradeService.Order owned(Gateway.Customer customer, String ref) {
        if (customer == null || ref == null || ref.isEmpty()) return null;
        TradeService.Order order = trade().order(ref);
        return order != null && order.customerNo.equals(customer.customerNo) ? order : null;
    }

    private static void dataset(Map<String, Object> out, JSONArray rows) {
        out.put("Result", true);
        out.put("dataset", rows.toString());
    }

    /** The order services' reply: one result row with CevapKodu (0 = done) and CevapMesaj. */
    private static void result(Map<String, Object> out, int code, String message) throws JSONException {
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("CevapKodu", code).put("CevapMesaj", message)).toString());
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return format.format(new Date(millis));
    }

    private static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String text(Map<String, Object> in, String key) {
        Object value = in.get(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value).trim();
    }

    private static double decimal(Map<String, Object> in, String key) {
        String text = text(in, key);
        if (text.isEmpty() || text.equals("null")) return 0;
        return Double.parseDouble(text.replace(",", "."));
    }

    private static int whole(Map<String, Object> in, String key) {
        return (int) Math.round(decimal(in, key));
    }
}
