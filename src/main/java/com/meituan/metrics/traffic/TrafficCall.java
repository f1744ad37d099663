package com.meituan.metrics.traffic;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Counts the bytes of one request: its request line, headers and body sent, its status line and
 * headers received, and the response body as it is read. The record goes to the hub once the
 * response body is closed.
 */
public final class TrafficCall {
    private final TrafficRecord record;
    private final TrafficHub hub;
    private boolean finished;

    TrafficCall(TrafficRecord record, TrafficHub hub) {
        this.record = record;
        this.hub = hub;
    }

    public void setRequest(String method, Map<String, List<String>> headers) {
        record.requestHeaders = headers;
        record.txBytes += method.length() + record.url.length() + headersSize(headers);
    }

    public void setRecordInfo(TrafficRecord.RecordInfo info) {
        record.detail = info;
    }

    public void setRequestBodySize(long size) {
        if (size > 0) {
            record.txBytes += size;
        }
    }

    public void setResponse(int code, String message, Map<String, List<String>> headers) {
        record.responseHeaders = headers;
        record.rxBytes += String.valueOf(code).length() + (message == null ? 0 : message.length()) + headersSize(headers);
    }

    public InputStream wrapInputStream(InputStream in) {
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    record.rxBytes++;
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                int read = super.read(buffer, offset, count);
                if (read > 0) {
                    record.rxBytes += read;
                }
                return read;
            }

            @Override
            public void close() throws IOException {
                super.close();
                finish();
            }
        };
    }

    /** Counts the request body as it is written. */
    public OutputStream wrapOutputStream(OutputStream out) {
        return new FilterOutputStream(out) {
            @Override
            public void write(int b) throws IOException {
                super.out.write(b);
                record.txBytes++;
            }

            @Override
            public void write(byte[] buffer, int offset, int count) throws IOException {
                super.out.write(buffer, offset, count);
                record.txBytes += count;
            }
        };
    }

    /** The connection was closed: the record goes to the hub with what was counted. */
    public void onDisconnect() {
        finish();
    }

    /** The request failed: the record goes to the hub with what was counted before the failure. */
    public void onError(IOException e) {
        finish();
    }

    private synchronized void finish() {
        if (!finished) {
            finished = true;
            hub.addRecord(record);
        }
    }

    private static long headersSize(Map<String, List<String>> headers) {
        long size = 0;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            // HttpURLConnection gives the status line under a null key.
            int keyLength = header.getKey() == null ? 0 : header.getKey().length() + 2;
            for (String value : header.getValue()) {
                size += keyLength + (value == null ? 0 : value.length()) + 2;
            }
        }
        return size;
    }
}
