/*
 * Shrinks each ViewPager page on both axes by a tenth of its distance from the centre, so the page
 * in view is full size and a neighbour one page away shows at 0.9.
 */
package com.sankuai.movie.movie;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DailySignPagerTransFormer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void transformPage(View view, float position) {
        Object[] objArr = {view, position};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfa1a9ab6a2268020ad566724fc0cd2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfa1a9ab6a2268020ad566724fc0cd2e");
            return;
        }
        float scale;
        // Every branch works out to 1 - 0.1 × |position|. For example, -0.5 and 0.5 both give
        // 0.95, 2 gives 0.8 and -3 gives 0.7.
        if (position < -1.0f) {
            scale = (float) ((position * 0.1) + 1.0);
        } else if (position <= 0.0f) {
            scale = (float) ((position * 0.1) + 1.0);
        } else if (position <= 1.0f) {
            scale = (float) (1.0 - (position * 0.1));
        } else if (position > 1.0f) {
            scale = (float) (1.0 - (position * 0.1));
        } else {
            // A NaN position fails every comparison above and leaves the view's scale untouched.
            return;
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
