/*
 * Builds, once and lazily, the tables the React Native side needs for MSI components. It reads the
 * MSI component info JSON and keeps only names listed in adaptedComponents. Each kept name is
 * renamed from the MSI prefix to the MRN prefix, and loading records that name, its prop types
 * and, for the video component, its direct events. The three public getters each start loading
 * while their table is still empty, then read the shared concurrent collections that loading
 * filled. Name conversion works both ways, so a view manager registered under an MRN name can ask
 * MSI for the matching MSI component, and getPageId supplies the page identifier sent to MSI with
 * each view.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.msi.api.ApiInfoManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * MSI组件适配适配Adapter
 */
public final class MSIComponentAdapter {

    /**
     * MSI-side names allowed through loading; a component reported by MSI but absent here gets no
     * MRN name, props or events.
     */
    public static final Set<String> adaptedComponents = new HashSet<>(Arrays.asList(
            "MSICamera",
            "MSIVideo",
            "MSIEffectVideo",
            "MSIMap",
            "MSIRecommend",
            "MSINestedPageView",
            "MSIMLiveCard",
            "MSIAIPhoto",
            "MSIAISearchBox",
            "MSIFeedAdCard"));

    /**
     * MRN-side names of the loaded components; getComponentNames returns this live set rather than
     * a copy.
     */
    public static final Set<String> componentNames = new CopyOnWriteArraySet<>();
    /**
     * Maps an MRN component name to its map of prop name to the type string produced by
     * resolvePropType.
     */
    public static final ConcurrentHashMap nativePropsByComponent = new ConcurrentHashMap();
    /**
     * Maps an MRN component name to its direct event table; only the video component is ever put
     * here.
     */
    public static final ConcurrentHashMap<String, Map<String, Object>> directEventsByComponent = new ConcurrentHashMap<>();

    public static Set<String> getComponentNames() {
        synchronized (componentNames) {
            // The lock plus the emptiness check make the first caller load and later callers reuse
            // the set; if MSI reports no adapted component the set stays empty and each call loads
            // again.
            if (componentNames.isEmpty()) {
                loadComponentConstants();
            }
        }
        return componentNames;
    }

    /**
     * 将MSI组件信息加工为MRN组件信息
     */
    private static Map loadComponentConstants() {
        // Keyed by MSI name; each value holds the converted NativeProps under "NativeProps", or is
        // empty when the component declares none.
        Map<String, Map<String, Object>> msiComponentMap = new HashMap<>();
        JSONObject apiInfoJson = ApiInfoManager.getComponentInfo();
        try {
            Iterator<String> it = apiInfoJson.keys();
            while (it.hasNext()) {
                String msiComponentName = it.next();
                // For example "MSIMap" becomes "MRNMap"; the name is converted before the filter,
                // but only adapted names ever reach the shared tables.
                String componentName = toMRNComponentName(msiComponentName);
                //由于可能存在某些组件没有迁移改造，此时过滤掉就跳过组件，不让其在JS侧存在
                if (!adaptedComponents.contains(msiComponentName)) {
                    FLog.i("[MRNMSIAdapter@createMSIComponentConstants]",
                            String.format("this component(%s) hasn't been adapted!", msiComponentName));
                    continue;
                }
                componentNames.add(componentName);
                // getJSONObject throws when the value is not an object; the catch below then ends
                // the whole loop, so components after it are not loaded while those before it stay
                // recorded.
                JSONObject componentJson = apiInfoJson.getJSONObject(msiComponentName);
                Map<String, Object> map = new HashMap<String, Object>();
                // 取NativeProps键值对，将value由Class转换为String（JS端解析）
                JSONObject jsonObject = componentJson.optJSONObject("NativeProps");
                if (jsonObject != null) {
                    Iterator<String> iterator = jsonObject.keys();
                    Map<String, String> propsMap = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // optString yields an empty string for a missing value, which
                        // resolvePropType maps to "String".
                        propsMap.put(key, resolvePropType(key, jsonObject.optString(key)));
                    }
                    map.put("NativeProps", propsMap);
                    // Event constants are added only while the rollback switch is off, and only
                    // when the video component declares NativeProps, since this sits inside that
                    // check.
                    if (TextUtils.equals(msiComponentName, "MSIVideo") && !CommonConfig2.getInstance().isRollbackMsiVideoInjectEventEnabled()) {
                        Map directEventTypes = createVideoEventConstants();
                        directEventsByComponent.put(componentName, directEventTypes);
                    }
                    // A component without NativeProps is listed in componentNames but has no entry
                    // here, so getNativeProps returns null for it.
                    nativePropsByComponent.put(componentName, propsMap);
                }
                msiComponentMap.put(msiComponentName, map);
            }
        } catch (Throwable tr) {
            FLog.e("[MRNMSIAdapter@createMSIComponentConstants]", "createMSIComponentConstants error", tr);
        }
        return msiComponentMap;
    }

    private static Map<String, Object> createVideoEventConstants() {
        Map<String, Object> directEvents = new HashMap<>();
        String[] eventNames = new String[]{"onError", "onWaiting", "onLoadedMetadata", "onPlay", "onPause", "onEnded", "onFullScreenChange", "onTimeUpdate", "onSeekComplete", "onPosterReady", "onLog", "onBufferCacheEnd", "onControlstoggle", "onInnerReconnect", "onPreparing", "onRcvFirstVideoFrame", "onRendering", "onFrameBlock", "onPosterLoadComplete"};

        for (int i = 0; i < eventNames.length; ++i) {
            String eventName = eventNames[i];
            // Each event is keyed by its prefixed name and registered under the bare name, e.g.
            // "topVideo.onPlay" maps to {"registrationName": "onPlay"}.
            String registrationName = "topVideo." + eventName;
            Map<String, String> event = new HashMap<>();
            event.put("registrationName", eventName);
            directEvents.put(registrationName, event);
        }
        return directEvents;
    }

    /**
     * Turns a Java simple type name into the type word the JS side parses: "int" for "textColor"
     * gives "Color", "float" gives "number", "JSONObject" or "HashMap" give "Map", and an unknown
     * name such as "long" falls back to "String". Matching is case sensitive, so "boolean" and
     * "Boolean" are handled by separate branches.
     */
    private static String resolvePropType(String name, String type) {
        if (type.equals(boolean.class.getSimpleName())) {
            return "boolean";
        } else if (type.equals(int.class.getSimpleName())) {
            if (name.endsWith("Color")) {
                return "Color";
            }
            return "number";
        } else if (type.equals(float.class.getSimpleName())) {
            return "number";
        } else if (type.equals(double.class.getSimpleName())) {
            return "number";
        } else if (type.equals(String.class.getSimpleName())) {
            return "String";
        } else if (type.equals(Boolean.class.getSimpleName())) {
            return "boolean";
        } else if (type.equals(Integer.class.getSimpleName())) {
            if (name.endsWith("Color")) {
                return "Color";
            }
            return "number";
        } else if (type.equals((List.class.getSimpleName()))) {
            return "Array";
        } else if (type.equals((Map.class.getSimpleName())) || type.equals((HashMap.class.getSimpleName()))) {
            return "Map";
        } else if (type.equals(JSONObject.class.getSimpleName())) {
            return "Map";
        } else {
            return "String";
        }
    }

    public static Map getNativeProps(String componentName) {
        synchronized (nativePropsByComponent) {
            // Loading is triggered by this table being empty, not by componentNames, so this
            // getter can start a load even when the names were already loaded.
            if (nativePropsByComponent.isEmpty()) {
                loadComponentConstants();
            }
        }
        return (Map<String, Object>) nativePropsByComponent.get(componentName);
    }

    public static Map<String, Object> getDirectEventTypes(String componentName) {
        synchronized (nativePropsByComponent) {
            // Guarded by the props table rather than the events table because both are filled in
            // the same pass.
            if (nativePropsByComponent.isEmpty()) {
                loadComponentConstants();
            }
        }
        return directEventsByComponent.get(componentName);
    }

    /**
     * Returns null for a null or empty name and leaves names without the prefix unchanged; only
     * the first "MSI" is replaced.
     */
    private static String toMRNComponentName(String name) {
        if (TextUtils.isEmpty(name)) {
            FLog.e("[MRNMSIAdapter@componentNameToMRN]", "组件名字不能为空!");
            return null;
        }
        if (name.startsWith("MSI")) {
            return name.replaceFirst("MSI", "MRN");
        }
        return name;
    }

    /**
     * Inverse of toMRNComponentName: "MRNVideo" becomes "MSIVideo"; null for empty input.
     */
    public static String toMSIComponentName(String name) {
        if (TextUtils.isEmpty(name)) {
            FLog.e("[MRNMSIAdapter@componentNameToMRN]", "组件名字不能为空!");
            return null;
        }
        if (name.startsWith("MRN")) {
            return name.replaceFirst("MRN", "MSI");
        }
        return name;
    }

    /**
     * Returns -1 when the context is not a ThemedReactContext or when a() returns null; otherwise
     * the root view tag of what a() returns.
     */
    public static int getPageId(Context context) {
        if (!(context instanceof ThemedReactContext)) {
            FLog.e("[MRNMSIAdapter@getPageId]", "view context is not ReactContext: " + context);
            return -1;
        }
        ThemedReactContext reactContext = (ThemedReactContext) context;
        if (reactContext.a() != null) {
            return reactContext.a().getRootViewTag();
        } else {
            return -1;
        }
    }

}
