/*
 * Declares a view that adds no behavior of its own to RefCommentView. Each of its three
 * constructors forwards its arguments to the matching superclass constructor, so the view can be
 * built from code or inflated from XML, with or without a default style attribute. After the
 * superclass has finished, each constructor also offers its arguments to PatchProxy, so a runtime
 * patch registered in changeQuickRedirect can run extra setup.
 */
package com.drarevel.android.common.view.refview;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentRefView extends RefCommentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentRefView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12851697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12851697);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5900425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5900425);
        }
    }

    public CommentRefView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1883729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1883729);
        }
    }
}
