package com.meituan.android.common.fileuploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The file uploader's helpers: a file zipped into an archive of one entry, the signed-url request
 * (a GET with the parameters in its query) and the file put to the signed address.
 */
public class Util {
    static final int TIMEOUT_MS = 15000;

    /** Zips the file at src into dst (one entry named after the file); false when that fails. */
    public static boolean compress(String src, String dst) {
        File source = new File(src);
        if (!source.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dst))) {
            out.putNextEntry(new ZipEntry(source.getName()));
            copy(in, out);
            out.closeEntry();
            return true;
        } catch (Throwable e) {
            new File(dst).delete();
            return false;
        }
    }

    /** The body of a successful GET of url with the parameters, or null. */
    public static String request(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder full = new StringBuilder(url);
            char sep = url.indexOf('?') < 0 ? '?' : '&';
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    full.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            conn = (HttpURLConnection) new URL(full.toString()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, body);
            }
            return body.toString("UTF-8");
        } catch (Throwable e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** PUTs the file at path to the signed address; true when the server took it. */
    public static boolean reportFile(String putUrl, String path) {
        HttpURLConnection conn = null;
        try {
            File file = new File(path);
            conn = (HttpURLConnection) new URL(putUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                copy(in, out);
            }
            return conn.getResponseCode() / 100 == 2;
        } catch (Throwable e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
