/*
 * ListView that can paint one extra header view over its rows. After the normal child drawing,
 * dispatchDraw draws pinnedHeader shifted down by pinnedHeaderOffset and clipped to the header's
 * measured height, provided pinHeaders is true and a header is set. onMeasure records the width
 * measure mode in measureMode. Each override first lets PatchProxy take over and skips its body
 * when it does.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePinnedHeaderListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int headerPosition;
    public int headerState;
    public int measureMode;
    public boolean pinHeaders;
    public View pinnedHeader;
    public float pinnedHeaderOffset;

    public MoviePinnedHeaderListView(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15975631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15975631);
            return;
        }
        // If PatchProxy takes over, these defaults are skipped and the fields keep their Java
        // defaults, so pinHeaders would start false.
        this.headerPosition = 0;
        this.pinHeaders = true;
        this.headerState = 0;
    }

    public MoviePinnedHeaderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7748859)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7748859);
            return;
        }
        this.headerPosition = 0;
        this.pinHeaders = true;
        this.headerState = 0;
    }

    public void setPinHeaders(boolean z) {
        this.pinHeaders = z;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10132008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10132008);
            return;
        }
        super.dispatchDraw(canvas);
        // Draw the pinned header on top of the list content
        if (this.pinHeaders && this.pinnedHeader != null) {
            // Saving and then restoring to the saved count keeps the translate and clip from
            // leaking into later drawing. Example: an offset of -20 with a 60px header clips to
            // 0..60 in header space, which shows on screen rows 0..40 with the header's lower part
            // slid up.
            int save = canvas.save();
            canvas.translate(0.0f, this.pinnedHeaderOffset);
            // The header must already be measured; with a measured height of 0 the clip is empty
            // and nothing shows.
            canvas.clipRect(0, 0, getWidth(), this.pinnedHeader.getMeasuredHeight());
            this.pinnedHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6584060)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6584060);
            return;
        }
        super.onMeasure(i, i2);
        // Holds the mode of the width spec from the latest measure pass, one of UNSPECIFIED,
        // EXACTLY or AT_MOST.
        this.measureMode = MeasureSpec.getMode(i);
    }
}
