/*
 * Holds the huanXiVip section of the combination response: a content string and a gift string.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class HuanxiModel {

    public String content;
    public String gift;
    public static ChangeQuickRedirect changeQuickRedirect;
}
