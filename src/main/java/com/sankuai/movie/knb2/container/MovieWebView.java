package com.sankuai.movie.knb2.container;

import android.content.Context;
import android.webkit.WebView;

import com.sankuai.titans.protocol.webcompat.IWebView;

/**
 * The system web view that the app's web container pages run in.
 */
public class MovieWebView extends WebView implements IWebView<WebView> {
    public MovieWebView(Context context) {
        super(context);
    }
}
