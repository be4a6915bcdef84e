/*
 * Supplies an SSLSocketFactory built on the platform's default trust store, along with the
 * platform's default hostname verifier.
 */
package net.talnemex.bao.common.http;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * OkHttp 使用的 HTTPS 配置：系统信任的证书和系统默认的主机名校验。
 */
public class HttpsUtils {

    /**
     * Cached factory, guarded by the class lock that the synchronized getter takes.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * 以系统默认信任库初始化的 TLS SSLSocketFactory，创建一次后复用
     */
    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init((KeyStore) null);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
                // The failure is rethrown unchecked, and the cache stays null, so a later call
                // tries again.
                throw new IllegalStateException("TLS is not available", e);
            }
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
