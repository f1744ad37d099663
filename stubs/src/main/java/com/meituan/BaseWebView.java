// Stand-in for the maker's base web view (com.meituan, outside code): the app's SafeWebView, which callers cast it to.
package com.meituan;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;

public class BaseWebView extends SafeWebView {
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
