/*
 * A process-wide singleton that exposes values from a ShowConfigProvider. getInstance creates the
 * instance lazily, and init must then be called to store the application context and the provider.
 * Every getter reads the provider at call time. Before init, or after a null provider is passed,
 * the getters return defaults: empty strings, false, -1, a fixed hex color or null. Most methods
 * first offer the call to PatchProxy and return its result when a redirect is installed.
 */
package com.drarevel.android.mysshow;

import android.content.Context;
import android.graphics.Color;

import com.dianping.titans.ui.TitansUIManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ShowConfig {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ShowConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context, never the exact context passed to init.
     */
    public Context appContext;
    /**
     * Null until init; each getter checks it, so calling a getter before init returns a default
     * instead of throwing.
     */
    public ShowConfigProvider provider;

    public static ShowConfig getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15955148)) {
            return (ShowConfig) PatchProxy.accessDispatch(args, null, redirect, 15955148);
        }
        // The first, unlocked check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ShowConfig.class) {
                if (instance == null) {
                    instance = new ShowConfig();
                }
            }
        }
        return instance;
    }

    public final void init(Context context, ShowConfigProvider showConfigProvider) {
        Object[] args = {context, showConfigProvider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5840328)) {
            PatchProxy.accessDispatch(args, this, redirect, 5840328);
            return;
        }
        // Keeping the application context avoids the singleton holding a short-lived Context such
        // as an Activity; a null context throws NullPointerException here.
        this.appContext = context.getApplicationContext();
        // Calling init again replaces the provider, and no getter caches a value, so each getter
        // sees the new provider on its next call.
        this.provider = showConfigProvider;
    }

    public final ShowConfigProvider getProvider() {
        return this.provider;
    }

    /**
     * Returns the provider's getAppVersion result, or an empty string when no provider is set.
     */
    public final String getTitle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7533968)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 7533968);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getAppVersion() : "";
    }

    /**
     * Returns the provider's getUserToken result, or an empty string without a provider.
     */
    public final String getContent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12957167)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 12957167);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getUserToken() : "";
    }

    /**
     * Returns the provider's getUserId result, or an empty string without a provider.
     */
    public final String getImageUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7242750)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 7242750);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getUserId() : "";
    }

    /**
     * Returns the provider's getLatitude result, or an empty string without a provider.
     */
    public final String getLinkUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7855641)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 7855641);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getLatitude() : "";
    }

    /**
     * Returns the provider's getLongitude result, or an empty string without a provider.
     */
    public final String getSubtitle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11282248)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 11282248);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getLongitude() : "";
    }

    /**
     * Returns the provider's getCityId result, or an empty string without a provider.
     */
    public final String getChannel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5216758)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 5216758);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getCityId() : "";
    }

    /**
     * True only when a provider is set and its isDebug returns true.
     */
    public final boolean isShareEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7284605)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 7284605)).booleanValue();
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null && showConfigProvider.isDebug();
    }

    /**
     * Reads nothing from the provider: any non-null provider selects R.style.ActionBarTitleStyle,
     * and -1 comes back before init.
     */
    public final int getTitleBarStyle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1726109)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 1726109)).intValue();
        } else if (this.provider != null) {
            return R.style.ActionBarTitleStyle;
        } else {
            return -1;
        }
    }

    /**
     * Without a provider, returns the color parsed from "#dd403b"; otherwise returns the
     * provider's getStatusBarColor value unchanged.
     */
    public final int getThemeColor() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13215556)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 13215556)).intValue();
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getStatusBarColor() : Color.parseColor("#dd403b");
    }

    /**
     * Returns null when no provider is set, so callers must handle a missing TitansUIManager.
     */
    public final TitansUIManager getUIManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2598192)) {
            return (TitansUIManager) PatchProxy.accessDispatch(args, this, redirect, 2598192);
        }
        ShowConfigProvider showConfigProvider = this.provider;
        return showConfigProvider != null ? showConfigProvider.getTitansUIManager() : null;
    }
}
