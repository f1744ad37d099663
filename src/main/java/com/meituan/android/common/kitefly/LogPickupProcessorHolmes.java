/*
 * Stores logs in a local cache file, cacheDir/kitefly_holmes/log.txt, instead of uploading them.
 * For each log, a DES key is loaded once per process by RSA-decrypting an asset with the public
 * key. The write is skipped when the data partition has 8 MB or less free. Otherwise the log text
 * is DES-encrypted, converted by LogConvertor, cut into pieces of up to 49,000 bytes, and each
 * piece is deflated, Base64-encoded and appended as one writeUTF record. A payload that was cut is
 * preceded by a "split:N" record. After a write, a file larger than 8 MB is trimmed by dropping
 * its oldest records.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.DESUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;

public class LogPickupProcessorHolmes extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves as both the file size cap and the minimum free space a write needs: 8 × 1024 × 1024 =
     * 8,388,608 bytes.
     */
    public static final int FILEMAXSIZE = 8 * 1024 * 1024;// 8M

    public File file;
    /**
     * These key fields are static, so they are loaded once per process and shared by every
     * instance.
     */
    public static byte[] publicKey;
    public static byte[] encryptKey;
    public static String DES_KEY;

    public LogPickupProcessorHolmes(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);
        if (PatchProxy.isSupport(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "5e89ff577f6ece13b74ac1212bdde68b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "5e89ff577f6ece13b74ac1212bdde68b");
        }
    }

    @Override
    public boolean process(Log log) {
        boolean isSupport = PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "1c3ab76602b413a7b83fb89abc658f2b", 4611686018427387904L);
        if (isSupport) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "1c3ab76602b413a7b83fb89abc658f2b");
        }

        return justcachingHolmesFile(log);
    }

    private void prepareFile() throws Throwable {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f5777a36c28f3afce057fcaf9815b243", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f5777a36c28f3afce057fcaf9815b243");
            return;
        }

        // The path is fixed on the first call and reused; the file is created again if it has gone
        // missing between writes.
        if (file == null) {
            file = new File(mContext.getCacheDir() + "/kitefly_holmes", "log.txt");
        }
        if (!file.exists()) {
            File folder = new File(mContext.getCacheDir() + "/kitefly_holmes");
            // mkdirs runs first because createNewFile throws if the parent folder does not exist.
            folder.mkdirs();
            file.createNewFile();
        }
    }

    /**
     * 存储空间不足
     */
    private boolean isOverSize() {
        boolean isSupported = PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2dfaeeeef1c2027271d6272fbbde1de7", 4611686018427387904L);
        if (isSupported) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2dfaeeeef1c2027271d6272fbbde1de7");
        }

        final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are cast to long before multiplying, so large partitions do not overflow
        // int. Example: 4096-byte blocks × 3,000,000 free blocks = 12,288,000,000 bytes.
        long sdAvailSize = (long) statFs.getBlockSize() * (long) statFs
                .getAvailableBlocks();

        // Free space exactly equal to the cap also counts as too little.
        return sdAvailSize <= FILEMAXSIZE;
    }

    private void fillInDesKey() throws Throwable {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "80b3a997c5b09d19f006888358e8ff3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "80b3a997c5b09d19f006888358e8ff3c");
            return;
        }

        // Each step runs only while its own result is still missing. If decryption fails,
        // publicKey and encryptKey stay loaded and only the rest is retried on the next log.
        if (TextUtils.isEmpty(DES_KEY)) {
            if (publicKey == null) {
                publicKey = PublicKeyReader.get(mContext).getEncoded();
            }
            if (encryptKey == null) {
                encryptKey = EncryptedKeyReader.getEncryptKey(mContext);
            }
            // The decrypted bytes are read as UTF-8 text to form the DES key string.
            DES_KEY = new String(EncryptUtils.decryptByPublicKey(encryptKey, publicKey), "UTF-8");
            Logw.d("FLY_DEBUG", "DES_KEY loaded");
        }
    }

    /**
     * 基于Android File的cache
     */
    private boolean justcachingHolmesFile(Log log) {
        BufferedOutputStream bufferedWriter = null;
        boolean ret = true;
        boolean isSupported = PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "470e499773e1bf2fe99bdae8684d197e", 4611686018427387904L);
        if (isSupported) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "470e499773e1bf2fe99bdae8684d197e");
        }
        try {
            // The key is loaded before the space check, so a failure to load it fails every write
            // and is passed to reportSelf.
            fillInDesKey();
            if (isOverSize()) {
                return false;
            }
            prepareFile();
            // Opened in append mode, so records build up across calls until they are trimmed.
            final FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            final DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
            // Records are written through dataOutputStream; this outer stream exists so that
            // finally can close the whole chain with one call.
            bufferedWriter = new BufferedOutputStream(dataOutputStream);

            // The ciphertext replaces the field on the caller's Log object, so this call changes
            // the log it was given.
            log.log = DESUtils.encrypt(log.log, DES_KEY);
            final String raw = LogConvertor.populateLocalLog(mContext, log);
            byte[] bytes = raw.getBytes("UTF-8");
            int byteSize = bytes.length;
            // 超过49000字节时分片写入
            if (byteSize >= 49 * 1000) {
                // times is the number of full pieces. Example: 120,000 bytes gives times = 2, a
                // "split:2" header, then pieces of 49,000, 49,000 and 22,000 bytes. For an exact
                // multiple such as 98,000, the last piece is empty but is still written.
                int times = byteSize / (49 * 1000);
                // writeUTF throws UTFDataFormatException for strings over 65,535 encoded bytes;
                // cutting the payload keeps each record much smaller than the whole.
                dataOutputStream.writeUTF("split:" + times);
                for (int i = 0; i <= times; i++) {
                    if (i == times) {
                        byte[] left = new byte[byteSize - i * 49 * 1000];
                        System.arraycopy(bytes, i * 49 * 1000, left, 0, byteSize - i * 49 * 1000);
                        String content = Base64.encodeToString(CommonUtils.deflateCompress(left, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(content);
                        dataOutputStream.flush();
                    } else {
                        byte[] left = new byte[49 * 1000];
                        System.arraycopy(bytes, i * 49 * 1000, left, 0, 49 * 1000);
                        String content = Base64.encodeToString(CommonUtils.deflateCompress(left, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                        dataOutputStream.writeUTF(content);
                        dataOutputStream.flush();
                    }
                }
            } else {
                String content = Base64.encodeToString(CommonUtils.deflateCompress(bytes, Deflater.BEST_COMPRESSION), Base64.DEFAULT);
                dataOutputStream.writeUTF(content);
                dataOutputStream.flush();
            }
            ret = true;
        } catch (Throwable t) {
            reportSelf(t);
            ret = false;
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // Checked after the streams are closed and even when the write failed, so the length seen
        // here is final.
        if (file != null && file.exists() && file.length() > FILEMAXSIZE) {
            trimToSize(file);
        }

        return ret;
    }

    private void trimToSize(File srcFile) {
        if (PatchProxy.isSupport(new Object[]{srcFile}, this, changeQuickRedirect, false, "d8d732f1bf2dc8f0b307f0d1f6bb6a3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{srcFile}, this, changeQuickRedirect, false, "d8d732f1bf2dc8f0b307f0d1f6bb6a3a");
            return;
        }

        Logw.d("FLY_DEBUG", "trimToSize::" + srcFile.length());
        // Copies every record except the first 31 (and any remaining chunks of a split entry
        // begun among them) into log.txt.backup, then renames the backup over the source.
        // A split header and each of its chunks count as separate records.
        File desFile = new File(srcFile.getAbsolutePath() + ".backup");
        DataInputStream dataInputStream = null;
        DataOutputStream outputStream = null;
        String str;
        int num = 0;
        // Counts the chunk records still expected after a split header read during the skip phase.
        // Skipping continues until it reaches zero, so a split entry is never cut in half.
        int pending = 0;
        try {
            // Any backup left from an earlier run is replaced.
            if (desFile.exists()) {
                desFile.delete();
            }
            desFile.createNewFile();

            dataInputStream = new DataInputStream(new FileInputStream(srcFile));
            outputStream = new DataOutputStream(new FileOutputStream(desFile, true));
            Logw.d("FLY_DEBUG", "trimToSize available::" + dataInputStream.available());
            // For a FileInputStream, available() gives the bytes left in the file, so the loop
            // runs to end of file.
            while (dataInputStream.available() > 0) {
                if (num <= 30 || pending > 0) {// 跳过前31条记录
                    str = dataInputStream.readUTF();
                    if (pending > 0) {
                        pending--;
                    } else if (str.startsWith("split:")) {
                        // A "split:N" header is followed by N+1 chunk records. Example: "split:2"
                        // sets pending to 3, so all three chunks are skipped before copying
                        // starts.
                        pending = Integer.parseInt(str.substring(6)) + 1;
                    }
                    num++;
                } else {
                    str = dataInputStream.readUTF();
                    if (str != null) {
                        outputStream.writeUTF(str);
                        outputStream.flush();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                }catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        try {
            // This puts the trimmed copy in place of log.txt; the boolean result of renameTo is
            // not checked.
            desFile.renameTo(srcFile);
        } catch (Throwable t) {

        }
    }
}
