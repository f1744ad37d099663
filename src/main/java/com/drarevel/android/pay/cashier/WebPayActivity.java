/*
 * Runs a payment web page in a WebView and turns what happens there into a single payment outcome
 * sent back to the caller. onCreate reads the page URL, title, trade number and channel, builds a
 * PayHandler for them, then initWebSettings configures the WebView, installs the three inner
 * clients and posts the first load. Page navigations go to the handler's handleUrl, while load
 * errors, SSL errors, back presses and the up button end in a handler cancel or fail, often after
 * a dialog. The handler reports back through onPayResult, which returns the result with RESULT_OK
 * and finishes, or through onLaunchIntent, which starts another activity and finishes. Every
 * method first asks PatchProxy whether a redirect exists for its id; when it does, accessDispatch
 * handles the call and the body is skipped.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.CashierLogInfo;
import com.drarevel.android.pay.cashier.codelog.LogDescribable;
import com.drarevel.android.pay.cashier.handler.PayHandler;
import com.drarevel.android.pay.cashier.handler.PayHandlerFactory;
import com.drarevel.android.pay.cashier.handler.PayResultListener;
import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.drarevel.android.pay.cashier.util.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Serves as the handler's listener and as a log source, so the handler is given this activity
 * twice at creation.
 */
public class WebPayActivity extends AppCompatActivity implements LogDescribable, PayResultListener {
    /**
     * Shared redirect table read by every PatchProxy check in this class; the inner classes each
     * keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressBar progressBar;
    public String url;
    public String title;
    /**
     * Built once in onCreate and used by the back and up actions, both error dialogs and every URL
     * the page navigates to, so it must exist before the WebView clients are installed.
     */
    public PayHandler payHandler;
    public String tradeNum;
    public WebView webView;
    /**
     * Stays 0 when no channel is supplied or the supplied text is not a number.
     */
    public int payChannel;

    /**
     * The default channel is set only when no redirect takes over construction.
     */
    public WebPayActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14228094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14228094);
            return;
        }
        this.payChannel = 0;
    }

    /**
     * Saved state wins over the launch intent, and within the intent a data URI wins over extras.
     * With saved state the title is taken as saved and never defaulted, and the flag for an empty
     * page is cleared even if the saved URL is empty.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // stays true when neither saved state nor a launch intent supplies the page
        boolean noSource = true;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 7131526)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 7131526);
            return;
        }
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, so the values written by
        // onSaveInstanceState are restored as they were.
        if (bundle != null) {
            this.url = bundle.getString("url");
            this.payChannel = bundle.getInt("payChannel", 0);
            this.title = bundle.getString("title");
            this.tradeNum = bundle.getString("tradeNum");
            noSource = false;
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                // A data URI carries every value as a query parameter, so the channel arrives as
                // text and has to be parsed.
                if (uri != null) {
                    this.url = uri.getQueryParameter("url");
                    this.title = uri.getQueryParameter("title");
                    this.tradeNum = uri.getQueryParameter("tradeNum");
                    String channel = uri.getQueryParameter("payChannel");
                    // For example "payChannel=3" gives channel 3, while "payChannel=abc" throws
                    // NumberFormatException, which is swallowed and leaves the channel at 0.
                    if (!TextUtils.isEmpty(channel)) {
                        try {
                            this.payChannel = Integer.valueOf(channel);
                        }
                        catch (NumberFormatException ignored) {
                        }
                    }
                } else {
                    // Without a data URI the values come from extras; a missing channel extra
                    // reads as 0.
                    this.url = intent.getStringExtra("url");
                    this.payChannel = intent.getIntExtra("payChannel", 0);
                    this.title = intent.getStringExtra("title");
                    this.tradeNum = intent.getStringExtra("tradeNum");
                }
                // An empty title falls back to the activity's own title, or to an empty string
                // when that is null.
                if (TextUtils.isEmpty(this.title)) {
                    this.title = this.getTitle() == null ? "" : this.getTitle().toString();
                }
                // A launch without any usable URL counts as having no page, and the payment fails
                // once setup ends.
                noSource = TextUtils.isEmpty(this.url);
            }
        }
        this.setContentView(R.layout.cashier_activity_web_pay);
        this.webView = this.findViewById(R.id.webview);
        this.progressBar = this.findViewById(R.id.top_progress);
        // The handler is created before the WebView clients are installed because
        // shouldOverrideUrlLoading and the dialogs call it.
        this.payHandler = PayHandlerFactory.create(this, this, this.tradeNum, this.payChannel);
        this.initWebSettings();
        // The failure comes after initWebSettings, so the WebView is already set up; because
        // loadUrl2 ignores an empty URL, no page load is queued.
        if (noSource) {
            this.payHandler.fail(this.getString(R.string.cashier_net_empty_tips));
        }
    }

    /**
     * Configures the WebView, attaches the download, chrome and view clients, and queues the first
     * page load. It expects webView and url to be set already.
     */
    private void initWebSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15173663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15173663);
            return;
        }
        // Database and cache paths are taken from the application context, so they resolve to the
        // app's own directories.
        Context applicationContext = this.webView.getContext().getApplicationContext();
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Script is enabled because the page runs the payment; its alert, confirm and prompt calls
        // come back to PayWebChromeClient as native dialogs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabasePath(applicationContext.getDatabasePath("webview").getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(applicationContext.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode only exists from API 21; compatibility mode lets a secure page load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.setHorizontalScrollBarEnabled(false);
        // Removes these named JavaScript interfaces, so a page cannot reach them through script.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        // Pages cannot read local files, and file URLs cannot reach other file or web origins.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.webView.setDownloadListener(new DownloadIntentListener());
        this.webView.setWebChromeClient(new PayWebChromeClient());
        this.webView.setWebViewClient(new PayWebViewClient());
        // Media autoplay is allowed from API 17; any Throwable is swallowed so a WebView without
        // this setting does not stop setup.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            catch (Throwable ignored) {
            }
        }
        // loadUrl2 posts the load, so it actually starts only after onCreate returns, when the
        // title set below is already showing.
        this.loadUrl2(this.url);
        this.setTitle(this.title);
    }

    /**
     * Posts the load to the WebView's message queue instead of loading at once; an empty or null
     * URL queues nothing.
     */
    public final void loadUrl2(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 12702157)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 12702157);
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            this.webView.post(new Runnable(){

                @Override
                public final void run() {
                    // The field is checked again inside the posted task, and any exception from
                    // loading is swallowed, so a failed load here produces no dialog or callback.
                    if (WebPayActivity.getWebView(WebPayActivity.this) != null) {
                        try {
                            WebPayActivity.getWebView(WebPayActivity.this).loadUrl(s);
                            return;
                        }
                        catch (Exception e) {
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the same four keys onCreate reads back, so a recreated activity reloads the same page
     * for the same trade and channel.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 2595045)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 2595045);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putString("url", this.url);
        bundle.putInt("payChannel", this.payChannel);
        bundle.putString("title", this.title);
        bundle.putString("tradeNum", this.tradeNum);
    }

    /**
     * When the parent navigation handles up, the payment is left alone; otherwise up counts as a
     * user cancel and still returns true.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15455597)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15455597);
        }
        if (super.onSupportNavigateUp()) {
            return true;
        }
        this.payHandler.cancel();
        return true;
    }

    /**
     * Back never leaves the page directly: OK cancels the payment through the handler and Cancel
     * just closes the dialog, so back never navigates history inside the WebView.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14588527)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14588527);
            return;
        }
        this.showConfirmDialog(null, this.getString(R.string.cashier_make_sure_cancel_pay), new DialogInterface.OnClickListener(){

            @Override
            public final void onClick(DialogInterface dialogInterface, int n) {
                WebPayActivity.getPayController(WebPayActivity.this).cancel();
            }
        }, new DialogInterface.OnClickListener(){

            @Override
            public final void onClick(DialogInterface dialogInterface, int n) {
                DialogUtils.dismissDialog(dialogInterface);
            }
        });
    }

    /**
     * The WebView is stopped before it is destroyed; the null check covers a destroy that comes
     * before onCreate assigned the field.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1001054)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1001054);
            return;
        }
        super.onDestroy();
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.destroy();
        }
    }

    /**
     * Called by the handler once the payment ends; the result writes itself into a new intent,
     * which goes back to the caller with RESULT_OK whatever the outcome inside it.
     */
    @Override
    public final void onPayResult(CashierPayResult cashierPayResult) {
        if (PatchProxy.isSupport(new Object[]{cashierPayResult}, this, changeQuickRedirect, 3837864)) {
            PatchProxy.accessDispatch(new Object[]{cashierPayResult}, this, changeQuickRedirect, 3837864);
            return;
        }
        Intent intent = new Intent();
        cashierPayResult.writeTo(intent);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Lets the handler move the flow into another activity; this screen finishes only if that
     * activity starts.
     */
    @Override
    public final void onLaunchIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 12669423)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 12669423);
            return;
        }
        try {
            this.startActivity(intent);
            this.finish();
            return;
        }
        catch (ActivityNotFoundException e) {
            // When no activity can take the intent, the failure is logged as a page-not-found
            // under this channel and the screen stays open, with no result given to the handler.
            CashierLogInfo cashierLogInfo = new CashierLogInfo(this.describe(), CashierLogInfo.pageNotFound, CashierLogInfo.describeChannel(this.payChannel, null));
            CashierCodeLog.e(this.getClass(), cashierLogInfo, CashierCodeLog.getStackTraceAbstract(e));
            return;
        }
    }

    /**
     * Every log entry from this activity uses this root name as its first field.
     */
    @Override
    public final String describe() {
        return CashierLogInfo.rootName;
    }

    /**
     * Logs a WebView error under the web-load category, tagged "loadUrl-" plus the channel
     * description, with the given class as source.
     */
    private void logLoadUrl(Class source, String message) {
        if (PatchProxy.isSupport(new Object[]{source, message}, this, changeQuickRedirect, 652914)) {
            PatchProxy.accessDispatch(new Object[]{source, message}, this, changeQuickRedirect, 652914);
            return;
        }
        String channelDescription = CashierLogInfo.describeChannel(this.payChannel, null);
        CashierCodeLog.e(source, new CashierLogInfo(this.describe(), CashierLogInfo.webLoadName, "loadUrl-" + channelDescription), message);
    }

    /**
     * Builds an OK/Cancel alert with an optional custom view, which is how the prompt's text field
     * is shown. A null listener leaves that button only closing the dialog.
     */
    public final void showConfirmDialog(View view, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (PatchProxy.isSupport(new Object[]{view, message, positiveListener, negativeListener}, this, changeQuickRedirect, 10887238)) {
            PatchProxy.accessDispatch(new Object[]{view, message, positiveListener, negativeListener}, this, changeQuickRedirect, 10887238);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(message);
        if (view != null) {
            builder.setView(view);
        }
        builder.setPositiveButton(android.R.string.ok, positiveListener);
        builder.setNegativeButton(android.R.string.cancel, negativeListener);
        // Non-cancelable, so back and outside taps cannot close it; a button press is required,
        // which makes sure a waiting JavaScript result is always confirmed or cancelled.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shown when the page's own starting URL failed, so the user can load that same URL again.
     */
    public final void showRetryDialog(final String failedUrl) {
        if (PatchProxy.isSupport(new Object[]{failedUrl}, this, changeQuickRedirect, 6415619)) {
            PatchProxy.accessDispatch(new Object[]{failedUrl}, this, changeQuickRedirect, 6415619);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(this.getString(R.string.cashier_net_error_tips));
        // Retry reloads the failed URL through loadUrl2, which replaces the blank page the error
        // handlers had loaded.
        builder.setPositiveButton(R.string.cashier_retry, (dialog, which) -> onRetryClick(this, failedUrl, dialog, which));
        // Cancel ends the payment with a failure that names the URL.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onRetryCancelClick(this, failedUrl, dialog, which));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Retries only by loading again; if that load fails too, the error callbacks show a new
     * dialog.
     */
    public static void onRetryClick(WebPayActivity activity, String failedUrl, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 7975212)) {
            PatchProxy.accessDispatch(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 7975212);
            return;
        }
        activity.loadUrl2(failedUrl);
    }

    public static void onRetryCancelClick(WebPayActivity activity, String failedUrl, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 15093104)) {
            PatchProxy.accessDispatch(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 15093104);
            return;
        }
        // The failure message is the failed URL followed by a fixed text suffix.
        activity.payHandler.fail(failedUrl + "\u52a0\u8f7d\u5931\u8d25");
    }

    /**
     * Used when a main-frame load fails for any URL other than the starting one; OK is the only
     * button, so the outcome is always a failure.
     */
    public final void showErrorDialog(final String failedUrl) {
        if (PatchProxy.isSupport(new Object[]{failedUrl}, this, changeQuickRedirect, 1956052)) {
            PatchProxy.accessDispatch(new Object[]{failedUrl}, this, changeQuickRedirect, 1956052);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cashier_alert_title);
        builder.setMessage(this.getString(R.string.cashier_net_error_tips));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onErrorOkClick(this, failedUrl, dialog, which));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Fails the payment with the same URL-plus-suffix message as cancelling a retry.
     */
    public static void onErrorOkClick(WebPayActivity activity, String failedUrl, DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 14565757)) {
            PatchProxy.accessDispatch(new Object[]{activity, failedUrl, dialog, which}, null, changeQuickRedirect, 14565757);
            return;
        }
        activity.payHandler.fail(failedUrl + "\u52a0\u8f7d\u5931\u8d25");
    }

    /**
     * These static accessors give the inner clients and listeners the activity's fields and its
     * handler.
     */
    public static WebView getWebView(WebPayActivity webPayActivity) {
        return webPayActivity.webView;
    }

    public static ProgressBar getProgressBar(WebPayActivity webPayActivity) {
        return webPayActivity.progressBar;
    }

    /**
     * Saves a page-supplied title so that onSaveInstanceState keeps it, and returns it unchanged.
     */
    public static String updateTitle(WebPayActivity webPayActivity, String newTitle) {
        webPayActivity.title = newTitle;
        return newTitle;
    }

    public static PayHandler getPayController(WebPayActivity webPayActivity) {
        return webPayActivity.payHandler;
    }

    public static String getUrl(WebPayActivity webPayActivity) {
        return webPayActivity.url;
    }

    public static void logWebError(WebPayActivity webPayActivity, Class source, String message) {
        webPayActivity.logLoadUrl(source, message);
    }

    /**
     * Sends navigations to the handler and turns load and certificate errors into dialogs, a blank
     * page and a log entry.
     */
    final class PayWebViewClient
    extends WebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * When a redirect exists for construction it is dispatched, but unlike the outer class's
         * methods, nothing is skipped after it.
         */
        private PayWebViewClient() {
            if (PatchProxy.isSupport(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 11614364)) {
                PatchProxy.accessDispatch(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 11614364);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
            if (PatchProxy.isSupport(new Object[]{view, loadingUrl}, this, changeQuickRedirect, 12352350)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{view, loadingUrl}, this, changeQuickRedirect, 12352350);
            }
            // The handler decides for every URL: returning true keeps the WebView from loading it,
            // and false lets the page load normally.
            return WebPayActivity.getPayController(WebPayActivity.this).handleUrl(loadingUrl);
        }

        /**
         * The bar becomes visible again at each page start, since onProgressChanged hides it at
         * 100.
         */
        @Override
        public final void onPageStarted(WebView view, String pageUrl, Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{view, pageUrl, bitmap}, this, changeQuickRedirect, 2027621)) {
                PatchProxy.accessDispatch(new Object[]{view, pageUrl, bitmap}, this, changeQuickRedirect, 2027621);
                return;
            }
            super.onPageStarted(view, pageUrl, bitmap);
            if (WebPayActivity.getProgressBar(WebPayActivity.this) != null) {
                WebPayActivity.getProgressBar(WebPayActivity.this).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Adds nothing to the WebViewClient behaviour; it stays as a method a redirect can take
         * over.
         */
        @Override
        public final void onPageFinished(WebView view, String pageUrl) {
            if (PatchProxy.isSupport(new Object[]{view, pageUrl}, this, changeQuickRedirect, 9888942)) {
                PatchProxy.accessDispatch(new Object[]{view, pageUrl}, this, changeQuickRedirect, 9888942);
                return;
            }
            super.onPageFinished(view, pageUrl);
        }

        /**
         * This older callback acts only below API 23, where the request-based variant below is not
         * available; on newer levels it only logs.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect, 3453805)) {
                PatchProxy.accessDispatch(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect, 3453805);
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT < 23) {
                // A failure of the starting URL gets the retry dialog, while any other URL gets
                // the dialog that only fails.
                if (WebPayActivity.getUrl(WebPayActivity.this).equals(failingUrl)) {
                    WebPayActivity.this.showRetryDialog(failingUrl);
                } else {
                    WebPayActivity.this.showErrorDialog(failingUrl);
                }
                // Loading a blank page replaces the WebView's built-in error page behind the
                // dialog.
                WebPayActivity.this.loadUrl2("about:blank");
            }
            // Logs the error code, description and URL whichever API level applies.
            WebPayActivity.logWebError(WebPayActivity.this, this.getClass(), "errorCode=" + errorCode + ", description=" + description + ", url=" + failingUrl);
        }

        /**
         * Only main-frame failures show a dialog and blank the page; failed sub-resources such as
         * images or scripts are just logged.
         */
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            if (PatchProxy.isSupport(new Object[]{view, webResourceRequest, webResourceError}, this, changeQuickRedirect, 14747615)) {
                PatchProxy.accessDispatch(new Object[]{view, webResourceRequest, webResourceError}, this, changeQuickRedirect, 14747615);
                return;
            }
            if (webResourceRequest.isForMainFrame()) {
                String requestUrl = webResourceRequest.getUrl().toString();
                if (WebPayActivity.getUrl(WebPayActivity.this).equals(requestUrl)) {
                    WebPayActivity.this.showRetryDialog(requestUrl);
                } else {
                    WebPayActivity.this.showErrorDialog(requestUrl);
                }
                // Posted after the dialog is shown, so the blank page loads behind it.
                WebPayActivity.this.loadUrl2("about:blank");
            }
            WebPayActivity.logWebError(WebPayActivity.this, this.getClass(), "errorCode=" + webResourceError.getErrorCode() + ", description=" + webResourceError.getDescription() + ", url=" + webResourceRequest.getUrl());
        }

        /**
         * The WebViewClient default is called first, then the page is blanked and the user is
         * told. OK fails the payment with the certificate error; Cancel has no listener, so it
         * only closes the dialog and the handler is not called.
         */
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (PatchProxy.isSupport(new Object[]{view, sslErrorHandler, sslError}, this, changeQuickRedirect, 4826799)) {
                PatchProxy.accessDispatch(new Object[]{view, sslErrorHandler, sslError}, this, changeQuickRedirect, 4826799);
                return;
            }
            super.onReceivedSslError(view, sslErrorHandler, sslError);
            WebPayActivity.this.loadUrl2("about:blank");
            // The listener passes the SslError through, so the failure message can name the URL
            // whose certificate failed.
            WebPayActivity.this.showConfirmDialog(null, WebPayActivity.this.getString(R.string.cashier_ssl_error_tips), (dialog, which) -> reportSslCertError(this, sslError, dialog, which), null);
            WebPayActivity.logWebError(WebPayActivity.this, this.getClass(), sslError.toString());
        }

        /**
         * Gives the static helper below access to the enclosing activity from a client instance.
         */
        private WebPayActivity outerActivity() {
            return WebPayActivity.this;
        }

        /**
         * Closes the SSL dialog, then fails the payment with the error's URL followed by a fixed
         * text suffix.
         */
        public static void reportSslCertError(PayWebViewClient payWebViewClient, SslError sslError, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{payWebViewClient, sslError, dialogInterface, n}, null, changeQuickRedirect, 14278930)) {
                PatchProxy.accessDispatch(new Object[]{payWebViewClient, sslError, dialogInterface, n}, null, changeQuickRedirect, 14278930);
                return;
            }
            DialogUtils.dismissDialog(dialogInterface);
            WebPayActivity.getPayController(payWebViewClient.outerActivity()).fail(sslError.getUrl() + "\u8bc1\u4e66\u9519\u8bef");
        }
    }

    /**
     * Drives the progress bar and the title, and shows the page's alert, confirm and prompt calls
     * as native dialogs.
     */
    final class PayWebChromeClient
    extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PayWebChromeClient() {
            if (PatchProxy.isSupport(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 10412857)) {
                PatchProxy.accessDispatch(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 10412857);
            }
        }

        /**
         * Progress runs from 0 to 100; at 100 the bar is hidden and the value is not set, so the
         * next page start shows it again with its old value until a new update arrives.
         */
        @Override
        public final void onProgressChanged(WebView view, int n) {
            if (PatchProxy.isSupport(new Object[]{view, n}, this, changeQuickRedirect, 11375815)) {
                PatchProxy.accessDispatch(new Object[]{view, n}, this, changeQuickRedirect, 11375815);
                return;
            }
            if (WebPayActivity.getProgressBar(WebPayActivity.this) != null) {
                if (n == 100) {
                    WebPayActivity.getProgressBar(WebPayActivity.this).setVisibility(View.GONE);
                    return;
                }
                WebPayActivity.getProgressBar(WebPayActivity.this).setProgress(n);
            }
        }

        /**
         * Empty titles are ignored, so the launch title stays until the page provides a real one.
         */
        @Override
        public final void onReceivedTitle(WebView view, String receivedTitle) {
            if (PatchProxy.isSupport(new Object[]{view, receivedTitle}, this, changeQuickRedirect, 4570059)) {
                PatchProxy.accessDispatch(new Object[]{view, receivedTitle}, this, changeQuickRedirect, 4570059);
                return;
            }
            if (!TextUtils.isEmpty(receivedTitle)) {
                WebPayActivity.updateTitle(WebPayActivity.this, receivedTitle);
                WebPayActivity.this.setTitle(receivedTitle);
            }
        }

        /**
         * Resolves the alert as confirmed when OK is pressed.
         */
        public static void confirmJsAlert(JsResult jsResult, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 10412730)) {
                PatchProxy.accessDispatch(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 10412730);
                return;
            }
            jsResult.confirm();
        }

        /**
         * Returning true tells the WebView that the app shows the dialog, so the page waits until
         * the JsResult is confirmed or cancelled. Cancel resolves an alert as cancelled.
         */
        @Override
        public final boolean onJsAlert(WebView view, String pageUrl, String message, JsResult jsResult) {
            if (PatchProxy.isSupport(new Object[]{view, pageUrl, message, jsResult}, this, changeQuickRedirect, 9175995)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{view, pageUrl, message, jsResult}, this, changeQuickRedirect, 9175995);
            }
            WebPayActivity.this.showConfirmDialog(null, message, (dialog, which) -> confirmJsAlert(jsResult, dialog, which), (dialog, which) -> cancelJsDialog(jsResult, dialog, which));
            return true;
        }

        /**
         * Resolves a confirm as accepted, so the page's confirm call returns true.
         */
        public static void confirmJsDialog(JsResult jsResult, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 8290543)) {
                PatchProxy.accessDispatch(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 8290543);
                return;
            }
            jsResult.confirm();
        }

        /**
         * Shown with the same non-cancelable dialog, so the page's confirm call gets an answer
         * only from one of the two buttons.
         */
        @Override
        public final boolean onJsConfirm(WebView view, String pageUrl, String message, JsResult jsResult) {
            if (PatchProxy.isSupport(new Object[]{view, pageUrl, message, jsResult}, this, changeQuickRedirect, 14568291)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{view, pageUrl, message, jsResult}, this, changeQuickRedirect, 14568291);
            }
            WebPayActivity.this.showConfirmDialog(null, message, (dialog, which) -> confirmJsDialog(jsResult, dialog, which), (dialog, which) -> cancelJsDialog(jsResult, dialog, which));
            return true;
        }

        /**
         * Shared by alert and confirm: the Cancel button resolves the waiting JsResult as
         * cancelled.
         */
        public static void cancelJsDialog(JsResult jsResult, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 3246765)) {
                PatchProxy.accessDispatch(new Object[]{jsResult, dialogInterface, n}, null, changeQuickRedirect, 3246765);
                return;
            }
            jsResult.cancel();
        }

        /**
         * Shows the prompt message with an editable field preset to the page's default value, and
         * returns true so the page waits for the answer.
         */
        @Override
        public final boolean onJsPrompt(WebView view, String pageUrl, String message, String defaultValue, JsPromptResult jsPromptResult) {
            if (PatchProxy.isSupport(new Object[]{view, pageUrl, message, defaultValue, jsPromptResult}, this, changeQuickRedirect, 10766418)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{view, pageUrl, message, defaultValue, jsPromptResult}, this, changeQuickRedirect, 10766418);
            }
            // The field uses the WebView's context and goes into the dialog as its custom view.
            EditText editText = new EditText(view.getContext());
            editText.setText(defaultValue);
            WebPayActivity.this.showConfirmDialog(editText, message, (dialog, which) -> confirmJsPrompt(jsPromptResult, editText, dialog, which), (dialog, which) -> cancelJsPrompt(jsPromptResult, dialog, which));
            return true;
        }

        /**
         * Returns whatever the field holds when OK is pressed, including an empty string if the
         * user cleared it.
         */
        public static void confirmJsPrompt(JsPromptResult jsPromptResult, EditText editText, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{jsPromptResult, editText, dialogInterface, n}, null, changeQuickRedirect, 12003014)) {
                PatchProxy.accessDispatch(new Object[]{jsPromptResult, editText, dialogInterface, n}, null, changeQuickRedirect, 12003014);
                return;
            }
            jsPromptResult.confirm(editText.getText().toString());
        }

        /**
         * Cancel resolves the prompt without a value.
         */
        public static void cancelJsPrompt(JsPromptResult jsPromptResult, DialogInterface dialogInterface, int n) {
            if (PatchProxy.isSupport(new Object[]{jsPromptResult, dialogInterface, n}, null, changeQuickRedirect, 1881559)) {
                PatchProxy.accessDispatch(new Object[]{jsPromptResult, dialogInterface, n}, null, changeQuickRedirect, 1881559);
                return;
            }
            jsPromptResult.cancel();
        }
    }

    /**
     * Passes WebView downloads to another app instead of downloading inside this screen.
     */
    final class DownloadIntentListener
    implements DownloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DownloadIntentListener() {
            if (PatchProxy.isSupport(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 5548035)) {
                PatchProxy.accessDispatch(new Object[]{WebPayActivity.this}, this, changeQuickRedirect, 5548035);
            }
        }

        /**
         * Only the URL is used; the user agent, disposition, MIME type and length are ignored.
         */
        @Override
        public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (PatchProxy.isSupport(new Object[]{downloadUrl, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, 13187521)) {
                PatchProxy.accessDispatch(new Object[]{downloadUrl, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, 13187521);
                return;
            }
            // Opens the download URL with an ACTION_VIEW intent, so another app on the device
            // decides how to handle it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
            // If no app can handle the URL, the download is silently dropped and the payment page
            // stays as it was.
            try {
                WebPayActivity.this.startActivity(intent);
            }
            catch (ActivityNotFoundException ignored) {
            }
        }
    }

}
