/*
 * Records page-quality problems, such as empty data or render failures, as warnings in the Android
 * log. getInstance hands out one shared instance. Both report overloads write a single line built
 * from page, type, description and log.
 */
package com.drarevel.android.monitor.sniffer;

import android.content.Context;
import android.util.Log;

/**
 * 页面质量监控：记下某页面的数据为空、渲染失败等问题
 */
public class Sniffer2 {

    private static final String TAG = "Sniffer";
    private static volatile Sniffer2 instance;

    public final Context context;

    Sniffer2(Context context) {
        this.context = context;
    }

    public static Sniffer2 getInstance(Context context) {
        if (instance == null) {
            synchronized (Sniffer2.class) {
                if (instance == null) {
                    // A null context is accepted and stored as null. Whatever context the first
                    // call supplies is the one kept for every later caller.
                    instance = new Sniffer2(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param page     出问题的页面
     * @param type     问题类别，如 data_empty、update_error
     * @param describe 问题描述
     * @param log      附带信息，如接口路径或异常信息
     */
    public void report(String page, String type, String describe, String log) {
        // Example: report("home", "data_empty", "no items", "/list") logs the line home
        // [data_empty] no items: /list under the tag Sniffer.
        Log.w(TAG, page + " [" + type + "] " + describe + ": " + log);
    }

    /**
     * @param extras 附带的键值，如涉及的接口
     */
    public void report(String page, String type, String describe, String log, java.util.Map<String, String> extras) {
        // The extras map is appended through its toString, so a null map prints as null.
        Log.w(TAG, page + " [" + type + "] " + describe + ": " + log + " " + extras);
    }
}
