/*
 * Starts a hotfix run. apply builds the patch-list query from device, app and user details and
 * makes sure the local patch directory exists. It picks a lock file inside that directory, named
 * by the hotfix version code, and hands everything to a PatchExecutor. Because execute starts an
 * AsyncTask, apply must be called on the main thread, while the download and patching run in the
 * background and report through the callback.
 */
package com.sankuai.hotfix;

import android.content.Context;
import android.os.Build;

import com.sankuai.hotfix.callback.ApplyCallback;

import java.io.File;
import java.net.URLEncoder;

public class HotfixUtils {
    /**
     * @param callback 回调接口
     */
    public static void apply(final Context context, String headerName, String versionName, String channel, long userId, String hashkey, ApplyCallback callback) {
        // 1. 准备下载地址
        String url = getPatchListUrl(channel, headerName, versionName, userId, hashkey);
        // The returned path ends with a separator. The lock path here and the patch file paths in
        // PatchExecutor append names directly to it.
        String patchDirPath = getPatchDirPath(context);
        // 2. 准备存放补丁的目录
        File file = new File(patchDirPath);
        if (!file.exists()) {
            // mkdir creates only this last directory level, inside the app cache directory.
            file.mkdir();
        }
        // 3. 准备进程锁文件
        String lockFilePath = patchDirPath + Config.CURRENT_VERSION_CODE;
        new PatchExecutor(callback, context, url, patchDirPath, lockFilePath, hashkey)
                .execute();
    }

    public static void removeAllPatch() {

    }

    private static String getPatchDirPath(Context context) {
        if (context.getExternalCacheDir() == null) {
            context.getCacheDir();
        }
        // Patches live under the app's internal cache directory, in a subfolder named by
        // Config.LOCAL_PATCH_DIR.
        return context.getCacheDir() + File.separator + Config.LOCAL_PATCH_DIR + File.separator;
    }

    private static String getPatchListUrl(String channel, String headerName, String versionName, long userId, String hashkey) {
        String url = Config.PATCHLIST_BASE_URL;

        StringBuilder builder = new StringBuilder();
        builder.append('?');
        // Every string value is URL-encoded, so a channel "a b" is sent as "a+b". userId is
        // appended as a plain number.
        builder.append("os_ver=").append(URLEncoder.encode(Build.VERSION.RELEASE));
        builder.append("&dev=").append(URLEncoder.encode(Build.DEVICE));
        builder.append("&dev_model=").append(URLEncoder.encode(Build.MODEL));
        builder.append("&brand=").append(URLEncoder.encode(Build.BRAND));
        builder.append("&jvm_ver=").append(URLEncoder.encode(System.getProperty("java.vm.version")));
        builder.append("&user_id=").append(userId);
        builder.append("&channel=").append(URLEncoder.encode(channel));
        builder.append("&cpu_arc=").append(URLEncoder.encode(Build.CPU_ABI));  // armeabi or x86
        builder.append("&hotfix_ver=").append(URLEncoder.encode(Config.CURRENT_VERSION_CODE));
        builder.append("&apk_hash=").append(URLEncoder.encode(hashkey));
        builder.append("&app=").append(URLEncoder.encode(headerName));
        builder.append("&app_ver=").append(URLEncoder.encode(versionName));

        return url + builder.toString();
    }
}
