/*
 * Interface fields are implicitly public static final, so currencySymbol and the shared Gson
 * instance are computed once, when the interface is first initialized.
 */
package com.meituan.android.base;

import com.google.gson.Gson;
import com.sankuai.meituan.model.ModelFactory;

public interface BaseConstants {

    // 币种符号
    String currencySymbol = currencySymbol();
    static String currencySymbol() {
        return "¥";
    }
    String[] mapApps = {"com.google.android.apps.maps", "com.baidu.BaiduMap"};
    Gson gson = ModelFactory.getInstance().getGson();
}
