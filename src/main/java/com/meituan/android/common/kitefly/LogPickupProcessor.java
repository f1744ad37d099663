/*
 * Appends each processed Log to a per-day file in the app cache directory as serialized objects,
 * after encrypting its text with a DES key that is itself decrypted once from a stored encrypted
 * key using a public key. The constructor picks today's file through a disk cache shared by all
 * instances. process writes one entry per call through an appending object stream that writes a
 * stream header only into a new or empty file. Once the file grows past the size limit, the oldest
 * entries are dropped by copying the rest into a backup file that then replaces the original.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.DESUtils;
import com.meituan.android.common.kitefly.utils.FileCountLimitedDiscCache;
import com.meituan.android.common.kitefly.utils.Logw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogPickupProcessor extends LogProcessor {
    private File file;
    /**
     * Key material is static, so it is loaded on the first write and then reused by every
     * instance.
     */
    private static byte[] publicKey;
    private static byte[] encryptKey;
    private static String DES_KEY;
    /**
     * Created by the first constructor call and shared by all later instances.
     */
    private static FileCountLimitedDiscCache limitFileCaches;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. The file size is checked against this after each write.
     */
    private static final int FILEMAXSIZE = 5 * 1024 * 1024;//文件大小single file length (byte)

    public LogPickupProcessor(Context context, LogCacher cacher, LogUploader uploader){
        super(context, cacher, uploader);
        if(limitFileCaches == null){
            File cacheDir=new File(mContext.getCacheDir()+"/kitefly_pickup");//folder to store cache files
            limitFileCaches=new FileCountLimitedDiscCache(cacheDir);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
        String currentTime = simpleDateFormat.format(new Date());

        Logw.i("FLY_DEBUG", "current time " + currentTime);

        // The name comes from the current date, so instances created on the same day append to the
        // same file.
        file = limitFileCaches.get(currentTime + ".txt");
        Logw.i("FLY_DEBUG", "init file::" + file.length());

        //文件未存在则登记到缓存
        if(!file.exists()){
            limitFileCaches.put(currentTime, file);
        }
    }

    @Override
    public boolean process(Log log) {
        return justcachingLogsFile(log);
    }

    private void trimToSize(File originFile) {
        Logw.d("FLY_DEBUG", "trimToSize::" + originFile.length());

        File backFile = new File(originFile.getAbsolutePath() + ".backup");
        ObjectInputStream objectInputStream = null;
        AppendingObjectOutputStream objectOutputStream = null;

        try {
            if (backFile.exists()) {
                backFile.delete();
            }

            backFile.createNewFile();
            objectInputStream = new ObjectInputStream(new FileInputStream(originFile));
            objectOutputStream = AppendingObjectOutputStream.newInstance(backFile, new FileOutputStream(backFile, true));

            Logw.d("FLY_DEBUG", "trimToSize available::" + objectInputStream.available());

            // 跳过最早的日志
            for (int i = 0; i <= 30; i++) {
                objectInputStream.readObject();
            }

            // 读到文件末尾（EOFException）为止
            while (true) {
                Object object = objectInputStream.readObject();

                if (object != null && object instanceof Log) {
                    Log log = (Log) object;
                    objectOutputStream.writeObject(log);
                    objectOutputStream.flush();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (Throwable e0) {
                e0.printStackTrace();
            }

            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (Throwable e0) {
                e0.printStackTrace();
            }
        }

        try {
            // Runs after both streams are closed, so the backup holds every copied entry before it
            // replaces originFile.
            backFile.renameTo(originFile);
        } catch (Throwable e0) {
            //ignoring
        }
    }

    /**
     * 拾取器缓存在文件中，为上传做准备
     */
    private boolean justcachingLogsFile(Log log) {
        AppendingObjectOutputStream pickupStream = null;
        boolean success = false;

        try {
            //加密key
            if(TextUtils.isEmpty(DES_KEY)){
                //读取公钥
                if(publicKey == null){
                    publicKey = PublicKeyReader.get(mContext).getEncoded();
                }
                //读取加密过后的密钥
                if(encryptKey == null){
                    encryptKey = EncryptedKeyReader.getEncryptKey(mContext);
                }
                //DES加密密钥
                DES_KEY = new String(EncryptUtils.decryptByPublicKey(encryptKey, publicKey), "UTF-8");
            }

            // If the cache directory or file was deleted, both are recreated, so the stream below
            // writes a fresh header.
            if(!file.exists()){ //若文件已经被删除
                File cacheDir=new File(mContext.getCacheDir()+"/kitefly_pickup");//folder to store cache files
                cacheDir.mkdirs();
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file, true);
            pickupStream = AppendingObjectOutputStream.newInstance(file, out);
            if (pickupStream != null) {
                //加密
                log.log = DESUtils.encrypt(log.log, DES_KEY);

                pickupStream.writeObject(log);
                pickupStream.flush();

                Logw.d("FLY_DEBUG", "after file write::" + file.length());

                success = true;
            }
        } catch (Throwable e) {
            reportSelf(e);
        } finally {
            try {
                if (pickupStream != null) {
                    pickupStream.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        // This runs after the stream is closed, so the length already includes the entry just
        // written.
        if (file != null && file.exists() && file.length() > FILEMAXSIZE) {
            trimToSize(file);
        }

        return success;
    }

    /**
     * ObjectOutputStream的只追加的实现
     */
    private static class AppendingObjectOutputStream extends ObjectOutputStream {
        private static File file;
        private static volatile AppendingObjectOutputStream outputStream;

        /**
         * The static file is set before construction because the ObjectOutputStream constructor
         * calls writeStreamHeader, which reads it. Synchronization keeps concurrent callers from
         * swapping the file in between.
         */
        public static synchronized AppendingObjectOutputStream newInstance(File file, OutputStream out) throws IOException {
            AppendingObjectOutputStream.file = file;
            outputStream = new AppendingObjectOutputStream(out);

            if(file != null){
                return outputStream;
            }else{
                throw new IOException("AppendingObjectOutputStream's file is null");
            }
        }

        public AppendingObjectOutputStream(OutputStream out) throws IOException {
            super(out);
        }

        @Override
        public void writeStreamHeader() throws IOException {
            if(file == null){
                return;
            }
            // 1、没有文件，写入头部
            // 2、有文件，文件大小为零，写入头部
            // 3、有文件，文件大小不为零，则重置
            if (file.exists() == false || (file.exists() == true && file.length() == 0L)) {
                super.writeStreamHeader();
            } else {
                super.reset();
            }
        }
    }
}
