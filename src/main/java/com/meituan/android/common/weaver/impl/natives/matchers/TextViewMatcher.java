/*
 * Decides whether an Android TextView shows meaningful text, and reports the code "T" for
 * TextViews. Which test runs depends on the helper. Only when correctFfp() and detectEmptyText()
 * both return 1 does the stricter test run. It rejects views tagged "_invalidView", text of one
 * trimmed character, DEBUG_VIEW_TEXTS entries and remotely ignored text, and may fall back to the
 * hint. Otherwise, including with a null helper, the older test needs only an eyeable view with
 * non-empty text.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.utils.DisplayUtil;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextViewMatcher extends AbstractViewMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean match(View view, PagePathHelper helper) {
        Object[] objects = new Object[]{view, helper};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        // Each method here first checks PatchProxy; if a replacement is reported, the call and its
        // result go to it and the body is skipped.
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 12741190)){
            return (boolean) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 12741190);
        }
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        // A null helper always takes matchOld, so getText, which calls the helper without a null
        // check, never receives null.
        if (helper != null && (1 == helper.correctFfp() && 1 == helper.detectEmptyText())) {
            // Resolves to the private match(TextView, PagePathHelper) overload because textView
            // has static type TextView, so this is not recursion into this method.
            return match(textView, helper);
        } else {
            return matchOld(textView);
        }
    }

    private boolean matchOld(TextView textView) {
        Object[] objects = new Object[]{textView};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 11850469)){
            return (boolean) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 11850469);
        }
        // Any non-empty text passes here, even a single character or only whitespace.
        return FFPUtil.eyeable(textView) && !TextUtils.isEmpty(textView.getText());
    }

    private boolean match(TextView textView, PagePathHelper helper) {
        Object[] objects = new Object[]{textView, helper};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 9889303)){
            return (boolean) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 9889303);
        }
        if (!FFPUtil.eyeable(textView)) {
            return false;
        }
        if ("_invalidView".equals(textView.getTag())) {
            return false;
        }
        CharSequence text = getText(textView, helper);
        if (FFPDebugger.isDebug()) {
            Logger.getLogger().d("match text:", text);
        }
        if (!TextUtils.isEmpty(text) && TextUtils.getTrimmedLength(text) > 1 && !DisplayUtil.DEBUG_VIEW_TEXTS.contains(text)) {
            return !RemoteConfig.sConfig.ignoreText(text.toString());
        }
        return false;
    }

    private CharSequence getText(TextView textView, PagePathHelper helper) {
        Object[] objects = new Object[]{textView, helper};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 934968)){
            return (CharSequence) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 934968);
        }
        // The hint is considered only when detectHintText() returns 1; any other value returns the
        // text as is, even if empty.
        if (helper.detectHintText() != 1) {
            return textView.getText();
        }
        CharSequence text = textView.getText();
        CharSequence hint = textView.getHint();
        // A null hint keeps the empty text, which match then rejects.
        if (hint != null && TextUtils.isEmpty(text)) {
            return hint;
        }
        return text;
    }

    @Override
    public String match(View item) {
        Object[] objects = new Object[]{item};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 10760587)){
            return (String) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 10760587);
        }
        if (item instanceof TextView) {
            return "T";
        }
        // Non-TextView items get whatever code the parent matcher assigns.
        return super.match(item);
    }

    @Override
    public String getViewType() {
        Object[] objects = {};
        ChangeQuickRedirect redirectTarget = TextViewMatcher.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 8005101)){
            return (String) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 8005101);
        }
        return "T";
    }
}
