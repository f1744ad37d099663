/*
 * Adds two optional text passes to React Native's text shadow node. The line-break pass,
 * a(Spannable, float, TextPaint), lays the spannable out with StaticLayout and hands that layout
 * to CjkLineBreaker. The spacing pass, a(String), runs the text through TextSpacingHelper. Feature
 * switches arrive once through the constructor from MRNTextViewManager, while the JS props
 * useTitleLinebreakRule and useMixedArrangement turn the passes on per node and call markUpdated
 * so layout is redone. Each method first offers the call to PatchProxy, and when it reports
 * support for the method id, the dispatched result is used and the body is skipped.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.text.ReactTextShadowNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNTextShadowNode extends ReactTextShadowNode {

    /**
     * Gate for the line-break pass; it starts false, so a(Spannable, ...) returns its input until
     * the JS prop turns it on.
     */
    public boolean useTitleLinebreakRule;
    /**
     * Only setUseMixedArrangement writes this, and it ignores the prop unless both construction
     * flags below are true.
     */
    public boolean useMixedArrangement;
    public boolean fixLineBreakWidthPercent;
    public boolean fixLineBreakWidthZero;
    public boolean newLineBreak;
    public boolean supportUseMixedArrangement;
    public boolean enableUseMixedArrangement;

    public MRNTextShadowNode(boolean isEnableFixLineBreakWidthPercent, boolean isEnableFixLineBreakWidthZero, boolean isEnableNewLineBreak, boolean isSupportUseMixedArrangement, boolean isEnableUseMixedArrangement) {
        super();
        if (PatchProxy.isSupport(new Object[]{isEnableFixLineBreakWidthPercent ? (byte) 1 : (byte) 0, isEnableFixLineBreakWidthZero ? (byte) 1 : (byte) 0, isEnableNewLineBreak ? (byte) 1 : (byte) 0, isSupportUseMixedArrangement ? (byte) 1 : (byte) 0, isEnableUseMixedArrangement ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15238135)) {
            PatchProxy.accessDispatch(new Object[]{isEnableFixLineBreakWidthPercent ? (byte) 1 : (byte) 0, isEnableFixLineBreakWidthZero ? (byte) 1 : (byte) 0, isEnableNewLineBreak ? (byte) 1 : (byte) 0, isSupportUseMixedArrangement ? (byte) 1 : (byte) 0, isEnableUseMixedArrangement ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15238135);
            return;
        }
        this.useTitleLinebreakRule = false;
        this.fixLineBreakWidthPercent = isEnableFixLineBreakWidthPercent;
        this.fixLineBreakWidthZero = isEnableFixLineBreakWidthZero;
        this.newLineBreak = isEnableNewLineBreak;
        this.supportUseMixedArrangement = isSupportUseMixedArrangement;
        this.enableUseMixedArrangement = isEnableUseMixedArrangement;
    }

    /**
     * Returns the content unchanged unless useTitleLinebreakRule is set; otherwise it picks a wrap
     * width, measures the text at that width and returns whatever CjkLineBreaker.addLineBreak
     * produces from the content and that layout.
     */
    public final Spannable a(Spannable spannableContent, float width, TextPaint textPaint) {
        if (PatchProxy.isSupport(new Object[]{spannableContent, new Float(width), textPaint}, this, changeQuickRedirect, 14480151)) {
            return (Spannable) PatchProxy.accessDispatch(new Object[]{spannableContent, new Float(width), textPaint}, this, changeQuickRedirect, 14480151);
        }
        if (!this.useTitleLinebreakRule) {
            return spannableContent;
        }
        int w;
        // With fixLineBreakWidthPercent the width argument is ignored and the node's own computed
        // layout width is used, falling back to getScreenWidth() while that width is still NaN.
        // Without the flag, a non-NaN argument wins and the same fallback chain applies only when
        // the argument is NaN. Casting truncates, so a layout width of 320.7 gives w = 320.
        if (this.fixLineBreakWidthPercent) {
            if (Float.isNaN(getLayoutWidth())) {
                w = getScreenWidth();
            } else {
                w = (int) getLayoutWidth();
            }
        } else {
            if (Float.isNaN(width)) {
                if (Float.isNaN(getLayoutWidth())) {
                    w = getScreenWidth();
                } else {
                    w = (int) getLayoutWidth();
                }
            } else {
                w = (int) width;
            }
        }
        Layout layout = null;
        // Example: with fixLineBreakWidthZero on and w = 0, no layout is built and the content
        // comes back unchanged; with the flag off, a width of 0 still goes to StaticLayout.
        if (!this.fixLineBreakWidthZero || w > 0) {// 所有情况都不修复或者修复情况下宽度 > 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 and up use the builder with its default alignment and spacing; older
                // releases use the constructor with normal alignment, spacing multiplier 1, no
                // extra spacing and the inherited mIncludeFontPadding.
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(spannableContent, 0, spannableContent.length(), textPaint, w);
                layout = builder.build();
            } else {
                layout = new StaticLayout(spannableContent, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, mIncludeFontPadding);
            }
            spannableContent = CjkLineBreaker.addLineBreak(spannableContent, layout, useTitleLinebreakRule);
        }
        return spannableContent;
    }

    public final String a(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 11786144)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 11786144);
        }
        // Spacing is applied only when both construction flags and the per-node prop are all true;
        // in every other case the string is returned as given.
        boolean shouldTransform = supportUseMixedArrangement && enableUseMixedArrangement && useMixedArrangement;
        return shouldTransform ? TextSpacingHelper.addSpacing(text) : text;
    }

    @ReactProp(name = "useTitleLinebreakRule")
    public void setUseTitleLinebreakRule(boolean value) {
        if (PatchProxy.isSupport(new Object[]{value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6075248)) {
            PatchProxy.accessDispatch(new Object[]{value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6075248);
            return;
        }
        // Writing only on a change avoids marking the node dirty, and so re-running layout, when
        // JS resends the same value.
        if (value != useTitleLinebreakRule) {
            useTitleLinebreakRule = value;
            markUpdated();
        }
    }

    @ReactProp(name = "useMixedArrangement")
    public void setUseMixedArrangement(boolean value) {
        if (PatchProxy.isSupport(new Object[]{value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14832835)) {
            PatchProxy.accessDispatch(new Object[]{value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14832835);
            return;
        }
        boolean shouldApplyProp = supportUseMixedArrangement && enableUseMixedArrangement;
        if (shouldApplyProp && value != useMixedArrangement) {
            useMixedArrangement = value;
            markUpdated();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
