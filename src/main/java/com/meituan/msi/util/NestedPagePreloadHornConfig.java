/*
 * Describes which nested pages to preload: a top-level switch and a list of targets. Each target
 * names a bundle, a page, a parent type and an ordered list of container steps. Each step carries
 * sub-bundles with their own page name, data map and data id. SerializedName binds every field to
 * a JSON key, and the shared lenient Gson is available to parse such text.
 */
package com.meituan.msi.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;
import java.util.Map;

public final class NestedPagePreloadHornConfig {
    /**
     * Lenient mode lets Gson accept relaxed JSON, such as unquoted names or single-quoted strings,
     * instead of throwing.
     */
    public static final Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Starts as an empty instance, so until it is replaced getPreloadList returns null and
     * isEnabled returns false. The field is neither final nor volatile.
     */
    public static NestedPagePreloadConfig config = new NestedPagePreloadConfig();

    public static NestedPagePreloadConfig getConfig() {
        return config;
    }

    public static final class NestedPagePreloadConfig {
        @SerializedName("msi_nestedpage_preload_list")
        public List<PreloadTarget> preloadList;

        /**
         * Config text must use exactly this key spelling, or enabled stays false.
         */
        @SerializedName("msi_nestedpage_proload_enabled")
        public boolean enabled;

        public final List<PreloadTarget> getPreloadList() {
            return preloadList;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public static final class PreloadTarget {
            @SerializedName("bundleId")
            public String bundleId;
            @SerializedName("pageName")
            public String pageName;
            @SerializedName("targetContainer")
            public List<PreloadStep> targetContainer;
            @SerializedName("parentType")
            public String parentType;

            public final String getBundleId() {
                return bundleId;
            }

            public final String getPageName() {
                return pageName;
            }

            public final List<PreloadStep> getTargetContainer() {
                return targetContainer;
            }

            public final String getParentType() {
                return parentType;
            }
        }

        public static final class PreloadStep {
            @SerializedName("step")
            public String step;
            @SerializedName("type")
            public String type;
            @SerializedName("subBundleList")
            public List<SubBundleData> subBundleList;

            public final String getType() {
                return type;
            }

            public final String getStep() {
                return step;
            }

            public final List<SubBundleData> getSubBundleList() {
                return subBundleList;
            }

        }
    }

    @MsiSupport
    public static class SubBundleData {
        @SerializedName("bundleId")
        public String bundleId;

        @SerializedName("pageName")
        public String pageName;

        /**
         * Values are untyped. With Gson's default object handling, nested objects arrive as maps,
         * arrays as lists and numbers as Double.
         */
        @SerializedName("data")
        public Map<String, Object> data;

        @SerializedName("dataId")
        public String dataId;

    }
}
