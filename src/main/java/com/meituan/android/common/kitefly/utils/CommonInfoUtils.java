/*
 * Keeps one marker file under the app cache directory, named from the Robust APK hash and the
 * device UUID, and returns true only on the call that first creates the marker for that pair.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.meituan.uuid.GetUUID;

import java.io.File;

public class CommonInfoUtils {

    public static final String PARENT_DIR = "/kitefly_info";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 记录一些重要信息
     */
    public static boolean init(Context context) {
        // When PatchProxy reports support for this call, its dispatched result replaces the body
        // below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9");
        }
        try {
            String hash = RobustApkHashUtils.readRobustApkHash(context);
            String uuid = GetUUID.getInstance().getUUID(context);
            if (TextUtils.isEmpty(hash)) {
                return false; // apkHash为空则不记录
            }
            if (TextUtils.isEmpty(uuid)) {
                return false; // uuid为空则不记录
            }
            // For hash "a1" and uuid "u9" the marker is "a1:u9", so a new APK hash or a new UUID
            // gives a name not yet on disk.
            String fileName = hash + ":" + uuid;
            File recordFile = new File(context.getCacheDir() + PARENT_DIR, fileName);
            if (recordFile.exists()) {
                return false; // 已经存在，则不再执行
            }
            // 清除所有的旧文件，创建本次文件
            File dir = recordFile.getParentFile();
            dir.mkdirs();
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            recordFile.createNewFile();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
