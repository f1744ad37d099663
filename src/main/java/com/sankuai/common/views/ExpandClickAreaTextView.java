/*
 * Widens the touch area of a plain TextView each time it is attached to a window.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;


public class ExpandClickAreaTextView extends TextView {


    public ExpandClickAreaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandClickAreaTextView(Context context) {
        super(context);
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16379, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // MovieUtils.expandClickArea gets 0, 5dp, 0, 5dp, converted to pixels at attach time so
        // the screen density applies; it runs after the superclass attach handling.
        MovieUtils.expandClickArea(this, 0, DimensionUtils.dpToPx(5f), 0, DimensionUtils.dpToPx(5f));
    }


}
