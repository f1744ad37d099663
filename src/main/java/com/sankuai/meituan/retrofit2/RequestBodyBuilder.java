/*
 * Creates anonymous RequestBody instances over a byte array, over text encoded as UTF-8, or over a
 * file. A file body is streamed when written and can optionally report progress.
 */
package com.sankuai.meituan.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Makes request bodies from bytes, text or a file.
 */
public final class RequestBodyBuilder {
    private RequestBodyBuilder() {
    }

    public static RequestBody build(byte[] content, String contentType) {
        return create(content, contentType);
    }

    public static RequestBody create(final byte[] content, final String contentType) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is that of the array, and writeTo sends the same array each time, so
                // the body can be written more than once.
                return content.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }

    public static RequestBody create(String content, String contentType) {
        // Text is always encoded as UTF-8, whatever charset the content type names.
        return create(content.getBytes(Charset.forName("UTF-8")), contentType);
    }

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public static RequestBody createFromFile(File file, String contentType) {
        return createFromFile(file, contentType, null);
    }

    public static RequestBody createFromFile(final File file, final String contentType, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is read from the file each time it is asked for, so it follows
                // changes to the file; a missing file reports 0.
                return file.length();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                // try-with-resources closes the stream even when a write fails. Each read takes up
                // to 8192 bytes, and after each chunk the listener gets the running total and the
                // file's size: for a 20000-byte file that is 8192, 16384 and then 20000 of 20000.
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long written = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        if (listener != null) {
                            listener.onProgress(written, file.length());
                        }
                    }
                }
            }
        };
    }
}
