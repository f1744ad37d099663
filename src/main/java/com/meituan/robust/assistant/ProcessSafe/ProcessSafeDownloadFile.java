/*
 * Downloads one file while holding the cross-process lock at lockFilePath. perform() in the base
 * class takes the lock and calls operate, which tries the primary URL and then a backup URL.
 * failure and lockFailure both return false, so true means a download succeeded.
 */
package com.meituan.robust.assistant.ProcessSafe;

import com.meituan.robust.assistant.Config;
import com.meituan.robust.assistant.OkHttpUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class ProcessSafeDownloadFile extends ProcessSafeOperateAbstract<Boolean> {
    private OkHttpClient client;
    private String url;
    private File file;
    private String lockFilePath;

    public ProcessSafeDownloadFile(OkHttpClient client, String url, File file, String lockFilePath) {
        this.client = client;
        this.url = url;
        this.file = file;
        this.lockFilePath = lockFilePath;
    }

    @Override
    protected Boolean operate()  {
        boolean downloadFileSuccess = false;
        try {
            // A thrown exception is treated like a false result, so the backup attempt still runs.
            downloadFileSuccess = OkHttpUtils.simpleDownload(client, url, file, true);
        } catch(Throwable t){
        }
        if(!downloadFileSuccess){
            // retry with the backup download address
            try {
                // String.replace swaps every occurrence. If the URL lacks
                // Config.PATCH_DOWNLOAD_URL, the same URL is simply tried a second time.
                String backupUrl = url.replace(Config.PATCH_DOWNLOAD_URL, Config.PATCH_DOWNLOAD_BAK_URL);
                downloadFileSuccess = OkHttpUtils.simpleDownload(client, backupUrl, file, true);
            } catch(Throwable t1){
            }
        }
        return downloadFileSuccess;
    }

    @Override
    protected Boolean failure() {
        return false;
    }

    @Override
    protected Boolean lockFailure() {
        return false;
    }

    @Override
    protected String getLockPath() {
        return lockFilePath;
    }
}
