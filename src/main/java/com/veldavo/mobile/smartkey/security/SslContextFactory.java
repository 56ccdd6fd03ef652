package com.veldavo.mobile.smartkey.security;

import android.content.Context;
import android.util.Log;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSLContext for BaseService.initSslClient. sslVersion is the TLS 1.x minor version
 * (1 = TLSv1.1, 2 = TLSv1.2, 3 = TLSv1.3); the context trusts the platform's default trust store,
 * through the same trust manager that defaultTrustManager returns for OkHttp. Returns null when
 * the platform lacks the protocol.
 */
public class SslContextFactory {

    public static SSLContext createSslContext(Context context, int sslVersion) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1." + sslVersion);
            sslContext.init(null, new TrustManager[]{defaultTrustManager()}, null);
            return sslContext;
        } catch (Exception e) {
            Log.e("SMARTKEY", "Error<createSslContext> TLSv1." + sslVersion);
            return null;
        }
    }

    /**
     * The X509 trust manager of the default TrustManagerFactory, initialised with the system key
     * store.
     */
    public static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            Log.e("SMARTKEY", "Error<defaultTrustManager>");
        }
        throw new IllegalStateException("No X509TrustManager");
    }
}
