/*
 * Lets JavaScript read and write string values in app-private SharedPreferences files chosen by
 * name. Each method opens the file and then settles the promise: getString resolves the stored
 * value or the supplied default, and putString resolves true once the edit is applied. Any
 * exception rejects with code SP_ERROR and the exception's message.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Desc：进行轻量级数据存储
 */
public class MRNSpModule extends ReactContextBaseJavaModule {
    public MRNSpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNSpModule";
    }

    @ReactMethod
    public void getString(String spFileName, String key, String defultValue, Promise promise) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(spFileName);
            // The default comes back when the key is absent from that file.
            promise.resolve(sharedPreferences.getString(key, defultValue));
        } catch (Exception e) {
            promise.reject("SP_ERROR", "Failed to get string from SharedPreferences: " + e.getMessage());
        }
    }

    @ReactMethod
    public void putString(String spFileName, String key, String value, Promise promise) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(spFileName);
            // apply updates memory at once and writes to disk in the background, so true means the
            // edit was accepted, not that it is on disk.
            sharedPreferences.edit().putString(key, value).apply();
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("SP_ERROR", "Failed to put string to SharedPreferences: " + e.getMessage());
        }
    }

    private SharedPreferences getSharedPreferences(String spFileName) {
        return getReactApplicationContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
    }
}
