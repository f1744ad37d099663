package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that the container shows its pages in, with the options a host sets before the
 * container is made.
 */
public class TitansXWebView extends WebView {

    /** Options for the container; all off by default. */
    public static class Args {
        public boolean enableSlowDraw;
        public boolean autoSetCookiesAfterViewCreated;
        public boolean autoInflateTitleBar;
    }

    /** Hears the page scrolling past its edge; clampedX/clampedY tell which edge held. */
    public interface OnOverScrolledListener {
        boolean onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    private OnOverScrolledListener overScrolledListener;

    public TitansXWebView(Context context) {
        super(context);
    }

    public void setOverScrolled(OnOverScrolledListener listener) {
        overScrolledListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrolledListener != null) {
            overScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
