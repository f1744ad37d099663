package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class StoredCIPFile {

    public static final String TAG = "StoredCIPFile>";

    public static final String CRASH_STORE_DIR = "locate_crash_dir";

    public static volatile File sRootDir;

    public static final char CRASH_SEPARATOR = '\u000B';

    public SharedPreferences mPref;

    public int mMaxFileNum;

    public static File getEnvRoot() {
        if (null == sRootDir) {
            synchronized (StoredCIPFile.class) {
                if (null == sRootDir) {
                    String owner = CIPStorageCenterFileAdapter.CHANNEL;
                    String subPath = CRASH_STORE_DIR + "/" + ProcessInfoProvider.getInstance(ContextProvider.getContext()).getDirSafeProcessName() + "/";
                    CIPStorageCenter.requestFilePath(ContextProvider.getContext(), owner, subPath, StorageConfig.DEFAULT);
                    sRootDir = CIPStorageCenter.requestFilePath(ContextProvider.getContext(), owner, subPath, StorageConfig.DEFAULT);
                }
            }
        }
        return sRootDir;
    }

    public static void setEnvRoot(File root) {
        sRootDir = root;
    }

    public File getRootDir() {
        return sRootDir;
    }

    public File createNewFile(String crashID) {
        if (TextUtils.isEmpty(crashID)) {
            return null;
        }
        if (null == mPref) {
            return null;
        }
        //获取 crash/processName 文件夹引用
        File root = getEnvRoot();
        if (null == root) {
            return null;
        }
        //创建临时文件
        File file = new File(root, crashID.trim());
        if (file.exists()) {
            return file;
        }
        //文件数超上限，返回null
        File[] files = root.listFiles();
        if (null != files && files.length < mMaxFileNum) {
            try {
                file.createNewFile();
                return file;
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        return null;
    }

    public boolean isAvailable() {
        File root = getEnvRoot();
        if (null != mPref && null != root && root.exists()) {
            return true;
        }
        return false;
    }

    public StoredCIPFile(SharedPreferences pref) {
        this.mPref = pref;
        if (null == mPref) {
            return;
        }
        mMaxFileNum = pref.getInt("crash_file_number", 10);
        File root = getEnvRoot();
        if (null == root) {
            mPref = null;
            return;
        }
        if (!root.exists() || !root.isDirectory()) {
            root.mkdirs();
        }
        if (!root.exists()) {
            mPref = null;
        }
    }

    /**
     * 读取CrashFile并转换为Hashtable
     * @param  storedFile
     * @return table
     */
    public Hashtable<String, Integer> read(File storedFile) {
        if (null == mPref) {
            return null;
        }
        if (null == storedFile) {
            return null;
        }
        String key = null;
        int valueIndex = 0;
        byte[] buffer = FileUtils.readFile(storedFile);
        if (null == buffer) {
            return null;
        }
        Hashtable<String, Integer> table = new Hashtable<String, Integer>(100);
        for(int i = 0; i < buffer.length; ++i) {
            //entries are separated by CRASH_SEPARATOR
            if (buffer[i] == CRASH_SEPARATOR) {
                key = new String(buffer, valueIndex, i - valueIndex);
                if (table.containsKey(key)) {
                    table.put(key, table.get(key) + 1);
                } else {
                    table.put(key, 1);
                }
                valueIndex = i + 1;
            }
        }
        if (table.size() > 0) {
            return table;
        }
        return null;
    }

    /**
     * 追加写入文件，成功后记录写入时间；失败时删除写入了部分内容的文件
     * @param itrFile file to append to
     * @param content content to write
     */
    private void writeFile(File itrFile, byte[] content) {
        FileOutputStream createFile = null;
        boolean writeSuc = false;
        long length = 0;
        long offset = 0;
        try {
            offset = itrFile.length();
            length = content.length;
            createFile = new FileOutputStream(itrFile, true);
            createFile.write(content);
            //使写入数据立即生效
            createFile.getFD().sync();
            writeSuc = true;
        } catch (Throwable tx) {
            if (offset + length > itrFile.length()) {
                try {
                    itrFile.delete();
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
            LogUtils.log(FileUtils.class, tx);
        } finally {
            if (null != createFile) {
                try {
                    createFile.close();
                } catch (IOException e) {
                    LogUtils.log(e);
                }
            }
            if (writeSuc) {
                long now = ClockProxy.currentTimeMillis();
                LogUtils.d(TAG + "write '" + itrFile.getName() + "' with bytes(" + length + ") , time:" + now);
                mPref.edit().putLong(itrFile.getName(), now).apply();
            }
        }
    }

    /**
     * 将崩溃堆栈写入CrashFile
     * @param file
     * @param crashBuffer
     */
    public void write(File file, StringBuilder crashBuffer) {
        if (null != mPref
                && null != file
                && null != crashBuffer
                && crashBuffer.length() > 0) {
            crashBuffer.append(CRASH_SEPARATOR);
            writeFile(file, crashBuffer.toString().getBytes());
        } else {
            LogUtils.d("crash CIP file is invalid");
        }
    }
}
