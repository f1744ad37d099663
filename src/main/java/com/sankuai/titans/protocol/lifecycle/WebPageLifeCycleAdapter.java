/*
 * Gives IWebPageLifeCycle a default for every callback, so a subclass overrides only the page
 * events it handles. No default calls another. The paired overloads of request interception,
 * resource error and visited history stay separate, so a subclass that wants both forms must
 * override both.
 */
package com.sankuai.titans.protocol.lifecycle;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.utils.SslErrorHandler;
import com.sankuai.titans.protocol.utils.WebResourceError;
import com.sankuai.titans.protocol.webcompat.IWebView;

/**
 * Leaves every page event to the container: boolean events answer false, the others null.
 */
public abstract class WebPageLifeCycleAdapter implements IWebPageLifeCycle {
    @Override
    public boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam param) {
        // param is left as given: its url, referer and user-agent parts are not changed here.
        return false;
    }

    @Override
    public boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        // As with onWebUrlLoad, nothing in param changes.
        return false;
    }

    @Override
    public void onWebPageStarted(ITitansWebPageContext webPageContext, String url, Bitmap favicon) {
    }

    @Override
    public void onWebPageFinish(ITitansWebPageContext webPageContext) {
    }

    @Override
    public WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, String url) {
        return null;
    }

    @Override
    public WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request) {
        // Null hands back no response of its own for the request.
        return null;
    }

    @Override
    public void onReceivedWebResourceResponse(ITitansWebPageContext webPageContext, String url) {
    }

    @Override
    public void onWebReceivedError(ITitansWebPageContext webPageContext, String url, int errorCode, String description) {
    }

    @Override
    public void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public boolean onWebReceivedSslError(ITitansWebPageContext webPageContext, SslErrorHandler handler, SslError error) {
        // handler is left undecided here: neither proceed nor cancel is called on it.
        return false;
    }

    @Override
    public void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, String url, boolean isReload) {
    }

    /**
     * The form that also gets the IWebView; like the url-only form above, it does nothing.
     */
    @Override
    public void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, IWebView view, String url, boolean isReload) {
    }

    @Override
    public boolean onShowFileChooser(ITitansWebPageContext webPageContext, IWebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // This is the Uri[] form of the chooser, and openFileChooser below is the single-Uri form.
        // Neither default invokes its callback.
        return false;
    }

    @Override
    public boolean openFileChooser(ITitansWebPageContext webPageContext, ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        return false;
    }

    @Override
    public boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage) {
        // consoleMessage is only received here; it is not logged or passed on.
        return false;
    }
}
