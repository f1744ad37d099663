/*
 * Static helpers that read a whole file into a byte array and turn an MD5 digest into lowercase
 * hex. computeMd5OfByteArray hashes the bytes and hands the digest to toHexString, which uses the
 * hex constants below.
 */
package com.meituan.android.common.dfingerprint.dfpid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A set of static file-related utilities.
 */
public class FileUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String HEX_DIGITS = "0123456789abcdef";
    public static final int HEX_DIGIT_BITS = 4;
    /**
     * Equals 15, the low four bits that select the second hex digit of a byte.
     */
    public static final int HEX_DIGIT_MASK = (1 << HEX_DIGIT_BITS) - 1;
    /**
     * Equals 255; masking a signed byte with it maps -1 to 255, so the shift below never yields a
     * negative index.
     */
    public static final int BYTE_MSK = (1 << Byte.SIZE) - 1;

    public static byte[] getContent(String path) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, "7cdb59643157245e8bcece59545e390d", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true,  "7cdb59643157245e8bcece59545e390d");
        }

        File file = new File(path);
        // File.length() is 0 for a missing file, so that case passes the size check and fails at
        // FileInputStream with FileNotFoundException.
        long fileSize = file.length();
        // holding a file bigger than 2G is not expected
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fi = new FileInputStream(file);
        byte[] buffer = new byte[(int) fileSize];
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so offset advances until the buffer is full or
        // read returns -1 at end of stream.
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        // make sure all bytes are read from the input stream
        if (offset != buffer.length) {
            // Reached when the stream ends before the length taken earlier, for example if the
            // file shrank in between.
            throw new IOException("Could not completely read file "
                    + file.getName());
        }
        fi.close();
        return buffer;
    }

    public static String computeMd5OfByteArray(byte[] fileContent) throws UnsupportedOperationException {
        if (PatchProxy.isSupport(new Object[]{fileContent}, null, changeQuickRedirect, true, "3e70f2dc2117f513ffb1b1f365233896", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fileContent}, null, changeQuickRedirect, true,  "3e70f2dc2117f513ffb1b1f365233896");
        }

        try {
            // NoSuchAlgorithmException is rethrown unchecked so callers need not declare it; a
            // null array throws from update instead.
            MessageDigest md5er = MessageDigest.getInstance("MD5");
            md5er.update(fileContent);
            // An MD5 digest is 16 bytes, so the result is always 32 hex characters.
            return toHexString(md5er.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedOperationException(e);
        }
    }


    private static String toHexString(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "719fa4830dd89ca07e2d36ef1b5f3bc7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true,  "719fa4830dd89ca07e2d36ef1b5f3bc7");
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & BYTE_MSK;
            // Example: byte 0x3C gives v=60, 60>>>4=3 and 60&15=12, appending "3c"; byte -1 gives
            // v=255 and appends "ff".
            sb.append(HEX_DIGITS.charAt(v >>> HEX_DIGIT_BITS));
            sb.append(HEX_DIGITS.charAt(v & HEX_DIGIT_MASK));
        }
        return sb.toString();
    }
}
