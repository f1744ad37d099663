/*
 * Inflates a fixed layout into a CoordinatorLayout, pads its bottom, and records the app bar's
 * vertical offset so callers can ask whether a pull-down may start. The three-argument constructor
 * does all the setup, and the other two chain into it. The offset field has two writers, the app
 * bar listener and letChildTabSlideOrNot, so whichever ran last decides what isReadyForPullDown
 * returns.
 */
package com.sankuai.movie.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieMainCoordinatorLayout extends CoordinatorLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppBarLayout appBarLayout;
    /**
     * Holds either the last offset the app bar reported or a 0 or -1 forced by
     * letChildTabSlideOrNot; it starts at 0, so a new view reports ready.
     */
    public int appBarLayoutOffset;

    public MovieMainCoordinatorLayout(Context context) {
        // Chains through the two-argument constructor to the three-argument one with defStyleAttr
        // 0, so inflation and listener setup have already run before this check.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call goes to accessDispatch; there is no return
        // here, but nothing follows anyway.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96bdf9000b63e0a674b3bb4e74d0bc4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96bdf9000b63e0a674b3bb4e74d0bc4f");
        }
    }

    public MovieMainCoordinatorLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7b371e0c5d8850181c1491c9fc3b948", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7b371e0c5d8850181c1491c9fc3b948");
        }
    }

    public MovieMainCoordinatorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd1ec2eaacd40d5240de8ed7694b4492", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd1ec2eaacd40d5240de8ed7694b4492");
            // Returning here skips inflation, padding and listener registration, which leaves
            // appBarLayout null.
            return;
        }
        inflate(context, R.layout.movie_main_coordinator_layout, this);
        // The bottom padding is 50 dp plus the bottom inset; for example, if dpToPx gives 150 and
        // the inset is 72, the padding is 222 px.
        setPadding(0, 0, 0, DimensionUtils.dpToPx(50.0f) + DimensionUtils.getBottomInset());
        // The inflated layout must contain app_bar_layout, or findViewById returns null and the
        // next line throws a NullPointerException.
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
                Object[] objArr2 = {appBarLayout, Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "87bf9df46899024d0924793a12e9deae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "87bf9df46899024d0924793a12e9deae");
                    return;
                }
                // The offset is 0 when the app bar is fully expanded and negative as it collapses.
                MovieMainCoordinatorLayout.this.appBarLayoutOffset = i2;
            }
        });
    }

    public boolean isReadyForPullDown() {
        // Only an offset of 0 or more counts as ready, so any collapse of the app bar gives false.
        return this.appBarLayoutOffset >= 0;
    }

    public void letChildTabSlideOrNot(boolean z) {
        // The boolean is packed as a Byte of 1 or 0 for the dispatch argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74ac6c7aafdb695265318da8029b0f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74ac6c7aafdb695265318da8029b0f21");
        } else if (z) {
            this.appBarLayoutOffset = 0;
        } else {
            this.appBarLayoutOffset = -1;
        }
    }
}
