/*
 * Wraps a ResponseBody so that each byte read or skipped from its stream is counted and reported
 * to a DownloadProgressReporter. Content type and length are delegated to the wrapped body.
 * source() builds a BufferedInputStream over an anonymous counting stream once. That stream
 * forwards each call to the original stream, then calls reportProgress with the running total, the
 * wrapped body's contentLength, and whether end of stream was hit. Because the buffer sits above
 * the counter, reported totals advance in buffer-sized chunks rather than in the caller's read
 * sizes.
 */
package com.sankuai.meituan.kernel.net.msi.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadResponseBody extends ResponseBody {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ResponseBody body;
    public DownloadProgressReporter progressReporter;
    /**
     * Created on the first source() call and returned from then on, so repeated calls share one
     * stream and one running total.
     */
    public BufferedInputStream bufferedStream;

    /**
     * Static accessors that let the anonymous stream in wrapWithProgress reach the outer
     * instance's fields.
     */
    public static ResponseBody getBody(DownloadResponseBody downloadResponseBody) {
        return downloadResponseBody.body;
    }

    public static DownloadProgressReporter getProgressReporter(DownloadResponseBody downloadResponseBody) {
        return downloadResponseBody.progressReporter;
    }

    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressReporter downloadProgressReporter) {
        Object[] objArr = {responseBody, downloadProgressReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, accessDispatch replaces the field assignments.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15970930)) {
            this.body = responseBody;
            this.progressReporter = downloadProgressReporter;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15970930);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.ResponseBody
    public final String contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6196330) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6196330) : this.body.contentType();
    }

    @Override // com.sankuai.meituan.retrofit2.ResponseBody
    public final long contentLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15530945) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15530945)).longValue() : this.body.contentLength();
    }

    @Override // com.sankuai.meituan.retrofit2.ResponseBody
    public final InputStream source() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2626200)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2626200);
        }
        // Building the wrapper only once matters: a second wrapper would start counting from 0
        // again over the same underlying stream.
        if (this.bufferedStream == null) {
            this.bufferedStream = new BufferedInputStream(wrapWithProgress(this.body.source()));
        }
        return this.bufferedStream;
    }

    private InputStream wrapWithProgress(final InputStream inputStream) {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1145510) ? (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1145510) : new InputStream() {
            // Running count of bytes read or skipped through this wrapper. End-of-stream results
            // add nothing to it.
            public long totalRead = 0;

            @Override
            // java.io.InputStream
            public final int read() throws IOException {
                int read = inputStream.read();
                addBytes(1L);
                return read;
            }

            @Override
            // java.io.InputStream
            public final int read(byte[] b) throws IOException {
                // The count uses the length actually returned. A short read of 300 bytes into a
                // 1024-byte array adds 300, and a -1 result adds 0 while flagging completion.
                int read = inputStream.read(b);
                addBytes(read);
                return read;
            }

            @Override
            // java.io.InputStream
            public final int read(byte[] b, int off, int len) throws IOException {
                int read = inputStream.read(b, off, len);
                addBytes(read);
                return read;
            }

            @Override
            // java.io.InputStream
            public final long skip(long n) throws IOException {
                // Skipped bytes are counted as downloaded, since they were consumed from the body.
                long skip = inputStream.skip(n);
                addBytes(skip);
                return skip;
            }

            // -1 marks the end of the stream and reports completion
            private void addBytes(long j) {
                this.totalRead += j == -1 ? 0L : j;
                // contentLength is queried from the wrapped body on every report rather than
                // cached, and done is true only for a -1 result. For example, after reads of 4096
                // and 904 bytes against a length of 5000, the reports carry 4096 and then 5000;
                // the next read returning -1 repeats 5000 with done set.
                DownloadResponseBody.getProgressReporter(DownloadResponseBody.this).reportProgress(this.totalRead, DownloadResponseBody.getBody(DownloadResponseBody.this).contentLength(), j == -1);
            }
        };
    }
}
