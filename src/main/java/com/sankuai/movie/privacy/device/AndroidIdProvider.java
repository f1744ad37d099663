/*
 * Returns the device's Android ID through two cache levels: a process-wide volatile field, then a
 * cache file read and written by PrivacyApiHelper, with the system Settings.Secure value read only
 * when both miss. getAndroidId takes the field when cacheReady is set and otherwise goes through
 * getSecureSetting, which sends the ANDROID_ID key to readAndroidId and any other key straight to
 * Settings.Secure. readAndroidId uses double-checked locking on LOCK, and sets cacheReady in a
 * finally block, so the file and the settings are read at most once per process once a non-null
 * resolver arrives.
 */
package com.sankuai.movie.privacy.device;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.privacy.PrivacyApiHelper;

public final class AndroidIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final AndroidIdProvider INSTANCE = new AndroidIdProvider();

    public static final Object LOCK = new Object();

    /**
     * Starts as "" and is written only under LOCK; volatile so the unlocked fast paths see the
     * value the locked read stored.
     */
    public static volatile String cachedAndroidId = "";
    /**
     * Set only in the finally block of readAndroidId, so it becomes true even when that read
     * threw; nothing shown resets it.
     */
    public static volatile boolean cacheReady = false;

    public AndroidIdProvider() {
    }

    public final String getSecureSetting(ContentResolver contentResolver, String key) {
        Object[] args = {contentResolver, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is registered for this method id, PatchProxy runs it and the body below is
        // skipped; every method in these files starts this way.
        if (PatchProxy.isSupport(args, this, redirect, 1469222)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 1469222);
        }
        // Missing inputs give "" instead of a null-pointer failure further down.
        if (contentResolver == null || key == null) {
            return "";
        }

        String value = "";
        if (Settings.Secure.ANDROID_ID.equals(key)) {
            value = readAndroidId(contentResolver);
        } else {
            // Other keys are not cached and may come back null from Settings.Secure when unset.
            value = Settings.Secure.getString(contentResolver, key);
        }

        return value;
    }

    public final String getAndroidId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5746576)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 5746576);
        }
        if (cacheReady) {
            return cachedAndroidId;
        }

        // Only reached before the first locked read completes, so the application's
        // ContentResolver is fetched only then.
        return getSecureSetting(MovieApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String readAndroidId(final ContentResolver contentResolver) {
        Object[] args = {contentResolver};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13770428)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 13770428);
        }
        if (contentResolver == null) {
            // Returns the field without setting cacheReady, so a later call with a real resolver
            // still performs the read.
            return cachedAndroidId;
        }

        if (cacheReady) {
            return cachedAndroidId;
        }

        synchronized (AndroidIdProvider.LOCK) {
            // Another thread may have finished the read while this one waited for the lock.
            if (cacheReady) {
                return cachedAndroidId;
            }

            try {
                cachedAndroidId = PrivacyApiHelper.readCacheFile("ANDROID_ID");

                // Any non-null file value, even an empty one, ends the lookup; the finally block
                // still marks the cache ready.
                if (cachedAndroidId != null) {
                    return cachedAndroidId;
                }

                cachedAndroidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
                if (cachedAndroidId == null) {
                    // A missing system value becomes "", so callers of the ANDROID_ID path never
                    // get null from this step.
                    cachedAndroidId = "";
                } else {
                    // 只有有效信息才缓存
                    if (!TextUtils.isEmpty(cachedAndroidId)) {
                        PrivacyApiHelper.writeCacheFile("ANDROID_ID", cachedAndroidId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 初始化标志位
                cacheReady = true;
            }

            return cachedAndroidId;
        }
    }
}
