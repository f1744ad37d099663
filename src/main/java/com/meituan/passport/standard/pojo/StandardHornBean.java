/*
 * Holds the standard-plugin config in a Gson-mapped bean: three enable flags, a disableLocalConfig
 * flag, one item for the host, and a map of items keyed by domain. Each item carries a status
 * string plus white and black path lists. getLocalBean builds a built-in default once, using
 * double-checked locking on the volatile localBean, and later calls return that same instance.
 */
package com.meituan.passport.standard.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardHornBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees the fully filled
     * bean.
     */
    public static volatile StandardHornBean localBean;

    public boolean enable;

    public boolean enableCTN;

    public boolean enableMinor;

    public boolean disableLocalConfig;

    public StandardHornItemBean hostBean;


    // key为domain
    public Map<String, StandardHornItemBean> pathBeanMap;

    public StandardHornBean() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StandardHornBean.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2801299)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2801299);
            return;
        }
        // The map is created here so that getLocalBean and other callers can put into it without a
        // null check.
        pathBeanMap = new HashMap<>();
    }

    @Override
    public String toString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StandardHornBean.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9797166)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9797166);
        }
        return "StandardHornBean{" + "enable=" + enable + ", enableCTN=" + enableCTN + ", enableMinor=" + enableMinor + ", hostBean=" + hostBean + ", pathBeanList=" + pathBeanMap + '}';
    }

    public static class StandardHornItemBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String status;

        /**
         * SerializedName binds the all-lowercase JSON keys whitelist and blacklist to these
         * camel-case fields.
         */
        @SerializedName("whitelist")
        public List<String> whiteList;

        @SerializedName("blacklist")
        public List<String> blackList;

        /**
         * Stores the lists as given without copying; null is allowed, as the default host item and
         * the default blacklists show.
         */
        public StandardHornItemBean(String status, List<String> whiteList, List<String> blackList) {
            Object[] os = {status, whiteList, blackList};
            ChangeQuickRedirect changeQuickRedirect = StandardHornItemBean.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5410315)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5410315);
                return;
            }
            this.status = status;
            this.whiteList = whiteList;
            this.blackList = blackList;
        }

        @Override
        public String toString() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = StandardHornItemBean.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3433900)) {
                return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3433900);
            }
            return "StandardHornItemBean{" + "status='" + status + '\'' + ", whiteList=" + whiteList + ", blackList=" + blackList + '}';
        }
    }

    public static StandardHornBean getLocalBean() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StandardHornBean.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 11818817)) {
            return (StandardHornBean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 11818817);
        }
        // Checked once without the lock for the common fast path and again inside it, so two first
        // callers cannot both build a bean.
        if (localBean == null) {
            synchronized (StandardHornBean.class) {
                if (localBean == null) {
                    StandardHornBean bean = new StandardHornBean();
                    // The default host item has an empty status and no lists.
                    bean.hostBean = new StandardHornItemBean("", null, null);
                    // Each default domain entry has status "w", a fixed-size Arrays.asList
                    // whitelist of paths, and no blacklist.
                    bean.pathBeanMap.put("api.example", new StandardHornItemBean("w", Arrays.asList("/footprint/getRecent", "/footprint/deleteRecent", "/footprint/dates"), null));
                    bean.pathBeanMap.put("usercenter.example", new StandardHornItemBean("w", Arrays.asList("/usercenter/setting"), null));
                    // The bean is published only after all entries are in place, so no caller sees
                    // a half-filled map.
                    localBean = bean;
                }
            }
        }
        return localBean;
    }
}
