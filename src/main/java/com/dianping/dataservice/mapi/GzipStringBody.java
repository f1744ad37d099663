/*
 * Wraps a string as a gzip-compressed request body: openStream encodes the content as UTF-8,
 * compresses it in memory and returns a new stream over the result, so each call repeats the work
 * and the returned streams are independent.
 */
package com.dianping.dataservice.mapi;

import com.dianping.util.StreamBody;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipStringBody extends StreamBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at each openStream call, so a change after construction shows up in later streams; null
     * makes openStream throw NullPointerException.
     */
    public String content;

    public GzipStringBody(String content) {
        Object[] objArr = new Object[]{content};
        ChangeQuickRedirect changeQuickRedirect = GzipStringBody.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16698737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16698737);
            return;
        }
        this.content = content;
    }

    @Override
    public final InputStream openStream() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GzipStringBody.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14160859)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14160859);
        }
        byte[] bytes = this.content.getBytes("UTF-8");
        ByteArrayOutputStream gzipByte = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(gzipByte);
        out.write(bytes);
        // The gzip trailer is only written on finish, so the bytes must be taken after it or the
        // output is truncated.
        out.finish();
        out.close();
        bytes = gzipByte.toByteArray();
        gzipByte.close();
        return new ByteArrayInputStream(bytes);
    }
}
