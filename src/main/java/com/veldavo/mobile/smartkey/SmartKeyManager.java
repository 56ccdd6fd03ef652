/*
 * Holds the central state and helpers for the smart key client. Each public operation starts a
 * Task on a new thread, and the Task sends a request through SmartKeyService. Its Callback then
 * calls back here to verify and parse the reply, update stored keys and emit an event. Persistent
 * values live in PreferenceStore under keys built by buildKey, so managers with different tags
 * keep separate entries. Tokens are stored encrypted: "a" holds the active token and "h" a pending
 * one written after PIN validation and promoted by restoreKey.
 */
package com.veldavo.mobile.smartkey;

import android.content.Context;

import com.google.gson.Gson;
import com.veldavo.mobile.smartkey.util.CryptoUtil;
import com.veldavo.mobile.smartkey.util.PreferenceStore;
import com.veldavo.mobile.smartkey.util.SignatureVerifier;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent;
import com.veldavo.mobile.smartkey.event.RejectTransactionEvent;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.veldavo.mobile.smartkey.event.WaitingTransactionEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;
import com.veldavo.mobile.smartkey.network.BaseService;
import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.jce.provider.BouncyCastleProvider;

class SmartKeyManager {

    static {
        // Putting this provider at position 1 makes it the first one consulted for JCA lookups in
        // the process; this runs once, when the class is initialized.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Field initializers run before the constructor body, so both public constructors replace the
     * "120" default timeout with "90". This one sets up the network client with initClient; the
     * other uses initSslClient with its client config.
     */
    public SmartKeyManager(String appId, String tag, String environment, Context context) {
        this.appId = appId;
        this.tag = tag;
        this.url = environment;
        this.requestTimeout = "90";
        // Only a weak reference is kept, so getContext returns null once the context has been
        // collected, and preference calls then receive that null.
        this.contextRef = new WeakReference<>(context);
        BaseService.initClient(context);
    }

    public SmartKeyManager(String appId, String tag, String environment, int clientConfig, Context context) {
        this.appId = appId;
        this.tag = tag;
        this.url = environment;
        this.requestTimeout = "90";
        this.contextRef = new WeakReference<>(context);
        BaseService.initSslClient(context, clientConfig);
    }

    private SmartKeyManager() {
    }

    final Context getContext() {
        return contextRef.get();
    }

    final String getString(String key) {
        return PreferenceStore.get(key, getContext());
    }

    public void deActivateSmartKey() {
        if (isActivated()) {
            // The id is read before clearKeys nulls it, so the cancel request still names the key
            // being removed.
            String clientKeyId = getClientKeyId();
            clearKeys();
            new SmartKeyService(url).cancelSmartKey(clientKeyId, appId, new Callback() {
                // The outcome is ignored; the local keys are already cleared.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the unread body releases the OkHttp connection.
                    response.body().close();
                }
            });
        }
    }

    public String getClientKeyId() {
        return getString(buildKey("b"));
    }

    public String getKeyId() {
        return getString(buildKey("k"));
    }

    public LockType getLockType() {
        String lockType = getString(buildKey("e"));
        if (lockType != null && !lockType.isEmpty()) {
            // valueOf throws IllegalArgumentException if the stored text is not a LockType
            // constant name; a missing or empty value returns null instead.
            return LockType.valueOf(lockType);
        }
        return null;
    }

    public boolean hasRememberedPin() {
        String storedValue = getStoredValue("j");
        return storedValue != null && storedValue.length() > 0;
    }

    public boolean isActivated() {
        String clientKeyId = getClientKeyId();
        return clientKeyId != null && clientKeyId.length() > 0;
    }

    /**
     * Builds "sk_" + tokenKey + stored client key id + userId and passes it to pbkdf2Key with
     * userId and 16, so the key changes whenever the stored client key id changes; remembered PINs
     * are encrypted and decrypted with it.
     */
    final byte[] deriveKey(String userId, String tokenKey) throws UnsupportedEncodingException {
        String rawKey = "sk_" + tokenKey + getClientKeyId() + userId;
        return CryptoUtil.pbkdf2Key(rawKey, userId, 16);
    }

    void putPreference(String key, String value) {
        PreferenceStore.put(key, value, getContext());
    }


    /**
     * The key ids are read on the calling thread before the task thread starts.
     */
    public void waitForAuthentication(String pushId, EventCallback callback) {
        String clientKeyId = getClientKeyId();
        String keyId = getKeyId();
        new Thread(new AuthenticationTask(this, keyId, clientKeyId, pushId, callback)).start();
    }

    /**
     * Encrypts the token the same way saveToken does but writes only the pending slot "h", leaving
     * "a" and the key ids alone. The key is derived before encryptionKey is cleared, and Gson
     * leaves the null field out of the JSON by default.
     */
    final void storeToken(SmartKeyToken token, String userId, String tokenKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = CryptoUtil.deriveTokenKey(tokenKey, userId);
        String iv = getString(buildKey("i"));

        token.encryptionKey = null;
        String tokenStr = gson.toJson(token);
        String encToken = CryptoUtil.encrypt(tokenStr, key, iv);
        putPreference(buildKey("h"), encToken);
    }

    final String getStoredValue(String key) {
        return getString(buildKey(key));
    }

    private void putStoredValue(String key, String value) {
        PreferenceStore.put(buildKey(key), value, getContext());
    }

    public void rejectTransaction(String eventHash, final EventCallback<RejectTransactionEvent> callback) {
        new Thread(new RejectTransactionTask(this, eventHash, callback)).start();
    }

    /**
     * Only these four entries are nulled; the secrets under "c", "d" and "i", the lock type and
     * the pending token in "h" are kept.
     */
    final void clearKeys() {
        putPreference(buildKey("j"), null); //Remembered PIN.
        putPreference(buildKey("a"), null); //Encrypted token.
        putPreference(buildKey("b"), null); //Client Key ID.
        putPreference(buildKey("k"), null); //Key ID.
    }

    /**
     * Decrypts the active token in "a" with the iv under "i" and a key derived from userId and
     * tokenKey; callers must pass the same pair that was used by saveToken or storeToken.
     */
    SmartKeyToken decryptToken(String userId, String tokenKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = CryptoUtil.deriveTokenKey(tokenKey, userId);
        String iv = getString(buildKey("i"));
        String encryptedToken = getString(buildKey("a"));
        String token = CryptoUtil.decrypt(encryptedToken, key, iv);
        return gson.fromJson(token, SmartKeyToken.class);
    }

    /**
     * Promotes the pending token by copying "h" into "a", so the counter advanced during the last
     * PIN validation becomes active.
     */
    final void restoreKey() {
        String encToken = getString(buildKey("h"));
        putPreference(buildKey("a"), encToken);
    }

    boolean checkResultCode(ServiceResult serviceResult, EventCallback callback) {
        // The outer code must be the string "1"; anything else, null included, reports 900 with
        // the server's message.
        if (!"1".equals(serviceResult.resultCode)) {
            notifyFailureWithMessage(900, serviceResult.resultMessage, callback);
            return false;
        }
        return true;
    }

    ServiceResult parseResponse(Response response, EventCallback callback) throws IOException {
        // The body can be consumed only once, so it is read into bytes that both the signature
        // check and the parser use.
        byte[] rawBody = response.body().bytes();

        if (!verifySignature(rawBody, response, callback)) {
            return null;
        }
        ServiceResult serviceResult = BaseService.parseResponse(rawBody);

        // Each null return has already reported a failure (903 or 902), so callers only need to
        // return.
        if (serviceResult == null) {
            notifyFailure(902, callback);
            return null;
        }

        return serviceResult;
    }

    private boolean verifySignature(byte[] content, Response response, EventCallback callback) {
        String signature = response.header("X-TEB-Signed-Hash");
        boolean verified = SignatureVerifier.verifySignature(content, signature);

        if (!verified) {
            notifyFailure(903, callback);
            return false;
        }
        return true;
    }

    void storeLockType(LockType lockType) {
        putPreference(buildKey("e"), lockType.toString());
    }

    void notifyFailure(int errorCode, EventCallback callback) {
        // The client key id is read when the failure happens, so it reflects any clearKeys that
        // ran before.
        SmartKeyFailureEvent event = new SmartKeyFailureEvent(getClientKeyId(), errorCode, null);
        callback.onEvent(event);
    }

    void notifyFailureWithMessage(int errorCode, String errorMessage, EventCallback callback) {
        SmartKeyFailureEvent event = new SmartKeyFailureEvent(getClientKeyId(), errorCode, errorMessage);
        callback.onEvent(event);
    }

    /**
     * Encrypts the PIN value with a key from deriveKey and no iv, and stores it under "j". If
     * encryption fails it reports 904, returns false and leaves "j" unchanged.
     */
    boolean rememberPin(String userId, String tokenKey, String pinHash, EventCallback callback) {
        String encryptedPin;
        try {
            encryptedPin = CryptoUtil.encrypt(pinHash, deriveKey(userId, tokenKey), null);
        } catch (Exception e) {
            notifyFailure(904, callback);
            return false;
        }
        putStoredValue("j", encryptedPin);
        return true;
    }

    public void createSmartKey(String pin, String tokenKey, LockType lockType, boolean rememberPin, EventCallback<CreateSmartkeyEvent> callback) {
        new Thread(new CreateSmartKeyTask(this, pin, callback, tokenKey, lockType, rememberPin)).start();
    }

    public void validatePin(String pinHash, String eventCode, boolean rememberedValue, EventCallback<ValidatePinEvent> callback) {
        new Thread(new ValidatePinTask(this, rememberedValue, pinHash, callback, eventCode)).start();
    }

    public void verifyTransaction(String transHash, EventCallback<VerifyTransactionEvent> callback) {
        new Thread(new VerifyTransactionTask(this, transHash, callback)).start();
    }

    public void waitForTransaction(EventCallback<WaitingTransactionEvent> callback) {
        new Thread(new WaitingTransactionTask(this, callback)).start();
    }

    /**
     * With a null tag and key "b", the format gives "sk__main_b", since the prefix already ends in
     * an underscore.
     */
    String buildKey(String key) {
        String tag = this.tag == null ? "main" : this.tag;
        return String.format("%s_%s_%s", "sk_", tag, key);
    }

    /**
     * Writes the encrypted token to the active slot "a" along with the client key id and key id
     * that isActivated and the tasks read; "i" must already be stored.
     */
    void saveToken(SmartKeyToken token, String userId, String tokenKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = CryptoUtil.deriveTokenKey(tokenKey, userId);
        String iv = getString(buildKey("i"));

        token.encryptionKey = null;
        String tokenStr = gson.toJson(token);
        String encToken = CryptoUtil.encrypt(tokenStr, key, iv);
        putPreference(buildKey("a"), encToken);
        putPreference(buildKey("b"), token.clientKeyId);
        putPreference(buildKey("k"), token.keyId);
    }


    String appId;
    private String tag;
    String url;
    /**
     * Both public constructors overwrite this with "90"; it keeps this value only through the
     * private constructor.
     */
    String requestTimeout = "120";
    private WeakReference<Context> contextRef;
    Gson gson = new Gson();
}
