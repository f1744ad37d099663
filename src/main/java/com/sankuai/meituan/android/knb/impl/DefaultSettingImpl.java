package com.sankuai.meituan.android.knb.impl;

import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * The web container's default settings, used when the app changes none of them.
 */
public class DefaultSettingImpl implements KNBWebManager.ISetting {
}
