/*
 * Contract for the local store behind config loading: reading, writing and clearing config entries
 * by type, fetching blob files, debug and mock switches, and request timestamps.
 */
package com.meituan.android.common.horn2.storage;

import android.content.Context;

import java.io.File;
import java.util.Set;

public interface ILocalStorage {

    /**
     * Neutral load flag, which getConfig passes when loading off the main thread.
     */
    int LOAD_FLAG_ZERO = 0;
    //在主线程加载配置时的标记
    int LOAD_FLAG_ON_MAIN = 2;

    Set<String> localConfigs();

    Set<String> debugTypes();

    void setMock(boolean mock);

    boolean isMock();

    StorageBean loadConfig(String type, int loadFlag);

    void storeConfig(StorageBean bean);

    void clearConfig(String type);

    File fetchOrDownloadBlob(String url, String md5, boolean mock);

    void storeDebugContent(String type, String debug);

    void initContext(Context context);

    void initStorage();

    boolean isLaunchException();

    long lastRequestMs(String type);

    void setLastRequestMs(String type, long now);

    void setDebug(String type, boolean debug);

}
