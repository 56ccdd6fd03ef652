// Stand-in for the gateway's account services: the yearly reconciliation ("mutabakat": MutabakatDurum with
// Kriter1 1 = whether one is due, 2 = the holdings to confirm; MutabakatGiris with Kriter1 1 = approve,
// 2 = reject with a reason), the customer's contracts (GetCustomerContracts, all of an account or, with
// Tip 4, the missing ones; SetCustomerContract to accept one), the suitability test (AnketSonuc for the
// results, GetSuitibilityQuestions / GetSuitibilityChoices, SetAnswer, SetSuitibilityAnswers), the
// appropriateness test (GetAppropQuestions / GetAppropChoices, SetAppropAnswers: Kriter 1 = one answer,
// Kriter 2 = evaluate) and the CDN's
// result descriptions (uygunluk.json, yerindelik.json), and each account's settings (GetCustomerSettings,
// SetCustomerSettings: automatic fund/repo, statement preference, bulk statement, statement type). Each
// answer is worked out from the state kept per customer here; tests put data in through the public
// methods. (The password services are in Gateway.)
// Also a plain stand-in for the smart-key device service (smartKeyURL): it keeps the key requests the
// SDK posts and answers them, unsigned; the SDK accepts only replies signed with the issuer's key.
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountService {

    private static final Map<StandInServer, AccountService> SERVICES = new java.util.WeakHashMap<>();

    /** The contract codes that the after-login gate asks for, with the Customer flag each follows. */
    public static final String DATA_SUBSCRIPTION = "0000-000035-CDA";
    public static final String LEGAL_DISCLAIMER = "TEB-00002O-CDA";
    public static final String FRAMEWORK = "0000-00001Q-CDA";

    /** Contract states as the gateway sends them in Durum. */
    public static final int SIGNED = 1, MISSING = 2, PENDING = 3, CANCELLED = 4;

    /** One holding of a reconciliation: its kind, the instrument and the amounts to confirm. */
    public static final class Holding {
        public final String type, symbol;
        public final double stock, tradable, blocked;

        public Holding(String type, String symbol, double stock, double tradable, double blocked) {
            this.type = type;
            this.symbol = symbol;
            this.stock = stock;
            this.tradable = tradable;
            this.blocked = blocked;
        }
    }

    /** A customer's reconciliation of one year: its id, holdings, and the answer given (null while due). */
    public static final class Reconciliation {
        public final int dateId;
        public final List<Holding> holdings = new CopyOnWriteArrayList<>();
        public volatile Boolean approved;
        /** The reason of a rejection, 1-3: the amount not agreed (Adet, Satılabilir Adet, Bloke Adet). */
        public volatile int reason;
        public volatile String comment;

        Reconciliation(int dateId) {
            this.dateId = dateId;
        }

        public Reconciliation holding(String type, String symbol, double stock, double tradable, double blocked) {
            holdings.add(new Holding(type, symbol, stock, tradable, blocked));
            return this;
        }
    }

    /** A contract of a customer: code, name, description, kind, text link, state and an accepted limit. */
    public static final class Contract {
        public final String code, name, description, type, link;
        public volatile int status;
        public volatile Long limit;

        public Contract(String code, String name, String description, String type, String link, int status) {
            this.code = code;
            this.name = name;
            this.description = description;
            this.type = type;
            this.link = link;
            this.status = status;
        }
    }

    /** A question of the suitability test, its choices with their scores, and whether it may stay empty. */
    public static final class Question {
        public final int id;
        public final String text;
        public final boolean required;
        public final List<Choice> choices = new CopyOnWriteArrayList<>();

        public Question(int id, String text, boolean required) {
            this.id = id;
            this.text = text;
            this.required = required;
        }

        public Question choice(int id, String text, int score) {
            choices.add(new Choice(id, text, score));
            return this;
        }
    }

    public static final class Choice {
        public final int id;
        public final String text;
        public final int score;

        Choice(int id, String text, int score) {
            this.id = id;
            this.text = text;
            this.score = score;
        }
    }

    /** A customer's test results: the chosen answers, the suitability risk profile (1-5, 0 = no test
     *  yet) and the appropriateness category (A-E, empty = none). */
    public static final class TestResult {
        public final Map<Integer, Integer> answers = new ConcurrentHashMap<>();
        public volatile int riskProfile;
        public volatile String appropriatenessCategory = "";
        /** The portfolio value the customer declared with the test (the question without choices). */
        public volatile String portfolioValue;
    }

    /** An account's settings: automatic fund/repo (OtoFon), statement preference (EkstreTercihi), bulk
     *  statement (TopluEkstre) and the statement type (Tip) last saved. */
    public static final class Settings {
        public volatile boolean automaticRepo;
        public volatile int statementPreference, bulkStatement;
        public volatile String statementType = "";
    }

    private final Map<String, Settings> settings = new ConcurrentHashMap<>();

    /** The settings of an account ("customerNo-extNo"), made with everything off on first use. */
    public Settings settings(String accountNo) {
        return settings.computeIfAbsent(accountNo, k -> new Settings());
    }

    /** The suitability test that GetSuitibilityQuestions serves, in order. */
    public final List<Question> suitabilityTest = new CopyOnWriteArrayList<>();
    /** The appropriateness test that GetAppropQuestions serves, in order; its answers are kept apart. */
    public final List<Question> appropriatenessTest = new CopyOnWriteArrayList<>();
    private final Map<String, Map<Integer, Integer>> appropriatenessAnswers = new ConcurrentHashMap<>();
    private final Map<String, TestResult> testResults = new ConcurrentHashMap<>();

    /** The risk profile descriptions (cdn uygunluk.json) and appropriateness categories (yerindelik.json). */
    private static final String[][] RISK_PROFILES = {
        {"1", "Çok Düşük Risk", "Anaparayı korumayı amaçlar."}, {"2", "Düşük Risk", "Sınırlı dalgalanmayı kabul eder."},
        {"3", "Orta Risk", "Dengeli getiri amaçlar."}, {"4", "Yüksek Risk", "Yüksek getiri için dalgalanmayı kabul eder."},
        {"5", "Çok Yüksek Risk", "Kaldıraçlı ürünlere yatırım yapabilir."}};
    private static final String[][] CATEGORIES = {
        {"A", "Basit Ürünler", "Mevduat ve devlet tahvili."}, {"B", "Fonlar", "Yatırım fonları."},
        {"C", "Hisse Senetleri", "Pay piyasası."}, {"D", "Türev Araçlar", "VİOP ve varantlar."},
        {"E", "Karmaşık Ürünler", "Yapılandırılmış ürünler."}};

    /** The smart-key service calls received: each the posted envelope (service, method, channel, params). */
    public final List<JSONObject> smartKeyCalls = new CopyOnWriteArrayList<>();

    private final Map<String, Reconciliation> reconciliations = new ConcurrentHashMap<>();
    private final Map<String, List<Contract>> contracts = new ConcurrentHashMap<>();
    private final StandInServer server;

    private AccountService(StandInServer server) {
        this.server = server;
    }

    public static synchronized AccountService install(StandInServer server) {
        AccountService service = new AccountService(server);
        SERVICES.put(server, service);
        // The credit contract's amounts: 50.000 to 500.000 in steps of 50.000.
        server.settings(json -> json.put("agreementCreditSteps",
            new JSONObject().put("min", 50_000).put("max", 500_000).put("step", 50_000)));
        Gateway gateway = server.gateway();
        gateway.method("MutabakatDurum", service::reconciliationState);
        gateway.method("MutabakatGiris", service::reconciliationAnswer);
        gateway.method("GetCustomerContracts", service::customerContracts);
        gateway.method("SetCustomerContract", service::setCustomerContract);
        gateway.method("AnketSonuc", service::testResults);
        gateway.method("GetSuitibilityQuestions", service::suitabilityQuestions);
        gateway.method("GetSuitibilityChoices", (customer, in, out) -> service.choices(service.suitabilityTest, customer, in, out));
        gateway.method("SetAnswer", service::setAnswer);
        gateway.method("SetSuitibilityAnswers", service::setSuitabilityAnswers);
        gateway.method("GetAppropQuestions", service::appropriatenessQuestions);
        gateway.method("GetAppropChoices", (customer, in, out) -> service.choices(service.appropriatenessTest, customer, in, out));
        gateway.method("SetAppropAnswers", service::appropriatenessAnswer);
        gateway.method("GetCustomerSettings", service::customerSettings);
        gateway.method("SetCustomerSettings", service::setCustomerSettings);
        service.appropriatenessTest.add(new Question(31, "Daha önce hangi ürünlerde işlem yaptınız?", true)
            .choice(311, "Mevduat", 1).choice(312, "Hisse senedi", 3).choice(313, "VİOP", 5));
        service.appropriatenessTest.add(new Question(32, "Eğitiminiz nedir?", true)
            .choice(321, "Lise", 1).choice(322, "Üniversite", 2).choice(323, "Finans alanında yüksek lisans", 4));
        server.route("/smartkey", (exchange, body) -> service.smartKey(body));
        server.route("/cdn/uygunluk.json", (exchange, body) -> descriptions(RISK_PROFILES));
        server.route("/cdn/yerindelik.json", (exchange, body) -> descriptions(CATEGORIES));
        service.suitabilityTest.add(new Question(1, "Yatırım amacınız nedir?", true)
            .choice(11, "Birikimimi korumak", 1).choice(12, "Düzenli gelir", 3).choice(13, "Yüksek getiri", 5));
        service.suitabilityTest.add(new Question(2, "Yatırım süreniz ne kadar?", true)
            .choice(21, "1 yıldan kısa", 1).choice(22, "1-5 yıl", 3).choice(23, "5 yıldan uzun", 5));
        service.suitabilityTest.add(new Question(3, "Yatırım portföyünüzün tutarı nedir?", true));
        return service;
    }

    /** The customer's test results (made empty on first use). */
    public TestResult testResult(String customerNo) {
        return testResults.computeIfAbsent(customerNo, k -> new TestResult());
    }

    private static String descriptions(String[][] rows) throws JSONException {
        JSONObject json = new JSONObject();
        for (String[] row : rows) json.put(row[0], new JSONObject().put("shortDesc", row[1]).put("longDesc", row[2]));
        return json.toString();
    }

    /** AnketSonuc: the customer's suitability state and results. */
    private void testResults(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (!allowed(customer, in, out)) return;
        TestResult result = testResult(customer.customerNo);
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject()
            .put("YerindelikKategori", result.appropriatenessCategory).put("RiskProfil", result.riskProfile)
            .put("RiskProfilBeyan", result.riskProfile).put("RiskProfilKod", result.riskProfile == 0 ? "" : String.valueOf(result.riskProfile))
            .put("UygunlukAnketDurum", result.riskProfile == 0 ? 0 : 1)
            .put("UygunlukAnketMesaj", result.riskProfile == 0 ? "Uygunluk testini doldurmanız gerekmektedir." : "")).toString());
    }

    private void suitabilityQuestions(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        JSONArray dataset = new JSONArray();
        int order = 1;
        for (Question question : suitabilityTest) {
            dataset.put(new JSONObject().put("SoruId", question.id).put("AnketId", 2).put("Tanim", question.text)
                .put("SoruNoYazi", String.valueOf(order++)).put("BosBirakma", String.valueOf(!question.required)).put("Tip", 1));
        }
        out.put("Result", true);
        out.put("dataset", dataset.toString());
    }

    /** The choices of one question (SoruId) of [test]: GetSuitibilityChoices and GetAppropChoices. */
    private void choices(List<Question> test, Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        Question question = find(test, in.get("SoruId"));
        if (customer == null || question == null) {
            Gateway.fail(out, customer == null ? "Oturumunuz sonlanmıştır." : "Soru bulunamadı.");
            return;
        }
        JSONArray dataset = new JSONArray();
        int order = 1;
        for (Choice choice : question.choices) {
            dataset.put(new JSONObject().put("CevapSecId", choice.id).put("SoruId", question.id).put("Tanim", choice.text)
                .put("SiraNo", String.valueOf(order++)).put("Puan", String.valueOf(choice.score)).put("tip", 1));
        }
        out.put("Result", true);
        out.put("dataset", dataset.toString());
    }

    /** SetAnswer: keeps the customer's choice for one question. */
    private void setAnswer(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null || !customer.customerNo.equals(String.valueOf(in.get("PMusteriNo")))) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        Question question = find(suitabilityTest, in.get("SoruId"));
        Choice chosen = null;
        for (Choice choice : question == null ? new ArrayList<Choice>() : question.choices) {
            if (String.valueOf(choice.id).equals(String.valueOf(in.get("CevSecId")))) chosen = choice;
        }
        if (chosen == null) {
            Gateway.fail(out, "Geçersiz cevap.");
            return;
        }
        testResult(customer.customerNo).answers.put(question.id, chosen.id);
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("ResultMessage", "Cevabınız kaydedildi.")).toString());
    }

    /** SetSuitibilityAnswers: completes the test; the risk profile follows the mean score of the answers. */
    private void setSuitabilityAnswers(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (!allowed(customer, in, out)) return;
        TestResult result = testResult(customer.customerNo);
        int total = 0, count = 0;
        for (Question question : suitabilityTest) {
            Integer answer = result.answers.get(question.id);
            if (question.choices.isEmpty()) { // answered by PortfoyDegerlemeMiktar
                if (question.required && !String.valueOf(in.get("PortfoyDegerlemeMiktar")).matches("\\d+([.,]\\d+)?")) {
                    Gateway.fail(out, "Lütfen portföy tutarınızı giriniz.");
                    return;
                }
                continue;
            }
            if (answer == null) {
                if (question.required) {
                    Gateway.fail(out, "Lütfen tüm soruları cevaplayınız.");
                    return;
                }
                continue;
            }
            for (Choice choice : question.choices) {
                if (choice.id == answer) total += choice.score;
            }
            count++;
        }
        result.portfolioValue = String.valueOf(in.get("PortfoyDegerlemeMiktar"));
        result.riskProfile = Math.max(1, Math.min(5, count == 0 ? 1 : Math.round((float) total / count)));
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("ResultMessage", "Testiniz tamamlanmıştır.")).toString());
    }

    /** The device service: keeps the envelope posted as the form field "service" and registers a key for
     *  createSmartKey (other methods are refused). */
    private String smartKey(String body) throws JSONException {
        JSONObject call = new JSONObject(body.startsWith("service=") ? body.substring("service=".length()) : body);
        smartKeyCalls.add(call);
        JSONObject reply = new JSONObject();
        if ("createSmartKey".equals(call.optString("method"))) {
            JSONObject token = new JSONObject().put("keyId", java.util.UUID.randomUUID().toString())
                .put("clientKeyId", java.util.UUID.randomUUID().toString()).put("counter", 0);
            reply.put("resultCode", "1").put("resultMessage", "")
                .put("result", new JSONObject().put("code", 500).put("result", token));
        } else {
            reply.put("resultCode", "0").put("resultMessage", "Anahtar bulunamadı.");
        }
        return reply.toString();
    }

    private static JSONArray questions(List<Question> test) throws JSONException {
        JSONArray dataset = new JSONArray();
        int order = 1;
        for (Question question : test) {
            dataset.put(new JSONObject().put("SoruId", question.id).put("AnketId", 1).put("Tanim", question.text)
                .put("SoruNoYazi", String.valueOf(order++)).put("BosBirakma", String.valueOf(!question.required)).put("Tip", 1));
        }
        return dataset;
    }

    private static Question find(List<Question> test, Object id) {
        for (Question question : test) {
            if (String.valueOf(question.id).equals(String.valueOf(id))) return question;
        }
        return null;
    }

    private void appropriatenessQuestions(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null || !customer.customerNo.equals(String.valueOf(in.get("Kullanici")))) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        out.put("Result", true);
        out.put("dataset", questions(appropriatenessTest).toString());
    }

    /** SetAppropAnswers: Kriter 1 keeps one answer; Kriter 2 evaluates them into the category A-E (by the
     *  mean score, 1 = A ... 5 = E) and starts the next test afresh. */
    private void appropriatenessAnswer(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) throws JSONException {
        if (customer == null || !customer.customerNo.equals(String.valueOf(in.get("Kullanici")))) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        Map<Integer, Integer> answers = appropriatenessAnswers.computeIfAbsent(customer.customerNo, k -> new ConcurrentHashMap<>());
        JSONObject row = new JSONObject().put("Result", "true");
        if ("1".equals(String.valueOf(in.get("Kriter")))) {
            Question question = find(appropriatenessTest, in.get("SoruId"));
            Choice chosen = null;
            for (Choice choice : question == null ? new ArrayList<Choice>() : question.choices) {
                if (String.valueOf(choice.id).equals(String.valueOf(in.get("CevSecId")))) chosen = choice;
            }
            if (chosen == null) {
                Gateway.fail(out, "Geçersiz cevap.");
                return;
            }
            answers.put(question.id, chosen.score);
            row.put("ResultMessage", "Cevabınız kaydedildi.");
        } else {
            int total = 0;
            for (Question question : appropriatenessTest) {
                if (question.required && !answers.containsKey(question.id)) {
                    row.put("Result", "false").put("ResultMessage", "Lütfen tüm soruları cevaplayınız.");
                }
                total += answers.getOrDefault(question.id, 0);
            }
            if ("true".equals(row.getString("Result"))) {
                int mean = Math.max(1, Math.min(5, Math.round((float) total / Math.max(1, answers.size()))));
                testResult(customer.customerNo).appropriatenessCategory = String.valueOf((char) ('A' + mean - 1));
                answers.clear();
                row.put("ResultMessage", "Testiniz değerlendirilmiştir.");
            }
        }
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(row).toString());
    }

    public static synchronized AccountService of(StandInServer server) {
        return SERVICES.get(server);
    }

    /** Makes a reconciliation due for the customer; the customer's login then reports it as not done. */
    public Reconciliation reconciliation(Gateway.Customer customer, int dateId) {
        Reconciliation reconciliation = new Reconciliation(dateId);
        reconciliations.put(customer.customerNo, reconciliation);
        customer.reconciled = false;
        return reconciliation;
    }

    public Reconciliation reconciliationOf(String customerNo) {
        return reconciliations.get(customerNo);
    }

    /** Adds a contract to the customer's list (every account of the customer shares it). */
    public Contract addContract(String customerNo, Contract contract) {
        contracts.computeIfAbsent(customerNo, k -> new CopyOnWriteArrayList<>()).add(contract);
        return contract;
    }

    public Contract contract(String customerNo, String code) {
        for (Contract contract : contractsOf(customerNo, null)) {
            if (contract.code.equals(code)) return contract;
        }
        return null;
    }

    /** The customer's contracts; the gate's three follow the customer's login flags until accepted here. */
    private List<Contract> contractsOf(String customerNo, Gateway.Customer customer) {
        List<Contract> list = contracts.computeIfAbsent(customerNo, k -> new CopyOnWriteArrayList<>());
        if (customer != null) {
            gateContract(list, DATA_SUBSCRIPTION, "Veri Abonelik Sözleşmesi", customer.missingRequired);
            gateContract(list, LEGAL_DISCLAIMER, "Yasal Çekince İbaresi", !customer.legalSigned);
            gateContract(list, FRAMEWORK, "Yatırım Hizmet Çerçeve Sözleşmesi", !customer.frameworkSigned);
        }
        return list;
    }

    private void gateContract(List<Contract> list, String code, String name, boolean missing) {
        for (Contract contract : list) {
            if (contract.code.equals(code)) return;
        }
        list.add(new Contract(code, name, name, "ACC_CONTRACT", server.url("cdn/contracts/" + code + ".html"),
            missing ? MISSING : SIGNED));
    }

    private static String customerNo(Gateway.Customer customer, Map<String, Object> in) {
        Object no = in.get("MusteriNo");
        return no == null || String.valueOf(no).isEmpty() ? customer.customerNo : String.valueOf(no);
    }

    /** Refuses a call without a login, or for a customer number that is not the logged-in customer's. */
    private static boolean allowed(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (customer == null) {
            Gateway.fail(out, "Oturumunuz sonlanmıştır.");
            return false;
        }
        if (!customer.customerNo.equals(customerNo(customer, in))) {
            Gateway.fail(out, "Müşteri numarası hatalı.");
            return false;
        }
        return true;
    }

    private void reconciliationState(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out)
            throws JSONException {
        if (!allowed(customer, in, out)) return;
        Reconciliation reconciliation = reconciliations.get(customer.customerNo);
        JSONArray dataset = new JSONArray();
        if ("1".equals(String.valueOf(in.get("Kriter1")))) {
            // 0: done (or none due), 1: due, 2: answered "not agreed"
            int state = reconciliation == null || Boolean.TRUE.equals(reconciliation.approved) ? 0
                : reconciliation.approved == null ? 1 : 2;
            dataset.put(new JSONObject().put("MutabakatYapilacak", state));
        } else if (reconciliation != null && reconciliation.approved == null) {
            for (Holding holding : reconciliation.holdings) {
                dataset.put(new JSONObject().put("MutabakatTarihceId", reconciliation.dateId)
                    .put("MusteriNo", customer.customerNo).put("Tur", holding.type).put("Menkul", holding.symbol)
                    .put("Stok", holding.stock).put("IslemStogu", holding.tradable).put("Blokaj", holding.blocked));
            }
        }
        out.put("Result", true);
        out.put("dataset", dataset.toString());
    }

    private void reconciliationAnswer(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out)
            throws JSONException {
        if (!allowed(customer, in, out)) return;
        Reconciliation reconciliation = reconciliations.get(customer.customerNo);
        if (reconciliation == null || reconciliation.approved != null
                || !String.valueOf(reconciliation.dateId).equals(String.valueOf(in.get("MutabakatTarihceId")))) {
            Gateway.fail(out, "Bekleyen mutabakat bulunamadı.");
            return;
        }
        boolean approve = "1".equals(String.valueOf(in.get("Kriter1")));
        reconciliation.comment = String.valueOf(in.get("Aciklama"));
        if (approve) {
            reconciliation.approved = true;
            customer.reconciled = true;
        } else {
            int reason = Integer.parseInt(String.valueOf(in.get("MutabakatsizlikNedeni")));
            if (reason < 1 || reason > 3) {
                Gateway.fail(out, "Lütfen mutabık olmama nedeninizi seçiniz.");
                return;
            }
            reconciliation.reason = reason;
            reconciliation.approved = false;
        }
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("Aciklama", approve
            ? "Mutabakat onayınız alınmıştır." : "Mutabık olmadığınız bildirilmiştir.")).toString());
    }

    /** Refuses a call for an account ("customerNo-extNo", HesapNo) that is not one of the customer's. */
    private static boolean ownAccount(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (!allowed(customer, in, out)) return false;
        List<String> extNos = new ArrayList<>(customer.moreExtNos);
        extNos.add(customer.extNo);
        for (String extNo : extNos) {
            if ((customer.customerNo + "-" + extNo).equals(String.valueOf(in.get("HesapNo")))) return true;
        }
        Gateway.fail(out, "Hesap bulunamadı.");
        return false;
    }

    private void customerSettings(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out)
            throws JSONException {
        if (!ownAccount(customer, in, out)) return;
        Settings kept = settings(String.valueOf(in.get("HesapNo")));
        out.put("Result", true);
        out.put("dataset", new JSONArray().put(new JSONObject().put("MusteriNo", customer.customerNo)
            .put("HesapNo", String.valueOf(in.get("HesapNo"))).put("OtomatikRepoYapilsin", kept.automaticRepo ? "TRUE" : "FALSE")
            .put("EkstreGonderimTercihi", kept.statementPreference)).toString());
    }

    private void setCustomerSettings(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (!ownAccount(customer, in, out)) return;
        Settings kept = settings(String.valueOf(in.get("HesapNo")));
        kept.automaticRepo = "1".equals(String.valueOf(in.get("OtoFon")));
        kept.statementPreference = Integer.parseInt(String.valueOf(in.get("EkstreTercihi")));
        kept.bulkStatement = Integer.parseInt(String.valueOf(in.get("TopluEkstre")));
        kept.statementType = String.valueOf(in.get("Tip"));
        out.put("Result", true);
        out.put("Message", "Ayarlarınız kaydedilmiştir.");
    }

    private void customerContracts(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out)
            throws JSONException {
        if (!allowed(customer, in, out)) return;
        boolean missingOnly = "4".equals(String.valueOf(in.get("Tip")));
        JSONArray dataset = new JSONArray();
        for (Contract contract : contractsOf(customer.customerNo, customer)) {
            boolean missing = contract.status == MISSING || contract.status == CANCELLED;
            if (missingOnly != missing) continue;
            dataset.put(new JSONObject().put("MusteriNo", customer.customerNo)
                .put("HesapNo", String.valueOf(in.get("HesapNo"))).put("EnumKod", contract.code)
                .put("Adi", contract.name).put("Aciklama", contract.description).put("Tip", contract.type)
                .put("link", contract.link).put("Durum", contract.status));
        }
        out.put("Result", true);
        out.put("dataset", dataset.toString());
    }

    private void setCustomerContract(Gateway.Customer customer, Map<String, Object> in, Map<String, Object> out) {
        if (!allowed(customer, in, out)) return;
        Contract found = null;
        for (Contract contract : contractsOf(customer.customerNo, customer)) {
            if (contract.code.equals(String.valueOf(in.get("EnumKod")))) found = contract;
        }
        if (found == null) {
            Gateway.fail(out, "Sözleşme bulunamadı.");
            return;
        }
        Object limit = in.get("Limit");
        if (limit != null) {
            long amount = Long.parseLong(String.valueOf(limit));
            if (amount <= 0) {
                Gateway.fail(out, "Geçersiz tutar.");
                return;
            }
            found.limit = amount;
        }
        // A contract with a limit is an application that the bank still reviews.
        found.status = limit != null ? PENDING : Integer.parseInt(String.valueOf(in.get("Durum")));
        if (found.status == SIGNED) {
            if (found.code.equals(LEGAL_DISCLAIMER)) customer.legalSigned = true;
            if (found.code.equals(FRAMEWORK)) customer.frameworkSigned = true;
            if (found.code.equals(DATA_SUBSCRIPTION)) customer.missingRequired = false;
        }
        out.put("Result", "1");
        out.put("Message", found.status == PENDING ? "Başvurunuz alınmıştır." : "Sözleşme onaylanmıştır.");
    }
}
