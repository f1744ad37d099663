package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.android.common.view.util.DensityHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

import roboguice.RoboGuice;

/**
 * TextView whose touch area is enlarged each time it is attached.
 */
public class ExpandClickAreaTextView extends TextView {

    DensityHelper densityHelper;

    public ExpandClickAreaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        densityHelper = RoboGuice.getInjector(context).getInstance(DensityHelper.class);
    }

    public ExpandClickAreaTextView(Context context) {
        super(context);
        densityHelper = RoboGuice.getInjector(context).getInstance(DensityHelper.class);
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16379, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Runs on every attach. It passes 5dp, converted to pixels for the screen density, for the
        // second and fourth sides and 0 for the others.
        MovieUtils.expandClickArea(this, 0, densityHelper.dp2px(5f), 0, densityHelper.dp2px(5f));
    }


}
