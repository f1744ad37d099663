/*
 * Reads and writes one device identifier across several stores. These are shared preferences
 * through UuidSharedPrefs, a value file and a digest file on external storage named with
 * GetUUID.getDeviceId(), content providers addressed by MTCommonDataProvider URIs, and a server
 * registration request. Provider lookups resolve this package's authorities with ProviderHelper
 * and query the one it picks. getUuidFromLeaderNew then falls back to the remaining authorities
 * and writes any value found back to external storage. The cursor-reading methods catch exceptions
 * and return null instead of throwing, and they close the cursor in finally.
 */
package com.meituan.uuid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sankuai.common.utils.FileUtils;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UUIDIOHelper {

    /**
     * Endpoint that registUUIDFromServer passes to HttpClient.request together with the devid and
     * ctype parameters.
     */
    private static final String BASE_URL = "https://api.uuid-service.example/uuid/v2";
    private static final String REGIST_URL = BASE_URL + "/register";

    /**
     * The legacy path has no suffix, while the two newer paths get the device id appended;
     * checkUUIDFile copies the legacy file forward.
     */
    private static final String OLD_UUID_SDCARD_PATH = "Android/.mtuuid";
    private static final String UUID_SDCARD_PATH = "Android/.mtuuid_";
    private static final String UUID_PP_SDCARD_PATH = "Android/.mtuuidpp_";

    /**
     * A trailing separator is added when the storage root lacks one. For example, "/sdcard"
     * becomes "/sdcard/Android/.mtuuid_" followed by the device id, rather than a path with no
     * slash before Android.
     */
    static final String getUuidFilePath() {
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        if (!sdcardPath.endsWith(File.separator)) {
            sdcardPath += File.separator;
        }

        return sdcardPath + UUID_SDCARD_PATH + GetUUID.getDeviceId();
    }

    /**
     * Same construction as getUuidFilePath, but for the file holding the identifier's digest.
     */
    static final String getUuidMDFilePath() {
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        if (!sdcardPath.endsWith(File.separator)) {
            sdcardPath += File.separator;
        }

        return sdcardPath + UUID_PP_SDCARD_PATH + GetUUID.getDeviceId();
    }

    /**
     * Legacy location, shared by every device id because nothing is appended.
     */
    static final String getOldUuidFilePath() {
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        if (!sdcardPath.endsWith(File.separator)) {
            sdcardPath += File.separator;
        }

        return sdcardPath + OLD_UUID_SDCARD_PATH;
    }

    /**
     * Copies only when the legacy file exists and the per-device file does not, so an existing
     * per-device file is never overwritten.
     */
    static final void checkUUIDFile() {
        String oldUUIDPath = getOldUuidFilePath();
        String newUUIDPath = getUuidFilePath();

        if (FileUtils.isSdcardValid()) {
            if (FileUtils.isFileExist(oldUUIDPath) && !FileUtils.isFileExist(newUUIDPath)) {
                FileUtils.copyFile(oldUUIDPath, newUUIDPath);
            }
        }
    }

    static final void saveUuidToSharedpref(Context context, String uuid) {
        UuidSharedPrefs.getInstance(context.getApplicationContext()).saveUuid(uuid);
    }

    static final void saveUuidDigestTosharedpref(Context context, String uuidMd) {
        UuidSharedPrefs.getInstance(context.getApplicationContext()).saveDigest(uuidMd);
    }

    /**
     * When the storage check fails the write is skipped silently and the caller gets no signal.
     */
    static final void saveUuidToSdcard(String uuid) {
        if (FileUtils.isSdcardValid()) {
            String uuidFilePath = getUuidFilePath();
            FileUtils.createFileFolder(uuidFilePath);
            FileUtils.writeFile(uuidFilePath, uuid, false);
        }
    }

    static final void saveUuidMDToSdcard(String uuidMd) {
        if (FileUtils.isSdcardValid()) {
            String uuidFilePath = getUuidMDFilePath();
            FileUtils.createFileFolder(uuidFilePath);
            FileUtils.writeFile(uuidFilePath, uuidMd, false);
        }
    }

    /**
     * Rewrites the value file and digest file only when one is missing or the stored value fails
     * UuidValidator. A valid stored value is kept even if it differs from uuid: with valid "A" on
     * disk, a call with "B" writes nothing.
     */
    static final void restoreUUIDInfoToSdcard(String uuid) {
        if (FileUtils.isSdcardValid()) {
            boolean needSave = false;
            String uuidFilePath = getUuidFilePath();
            String uuidMdFilePath = getUuidMDFilePath();

            // Either file missing rewrites both, so the value and its Md5Utils digest stay paired.
            if (!FileUtils.isFileExist(uuidFilePath) || !FileUtils.isFileExist(uuidMdFilePath)) {
                needSave = true;
                saveUuidToSdcard(uuid);
                saveUuidMDToSdcard(Md5Utils.md5(uuid));
            }

            // needSave skips re-reading a file that was just written.
            if (!needSave) {
                String tempUuid = getUuidFromSdcard();
                if (!UuidValidator.isValid(tempUuid)) {
                    saveUuidToSdcard(uuid);
                    saveUuidMDToSdcard(Md5Utils.md5(uuid));
                }
            }
        }
    }

    /**
     * Writes through the type 3 URI for packageName; the row count returned by update is ignored.
     */
    static final void saveUuidToContentProvider(ContentResolver cr, String packageName, String uuid) {
        Uri uri = MTCommonDataProvider.getUri(packageName, 3);
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        cr.update(uri, values, null, null);
    }

    static final String getUuidFromSharedpref(Context context) {

        return UuidSharedPrefs.getInstance(context.getApplicationContext()).getUuid();
    }

    static final String getUuidMd5FromSharedpref(Context context) {

        return UuidSharedPrefs.getInstance(context.getApplicationContext()).getDigest();
    }

    /**
     * Returns the trimmed file content only if it is non-empty and passes checkUUID, otherwise
     * null.
     */
    static final String getUuidFromSdcard() {
        String result = null;
        if (FileUtils.isSdcardValid()) {
            String filename = getUuidFilePath();
            if (FileUtils.isFileExist(filename)) {
                String value = FileUtils.readFile(filename);
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    if (checkUUID(value)) {
                        result = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Unlike getUuidFromSdcard, the digest is only trimmed and checked for emptiness, not
     * validated.
     */
    static final String getUuidMdValueFromSdcard() {
        String result = null;
        if (FileUtils.isSdcardValid()) {
            String filename = getUuidMDFilePath();
            if (FileUtils.isFileExist(filename)) {
                String value = FileUtils.readFile(filename);
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    result = value;
                }
            }
        }

        return result;
    }

    /**
     * Returns column 0 of the first row from the type 1 URI, or null for a null or empty cursor or
     * any thrown exception.
     */
    static final String getUuidFromContentProvider(ContentResolver cr, String packageName) {
        String result = null;
        Cursor cursor = null;

        try {
            Uri uri = MTCommonDataProvider.getUri(packageName, 1);
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                }
            }

        } catch (Exception e) {//异常不处理
            e.printStackTrace();
        } catch (Error error) {//异常不处理
            error.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        return result;
    }

    /**
     * Queries the type 0 URI of the authority that ProviderHelper picks from this package's
     * resolved authorities. There is no fallback to other authorities.
     */
    static final String getUuidFromLeader(Context context) {
        String result = null;
        Cursor cursor = null;

        try {
            List<String> authorities = ProviderHelper.resolveAuthorities(context, context.getPackageName());
            Uri uri = MTCommonDataProvider.getUri(ProviderHelper.pickAuthority(context, authorities), 0);
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {//异常不处理
            error.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Walks providers in list order, skipping empty entries and leaderAuthority. The first
     * authority whose cursor has a row supplies the value, which is restored to external storage
     * before the loop breaks. A failure on one authority is dropped and the next is tried; an
     * empty list returns null.
     */
    private static final String getUUIDFromLowerProviders(Context context, String leaderAuthority, List<String> providers) {
        String uuid = null;
        int size = providers.size();
        Cursor cursor = null;
        for (int i = 0; i < size; i++) {
            String authority;
            try {
                authority = providers.get(i);
                if (!TextUtils.isEmpty(authority)) {
                    if (authority.equals(leaderAuthority)) {
                        continue;
                    }

                    Uri uri;
                    ContentResolver cr = context.getContentResolver();

                    try {
                        // If building the type 0 URI or querying it throws, the same authority is
                        // retried with type 6.
                        uri = MTCommonDataProvider.getUri(authority, 0);
                        cursor = cr.query(uri, null, null, null, null);
                    } catch (Exception e2) {//失败时改用类型 6 查询
                        uri = MTCommonDataProvider.getUri(authority, 6);
                        cursor = cr.query(uri, null, null, null, null);
                    }
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            uuid = cursor.getString(0);
                            UUIDIOHelper.restoreUUIDInfoToSdcard(uuid);
                            break;
                        }
                    }
                }
            } catch (Exception e) {//异常不处理
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return uuid;
    }

    /**
     * Tries the type 6 URI first and uses type 0 only when getUri throws, not when the query comes
     * back empty. A null or empty cursor sends the search to every other resolved authority, with
     * the picked one excluded.
     */
    static final String getUuidFromLeaderNew(Context context) {
        String result = null;
        Cursor cursor = null;

        try {
            List<String> providers = ProviderHelper.resolveAuthorities(context, context.getPackageName());
            String authority = ProviderHelper.pickAuthority(context, providers);
            ContentResolver cr = context.getContentResolver();
            Uri uri;
            try {
                uri = MTCommonDataProvider.getUri(authority, 6);
            } catch (Exception e) {
                uri = MTCommonDataProvider.getUri(authority, 0);
            }
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(0);
            } else {
                result = getUUIDFromLowerProviders(context, authority, providers);
            }
        } catch (Exception e) { //异常不抛出
            e.printStackTrace();
        } catch (Error error) { //异常不抛出
            error.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same lookup as getUuidFromLeader but through the type 5 URI, returning column 0 of the first
     * row or null.
     */
    static final String registerUuidByLeader(Context context) {
        String result = null;
        Cursor cursor = null;

        try {
            List<String> authorities = ProviderHelper.resolveAuthorities(context, context.getPackageName());
            Uri uri = MTCommonDataProvider.getUri(ProviderHelper.pickAuthority(context, authorities), 5);
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                }
            }
        } catch (Exception e) { //异常不抛出
            e.printStackTrace();
        } catch (Error error) { //异常不处理
            error.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }


    /**
     * Has no try/catch, so any exception from resolving, picking or updating reaches the caller.
     */
    static final void saveUuidToAll(Context context, String uuid) {
        List<String> authorities = ProviderHelper.resolveAuthorities(context, context.getPackageName());
        Uri uri = MTCommonDataProvider.getUri(ProviderHelper.pickAuthority(context, authorities), 4);
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        ContentResolver cr = context.getContentResolver();
        cr.update(uri, values, null, null);
    }


    /**
     * Sends devid and ctype "android" and reads "uuid" from the JSON reply. optString yields ""
     * when the key is absent, which checkUUID rejects, so the method returns null.
     */
    static final String registUUIDFromServer(Context context) {
        String uuid = null;
        String deviceId = GetUUID.getDeviceId();
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("devid", deviceId);
        requestParams.put("ctype", "android");
        String key = REGIST_URL;

        HttpClient httpClient = HttpClient.get(context);
        String data = httpClient.request(key, requestParams);
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            String result = json.optString("uuid");
            if (checkUUID(result)) {
                // uuid is assigned only after saveUuidToAll returns. If that call throws, the
                // catch below runs and the method returns null although the server supplied a
                // value.
                UUIDIOHelper.saveUuidToAll(context, result);
                uuid = result;
            }
        } catch (JSONException e) {//异常不抛出
            e.printStackTrace();
        } catch (Exception e) {//异常不抛出
            e.printStackTrace();
        }
        return uuid;
    }

    /**
     * Accepts a non-empty value that still forms a valid URI when appended to a fixed URL prefix.
     * "abc-123" passes; "a b" fails because URI.create throws IllegalArgumentException on the
     * space, which is caught here.
     */
    private static boolean checkUUID(String uuid) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(uuid)) {
                URI.create("http://www.check.com/uuid/" + uuid);
                result = true;
            }
        } catch (Exception e) { //异常不抛出
            e.printStackTrace();
        }

        return result;
    }
}
