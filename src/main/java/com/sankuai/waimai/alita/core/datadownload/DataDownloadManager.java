/*
 * Gives the whole process one shared DataDownloadManager, a BaseManager over DownloadTask items.
 * It is created lazily on the first getInstance call and then reused by every later caller.
 */
package com.sankuai.waimai.alita.core.datadownload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.base.BaseManager;

/**
 * 资源下载管理类
 */
public class DataDownloadManager extends BaseManager<DownloadTask> {
    /**
     * The instance is volatile so that a thread reading it outside the lock sees a fully
     * constructed manager.
     */
    public static volatile DataDownloadManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DataDownloadManager getInstance() {
        // If a patch is registered in changeQuickRedirect for this method, the call is handed to
        // it and its result is returned instead.
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 5728407)) {
            return (DataDownloadManager) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 5728407);
        }
        if (instance == null) {
            synchronized (DataDownloadManager.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating a manager.
                if (instance == null) {
                    instance = new DataDownloadManager();
                }
            }
        }
        return instance;
    }
}
