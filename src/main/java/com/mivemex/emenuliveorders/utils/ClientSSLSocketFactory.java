/*
 * Builds one TLS SSLSocketFactory lazily behind a synchronized getter and caches it in a static
 * field, so the SSLContext is created once per process and every caller shares the same factory.
 */
package com.mivemex.emenuliveorders.utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSLSocketFactory that accepts any server certificate, for the HTTPS server's self-signed
 * certificate.
 */
public class ClientSSLSocketFactory {

    private static SSLSocketFactory sslSocketFactory;

    public static synchronized SSLSocketFactory getSocketFactory() {
        // Built only on the first call; the synchronized method keeps two threads from each
        // building one.
        if (sslSocketFactory == null) {
            try {
                TrustManager trustAll = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers and a null SecureRandom make SSLContext fall back to the
                // provider defaults for those parts.
                sslContext.init(null, new TrustManager[]{trustAll}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
                // Checked failures, such as TLS being unavailable, become unchecked so callers
                // need no try block; the field stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sslSocketFactory;
    }
}
