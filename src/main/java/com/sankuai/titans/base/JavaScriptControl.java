/*
 * Holds a remote switch that can forbid JavaScript. pullJsControlConfig hands one callback to Horn
 * under a single key, and that callback parses the returned JSON into the shared static
 * jsControlConfig field. getJsControlConfig reads that field and reports false until a config has
 * been parsed.
 */
package com.sankuai.titans.base;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.titans.protocol.utils.JsonUtils;

public class JavaScriptControl {
    /**
     * 降级开关名称
     */
    public static final String CONFIG_JS_CONTROL_SWITCH = "js_control_switch";

    /**
     * 开关配置结构
     */
    static class JsControlConfig {
        /**
         * 是否禁止 JS
         */
        @Expose
        @SerializedName("forbidJs")
        public boolean forbidJs;

        public JsControlConfig() {
        }
    }

    /**
     * 从 Horn 拉取的开关配置，未拉取到时为 null
     */
    public static JsControlConfig jsControlConfig;

    public static void pullJsControlConfig() {
        HornCallback hornCallback = new HornCallback() {
            /**
             * 降级回调
             * @param isSuccess 返回结果是否成功
             * @param result 返回数据
             */
            @Override
            public final void onChanged(boolean isSuccess, String result) {
                // A failed or empty result leaves the previous config in place.
                if (isSuccess && !TextUtils.isEmpty(result)) {
                    try {
                        // A parse exception is ignored, so malformed JSON keeps the last parsed
                        // config.
                        jsControlConfig = JsonUtils
                                .getExcludeGson()
                                .fromJson(result, JsControlConfig.class);
                    } catch (Exception ignore) {
                        // nothing to do
                    }
                }
            }
        };
        // The same callback receives any cached value and later changes for this key.
        Horn.accessCache(CONFIG_JS_CONTROL_SWITCH, hornCallback);
        Horn.register(CONFIG_JS_CONTROL_SWITCH, hornCallback);
    }

    public static boolean getJsControlConfig() {
        // The field is read once into a local, so the null check and the forbidJs read use the
        // same object even if the callback replaces the field in between.
        JsControlConfig config = jsControlConfig;
        if (config == null) {
            return false;
        }
        return config.forbidJs;
    }

}
