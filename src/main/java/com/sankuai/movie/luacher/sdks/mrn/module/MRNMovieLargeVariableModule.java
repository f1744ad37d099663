/*
 * Keeps named lists of strings in one static ConcurrentHashMap, shared between native code and JS.
 * Native code writes through the static putLargeVariableArray. JS writes, reads and removes
 * through the React methods. Because the map is static, every module instance and the native side
 * see one store, and an entry stays until it is cleared or overwritten.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 大变量存储Module
 */
public class MRNMovieLargeVariableModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each put builds a fresh list, and this class only reads it afterward. A put under an
     * existing name replaces the old list.
     */
    public static final ConcurrentHashMap<String, List<String>> LOCAL_VARIABLE_MAP = new ConcurrentHashMap<>();

    public MRNMovieLargeVariableModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9550780)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9550780);
        }
    }


    /**
     * 存储字符串列表，空字符串会被跳过
     * Native 调用
     * @param name 标识
     * @param value 字符串列表
     */
    public static void putLargeVariableArray(String name, List<String> value) {
        Object[] objArr = {name, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3337878)){
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3337878);
            return;
        }
        // Bad input is ignored with no signal to the caller, unlike the JS variant, which rejects.
        if (TextUtils.isEmpty(name) || value == null || value.isEmpty()) {
            return;
        }
        // Example: ["a", "", null, "b"] is stored as ["a", "b"]. A list holding only empty strings
        // is stored as an empty list, which getLargeVariableArray later treats as not found.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            String key = value.get(i);
            if (!TextUtils.isEmpty(key)) {
                result.add(key);
            }
        }
        LOCAL_VARIABLE_MAP.put(name, result);
    }



    /**
     * 存储字符串列表，空字符串会被跳过
     * @param name 标识
     * @param value 字符串列表
     * @param promise 存储后返回true
     */
    @ReactMethod
    public void putLargeVariableArray(String name, ReadableArray value, Promise promise) {
        Object[] objArr = {name, value, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11299377)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11299377);
            return;
        }

        // A rejection here leaves any existing entry under name untouched.
        if (TextUtils.isEmpty(name) || value == null || value.size() == 0) {
            promise.reject("ERROR_PARAM_EMPTY", "The name and value parameters cannot be empty");
            return;
        }

        List<String> result = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            String key = value.getString(i);
            if (!TextUtils.isEmpty(key)) {
                result.add(key);
            }
        }
        LOCAL_VARIABLE_MAP.put(name, result);
        // Resolves true even when every element was empty and an empty list was stored.
        promise.resolve(true);
    }

    @ReactMethod
    public void getLargeVariableArray(String name, Promise promise) {
        Object[] objArr = {name, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14576810)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14576810);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            promise.reject("ERROR_NAME_EMPTY", "The name parameter cannot be null");
            return;
        }

        List<String> strings = LOCAL_VARIABLE_MAP.get(name);

        // A missing name and a stored empty list give the same ERROR_LIST_NOT_FOUND rejection, so
        // JS cannot tell them apart.
        if (strings == null || strings.isEmpty()) {
            promise.reject("ERROR_LIST_NOT_FOUND", "No variable found with the name: " + name);
        } else {
            // The strings are copied in stored order into a new bridge array. The stored list
            // stays in the map, so repeated reads return the same data until it is cleared.
            WritableNativeArray array = new WritableNativeArray();
            for (String bitmapBase64 : strings) {
                array.pushString(bitmapBase64);
            }
            promise.resolve(array);
        }
    }

    @ReactMethod
    public void clearLargeVariableArray(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12325372)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12325372);
            return;
        }
        // Takes no promise or callback, so an empty name or an absent entry is silently a no-op.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        LOCAL_VARIABLE_MAP.remove(name);
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // JS looks the module up by this string, so renaming it breaks JS callers.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5126801)?(String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5126801):"MRNMovieLargeVariableModule";
    }
}
