/*
 * Serializable tip dialog data: body text, a help-page URL, and the labels for its primary and
 * secondary buttons.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 告诉用户的提示弹框
 */
public class MovieNotifyTipInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String content; // 内容文案
    public String jumpUrl; // 点击跳转的帮助页

    public String confirm; // 主文案
    public String cancel; // 次文案
}
