/*
 * Keeps one bundle's container config from Horn up to date and answers page gray-release and
 * status bar lookups from it. The constructor registers a change callback under a bundle- and
 * environment-specific key, then applies the cached data. Later Horn updates go through the weakly
 * held callback into applyConfig. Lookups read whatever config was last applied and fall back to
 * the "ALL" entry.
 */
package com.meituan.android.mrn.container;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.config.EnvironmentManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class MRNContainerConfigProvider {
    /**
     * The time zone is set to Asia/Shanghai in the constructor, so gray-release times are read as
     * Shanghai wall-clock times.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public String bundleName;
    /**
     * This field's type is the nested MRNContainerConfig below, which hides the top-level class of
     * the same name in this package.
     */
    public MRNContainerConfig config = null;
    public Gson gson = new Gson();

    /**
     * Holds the provider through a WeakReference, so the Horn registration does not keep the
     * provider reachable. Once the provider is collected, updates are dropped.
     */
    static final class ConfigChangeCallback implements HornCallback {
        public WeakReference<MRNContainerConfigProvider> provider;

        public ConfigChangeCallback(MRNContainerConfigProvider provider) {
            this.provider = new WeakReference<>(provider);
        }

        @Override
        public final void onChanged(boolean enable, String data) {
            // When Horn reports the config as disabled, null is passed on, which clears the
            // provider's config.
            if (!enable) {
                notifyProvider(null);
            } else {
                notifyProvider(data);
            }
        }

        private void notifyProvider(String hornData) {
            final MRNContainerConfigProvider provider = this.provider == null ? null : this.provider.get();

            if (provider != null) {
                provider.applyConfig(hornData);
            }
        }
    }

    public MRNContainerConfigProvider(String bundleName) {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        this.bundleName = bundleName;
        // Builds the key from bundle and environment; for example, bundle "demo" in environment
        // "test" gives "mrn_standard_container_config_demo_android_test".
        String key = String.format("%s%s_%s_%s", "mrn_standard_container_config_", bundleName, "android", EnvironmentManager.getInstance().getEnvironment());
        Horn.register(key, new ConfigChangeCallback(this));
        // Applies the cached value right away, so lookups work before Horn sends its first change.
        applyConfig(Horn.accessCache(key));
    }

    /**
     * Empty or null data clears the config. A parse failure is only logged and leaves the previous
     * config in place.
     */
    public final void applyConfig(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                this.config = null;
                return;
            }
            MRNContainerConfig config = gson.fromJson(data, MRNContainerConfig.class);
            this.config = config;
        } catch (Throwable e) {
            FLog.i(MRNContainerConfigProvider.class, "process horn data error , bundleName=" + bundleName + ", exception=" + e.getMessage());
        }
    }

    /**
     * 判断是否在页面灰度中
     */
    public final boolean isInPageGray(String pageName) {
        // Returns false when there is no config or no pageGrayConfig map.
        if (this.config == null || this.config.pageGrayConfig == null) {
            return false;
        }
        // A matching page entry wins only when its window is open. Otherwise the "ALL" entry is
        // checked, even if the page has its own closed window.
        if (!TextUtils.isEmpty(pageName)) {
            MRNPageGrayConfig pageGrayConfig = this.config.pageGrayConfig.get(pageName);
            if (isInTimeWindow(pageGrayConfig)) {
                return true;
            }
        }
        MRNPageGrayConfig allConfig = this.config.pageGrayConfig.get("ALL");
        return isInTimeWindow(allConfig);
    }

    /**
     * True only when both times parse, start is not after end, and now lies within [start, end]
     * with both ends counted. Parse errors are logged and give false.
     */
    private boolean isInTimeWindow(MRNPageGrayConfig grayConfig) {
        if (grayConfig == null) {
            return false;
        }
        try {
            Date startDate = dateFormat.parse(grayConfig.startTime);
            if (startDate == null) {
                return false;
            }
            Date endDate = dateFormat.parse(grayConfig.endTime);
            if (endDate == null) {
                return false;
            }
            if (startDate.getTime() > endDate.getTime()) {
                return false;
            }
            long now = System.currentTimeMillis();
            if (now < startDate.getTime() || now > endDate.getTime()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            FLog.i(MRNContainerConfigProvider.class, "matchTime Error , bundleName=" + bundleName + ", exception=" + e.getMessage());
        }
        return false;
    }

    static class MRNPageGrayConfig {
        public String startTime;
        public String endTime;

        public MRNPageGrayConfig() {}
    }

    static class MRNStatusBarConfig {
        public String color;
        public int alpha;
        public boolean isTranslucent;

        public MRNStatusBarConfig() {}
    }

    static class MRNContainerConfig {
        public Map<String, MRNPageGrayConfig> pageGrayConfig;
        public Map<String, MRNStatusBarConfig> statusBarConfig;

        public MRNContainerConfig() {}
    }

    /**
     * Returns the page's entry when pageName is non-empty and present, otherwise the "ALL" entry,
     * which may be null.
     */
    public final MRNStatusBarConfig getStatusBarConfig(String pageName) {
        if (this.config == null || this.config.statusBarConfig == null) {
            return null;
        }
        Map<String, MRNStatusBarConfig> statusBarConfig = this.config.statusBarConfig;
        MRNStatusBarConfig config = TextUtils.isEmpty(pageName) ? null : statusBarConfig.get(pageName);
        if (config == null) {
            config = statusBarConfig.get("ALL");
        }
        return config;
    }
}
