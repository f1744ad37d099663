package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that a PullToRefreshWebView holds as its refreshable view.
 */
public class InternalWebView extends WebView {

    public InternalWebView(PullToRefreshWebView container, Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
