// Stand-in for the gateway's investment services: the customer's profit target (InvestTarget to set it,
// DeleteTarget, InvestTargetList with SonucTur 1 = the target and its months, SonucTur 2 = the weekly,
// monthly and yearly return summary), the model portfolio comparison (ModelPortfoyMusteriGetiriKarsilastirma)
// and the model portfolio limits (ModelPortfoyeUyLimit). Each answer is worked out from the incomes and
// targets kept per customer here; only a logged-in customer is served.
package stubs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvestmentService {

    private static final Map<StandInServer, InvestmentService> SERVICES = new java.util.WeakHashMap<>();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** The yearly return that the required starting capital of a target is worked out with. */
    public static final double ANNUAL_RATE = 0.20;

    /** A customer's profit target: category, monthly income aimed at, months, and when it was set. */
    public static final class Target {
        public final int category;
        public final long monthlyIncome;
        public final int months;
        public final LocalDate start;

        Target(int category, long monthlyIncome, int months, LocalDate start) {
            this.category = category;
            this.monthlyIncome = monthlyIncome;
            this.months = months;
            this.start = start;
        }

        public LocalDate end() {
            return start.plusMonths(months);
        }
    }

    /** The realised income of one month: stock and VIOP income, and the portfolio values they came from. */
    private static final class Month {
        double stockIncome;
        double viopIncome;
        double stockPortfolio;
        double viopPortfolio;
        double modelPortfolioReturn;
    }

    /** Per customer no: the target, and the realised months by their first day. */
    private final Map<String, Target> targets = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<LocalDate, Month>> months = new ConcurrentHashMap<>();
    private double minLimit = 500;
    private double maxLimit = 100_000;

    /** Installs the investment services on the gateway of [server]. */
    public static synchronized InvestmentService install(StandInServer server) {
        InvestmentService service = new InvestmentService();
        SERVICES.put(server, service);
        Gateway gateway = server.gateway();
        gateway.method("InvestTarget", (customer, in, out) -> service.setTarget(customer, in, out));
        gateway.method("DeleteTarget", (customer, in, out) -> service.deleteTarget(customer, out));
        gateway.method("InvestTargetList", (customer, in, out) -> service.targetList(customer, in, out));
        gateway.method("ModelPortfoyMusteriGetiriKarsilastirma", (customer, in, out) -> service.comparison(customer, out));
        gateway.method("ModelPortfoyeUyLimit", (customer, in, out) -> service.limits(customer, out));
        return service;
    }

    /** The investment services of [server]. */
    public static synchronized InvestmentService of(StandInServer server) {
        return SERVICES.get(server);
    }

    /**
     * Records a month of realised income of [customerNo] (the month of [day]): stock and VIOP income, the
     * average portfolio values they were earned on, and the model portfolio's return that month in percent.
     */
    public synchronized void addMonth(String customerNo, LocalDate day, double stockIncome, double viopIncome,
                                      double stockPortfolio, double viopPortfolio, double modelPortfolioReturn) {
        Month month = new Month();
        month.stockIncome = stockIncome;
        month.viopIncome = viopIncome;
        month.stockPortfolio = stockPortfolio;
        month.viopPortfolio = viopPortfolio;
        month.modelPortfolioReturn = modelPortfolioReturn;
        months.computeIfAbsent(customerNo, k -> new TreeMap<>()).put(day.withDayOfMonth(1), month);
    }

    /** Sets the target of [customerNo], as if set [monthsAgo] months ago. */
    public void putTarget(String customerNo, int category, long monthlyIncome, int months, int monthsAgo) {
        targets.put(customerNo, new Target(category, monthlyIncome, months, LocalDate.now().minusMonths(monthsAgo)));
    }

    /** The target of [customerNo], or null. */
    public Target target(String customerNo) {
        return targets.get(customerNo);
    }

    public synchronized void setLimits(double min, double max) {
        minLimit = min;
        maxLimit = max;
    }

    private void setTarget(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        int category = Integer.parseInt(String.valueOf(in.get("HedefNo")));
        long income = (long) Double.parseDouble(String.valueOf(in.get("HedefGelir")));
        int monthCount = (int) Double.parseDouble(String.valueOf(in.get("HedefSureAy")));
        if (category <= 0 || income <= 0 || monthCount <= 0 || income > 10_000_000) {
            Gateway.fail(out, "Hedef bilgileri geçersiz.");
            return;
        }
        targets.put(customer.customerNo, new Target(category, income, monthCount, LocalDate.now()));
        out.put("Result", true);
    }

    private void deleteTarget(Gateway.Customer customer, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        JSONObject row = targets.remove(customer.customerNo) != null
                ? new JSONObject().put("CevapKodu", "0").put("CevapMesaj", "Hedefiniz silindi.")
                : new JSONObject().put("CevapKodu", "1").put("CevapMesaj", "Tanımlı hedefiniz bulunmamaktadır.");
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(row).toString());
    }

    private synchronized void targetList(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out)
            throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        List<Map.Entry<LocalDate, Month>> history = new ArrayList<>(
                months.getOrDefault(customer.customerNo, new TreeMap<>()).entrySet());
        out.put("Result", true);
        if ("2".equals(String.valueOf(in.get("SonucTur")))) {
            out.put("dataset", summary(history).toString());
            return;
        }
        Target target = targets.get(customer.customerNo);
        if (target == null) {
            out.put("dataset", new JSONArray().toString());
            out.put("dataset2", new JSONArray().toString());
            return;
        }
        // The months of the target so far: what was aimed at and what was realised, cumulated.
        JSONArray items = new JSONArray();
        double aimed = 0, realisedStock = 0, realisedViop = 0;
        int monthsSoFar = 0;
        for (Map.Entry<LocalDate, Month> entry : history) {
            if (entry.getKey().isBefore(target.start.withDayOfMonth(1)) || !entry.getKey().isBefore(target.end())) continue;
            Month month = entry.getValue();
            monthsSoFar++;
            aimed += target.monthlyIncome;
            realisedStock += month.stockIncome;
            realisedViop += month.viopIncome;
            items.put(new JSONObject()
                    .put("AyTarih", DAY.format(entry.getKey()))
                    .put("HedefGelirKumulatif", aimed)
                    .put("HedefPortfoyKumulatif", requiredCapital(target))
                    .put("HisseGerceklesenGelir", month.stockIncome)
                    .put("HisseGerceklesenGelirKumulatif", realisedStock)
                    .put("HissePotansiyelGelir", month.stockPortfolio * ANNUAL_RATE / 12)
                    .put("VIOPGerceklesenGelir", month.viopIncome)
                    .put("VIOPGerceklesenGelirKumulatif", realisedViop)
                    .put("HissePortfoyOrtalama", month.stockPortfolio)
                    .put("VIOPPortfoyOrtalama", month.viopPortfolio)
                    .put("ToplamGerceklesenGelirKumulatif", realisedStock + realisedViop)
                    .put("ToplamGelirKumulatif", realisedStock + realisedViop));
        }
        double realised = realisedStock + realisedViop;
        JSONObject row = new JSONObject()
                .put("HedefNo", target.category)
                .put("HedefGelir", target.monthlyIncome)
                .put("HedefBitisTarihi", DAY.format(target.end()))
                .put("GerekliBaslangicTL", requiredCapital(target))
                .put("SuAnaKadarHedefToplam", target.monthlyIncome * (double) Math.max(monthsSoFar, 1))
                .put("AylikGerceklesenOrtalamaGelir", monthsSoFar == 0 ? 0 : realised / monthsSoFar)
                .put("ToplamGelirKumulatif", realised);
        out.put("dataset", new JSONArray().put(row).toString());
        out.put("dataset2", items.toString());
    }

    /** The capital that earns the target's monthly income at the yearly rate. */
    private static double requiredCapital(Target target) {
        return target.monthlyIncome * 12 / ANNUAL_RATE;
    }

    /** Return in percent over the last 1, 4 and 52 weeks' months: income over the portfolio it was earned on. */
    private static JSONArray summary(List<Map.Entry<LocalDate, Month>> history) throws JSONException {
        JSONArray rows = new JSONArray();
        LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
        String[][] periods = {{"HAFTALIK", "0"}, {"AYLIK", "0"}, {"YILLIK", "11"}};
        for (String[] period : periods) {
            LocalDate from = thisMonth.minusMonths(Integer.parseInt(period[1]));
            double stockIncome = 0, viopIncome = 0, stockBase = 0, viopBase = 0;
            for (Map.Entry<LocalDate, Month> entry : history) {
                if (entry.getKey().isBefore(from)) continue;
                Month month = entry.getValue();
                double share = "HAFTALIK".equals(period[0]) ? 7.0 / 30 : 1;
                stockIncome += month.stockIncome * share;
                viopIncome += month.viopIncome * share;
                stockBase = Math.max(stockBase, month.stockPortfolio);
                viopBase = Math.max(viopBase, month.viopPortfolio);
            }
            rows.put(new JSONObject()
                    .put("DonemTip", period[0])
                    .put("HisseYuzdeGelir", percent(stockIncome, stockBase))
                    .put("VIOPYuzdeGelir", percent(viopIncome, viopBase)));
        }
        return rows;
    }

    private static String percent(double income, double base) {
        return base == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.2f", income / base * 100);
    }

    /** The customer's and the model portfolio's return per month, in percent. */
    private synchronized void comparison(Gateway.Customer customer, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<LocalDate, Month> entry : months.getOrDefault(customer.customerNo, new TreeMap<>()).entrySet()) {
            Month month = entry.getValue();
            double base = month.stockPortfolio + month.viopPortfolio;
            rows.put(new JSONObject()
                    .put("MusteriNo", customer.customerNo)
                    .put("Donem", DAY.format(entry.getKey()))
                    .put("MusteriGetiri", base == 0 ? 0 : (month.stockIncome + month.viopIncome) / base * 100)
                    .put("ModelPortfoyGetiri", month.modelPortfolioReturn));
        }
        out.put("Result", true);
        out.put("dataset", rows.toString());
    }

    private synchronized void limits(Gateway.Customer customer, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("MinLimit", minLimit).put("MaxLimit", maxLimit)).toString());
    }
}
