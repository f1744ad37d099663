/*
 * Uploads one bitmap as a JPEG inside a multipart/form-data POST, optionally preceded by plain
 * text fields, and returns the response body as text. upload opens the connection and shrinks the
 * JPEG until it fits the size limit. It then writes the text parts and the image part by hand with
 * a fixed boundary and reads the reply through readResponse. The connection sits in a field
 * between these steps and is disconnected in the finally block, so two uploads running on one
 * instance at once would share that field.
 */
package com.sankuai.movie.net;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.HttpsURLConnection;

public final class MultipartUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set anew by each upload call and disconnected in its finally block; it stays null until the
     * first upload.
     */
    public HttpURLConnection connection;
    /**
     * Flat name/value pairs: each even index holds a field name and the odd index after it holds
     * that field's value. The array may be null when there are no text fields.
     */
    public String[] params;
    public String url;

    public MultipartUploader(String str, String[] strArr) {
        Object[] objArr = {str, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1016901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1016901);
            return;
        }
        this.url = str;
        this.params = strArr;
    }

    /**
     * str is the form field name of the image part, and str2 only fills the Charset request
     * header. Returns the response body for HTTP 200, and null for any other status or any
     * exception. An odd-length params array also yields null, because its last name has no value.
     */
    public final String upload(String str, Bitmap bitmap, String str2) {
        Object[] objArr = {str, bitmap, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5237648)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5237648);
        }
        try {
            URL requestUrl = new URL(this.url);
            // Only https connections get a socket factory from SslSocketFactoryHelper; plain http
            // keeps the connection's default.
            if ("https".equals(requestUrl.getProtocol())) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) com.meituan.metrics.traffic.hurl.TrafficUrlConnections.wrap(requestUrl.openConnection());
                this.connection = httpsConnection;
                httpsConnection.setSSLSocketFactory(SslSocketFactoryHelper.createTlsSocketFactory());
            } else {
                this.connection = (HttpURLConnection) com.meituan.metrics.traffic.hurl.TrafficUrlConnections.wrap(requestUrl.openConnection());
            }
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
            this.connection.setUseCaches(false);
            this.connection.setRequestMethod("POST");
            this.connection.setRequestProperty("Host", requestUrl.getHost());
            this.connection.setRequestProperty("Connection", "Keep-Alive");
            this.connection.setRequestProperty("Charset", str2);
            // Each part delimiter in the body is "--" plus this boundary, and the closing
            // delimiter adds a trailing "--".
            this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=----------------6e54b8e1e763");
            ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageBytes);
            // Lower the JPEG quality step by step until the image fits in 150 KB
            int quality = 90;
            // Tries 100, then 90, 80 and so on down to 0. If the image is still over 153600 bytes,
            // the quality-0 encoding is sent.
            while (imageBytes.size() > 153600 && quality >= 0) {
                imageBytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, imageBytes);
                quality -= 10;
            }
            InputStream imageStream = new ByteArrayInputStream(imageBytes.toByteArray());
            StringBuilder sb = new StringBuilder();
            if (this.params != null) {
                int length = this.params.length;
                // Each pair becomes its own part: the delimiter, a Content-Disposition line with
                // the name, a blank line, then the value.
                for (int i = 0; i < length; i += 2) {
                    sb.append("------------------6e54b8e1e763");
                    sb.append("\r\nContent-Disposition: form-data; name=\"");
                    sb.append(this.params[i]);
                    sb.append('"');
                    sb.append("\r\n\r\n");
                    sb.append(this.params[i + 1]);
                    sb.append("\r\n");
                }
            }
            sb.append("------------------6e54b8e1e763");
            sb.append("\r\nContent-Disposition: form-data; name=\"");
            sb.append(str);
            sb.append("\"; filename=\"image.jpg\"\r\n");
            sb.append("Content-Type: image/jpeg\r\n");
            sb.append("\r\n");
            // 34 is the length of the closing boundary line written after the image
            this.connection.addRequestProperty("Content-Length", String.valueOf(imageBytes.size() + sb.length() + 34));
            // The preamble goes out first through writeBytes, which writes the low byte of each
            // char. The image bytes follow, then the closing delimiter. For example, a 100000-byte
            // image with a 300-char preamble declares a Content-Length of 100334.
            try (DataOutputStream outputStream = new DataOutputStream(this.connection.getOutputStream())) {
                outputStream.writeBytes(sb.toString());
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = imageStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.writeBytes("\r\n------------------6e54b8e1e763--");
                outputStream.flush();
                outputStream.close();
                imageStream.close();
            }
            // Reading the response code sends the request if it has not gone yet. A non-200 reply
            // still has its error stream read and closed before null is returned.
            if (200 == this.connection.getResponseCode()) {
                return readResponse(this.connection.getInputStream());
            }
            readResponse(this.connection.getErrorStream());
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Reads the stream as UTF-8 line by line and joins the lines with no separator, so line breaks
     * in the body are dropped. On an IOException the text read so far is returned, and the stream
     * is closed in every case.
     */
    private String readResponse(InputStream inputStream) {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15694112)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15694112);
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return sb.toString();
    }
}
