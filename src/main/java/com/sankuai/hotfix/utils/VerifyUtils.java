package com.sankuai.hotfix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads signing certificates, encoded, so a patch is applied only when signed like the app.
 */
public final class VerifyUtils {
    private VerifyUtils() {
    }

    /**
     * The app's own first signing certificate, or null when it cannot be read.
     */
    public static byte[] getSelfCert(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return info.signatures[0].toByteArray();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The first certificate that signs an entry of the archive at path; an archive with no signed
     * entry gives null.
     */
    public static byte[] getApkSignInfo(String path) throws IOException, CertificateEncodingException {
        try (JarFile jar = new JarFile(path)) {
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // Certificates are known only once the entry has been read to its end.
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // read through
                    }
                }
                Certificate[] certs = entry.getCertificates();
                if (certs != null && certs.length > 0) {
                    return certs[0].getEncoded();
                }
            }
        }
        return null;
    }
}
