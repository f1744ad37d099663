/*
 * Provides the default cookie policy: four cookie names and a fixed set of domains, with each
 * value produced by a subclass getter. getCookieValue maps a supported name to its getter and
 * passes the stored context, and any other name yields null.
 */
package com.sankuai.titans;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.services.ICookieService;

import java.util.HashSet;
import java.util.Set;

public abstract class DefaultCookieService implements ICookieService {
    public static ChangeQuickRedirect changeQuickRedirect;

    //基础的CookieKey
    public final static Set<String> DEFAULT_ALLOW_COOKIE_NAMES = new HashSet<String>() {
        {
            add("cityid");
            add("network");
            add("token");
            add("uuid");
        }
    };

    //默认cookie注入的domain
    public final static Set<String> DEFAULT_COOKIE_DOMAINS = new HashSet<String>() {
        {
            add(".site-one.example");
            add(".site-two.example");
            add(".site-three.example");
            add(".site-four.example");
            add(".site-five.example");
            add(".site-six.example");
            add(".site-seven.example");
            add(".site-eight.example");
            add(".site-nine.example");
            add(".site-ten.example");
            add(".site-eleven.example");
        }
    };
    public Context mContext;

    public DefaultCookieService(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10347487)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10347487);
            return;
        }
        // The context is stored as given and passed to every value getter.
        this.mContext = context;
    }

    @Override
    public Set<String> getSupportKeys() {
        return DEFAULT_ALLOW_COOKIE_NAMES;
    }

    @Override
    public Set<String> getSupportDomains(String url) {
        return DEFAULT_COOKIE_DOMAINS;
    }

    @Override
    public String getCookieValue(String key) {
        Object[] args = {key};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14592714)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14592714);
        }
        // The key must not be null, because a switch on a null String throws NullPointerException.
        // Names must match exactly, including case, so "Token" falls to the default and returns
        // null.
        switch (key) {
            case "cityid":
                return getCityId(mContext);
            case "network":
                return getNetworkType(mContext);
            case "token":
                return getUserToken(mContext);
            case "uuid":
                return getUUID(mContext);
            default:
                return null;
        }
    }

    public abstract String getUUID(Context context);

    public abstract String getUserToken(Context context);

    public abstract String getNetworkType(Context context);

    public abstract String getCityId(Context context);
}
