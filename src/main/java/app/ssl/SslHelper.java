/*
 * Builds, lazily and once per process, the TLS pieces given to OkHttp: the default X509 trust
 * manager and a socket factory built on it, plus OkHttp's host name verifier. Both getters are
 * synchronized on the class, so concurrent first calls create one instance, and the socket factory
 * asks getTrustManager so both share the same trust manager. A failure throws
 * IllegalStateException with the field still null, so the next call tries again.
 */
package app.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS settings for the HTTP clients: the platform's default trust store and the standard host
 * name check.
 */
public class SslHelper {
    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust store.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("no default trust manager", e);
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager in the default trust store");
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers send no client certificate; a null SecureRandom uses the
                // default source.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                socketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("no TLS context", e);
            }
        }
        return socketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
