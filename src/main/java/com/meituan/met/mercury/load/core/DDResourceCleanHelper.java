/*
 * Builds DDResourceCleanData records for cleaned resources, either from a DDResource's name and
 * version or by parsing them out of a directory path, both stamped with the current time and the
 * given clean mark. Every method first asks PatchProxy whether a replacement is registered for its
 * id and, if so, dispatches to it instead of running its own body. notifyCleanCallbacks reads the
 * shared concurrent businessCallbacks map, keyed by business name, only while
 * LoadConfig2.cleanCallbackEnabled is set.
 */
package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.DDResourceCleanData;
import com.meituan.met.mercury.load.config.LoadLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DDResource清理回调辅助类
 */
public final class DDResourceCleanHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    // DDRes业务回调监听
    public static final Map<String, CopyOnWriteArrayList<Object>> businessCallbacks =
            new ConcurrentHashMap<>();

    /**
     * 构建DDResource清理数据
     */
    public static DDResourceCleanData buildCleanData(DDResource ddResource, int cleanedMark) {
        // When isSupport is true, the value from accessDispatch is returned as is and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[]{ddResource, cleanedMark}, null, changeQuickRedirect,
                6664488)) {
            return (DDResourceCleanData) PatchProxy.accessDispatch(new Object[]{ddResource, cleanedMark},
                    null, changeQuickRedirect, 6664488);
        }
        DDResourceCleanData cleanData = new DDResourceCleanData();
        // The timestamp is when this record is built, not taken from the resource.
        cleanData.setDelTimestamp(System.currentTimeMillis());
        cleanData.setCleanStrategy(cleanedMark);
        cleanData.setResourceName(ddResource.getName());
        cleanData.setResourceVersion(ddResource.getVersion());
        return cleanData;
    }

    /**
     * 通过资源路径构建清理数据
     */
    public static DDResourceCleanData buildCleanDataFromPath(File resourceDir, int cleanedMark, String rootType) {
        if (PatchProxy.isSupport(new Object[]{resourceDir, cleanedMark, rootType}, null,
                changeQuickRedirect, 12987891)) {
            return (DDResourceCleanData) PatchProxy.accessDispatch(
                    new Object[]{resourceDir, cleanedMark, rootType}, null, changeQuickRedirect, 12987891);
        }
        DDResourceCleanData cleanData = new DDResourceCleanData();
        cleanData.setDelTimestamp(System.currentTimeMillis());
        cleanData.setCleanStrategy(cleanedMark);

        // 路径形如 .../<rootType>/<name>/<version>/...
        String dirPath = resourceDir.getPath();
        // Example: path /files/ddres/foo/1.2/a with rootType ddres gives name foo and version 1.2.
        // With /files/ddres/foo/1.2 (no slash after the version) the version is unknown. With
        // /files/ddres/foo neither field is set. indexOf takes the first match, so xddres/ also
        // matches.
        int rootIndex = dirPath.indexOf(rootType + "/");
        if (rootIndex != -1) {
            int afterRoot = rootIndex + (rootType + "/").length();
            int nextSlash = dirPath.indexOf('/', afterRoot);
            if (nextSlash != -1) {
                cleanData.setResourceName(dirPath.substring(afterRoot, nextSlash));
                int versionStart = nextSlash + 1;
                int versionEnd = dirPath.indexOf('/', versionStart);
                cleanData.setResourceVersion(versionEnd != -1 ? dirPath.substring(versionStart, versionEnd) : "unknown");
            }
        }
        return cleanData;
    }

    /**
     * 通知业务清理回调
     */
    public static void notifyCleanCallbacks(String business, List<DDResourceCleanData> cleanDataList) {
        if (PatchProxy.isSupport(new Object[]{business, cleanDataList},
                null, changeQuickRedirect, 9512077)) {
            PatchProxy.accessDispatch(new Object[]{business, cleanDataList}, null,
                    changeQuickRedirect, 9512077);
            // Returning here keeps the original body from running after the patched one.
            return;
        }
        // The flag is checked only after patch dispatch, so a patch runs even when callbacks are
        // disabled.
        if (!LoadConfig2.cleanCallbackEnabled) {
            return;
        }
        // A business with no entry gives null, so nothing is logged for it.
        List<Object> callbacks = businessCallbacks.get(business);
        if (callbacks != null) {
            LoadLogger.log("notifyDDResourceCleanCallback business: " + business
                    + " callback size:" + callbacks.size());
            for (Object listener : callbacks) {
            }
        }
    }
}
