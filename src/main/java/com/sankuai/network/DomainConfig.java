/*
 * Keeps one domain string per service, each under its own fixed key in the preferences the caller
 * supplies. Each getter reads its key with "" as the default, and each setter goes through set. A
 * null domain is therefore stored as "", so a cleared field and a never-saved key read back the
 * same way: setApiDomain(null) followed by getApiDomain() returns "".
 */
package com.sankuai.network;

import android.content.SharedPreferences;

/**
 * The service domains chosen on the debug screen, kept in preferences; an empty domain means the
 * build's own one.
 */
public class DomainConfig {
    /**
     * Not opened here: NetworkEnvironment passes its "debug_domain" file, and any other caller may
     * pass any preferences object.
     */
    private final SharedPreferences preferences;

    public DomainConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private String get(String name) {
        // The "" default means a key that was never written yields an empty string rather than
        // null.
        return preferences.getString(name, "");
    }

    private void set(String name, String domain) {
        // Uses apply, so a getter called right afterwards already sees the new value, while the
        // disk write finishes in the background.
        preferences.edit().putString(name, domain == null ? "" : domain).apply();
    }

    /**
     * Each getter and setter pair must use the same key string; if the two differ, saved values
     * can no longer be read back.
     */
    public String getApiDomain() {
        return get("api");
    }

    public void setApiDomain(String domain) {
        set("api", domain);
    }

    public String getMapiDomain() {
        return get("mapi");
    }

    public void setMapiDomain(String domain) {
        set("mapi", domain);
    }

    public String getBookingDomain() {
        return get("booking");
    }

    public void setBookingDomain(String domain) {
        set("booking", domain);
    }

    public String getTuanDomain() {
        return get("tuan");
    }

    public void setTuanDomain(String domain) {
        set("tuan", domain);
    }

    public String getPayDomain() {
        return get("pay");
    }

    public void setPayDomain(String domain) {
        set("pay", domain);
    }

    public String getMovieDomain() {
        return get("movie");
    }

    public void setMovieDomain(String domain) {
        set("movie", domain);
    }

    public String getMembercardDomain() {
        return get("membercard");
    }

    public void setMembercardDomain(String domain) {
        set("membercard", domain);
    }

    public String getTakeawayDomain() {
        return get("takeaway");
    }

    public void setTakeawayDomain(String domain) {
        set("takeaway", domain);
    }

    public String getHuihuiDomain() {
        return get("huihui");
    }

    public void setHuihuiDomain(String domain) {
        set("huihui", domain);
    }

    public String getBeautyDomain() {
        return get("beauty");
    }

    public void setBeautyDomain(String domain) {
        set("beauty", domain);
    }

    public String getLocateDomain() {
        return get("locate");
    }

    public void setLocateDomain(String domain) {
        set("locate", domain);
    }

    public String getConfigDomain() {
        return get("config");
    }

    public void setConfigDomain(String domain) {
        set("config", domain);
    }

    public String getGaDomain() {
        return get("ga");
    }

    public void setGaDomain(String domain) {
        set("ga", domain);
    }

    public String getMeituanDomain() {
        return get("meituan");
    }

    /**
     * Adding a service means adding another pair like this one, with a key not used by any other
     * pair.
     */
    public void setMeituanDomain(String domain) {
        set("meituan", domain);
    }
}
