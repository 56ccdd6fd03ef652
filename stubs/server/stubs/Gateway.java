// Stand-in for the brokerage's service gateway (the settings' tebURL): JSON posts whose "Method" header and
// ServiceName name the service, with Key/Value inputs, answered as a Key/Value array. It keeps customers,
// login sessions, the one-time codes it "sends" by SMS and the tokens it hands out; every answer is worked
// out from that state. It also keeps the trade log that the login posts to the mobile server (tradeLog: the
// trader, the customer's data packages that Login gave as paketBilgisi, and the customer). Used by
// StandInServer only.
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Gateway {

    /** A customer that can log in: user name (or citizen id), password and the account it holds. */
    public static final class Customer {
        public final String userName;
        public String password;
        public final String customerNo;
        public final String extNo;
        public final String shortName;
        /** The account's agreement state as LoginBilgiler reports it; all settled by default. */
        public boolean frameworkSigned = true, legalSigned = true, reconciled = true, missingRequired = false;
        /** The customer's further accounts (their ext nos, without VIOP), listed after the first. */
        public final java.util.List<String> moreExtNos = new java.util.ArrayList<>();
        /** Optional: the citizen id (TCKN) the customer may also log in with, and the mobile phone. */
        public String citizenId, phone;
        /** A password that must be changed after the next login's SMS code (set by ForgetPassword). */
        public boolean mustChangePassword;
        /** The data packages the customer holds, as Login reports them (paketBilgisi); null for none. */
        public String packages;

        public Customer(String userName, String password, String customerNo, String extNo, String shortName) {
            this.userName = userName;
            this.password = password;
            this.customerNo = customerNo;
            this.extNo = extNo;
            this.shortName = shortName;
        }
    }

    /** One login: the token Login gave, whether its SMS code was entered, and the tokens since. */
    private static final class Session {
        final Customer customer;
        final String loginToken = newToken();
        final long started = System.nanoTime();
        String smsCode;
        boolean codeEntered;
        String operationToken;
        String refreshToken;

        Session(Customer customer) {
            this.customer = customer;
        }
    }

    /** A gateway service added by another part of the stand-in: the logged-in customer (null without a
     *  valid operation token), the Key/Value inputs, and the outputs to fill (or fail). */
    public interface Method {
        void handle(Customer customer, Map<String, Object> in, Map<String, Object> out) throws Exception;
    }

    private final Map<String, Method> methods = new ConcurrentHashMap<>();

    public void method(String name, Method method) {
        methods.put(name, method);
    }

    /** A gateway service that the app posts as a form (its form and signed requests) or as a plain JSON
     *  body: the logged-in customer (null without a valid token), the decoded form fields or the body's
     *  top-level fields; returns the reply text (a signed request's JSON with "Success", a form request's
     *  "OK" lines, a JSON body request's JSON). Only the gateway's Authentication header is checked. */
    public interface RawMethod {
        String handle(Customer customer, Map<String, Object> in) throws Exception;
    }

    private final Map<String, RawMethod> rawMethods = new ConcurrentHashMap<>();

    public void rawMethod(String name, RawMethod method) {
        rawMethods.put(name, method);
    }

    /** Answers a form or plain JSON post to a service added with {@link #rawMethod}. */
    private String handleRaw(RawMethod raw, String authHeader, String tokenHeader, String body) throws Exception {
        if (!encode(auth).equals(authHeader)) throw new SecurityException("gateway credentials");
        Map<String, Object> in = new LinkedHashMap<>();
        if (body.trim().startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                in.put(key, json.get(key));
            }
        } else {
            in.putAll(StandInServer.params(body));
        }
        Session session = byOperationToken(tokenHeader);
        return raw.handle(session == null ? null : session.customer, in);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String auth;
    private final String user;
    private final String password;
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    Gateway(String auth, String user, String password) {
        this.auth = auth;
        this.user = user;
        this.password = password;
    }

    public void addCustomer(Customer customer) {
        customers.put(customer.userName, customer);
    }

    /** The last one-time code sent by SMS to this user name, or null. */
    public String lastSmsCode(String userName) {
        Session last = null;
        for (Session session : sessions.values()) {
            if (session.customer.userName.equals(userName) && session.smsCode != null
                    && (last == null || session.started > last.started)) last = session;
        }
        return last == null ? null : last.smsCode;
    }

    /** Whether this user name has a login that holds an operation token (ended by Logout). */
    public boolean loggedIn(String userName) {
        for (Session session : sessions.values()) {
            if (session.customer.userName.equals(userName) && session.operationToken != null) return true;
        }
        return false;
    }

    /** Ends every login of this user name on the gateway's side, as its session expiry does. */
    public void endSessions(String userName) {
        sessions.values().removeIf(session -> session.customer.userName.equals(userName));
    }

    /** Answers one post; a wrong gateway credential is refused as the HTTP status 401. */
    String handle(String method, String authHeader, String tokenHeader, String body) throws Exception {
        RawMethod raw = method == null ? null : rawMethods.get(method);
        if (raw != null) return handleRaw(raw, authHeader, tokenHeader, body);
        JSONObject request = new JSONObject(body);
        if (!encode(auth).equals(authHeader)
                || !encode(user).equals(request.optString("UserName"))
                || !encode(password).equals(request.optString("Password"))) {
            throw new SecurityException("gateway credentials");
        }
        Map<String, Object> in = new LinkedHashMap<>();
        JSONArray inputs = request.optJSONArray("Inputs");
        for (int i = 0; inputs != null && i < inputs.length(); i++) {
            JSONObject item = inputs.getJSONObject(i);
            in.put(item.optString("Key"), item.opt("Value"));
        }
        String token = request.optString("Token", tokenHeader == null ? "" : tokenHeader);
        Map<String, Object> out = new LinkedHashMap<>();
        switch (method) {
            case "Login": login(in, out); break;
            case "OTP": otp(in, token, out); break;
            case "GetToken": getToken(in, token, tokenHeader, out); break;
            case "LoginBilgiler": loginInfo(token, out); break;
            case "Logout": logout(token, out); break;
            case "ForcePassword": forcePassword(in, token, out); break;
            case "ForgetPassword": forgetPassword(in, out); break;
            default:
                Method added = methods.get(method);
                if (added == null) {
                    fail(out, "Tanımsız servis: " + method);
                } else {
                    Session session = byOperationToken(token);
                    added.handle(session == null ? null : session.customer, in, out);
                }
        }
        JSONArray reply = new JSONArray();
        for (Map.Entry<String, Object> entry : out.entrySet()) {
            reply.put(new JSONObject().put("Key", entry.getKey()).put("Value", entry.getValue() == null ? JSONObject.NULL : entry.getValue()));
        }
        return reply.toString();
    }

    private void login(Map<String, Object> in, Map<String, Object> out) {
        Customer customer = customers.get(String.valueOf(in.get("KullaniciAdiVatandaslikNo")));
        if (customer == null) {
            // A citizen id stands for its customer, unless several user names share it: then the
            // app asks for the user name (SifreDenemeSayisi 7).
            java.util.List<Customer> holders = new java.util.ArrayList<>();
            for (Customer each : customers.values()) {
                if (String.valueOf(in.get("KullaniciAdiVatandaslikNo")).equals(each.citizenId)
                        && each.password.equals(String.valueOf(in.get("Sifre")))) holders.add(each);
            }
            if (holders.size() > 1) {
                out.put("Result", true);
                out.put("CevapKodu", 0);
                out.put("SifreDenemeSayisi", 7);
                out.put("OTPResult", false);
                out.put("CevapMesaj", "Lütfen kullanıcı adınızı giriniz.");
                return;
            }
            if (holders.size() == 1) customer = holders.get(0);
        }
        if (customer == null || !customer.password.equals(String.valueOf(in.get("Sifre")))) {
            fail(out, "Kullanıcı adı veya şifre hatalı.");
            return;
        }
        Session session = new Session(customer);
        session.smsCode = String.format("%06d", RANDOM.nextInt(1_000_000));
        sessions.put(session.loginToken, session);
        out.put("Result", true);
        out.put("CevapKodu", 0);
        // 3: the password must be changed once the SMS code is entered
        out.put("SifreDenemeSayisi", customer.mustChangePassword ? 3 : 0);
        out.put("OTPResult", true);
        out.put("userId", customer.customerNo);
        out.put("KullaniciAdi", customer.customerNo);
        out.put("Token", session.loginToken);
        out.put("trxId", UUID.randomUUID().toString());
        if (customer.packages != null) out.put("paketBilgisi", customer.packages);
        if ("1".equals(String.valueOf(in.get("BankaLogin")))) {
            // A bank login names the customer and the way the code reaches them: by SMS.
            out.put("webklncno", customer.customerNo);
            out.put("tksAraci", "SM");
        }
    }

    private void otp(Map<String, Object> in, String token, Map<String, Object> out) {
        Session session = sessions.get(token);
        if (session == null || session.smsCode == null || !session.smsCode.equals(String.valueOf(in.get("Password")))) {
            fail(out, "Şifreyi hatalı girdiniz. Lütfen kontrol edip tekrar deneyiniz.");
            return;
        }
        session.codeEntered = true;
        out.put("Result", true);
        out.put("Token", session.loginToken);
        out.put("installationId", UUID.randomUUID().toString());
    }

    /** Sets the new password of a login that must change it, once its SMS code was entered. */
    private void forcePassword(Map<String, Object> in, String token, Map<String, Object> out) {
        Session session = sessions.get(token);
        String newPassword = String.valueOf(in.get("YeniSifre"));
        if (session == null || !session.codeEntered || !session.customer.mustChangePassword
                || !session.customer.customerNo.equals(String.valueOf(in.get("KullaniciAdiVatandaslikNo")))) {
            fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        out.put("Result", true);
        out.put("TransactionID", String.valueOf(in.get("TransactionID")));
        out.put("SifreDenemeSayisi", 0);
        out.put("OTPGerekli", 0);
        if (newPassword.length() < 6 || newPassword.equals(session.customer.password)) {
            out.put("CevapKodu", 1);
            out.put("CevapMesaj", "Yeni şifreniz en az 6 karakter olmalı ve eski şifrenizden farklı olmalıdır.");
            return;
        }
        Customer customer = session.customer;
        customer.password = newPassword;
        customer.mustChangePassword = false;
        out.put("CevapKodu", 0);
        out.put("BankaMusterisi", 0);
        out.put("CepTelefonu", customer.phone == null ? "" : customer.phone);
        out.put("CepTelefonuKodu", "90");
        out.put("DilKodu", "tr");
        out.put("OTPUzunluk", 6);
        out.put("KullaniciAdi", customer.customerNo);
        out.put("TYSifreDegistirmeTarihi", java.time.LocalDate.now().toString());
        out.put("MusteriListesi", customer.customerNo);
        out.put("Token", session.loginToken);
    }

    /** Sends a new password by SMS to the customer that customer no, citizen id and phone name; it must be
     *  changed at the next login. Several user names for them need the user name too (CevapKodu 2). */
    private void forgetPassword(Map<String, Object> in, Map<String, Object> out) {
        java.util.List<Customer> matches = new java.util.ArrayList<>();
        String userName = String.valueOf(in.get("KullaniciAdi"));
        for (Customer each : customers.values()) {
            if (each.customerNo.equals(String.valueOf(in.get("MusteriNo")))
                    && String.valueOf(in.get("VatandaslikNo")).equals(each.citizenId)
                    && each.phone != null && String.valueOf(in.get("CepTelefonu")).equals(each.phone.replaceAll("\\D", "").replaceFirst("^0", ""))
                    && (userName.isEmpty() || userName.equals(each.userName))) matches.add(each);
        }
        out.put("Result", true);
        if (matches.isEmpty()) {
            out.put("CevapKodu", 1);
            out.put("CevapMesaj", userName.isEmpty() ? "Girdiğiniz bilgiler doğrulanamadı." : "Kullanıcı adı hatalı.");
        } else if (matches.size() > 1) {
            out.put("CevapKodu", 2);
            out.put("CevapMesaj", "Lütfen kullanıcı adınızı giriniz.");
        } else {
            Customer customer = matches.get(0);
            customer.password = String.format("%06d", RANDOM.nextInt(1_000_000));
            customer.mustChangePassword = true;
            out.put("CevapKodu", 0);
            out.put("CevapMesaj", "Yeni şifreniz cep telefonunuza SMS ile gönderilmiştir.");
        }
    }

    /** Issues tokens for a login whose code was entered, or renews them for the holder of a refresh token. */
    private void getToken(Map<String, Object> in, String token, String tokenHeader, Map<String, Object> out) {
        Session session = sessions.get(token);
        if (session == null || !session.codeEntered) session = byRefreshToken(tokenHeader);
        if (session == null || !session.customer.customerNo.equals(String.valueOf(in.get("KullaniciAdi")))) {
            fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        session.operationToken = newToken();
        session.refreshToken = newToken();
        out.put("Result", true);
        out.put("OperationToken", session.operationToken);
        out.put("LoginToken", session.refreshToken);
    }

    private void loginInfo(String token, Map<String, Object> out) throws JSONException {
        Session session = byOperationToken(token);
        if (session == null) {
            fail(out, "Oturumunuz sonlanmıştır.");
            return;
        }
        Customer customer = session.customer;
        JSONArray accounts = new JSONArray().put(new JSONObject()
            .put("MusteriNo", customer.customerNo).put("EkNo", customer.extNo)
            .put("eMail", "").put("Adres", "").put("CepTelefonu", "").put("KisaAdi", customer.shortName)
            .put("CerceveSozlesme", customer.frameworkSigned ? 1 : 0).put("VIOPDurum", 1)
            .put("YasalCekince", customer.legalSigned ? 1 : 0).put("MutabakatDurum", customer.reconciled ? 1 : 0)
            .put("BankaBagliHesap", 0).put("EksikZorunluSozlesme", customer.missingRequired ? 1 : 0));
        for (String extNo : customer.moreExtNos) {
            accounts.put(new JSONObject(accounts.getJSONObject(0).toString()).put("EkNo", extNo).put("VIOPDurum", 0));
        }
        out.put("Hesaplar", accounts.toString());
    }

    /** Ends the login that the operation token, or its refresh token, belongs to. */
    private void logout(String token, Map<String, Object> out) {
        Session session = byOperationToken(token);
        if (session == null) session = byRefreshToken(token);
        if (session != null) sessions.remove(session.loginToken);
        out.put("Result", session != null);
        out.put("Message", session != null ? "Çıkış yapıldı." : "Oturum bulunamadı.");
    }

    private final java.util.List<String> tradeLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The trade log's entries, each "trader customerNo packages", in the order they came. */
    public java.util.List<String> tradeLog() {
        return new java.util.ArrayList<>(tradeLog);
    }

    /** POST {mobileServerURL}tradeLog (form tradername, paketlist, reftext): logs the packages of a customer
     *  that holds them, and answers with the count of that customer's entries. */
    String logTrade(String body) throws Exception {
        Map<String, String> in = StandInServer.params(body);
        Customer customer = null;
        for (Customer each : customers.values()) {
            if (each.customerNo.equals(in.get("reftext")) && each.packages != null && each.packages.equals(in.get("paketlist"))) customer = each;
        }
        if (customer == null) throw new java.io.FileNotFoundException("no customer with these packages");
        tradeLog.add(in.get("tradername") + " " + customer.customerNo + " " + customer.packages);
        int count = 0;
        for (String entry : tradeLog) {
            if (entry.contains(" " + customer.customerNo + " ")) count++;
        }
        return new JSONObject().put("Result", true).put("Count", count).toString();
    }

    /** The session that an operation token belongs to, or null. */
    private Session byOperationToken(String token) {
        for (Session session : sessions.values()) {
            if (token != null && token.equals(session.operationToken)) return session;
        }
        return null;
    }

    private Session byRefreshToken(String token) {
        for (Session session : sessions.values()) {
            if (token != null && token.equals(session.refreshToken)) return session;
        }
        return null;
    }

    public static void fail(Map<String, Object> out, String message) {
        out.clear();
        out.put("Result", false);
        out.put("CevapMesaj", message);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String encode(String value) {
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
