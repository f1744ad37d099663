/*
 * Pairs set and get handling for a setting, each answering through an ApiCallback and returning a
 * boolean.
 */
package com.meituan.msi.api.setting;

import com.meituan.msi.bean.ApiCallback;

public interface SettingHandler {
    boolean handleSet(SettingParam param, ApiCallback callback);

    boolean handleGet(SettingParam param, ApiCallback callback);

}
