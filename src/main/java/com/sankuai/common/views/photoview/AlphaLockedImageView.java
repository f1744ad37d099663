/*
 * Image view whose setAlpha override is empty, so alpha changes made through that method never
 * take effect; construction only adds the patch check seen in these classes.
 */
package com.sankuai.common.views.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlphaLockedImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AlphaLockedImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no return after dispatch, a patch runs after super(context) and not in place of it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9284355)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9284355);
        }
    }

    @Override
    public final void setAlpha(float f) {
    }
}
