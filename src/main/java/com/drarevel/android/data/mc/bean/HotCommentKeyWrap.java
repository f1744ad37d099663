/*
 * Groups two separate HotCommentKey lists, hotTags and fixedTags, with no logic; either list is
 * null until set.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotCommentKeyWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HotCommentKey> hotTags;

    public List<HotCommentKey> fixedTags;

    public HotCommentKeyWrap() {
    }
}
