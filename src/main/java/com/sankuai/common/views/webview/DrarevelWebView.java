/*
 * WebView that keeps two newest-first lists, chrome clients and URL handlers, and fans WebView
 * callbacks out to them through its own inner clients. Each constructor runs init, which turns on
 * JavaScript, database, DOM storage and geolocation, installs InnerChromeClient and
 * InnerWebViewClient, then creates both lists, appends a custom user-agent suffix and adds
 * DialogChromeClient. Because additions go to the front, DialogChromeClient stays last, as the
 * fallback that shows native alert, confirm and prompt dialogs. Boolean callbacks stop at the
 * first client or handler that returns true, while void ones reach all of them. A listener is told
 * on each invalidate once content has height.
 */
package com.sankuai.common.views.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.meituan.BaseWebView;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public class DrarevelWebView extends BaseWebView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Newest first, because addUrlInterceptor inserts at index 0; shouldOverrideUrlLoading asks
     * them in this order and the first to return true wins. Created in initClients, so it stays
     * null if a patch skips init.
     */
    public List<UrlOverrideHandler> urlHandlers;
    /**
     * Newest first, with DialogChromeClient added during init and so ending up last. Example:
     * adding A then B gives [B, A, DialogChromeClient], so B sees a JS alert before A, and the
     * native dialog appears only if neither returns true.
     */
    public List<BaseWebChromeClient> chromeClients;
    /**
     * Null means no one is told; invalidate checks for it before calling.
     */
    public OnContentDisplayListener contentDisplayListener;

    /**
     * Told from invalidate once the page has content to show.
     */
    public interface OnContentDisplayListener {
        void onContentDisplay(WebView webView);
    }

    /**
     * Fallback chrome client that answers each JS alert, confirm and prompt with a native dialog
     * and returns true, which tells WebView that the page's JsResult will be confirmed or
     * cancelled here. Because it returns true, any client behind it in the list is not asked, and
     * new clients are inserted in front of it.
     */
    final class DialogChromeClient extends BaseWebChromeClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        private DialogChromeClient() {
            Object[] objArr = {DrarevelWebView.this};
            // The local copy shadows the static field of the same name; the same read-once check
            // guards each method below, and when a patch handles the call, its result is returned
            // instead of running the body.
            ChangeQuickRedirect changeQuickRedirect = DialogChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5859158)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5859158);
            }
        }

        @Override
        public final boolean onJsAlert(WebView webView, String str, String str2, final JsResult jsResult) {
            Object[] objArr = {webView, str, str2, jsResult};
            ChangeQuickRedirect changeQuickRedirect = DialogChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13178984)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13178984)).booleanValue();
            }
            // False gives a dialog with only OK, which confirms the result.
            DrarevelWebView.showJsDialog(DrarevelWebView.this, webView, str2, jsResult, false);
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView webView, String str, String str2, final JsResult jsResult) {
            Object[] objArr = {webView, str, str2, jsResult};
            ChangeQuickRedirect changeQuickRedirect = DialogChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15439386)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15439386)).booleanValue();
            }
            // True adds a Cancel button; OK confirms and Cancel cancels, which the page sees as
            // its confirm answer.
            DrarevelWebView.showJsDialog(DrarevelWebView.this, webView, str2, jsResult, true);
            return true;
        }

        @Override
        public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, final JsPromptResult jsPromptResult) {
            Object[] objArr = {webView, str, str2, str3, jsPromptResult};
            ChangeQuickRedirect changeQuickRedirect = DialogChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6866458)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6866458)).booleanValue();
            }
            // Built inline instead of through buildJsDialog because a prompt needs a text field
            // and answers with its text; str2 is the message and str3 the default value.
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext()).setTitle("提示");
            builder.setMessage(str2);
            // The field starts with the page's default value, and OK confirms with whatever text
            // it holds at that moment, so an empty field confirms an empty string.
            final EditText editText = new EditText(webView.getContext());
            editText.setText(str3);
            builder.setView(editText);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    jsPromptResult.confirm(editText.getText().toString());
                }
            });
            // Cancel sits on the neutral button and cancels the prompt, which JavaScript receives
            // as null.
            builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    jsPromptResult.cancel();
                }
            });
            // Not cancelable, so back or an outside tap cannot close the dialog while the prompt
            // result is still pending.
            builder.setCancelable(false);
            builder.create();
            // A failure to show the dialog cancels the prompt, and true is still returned.
            try {
                builder.show();
            } catch (Exception unused) {
                jsPromptResult.cancel();
            }
            return true;
        }
    }

    /**
     * The chrome client actually installed on the WebView; it holds no state and relays each
     * callback to chromeClients in list order.
     */
    final class InnerChromeClient extends WebChromeClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        private InnerChromeClient() {
            Object[] objArr = {DrarevelWebView.this};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8124200)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8124200);
            }
        }

        @Override
        public final void onProgressChanged(WebView webView, int i) {
            Object[] objArr = {webView, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6446733)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6446733);
                return;
            }
            // Every client is told of progress; super is not called here, unlike in
            // onReceivedTitle.
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                client.onProgressChanged(webView, i);
            }
        }

        @Override
        public final void onReceivedTitle(WebView webView, String str) {
            Object[] objArr = {webView, str};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9367751)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9367751);
                return;
            }
            // super runs first, then every client receives the title.
            super.onReceivedTitle(webView, str);
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                client.onReceivedTitle(webView, str);
            }
        }

        @Override
        public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            Object[] objArr = {webView, str, str2, jsResult};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10314416)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10314416)).booleanValue();
            }
            // The first client returning true takes the alert and must answer jsResult; false from
            // all of them lets WebView handle it itself. Since DialogChromeClient returns true,
            // false comes back only when it is absent from the list or patched.
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                if (client.onJsAlert(webView, str, str2, jsResult)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
            Object[] objArr = {webView, str, str2, jsResult};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14281951)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14281951)).booleanValue();
            }
            // Same first-true rule as onJsAlert, applied to confirm dialogs.
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                if (client.onJsConfirm(webView, str, str2, jsResult)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
            Object[] objArr = {webView, str, str2, str3, jsPromptResult};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10974837)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10974837)).booleanValue();
            }
            // Same first-true rule for prompts; the client that wins must answer jsPromptResult.
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                if (client.onJsPrompt(webView, str, str2, str3, jsPromptResult)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            Object[] objArr = {view, customViewCallback};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1092580)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1092580);
                return;
            }
            // super first, then every client receives the view together with the same callback
            // object.
            super.onShowCustomView(view, customViewCallback);
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                client.onShowCustomView(view, customViewCallback);
            }
        }

        @Override
        public final void onHideCustomView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16765705)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16765705);
                return;
            }
            // super first, then every client is told the custom view is hidden.
            super.onHideCustomView();
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                client.onHideCustomView();
            }
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Object[] objArr = {consoleMessage};
            ChangeQuickRedirect changeQuickRedirect = InnerChromeClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 70694)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 70694)).booleanValue();
            }
            // The first client returning true consumes the message; DialogChromeClient keeps the
            // inherited default, so if no client claims it, false lets WebView apply its default
            // handling.
            for (BaseWebChromeClient client : DrarevelWebView.this.chromeClients) {
                if (client.onConsoleMessage(consoleMessage)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The WebView client actually installed; it asks urlHandlers about navigations, tells them
     * when a page finishes, and times each page load from start to finish.
     */
    final class InnerWebViewClient extends WebViewClient {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Replaced on every onPageStarted, so only the latest load is measured; null until the
         * first page starts.
         */
        public PageSpeedMeter speedMeter;

        private InnerWebViewClient() {
            Object[] objArr = {DrarevelWebView.this};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3418818)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3418818);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Object[] objArr = {webView, str};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3764549)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3764549)).booleanValue();
            }
            // The result of super is not used; only the handlers decide.
            super.shouldOverrideUrlLoading(webView, str);
            for (UrlOverrideHandler handler : DrarevelWebView.this.urlHandlers) {
                // The first handler returning true stops WebView from loading the URL; if none
                // does, false lets WebView load it.
                if (handler.shouldOverrideUrl(webView, str)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            Object[] objArr = {webView, str, bitmap};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1590015)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1590015);
                return;
            }
            super.onPageStarted(webView, str, bitmap);
            // A new meter is made for every started page, discarding any earlier one that never
            // finished; its label is a fixed string.
            this.speedMeter = PageSpeedMeter.create("资讯/详情详情页");
            for (UrlOverrideHandler handler : DrarevelWebView.this.urlHandlers) {
            }
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            Object[] objArr = {webView, str};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5126421)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5126421);
                return;
            }
            super.onPageFinished(webView, str);
            // The null check covers a finish that arrives before any start.
            if (this.speedMeter != null) {
                this.speedMeter.recordStep("web加载完成").report();
            }
            // Every handler is told, whether or not any of them overrode a URL.
            for (UrlOverrideHandler handler : DrarevelWebView.this.urlHandlers) {
                handler.onPageFinished(webView, str);
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int i, String str, String str2) {
            Object[] objArr = {webView, Integer.valueOf(i), str, str2};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9630988)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9630988);
                return;
            }
            super.onReceivedError(webView, i, str, str2);
            for (UrlOverrideHandler handler : DrarevelWebView.this.urlHandlers) {
            }
        }

        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Object[] objArr = {webView, sslErrorHandler, sslError};
            ChangeQuickRedirect changeQuickRedirect = InnerWebViewClient.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12158627)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12158627);
                return;
            }
            // super's default response to an SSL error cancels the load through sslErrorHandler.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            for (UrlOverrideHandler handler : DrarevelWebView.this.urlHandlers) {
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter what InnerChromeClient
     * iterates.
     */
    public static List getChromeClients(DrarevelWebView view) {
        return view.chromeClients;
    }

    /**
     * Static bridge that lets DialogChromeClient reach the private buildJsDialog of the outer
     * instance passed in.
     */
    public static void showJsDialog(DrarevelWebView view, WebView webView, String str, JsResult jsResult, boolean z) {
        view.buildJsDialog(webView, str, jsResult, z);
    }

    /**
     * Returns the live handler list, the same way getChromeClients does.
     */
    public static List getUrlHandlers(DrarevelWebView view) {
        return view.urlHandlers;
    }

    // Shows a native alert (or confirm, when withCancel is set) for a JS dialog request
    private void buildJsDialog(WebView webView, String str, final JsResult jsResult, boolean withCancel) {
        // withCancel is boxed as a Byte of 1 or 0 for the patch argument array.
        Object[] objArr = {webView, str, jsResult, Byte.valueOf(withCancel ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7335174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7335174);
            return;
        }
        // The dialog is built on the WebView's context, and OK confirms jsResult with no value.
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("提示");
        builder.setMessage(str);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                jsResult.confirm();
            }
        });
        // Only confirm dialogs get the neutral Cancel button; an alert can close only through OK.
        if (withCancel) {
            builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    jsResult.cancel();
                }
            });
        }
        // Not cancelable, so back or an outside tap cannot leave jsResult unanswered.
        builder.setCancelable(false);
        builder.create();
        // A failure to show the dialog cancels the pending result.
        try {
            builder.show();
        } catch (Exception unused) {
            jsResult.cancel();
        }
    }

    /**
     * Passes straight to super. init installs InnerChromeClient through this method, and a client
     * set later replaces it, after which this class no longer forwards anything to chromeClients.
     */
    @Override
    @Deprecated
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        Object[] objArr = {webChromeClient};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4210940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4210940);
            return;
        }
        super.setWebChromeClient(webChromeClient);
    }

    /**
     * Like setWebChromeClient: a client set later replaces InnerWebViewClient, so urlHandlers and
     * the page-load timing stop being used.
     */
    @Override
    @Deprecated
    public void setWebViewClient(WebViewClient webViewClient) {
        Object[] objArr = {webViewClient};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15429116)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15429116);
            return;
        }
        super.setWebViewClient(webViewClient);
    }

    public DrarevelWebView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11178799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11178799);
            // When a patch handles this constructor, the return skips init, leaving both lists
            // null and no inner clients installed.
            return;
        }
        init();
    }

    public DrarevelWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16640200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16640200);
            // As in the one-argument constructor, a handled patch skips init.
            return;
        }
        init();
    }

    public DrarevelWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8160004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8160004);
            // As in the other constructors, a handled patch skips init.
            return;
        }
        init();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13892134)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13892134);
            return;
        }
        // Every instance hides the horizontal scroll bar and enables JavaScript, database, DOM
        // storage and geolocation.
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setGeolocationEnabled(true);
        // The inner clients read the lists only when a callback arrives, so they can be installed
        // before initClients creates them.
        setWebChromeClient(new InnerChromeClient());
        setWebViewClient(new InnerWebViewClient());
        initClients();
    }

    private void initClients() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5767245)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5767245);
            return;
        }
        // Fresh, empty lists; initClients is reached only through init, once per instance.
        this.chromeClients = new ArrayList<>();
        this.urlHandlers = new ArrayList<>();
        // The custom part is appended to the existing agent string instead of replacing it.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + getCustomUA());
        // Added first, so every later addChromeClient goes in front of it and DialogChromeClient
        // remains the last fallback.
        addChromeClient(new DialogChromeClient());
    }

    private String getCustomUA() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8447929)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8447929);
        }
        // Starts with a space so it can follow the default user agent. With app version V, package
        // P and package version W, the result is " Drarevel/V drarevel/P/W".
        String ua = " Drarevel/" + DeviceInfo2.versionName;
        // If the package lookup fails, only the " Drarevel/V" part is returned.
        try {
            Context context = getContext();
            // ua is reassigned only after the whole expression has been evaluated, so an exception
            // partway through leaves it unchanged.
            ua = ua + " drarevel/" + context.getPackageName() + "/"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ua;
    }

    /**
     * Inserts at the front, so the newest client is asked first and can claim an alert, confirm,
     * prompt or console message before older ones. The same client added twice appears twice and
     * gets void callbacks twice.
     */
    public final void addChromeClient(BaseWebChromeClient baseWebChromeClient) {
        Object[] objArr = {baseWebChromeClient};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9908484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9908484);
            return;
        }
        this.chromeClients.add(0, baseWebChromeClient);
    }

    /**
     * Inserts at the front, so the newest handler gets first say on each URL; duplicates are kept
     * and each entry is called.
     */
    public final void addUrlInterceptor(UrlOverrideHandler urlOverrideHandler) {
        Object[] objArr = {urlOverrideHandler};
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12895510)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12895510);
            return;
        }
        this.urlHandlers.add(0, urlOverrideHandler);
    }

    /**
     * Runs on every redraw request, so the listener can be told many times per page, whenever
     * content height is above zero; while the height is still 0, it is not called.
     */
    @Override
    public void invalidate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DrarevelWebView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7856193)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7856193);
            return;
        }
        super.invalidate();
        if (this.contentDisplayListener != null && getContentHeight() > 0) {
            getProgress();
            this.contentDisplayListener.onContentDisplay(this);
        }
    }

    /**
     * Replaces any earlier listener; null stops the notifications.
     */
    public void setOnContentDisplayListener(OnContentDisplayListener onContentDisplayListener) {
        this.contentDisplayListener = onContentDisplayListener;
    }
}
