// Stand-in for the brokerage's service gateway (the settings' tebURL): JSON posts whose "Method" header and
// ServiceName name the service, with Key/Value inputs, answered as a Key/Value array. It keeps customers,
// login sessions, the one-time codes it "sends" by SMS and the tokens it hands out; every answer is worked
// out from that state. Used by StandInServer only.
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
        public final String password;
        public final String customerNo;
        public final String extNo;
        public final String shortName;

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
        String smsCode;
        boolean codeEntered;
        String operationToken;
        String refreshToken;

        Session(Customer customer) {
            this.customer = customer;
        }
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
        String code = null;
        for (Session session : sessions.values()) {
            if (session.customer.userName.equals(userName) && session.smsCode != null) code = session.smsCode;
        }
        return code;
    }

    /** Answers one post; a wrong gateway credential is refused as the HTTP status 401. */
    String handle(String method, String authHeader, String tokenHeader, String body) throws JSONException {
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
            default: fail(out, "Tanımsız servis: " + method);
        }
        JSONArray reply = new JSONArray();
        for (Map.Entry<String, Object> entry : out.entrySet()) {
            reply.put(new JSONObject().put("Key", entry.getKey()).put("Value", entry.getValue() == null ? JSONObject.NULL : entry.getValue()));
        }
        return reply.toString();
    }

    private void login(Map<String, Object> in, Map<String, Object> out) {
        Customer customer = customers.get(String.valueOf(in.get("KullaniciAdiVatandaslikNo")));
        if (customer == null || !customer.password.equals(String.valueOf(in.get("Sifre")))) {
            fail(out, "Kullanıcı adı veya şifre hatalı.");
            return;
        }
        Session session = new Session(customer);
        session.smsCode = String.format("%06d", RANDOM.nextInt(1_000_000));
        sessions.put(session.loginToken, session);
        out.put("Result", true);
        out.put("CevapKodu", 0);
        out.put("SifreDenemeSayisi", 0);
        out.put("OTPResult", true);
        out.put("userId", customer.customerNo);
        out.put("KullaniciAdi", customer.customerNo);
        out.put("Token", session.loginToken);
        out.put("trxId", UUID.randomUUID().toString());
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
            .put("CerceveSozlesme", 1).put("VIOPDurum", 1).put("YasalCekince", 1).put("MutabakatDurum", 1)
            .put("BankaBagliHesap", 0).put("EksikZorunluSozlesme", 0));
        out.put("Hesaplar", accounts.toString());
    }

    private void logout(String token, Map<String, Object> out) {
        Session session = byOperationToken(token);
        if (session != null) sessions.remove(session.loginToken);
        out.put("Result", session != null);
        out.put("Message", session != null ? "Çıkış yapıldı." : "Oturum bulunamadı.");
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

    private static void fail(Map<String, Object> out, String message) {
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
