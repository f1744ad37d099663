/*
 * Describes the app to the Titans container. Name, app id, user agent and debug flag come from
 * KnbConfig. The allowed URL schemes are the base set plus two of this app's. WebView file-access
 * switches are read from Titans storage each time they are asked for. One instance is created
 * lazily and shared. Most methods first let PatchProxy supply the result; usingSlowDraw and
 * getStoredValue skip that check.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.titans.DefaultAppInfo;
import com.sankuai.titans.StorageManager;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.adaptor.IFileAccess;

import java.util.HashSet;
import java.util.Set;

public class MovieAppInfo extends DefaultAppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile MovieAppInfo instance;

    /**
     * Delegates to readStoredValue, so the read still passes through its PatchProxy check. Callers
     * here compare the result with "1", so any other value, including null, counts as not allowed.
     */
    public static String getStoredValue(Context context, String str) {
        return readStoredValue(context, str);
    }

    /**
     * Same double-checked pattern as the other singletons here. No context is needed because the
     * instance is built with the no-argument constructor.
     */
    public static IAppTitansInfo getInstance() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, 6243139)) {
            return (IAppTitansInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, 6243139);
        }
        if (instance == null) {
            synchronized (MovieAppInfo.class) {
                if (instance == null) {
                    instance = new MovieAppInfo();
                }
            }
        }
        return instance;
    }

    @Override
    public IFileAccess getFileAccess() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 11847296)) {
            return (IFileAccess) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 11847296);
        }
        // File access switches are read from the Titans storage, "1" meaning allowed
        return new IFileAccess() {
            @Override
            public final boolean isFileAccessAllowed() {
                // Stored "1" gives true. "0", "true" or a missing key give false, since
                // "1".equals(null) is false.
                return "1".equals(MovieAppInfo.getStoredValue(MovieApplication.getAppContext(), "isAllowFileAccess"));
            }

            @Override
            public final boolean isFileAccessFromFileUrlsAllowed() {
                return "1".equals(MovieAppInfo.getStoredValue(MovieApplication.getAppContext(), "isAllowFileAccessFromFileURLs"));
            }

            @Override
            public final boolean isUniversalAccessFromFileURLSAllowed() {
                return "1".equals(MovieAppInfo.getStoredValue(MovieApplication.getAppContext(), "isAllowUniversalAccessFromFileURLs"));
            }
        };
    }

    @Override
    public boolean usingSlowDraw() {
        // No PatchProxy check and no configuration lookup: slow drawing is always requested.
        return true;
    }

    @Override
    public String appName() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14405774)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14405774);
        }
        return KnbConfig.getInstance().getAppName();
    }

    @Override
    public String titansAppId() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 12494584)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 12494584);
        }
        return KnbConfig.getInstance().getAppId();
    }

    @Override
    public String appUa() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 628087)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 628087);
        }
        return KnbConfig.getInstance().getUserAgent();
    }

    @Override
    public Set<String> getSchemeWhiteSet() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8903212)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8903212);
        }
        // Copies the base set into a new HashSet, so adding the two schemes never changes the set
        // the base class returned. A scheme already in the base set is simply kept once.
        HashSet hashSet = new HashSet(super.getSchemeWhiteSet());
        hashSet.add("meituanmovie");
        hashSet.add("drarevel");
        return hashSet;
    }

    @Override
    public boolean isDebugMode() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 668626)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 668626)).booleanValue();
        }
        // Debug mode follows KnbConfig's unpublished flag.
        return KnbConfig.getInstance().isUnPublished();
    }

    private static String readStoredValue(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Creates no StorageManager of its own; it takes StorageManager.getInstance for the given
        // context and returns whatever value it holds for the key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3131221) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3131221) : StorageManager.getInstance(context).getValue(str);
    }
}
