/*
 * Caches logs whose status is 2 into a per-day file under the cache directory's kitefly_pickup
 * folder, and hands every other log to the base class's processing with LogPickupProcessorHolmes
 * set as the next processor. Each cached log has its body DES-encrypted, is serialized to UTF-8
 * bytes, deflate-compressed, Base64-encoded and appended as one or more writeUTF records. Payloads
 * of 49000 bytes or more are written as a "split:n" header followed by n+1 chunk records. When the
 * file grows past 8 MB, trimToSize drops the oldest records (never part of a split group) by
 * copying the rest to a backup file that is renamed over the original. The cache, the DES key and
 * the raw keys are static, so every instance shares them.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.DESUtils;
import com.meituan.android.common.kitefly.utils.FileCountLimitedDiscCache;
import com.meituan.android.common.kitefly.utils.Logw;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.Deflater;

public class LogPickupProcessorNew extends LogProcessor {
    /**
     * Used twice: as the free space the data partition must exceed before any write, and as the
     * file length above which trimToSize runs.
     */
    public static final int FILEMAXSIZE = 8 * 1024 * 1024;
    /**
     * Shared by all instances and created only on the first init call.
     */
    public static FileCountLimitedDiscCache limitFileCaches;
    /**
     * Loaded once per process, so later writes skip reading and decrypting the keys.
     */
    public static String DES_KEY;
    public File file;
    public static byte[] encryptKey;
    public static byte[] publicKey;


    public LogPickupProcessorNew(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);

        mNext = new LogPickupProcessorHolmes(context, cacher, uploader);

        init();
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
        String newtime = mFormatter.format(new Date());
        Logw.i("FLY_DEBUG", "current time " + newtime);

        // The name is the day's date plus "v2.txt", so a processor built on a new day writes to a
        // new file.
        file = limitFileCaches.get(newtime + "v2.txt");
        Logw.i("FLY_DEBUG", "init file::" + file.length());
        if (!file.exists()) {
            limitFileCaches.put(newtime, file);
        }
    }

    private void init() {
        try {
            if (limitFileCaches == null) {
                //cache在cache/kitefly_pickup下
                File filePath = new File(mContext.getCacheDir() + "/kitefly_pickup");
                limitFileCaches = new FileCountLimitedDiscCache(filePath);
                Logw.d("FLY_DEBUG", "limitFileCaches is null, file exist::" + filePath.exists());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 日志本地缓存 上报上传分流
     */
    @Override
    public boolean process(Log logs) {
        // Status 2 logs are only written locally; any other status goes through the base class's
        // processing.
        if (logs.status == 2) {
            return justcachingLogsFile(logs);
        } else {
            return super.process(logs);
        }
    }

    //写入本地文件
    private boolean justcachingLogsFile(Log log) {
        DataOutputStream dos = null;
        boolean result;
        try {

            //加密秘钥只生成一次
            if (TextUtils.isEmpty(DES_KEY)) {
                if (publicKey == null) {
                    publicKey = PublicKeyReader.get(mContext).getEncoded();
                }
                if (encryptKey == null) {
                    encryptKey = EncryptedKeyReader.getEncryptKey(mContext);
                }
                // The stored encrypted key is decrypted with the public key's encoded bytes, and
                // the result is used as the DES key string for every record.
                DES_KEY = new String(EncryptUtils.decryptByPublicKey(encryptKey, publicKey), "UTF-8");
                Logw.d("FLY_DEBUG", "DES_KEY loaded");
            }

            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSize();
            long freeBlock = statFs.getAvailableBlocks();
            // With 8 MB or less free on the data partition, the method returns false and nothing
            // is written.
            if ((blockSize * freeBlock) <= FILEMAXSIZE) {
                return false;
            }
            //文件不存在建立一个
            if (!file.exists()) {
                // The folder is rebuilt because the cache directory can be emptied while the
                // process still holds this File.
                File filePath = new File(mContext.getCacheDir() + "/kitefly_pickup");
                filePath.mkdirs();
                file.createNewFile();
            }

            dos = new DataOutputStream(new FileOutputStream(file, true));

            // Only the log's body is encrypted, and the Log object passed in keeps that encrypted
            // text after the call.
            log.log = DESUtils.encrypt(log.log, DES_KEY);

            byte[] source = LogConvertor.populateLocalLog(mContext, log).getBytes("UTF-8");

            int byteLength = source.length;
            // For example, 100000 bytes gives n = 2: "split:2", then chunks covering bytes 0–48999
            // and 49000–97999, and a last chunk of 2000 bytes.
            int bufferSize = 49000;
            if (byteLength >= bufferSize) {
                int n = byteLength / bufferSize;
                dos.writeUTF("split:" + n);
                for (int j = 0; j <= n; j++) {
                    if (j == n) {
                        //最后一段
                        byte[] buffer = new byte[byteLength - j * bufferSize];
                        System.arraycopy(source, j * bufferSize, buffer, 0, buffer.length);
                        dos.writeUTF(Base64.encodeToString(CommonUtils.deflateCompress(buffer, Deflater.BEST_COMPRESSION), Base64.DEFAULT));
                        dos.flush();

                    } else {
                        byte[] buffer = new byte[bufferSize];
                        System.arraycopy(source, j * bufferSize, buffer, 0, bufferSize);
                        dos.writeUTF(Base64.encodeToString(CommonUtils.deflateCompress(buffer, Deflater.BEST_COMPRESSION), Base64.DEFAULT));
                        dos.flush();
                    }
                }
            } else {
                // Payloads under 49000 bytes become one record with no header.
                dos.writeUTF(Base64.encodeToString(CommonUtils.deflateCompress(source, Deflater.BEST_COMPRESSION), Base64.DEFAULT));
                dos.flush();
            }
            result = true;
        } catch (Throwable e) {
            // Any failure, including during key loading, is reported through reportSelf and gives
            // false, and the stream is still closed below.
            reportSelf(e);
            result = false;
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // 超过上限时清除一次本地日志
        if (file != null && file.exists() && file.length() > FILEMAXSIZE) {
            trimToSize(file);
        }
        return result;
    }

    private void trimToSize(File file) {
        Logw.d("FLY_DEBUG", "trimToSize::" + file.length());
        DataInputStream dis = null;
        DataOutputStream dos = null;
        // Surviving records go to this sibling file, which is cleared first so that leftovers from
        // an earlier trim are not kept.
        File backup = new File(file.getAbsolutePath() + ".backup");
        try {
            if (backup.exists()) {
                backup.delete();
            }
            backup.createNewFile();
            dis = new DataInputStream(new FileInputStream(file));
            dos = new DataOutputStream(new FileOutputStream(backup, true));
            int linesReject = 0;
            int pendingChunks = 0;
            Logw.d("FLY_DEBUG", "trimToSize available::" + dis.available());
            // 丢弃最前面的31条记录(分段记录整体丢弃), 其余写入备份文件
            while (dis.available() > 0) {
                // Rejection continues past 31 records while a split group has chunks left; if
                // record 31 is "split:2", its three chunks are dropped too.
                if (linesReject <= 30 || pendingChunks > 0) {
                    String rejected = dis.readUTF();
                    if (pendingChunks > 0) {
                        pendingChunks--;
                    } else if (rejected.startsWith("split:")) {
                        // The +1 matches the writer, which emits chunks for j = 0 through n.
                        pendingChunks = Integer.parseInt(rejected.substring(6)) + 1;
                    }
                    linesReject++;
                } else {
                    // Every record after the rejected ones is copied unchanged, keeping its order.
                    String line = dis.readUTF();
                    if (line != null) {
                        dos.writeUTF(line);
                        dos.flush();
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        try {
            // The backup replaces the original file, which then holds only the kept records.
            backup.renameTo(file);
        } catch (Throwable e) {

        }
    }

}
