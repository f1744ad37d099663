/*
 * Holds a Horn-driven switch that decides whether URLs that UrlUtils reports as another app's
 * content are blocked. init applies the cached config and then registers for updates, and
 * forbiddenContentScheme(Context, String) reads the shared flag.
 */
package com.sankuai.titans.adapter.base.observers.top;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.titans.protocol.utils.JsonUtils;
import com.sankuai.titans.protocol.utils.UrlUtils;

public class ContentSchemeManager {

    public static final String HORN_TYPE = "titans_content_provider";
    /**
     * Defaults to true, so blocking is in force before any config arrives.
     */
    public static boolean forbiddenContentScheme = true;

    public static void init() {
        HornCallback callback = new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                if (b && !TextUtils.isEmpty(s)) {
                    // JSON without a forbidden key leaves the field at its default false, which
                    // turns blocking off.
                    forbiddenContentScheme = JsonUtils.getExcludeGson().fromJson(s, ContentSchemeEntity.class).forbidden;
                }
            }
        };
        Horn.accessCache(HORN_TYPE, callback);
        Horn.register(HORN_TYPE, callback);
    }

    public static boolean forbiddenContentScheme(Context context, String url) {
        if (!forbiddenContentScheme) {
            return false;
        }
        // The UrlUtils check only runs while the switch is on.
        return UrlUtils.isOtherAppContent(context, url);
    }

    static class ContentSchemeEntity {
        @SerializedName("forbidden")
        @Expose
        public boolean forbidden;

        public ContentSchemeEntity() {}
    }
}
