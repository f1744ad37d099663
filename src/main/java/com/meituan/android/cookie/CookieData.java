/*
 * Cookie value object built through a nested builder: callers set fields on CookieDataBuilder,
 * then build() hands the builder to the private constructor, which reads each field through the
 * builder's static accessors. It implements CookieInfo so the synchronizer and formatter can
 * consume it. setDomains is its only setter, which lets synchronization replace the domain list
 * after construction.
 */
package com.meituan.android.cookie;

import com.meituan.android.cookie.model.CookieInfo;

import java.util.Date;
import java.util.List;

public final class CookieData implements CookieInfo {
    public List<String> domains;
    public String name;
    public String value;
    public Date expires;
    public boolean secure;
    public boolean httpOnly;

    /**
     * Only reachable from build(). It copies the builder's current values, but the domains list
     * reference is shared, not copied, so later changes to that list show in both objects.
     */
    private CookieData(CookieDataBuilder builder) {
        this.domains = builder.getDomains(builder);
        this.name = builder.getName(builder);
        this.value = builder.getValue(builder);
        this.expires = builder.getExpires(builder);
        this.secure = builder.isSecure(builder);
        this.httpOnly = builder.isHttpOnly(builder);
    }

    @Override
    public final List<String> getDomains() {
        return domains;
    }

    /**
     * Replaces the list wholesale. CookieSynchronizer calls this with its filtered list, so the
     * caller's own CookieData is changed by a sync.
     */
    @Override
    public final void setDomains(List<String> domains) {
        this.domains = domains;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final Date getExpires() {
        return expires;
    }

    @Override
    public final boolean isSecure() {
        return secure;
    }

    @Override
    public final boolean isHttpOnly() {
        return httpOnly;
    }

    /**
     * Fields are public, and domains and secure have no chained setter, so those two are set by
     * assigning the fields directly. Fields left unset stay null or false.
     */
    public static final class CookieDataBuilder {
        public List<String> domains;
        public String name;
        public String value;
        public Date expires;
        public boolean secure;
        public boolean httpOnly;


        public CookieDataBuilder() {
        }

        public static List getDomains(CookieDataBuilder instance) {
            return instance.domains;

        }

        public static String getName(CookieDataBuilder instance) {
            return instance.name;
        }

        public static String getValue(CookieDataBuilder instance) {
            return instance.value;
        }

        public static Date getExpires(CookieDataBuilder instance) {
            return instance.expires;
        }

        public static boolean isSecure(CookieDataBuilder instance) {
            return instance.secure;
        }

        public static boolean isHttpOnly(CookieDataBuilder instance) {
            return instance.httpOnly;
        }

        public final CookieDataBuilder setName(String name) {
            this.name = name;
            return this;
        }


        public final CookieDataBuilder setValue(String value) {
            this.value = value;
            return this;
        }


        public final CookieDataBuilder setExpires(Date expires) {
            this.expires = expires;
            return this;
        }


        public final CookieDataBuilder setHttpOnly(boolean httpOnly) {
            this.httpOnly = httpOnly;
            return this;
        }


        /**
         * Each call creates a new CookieData from the builder's values at that moment, so one
         * builder can produce several objects.
         */
        public final CookieData build() {
            CookieDataBuilder builder = this;
            return new CookieData(builder);
        }
    }


}
