/*
 * Holds container display settings; each field is boxed and may be null.
 */
package com.meituan.android.mrn.container;

public class MRNContainerConfig {
    /**
     * 是否使用系统字体配置
     */
    public Boolean useSystemFontConfiguration;

    /**
     * 状态栏颜色
     */
    public String statusBarColor;

    /**
     * SoftInputMode
     */
    public Integer softInputMode;
}
