/*
 * Compresses a byte array with java.util.zip.Deflater at default settings, so the result is a
 * zlib-wrapped deflate stream rather than a zip archive.
 */
package com.meituan.android.common.mtguard.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class ZipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * zip压缩算法
     */
    public static byte[] zip(byte[] in) {

        // When PatchProxy reports a replacement for this static method, its result is returned and
        // none of the code below runs.
        if (PatchProxy.isSupport(new Object[]{in}, null, changeQuickRedirect, true, "561a6cd182607714d07c430240fee7e7", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{in}, null, changeQuickRedirect, true, "561a6cd182607714d07c430240fee7e7");
        } else {

            if (in == null) {
                // Null yields an empty array, but a non-null empty input still goes through the
                // deflater and comes back as a short, non-empty stream.
                return new byte[0];
            }
            Deflater compresser = new Deflater();
            compresser.reset();
            compresser.setInput(in);
            compresser.finish();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(in.length);
            try {
                byte[] buf = new byte[1024];
                while (!compresser.finished()) {
                    int i = compresser.deflate(buf);
                    bos.write(buf, 0, i);
                }
                in = bos.toByteArray();
            } catch (Exception e) {
                // on failure the original input is returned
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // end() frees the deflater's native memory, and it runs after the catch, so it also
            // runs when compression failed.
            compresser.end();
            return in;

        }
    }


}
