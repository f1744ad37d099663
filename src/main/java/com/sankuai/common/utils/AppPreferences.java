/*
 * Reads and writes app settings kept in one SharedPreferences store, which a lazily created
 * singleton opens once. Each getter returns a fixed default when its key is absent. Each setter
 * writes through edit().apply(), which updates the in-memory values at once and saves to disk in
 * the background. Every method first asks PatchProxy.isSupport whether the call is redirected; if
 * it is, the method passes the same argument array to accessDispatch and returns that result
 * instead of running its own body. Some keys are built by joining a fixed string with a caller
 * value or the app version code.
 */
package com.sankuai.common.utils;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.PrefsHelper;

public final class AppPreferences {

    /**
     * Every PatchProxy call in this class receives this field. Each method copies it to a local
     * first, so its check and its dispatch both use the same reference.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once when the class loads; for example, versionCode 900 gives "shark900". A value
     * stored under an older version code is not read once versionCode changes, so isEnabled falls
     * back to true.
     */
    public static final String keyPrefix = ("shark" + DeviceInfo2.versionCode);
    /**
     * Set once in the constructor and read by every getter and setter.
     */
    public SharedPreferences prefs;

    /**
     * Private so that Holder's INSTANCE is the only instance; it opens the store named mt_cache
     * through PrefsHelper.
     */
    private AppPreferences() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10581355)) {
            this.prefs = PrefsHelper.getPreferences("mt_cache");
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10581355);
        }
    }

    public static AppPreferences getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8539700)) {
            // Holder is initialized on its first use, so the store is opened on the first
            // getInstance call. JVM class initialization makes sure it is created once, even when
            // calls run at the same time.
            return Holder.getInstance();
        }
        return (AppPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8539700);
    }

    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13781816)) {
            // An absent key means true, so the flag stays on until false is stored under this
            // version's key.
            return this.prefs.getBoolean(keyPrefix, true);
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13781816)).booleanValue();
    }

    public final void setUploadOnlineFlag(String userIdWithCacheKey, long time) {
        Object[] objArr = {userIdWithCacheKey, new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10139658)) {
            // The key is the caller's string followed by a fixed suffix; for example, "abc" gives
            // "abcupload_user_online_status_flag". The same string must be passed to
            // getUploadOnlineFlag to read the time back.
            this.prefs.edit().putLong(userIdWithCacheKey + "upload_user_online_status_flag", time).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10139658);
    }

    public final long getUploadOnlineFlag(String userIdWithCacheKey) {
        Object[] objArr = {userIdWithCacheKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3413068)) {
            // Returns 0 when no time was stored for that key.
            return this.prefs.getLong(userIdWithCacheKey + "upload_user_online_status_flag", 0);
        }
        return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3413068)).longValue();
    }

    public final int getUserVipLevel(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7783295)) {
            // The key is the literal prefix, including the "%s" characters, followed by the id;
            // for example, 42 gives "user_vip_level%s42". A result of -1 means no level was
            // stored.
            return this.prefs.getInt("user_vip_level%s" + userId, -1);
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7783295)).intValue();
    }

    public final void setUserVipLevel(long userId, int level) {
        Object[] objArr = {new Long(userId), Integer.valueOf(level)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12617704)) {
            // Writes the same key format that getUserVipLevel reads, so a level set for one id is
            // seen only for that id.
            this.prefs.edit().putInt("user_vip_level%s" + userId, level).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12617704);
    }

    public final String getSkinFileMd5() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 603841)) {
            // An empty string when no checksum has been saved.
            return this.prefs.getString("skin_file_md5", "");
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 603841);
    }

    public final void setSkinFileMd5(String md5) {
        Object[] objArr = {md5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12415224)) {
            // The checksum has its own key, apart from the skin path, and each apply() commits its
            // own edit, so updating both takes two calls.
            this.prefs.edit().putString("skin_file_md5", md5).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12415224);
    }

    public final String getSkinFilePath() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 429564)) {
            // An empty string when no path has been saved.
            return this.prefs.getString("skin_file_path", "");
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 429564);
    }

    public final void setSkinFilePath(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15280499)) {
            this.prefs.edit().putString("skin_file_path", path).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15280499);
    }

    public final void hideCitiesNew(boolean hide) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16567741)) {
            // Stores false under showCitiesNew, after which isShowCitiesNew returns false until
            // that key is overwritten or cleared.
            this.prefs.edit().putBoolean("showCitiesNew", false).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16567741);
    }

    public final boolean isShowCitiesNew() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 971776)) {
            // True until hideCitiesNew has stored false.
            return this.prefs.getBoolean("showCitiesNew", true);
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 971776)).booleanValue();
    }

    public final String getImageOptimizeFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 317048)) {
            // "FIT" is returned when no flag has been stored.
            return this.prefs.getString("image_optimize_flag", "FIT");
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 317048);
    }

    public final void setImageOptimizeFlag(String flag) {
        Object[] objArr = {flag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9074935)) {
            // Any string is stored as given, and getImageOptimizeFlag returns it unchanged.
            this.prefs.edit().putString("image_optimize_flag", flag).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9074935);
    }

    public final long getLocationReminderTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13712858)) {
            // The key is written as "loaction_reminder_time" here and in the setter, and both must
            // stay identical or stored times are no longer found. Returns 0 when unset.
            return this.prefs.getLong("loaction_reminder_time", 0);
        }
        return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13712858)).longValue();
    }

    public final void setLocationReminderTime(long t) {
        Object[] objArr = {new Long(t)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6584061)) {
            // Writes under the same key the getter reads.
            this.prefs.edit().putLong("loaction_reminder_time", t).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6584061);
    }

    public final boolean isVideoAutoPlay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7809489)) {
            // Autoplay is off until true is stored.
            return this.prefs.getBoolean("video_auto_play", false);
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7809489)).booleanValue();
    }

    public final void setVideoAutoPlay(boolean videoAutoPlay) {
        Object[] objArr = {videoAutoPlay ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6192933)) {
            this.prefs.edit().putBoolean("video_auto_play", videoAutoPlay).apply();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6192933);
    }

    static final class Holder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only call to the private constructor.
         */
        public static final AppPreferences INSTANCE = new AppPreferences();

        public static AppPreferences getInstance() {
            return INSTANCE;
        }
    }
}
