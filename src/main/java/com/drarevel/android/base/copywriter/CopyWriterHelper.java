/*
 * Holds a process-wide copy-text bean and resolves display strings against it, falling back to
 * Android resources. `getInstance` builds the shared helper either from a service-loaded
 * `MovieCopyWriterInit` or as a default with only a context. `attach` wires a loader, keys it by
 * an MD5 of preference values and loads the cached bean. The bean's strings replace resource
 * strings only while the static `enabled` flag is set. Registered `Callback2` listeners are run on
 * demand through `notifyListeners`.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;

import com.drarevel.android.base.copywriter.callback.Callback2;
import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;
import com.drarevel.android.base.copywriter.serializer.CopyWriterLoader;
import com.drarevel.android.base.init.MovieCopyWriterInit;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class CopyWriterHelper {
    public static boolean enabled;
    public static volatile CopyWriterHelper instance;
    public Context context;
    public CopyWriterLoader provider;
    public volatile MovieCopyWriterBean bean;
    public List<Callback2> listeners;

    /**
     * Default path: no loader is attached, so `setBean` later stores beans directly, and the
     * stored version starts at 0.
     */
    private void init(Context context) {
        this.context = context;
        saveVersion(0);
    }

    public final void attach(Context context, CopyWriterLoader provider) {
        this.context = context;
        this.provider = provider;
        // The cache key must be set before `load`, so the loader reads the entry for the current
        // app id and key in preferences.
        this.provider.setCacheKey(getCacheKey());
        MovieCopyWriterBean result = this.provider.load();
        // A missing cached bean records version 0; otherwise the loaded bean's `versionId` is
        // recorded.
        saveVersion(result != null ? result.versionId : 0);
        bean = result;
    }

    public final void setBean(MovieCopyWriterBean bean) {
        if (provider != null) {
            // With a loader, the value kept is whatever `save` returns, not necessarily the
            // argument.
            this.bean = provider.save(context, bean);
        } else {
            this.bean = bean;
        }
    }

    public static CopyWriterHelper getInstance(Context context) {
        // Double-checked locking on the volatile `instance`: only the first caller past both null
        // checks creates the helper.
        if (instance == null) {
            synchronized (CopyWriterHelper.class) {
                if (instance == null) {
                    MovieCopyWriterInit init = ServiceLoaderFacade.load(context.getApplicationContext(), MovieCopyWriterInit.class);
                    if (init != null) {
                        instance = init.getCopyWriterHelper();
                    } else {
                        instance = new CopyWriterHelper();
                        instance.init(context.getApplicationContext());
                    }
                }
            }
        }
        return instance;
    }

    public final String getText(String name) {
        return bean != null ? bean.getCopyWriterRes(name) : null;
    }

    public final String getTextOrDefault(String name, String defaultStr) {
        // Null and empty overrides both fall back, e.g. an entry of "" returns `defaultStr`.
        if (bean != null && bean.getCopyWriterRes(name) != null && !bean.getCopyWriterRes(name).isEmpty()) {
            return bean.getCopyWriterRes(name);
        }
        return defaultStr;
    }

    public final String getLocalizedString(int resId) {
        // The resource is resolved first, so an unknown `resId` throws even when an override
        // exists.
        String text = context.getResources().getString(resId);
        String name = context.getResources().getResourceEntryName(resId);
        // The override is looked up by resource entry name, so a string resource named "title" is
        // replaced by the bean's "title" text.
        if (isEnabled() && getText(name) != null) {
            return getText(name);
        }
        return text;
    }

    public final String getFormattedString(int resId, Object... formatArgs) {
        String text = String.format(context.getResources().getString(resId), formatArgs);
        String name = context.getResources().getResourceEntryName(resId);
        if (isEnabled() && getText(name) != null) {
            // The override is formatted with the same arguments, so it must use compatible format
            // specifiers.
            return String.format(getText(name), formatArgs);
        }
        return text;
    }

    public final void addListener(Callback2 listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener already present (by `equals`) is not added again, so each runs at most once
        // per notify.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(Callback2 listener) {
        if (listeners == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void notifyListeners() {
        if (listeners == null) {
            return;
        }
        for (Callback2 c : listeners) {
            c.execute();
        }
    }

    public final int getVersionCode() {
        return CopyWriterPrefs.getAppId(context);
    }

    public final int getCityId() {
        return CopyWriterPrefs.getVersion(context);
    }

    public final String getCityName() {
        return CopyWriterPrefs.getAppKey(context);
    }

    public final void saveVersion(int version) {
        CopyWriterPrefs.setVersion(context, version);
    }

    public static void setEnabled(boolean value) {
        // Stores the given value.
        CopyWriterHelper.enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public final String getCacheKey() {
        // The key hashes "copyWriter" plus the app id and the app key from preferences, so
        // changing either selects a different cache entry.
        return md5("copyWriter" + getVersionCode() + getCityName());
    }

    private static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Bytes widen to int with sign extension: byte -16 gives "fffffff0", trimmed to "f0".
            for (int c : md5Bytes) {
                // Keep the last two hex digits; pad a single digit with a leading zero.
                String hex = Integer.toHexString(c);
                if (hex.length() == 1) {
                    sb.append('0');
                    sb.append(hex.charAt(hex.length() - 1));
                } else {
                    sb.append(hex.substring(hex.length() - 2));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Failures of the digest lookup or the UTF-8 encoding are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
