/*
 * Holds the comma separator placed between values in recorded input and output data.
 */
package com.meituan.android.yoda.model.behavior;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 所有的常量池
 */
public class Consts {

    //    输入 输出数据的分隔符
    public static final String SEPARATOR = ",";
    public static ChangeQuickRedirect changeQuickRedirect;
}
