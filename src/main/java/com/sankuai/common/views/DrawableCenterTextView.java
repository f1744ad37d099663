/*
 * A TextView that centers its left compound drawable and its text as one block by shifting the
 * canvas before the normal TextView drawing. The constructors add nothing beyond the PatchProxy
 * check; all behavior sits in onDraw.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableCenterTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableCenterTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = DrawableCenterTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d725f5cda6b91cc9bfc2e34a2a94b2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d725f5cda6b91cc9bfc2e34a2a94b2c");
        }
    }

    public DrawableCenterTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = DrawableCenterTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46f81daa15bf078563aebdaf3dd88f89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46f81daa15bf078563aebdaf3dd88f89");
        }
    }

    public DrawableCenterTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DrawableCenterTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dde25fc7e78f45ee3c22a1ce20f561ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dde25fc7e78f45ee3c22a1ce20f561ce");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = DrawableCenterTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c411ce27cd1514e49040f1e6e47f67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c411ce27cd1514e49040f1e6e47f67");
            return;
        }
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0, the
        // left drawable, is the only one counted.
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Shift the canvas so the left drawable and the text are centered together
        if (!(compoundDrawables == null || compoundDrawables[0] == null)) {
            // The offset is half the space left after text width, drawable width and drawable
            // padding. For example, a width of 300px, text of 100px, a drawable of 40px and
            // padding of 10px give (300 - 150) / 2 = 75px. measureText treats the whole text as
            // one line, so multi-line text is offset by the full string's width.
            canvas.translate((((float) getWidth()) - (getPaint().measureText(getText().toString()) + ((float) compoundDrawables[0].getIntrinsicWidth()) + ((float) getCompoundDrawablePadding()))) / 2.0f, 0.0f);
        }
        // Translating before super.onDraw moves both the drawable and the text; with no left
        // drawable the view draws as a plain TextView.
        super.onDraw(canvas);
    }
}
