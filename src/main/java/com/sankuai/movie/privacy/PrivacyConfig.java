/*
 * Builds the app-wide privacy configuration at startup and refreshes it each time the app returns
 * to the foreground. init and onApplicationResume read a remote JSON text through
 * CopyWriterHelper. Unless that text sets overrideLocal, they also read the bundled asset and
 * combine the two with mergeConfigs. Both inputs go through the custom deserializer, which
 * lowercases URLs and keys entries by them. The result lives in the static configBean and is read
 * through getConfig, isInvalidConfig and findUrlConfig. Resume refreshes happen only after init
 * has registered this object as a foreground listener.
 */
package com.sankuai.movie.privacy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public class PrivacyConfig extends AbstractAppInitializer implements ActivityLifecycleTracker.ForegroundListener {

    /**
     * Holds the result of the last load. It stays null until init assigns it, and becomes null
     * again if both loads fail. An empty remote read on resume leaves the previous value in place.
     */
    public static PrivacyConfigBean configBean;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Application application) {
        // When PatchProxy reports support for this method, the call is dispatched there and the
        // rest of the body is skipped. The same guard opens the other methods here that start with
        // PatchProxy.isSupport.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 11138433)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 11138433);
            return;
        }

        // If loadRemote throws, for example on malformed JSON, the error is logged and the local
        // asset is used alone.
        try {
            PrivacyConfigBean remoteBean = null;
            try {
                remoteBean = loadRemote(application);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // 远程配置要求不合并，则直接使用远程配置
            if (remoteBean != null && remoteBean.overrideLocal) {
                configBean = remoteBean;
                // The listener is registered on this early-return path too, so foreground
                // refreshes happen whichever branch init takes.
                ActivityLifecycleTracker.getInstance(application).addListener(this);
                return;
            }
            // 否则读取本地配置，再与远程配置合并
            PrivacyConfigBean localBean = loadLocal(application);
            // mergeConfigs returns the local bean when remote is null, so a missing remote text
            // falls back to the asset alone.
            configBean = mergeConfigs(remoteBean, localBean);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This line is reached after a merge or after any exception in the outer try, so
        // registration does not depend on a successful load.
        ActivityLifecycleTracker.getInstance(application).addListener(this);
    }

    @Override
    public void onApplicationResume(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 2274175)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 2274175);
            return;
        }

        try {
            // Only the remote text is read on every foreground return. The asset is parsed again
            // only when a merge is needed, so each merge starts from a fresh local bean and
            // earlier merges do not pile up.
            PrivacyConfigBean remoteBean = loadRemote(activity.getApplicationContext());
            // 获取不到远程配置，则直接返回
            if (remoteBean == null) {
                // A blank remote text keeps whatever configBean already holds, rather than falling
                // back to the local asset.
                return;
            }

            if (!remoteBean.overrideLocal) {
                configBean = mergeConfigs(remoteBean, loadLocal(activity.getApplicationContext()));
            } else {
                configBean = remoteBean;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static PrivacyConfigBean loadRemote(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1473134)) {
            return (PrivacyConfigBean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1473134);
        }
        // A null or empty text returns null, which callers treat as no remote config. A malformed
        // text makes Gson throw, and init and onApplicationResume catch that.
        String text = CopyWriterHelper.getInstance(context).getText("movie_net_privacy_config");
        if (text == null || text.isEmpty()) {
            return null;
        }
        return privacyConfigParser().fromJson(text, PrivacyConfigBean.class);
    }

    private static PrivacyConfigBean loadLocal(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11879924)) {
            return (PrivacyConfigBean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11879924);
        }
        // Any failure to open or parse the asset is logged and yields null. Try-with-resources
        // closes the reader in both cases.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("privacy/privacy-config"))) {
            return privacyConfigParser().fromJson(reader, PrivacyConfigBean.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static Gson privacyConfigParser() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 11853980)) {
            return (Gson) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 11853980);
        }
        // A new Gson is built on each call, with the custom deserializer registered so
        // PrivacyConfigBean is never filled by plain reflection.
        return new GsonBuilder()
                .registerTypeAdapter(PrivacyConfigBean.class, new PrivacyConfigBeanDeserializer())
                .create();
    }

    /**
     * Returns localBean with the remote changes applied to it in place. The null and overrideLocal
     * checks first decide whether any merge happens at all.
     */
    private static PrivacyConfigBean mergeConfigs(PrivacyConfigBean remoteBean, PrivacyConfigBean localBean) {
        if (PatchProxy.isSupport(new Object[]{remoteBean, localBean}, null, changeQuickRedirect, 1829617)) {
            return (PrivacyConfigBean) PatchProxy.accessDispatch(new Object[]{remoteBean, localBean}, null, changeQuickRedirect, 1829617);
        }

        if (remoteBean == null) {
            return localBean;
        }
        // An overrideLocal remote bean wins outright here as well, which covers callers that did
        // not check the flag first.
        if (remoteBean.overrideLocal || localBean == null) {
            return remoteBean;
        }

        // Each collection merge changes localBean's own map or set. A null remote collection
        // leaves the local one untouched.
        localBean.apiUrlConfigs = mergeUrlConfig(remoteBean.apiUrlConfigs, localBean.apiUrlConfigs);
        localBean.webUrlConfigs = mergeUrlConfig(remoteBean.webUrlConfigs, localBean.webUrlConfigs);
        localBean.params = mergeUrlConfig(remoteBean.params, localBean.params);
        // A missing, empty or built-in default remote key keeps the local one, which is the
        // built-in default when the asset omits it.
        if (remoteBean.rsaPublicKey != null && !remoteBean.rsaPublicKey.isEmpty()
                && !remoteBean.rsaPublicKey.equals(new PrivacyConfigBean().rsaPublicKey)) {
            localBean.rsaPublicKey = remoteBean.rsaPublicKey;
        }

        return localBean;
    }

    /**
     * Applies remote entries onto the local map by key. An enabled remote entry adds or replaces
     * the local one, and a null or disabled entry deletes that key. For example, local {a, b} with
     * remote {a: disabled, c: enabled} gives {b, c}. A null remote map returns the local map
     * unchanged, even if it is null.
     */
    private static <R, T extends BaseConfig> Map<R, T> mergeUrlConfig(Map<R, T> ou, Map<R, T> in) {
        if (PatchProxy.isSupport(new Object[]{ou, in}, null, changeQuickRedirect, 14604127)) {
            return (Map<R, T>) PatchProxy.accessDispatch(new Object[]{ou, in}, null, changeQuickRedirect, 14604127);
        }

        if (ou == null) {
            return in;
        }
        // A local map is created only when remote entries exist, so the puts and removals below
        // always have a target.
        if (in == null) {
            in = new HashMap<>();
        }
        for (Map.Entry<R, T> entry : ou.entrySet()) {
            if (entry == null) {
                continue;
            }
            T config = entry.getValue();
            if (config != null && config.enabled) {
                in.put(entry.getKey(), config);
            } else {
                in.remove(entry.getKey());
            }
        }

        return in;
    }

    /**
     * This is the set form of the same rule. Membership follows each element's equals, which
     * compares nm for PrivacyParams and url for UrlConfig.
     */
    private static <T extends BaseConfig> Set<T> mergeUrlConfig(Set<T> ou, Set<T> in) {
        if (PatchProxy.isSupport(new Object[]{ou, in}, null, changeQuickRedirect, 10231671)) {
            return (Set<T>) PatchProxy.accessDispatch(new Object[]{ou, in}, null, changeQuickRedirect, 10231671);
        }

        if (ou == null) {
            return in;
        }
        if (in == null) {
            in = new HashSet<>();
        }
        for (T config : ou) {
            if (config == null) {
                continue;
            }
            if (config.enabled) {
                // The removal matters because Set.add keeps an existing equal element. Without it,
                // the local entry with the same nm would stay and the remote alias set would be
                // lost.
                in.remove(config);
                in.add(config);
            } else {
                in.remove(config);
            }
        }

        return in;
    }

    public static PrivacyConfigBean getConfig() {
        return configBean;
    }

    /**
     * The config counts as unusable when nothing is loaded, or when CollectionUtils2 treats the
     * merged params set as empty, even if URL configs exist.
     */
    public static boolean isInvalidConfig() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7778268)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7778268);
        }

        PrivacyConfigBean configBean = getConfig();
        return configBean == null || CollectionUtils2.isEmpty(configBean.params);
    }

    public static UrlConfig findUrlConfig(Map<String, UrlConfig> apiConfigs, String originUrl) {
        if (PatchProxy.isSupport(new Object[]{apiConfigs, originUrl}, null, changeQuickRedirect, 15576895)) {
            return (UrlConfig) PatchProxy.accessDispatch(new Object[]{apiConfigs, originUrl}, null, changeQuickRedirect, 15576895);
        }

        if (apiConfigs == null || originUrl == null) {
            return null;
        }
        String queryUrl = originUrl.toLowerCase();
        UrlConfig config = apiConfigs.get(queryUrl);
        if (config != null && config.enabled) {
            return config;
        }
        // 没配置直接命中的话，再依次尝试匹配正则
        for (UrlConfig urlConfig : apiConfigs.values()) {
            if (urlConfig == null || !urlConfig.enabled) {
                continue;
            }
            if (urlConfig.urlEquals(queryUrl)) {
                return urlConfig;
            }
        }

        // Null means that no enabled entry applies to this URL.
        return null;
    }

    @Override
    public String tag() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8826048)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8826048);
        }
        return "PrivacyConfig";
    }

    /**
     * Nothing happens on pause; the config is refreshed only on resume.
     */
    @Override
    public void onApplicationPause(Activity activity) {

    }

    // 配置文件内容格式
    public static class PrivacyConfigBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This flag is set only when the JSON has the key. False means the remote config is merged
         * with the bundled asset.
         */
        public boolean overrideLocal;
        /**
         * Keys are the lowercased url of each entry, as built in parseUrlConfigs.
         */
        public Map<String, UrlConfig> apiUrlConfigs;
        public Map<String, UrlConfig> webUrlConfigs;
        public Set<PrivacyParams> params;
        public String rsaPublicKey;

        public PrivacyConfigBean() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10280411)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10280411);
                return;
            }
            overrideLocal = false;
            // mergeConfigs compares a remote key with this constructor value to tell a real
            // override from the default.
            rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpvtQ5d+uzvBAIeM3DbazMg0+PSqtWEeOucJIoLwswivoAwRtkfGE7ILgK0S9T+Xgtx/0F4UX+KhdrFP1wMsTgpCcli8KUkDNtqdy+Ul29CiGURw+7g7uFUls+1K87oLYj3vV6rrF1G8PrfL6XgOIw8jxilyZ/JDgnT84KRbqQBQIDAQAB";
        }
    }

    public static class BaseConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;

        public BaseConfig() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1293825)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1293825);
                return;
            }
            // Entries count as enabled unless the JSON sets enabled to false, because Gson runs
            // this no-argument constructor before filling fields. mergeUrlConfig and findUrlConfig
            // drop or skip disabled entries.
            enabled = true;
        }
    }

    // API地址对应的字段配置
    public static class UrlConfig extends BaseConfig implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final long serialVersionUID = -8547384142120173360L;
        public String url;
        public Set<String> params;
        @Expose(serialize = false, deserialize = false)
        public transient volatile Pattern pattern;
        @Expose(serialize = false, deserialize = false)
        public transient volatile boolean isFormatted;

        public UrlConfig() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7440752)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7440752);
                return;
            }
            isFormatted = false;
        }

        /**
         * formatUrl runs first so the pattern exists before matching. The query must already be
         * lowercased, because stored urls are.
         */
        private boolean urlEquals(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 12485751)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 12485751);
            }

            formatUrl();
            return Objects.equals(this.url, url) || (pattern != null && url != null && pattern.matcher(url).matches());
        }

        private void formatUrl() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13131321)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13131321);
                return;
            }

            if (url == null || isFormatted) {
                return;
            }
            // Set after the pattern is built, so a url without the placeholder is not scanned again.
            if (url.contains("{string}")) {
                pattern = Pattern.compile(Pattern.quote(url).replace("{string}", "\\E[^\\s]+\\Q"));
            }
            isFormatted = true;
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 1907162)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 1907162);
            }

            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            UrlConfig urlConfig = (UrlConfig) o;
            // Equality and hashCode use only url, so two configs with the same url are one set
            // member whatever their params or enabled flag.
            return Objects.equals(this.url, urlConfig.url);
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 416631)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 416631);
            }

            return url != null ? url.hashCode() : 0;
        }
    }

    // 隐私权限方法对应的字段配置
    public static class PrivacyParams extends BaseConfig implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final long serialVersionUID = -1385504421477696003L;
        //nm: name of PrivacyParams
        public String nm;
        public Set<String> alias;

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 3087092)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 3087092);
            }

            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PrivacyParams privacy = (PrivacyParams) o;
            // Two entries with the same nm are equal whatever their alias or enabled flag, which
            // is what lets mergeUrlConfig replace local params by name.
            return Objects.equals(this.nm, privacy.nm);
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16190312)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16190312);
            }

            return nm != null ? nm.hashCode() : 0;
        }
    }

    public static final class PrivacyConfigBeanDeserializer implements JsonDeserializer<PrivacyConfigBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public PrivacyConfigBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseBean(json, typeOfT, context);
        }

        private PrivacyConfigBean parseBean(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 10643447)) {
                return (PrivacyConfigBean) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 10643447);
            }
            JsonObject root = json.getAsJsonObject();
            // Starting from a default bean keeps the constructor's key and overrideLocal false for
            // any key the JSON omits.
            PrivacyConfigBean bean = new PrivacyConfigBean();
            bean.apiUrlConfigs = parseUrlConfigs(root, "apiUrlConfigs", context);
            bean.webUrlConfigs = parseUrlConfigs(root, "webUrlConfigs", context);

            if (root.has("params")) {
                JsonArray paramsArray = root.getAsJsonArray("params");
                if (paramsArray != null) {
                    // Each element goes through the context, so PrivacyParams gets its constructor
                    // defaults and only the listed fields are set.
                    bean.params = context.deserialize(paramsArray, new TypeToken<Set<PrivacyParams>>() {}.getType());
                }
            }

            if (root.has("overrideLocal")) {
                bean.overrideLocal = root.getAsJsonPrimitive("overrideLocal").getAsBoolean();
            }

            if (root.has("rsaPublicKey")) {
                bean.rsaPublicKey = root.getAsJsonPrimitive("rsaPublicKey").getAsString();
            }

            return bean;
        }

        /**
         * Turns a JSON array of URL objects into a map keyed by lowercased url. A missing or
         * non-array key gives null, which mergeUrlConfig treats as no remote change.
         */
        private Map<String, UrlConfig> parseUrlConfigs(JsonObject root, String key, JsonDeserializationContext context) {
            if (PatchProxy.isSupport(new Object[]{root, key, context}, this, changeQuickRedirect, 5799516)) {
                return (Map<String, UrlConfig>) PatchProxy.accessDispatch(new Object[]{root, key, context}, this, changeQuickRedirect, 5799516);
            }

            if (!root.has(key)) {
                return null;
            }
            JsonElement json = root.get(key);
            if (json == null || !json.isJsonArray()) {
                return null;
            }
            HashMap<String, UrlConfig> configMap = new HashMap<>();
            JsonArray configArray = json.getAsJsonArray();
            for (JsonElement element : configArray) {
                if (!element.isJsonObject()) {
                    continue;
                }

                UrlConfig config = context.deserialize(element.getAsJsonObject(), UrlConfig.class);
                // Objects without a url are dropped. A later element with the same lowercased url
                // overwrites an earlier one.
                if (config != null && config.url != null) {
                    config.url = config.url.toLowerCase();
                    configMap.put(config.url, config);
                }
            }
            return configMap;
        }
    }
}
