/*
 * Holds a list of floor entries plus a success flag. Each floor carries an id, a name, a jump URL
 * and an ordered list of tabs. The tab getters read one tab by index and fall back to fixed values
 * instead of failing when the list, the index or the entry is missing. isMatch compares two floors
 * by their full Gson JSON form. Each constructor and method first asks PatchProxy whether a
 * replacement is registered; if so, it hands the call over and skips its own body.
 */
package com.meituan.android.movie.tradebase.home.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieMainFloorBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<FloorBean> data;
    public boolean success;

    public static class FloorBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String floorName;
        public boolean hotMovieNotSendData = false;
        public String jumpUrl;
        public int floorId;

        /**
         * Gson fills this list from either the tabVOList key or the tabs key, and writes it back
         * under tabVOList. The constructors that take tabs build a fresh ArrayList holding them in
         * argument order.
         */
        @SerializedName(value = "tabVOList", alternate = {"tabs"})
        public List<TabBean> tabVOList;

        /**
         * Leaves tabVOList null, so every tab getter returns its fallback until the list is set.
         */
        public FloorBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6391447)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6391447);
                return;
            }
        }

        /**
         * Null tabs are stored as given; the getters treat a null entry the same as a missing
         * index.
         */
        public FloorBean(int floorId, TabBean tabBean) {
            if (PatchProxy.isSupport(new Object[]{floorId, tabBean}, this, changeQuickRedirect, 6500443)) {
                PatchProxy.accessDispatch(new Object[]{floorId, tabBean}, this, changeQuickRedirect, 6500443);
                return;
            }
            this.floorId = floorId;
            this.tabVOList = new ArrayList<>();
            this.tabVOList.add(tabBean);
        }

        public FloorBean(int floorId, TabBean tabBean, TabBean tabBean1) {
            if (PatchProxy.isSupport(new Object[]{floorId, tabBean, tabBean1}, this, changeQuickRedirect, 14166922)) {
                PatchProxy.accessDispatch(new Object[]{floorId, tabBean, tabBean1}, this, changeQuickRedirect, 14166922);
                return;
            }
            this.floorId = floorId;
            this.tabVOList = new ArrayList<>();
            this.tabVOList.add(tabBean);
            this.tabVOList.add(tabBean1);
        }

        public FloorBean(int floorId, TabBean tabBean, TabBean tabBean1, TabBean tabBean2) {
            if (PatchProxy.isSupport(new Object[]{floorId, tabBean, tabBean1, tabBean2}, this, changeQuickRedirect, 2175832)) {
                PatchProxy.accessDispatch(new Object[]{floorId, tabBean, tabBean1, tabBean2}, this, changeQuickRedirect, 2175832);
                return;
            }
            this.floorId = floorId;
            this.tabVOList = new ArrayList<>();
            this.tabVOList.add(tabBean);
            this.tabVOList.add(tabBean1);
            this.tabVOList.add(tabBean2);
        }

        /**
         * Two distinct floors match when Gson writes identical JSON for them, so every instance
         * field counts, nested tabs included, while Gson's default leaves out the static fields.
         * For example, floorId 3 with one tab (1, "A", null) matches a separately built copy with
         * the same values. A null tab list and an empty one do not match, since Gson omits null
         * fields but writes [] for an empty list.
         */
        public boolean isMatch(FloorBean floorBean) {
            if (PatchProxy.isSupport(new Object[]{floorBean}, this, changeQuickRedirect, 3046649)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{floorBean}, this, changeQuickRedirect, 3046649);
            }
            if (floorBean == null) {
                return false;
            } else if (this == floorBean) {
                return true;
            } else {
                Gson gson = new Gson();
                return gson.toJson(this).equals(gson.toJson(floorBean));
            }
        }

        public String getTabName(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 5937717)) {
                return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 5937717);
            }
            // Positions past the end give the fallback. With two tabs, position 2 returns an empty
            // string, and so does position 1 if that entry is null.
            if (tabVOList == null || tabVOList.size() == 0 || position > tabVOList.size() - 1 || tabVOList.get(position) == null) {
                return "";
            }
            return tabVOList.get(position).tabName;
        }

        public int getTabId(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 6569556)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 6569556);
            }
            // Same checks as getTabName, with -1 as the fallback, so a real tabId of -1 can't be
            // told apart from a missing tab.
            if (tabVOList == null || tabVOList.size() == 0 || position > tabVOList.size() - 1 || tabVOList.get(position) == null) {
                return -1;
            }
            return tabVOList.get(position).tabId;
        }

        public String getTabMoreInfo(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 9092591)) {
                return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 9092591);
            }
            // Besides the index checks, a null or empty tabMoreInfo also yields the fixed default
            // label. A tab built with the two-argument constructor therefore always gets that
            // label here.
            if (tabVOList == null || tabVOList.size() == 0 || position > tabVOList.size() - 1 || tabVOList.get(position) == null || TextUtils.isEmpty(tabVOList.get(position).tabMoreInfo)) {
                return "查看更多";
            }
            return tabVOList.get(position).tabMoreInfo;
        }

        public String getTabMoreAllInfo(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 15663623)) {
                return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 15663623);
            }
            // Same checks as getTabMoreInfo but with a different fixed fallback label, so callers
            // pick the default they want by choosing the method.
            if (tabVOList == null || tabVOList.isEmpty() || position > tabVOList.size() - 1 || tabVOList.get(position) == null || TextUtils.isEmpty(tabVOList.get(position).tabMoreInfo)) {
                return "全部";
            }
            return tabVOList.get(position).tabMoreInfo;
        }

        public static class TabBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int tabId;
            public String tabName;
            public String tabMoreInfo;

            /**
             * Runs no PatchProxy check and leaves every field at its Java default.
             */
            public TabBean() {
            }

            public TabBean(int tabId, String tabName, String tabMoreInfo) {
                if (PatchProxy.isSupport(new Object[]{tabId, tabName, tabMoreInfo}, this, changeQuickRedirect, 13035663)) {
                    PatchProxy.accessDispatch(new Object[]{tabId, tabName, tabMoreInfo}, this, changeQuickRedirect, 13035663);
                    return;
                }
                this.tabId = tabId;
                this.tabName = tabName;
                this.tabMoreInfo = tabMoreInfo;
            }

            /**
             * Leaves tabMoreInfo null, which makes both more-info getters on the owning floor
             * return their fallback labels.
             */
            public TabBean(int tabId, String tabName) {
                if (PatchProxy.isSupport(new Object[]{tabId, tabName}, this, changeQuickRedirect, 6661017)) {
                    PatchProxy.accessDispatch(new Object[]{tabId, tabName}, this, changeQuickRedirect, 6661017);
                    return;
                }
                this.tabId = tabId;
                this.tabName = tabName;
            }
        }
    }
}
