/*
 * An EditText subclass that adds no behaviour of its own. Each of its three constructors passes
 * its arguments to the matching EditText constructor, then asks PatchProxy whether a replacement
 * is registered for that constructor and dispatches to it if so.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoLintErrorEditText extends EditText {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NoLintErrorEditText(Context context) {
        super(context);
        // Java requires the super call to come first, so the patch hook only ever runs on a view
        // that is already built; nothing follows the dispatch, so no early return is needed.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6697196)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6697196);
        }
    }

    public NoLintErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16061809)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16061809);
        }
    }

    public NoLintErrorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 16006842)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 16006842);
        }
    }

}
