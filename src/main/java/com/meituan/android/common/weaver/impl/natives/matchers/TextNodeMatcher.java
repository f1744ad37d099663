/*
 * Decides whether a virtual text node holds meaningful text. A node qualifies when its text, or
 * its hint if the text is empty, is longer than one character after trimming, is not one of
 * DisplayUtil.DEBUG_VIEW_TEXTS and is not ignored by the remote config; getViewType reports "NT"
 * for this matcher.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.utils.DisplayUtil;
import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;
import com.meituan.android.common.weaver.interfaces.virtual.TextVirtualNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextNodeMatcher extends BaseNodeMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean match(BaseVirtualNode item, PagePathHelper helper) {
        Object[] objects = new Object[]{item, helper};
        ChangeQuickRedirect redirectTarget = TextNodeMatcher.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call and its result go to it
        // and the body below is skipped.
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 4778677)){
            return (boolean) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 4778677);
        }
        if (!(item instanceof TextVirtualNode)) {
            return false;
        }
        CharSequence text = ((TextVirtualNode) item).getText();
        if (TextUtils.isEmpty(text)) {
            text = ((TextVirtualNode) item).getHint();
        }
        // getTrimmedLength ignores leading and trailing whitespace, so " a " (trimmed length 1) is
        // rejected while "ab" passes.
        if (!TextUtils.isEmpty(text) && TextUtils.getTrimmedLength(text) > 1 && !DisplayUtil.DEBUG_VIEW_TEXTS.contains(text) && !RemoteConfig.sConfig.ignoreText(text.toString())) {
            return true;
        }
        return false;

    }

    @Override
    public String getViewType() {
        Object[] objects = {};
        ChangeQuickRedirect redirectTarget = TextNodeMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 4373309)){
            return (String) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 4373309);
        }
        return "NT";
    }

}
