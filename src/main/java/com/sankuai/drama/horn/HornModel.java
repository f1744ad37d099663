/*
 * Gson-mapped shape of the Horn payloads. The top level carries a drama_ticket object and a white
 * list. MovieDrama is parsed on its own from a separate payload. UrlWhiteItem adds two derived
 * checks: whether its entry is a regular expression and whether its date has passed.
 */
package com.sankuai.drama.horn;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HornModel implements Serializable {
    /**
     * Patch hook used the same way as in the other classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("drama_ticket")
    public DramaTicket dramaTicket;

    @SerializedName("white")
    public List<UrlWhiteItem> urlWhiteList;

    public DramaTicket getDramaTicket() {
        return dramaTicket;
    }

    public void setDramaTicket(DramaTicket dramaTicket) {
        this.dramaTicket = dramaTicket;
    }

    public List<UrlWhiteItem> getUrlWhiteList() {
        return urlWhiteList;
    }

    public void setUrlWhiteList(List<UrlWhiteItem> urlWhiteList) {
        this.urlWhiteList = urlWhiteList;
    }

    public static class DramaTicket implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JSON keys start with an underscore. A missing _show leaves the primitive at false.
         */
        @SerializedName("_show")
        public boolean show;
        @SerializedName("_biz")
        public String biz;
        @SerializedName("_entry")
        public String entry;

        @SerializedName("_component")
        public String component;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getBiz() {
            return biz;
        }

        public void setBiz(String biz) {
            this.biz = biz;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getComponent() {
            return component;
        }

        public void setComponent(String component) {
            this.component = component;
        }
    }

    /**
     * movie_drama 配置
     */
    public static class MovieDrama implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is the only mapped field. A parsed object can still have it null if the key is
         * absent.
         */
        @SerializedName("may_drama_ent_mrn_url")
        public String mayDramaEntMrnUrl;

        public String getMayDramaEntMrnUrl() {
            return mayDramaEntMrnUrl;
        }

        public void setMayDramaEntMrnUrl(String mayDramaEntMrnUrl) {
            this.mayDramaEntMrnUrl = mayDramaEntMrnUrl;
        }
    }

    /**
     * One allowlist entry. Default entries built by DramaConfigCache set only the host.
     */
    public static class UrlWhiteItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("host")
        public String host;
        @SerializedName("type")
        public String type;
        /**
         * Null when the payload has no path array.
         */
        @SerializedName("path")
        public List<String> path;
        /**
         * isExpired reads this as yyyy-MM-dd.
         */
        @SerializedName("time")
        public String time;

        public String getHost() { return host; }

        public void setHost(String host) { this.host = host; }

        public String getType() { return type; }

        public void setType(String type) { this.type = type; }

        public List<String> getPath() { return path; }

        public void setPath(List<String> path) { this.path = path; }

        public String getTime() { return time; }

        public void setTime(String time) { this.time = time; }

        public boolean isRegexp() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14169392)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14169392);
            } else {
                // Exact, case-sensitive match. Null or any other string means the entry is not a
                // regexp.
                return "regexp".equals(this.type);
            }
        }

        public boolean isExpired() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13257475)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13257475);
            } else if (TextUtils.isEmpty(time)) {
                return false;
            } else {
                try {
                    // A date for day D parses to midnight at the start of D in the device's
                    // default time zone, so the entry counts as expired from that moment, not from
                    // the end of D. A new formatter on each call avoids sharing SimpleDateFormat,
                    // which is not thread-safe, across threads.
                    return new SimpleDateFormat("yyyy-MM-dd").parse(time).before(new Date());
                } catch (Exception e) {
                    // Text that cannot be parsed counts as not expired.
                    return false;
                }
            }
        }
    }
}
