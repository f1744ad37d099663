/*
 * Holds the dynamic sampling switches and a whitelist of business container ids, read through
 * getConfig. isContainerWhitelisted compares a ContainerInfo's containerId against the whitelist,
 * and the two getters expose the switches as they stand on the current config object.
 */
package com.meituan.msi.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SamplingConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = new GsonBuilder().setLenient().create();
    public static DynamicSamplingConfig config = new DynamicSamplingConfig();

    public static DynamicSamplingConfig getConfig() {
        return config;
    }

    public static final class DynamicSamplingConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("bizSamplingWhiteList")
        public List<String> samplingWhiteList;
        @SerializedName("enableDynamicSampling")
        public boolean enableDynamicSampling;
        @SerializedName("enableSamplingAPI")
        public boolean enableSamplingApi;

        public DynamicSamplingConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1921935)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1921935);
                return;
            }
            // Defaults are dynamic sampling off and sampling API on; samplingWhiteList stays null,
            // which isContainerWhitelisted treats as empty.
            this.enableDynamicSampling = false;
            this.enableSamplingApi = true;
        }

        public final boolean isContainerWhitelisted(ContainerInfo containerInfo) {
            if (PatchProxy.isSupport(new Object[]{containerInfo}, this, changeQuickRedirect, 1390976)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{containerInfo}, this, changeQuickRedirect, 1390976)).booleanValue();
            } else if (containerInfo == null) {
                return false;
            } else {
                // A null containerId matches nothing, since equals(null) is false for every
                // whitelisted id.
                String containerId = containerInfo.containerId;
                if (this.samplingWhiteList != null) {
                    // Linear scan with exact, case-sensitive String.equals; e.g. whitelist ["c1",
                    // "c2"] and id "c2" returns true on the second entry.
                    for (String whitelistedId : this.samplingWhiteList) {
                        if (whitelistedId.equals(containerId)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        public final boolean isSamplingApiEnabled() {
            return this.enableSamplingApi;
        }

        public final boolean isDynamicSamplingEnabled() {
            return this.enableDynamicSampling;
        }
    }
}
