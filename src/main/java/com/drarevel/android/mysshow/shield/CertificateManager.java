/*
 * Records a summary of each server certificate seen for hosts that match a wildcard allow-list,
 * and sends the first summary per host, encrypted, to an upload service. Callers get the
 * process-wide instance from getInstance and pass a request URL and X509 certificate to
 * saveCertificate. That method builds a CertificateBean (issuer and subject names, validity in
 * seconds, SHA-256 hashes of the key and of the whole certificate) and caches it by host. On the
 * first sighting of a host it encrypts the bean's JSON with Shield and uploads it on the Rx io
 * scheduler. Later certificates for that host overwrite the cached bean in place without
 * uploading, and getEncryptedBean returns the cached bean for a host in encrypted form.
 */
package com.drarevel.android.mysshow.shield;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drarevel.android.mysshow.shield.bean.CertificateBean;
import com.drarevel.android.mysshow.shield.bean.UploadResult;
import com.drarevel.android.mysshow.shield.service.CertificateUploadClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.schedulers.Schedulers;

public class CertificateManager {
    /**
     * Passed to every PatchProxy check in this class; when a check reports support, the method
     * returns the dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A copy-on-write list, so isAllowedHost iterates a snapshot even if another thread edits the
     * list through this public field.
     */
    public volatile List<String> allowedHosts;
    /**
     * Latest bean per host, keyed by the Uri host; a key's presence also marks that host as
     * already uploaded.
     */
    public Map<String, CertificateBean> certificates;
    public CertificateUploadClient service;

    /**
     * Volatile so the unlocked check in getInstance sees a fully built instance.
     */
    public volatile static CertificateManager instance;

    private CertificateManager(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15375906)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15375906);
            return;
        }
        // Each pattern covers subdomains only: "*.shop.example" accepts "m.shop.example" but not
        // "shop.example" (see matchesPattern).
        allowedHosts = new CopyOnWriteArrayList<>(Arrays.asList("*.movies.example", "*.corp.example", "*.shop.example", "*.reviews.example", "*.staging.example"));
        certificates = new ConcurrentHashMap<>();
        service = new CertificateUploadClient(context);
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second stops two racing threads from both constructing it. Only the first caller's context
     * is used, and only its application context is kept.
     */
    public static CertificateManager getInstance(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5557360)){
            return (CertificateManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5557360);
        }
        if (instance == null) {
            synchronized (CertificateManager.class) {
                if (instance == null) {
                    instance = new CertificateManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void saveCertificate(final String url, final X509Certificate cert) {
        if(PatchProxy.isSupport(new Object[]{url, cert}, this, changeQuickRedirect, 6904821)){
            PatchProxy.accessDispatch(new Object[]{url, cert}, this, changeQuickRedirect, 6904821);
            return;
        }
        // Empty URLs, null certificates and hosts not on the allow-list are dropped silently.
        if (TextUtils.isEmpty(url) || cert == null) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (!isAllowedHost(host)) {
            return;
        }
        // The bean is built outside the lock. Inside the lock the containsKey/put pair cannot
        // interleave with another saveCertificate call, so two concurrent calls for a new host
        // cannot both upload.
        CertificateBean certificateBean = createBean(url, cert);
        synchronized (certificates) {
            if (!certificates.containsKey(host)) {
                certificates.put(host, certificateBean);
                uploadBean(certificateBean);
            } else {
                // A known host only has its cached object refreshed and is not uploaded again, so
                // the upload reflects the first certificate seen.
                updateBean(certificateBean);
            }
        }
    }

    private CertificateBean createBean(String url, X509Certificate cert) {
        if(PatchProxy.isSupport(new Object[]{url, cert}, this, changeQuickRedirect, 6857658)){
            return (CertificateBean) PatchProxy.accessDispatch(new Object[]{url, cert}, this, changeQuickRedirect, 6857658);
        }
        Uri uri = Uri.parse(url);
        // Dates are converted from milliseconds to Unix seconds, e.g. 1700000000123 ms becomes
        // 1700000000; ts is the capture time in the same unit.
        long nowTs = System.currentTimeMillis() / 1000;

        CertificateBean certificateBean = new CertificateBean();
        certificateBean.host = uri.getHost();
        certificateBean.path = uri.getPath();
        // Names come from the RFC 2253 strings returned by getName(). A missing attribute gives
        // null, which toJson writes as "".
        certificateBean.issuerCN = extractDnValue(cert.getIssuerX500Principal().getName(), "CN");
        certificateBean.issuerOrg = extractDnValue(cert.getIssuerX500Principal().getName(), "O");
        certificateBean.issueObjCN = extractDnValue(cert.getSubjectX500Principal().getName(), "CN");
        certificateBean.issueObjOrg = extractDnValue(cert.getSubjectX500Principal().getName(), "O");
        certificateBean.issueDate = cert.getNotBefore().getTime() / 1000;
        certificateBean.deadline = cert.getNotAfter().getTime() / 1000;
        certificateBean.publicKey = publicKeyHash(cert);
        certificateBean.certificate = certificateHash(cert);
        certificateBean.ts = nowTs;

        return certificateBean;
    }

    private void updateBean(CertificateBean certificateBean) {
        if(PatchProxy.isSupport(new Object[]{certificateBean}, this, changeQuickRedirect, 12377674)){
            PatchProxy.accessDispatch(new Object[]{certificateBean}, this, changeQuickRedirect, 12377674);
            return;
        }
        // Writes into the existing object rather than replacing the map entry.
        CertificateBean cachedBean = certificates.get(certificateBean.host);
        if (cachedBean != null)
            cachedBean.update(certificateBean);
    }

    /**
     * Only sends when encryption returns non-null, together with the OS release, brand and model.
     * The call is subscribed on the io scheduler and returns at once; results and errors go to the
     * singleton actions, and nothing is retried here.
     */
    private void uploadBean(CertificateBean certificateBean) {
        if(PatchProxy.isSupport(new Object[]{certificateBean}, this, changeQuickRedirect, 7608163)){
            PatchProxy.accessDispatch(new Object[]{certificateBean}, this, changeQuickRedirect, 7608163);
            return;
        }
        if (certificateBean == null) return;
        String beanStr = certificateBean.toJson();
        String encryptedBeanStr = null;
        try {
            encryptedBeanStr = Shield.getEncryptString(beanStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encryptedBeanStr != null) {
            service.uploadCertificate(encryptedBeanStr, Build.VERSION.RELEASE, Build.BRAND, Build.MODEL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(UploadResultAction.INSTANCE, ErrorAction.INSTANCE);
        }
    }

    private static void printError(Throwable t) {
        if(PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, 703235)){
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, 703235);
            return;
        }
        t.printStackTrace();
    }

    /**
     * Looks up the exact host string as produced by Uri.getHost. Returns null for an empty host,
     * an unknown host, or when encryption throws.
     */
    public final String getEncryptedBean(String host) {
        if(PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 17344)){
            return (String) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 17344);
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        CertificateBean certificateBean = certificates.get(host);
        String encryptedBean = null;
        if (certificateBean != null) {
            try {
                encryptedBean = Shield.getEncryptString(certificateBean.toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptedBean;
    }

    private boolean isAllowedHost(String host) {
        if(PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 9868544)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 9868544);
        }
        // True as soon as any pattern matches; an empty list rejects every host.
        for (String allowedHost : allowedHosts) {
            if (matchesPattern(allowedHost, host)) {
                return true;
            }
        }
        return false;
    }

    // Turns a wildcard host pattern such as "*.host.example" into a regex and matches the host against it.
    private boolean matchesPattern(String pattern, String host) {
        if(PatchProxy.isSupport(new Object[]{pattern, host}, this, changeQuickRedirect, 7124457)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{pattern, host}, this, changeQuickRedirect, 7124457);
        }
        // Dots must be escaped before the star is replaced, otherwise the dot in ".*" would be
        // escaped too. Trace: "*.shop.example" becomes ".*\.shop\.example", and String.matches
        // requires the whole host to match.
        pattern = pattern.replace(".", "\\.");
        pattern = pattern.replace("*", ".*");
        return host.matches(pattern);
    }

    // Reads the value of one attribute from a distinguished name, honouring quotes and escaped commas.
    private String extractDnValue(String dn, String field) {
        if(PatchProxy.isSupport(new Object[]{dn, field}, this, changeQuickRedirect, 6086979)){
            return (String) PatchProxy.accessDispatch(new Object[]{dn, field}, this, changeQuickRedirect, 6086979);
        }
        String pattern = field + "=";
        // Uses the first occurrence of "field=" in the string, or returns null if there is none.
        int start = dn.indexOf(pattern);
        if (start == -1) return null;

        start += pattern.length();
        StringBuilder valueBuilder = new StringBuilder();
        boolean inQuotes = false;
        // Example: for O="Acme, Inc",C=US and field O, the quotes toggle a flag and are dropped
        // and the inner comma is kept, giving Acme, Inc. An escaped \, also becomes a plain comma,
        // and an unquoted comma ends the value.
        for (int i = start; i < dn.length(); i++) {
            char c = dn.charAt(i);
            if (c == '"') {
                inQuotes = !inQuotes;
                continue;
            }
            if (c == '\\' && i + 1 < dn.length() && dn.charAt(i + 1) == ',') {
                valueBuilder.append(',');
                i++;
                continue;
            }
            if (c == ',' && !inQuotes) {
                break;
            }
            valueBuilder.append(c);
        }

        return valueBuilder.toString().trim();
    }

    /**
     * SHA-256 over the encoded public key, as 64 uppercase hex characters; null if the algorithm
     * is unavailable.
     */
    private String publicKeyHash(X509Certificate cert) {
        if(PatchProxy.isSupport(new Object[]{cert}, this, changeQuickRedirect, 4758402)){
            return (String) PatchProxy.accessDispatch(new Object[]{cert}, this, changeQuickRedirect, 4758402);
        }
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] publicKeyHash = sha256.digest(cert.getPublicKey().getEncoded());
            return toHex(publicKeyHash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same over the whole encoded certificate; also null when encoding fails.
     */
    private String certificateHash(X509Certificate cert) {
        if(PatchProxy.isSupport(new Object[]{cert}, this, changeQuickRedirect, 16423306)){
            return (String) PatchProxy.accessDispatch(new Object[]{cert}, this, changeQuickRedirect, 16423306);
        }
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] certificateHash = sha256.digest(cert.getEncoded());
            return toHex(certificateHash);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String toHex(byte[] bytes) {
        if(PatchProxy.isSupport(new Object[]{bytes}, this, changeQuickRedirect, 1008696)){
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, this, changeQuickRedirect, 1008696);
        }
        StringBuilder builder = new StringBuilder();
        // Each byte becomes two uppercase hex digits; %02X prints a byte's unsigned value, so -1
        // becomes FF.
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    /**
     * Static entry points for the Rx actions, which hold no reference to the instance.
     */
    public static void handleUploadResult(UploadResult result) { logUploadResult(result); }

    public static void handleError(Throwable throwable) { printError(throwable); }

    /**
     * Performs only the PatchProxy check and does nothing else with the result.
     */
    private static void logUploadResult(UploadResult result) {
        if(PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, 4548148)){
            PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, 4548148);
        }
    }
}
