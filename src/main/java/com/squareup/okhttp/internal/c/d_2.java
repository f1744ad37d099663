/*
 * Checks whether a TLS peer's certificate covers a host. verify takes the peer's first
 * certificate. Hosts that look like IP addresses are compared with its iPAddress alternative
 * names. Other hosts are lowercased and matched against its dNSName alternative names, and the
 * subject common name is used only when no dNSName exists. The static a(X509Certificate) returns
 * both kinds of name.
 */
package com.squareup.okhttp.internal.c;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class d_2 implements HostnameVerifier {
    public static final d_2 a = new d_2();
    // Matches hosts that look like IPv6 or IPv4 addresses
    private static final Pattern b = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private d_2() {
    }

    @Override
    public final boolean verify(String str, SSLSession session) {
        try {
            // Element 0 is the peer's own certificate; the rest of the chain is not consulted
            // here.
            return a(str, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            // An unverified peer makes getPeerCertificates throw SSLPeerUnverifiedException, which
            // is an SSLException, so this is reported as no match.
            return false;
        }
    }

    private boolean a(String str, X509Certificate x509Certificate) {
        if (a(str)) {
            return b(str, x509Certificate);
        }
        return c(str, x509Certificate);
    }

    private static boolean a(String str) {
        return b.matcher(str).matches();
    }

    // Subject alternative name type 7 is iPAddress
    private static boolean b(String str, X509Certificate x509Certificate) {
        List<String> ipAddresses = a(x509Certificate, 7);
        int size = ipAddresses.size();
        for (int i = 0; i < size; i++) {
            if (str.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }
        return false;
    }

    // Subject alternative name type 2 is dNSName; the subject's common name is only used when there are none
    private boolean c(String str, X509Certificate x509Certificate) {
        // Locale.US keeps the result independent of the device locale.
        String lowerCase = str.toLowerCase(Locale.US);
        boolean hasDnsNames = false;
        for (String str2 : a(x509Certificate, 2)) {
            // Set for any dNSName, matching or not, so the common-name fallback is skipped
            // whenever DNS names exist.
            hasDnsNames = true;
            if (a(lowerCase, str2)) {
                return true;
            }
        }
        if (!hasDnsNames) {
            String commonName = new DistinguishedNameParser(x509Certificate.getSubjectX500Principal()).findMostSpecific("cn");
            if (commonName != null) {
                return a(lowerCase, commonName);
            }
        }
        return false;
    }

    public static List<String> a(X509Certificate x509Certificate) {
        List<String> ipAddresses = a(x509Certificate, 7);
        List<String> dnsNames = a(x509Certificate, 2);
        List<String> arrayList = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        arrayList.addAll(ipAddresses);
        arrayList.addAll(dnsNames);
        return arrayList;
    }

    /**
     * Element 0 of each alternative-name entry is its Integer type and element 1 is its value.
     * Short entries and entries holding nulls are skipped, and a missing or unparsable extension
     * gives an empty immutable list.
     */
    private static List<String> a(X509Certificate x509Certificate, int i) {
        List<String> arrayList = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null) {
                        if (num.intValue() == i) {
                            String str = (String) list.get(1);
                            if (str != null) {
                                arrayList.add(str);
                            }
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    // Matches a host against a name that may carry a single leading "*." wildcard label
    private static boolean a(String str, String str2) {
        if (str == null || str.length() == 0 || str.startsWith(".") || str.endsWith("..") || str2 == null || str2.length() == 0 || str2.startsWith(".") || str2.endsWith("..")) {
            return false;
        }
        // Trailing dots make "example.com" and "example.com." equal and align the suffix test on
        // label boundaries.
        if (!str.endsWith(".")) {
            str = str + '.';
        }
        if (!str2.endsWith(".")) {
            str2 = str2 + '.';
        }
        String pattern = str2.toLowerCase(Locale.US);
        if (pattern.contains("*")) {
            // 42 is '*'. The wildcard is honoured only as a leading "*." with no second '*', in a
            // pattern no longer than the host and not the bare "*.".
            if (!pattern.startsWith("*.") || pattern.indexOf(42, 1) != -1 || str.length() < pattern.length() || "*.".equals(pattern)) {
                return false;
            }
            pattern = pattern.substring(1);
            if (!str.endsWith(pattern)) {
                return false;
            }
            int length = str.length() - pattern.length();
            if (length > 0 && str.lastIndexOf(46, length - 1) != -1) {
                return false;
            }
            return true;
        } else if (str.equals(pattern)) {
            return true;
        } else {
            return false;
        }
    }
}
