/*
 * Holds one routing rule for MovieHomePageRouterHandler: the URL whose path is matched, a numeric
 * handler type, the target URL, a parameter map and an optional skip condition. The constructor is
 * private, and the nested Builder's build passes its current fields to it. The fields are public
 * and not final, so they can still change after building.
 */
package com.sankuai.movie.routerhandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func0;

public final class RouteConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * URL 匹配路径
     */
    public String path;
    /**
     * 跳转类型
     */
    public int type;
    /**
     * 目标url
     */
    public String url;
    /**
     * 参数
     */
    public Map<String, String> params;
    /**
     * 为true时跳过该路由
     */
    public Func0<Boolean> condition;

    private RouteConfig2(String path, int type, String url, Map<String, String> params, Func0<Boolean> condition) {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(type), url, params, condition}, this, changeQuickRedirect, 9065445)) {
            PatchProxy.accessDispatch(new Object[]{path, new Integer(type), url, params, condition}, this, changeQuickRedirect, 9065445);
            return;
        }

        // The params map is stored by reference, so the config holds the same HashMap the Builder
        // filled.
        this.path = path;
        this.type = type;
        this.url = url;
        this.params = params;
        this.condition = condition;
    }

    public final String getPath() {
        return path;
    }

    public final int getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final Func0<Boolean> getCondition() {
        return condition;
    }

    /**
     * Collects route fields through chained setters. type defaults to 0, which createProcessor
     * turns into a null handler, so it must be set explicitly.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * URL 匹配路径
         */
         public String path;
        /**
         * 跳转类型
         */
        public int type;
        /**
         * 目标url
         */
        public String url;
        /**
         * No setter assigns condition, so it stays null unless the public field is set directly. A
         * null condition means the route is never skipped.
         */
        public Func0<Boolean> condition;
        /**
         * 参数
         */
        public Map<String, String> params;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3676427)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3676427);
                return;
            }

            // Creating the map here lets addParam put into it without a null check.
            params = new HashMap<>();
        }

        public final Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public final Builder setType(int type) {
            this.type = type;
            return this;
        }

        public final Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final Builder addParam(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 10021037)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 10021037);
            }

            // A repeated key replaces the earlier value.
            params.put(key, value);
            return this;
        }

        public final RouteConfig2 build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1632918)) {
                return (RouteConfig2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1632918);
            }

            // If the Builder is reused after build, later addParam calls also change this config,
            // because both hold the same params map.
            return new RouteConfig2(path, type, url, params, condition);
        }
    }
}
