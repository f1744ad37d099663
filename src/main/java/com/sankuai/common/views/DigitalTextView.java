/*
 * A TextView that switches itself to a digital-style font from the app's assets at a fixed 28sp
 * size. All three constructors run initFont after super, so unless PatchProxy takes the call these
 * settings override any typeface or textSize given in XML.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DigitalTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DigitalTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DigitalTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2fe66c49b6330d37783348c0c920c71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2fe66c49b6330d37783348c0c920c71");
        } else {
            initFont(context);
        }
    }

    public DigitalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = DigitalTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "239061d0c77262d1ff7ea3e5dcb2a90b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "239061d0c77262d1ff7ea3e5dcb2a90b");
        } else {
            initFont(context);
        }
    }

    public DigitalTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = DigitalTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "139c954492dc559bdff86b7c6f4afb0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "139c954492dc559bdff86b7c6f4afb0e");
        } else {
            initFont(context);
        }
    }

    /**
     * Loads the typeface from the DS-DIGIB.TTF asset anew on every construction. On API levels
     * below 17 neither the font nor the size is applied, and the view keeps its XML or default
     * look.
     */
    private void initFont(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DigitalTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a60c1cfa96e75de0b91602ea660cccb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a60c1cfa96e75de0b91602ea660cccb0");
        } else if (Build.VERSION.SDK_INT >= 17) {
            // Typeface.createFromAsset throws a RuntimeException if the asset is absent, which
            // would abort construction of the view.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "DS-DIGIB.TTF"));
            // The single-argument setTextSize uses scaled pixels, so this is 28sp and follows the
            // user's font scale.
            setTextSize(28.0f);
        }
    }
}
