/*
 * Copies an InputStream into a file, and closes streams without throwing. copyStream replaces any
 * existing file and copies in 4096-byte chunks. It reports success only when the input reached its
 * end without an exception, and it closes both streams through closeQuietly in its finally block.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * When this is set and PatchProxy supports a method's id, that dispatch runs in place of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copy the given stream to the specified file. If the file already exists it will be replaced
     */
    public static boolean copyStream(InputStream inputStream, File file) {
        if (PatchProxy.isSupport(new Object[] {inputStream, file}, null, changeQuickRedirect, 777996)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {inputStream, file}, null, changeQuickRedirect, 777996);
        }
        if (file == null) {
            return false;
        }
        // Creates missing parent directories before opening the output. The result of mkdirs is
        // not checked, so a failure shows up as an exception from FileOutputStream and a false
        // return.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Deleted first, so the copy never keeps any of the old content.
        if (file.exists()) {
            file.delete();
        }

        BufferedInputStream ins = null;
        BufferedOutputStream out = null;
        boolean success = false;
        try {
            ins = new BufferedInputStream(inputStream);

            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buf = new byte[4096];

            int len;
            // read returns -1 at the end of the stream, and each chunk is flushed as soon as it is
            // written.
            while ((len = ins.read(buf)) != -1) {
                out.write(buf, 0, len);
                out.flush();
            }

            // Reached only after the whole stream was copied; an exception leaves the result false
            // and may leave a partial file on disk.
            success = true;

        } catch (Exception e) {
        } finally {
            // Closing the buffered wrapper also closes the caller's inputStream.
            closeQuietly(ins);
            closeQuietly(out);
        }

        return success;
    }

    /**
     * Ignores null, and discards any IOException thrown by close.
     */
    public static void closeQuietly(Closeable closable) {
        if (PatchProxy.isSupport(new Object[] {closable}, null, changeQuickRedirect, 10533880)) {
            PatchProxy.accessDispatch(new Object[] {closable}, null, changeQuickRedirect, 10533880);
            return;
        }
        if (closable == null) {
            return;
        }

        try {
            closable.close();
        } catch (IOException e) {
        }
    }
}
