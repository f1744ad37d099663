/*
 * Declares the hooks that a plugin gets for the page shown in a container, each with the page
 * context as its first argument. Most mirror callbacks of the platform's WebViewClient and
 * WebChromeClient. Several come in two overloads, one taking a URL string and one taking a request
 * or a view, to match the older and newer forms of those callbacks.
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
 * Events of the page loaded in the web container. A boolean result of true means the event was
 * handled and the container's own handling is skipped.
 */
public interface IWebPageLifeCycle {
    boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam param);

    boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param);

    void onWebPageStarted(ITitansWebPageContext webPageContext, String url, Bitmap favicon);

    void onWebPageFinish(ITitansWebPageContext webPageContext);

    /**
     * One form takes only the URL; the other takes the platform's WebResourceRequest with its
     * method and headers.
     */
    WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, String url);

    WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request);

    void onReceivedWebResourceResponse(ITitansWebPageContext webPageContext, String url);

    void onWebReceivedError(ITitansWebPageContext webPageContext, String url, int errorCode, String description);

    /**
     * Here the error is the protocol's own WebResourceError type rather than the platform's.
     */
    void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error);

    void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * The handler is the protocol's SslErrorHandler, not the platform class of that name.
     */
    boolean onWebReceivedSslError(ITitansWebPageContext webPageContext, SslErrorHandler handler, SslError error);

    void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, String url, boolean isReload);

    void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, IWebView view, String url, boolean isReload);

    /**
     * This form delivers an array of Uris, while openFileChooser below delivers a single Uri.
     */
    boolean onShowFileChooser(ITitansWebPageContext webPageContext, IWebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean openFileChooser(ITitansWebPageContext webPageContext, ValueCallback<Uri> valueCallback, String acceptType, String capture);

    boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage);
}
