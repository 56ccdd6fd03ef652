// Stand-in for the trade server's order side: the tradable stock and VIOP contract lists and their
// order-screen details (portal trade-service/stock|contract/list|detail), each customer's account
// (cash, holdings, VIOP collateral) and order book, and the gateway's order services: the stock limit
// (HisseBazindaIslemLimit), stock orders (HisseAlisSatis, HisseTarihliAlisSatis), saved orders
// (HisseParkAlisSatis), stock chain orders (HisseZincirEmirGiris), stock take-profit / stop-loss
// instructions (MobilTetikHisseSartliGiris) and the VIOP form service ("VIOP", MsgType D: new order,
// a ParentRef makes it a chain leg, IsStopOrder STP a condition order; BB: the free collateral).
// Orders are checked as the exchange does: price step, lot, daily price limits, cash and holdings.
// Nothing is filled on its own: tests fill orders and move prices.
//
// Public methods (also for the daily orders / modify / saved orders / history services):
//   install(server), of(server)                     - the service of a stand-in server
//   addStock(code, desc, last, previousClose)       - a tradable stock (group "1"), lot 1, BIST price steps,
//                                                     limits +-10% of the previous close
//   addContract(code, underlying, desc, last, previousClose, priceStep, multiplier, expiry "YYYYMMDD")
//                                                   - a VIOP future (group "201"), limits +-15%
//   stock(code), contract(code), instrument(code)   - look-ups (null when unknown)
//   setLast(code, price)                            - a trade at [price]: fires the stock instructions and
//                                                     releases the VIOP condition orders it reaches
//   account(customerNo)                             - the customer's account (made on first use); its
//                                                     cash / holdings / collateral are public fields
//   availableCash / availableStock / availableCollateral(customerNo[, code])
//                                                   - what pending orders leave free (the limits checked)
//   orders(customerNo)                              - the customer's orders (all states), oldest first
//                                                     (states PENDING, DONE, CANCELLED, WAITING chain legs,
//                                                     PARKED saved orders, CONDITIONAL VIOP condition orders)
//   order(ref)                                      - one order by its reference
//   chain(chainId)                                  - the orders of a chain, main order first
//   placeStock(...), placeViop(...), park(...)      - enter an order as the app's services do (validated;
//                                                     throws Rejected with the server's message)
//   fill(ref, amount)                               - execute (part of) a pending order at its price;
//                                                     a filled chain order releases its next leg
//   cancel(ref), modify(ref, amount, price)         - as the daily orders' services need them
//   triggers(customerNo)                            - the customer's take-profit / stop-loss instructions
//   viopMessage(msgType, handler)                   - add another MsgType to the "VIOP" form service
//   viopReply(lines...), viopError(message)         - the "VIOP" form reply text ("OK" lines / "ERR")
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TradeService {

    private static final Map<StandInServer, TradeService> SERVICES = new WeakHashMap<>();

    /** Installs the trade services on [server]. */
    public static synchronized TradeService install(StandInServer server) {
        TradeService service = new TradeService();
        SERVICES.put(server, service);
        server.route("/portal/trade-service/stock/list", (exchange, body) -> service.stockList());
        server.route("/portal/trade-service/stock/detail", (exchange, body) -> service.stockDetail(query(exchange)));
        server.route("/portal/trade-service/contract/list", (exchange, body) -> service.contractList());
        server.route("/portal/trade-service/contract/detail", (exchange, body) -> service.contractDetail(query(exchange)));
        Gateway gateway = server.gateway();
        gateway.method("HisseBazindaIslemLimit", service::stockLimit);
        gateway.method("HisseAlisSatis", service::stockOrder);
        gateway.method("HisseTarihliAlisSatis", service::stockOrder);
        gateway.method("HisseParkAlisSatis", service::parkOrder);
        gateway.method("HisseZincirEmirGiris", service::stockChainOrder);
        gateway.method("MobilTetikHisseSartliGiris", service::stockTrigger);
        gateway.rawMethod("VIOP", service::viop);
        service.viopMessage("D", service::viopOrder);
        service.viopMessage("BB", service::viopCollateral);
        return service;
    }

    /** The trade services of [server]. */
    public static synchronized TradeService of(StandInServer server) {
        return SERVICES.get(server);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return StandInServer.params(exchange.getRequestURI().getRawQuery());
    }

    // instruments

    /** A tradable instrument: a stock or a VIOP contract. */
    public static class Instrument {
        public final String code;
        public final String desc;
        public final String groupId;
        public double last;
        public final double previousClose;
        public final int lot;
        public final double limitPercent;
        /** "E" for an equity; a contract has none. */
        String serialCode = "E";

        Instrument(String code, String desc, String groupId, double last, double previousClose, int lot, double limitPercent) {
            this.code = code;
            this.desc = desc;
            this.groupId = groupId;
            this.last = last;
            this.previousClose = previousClose;
            this.lot = lot;
            this.limitPercent = limitPercent;
        }

        /** The price step at [price]. */
        public double step(double price) {
            return bistStep(price);
        }

        /** The lowest price of the day (the previous close less the limit, on a step). */
        public double floor() {
            double low = previousClose * (1 - limitPercent / 100);
            return onStep(low, RoundingMode.CEILING);
        }

        /** The highest price of the day. */
        public double ceiling() {
            double high = previousClose * (1 + limitPercent / 100);
            return onStep(high, RoundingMode.FLOOR);
        }

        double onStep(double price, RoundingMode mode) {
            BigDecimal step = BigDecimal.valueOf(step(price));
            return BigDecimal.valueOf(price).divide(step, 0, mode).multiply(step).doubleValue();
        }

        boolean isOnStep(double price) {
            BigDecimal step = BigDecimal.valueOf(step(price));
            return BigDecimal.valueOf(price).remainder(step).compareTo(BigDecimal.ZERO) == 0;
        }

        /** Every price of the day, floor to ceiling, step by step. */
        List<Double> prices() {
            List<Double> prices = new ArrayList<>();
            BigDecimal price = BigDecimal.valueOf(floor());
            BigDecimal ceiling = BigDecimal.valueOf(ceiling());
            while (price.compareTo(ceiling) <= 0) {
                prices.add(price.doubleValue());
                price = price.add(BigDecimal.valueOf(step(price.doubleValue())));
            }
            return prices;
        }

        JSONObject symbol() throws JSONException {
            return new JSONObject().put("code", code).put("mobileCode", code).put("cloudCode", code)
                .put("displayCode", code).put("desc", desc).put("groupId", groupId).put("serialCode", serialCode)
                .put("dco", 2);
        }

        JSONObject detail() throws JSONException {
            JSONArray prices = new JSONArray();
            for (double price : prices()) prices.put(price);
            return symbol().put("las", last).put("buy", onStep(last - step(last), RoundingMode.HALF_UP))
                .put("sell", onStep(last + step(last), RoundingMode.HALF_UP))
                .put("ddp", previousClose == 0 ? 0 : (last - previousClose) * 100 / previousClose)
                .put("prices", prices)
                // The depth needs a market-data licence; the licence server grants none.
                .put("depthPermission", new JSONObject().put("type", "DEPTH").put("permitted", false)
                    .put("warning", "Derinlik verisi için lisans gereklidir."));
        }
    }

    /** A VIOP contract: a fixed price step, a contract size (multiplier) and an expiry date. */
    public static final class Contract extends Instrument {
        public final String underlying;
        public final double priceStep;
        public final double multiplier;
        public final String expiry;

        Contract(String code, String underlying, String desc, double last, double previousClose, double priceStep,
                 double multiplier, String expiry) {
            super(code, desc, "201", last, previousClose, 1, 15);
            serialCode = "";
            this.underlying = underlying;
            this.priceStep = priceStep;
            this.multiplier = multiplier;
            this.expiry = expiry;
        }

        @Override
        public double step(double price) {
            return priceStep;
        }

        /** The collateral that one contract needs (a tenth of its value at [price]). */
        public double margin(double price) {
            return price * multiplier / 10;
        }

        @Override
        JSONObject symbol() throws JSONException {
            java.time.LocalDate date = java.time.LocalDate.parse(expiry, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return super.symbol().put("underlying", underlying)
                .put("expireDate", date.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        }

        @Override
        JSONObject detail() throws JSONException {
            return super.detail().put("futureOption", "F");
        }
    }

    /** The BIST equity price steps. */
    public static double bistStep(double price) {
        if (price < 20) return 0.01;
        if (price < 50) return 0.02;
        if (price < 100) return 0.05;
        if (price < 250) return 0.1;
        if (price < 500) return 0.25;
        if (price < 1000) return 0.5;
        if (price < 2500) return 1;
        return 2.5;
    }

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();

    public synchronized Instrument addStock(String code, String desc, double last, double previousClose) {
        Instrument stock = new Instrument(code, desc, "1", last, previousClose, 1, 10);
        instruments.put(code, stock);
        return stock;
    }

    public synchronized Contract addContract(String code, String underlying, String desc, double last, double previousClose,
                                             double priceStep, double multiplier, String expiry) {
        Contract contract = new Contract(code, underlying, desc, last, previousClose, priceStep, multiplier, expiry);
        instruments.put(code, contract);
        return contract;
    }

    public synchronized Instrument instrument(String code) {
        return instruments.get(code);
    }

    public synchronized Instrument stock(String code) {
        Instrument instrument = instruments.get(code);
        return instrument instanceof Contract ? null : instrument;
    }

    public synchronized Contract contract(String code) {
        Instrument instrument = instruments.get(code);
        return instrument instanceof Contract ? (Contract) instrument : null;
    }

    /** A trade at [price]: the last price moves, and the instructions it reaches place their orders. */
    public synchronized void setLast(String code, double price) {
        instruments.get(code).last = price;
        for (Order order : orders) {
            if (!order.code.equals(code) || !CONDITIONAL.equals(order.status)) continue;
            if ("5".equals(order.triggerType) ? price >= order.stopPrice : price <= order.stopPrice) order.status = PENDING;
        }
        for (Trigger trigger : triggers) {
            if (!trigger.code.equals(code) || trigger.orderRef != null) continue;
            boolean reached = "1".equals(trigger.direction) ? price >= trigger.triggerPrice : price <= trigger.triggerPrice;
            if (!reached) continue;
            try {
                trigger.orderRef = placeStock(trigger.customerNo, code, trigger.side, trigger.amount,
                    trigger.price > 0 ? trigger.price : price, trigger.price > 0 ? "2" : "1", "1", null, false).ref;
            } catch (Rejected e) {
                trigger.orderRef = "";
                trigger.result = e.getMessage();
            }
        }
    }

    // portal trade-service

    private synchronized String stockList() throws JSONException {
        JSONArray data = new JSONArray();
        for (Instrument instrument : instruments.values()) {
            if (!(instrument instanceof Contract)) data.put(instrument.symbol());
        }
        return new JSONObject().put("data", data).put("error", "").toString();
    }

    private synchronized String contractList() throws JSONException {
        JSONArray data = new JSONArray();
        for (Instrument instrument : instruments.values()) {
            if (instrument instanceof Contract) data.put(instrument.symbol());
        }
        return new JSONObject().put("data", data).put("error", "").toString();
    }

    private synchronized String stockDetail(Map<String, String> query) throws Exception {
        Instrument stock = stock(query.getOrDefault("code", ""));
        if (stock == null) throw new FileNotFoundException();
        return stock.detail().put("board", "Yıldız Pazar").put("market", "Z").toString();
    }

    private synchronized String contractDetail(Map<String, String> query) throws Exception {
        Contract contract = contract(query.getOrDefault("code", ""));
        if (contract == null) throw new FileNotFoundException();
        return contract.detail().put("board", "VİOP").toString();
    }

    // accounts

    /** A customer's account: free cash, holdings by stock code and the VIOP collateral. */
    public static final class Account {
        public final String customerNo;
        public double cash = 100_000;
        public final Map<String, Integer> holdings = new LinkedHashMap<>();
        public double collateral = 50_000;

        Account(String customerNo) {
            this.customerNo = customerNo;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();

    public synchronized Account account(String customerNo) {
        return accounts.computeIfAbsent(customerNo, Account::new);
    }

    /** Cash less what the customer's pending stock buys hold. */
    public synchronized double availableCash(String customerNo) {
        double cash = account(customerNo).cash;
        for (Order order : orders) {
            if (order.customerNo.equals(customerNo) && order.isPending() && !order.viop && order.side.equals(BUY)) {
                cash -= order.remaining() * order.price;
            }
        }
        return cash;
    }

    /** Holding of [code] less what the customer's pending sells hold. */
    public synchronized int availableStock(String customerNo, String code) {
        int amount = account(customerNo).holdings.getOrDefault(code, 0);
        for (Order order : orders) {
            if (order.customerNo.equals(customerNo) && order.isPending() && order.code.equals(code)
                    && order.side.equals(SELL) && !order.openSale) {
                amount -= order.remaining();
            }
        }
        return amount;
    }

    /** Collateral less the margin of the customer's pending VIOP orders. */
    public synchronized double availableCollateral(String customerNo) {
        double free = account(customerNo).collateral;
        for (Order order : orders) {
            if (order.customerNo.equals(customerNo) && order.isPending() && order.viop) {
                free -= ((Contract) instruments.get(order.code)).margin(order.price) * order.remaining();
            }
        }
        return free;
    }

    // orders

    public static final String BUY = "A";
    public static final String SELL = "S";

    /** The states of an order. */
    public static final String PENDING = "BEKLEYEN", DONE = "GERCEKLESEN", CANCELLED = "IPTAL",
        WAITING = "ZINCIR_BEKLEYEN", PARKED = "PARK", CONDITIONAL = "SARTLI";

    /** An order of a customer. */
    public static final class Order {
        public final String ref;
        public final String customerNo;
        public final boolean viop;
        public final String code;
        /** BUY ("A") or SELL ("S"). */
        public final String side;
        public int amount;
        public double price;
        /** Stock: "2" limit, "1" market, "K" market to limit; VIOP: LMT, PYS, PYL. */
        public final String type;
        /** Stock: "1" day, "3" KIE, "0" dated...; VIOP: the TimeInForce sent. */
        public final String validity;
        /** The end date of a dated order (YYYYMMDD), or null. */
        public final String endDate;
        public final boolean openSale;
        public String status;
        public int filled;
        public int updateNo;
        /** The chain this order is a part of (its main order's ref), and its place in it (0 = main). */
        public String chainId;
        public int chainNo;
        /** A VIOP condition order: the price that releases it, and "5" (at or above) or "6" (at or below). */
        public double stopPrice;
        public String triggerType;
        public final long time = System.currentTimeMillis();

        Order(String ref, String customerNo, boolean viop, String code, String side, int amount, double price, String type,
              String validity, String endDate, boolean openSale, String status) {
            this.ref = ref;
            this.customerNo = customerNo;
            this.viop = viop;
            this.code = code;
            this.side = side;
            this.amount = amount;
            this.price = price;
            this.type = type;
            this.validity = validity;
            this.endDate = endDate;
            this.openSale = openSale;
            this.status = status;
        }

        public int remaining() {
            return amount - filled;
        }

        public boolean isPending() {
            return PENDING.equals(status);
        }
    }

    /** Thrown when the server refuses an order; the message is what the customer sees. */
    public static final class Rejected extends Exception {
        public Rejected(String message) {
            super(message);
        }
    }

    private final List<Order> orders = new ArrayList<>();
    private final AtomicLong nextRef = new AtomicLong(1000);

    public synchronized List<Order> orders(String customerNo) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.customerNo.equals(customerNo)) list.add(order);
        }
        return list;
    }

    public synchronized Order order(String ref) {
        for (Order order : orders) {
            if (order.ref.equals(ref)) return order;
        }
        return null;
    }

    public synchronized List<Order> chain(String chainId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (chainId.equals(order.chainId)) list.add(order);
        }
        list.sort((a, b) -> a.chainNo - b.chainNo);
        return list;
    }

    /** Checks a stock order as the exchange and the account would; returns the price it is held at. */
    private double checkStock(String customerNo, String code, String side, int amount, double price, String type,
                              boolean openSale) throws Rejected {
        Instrument stock = stock(code);
        if (stock == null) throw new Rejected("Hisse bulunamadı: " + code);
        if (!BUY.equals(side) && !SELL.equals(side)) throw new Rejected("Geçersiz işlem yönü.");
        if (amount <= 0 || amount % stock.lot != 0) throw new Rejected("Adet " + stock.lot + " lotun katı olmalıdır.");
        double held = price;
        if ("2".equals(type)) {
            if (price <= 0) throw new Rejected("Limit emirde fiyat giriniz.");
            if (!stock.isOnStep(price)) {
                throw new Rejected("Fiyat, fiyat adımına (" + number(stock.step(price)) + ") uygun değil.");
            }
            if (price < stock.floor() || price > stock.ceiling()) {
                throw new Rejected("Fiyat taban (" + number(stock.floor()) + ") ile tavan (" + number(stock.ceiling())
                    + ") arasında olmalıdır.");
            }
        } else {
            // A market order is held at the ceiling (buy) or the floor (sell) of the day.
            held = BUY.equals(side) ? stock.ceiling() : stock.floor();
        }
        if (BUY.equals(side) && amount * held > availableCash(customerNo) + 1e-9) {
            throw new Rejected("İşlem limitiniz yetersiz. Kullanılabilir limit: " + number(availableCash(customerNo)) + " TL");
        }
        if (SELL.equals(side) && !openSale && amount > availableStock(customerNo, code)) {
            throw new Rejected("Satılabilir bakiyeniz yetersiz. Satılabilir adet: " + availableStock(customerNo, code));
        }
        return held;
    }

    /** A stock order, entered pending (validated as {@link #checkStock} does). */
    public synchronized Order placeStock(String customerNo, String code, String side, int amount, double price, String type,
                                         String validity, String endDate, boolean openSale) throws Rejected {
        double held = checkStock(customerNo, code, side, amount, price, type, openSale);
        Order order = new Order(newRef(), customerNo, false, code, side, amount, held, type, validity, endDate, openSale, PENDING);
        orders.add(order);
        return order;
    }

    /** A saved ("park") order: checked like a new one, kept until the customer sends it. */
    public synchronized Order park(String customerNo, String code, String side, int amount, double price, String type,
                                   String validity, boolean openSale) throws Rejected {
        double held = checkStock(customerNo, code, side, amount, price, type, openSale);
        Order order = new Order(newRef(), customerNo, false, code, side, amount, held, type, validity, null, openSale, PARKED);
        orders.add(order);
        return order;
    }

    /** A VIOP order (or a chain leg under [parentRef], which waits for its parent to fill). */
    public synchronized Order placeViop(String customerNo, String code, String side, int amount, double price, String type,
                                        String validity, String parentRef) throws Rejected {
        Contract contract = contract(code);
        if (contract == null) throw new Rejected("Sözleşme bulunamadı: " + code);
        if (!BUY.equals(side) && !SELL.equals(side)) throw new Rejected("Geçersiz işlem yönü.");
        if (amount <= 0) throw new Rejected("Miktar giriniz.");
        double held = price;
        if ("LMT".equals(type)) {
            if (price <= 0) throw new Rejected("Limit emirde fiyat giriniz.");
            if (!contract.isOnStep(price)) throw new Rejected("Fiyat, fiyat adımına (" + number(contract.priceStep) + ") uygun değil.");
            if (price < contract.floor() || price > contract.ceiling()) {
                throw new Rejected("Fiyat taban (" + number(contract.floor()) + ") ile tavan (" + number(contract.ceiling())
                    + ") arasında olmalıdır.");
            }
        } else {
            held = contract.last;
        }
        Order parent = parentRef == null || parentRef.isEmpty() ? null : order(parentRef);
        if (parentRef != null && !parentRef.isEmpty() && parent == null) throw new Rejected("Ana emir bulunamadı.");
        if (parent == null && contract.margin(held) * amount > availableCollateral(customerNo) + 1e-9) {
            throw new Rejected("Teminatınız yetersiz. Kullanılabilir teminat: " + number(availableCollateral(customerNo)) + " TL");
        }
        Order order = new Order(newRef(), customerNo, true, code, side, amount, held, type, validity, null, false,
            parent == null ? PENDING : WAITING);
        if (parent != null) {
            if (parent.chainId == null) parent.chainId = parent.ref;
            order.chainId = parent.chainId;
            order.chainNo = chain(parent.chainId).size();
        }
        orders.add(order);
        return order;
    }

    /** Executes [amount] of a pending order at its price; a filled chain order releases its next leg. */
    public synchronized void fill(String ref, int amount) {
        Order order = order(ref);
        if (order == null || !order.isPending() || amount <= 0 || amount > order.remaining()) {
            throw new IllegalStateException("cannot fill " + ref);
        }
        order.filled += amount;
        if (!order.viop) {
            Account account = account(order.customerNo);
            int sign = BUY.equals(order.side) ? 1 : -1;
            account.cash -= sign * amount * order.price;
            account.holdings.merge(order.code, sign * amount, Integer::sum);
        }
        if (order.remaining() == 0) {
            order.status = DONE;
            if (order.chainId != null) {
                for (Order next : chain(order.chainId)) {
                    if (next.chainNo == order.chainNo + 1 && WAITING.equals(next.status)) next.status = PENDING;
                }
            }
        }
    }

    /** Cancels a pending, waiting or parked order (and the legs of its chain that wait for it). */
    public synchronized void cancel(String ref) throws Rejected {
        Order order = order(ref);
        if (order == null) throw new Rejected("Emir bulunamadı.");
        if (!order.isPending() && !WAITING.equals(order.status) && !PARKED.equals(order.status) && !CONDITIONAL.equals(order.status)) {
            throw new Rejected("Emir iptal edilemez: " + order.status);
        }
        order.status = CANCELLED;
        if (order.chainId != null) {
            for (Order next : chain(order.chainId)) {
                if (next.chainNo > order.chainNo && WAITING.equals(next.status)) next.status = CANCELLED;
            }
        }
    }

    /** Changes the amount and price of a pending (or VIOP condition) order, checked as a new order would be. */
    public synchronized void modify(String ref, int amount, double price) throws Rejected {
        Order order = order(ref);
        if (order == null) throw new Rejected("Emir bulunamadı.");
        if (!order.isPending() && !PARKED.equals(order.status) && !CONDITIONAL.equals(order.status)) {
            throw new Rejected("Emir değiştirilemez: " + order.status);
        }
        if (amount < order.filled) throw new Rejected("Adet gerçekleşen adetten az olamaz.");
        String status = order.status;
        order.status = CANCELLED; // not counted against the limits while the new values are checked
        try {
            if (order.viop) {
                Contract contract = contract(order.code);
                if ("LMT".equals(order.type) && (!contract.isOnStep(price) || price < contract.floor() || price > contract.ceiling())) {
                    throw new Rejected("Fiyat, fiyat adımına ve limitlere uygun değil.");
                }
            } else {
                checkStock(order.customerNo, order.code, order.side, amount - order.filled, price, order.type, order.openSale);
            }
        } finally {
            order.status = status;
        }
        order.amount = amount;
        order.price = price;
        order.updateNo++;
    }

    private String newRef() {
        return String.valueOf(nextRef.incrementAndGet());
    }

    // take-profit / stop-loss instructions

    /** A conditional instruction: when the price reaches the trigger, an order is placed. */
    public static final class Trigger {
        public final String id;
        public final String customerNo;
        public final String code;
        public final String side;
        public final int amount;
        /** 0 places a market order. */
        public final double price;
        public final double triggerPrice;
        /** "1": when the price rises to the trigger or above; "2": when it falls to it or below. */
        public final String direction;
        public final String startDate;
        public final String endDate;
        /** The order placed when the trigger was reached ("" when refused), or null while waiting. */
        public String orderRef;
        public String result = "";

        Trigger(String id, String customerNo, String code, String side, int amount, double price, double triggerPrice,
                String direction, String startDate, String endDate) {
            this.id = id;
            this.customerNo = customerNo;
            this.code = code;
            this.side = side;
            this.amount = amount;
            this.price = price;
            this.triggerPrice = triggerPrice;
            this.direction = direction;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    private final List<Trigger> triggers = new ArrayList<>();

    public synchronized List<Trigger> triggers(String customerNo) {
        List<Trigger> list = new ArrayList<>();
        for (Trigger trigger : triggers) {
            if (trigger.customerNo.equals(customerNo)) list.add(trigger);
        }
        return list;
    }

    // gateway services

    private static String text(Map<String, Object> in, String key) {
        Object value = in.get(key);
        return value == null || value == org.json.JSONObject.NULL ? "" : String.valueOf(value);
    }

    private static double decimal(Map<String, Object> in, String key) {
        String text = text(in, key).trim();
        if (text.isEmpty() || text.equals("null")) return 0;
        return Double.parseDouble(text.replace(",", "."));
    }

    private static int whole(Map<String, Object> in, String key) {
        return (int) Math.round(decimal(in, key));
    }

    /** The Key/Value reply of the order services: "dataset", a JSON array text of one result row. */
    private static void dataset(Map<String, Object> out, int code, String message, String ref) throws JSONException {
        JSONObject row = new JSONObject().put("CevapKodu", code).put("CevapMesaj", message);
        if (ref != null) row.put("Referans2", ref).put("CID", ref);
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(row).toString());
    }

    private void stockLimit(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturum bulunamadı.");
            return;
        }
        String code = text(in, "PHisse");
        if (stock(code) == null) {
            Gateway.fail(out, "Hisse bulunamadı: " + code);
            return;
        }
        double cash = availableCash(customer.customerNo);
        JSONObject row = new JSONObject().put("HisseRenk", "Y").put("IslemLimiti", Math.round(cash * 100) / 100.0)
            .put("IslemStogu", availableStock(customer.customerNo, code));
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(row).toString());
    }

    private void stockOrder(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturum bulunamadı.");
            return;
        }
        String endDate = text(in, "PBitisTarihi");
        try {
            Order order = placeStock(customer.customerNo, text(in, "PHisse"), text(in, "PAlisSatis"), whole(in, "PAdet"),
                decimal(in, "PFiyat"), text(in, "PEmirTipi"), text(in, "PEmirGecerlilikSuresi"),
                endDate.isEmpty() ? null : endDate, "1".equals(text(in, "PTebYatirimEmirTuru")));
            dataset(out, 0, "Emriniz iletildi.", order.ref);
        } catch (Rejected e) {
            dataset(out, 1, e.getMessage(), null);
        }
    }

    private void parkOrder(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturum bulunamadı.");
            return;
        }
        try {
            Order order = park(customer.customerNo, text(in, "PHisse"), text(in, "PAlisSatis"), whole(in, "PAdet"),
                decimal(in, "PFiyat"), text(in, "PEmirTipi"), text(in, "PEmirGecerlilikSuresi"),
                "1".equals(text(in, "PTebYatirimEmirTuru")));
            dataset(out, 0, "Park emriniz kaydedildi.", order.ref);
        } catch (Rejected e) {
            dataset(out, 1, e.getMessage(), null);
        }
    }

    /** The main order (P keys) goes pending; legs Zincir1..3 wait, each for the one before it to fill. */
    private void stockChainOrder(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturum bulunamadı.");
            return;
        }
        synchronized (this) {
            try {
                // Every leg is checked before any is kept, so a refused leg keeps nothing.
                for (int i = 1; in.containsKey("Zincir" + i + "Hisse"); i++) {
                    Instrument stock = stock(text(in, "Zincir" + i + "Hisse"));
                    double price = decimal(in, "Zincir" + i + "Fiyat");
                    if (stock == null) throw new Rejected("Hisse bulunamadı: " + text(in, "Zincir" + i + "Hisse"));
                    if (whole(in, "Zincir" + i + "Adet") <= 0) throw new Rejected(i + ". zincir emrin adedi giriniz.");
                    if (!stock.isOnStep(price) || price < stock.floor() || price > stock.ceiling()) {
                        throw new Rejected(i + ". zincir emrin fiyatı fiyat adımına ve limitlere uygun değil.");
                    }
                }
                Order main = placeStock(customer.customerNo, text(in, "PHisse"), text(in, "PAlisSatis"), whole(in, "PAdet"),
                    decimal(in, "PFiyat"), "2", "1", null, false);
                main.chainId = main.ref;
                for (int i = 1; in.containsKey("Zincir" + i + "Hisse"); i++) {
                    Order leg = new Order(newRef(), customer.customerNo, false, text(in, "Zincir" + i + "Hisse"),
                        text(in, "Zincir" + i + "AlisSatis"), whole(in, "Zincir" + i + "Adet"), decimal(in, "Zincir" + i + "Fiyat"),
                        "2", "1", null, false, WAITING);
                    leg.chainId = main.ref;
                    leg.chainNo = i;
                    orders.add(leg);
                }
                dataset(out, 0, "Zincir emriniz iletildi.", main.ref);
            } catch (Rejected e) {
                dataset(out, 1, e.getMessage(), null);
            }
        }
    }

    private void stockTrigger(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception {
        if (customer == null) {
            Gateway.fail(out, "Oturum bulunamadı.");
            return;
        }
        String code = text(in, "Kaynak_Menkul");
        Instrument stock = stock(code);
        double triggerPrice = decimal(in, "Tetik_Fiyat");
        double price = decimal(in, "Talimat_Fiyat");
        int amount = whole(in, "Talimat_Adet");
        String side = text(in, "Talimat_AlisSatis");
        String message = null;
        if (stock == null) message = "Hisse bulunamadı: " + code;
        else if (amount <= 0) message = "Adet giriniz.";
        else if (triggerPrice <= 0 || !stock.isOnStep(triggerPrice)) message = "Tetik fiyatı fiyat adımına uygun değil.";
        else if (price > 0 && (!stock.isOnStep(price) || price < stock.floor() || price > stock.ceiling())) {
            message = "Emir fiyatı fiyat adımına ve limitlere uygun değil.";
        } else if (text(in, "Talimat_BitisTarihi").compareTo(text(in, "Talimat_BaslangicTarihi")) < 0) {
            message = "Bitiş tarihi başlangıç tarihinden önce olamaz.";
        } else if (SELL.equals(side) && amount > availableStock(customer.customerNo, code)) {
            message = "Satılabilir bakiyeniz yetersiz.";
        }
        out.put("Result", true);
        if (message != null) {
            out.put("CevapKodu", 1);
            out.put("CevapMesaj", message);
            return;
        }
        synchronized (this) {
            triggers.add(new Trigger(newRef(), customer.customerNo, code, side, amount, price, triggerPrice,
                text(in, "Tetik_FiyatYon"), text(in, "Talimat_BaslangicTarihi"), text(in, "Talimat_BitisTarihi")));
        }
        out.put("CevapKodu", 0);
        out.put("CevapMesaj", "Talimatınız kaydedildi.");
    }

    // the "VIOP" form service: MsgType picks the message

    /** One MsgType of the "VIOP" form service: the customer and the form fields; returns the reply text. */
    public interface ViopHandler {
        String handle(Gateway.Customer customer, Map<String, Object> in) throws Exception;
    }

    private final Map<String, ViopHandler> viopHandlers = new LinkedHashMap<>();

    public synchronized void viopMessage(String msgType, ViopHandler handler) {
        viopHandlers.put(msgType, handler);
    }

    /** A successful "VIOP" reply: "OK", then the data lines (an empty line when there are none). */
    public static String viopReply(String... lines) {
        return "OK\n" + (lines.length == 0 ? "" : String.join("\n", lines));
    }

    /** A refused "VIOP" reply: the app shows the second line up to its first ':'. */
    public static String viopError(String message) {
        return "ERR\n" + message.replace(':', ' ');
    }

    private String viop(Gateway.Customer customer, Map<String, Object> in) throws Exception {
        if (customer == null) return viopError("Oturum bulunamadı.");
        ViopHandler handler;
        synchronized (this) {
            handler = viopHandlers.get(text(in, "MsgType"));
        }
        if (handler == null) return viopError("Tanımsız mesaj tipi " + text(in, "MsgType"));
        return handler.handle(customer, in);
    }

    private String viopOrder(Gateway.Customer customer, Map<String, Object> in) {
        try {
            boolean conditional = "STP".equals(text(in, "IsStopOrder"));
            Contract contract = contract(text(in, "Symbol"));
            double stopPrice = decimal(in, "StopPrice");
            if (conditional && contract != null && (stopPrice <= 0 || !contract.isOnStep(stopPrice)
                    || stopPrice < contract.floor() || stopPrice > contract.ceiling())) {
                throw new Rejected("Şart fiyatı fiyat adımına ve limitlere uygun değil.");
            }
            if (conditional && !"5".equals(text(in, "TriggerType")) && !"6".equals(text(in, "TriggerType"))) {
                throw new Rejected("Şart tipi seçiniz.");
            }
            Order order = placeViop(customer.customerNo, text(in, "Symbol"), viopSide(text(in, "Side")), whole(in, "Quantity"),
                decimal(in, "LimitPrice"), text(in, "OrderType"), text(in, "TimeInForce"), text(in, "ParentRef"));
            if (conditional) {
                synchronized (this) {
                    order.stopPrice = stopPrice;
                    order.triggerType = text(in, "TriggerType");
                    if (order.isPending()) order.status = CONDITIONAL;
                }
            }
            return viopReply("REF:" + order.ref, "CID:" + order.ref, "MSG:Emriniz iletildi.");
        } catch (Rejected e) {
            return viopError(e.getMessage());
        }
    }

    /** BB: the account's usable collateral (MTR) and the margin call, if any (MCA), as the portfolio reads them. */
    private String viopCollateral(Gateway.Customer customer, Map<String, Object> in) {
        double free = availableCollateral(customer.customerNo);
        return viopReply("MTR:" + plain(free), "MCA:" + plain(Math.max(0, -free)));
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The app's VIOP side ("1"/"B" buy, "2"/"S" sell, or A/S) as BUY or SELL. */
    private static String viopSide(String side) {
        switch (side) {
            case "1": case "B": case "A": return BUY;
            case "2": case "S": return SELL;
            default: return side;
        }
    }

    static String number(double value) {
        return String.format(new java.util.Locale("tr", "TR"), "%,.2f", value);
    }
}
