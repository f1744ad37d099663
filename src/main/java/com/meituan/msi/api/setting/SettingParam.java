package com.meituan.msi.api.setting;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The request a setting handler reads (set or get a setting).
 */
@MsiSupport
public class SettingParam {
}
