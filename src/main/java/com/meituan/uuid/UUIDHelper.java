package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.sankuai.common.utils.FileUtils;

import java.io.File;

/**
 * Where the uuid is read from and written to: this app's preferences, the read-only file each
 * app leaves for the others, the other apps' uuid providers, shared storage (checked against its
 * digest) and the uuid server.
 */
final class UUIDHelper {

    /** Receives the errors of the uuid SDK. */
    interface EventLogProvider {
        void throwableReport(Throwable throwable);
    }

    private static final String TAG = "UUIDHelper";
    private static final String GLOBAL_FILE = ".mtuuid_global";
    private static final UUIDHelper INSTANCE = new UUIDHelper();

    private final EventLogProvider eventLogProvider = new EventLogProvider() {
        @Override
        public void throwableReport(Throwable throwable) {
            Log.w(TAG, "uuid error", throwable);
        }
    };

    private UUIDHelper() {
    }

    static UUIDHelper getInstance() {
        return INSTANCE;
    }

    EventLogProvider getEventLogProvider() {
        return eventLogProvider;
    }

    static boolean checkUUIDValid(String uuid) {
        return UuidValidator.isValid(uuid);
    }

    static String getFromPreference(Context context) {
        return UUIDIOHelper.getUuidFromSharedpref(context);
    }

    /** The file an app leaves readable for the other apps, under its own data folder. */
    static File getGlobalReadOnlyFile(String packageName) {
        return new File(Environment.getDataDirectory(), "data" + File.separator + packageName
                + File.separator + "files" + File.separator + GLOBAL_FILE);
    }

    static String getFromGlobalReadOnlyFile(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            File file = getGlobalReadOnlyFile(packageName);
            if (!file.canRead()) {
                return null;
            }
            String value = FileUtils.readFile(file.getPath());
            return value == null ? null : value.trim();
        } catch (Exception e) {
            return null;
        }
    }

    static String getFromOtherAppByContentProvider(Context context, String packageName) {
        return UUIDIOHelper.getUuidFromContentProvider(context.getContentResolver(), packageName);
    }

    /** The uuid on shared storage, when its digest file matches it. */
    static String getFromSdcardEncrypted(Context context) {
        String uuid = UUIDIOHelper.getUuidFromSdcard();
        if (!checkUUIDValid(uuid)) {
            return null;
        }
        String digest = UUIDIOHelper.getUuidMdValueFromSdcard();
        return TextUtils.equals(digest, Md5Utils.md5(uuid)) ? uuid : null;
    }

    /** This app's uuid: from its preferences when its digest matches, else from shared storage. */
    static String getUUIDFromLocal(Context context) {
        String uuid = getFromPreference(context);
        if (checkUUIDValid(uuid)) {
            String digest = UUIDIOHelper.getUuidMd5FromSharedpref(context);
            if (digest == null || TextUtils.equals(digest, Md5Utils.md5(uuid))) {
                return uuid;
            }
        }
        return getFromSdcardEncrypted(context);
    }

    /**
     * Asks the uuid server for a new uuid. The pair holds the uuid (null when the server gave
     * none) and the reason it failed.
     */
    static Pair<String, String> registerFromServer(Context context, String deviceId, String extra) {
        String uuid = UUIDIOHelper.registUUIDFromServer(context);
        return new Pair<>(uuid, uuid == null ? "register failed" : null);
    }

    /** Keeps the uuid in this app and hands it to every other app that shares it. */
    static void saveToAll(Context context, String uuid) {
        saveToSelf(context, uuid);
        String self = context.getPackageName();
        for (String pkg : PackageHelper.getPackageNameList(context)) {
            if (!TextUtils.equals(pkg, self)) {
                try {
                    UUIDIOHelper.saveUuidToContentProvider(context.getContentResolver(), pkg, uuid);
                } catch (Exception e) {
                    getInstance().getEventLogProvider().throwableReport(e);
                }
            }
        }
    }

    /** Keeps the uuid in this app: its preferences with the digest, and its read-only file. */
    static void saveToSelf(Context context, String uuid) {
        UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
        try {
            File file = getGlobalReadOnlyFile(context.getPackageName());
            File dir = file.getParentFile();
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                FileUtils.writeFile(file.getPath(), uuid, false);
            }
        } catch (Exception e) {
            getInstance().getEventLogProvider().throwableReport(e);
        }
    }

    /** Whether the app calling the provider is this app or one signed by the same maker. */
    static boolean checkCallingPackageValid(ContentProvider provider) {
        String caller = provider.getCallingPackage();
        Context context = provider.getContext();
        if (TextUtils.isEmpty(caller) || context == null) {
            return false;
        }
        return caller.equals(context.getPackageName()) || PackageSignatureChecker.checkSign(context, caller);
    }
}
