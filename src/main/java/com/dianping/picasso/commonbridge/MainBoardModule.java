/*
 * Exposes configuration values to scripts as the "mainBoard" module. Its get method looks up each
 * requested key in ConfigProvider and collects the values into one JSON object, which it both
 * passes to the callback and returns as a Value.
 */
package com.dianping.picasso.commonbridge;

import com.dianping.config.ConfigProvider;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * mainBoard 桥接模块
 */
@ModuleName(name = "mainBoard")
public class MainBoardModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * keys格式为KeysArgument{keys:array of string}
     */
    @ModuleMethod
    public Value get(VCHost vcHost, KeysArgument argument, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{vcHost, argument, callback}, this, changeQuickRedirect, false, "c7fc43777dc1a0a657721dfe62d3186e", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{vcHost, argument, callback}, this, changeQuickRedirect, false, "c7fc43777dc1a0a657721dfe62d3186e");
        }
        // With null or empty keys nothing is looked up, and the callback and return value carry an
        // empty object.
        JSONBuilder result = new JSONBuilder();
        if (argument.keys != null && argument.keys.length > 0) {
            for (String key : argument.keys) {
                //调用config模块
                Object obj = ConfigProvider.getInstance().get(key);
                result.put(key, obj);
            }
        }
        // The result reaches script code twice: first through the callback, then as the method's
        // return value.
        callback.onResult(result.toJSONObject());
        return new Value(result.toJSONObject());
    }


    /**
     * Argument shape for get: a keys array of config names, which may be null.
     */
    @ModuleArgument
    public static class KeysArgument {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String[] keys;
    }
}
