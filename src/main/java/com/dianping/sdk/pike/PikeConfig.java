/*
 * Holds the settings for a Pike client: a bzId, an alias, a map of extra string info and an
 * optional ExecutorService. Builder gathers these values and has non-null defaults for the strings
 * and the map. Builder.build creates a new PikeConfig and copies the values in through
 * PikeConfig's private setters, which no other shown code calls.
 */
package com.dianping.sdk.pike;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PikeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExecutorService getExecutorService() {
        return executorService;
    }

    private void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * 业务线的id
     */
    public String bzId;

    public String alias;

    /**
     * 相关扩展信息
     */
    public Map<String, String> extraInfo;

    /**
     * Stays null unless a caller passes an executor to Builder.setExecutorService.
     */
    public ExecutorService executorService;

    public String getBzId() {
        return bzId;
    }

    private void setBzId(String bzId) {
        this.bzId = bzId;
    }

    public String getAlias() {
        return alias;
    }

    private void setAlias(String alias) {
        this.alias = alias;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    private void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Its defaults are empty strings, an empty HashMap and a null executor. A PikeConfig built
     * with no setter calls therefore has an empty bzId, an empty alias and an empty map, but no
     * executor.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bzId;
        public String alias;
        public Map<String, String> extraInfo;
        public ExecutorService executorService;

        public Builder() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3870589)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3870589);
                return;
            }
            this.bzId = "";
            this.alias = "";
            this.extraInfo = new HashMap<>();
            this.executorService = null;
        }

        public final Builder setBzId(String bzId) {
            Object[] os = {bzId};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1112904)) {
                return (Builder) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1112904);
            }
            // A null argument is ignored and keeps the current value, which is the empty string
            // unless set earlier. So setBzId(null) after setBzId("a") leaves "a".
            if (bzId != null) {
                this.bzId = bzId;
            }
            return this;
        }

        public final Builder setAlias(String alias) {
            Object[] os = {alias};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 875079)) {
                return (Builder) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 875079);
            }
            // Same null rule as setBzId: a null alias keeps the previous value.
            if (alias != null) {
                this.alias = alias;
            }
            return this;
        }

        public final Builder setExecutorService(ExecutorService executorService) {
            // Unlike the string setters, this one accepts null, and a null here clears any
            // executor set earlier.
            this.executorService = executorService;
            return this;
        }

        public final PikeConfig build() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16520290)) {
                return (PikeConfig) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16520290);
            }
            // Each call makes a new PikeConfig, but extraInfo is passed by reference. The built
            // config and the builder share one map, so later changes through either one are
            // visible to both.
            PikeConfig pikeConfig = new PikeConfig();
            pikeConfig.setBzId(bzId);
            pikeConfig.setAlias(alias);
            pikeConfig.setExtraInfo(extraInfo);
            pikeConfig.setExecutorService(executorService);
            return pikeConfig;
        }
    }
}
