/*
 * Pull-to-refresh clip loading view with a transparent background that queues its own measure and
 * layout pass at its current size and position each time a layout is requested. The constructor
 * builds the task once, requestLayout posts it, and measureAndLayout does the work when the view's
 * message queue reaches it.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.ClipLoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNClipLoadingLayout extends ClipLoadingLayout {

    public Runnable layoutTask;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNClipLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        MRNClipLoadingLayout mrnClipLoadingLayout = this;
        // When PatchProxy reports a replacement for this constructor, accessDispatch runs it and
        // the setup below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, mode, scrollDirection, attrs}, this, changeQuickRedirect, false, "4ad14c454a724d84271594c12c059767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, mode, scrollDirection, attrs}, this, changeQuickRedirect, false, "4ad14c454a724d84271594c12c059767");
            return;
        }
        layoutTask = () -> mrnClipLoadingLayout.measureAndLayout();
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void requestLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "401e5b66ea8cf2f9e6804221ddd744f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "401e5b66ea8cf2f9e6804221ddd744f8");
            return;
        }
        super.requestLayout();
        // The pass is posted rather than run inline, so it runs after the current call returns, on
        // the view's thread, and each call queues one more run.
        post(layoutTask);
    }

    private void measureAndLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aaac40eb3c0c01918c2fb1b878a3db72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aaac40eb3c0c01918c2fb1b878a3db72");
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Both specs are EXACTLY the current size, so a 300x80 view is measured at 300 by 80 and
        // keeps its size while onMeasure reruns; before the first layout both are 0.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measure(widthMeasureSpec, heightMeasureSpec);
        int left = getLeft();
        int top = getTop();
        int right = getRight();
        int bottom = getBottom();
        // Reuses the current bounds, so the position is unchanged and only onLayout reruns.
        layout(left, top, right, bottom);
    }
}
