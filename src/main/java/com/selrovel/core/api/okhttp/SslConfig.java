/*
 * Builds HTTPS settings from the platform defaults. The constructor takes the first X509 trust
 * manager from the default factory and installs it in a TLS context, and the getters hand out that
 * trust manager, the context's socket factory and the default hostname verifier. Any setup failure
 * is rethrown as IllegalStateException.
 */
package com.selrovel.core.api.okhttp;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 配置: 系统默认的证书信任与域名校验
 */
public class SslConfig {

    private X509TrustManager trustManager;
    private SSLSocketFactory sslSocketFactory;

    public SslConfig() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's installed CA
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // With null key managers and a null random source, the context uses the default random
            // source and presents no client certificate.
            context.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory sslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager trustManager() {
        return trustManager;
    }

    public HostnameVerifier hostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
