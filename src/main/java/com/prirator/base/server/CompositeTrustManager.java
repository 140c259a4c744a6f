/*
 * Builds one X.509 trust manager out of several certificates, each read from its own input stream.
 * The constructor parses each stream, stores the certificate in a fresh in-memory key store and
 * asks the platform's default TrustManagerFactory for a trust manager over that one certificate.
 * The resulting managers go into a list in stream order. The check methods then try that list in
 * order and accept a chain as soon as one manager accepts it.
 */
package com.prirator.base.server;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CompositeTrustManager implements X509TrustManager {
    /**
     * One entry per parsed certificate, in the order of the input streams; a factory that yields
     * no X509TrustManager adds nothing here.
     */
    private List<X509TrustManager> trustManagers = new ArrayList<>();

    public CompositeTrustManager(List<InputStream> inputStreams) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        for (int i = 0; i < inputStreams.size(); i++) {
            InputStream inputStream = inputStreams.get(i);
            Certificate ca;
            try {
                ca = cf.generateCertificate(inputStream);
            } catch (CertificateException | RuntimeException e) {
                // Streams before index i were closed by earlier rounds, so only the current and
                // later ones are closed here before the parse error is rethrown.
                for (int j = i; j < inputStreams.size(); j++) {
                    try {
                        inputStreams.get(j).close();
                    } catch (IOException ignored) {
                    }
                }
                throw e;
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            // The same certificate is stored under two aliases, so the key store holds two entries
            // that both point at it.
            keyStore.setCertificateEntry("trust", ca);
            keyStore.setCertificateEntry("ca", ca);

            // The stream is closed only after its certificate has been parsed; closing it earlier
            // would break generateCertificate.
            inputStream.close();

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The key store holds no private keys, so the null password has nothing to unlock; the
            // resulting key managers are not kept.
            kmf.init(keyStore, null);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // Each round adds at most one manager, built on a key store that holds only this
            // round's certificate.
            collectTrustManagers(tmf);
        }
    }

    /**
     * Keeps only the first X509TrustManager the factory returns, because of the break; any later
     * managers from the same factory are dropped.
     */
    private void collectTrustManagers(TrustManagerFactory tmf) {
        TrustManager[] tms = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            TrustManager tm = tms[i];
            if (tm instanceof X509TrustManager) {
                X509TrustManager x509tm = (X509TrustManager) tm;
                trustManagers.add(x509tm);
                break;
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The first manager that returns without throwing ends the search with success. For
        // example, with managers built from certificates A and B and a chain issued under B, A
        // throws, its exception is swallowed, and B accepts.
        for (X509TrustManager manager : trustManagers) {
            try{
                manager.checkClientTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
            }
        }
        // Also reached when no streams were given, because the manager list is then empty.
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        for (X509TrustManager manager : trustManagers) {
            try{
                manager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
            }
        }
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> certificates = new ArrayList<>();
        for (X509TrustManager manager : trustManagers) {
            // Concatenates each manager's issuers in list order; the array is fetched again on
            // each pass of the loop rather than held in a local variable.
            for (int i = 0; i < manager.getAcceptedIssuers().length; i++) {
                certificates.add(manager.getAcceptedIssuers()[i]);
            }
        }
        X509Certificate[] result = new X509Certificate[certificates.size()];
        certificates.toArray(result);
        return result;
    }
}
