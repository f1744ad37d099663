/*
 * Extracts one id-value entry from the APK signing block and decodes it as UTF-8 text.
 * readBlockString asks readBlockBytes for the entry, which takes the whole id-to-buffer map from
 * readIdValueBlocks. That method opens the file read-only, has SigningBlockLocator find the block
 * through the FileChannel and parse its pairs, then closes channel and file in a finally block. An
 * I/O error, a missing signature block, an absent id or a charset failure comes back as null
 * rather than an exception. Each method first lets PatchProxy dispatch to a registered
 * replacement.
 */
package com.meituan.android.walle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSigningBlockReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 读取保存在V2签名块中的渠道号
     */
    public static String readBlockString(File apkFile, int blockId) {
        if (PatchProxy.isSupport(new Object[]{apkFile, 1903654775}, null, changeQuickRedirect, 10270234)) {
            return (String) PatchProxy.accessDispatch(new Object[]{apkFile, 1903654775}, null, changeQuickRedirect, 10270234);
        }
        // 固定使用此id，不使用blockId参数
        byte[] blockValue = readBlockBytes(apkFile, 1903654775);
        // Null means the file could not be read, had no signing block, or had no entry under that
        // id.
        if (blockValue == null) {
            return null;
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the catch only satisfies the
            // checked exception.
            return new String(blockValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取APK文件中V2签名块的指定id对应的byte数组
     */
    private static byte[] readBlockBytes(File apkFile, int blockId) {
        if (PatchProxy.isSupport(new Object[]{apkFile, blockId}, null, changeQuickRedirect, 3845945)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{apkFile, blockId}, null, changeQuickRedirect, 3845945);
        }
        Map<Integer, ByteBuffer> blocks = readIdValueBlocks(apkFile);
        if (blocks == null) {
            return null;
        }
        ByteBuffer blockBuffer = blocks.get(blockId);
        if (blockBuffer == null) {
            return null;
        }
        // Returns a copy, so the caller cannot alter the parsed buffer through the array.
        return toByteArray(blockBuffer);
    }

    /**
     * Bytebuffer转Byte数组
     */
    private static byte[] toByteArray(ByteBuffer blockBuffer) {
        if (PatchProxy.isSupport(new Object[]{blockBuffer}, null, changeQuickRedirect, 10033978)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{blockBuffer}, null, changeQuickRedirect, 10033978);
        }
        // Copies exactly the bytes between position and limit, shifted by arrayOffset since the
        // buffer may view part of a larger backing array; with offset 8, position 2 and limit 10
        // the range is 10 to 18 exclusive, eight bytes. array() needs a heap buffer with an
        // accessible backing array.
        byte[] buf = blockBuffer.array();
        int arrayOffset = blockBuffer.arrayOffset();
        return Arrays.copyOfRange(buf, arrayOffset + blockBuffer.position(), arrayOffset + blockBuffer.limit());
    }

    /**
     * 读取V2签名块中的id-value对，读取失败时返回null
     */
    @SuppressWarnings("unchecked")
    private static Map<Integer, ByteBuffer> readIdValueBlocks(File apkFile) {
        if (PatchProxy.isSupport(new Object[]{apkFile}, null, changeQuickRedirect, 3290330)) {
            return (Map<Integer, ByteBuffer>) PatchProxy.accessDispatch(new Object[]{apkFile}, null, changeQuickRedirect, 3290330);
        }
        // Stays null unless both locating and parsing succeed, which is how readBlockBytes detects
        // failure.
        Map<Integer, ByteBuffer> blocks = null;
        RandomAccessFile raf = null;
        FileChannel fc = null;
        try {
            raf = new RandomAccessFile(apkFile, "r");
            fc = raf.getChannel();
            // The located block's buffer is cast and parsed into the id-to-buffer map; an
            // IOException or SignatureNotFoundException from either step leaves blocks null.
            blocks = SigningBlockLocator.parseBlocks((ByteBuffer) SigningBlockLocator.findBlock(fc).getBuffer());
        } catch (IOException e) {
        } catch (SignatureNotFoundException e) {
        } finally {
            // The channel is closed before the file, and close errors are ignored so they cannot
            // replace the result already computed.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        return blocks;
    }

}
