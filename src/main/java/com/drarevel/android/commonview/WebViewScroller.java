package com.drarevel.android.commonview;

import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebViewScroller implements ScrollDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void scroll(View view, int pixel) {
        scrollWebViewBy((WebView) view, pixel);
    }

    // Scrolls vertically, clamped to the top and to the bottom of the content.
    private void scrollWebViewBy(WebView view, int pixel) {
        if (PatchProxy.isSupport(new Object[]{view, pixel}, this, changeQuickRedirect, 11925428)) {
            PatchProxy.accessDispatch(new Object[]{view, pixel}, this, changeQuickRedirect, 11925428);
            return;
        }
        int cY = view.getScrollY();
        if (pixel < 0 && cY + pixel < 0) {
            pixel = -cY;
        } else if (pixel > 0) {
            float bottomY = (view.getContentHeight() * view.getScale()) - view.getMeasuredHeight();
            if (cY + pixel > bottomY) {
                // Content shorter than the view gives a negative bottom, which counts as the top.
                pixel = (int) Math.ceil(Math.max(bottomY, 0) - cY);
            }
        }
        view.scrollBy(0, pixel);
    }
}
