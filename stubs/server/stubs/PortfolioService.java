// Stand-in for the gateway's portfolio and account services and the portal's portfolio prices: holdings
// per customer account (HisseVIOPPortfoyBilgisi), stock transaction limits (HisseIslemLimitleri), cash and
// settlement (takas) movements (HisseNakitVeTakasHareketleri), the VIOP collateral (message BB of the
// "VIOP" form service, see collateral()), the account statement (GetStatement), the portfolio column blocks of settings.json and the
// encrypted last prices of held symbols (/portal/portfolio/prices, prices from the market stand-in). Every
// answer is worked out from the accounts kept here, which tests fill through the public methods; only a
// logged-in customer is served, and only for the accounts it holds.
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PortfolioService {

    private static final Map<StandInServer, PortfolioService> SERVICES = new WeakHashMap<>();

    /** Product names of the holdings, as the portfolio service reports them. */
    public static final String STOCK = "Hisse Senedi", VIOP = "VIOP", FUND = "Fon", BOND = "Sabit Getirili";

    /** One holding of an account: product, security code, quantities, unit cost and (non-listed) price. */
    public static final class Holding {
        public final String product;
        public final String code;
        public double quantity;
        public double blocked;
        public double cost;
        /** The unit price of a holding the market data does not list (funds, bonds); NaN for listed ones. */
        public double price = Double.NaN;
        /** Quantities bought (+) or sold (-) that settle in 1 and 2 business days. */
        public double settlingT1, settlingT2;

        Holding(String product, String code, double quantity, double cost) {
            this.product = product;
            this.code = code;
            this.quantity = quantity;
            this.cost = cost;
        }
    }

    /** One account statement line. */
    public static final class Movement {
        public final LocalDate valueDate;
        public final LocalDateTime created;
        /** The statement's instrument type code: 1 current, 2 stock, 3 fixed income, 4 fund, 5 VIOP, 6 FX. */
        public final int instrumentType;
        public final String instrument;
        public final double debit, credit;
        public final String transType, detail;
        double balance;

        Movement(LocalDate valueDate, int instrumentType, String instrument, double debit, double credit,
                 String transType, String detail) {
            this.valueDate = valueDate;
            this.created = valueDate.atTime(10, 0);
            this.instrumentType = instrumentType;
            this.instrument = instrument;
            this.debit = debit;
            this.credit = credit;
            this.transType = transType;
            this.detail = detail;
        }
    }

    /** A customer account ("customerNo-extNo"): holdings, cash, limits, VIOP collateral and statement. */
    public static final class Account {
        public final String customerNo;
        public final String extNo;
        public final List<Holding> holdings = new ArrayList<>();
        /** Cash today and the cash that settles in 1 and 2 business days. */
        public double cash, cashT1, cashT2;
        /** Credit granted on the account (its credit limit) and the credit used. */
        public double creditLimit, creditUsed;
        public double totalBuy, totalSell;
        /** VIOP collateral: cash and non-cash collateral, initial margin per contract, daily P/L. */
        public double collateralCash, collateralOther, marginPerContract, viopDailyPnl;
        public final List<Movement> statement = new ArrayList<>();

        Account(String customerNo, String extNo) {
            this.customerNo = customerNo;
            this.extNo = extNo;
        }

        public Holding holding(String code) {
            for (Holding holding : holdings) if (holding.code.equals(code)) return holding;
            return null;
        }
    }

    private final StandInServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    private PortfolioService(StandInServer server) {
        this.server = server;
    }

    /** Installs the portfolio services on [server] and its gateway. */
    public static synchronized PortfolioService install(StandInServer server) {
        PortfolioService service = new PortfolioService(server);
        SERVICES.put(server, service);
        Gateway gateway = server.gateway();
        gateway.method("HisseVIOPPortfoyBilgisi", (customer, in, out) -> service.holdings(customer, in, out));
        gateway.method("HisseIslemLimitleri", (customer, in, out) -> service.limits(customer, in, out));
        gateway.method("HisseNakitVeTakasHareketleri", (customer, in, out) -> service.movements(customer, in, out));
        gateway.method("GetStatement", (customer, in, out) -> service.statement(customer, in, out));
        server.route("/portal/portfolio/prices", (exchange, body) ->
            service.prices(StandInServer.params(exchange.getRequestURI().getRawQuery())));
        server.settings(PortfolioService::addColumns);
        return service;
    }

    public static synchronized PortfolioService of(StandInServer server) {
        return SERVICES.get(server);
    }

    /** The account "customerNo-extNo", made empty on first use. */
    public Account account(String customerNo, String extNo) {
        return accounts.computeIfAbsent(customerNo + "-" + extNo, k -> new Account(customerNo, extNo));
    }

    /** Puts [quantity] of [code] at unit [cost] into the account (settled). */
    public synchronized Holding addHolding(Account account, String product, String code, double quantity, double cost) {
        Holding holding = new Holding(product, code, quantity, cost);
        account.holdings.add(holding);
        return holding;
    }

    /** A stock trade on the account: quantity (+ buy, - sell) and cash settle in 2 days; cost is averaged. */
    public synchronized void trade(Account account, String code, double quantity, double price) {
        Holding holding = account.holding(code);
        if (holding == null) holding = addHolding(account, STOCK, code, 0, price);
        double held = holding.quantity + holding.settlingT1 + holding.settlingT2;
        if (quantity > 0) holding.cost = (holding.cost * held + quantity * price) / (held + quantity);
        holding.settlingT2 += quantity;
        account.cashT2 -= quantity * price;
        if (quantity > 0) account.totalBuy += quantity * price; else account.totalSell -= quantity * price;
    }

    /** Adds a statement line; the balance runs over the account's lines in value-date order. */
    public synchronized Movement addMovement(Account account, LocalDate valueDate, int instrumentType, String instrument,
                                             double debit, double credit, String transType, String detail) {
        Movement movement = new Movement(valueDate, instrumentType, instrument, debit, credit, transType, detail);
        account.statement.add(movement);
        account.statement.sort((a, b) -> a.valueDate.compareTo(b.valueDate));
        double balance = 0;
        for (Movement m : account.statement) {
            balance += m.credit - m.debit;
            m.balance = balance;
        }
        return movement;
    }

    // settings.json: the portfolio column blocks

    private static void addColumns(JSONObject settings) throws JSONException {
        // Keys as the portfolio rows show them: the live figures go under the "frks" keys.
        settings.put("stockPortfolioColumns", columns(new String[][] {
            {"Stok", "Adet", "number"}, {"Maliyet", "Maliyet", "number"}, {"frksFiyat", "Fiyat", "number"},
            {"frksTDeger", "T.Değer", "number"}, {"frksKarZarar", "K/Z", "number"},
            {"frksKarZararYuzde", "K/Z %", "number"}, {"Blokaj", "Blokaj", "number"}},
            "Stok", "Maliyet", "frksFiyat", "frksTDeger", "frksKarZarar"));
        settings.put("viopPortfolioColumns", columns(new String[][] {
            {"Stok", "Adet", "number"}, {"Maliyet", "Maliyet", "number"}, {"frksFiyat", "Fiyat", "number"},
            {"frksKarZarar", "K/Z", "number"}, {"frksPozBuyuklugu", "Poz. Büyüklüğü", "number"},
            {"frksUK", "U/K", "string"}}, "Stok", "Maliyet", "frksFiyat", "frksKarZarar", "frksUK"));
        settings.put("fonPortfolioColumns", columns(new String[][] {
            {"Stok", "Adet", "number"}, {"Maliyet", "Maliyet", "number"}, {"Fiyat", "Fiyat", "number"},
            {"Tutar", "Tutar", "number"}, {"Blokaj", "Blokaj", "number"}}, "Stok", "Maliyet", "Fiyat", "Tutar", "Blokaj"));
        settings.put("sgmkPortfolioColumns", columns(new String[][] {
            {"Stok", "Nominal", "number"}, {"Maliyet", "Maliyet", "number"}, {"frksFiyat", "Fiyat", "number"},
            {"Tutar", "Tutar", "number"}, {"Blokaj", "Blokaj", "number"}}, "Stok", "Maliyet", "frksFiyat", "Tutar", "Blokaj"));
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

    // gateway services

    /** The account that the request names (PMusteriNo/PEkNo, else the customer's own), if the customer holds it. */
    private Account accountOf(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return null;
        }
        String customerNo = text(in.get("PMusteriNo"), customer.customerNo);
        String extNo = text(in.get("PEkNo"), customer.extNo);
        if (!customerNo.equals(customer.customerNo)) {
            Gateway.fail(out, "Hesap bulunamadı.");
            return null;
        }
        return account(customerNo, extNo);
    }

    private static String text(Object value, String fallback) {
        return value == null || value == org.json.JSONObject.NULL || String.valueOf(value).isEmpty() ? fallback : String.valueOf(value);
    }

    /** The current unit price of a holding: the market's last price for listed ones, else its own price. */
    private double priceOf(Holding holding) {
        MarketService market = MarketService.of(server);
        if (market != null) {
            try {
                return market.quote(holding.code).last;
            } catch (IllegalArgumentException notListed) {
                // not listed: falls through to the holding's price
            }
        }
        return Double.isNaN(holding.price) ? holding.cost : holding.price;
    }

    /** The last closing price of a holding: the market's previous close for listed ones, else its own price. */
    private double closeOf(Holding holding) {
        MarketService market = MarketService.of(server);
        if (market != null) {
            try {
                return market.quote(holding.code).previousClose;
            } catch (IllegalArgumentException notListed) {
                // not listed: falls through to the holding's price
            }
        }
        return Double.isNaN(holding.price) ? holding.cost : holding.price;
    }

    private static boolean ofType(Holding holding, int kriter, String instruments) {
        switch (kriter) {
            case 1: return holding.product.equals(STOCK);
            case 2: return holding.product.equals(VIOP);
            case 3: return holding.product.equals(FUND);
            case 4: return holding.product.equals(BOND);
            case 6: return List.of(instruments.split("[,~;]")).contains(holding.code);
            default: return true;
        }
    }

    /** HisseVIOPPortfoyBilgisi: Kriter1 1-4 = one product, 5 = all, 6 = the Enstrumanlar codes. */
    private synchronized void holdings(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        Account account = accountOf(customer, in, out);
        if (account == null) return;
        int kriter = Integer.parseInt(text(in.get("Kriter1"), "5"));
        String instruments = text(in.get("Enstrumanlar"), "");
        JSONArray rows = new JSONArray();
        for (Holding holding : account.holdings) {
            if (!ofType(holding, kriter, instruments)) continue;
            // The service values holdings at the last close; the app works out live figures from the prices.
            double price = closeOf(holding);
            double change = holding.cost == 0 ? 0 : (price - holding.cost) * 100 / holding.cost;
            rows.put(new JSONObject()
                .put("MusteriNo", account.customerNo).put("Urun", holding.product).put("Menkul", holding.code)
                .put("Stok", holding.quantity).put("Blokaj", format(holding.blocked))
                .put("IslemStogu", holding.quantity + holding.settlingT1 + holding.settlingT2 - holding.blocked)
                .put("Maliyet", holding.cost).put("Fiyat", String.valueOf(price))
                .put("Tutar", holding.quantity * price).put("Degisim", format(change))
                .put("Renk", change > 0 ? "Y" : change < 0 ? "K" : ""));
        }
        out.put("Result", true);
        out.put("dataset", rows.toString());
    }

    /** HisseIslemLimitleri: the account's trade limits, worked out from its cash, credit and holdings. */
    private synchronized void limits(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        Account account = accountOf(customer, in, out);
        if (account == null) return;
        double cash = account.cash + account.cashT1 + account.cashT2;
        double stockValue = 0;
        for (Holding holding : account.holdings) {
            if (holding.product.equals(STOCK)) stockValue += (holding.quantity + holding.settlingT1 + holding.settlingT2) * priceOf(holding);
        }
        double availableCredit = Math.max(0, account.creditLimit - account.creditUsed);
        double cashLimit = Math.max(0, cash);
        double overall = cashLimit + availableCredit;
        double equity = cash + stockValue;
        double creditRatio = account.creditUsed == 0 ? 0 : equity / account.creditUsed;
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject()
            .put("MusteriNo", account.customerNo)
            .put("A1IslemLimiti", overall).put("A2IslemLimiti", overall).put("A3IslemLimiti", overall)
            .put("A4IslemLimiti", overall).put("BIslemLimiti", cashLimit).put("CDIslemLimiti", cashLimit)
            .put("NakitIslemLimiti", cashLimit).put("AcigaSatisIslemLimiti", 0.0)
            .put("KrediRasyo", creditRatio).put("KrediLimiti", account.creditLimit)
            .put("KullanilabilirKrediLimiti", availableCredit).put("Overall", overall)
            .put("ToplamAlis", account.totalBuy).put("ToplamSatis", account.totalSell)).toString());
    }

    /** HisseNakitVeTakasHareketleri: Kriter1 1 = the cash movements by settlement day, 2 = one stock's balances. */
    private synchronized void movements(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        Account account = accountOf(customer, in, out);
        if (account == null) return;
        String today = LocalDate.now().toString();
        if ("2".equals(text(in.get("Kriter1"), ""))) {
            Holding holding = account.holding(text(in.get("Hisse"), ""));
            if (holding == null) {
                Gateway.fail(out, "Hisse bulunamadı.");
                return;
            }
            out.put("Result", true);
            out.put("dataset", new JSONArray().put(new JSONObject().put("Tarih", today)
                .put("MusteriNo", account.customerNo).put("Hisse", holding.code)
                .put("T0Bakiye", holding.quantity).put("T1Bakiye", holding.quantity + holding.settlingT1)
                .put("T2Bakiye", holding.quantity + holding.settlingT1 + holding.settlingT2)).toString());
            return;
        }
        double creditT0 = account.cash - account.creditUsed;
        JSONArray raw = new JSONArray();
        JSONArray table = new JSONArray();
        Object[][] lines = {
            {"Cari Bakiye", account.cash, account.cash + account.cashT1, account.cash + account.cashT1 + account.cashT2},
            {"Kredili Bakiye", creditT0, creditT0 + account.cashT1, creditT0 + account.cashT1 + account.cashT2},
            {"Takastan Gelecek", 0.0, Math.max(0, account.cashT1), Math.max(0, account.cashT2)},
            {"Takasa Gidecek", 0.0, Math.min(0, account.cashT1), Math.min(0, account.cashT2)},
        };
        for (Object[] line : lines) {
            raw.put(new JSONObject().put("MusteriNo", account.customerNo).put("Tarih", today)
                .put("HisseNakitHareketleri", line[0]).put("T0", line[1]).put("T1", line[2]).put("T2", line[3]));
            table.put(new JSONObject().put("HisseNakitHareketleri", line[0]).put("T0", line[1]).put("T1", line[2]).put("T2", line[3]));
        }
        out.put("Result", true);
        out.put("dataset", raw.toString());
        out.put("dataset2", table.toString());
    }

    /** GetStatement: the lines of account HesapNo between Baslangic and Bitis, of EnstrumanTipi (0 = all). */
    private synchronized void statement(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        String accountNo = text(in.get("HesapNo"), customer.customerNo + "-" + customer.extNo);
        Account account = accounts.get(accountNo.contains("-") ? accountNo : customer.customerNo + "-" + accountNo);
        if (account == null || !account.customerNo.equals(customer.customerNo)) {
            Gateway.fail(out, "Hesap bulunamadı.");
            return;
        }
        LocalDate from = LocalDate.parse(text(in.get("Baslangic"), "1900-01-01"));
        LocalDate to = LocalDate.parse(text(in.get("Bitis"), "2999-12-31"));
        int type = Integer.parseInt(text(in.get("EnstrumanTipi"), "0"));
        JSONArray rows = new JSONArray();
        for (Movement m : account.statement) {
            if (m.valueDate.isBefore(from) || m.valueDate.isAfter(to) || (type != 0 && m.instrumentType != type)) continue;
            rows.put(new JSONObject().put("ACCOUNT_EXT_ID", account.extNo)
                .put("VALUE_DATE", m.valueDate.toString()).put("CREATED", m.created.toString())
                .put("INSTRUMENT_NAME", m.instrument).put("DEBIT_AMOUNT", m.debit).put("CREDIT_AMOUNT", m.credit)
                .put("Balance", m.balance).put("BALANCE_TYPE", m.balance < 0 ? "B" : "A")
                .put("TRANS_TYPE", m.transType).put("TRANS_DETAIL", m.detail));
        }
        out.put("Result", true);
        out.put("dataset", rows.toString());
    }

    /**
     * The VIOP form service's message BB: the collateral lines "KEY:VALUE|TRY" of the customer's VIOP
     * account. The "VIOP" form service itself is TradeService's; this answers BB through its viopMessage.
     */
    public synchronized String collateral(Gateway.Customer customer, Map<String, Object> in) {
        if (customer == null) return "ERR\nOturumunuz sonlanmıştır.:";
        if (!"BB".equals(in.get("MsgType"))) return "ERR\nTanımsız mesaj tipi.:";
        String customerNo = text(in.get("CustomerNo"), customer.customerNo);
        if (!customerNo.equals(customer.customerNo)) return "ERR\nHesap bulunamadı.:";
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.customerNo.equals(customerNo) && a.holdings.stream().anyMatch(h -> h.product.equals(VIOP))) account = a;
        }
        if (account == null) account = account(customer.customerNo, customer.extNo);
        double contracts = 0, openPnl = 0;
        for (Holding holding : account.holdings) {
            if (!holding.product.equals(VIOP)) continue;
            contracts += Math.abs(holding.quantity);
            openPnl += (priceOf(holding) - holding.cost) * holding.quantity;
        }
        double total = account.collateralCash + account.collateralOther;
        double initial = contracts * account.marginPerContract;
        double maintenance = initial * 0.75;
        double usable = total + openPnl - initial;
        double call = total + openPnl < maintenance ? initial - total - openPnl : 0;
        StringBuilder reply = new StringBuilder("OK");
        line(reply, "TOT", total);
        line(reply, "CAB", account.collateralCash);
        line(reply, "MTR", usable);
        line(reply, "MWD", Math.max(0, Math.min(usable, account.collateralCash)));
        line(reply, "RIS", maintenance == 0 ? 0 : (total + openPnl) * 100 / maintenance);
        line(reply, "DPL", account.viopDailyPnl + openPnl);
        line(reply, "MIN", initial);
        line(reply, "MIW", initial);
        line(reply, "MMA", maintenance);
        line(reply, "MCA", call);
        line(reply, "NPR", 0);
        return reply.toString();
    }

    private static void line(StringBuilder reply, String key, double value) {
        reply.append('\n').append(key).append(':').append(format(value)).append("|TRY");
    }

    // portal: portfolio prices

    /** portfolio/prices?symbols=A~B: the last and previous close of each held symbol, encrypted. */
    private synchronized String prices(Map<String, String> query) throws Exception {
        MarketService market = MarketService.of(server);
        JSONArray list = new JSONArray();
        for (String code : query.getOrDefault("symbols", "").split("~")) {
            if (code.isEmpty()) continue;
            double last = Double.NaN, previous = Double.NaN;
            if (code.endsWith("_KESN_T0")) {
                for (Account account : accounts.values()) {
                    Holding holding = account.holding(code.substring(0, code.length() - "_KESN_T0".length()));
                    if (holding != null) last = previous = priceOf(holding);
                }
            } else if (market != null) {
                try {
                    MarketService.Quote quote = market.quote(code);
                    last = quote.last;
                    previous = quote.previousClose;
                } catch (IllegalArgumentException notListed) {
                    continue;
                }
            }
            if (Double.isNaN(last)) continue;
            list.put(new JSONObject().put("domain", "BIST").put("multiplier", 1).put("tke", code)
                .put("cl", last).put("PC", previous));
        }
        return encrypt("getData", list.toString());
    }

    /** AES-GCM with the SHA-256 of [secret] as key; Base64 of the IV and the cipher text (what the app decrypts). */
    private static String encrypt(String secret, String plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
            MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"),
            new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
