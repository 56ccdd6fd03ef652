/*
 * Posts JSON service requests over one OkHttp client shared by every instance and subclass. A
 * ServiceModel is built from service, method, channel and parameters, and Gson turns it into JSON.
 * postService then sends the JSON as a form field to the instance's url and passes the
 * asynchronous result to an OkHttp Callback. Each client built here carries the same certificate
 * pinner, and initClient or initSslClient must run before the first request because client starts
 * unset.
 */
package com.veldavo.mobile.smartkey.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.veldavo.mobile.smartkey.model.ServiceModel;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.security.SslContextFactory;

import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

public class BaseService {
    private static final CertificatePinner CERTIFICATE_PINNER;
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;
    /**
     * Endpoint used by sendServiceModel. It is set by subclasses such as SmartKeyService, since
     * this class has no constructor that takes it.
     */
    String url;

    static {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        builder.add("service.bank.example", "sha1/mmfkzk+LhaYAP844tJdqyae7JA0=");
        CERTIFICATE_PINNER = builder.build();
    }

    public static void initClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Pre-Lollipop devices need TLS 1.1/1.2 enabled explicitly
        if (Build.VERSION.SDK_INT < 21 && Build.VERSION.SDK_INT >= 16) {
            try {
                builder.sslSocketFactory(new TlsSocketFactory());
            } catch (Exception e) {
                Log.e("SMARTKEY", "Error<setSslSocketFactory>");
            }
        }
        builder.certificatePinner(CERTIFICATE_PINNER);
        client = builder.build();
    }

    private static ServiceResult parseResult(String resultString) {
        ServiceResult result;
        try {
            result = GSON.fromJson(resultString, ServiceResult.class);
        } catch (Exception ex) {
            Log.e("BaseService", ex.getLocalizedMessage());
            // Unparseable text yields null instead of an exception, so callers of parseResponse
            // must check for null.
            result = null;
        }
        return result;
    }

    public static void initSslClient(Context ctx, int sslVersion) {
        // A version of zero or less leaves the current client untouched. A null SSLContext still
        // rebuilds the client with the pinner but keeps the default socket factory.
        if (sslVersion > 0) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLContext sc = SslContextFactory.createSslContext(ctx, sslVersion);
            if (sc != null) {
                builder.sslSocketFactory(sc.getSocketFactory(), SslContextFactory.defaultTrustManager());
            }
            builder.certificatePinner(CERTIFICATE_PINNER);
            client = builder.build();
        }
    }

    public static ServiceResult parseResponse(byte[] responseBody) throws UnsupportedEncodingException {
        return parseResult(new String(responseBody, "UTF-8"));
    }

    void sendServiceRequest(String service, String method, String channel, HashMap<String, Object> params, Callback callback) {
        sendServiceModel(new ServiceModel(service, method, channel, params), callback);
    }

    void sendServiceModel(ServiceModel model, Callback callback) {
        postService(this.url, GSON.toJson(model), callback);
    }

    void postService(String url, String serviceString, Callback callback) {
        // The JSON is placed after service= exactly as Gson produced it. enqueue returns at once,
        // and the callback runs later on an OkHttp thread.
        RequestBody formBody = RequestBody.create(FORM_MEDIA_TYPE, String.format("service=%s", new Object[]{serviceString}));
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        client.newCall(builder.build()).enqueue(callback);
    }
}
