/*
 * Holds the settings for one resource download: whether it runs synchronously, a listener, and its
 * parameters as a JSON string. The settings are gathered in a Builder got from builder(isSync).
 * build() then copies them into a new config and serializes the parameter map.
 */
package com.sankuai.waimai.alita.core.datadownload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资源下载配置
 */

public final class DownloadConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    //是否同步
    public boolean sync;

    public DownloadListener2 listener;

    /**
     * json参数
     */
    public String paramsJson;

    /**
     * The constructor is private, so configs come only from Builder.build().
     */
    private DownloadConfig() {
    }

    public static Builder builder(boolean isSync) {
        // The boolean is passed as a byte (1 for true, 0 for false) in the argument array given to
        // the patch check.
        if (PatchProxy.isSupport(new Object[]{isSync ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14611564)) {
            return (Builder) PatchProxy.accessDispatch(new Object[]{isSync ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14611564);
        }
        return new Builder(isSync);
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean sync;

        public Map<String, String> params;
        public DownloadListener2 listener;

        private Builder(boolean isSync) {
            if (PatchProxy.isSupport(new Object[]{isSync ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10642938)) {
                PatchProxy.accessDispatch(new Object[]{isSync ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10642938);
                return;
            }
            this.sync = isSync;
            // The map starts empty, so build() can call isEmpty() without a null check unless a
            // caller replaces this public field.
            this.params = new HashMap<>();
        }

        public final DownloadConfig build() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8126954)) {
                return (DownloadConfig) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8126954);
            }
            DownloadConfig config = new DownloadConfig();
            config.sync = this.sync;
            config.listener = this.listener;
            // The default is an empty string rather than null. It stays that way when no params
            // were added.
            config.paramsJson = "";
            if (!params.isEmpty()) {
                try {
                    // For example, params {"id":"7"} becomes the string {"id":"7"}.
                    JSONObject jsonObject = new JSONObject(params);
                    config.paramsJson = jsonObject.toString();
                } catch (Exception e) {
                    // on failure the params stay an empty string
                }
            }
            // The listener is shared with the Builder, so later Builder edits to params do not
            // change an already built config.
            return config;
        }
    }
}
