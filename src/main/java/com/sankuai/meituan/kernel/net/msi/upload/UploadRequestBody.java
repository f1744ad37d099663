/*
 * Wraps a RequestBody so that bytes written while sending it are counted and reported to an
 * UploadProgressReporter. Content type and length come from the wrapped body. On its first call,
 * writeTo creates a BufferedOutputStream over an anonymous counting stream around the target. It
 * then lets the wrapped body write into that stream and flushes, so buffered bytes reach both the
 * target and the counter. The counter reports the running total, the content length, and whether
 * the total has reached that length.
 */
package com.sankuai.meituan.kernel.net.msi.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class UploadRequestBody extends RequestBody {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RequestBody body;
    public UploadProgressReporter progressReporter;
    /**
     * Built on the first writeTo call and kept afterwards, together with the counting stream
     * beneath it and that stream's running totals.
     */
    public BufferedOutputStream bufferedStream;

    public static UploadProgressReporter getProgressReporter(UploadRequestBody uploadRequestBody) {
        return uploadRequestBody.progressReporter;
    }

    public UploadRequestBody(RequestBody requestBody, UploadProgressReporter uploadProgressReporter) {
        Object[] objArr = {requestBody, uploadProgressReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect, accessDispatch replaces the field assignments.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1682473)) {
            this.body = requestBody;
            this.progressReporter = uploadProgressReporter;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1682473);
        }
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final String contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16233458) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16233458) : this.body.contentType();
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final long contentLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13183964) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13183964)).longValue() : this.body.contentLength();
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final void writeTo(OutputStream outputStream) throws IOException {
        Object[] objArr = {outputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15635791)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15635791);
            return;
        }
        if (this.bufferedStream == null) {
            this.bufferedStream = new BufferedOutputStream(wrapWithProgress(outputStream));
        }
        this.body.writeTo(this.bufferedStream);
        // Without this flush, bytes still held in the buffer would neither reach the target nor be
        // counted, so the final report at the full length would not occur.
        this.bufferedStream.flush();
    }

    private OutputStream wrapWithProgress(final OutputStream outputStream) {
        Object[] objArr = {outputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8752456) ? (OutputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8752456) : new OutputStream() {
            // Sum of the bytes passed to the target through this wrapper.
            public long totalWritten = 0;
            // Cached content length, where 0 means not yet fetched. A body that reports a length
            // of 0 is therefore asked again on every write.
            public long totalLength = 0;

            @Override
            // java.io.OutputStream
            public final void write(int i) throws IOException {
                outputStream.write(i);
                addBytes(1L);
            }

            @Override
            // java.io.OutputStream
            public final void write(byte[] b) throws IOException {
                outputStream.write(b);
                // The whole array is counted, since write(byte[]) sends all of it.
                addBytes(b.length);
            }

            @Override
            // java.io.OutputStream
            public final void write(byte[] b, int off, int len) throws IOException {
                outputStream.write(b, off, len);
                // Only len bytes starting at off are sent, so only len is counted.
                addBytes(len);
            }

            // The upload counts as done once the written total reaches the content length
            private void addBytes(long j) {
                this.totalWritten += j;
                if (this.totalLength == 0) {
                    this.totalLength = UploadRequestBody.this.contentLength();
                }
                // Completion needs an exact match. With a length of 10000 and writes of 8192 and
                // 1808 bytes, the first report carries done false. The second, at 10000, carries
                // done true and bypasses the throttle.
                UploadRequestBody.getProgressReporter(UploadRequestBody.this).reportProgress(this.totalWritten, this.totalLength, this.totalWritten == this.totalLength);
            }
        };
    }
}
