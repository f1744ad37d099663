/*
 * Hosts a WebView inside an abstract fragment: subclasses supply the progress bar, the web view,
 * title display and extra JavaScript handlers, while this class configures the view, its clients,
 * a JavaScript bridge and URL loading. Setup runs in lifecycle order: onCreate reads the "url" and
 * "title" arguments, onViewCreated asks the subclass for its views, and onActivityCreated applies
 * settings, registers handlers and loads the first page. WebClient sends navigations whose scheme
 * is on a static allow-list to handleSpecialUri, which starts activities whose results return to
 * onActivityResult under request codes 1024 to 1027. File-chooser callbacks are held in two public
 * fields between the chooser launch and that result. Each method first offers its call to
 * PatchProxy and skips its own body when the call is dispatched there.
 */
package com.sankuai.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.webview.chrome.BridgeChromeHandler;
import com.sankuai.android.webview.chrome.FileChooserChromeHandler;
import com.sankuai.android.webview.chrome.PromptChromeHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebFragment extends Fragment implements WebViewCallback {
    /**
     * Hook read by every PatchProxy.isSupport check in the outer class; when a check succeeds, the
     * call goes to accessDispatch and the method's own code after the check does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lowercase schemes that shouldOverrideUrlLoading diverts to handleSpecialUri instead of
     * loading in the WebView. The list is filled once in the static initializer and shared by
     * every instance.
     */
    private static List<String> allowedSchemes;
    /**
     * Written only by the reply to getRegisteredJsHandler after each page finishes. It is reset to
     * false before that reply is parsed, so a page without a "goback" entry clears a true value
     * left by an earlier page.
     */
    private boolean goBackPending;
    /**
     * Created in setupJsBridge and handed to BridgeChromeHandler in setupWebChromeClient, so
     * setupJsBridge must run first or the handler receives null.
     */
    private JsBridge bridge;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Taken from the "title" argument and applied through setTitle in onActivityCreated when
     * autoTitle is true.
     */
    protected String pageTitle;
    /**
     * Taken from the "url" argument, then rewritten by resolveImeituanUrl before its first load.
     */
    protected String initialUrl;
    /**
     * Holds the redirectURL query parameter of the last share link handled by handleSpecialUri.
     */
    protected String redirectUrl;
    /**
     * Updated on every page start and finish. onSaveInstanceState stores it under "url", and
     * onActivityCreated reloads it when there is no url argument.
     */
    protected String currentUrl;
    /**
     * Replaced by a new registry on each registerJsHandlers call. This happens in
     * onActivityCreated and again after each page's delayed script injection.
     */
    protected JsHandlerRegistry jsHandler;
    /**
     * Checked before pageTitle is applied. The constructor sets it to true and nothing in this
     * class changes it.
     */
    private boolean autoTitle;
    /**
     * Single-file upload callback. startFileChooser stores it, and the request 1026 result answers
     * it and sets it back to null.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Multi-file upload callback. startMultiFileChooser stores it, and the request 1027 result
     * answers it and sets it back to null.
     */
    public ValueCallback<Uri[]> filePathsCallback;

    /**
     * Relays WebView navigation events to the fragment, keeping currentUrl, the progress bar and
     * the title in step with page loads.
     */
    private final class WebClient extends WebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WebClient() {
            // A constructor only forwards to the patch hook when it claims the call; this
            // constructor has no code of its own besides that.
            if (PatchProxy.isSupportConstructor(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "cb9c40821acc609a27082dd3bccbb011", new Class[]{BaseWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "cb9c40821acc609a27082dd3bccbb011", new Class[]{BaseWebFragment.class}, Void.TYPE);
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onLoadResource(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "a2df23e76bfa1b507f6c4673598a9b5f", new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "a2df23e76bfa1b507f6c4673598a9b5f", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onLoadResource(view, url);
            // Each resource fetch is reported to the overridable notifyLoadResource hook after the
            // default handling.
            BaseWebFragment.this.notifyLoadResource(view, url);
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "d0b6968bfd5f1919a435106e242d05cc", new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "d0b6968bfd5f1919a435106e242d05cc", new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            super.shouldOverrideUrlLoading(view, url);
            try {
                // Parsing, the scheme lookup and handleSpecialUri all sit in the try. A malformed
                // URL, or an intent with no activity to receive it, is swallowed and falls through
                // to shouldOverrideUrl. Example: "TEL:123" has scheme "TEL", which lowercases to
                // "tel". That is on the list, so handleSpecialUri gets it, and returning true
                // stops the WebView from loading it.
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme()) && BaseWebFragment.getAllowedSchemes().contains(uri.getScheme().toLowerCase())) {
                    BaseWebFragment.this.handleSpecialUri(uri);
                    return true;
                }
            } catch (Exception e) {
            }
            // For schemes not on the list, such as http, the overridable hook decides. Its default
            // returns false, which lets the WebView load the URL itself.
            return BaseWebFragment.this.shouldOverrideUrl(view, url);
        }

        @Override // android.webkit.WebViewClient
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "a6db53d26bc00362ccdc9cf65759d7e1", new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, "a6db53d26bc00362ccdc9cf65759d7e1", new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                return;
            }
            super.onPageStarted(view, url, favicon);
            // Recorded at load start, so a state save in the middle of a load still captures the
            // page being loaded.
            BaseWebFragment.this.currentUrl = url;
            // createProgressBar may return null, so each use of progressBar in this class checks
            // for null first.
            if (BaseWebFragment.this.progressBar != null) {
                BaseWebFragment.this.progressBar.setVisibility(View.VISIBLE);
            }
            BaseWebFragment.notifyPageStarted(view, url, favicon);
        }

        @Override // android.webkit.WebViewClient
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (PatchProxy.isSupport(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "649b996cd8f20dcfdd62443c4888f59d", new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "649b996cd8f20dcfdd62443c4888f59d", new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            super.doUpdateVisitedHistory(view, url, isReload);
            // isAdded keeps setTitle from running on a detached fragment. The view's title can
            // still be empty early in a navigation, and then nothing is set.
            if (BaseWebFragment.this.isAdded() && BaseWebFragment.this.webView != null && !TextUtils.isEmpty(view.getTitle())) {
                BaseWebFragment.this.setTitle(view.getTitle());
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onPageFinished(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, "cf9384e312dafd04de95ddb890f29e76", new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, "cf9384e312dafd04de95ddb890f29e76", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onPageFinished(view, url);
            // Set again here, so that the stored value is the URL the WebView reports as finished.
            // This is the value onSaveInstanceState writes.
            BaseWebFragment.this.currentUrl = url;
            BaseWebFragment.this.hideProgressBar();
            BaseWebFragment.this.notifyPageFinished(view, url);
            // Asks the page to pass the text of its first title element to
            // window.Android.showTitle. If the page has no such element, the script fails inside
            // the page without reaching this method.
            view.loadUrl("javascript:window.Android.showTitle(document.getElementsByTagName('title')[0].innerText);");
            // Inject the bridge script once the page has had time to settle.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5f0dc03c9c8152a7ecee2f2a31d4555", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5f0dc03c9c8152a7ecee2f2a31d4555", new Class[0], Void.TYPE);
                    } else if (BaseWebFragment.this.getActivity() != null && !BaseWebFragment.this.getActivity().isFinishing()) {
                        // The whole raw resource is read as one string and run as a javascript:
                        // URL. registerJsHandlersFor then builds a fresh registry, which replaces
                        // jsHandler.
                        InputStream in = BaseWebFragment.this.getActivity().getResources().openRawResource(R.raw.webview_javascript_bridge);
                        String script = BaseWebFragment.readStreamFor(BaseWebFragment.this, in);
                        BaseWebFragment.this.webView.loadUrl("javascript:" + script);
                        BaseWebFragment.registerJsHandlersFor(BaseWebFragment.this);
                    }
                }
            }, 300L);
            // Queries the page at once, before the delayed injection above has run. Example
            // replies: {"goback":"jsGoBackHandler"} sets goBackPending to true, while
            // {"goback":"x"}, "{}", an empty reply or malformed JSON all leave it false.
            BaseWebFragment.this.jsHandler.invoke("getRegisteredJsHandler", null, new JsHandlerRegistry.JsCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.android.webview.JsHandlerRegistry.JsCallback
                public final void onResult(String result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "6a493633d317fecae92d075600c4ad71", new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "6a493633d317fecae92d075600c4ad71", new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    // Cleared before parsing, so every path except an exact "jsGoBackHandler"
                    // value ends with false.
                    BaseWebFragment.setGoBackPending(BaseWebFragment.this, false);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (jo.has("goback")) {
                                result = jo.getString("goback");
                                BaseWebFragment.setGoBackPending(BaseWebFragment.this, "jsGoBackHandler".equals(result));
                            }
                        } catch (JSONException e2) {
                        }
                    }
                }
            });
        }

        @Override // android.webkit.WebViewClient
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, "4f3e6a5ab0b23eb2e69bcd7ac22feeef", new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, "4f3e6a5ab0b23eb2e69bcd7ac22feeef", new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            BaseWebFragment.notifyReceivedError(view, errorCode, description, failingUrl);
        }

        @Override // android.webkit.WebViewClient
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, changeQuickRedirect, false, "af71123051fa1685f2a328892710f873", new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, handler, error}, this, changeQuickRedirect, false, "af71123051fa1685f2a328892710f873", new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                return;
            }
            // The default WebViewClient handling cancels the load when an SSL error is reported.
            super.onReceivedSslError(view, handler, error);
            BaseWebFragment.notifySslError(view, handler, error);
        }
    }

    /**
     * Relays load progress and title changes to the fragment and sends every file-chooser request
     * into the fragment's activity-result flow. It is built in setupWebChromeClient, where
     * handlers are added to it before it is installed on the WebView.
     */
    private final class ChromeClient extends WebChromeClientBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ChromeClient() {
            if (PatchProxy.isSupportConstructor(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "12037ee856d2052ee4ddd0710a3a631f", new Class[]{BaseWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "12037ee856d2052ee4ddd0710a3a631f", new Class[]{BaseWebFragment.class}, Void.TYPE);
            }
        }

        @Override // android.webkit.WebChromeClient
        public final void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "47f4312163b83d023e553c0a8ce218e8", new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "47f4312163b83d023e553c0a8ce218e8", new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else if (newProgress == 100) {
                BaseWebFragment.this.hideProgressBar();
            } else if (BaseWebFragment.this.progressBar != null) {
                BaseWebFragment.this.progressBar.setProgress(newProgress);
            }
        }

        @Override // android.webkit.WebChromeClient
        public final void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.isSupport(new Object[]{view, title}, this, changeQuickRedirect, false, "c4ad54c8667b04136121941a54cf5469", new Class[]{WebView.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, title}, this, changeQuickRedirect, false, "c4ad54c8667b04136121941a54cf5469", new Class[]{WebView.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the pageTitle argument applied at setup stays until the
            // page supplies a non-empty title.
            if (BaseWebFragment.this.isAdded() && !TextUtils.isEmpty(title)) {
                BaseWebFragment.this.setTitle(title);
            }
        }

        /**
         * acceptType is ignored; both openFileChooser variants launch the same image-only picker
         * under request code 1026.
         */
        public final void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            if (PatchProxy.isSupport(new Object[]{uploadFile, acceptType}, this, changeQuickRedirect, false, "73a50a872ee450899c90471d7a683181", new Class[]{ValueCallback.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{uploadFile, acceptType}, this, changeQuickRedirect, false, "73a50a872ee450899c90471d7a683181", new Class[]{ValueCallback.class, String.class}, Void.TYPE);
            } else {
                BaseWebFragment.startFileChooserFor(BaseWebFragment.this, uploadFile);
            }
        }

        @Override // com.sankuai.android.webview.WebChromeClientBase
        public final void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (PatchProxy.isSupport(new Object[]{uploadFile, acceptType, capture}, this, changeQuickRedirect, false, "78e039ea44a5fb613ebd15e8c9911641", new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{uploadFile, acceptType, capture}, this, changeQuickRedirect, false, "78e039ea44a5fb613ebd15e8c9911641", new Class[]{ValueCallback.class, String.class, String.class}, Void.TYPE);
            } else {
                // capture is ignored as well as acceptType.
                BaseWebFragment.startFileChooserFor(BaseWebFragment.this, uploadFile);
            }
        }

        @Override // android.webkit.WebChromeClient
        public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (PatchProxy.isSupport(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "0c944dcc1f5f99879bf8ac2fd9e5b916", new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, "0c944dcc1f5f99879bf8ac2fd9e5b916", new Class[]{WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE)).booleanValue();
            }
            // fileChooserParams is ignored. Returning true tells the WebView that filePathCallback
            // will be answered, which happens when request 1027 returns to onActivityResult.
            BaseWebFragment.startMultiFileChooserFor(BaseWebFragment.this, filePathCallback);
            return true;
        }
    }

    /**
     * Static accessor that lets the anonymous Runnable in onPageFinished reach the private
     * readStream.
     */
    public static String readStreamFor(BaseWebFragment baseWebFragment, InputStream inputStream) {
        return baseWebFragment.readStream(inputStream);
    }

    static {
        // Runs once when the class loads. Wrapping the array list in a new ArrayList gives a
        // resizable list, so a caller of getAllowedSchemes can add or remove schemes for every
        // instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0c9801df177e28c05e050ddb36a50947", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0c9801df177e28c05e050ddb36a50947", new Class[0], Void.TYPE);
        } else {
            String[] strArr = new String[6];
            strArr[0] = "meituanmovie";
            strArr[1] = "imeituan";
            strArr[2] = "meituanpayment";
            strArr[3] = "tel";
            strArr[4] = "geo";
            strArr[5] = "mailto";
            allowedSchemes = new ArrayList<>(Arrays.asList(strArr));
        }
    }

    public BaseWebFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4d05cfb4e0d329a6f9f697a90ab5e60a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d05cfb4e0d329a6f9f697a90ab5e60a", new Class[0], Void.TYPE);
        } else {
            // autoTitle starts true and goBackPending starts false, unless the patch hook takes
            // over construction.
            this.autoTitle = true;
            this.goBackPending = false;
        }
    }

    /**
     * Static bridges for the anonymous classes. Each one only forwards to the matching private or
     * instance method.
     */
    public static void closeHost(BaseWebFragment baseWebFragment) {
        baseWebFragment.finishHost();
    }

    public static List getAllowedSchemes() {
        return allowedSchemes;
    }

    public static void registerJsHandlersFor(BaseWebFragment baseWebFragment) {
        baseWebFragment.registerJsHandlers();
    }

    /**
     * Stores the flag on the given fragment and returns the same value.
     */
    public static boolean setGoBackPending(BaseWebFragment originator, boolean goBackPending) {
        originator.goBackPending = goBackPending;
        return goBackPending;
    }

    public static void startFileChooserFor(BaseWebFragment baseWebFragment, ValueCallback valueCallback) {
        baseWebFragment.startFileChooser(valueCallback);
    }

    public static void startMultiFileChooserFor(BaseWebFragment baseWebFragment, ValueCallback valueCallback) {
        baseWebFragment.startMultiFileChooser(valueCallback);
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5085741e924725d0ef2db80822a57ee5", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5085741e924725d0ef2db80822a57ee5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, initialUrl and pageTitle stay null, and
        // onActivityCreated falls back to a saved "url" instead.
        if (getArguments() != null) {
            this.initialUrl = getArguments().getString("url");
            this.pageTitle = getArguments().getString("title");
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bf173e5c1b8e7599a8e880e530aa1d4e", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "bf173e5c1b8e7599a8e880e530aa1d4e", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Both views are created here, after onCreateView. createWebView must return a WebView:
        // the cast fails otherwise, and onActivityCreated uses webView without a null check.
        this.progressBar = createProgressBar();
        this.webView = (WebView) createWebView();
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters that depend on the container are not
        // applied to the root.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6eac106383efc747d341e7f5ac31d50b", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "6eac106383efc747d341e7f5ac31d50b", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(com.sankuai.movie.R.layout.topic_fragment, null);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5069df28c8602000aa199c1d5ffed139", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5069df28c8602000aa199c1d5ffed139", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // JavaScript must be enabled for the injected bridge script and the title call in
        // onPageFinished to run.
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setWebViewClient(new WebClient());
        this.webView.setDownloadListener(new DownloadHandler());
        // Order matters. registerJsHandlers creates jsHandler and setupJsBridge creates bridge,
        // and setupWebChromeClient passes both into its handlers.
        registerJsHandlers();
        setupJsBridge();
        setupWebChromeClient();
        if (!TextUtils.isEmpty(this.initialUrl)) {
            try {
                // A URL without a scheme makes getScheme return null, and toLowerCase then throws.
                // The exception is printed, and the unmodified initialUrl is still loaded below.
                this.initialUrl = resolveImeituanUrl(Uri.parse(this.initialUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadUrl(this.initialUrl);
        } else if (savedInstanceState != null) {
            loadUrl(savedInstanceState.getString("url"));
        }
        if (!TextUtils.isEmpty(this.pageTitle) && this.autoTitle) {
            setTitle(this.pageTitle);
        }
    }

    private void setupWebChromeClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb874563cebe0fc27381d732ff065e04", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb874563cebe0fc27381d732ff065e04", new Class[0], Void.TYPE);
            return;
        }
        // The prompt handler receives jsHandler as it is at this moment. Later registerJsHandlers
        // calls replace the field but not the reference held by this handler.
        ChromeClient chromeClient = new ChromeClient();
        chromeClient.addHandler(new BridgeChromeHandler(this.bridge));
        chromeClient.addHandler(new PromptChromeHandler(this.jsHandler, new PromptChromeHandler.OnPromptListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.android.webview.chrome.PromptChromeHandler.OnPromptListener2
            public final boolean onPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (PatchProxy.isSupport(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, "3c43cf549cd62887d9aca74a7def451d", new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, "3c43cf549cd62887d9aca74a7def451d", new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE)).booleanValue();
                }
                // Forwards to the static onJsPrompt of this class, which returns false.
                return BaseWebFragment.onJsPrompt(view, url, message, defaultValue, result);
            }
        }));
        chromeClient.addHandler(new FileChooserChromeHandler());
        this.webView.setWebChromeClient(chromeClient);
    }

    private void setupJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bb81c0cbc3f1714c5bd0756a45c4c30", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bb81c0cbc3f1714c5bd0756a45c4c30", new Class[0], Void.TYPE);
            return;
        }
        this.bridge = new JsBridge();
        // Without an attached activity, the bridge is created but gets neither an activity nor the
        // web view.
        if (getActivity() != null) {
            this.bridge.setActivity(getActivity());
            this.bridge.setWebView(this.webView);
        }
    }

    // An imeituan:// link carries the page in its "url" parameter; ieic and msid are passed on to it.
    private String resolveImeituanUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "f77d5179d606dcb19c08b05af0756618", new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "f77d5179d606dcb19c08b05af0756618", new Class[]{Uri.class}, String.class);
        }
        // A null Uri gives "", which loadUrl ignores because it skips empty strings.
        if (uri == null) {
            return "";
        }
        if (!TextUtils.equals("imeituan", uri.getScheme().toLowerCase())) {
            return uri.buildUpon().toString();
        }
        // A matching link without a "url" parameter gives "", so nothing is loaded.
        if (TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            return "";
        }
        Uri urlUri = Uri.parse(uri.getQueryParameter("url"));
        Uri.Builder urlBuilder = urlUri.buildUpon();
        if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
            urlBuilder.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
            urlBuilder.appendQueryParameter("msid", uri.getQueryParameter("msid"));
        }
        return urlBuilder.toString();
    }

    private void registerJsHandlers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26cbe4eb43ffc9d585f3226e8dcd64e8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26cbe4eb43ffc9d585f3226e8dcd64e8", new Class[0], Void.TYPE);
            return;
        }
        // Each call builds a new registry over the current activity and webView, passing a
        // DefaultJsHandler whose handle does nothing. The subclass binds its own handlers before
        // the two built-in names are registered.
        this.jsHandler = new JsHandlerRegistry(getActivity(), this.webView, new DefaultJsHandler());
        bindJsHandler(this.jsHandler);
        this.jsHandler.registerHandler("closeWebViewHandler", new JsHandlerRegistry.JsHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.android.webview.JsHandlerRegistry.JsHandler
            public final void handle(String data, JsHandlerRegistry.JsCallback callback) {
                if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, "8335cf68be8f77e5db4b9b666fa5c97c", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data, callback}, this, changeQuickRedirect, false, "8335cf68be8f77e5db4b9b666fa5c97c", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE);
                } else {
                    // Finishes the host activity, but only while the fragment is attached.
                    BaseWebFragment.closeHost(BaseWebFragment.this);
                }
            }
        });
        this.jsHandler.registerHandler("conveyFingerPrintInfoHandler", new JsHandlerRegistry.JsHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.android.webview.JsHandlerRegistry.JsHandler
            public final void handle(String data, JsHandlerRegistry.JsCallback callback) {
                if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, "38d347614c3eb71c905d76a77a10e0e5", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data, callback}, this, changeQuickRedirect, false, "38d347614c3eb71c905d76a77a10e0e5", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE);
                } else if (callback != null) {
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("fingerprint", BaseWebFragment.this.getFingerprint());
                        callback.onResult(jo.toString());
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    /**
     * Called once for every new registry: at activity creation and after each page's delayed
     * script injection.
     */
    public abstract void bindJsHandler(JsHandlerRegistry registry);

    /**
     * May return null; each use of progressBar in this class checks for null.
     */
    public abstract ProgressBar createProgressBar();

    /**
     * Must return a WebView, because onViewCreated casts the result.
     */
    public abstract View createWebView();

    public static void notifyPageStarted(WebView view, String url, Bitmap bitmap) {
    }

    public static void notifyReceivedError(WebView view, int i, String str, String str2) {
    }

    public static void notifySslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    public static boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Called from onReceivedTitle, from doUpdateVisitedHistory and once in onActivityCreated.
     */
    public abstract void setTitle(String title);

    /**
     * Empty or null URLs are ignored. Others are posted to the web view's queue, so the load runs
     * later on the UI thread. processUrl is applied when the runnable runs, not when loadUrl is
     * called.
     */
    public final void loadUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "6e24ecacbd0366254d65d8628d448b9f", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "6e24ecacbd0366254d65d8628d448b9f", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            this.webView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83066bdb83573ffca8aafcb8bbf5bf9e", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83066bdb83573ffca8aafcb8bbf5bf9e", new Class[0], Void.TYPE);
                    } else if (BaseWebFragment.this.webView != null) {
                        BaseWebFragment.this.webView.loadUrl(BaseWebFragment.this.processUrl(url));
                    }
                }
            });
        }
    }

    public boolean isNotApkUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "59f3edd21302a5e2cba8068a4e42c30f", new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "59f3edd21302a5e2cba8068a4e42c30f", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        Uri uri = Uri.parse(url);
        String lastPath = uri.getLastPathSegment();
        return lastPath == null || !lastPath.toLowerCase().endsWith(".apk");
    }

    /**
     * These getters return empty defaults that a subclass can override. The fingerprint here is
     * the value conveyFingerPrintInfoHandler sends to the page.
     */
    public String getFingerprint() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getUid() {
        return "";
    }

    public Location getLocation() {
        return null;
    }

    public String getPushToken() {
        return "";
    }

    /**
     * Returns the URL unchanged by default.
     */
    public String appendQueryParams(String url) {
        return url;
    }

    public final String processUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "13732dbca2c164e424e17d97ac9d952d", new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "13732dbca2c164e424e17d97ac9d952d", new Class[]{String.class}, String.class);
        }
        // URLs whose last segment ends in .apk are loaded as given. All other URLs are rewritten
        // by a UrlResolver built from the URL and this fragment.
        return isNotApkUrl(url) ? new UrlResolver(url, this).resolve() : url;
    }

    /**
     * The default of false leaves a navigation that is not on the allow-list to the WebView.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    public void notifyPageFinished(WebView view, String url) {
    }

    public void notifyLoadResource(WebView view, String url) {
    }

    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "4251bc7bf5b3c85078dfc266f1751389", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "4251bc7bf5b3c85078dfc266f1751389", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // currentUrl is null if no page has started yet. onActivityCreated then loads nothing from
        // the restored state.
        outState.putString("url", this.currentUrl);
    }

    public final void hideProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1af10fe59615953073c3a158f22d70b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1af10fe59615953073c3a158f22d70b", new Class[0], Void.TYPE);
        } else if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void handleSpecialUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "83fa33fb5591c654c1071434b2042038", new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "83fa33fb5591c654c1071434b2042038", new Class[]{Uri.class}, Void.TYPE);
        } else if ("/signin".equals(uri.getPath()) || "/signin/".equals(uri.getPath())) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivityForResult(intent, 1024);
        } else if ("/share".equals(uri.getPath()) || "/share/".equals(uri.getPath())) {
            Intent intent2 = new Intent("android.intent.action.VIEW", uri);
            // The redirectURL of the outgoing link is kept here. onActivityResult, however, reads
            // the redirectURL from the returned intent.
            this.redirectUrl = uri.getQueryParameter("redirectURL");
            startActivityForResult(intent2, 1025);
        } else if ("/back".equals(uri.getPath()) || "/back/".equals(uri.getPath())) {
            finishHost();
        } else {
            Intent intent3 = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent3);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "24f5edac829fa4185d9ada5d9d22b69d", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "24f5edac829fa4185d9ada5d9d22b69d", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in loads the returned redirectURL only on RESULT_OK. A cancelled sign-in leaves the
        // current page in place.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getQueryParameter("redirectURL"))) {
                loadUrl(data.getData().getQueryParameter("redirectURL"));
            }
        } else if (requestCode == 1025) {
            if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getQueryParameter("redirectURL"))) {
                Uri redirectUrl = Uri.parse(data.getData().getQueryParameter("redirectURL"));
                Uri.Builder builder = redirectUrl.buildUpon();
                builder.appendQueryParameter("shareSuccessfully", Activity.RESULT_OK == resultCode ? "1" : "0");
                loadUrl(builder.toString());
            }
        } else if (requestCode == 1026) {
            if (this.filePathCallback != null) {
                Uri result = null;
                // A cancel or missing data leaves result null. getFilePathFromUri(null) returns
                // null, so the callback receives null.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                try {
                    String filePath = getFilePathFromUri(result);
                    Uri fileUri = (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) ? null : Uri.fromFile(new File(filePath));
                    this.filePathCallback.onReceiveValue(fileUri);
                    this.filePathCallback = null;
                } catch (Exception e) {
                    // On any failure the callback is still answered, with null, and cleared, so
                    // each stored callback is answered once.
                    this.filePathCallback.onReceiveValue(null);
                    this.filePathCallback = null;
                    Toast.makeText(getActivity(), R.string.file_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1027 && this.filePathsCallback != null) {
            Uri result2 = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result2 = data.getData();
            }
            // One picked Uri is wrapped in a one-element array. A cancel or missing data sends an
            // empty array rather than null.
            if (result2 != null) {
                ValueCallback<Uri[]> valueCallback = this.filePathsCallback;
                Uri[] uriArr = new Uri[1];
                uriArr[0] = result2;
                valueCallback.onReceiveValue(uriArr);
            } else {
                this.filePathsCallback.onReceiveValue(new Uri[0]);
            }
            this.filePathsCallback = null;
        }
    }

    private String readStream(InputStream in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "796ee7bc5d42d1d232d32f91215006fd", new Class[]{InputStream.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "796ee7bc5d42d1d232d32f91215006fd", new Class[]{InputStream.class}, String.class);
        }
        String content = "";
        Scanner sc = null;
        try {
            // The "\\A" delimiter matches only at the start of input, so the scanner returns the
            // whole stream as one token. An empty stream yields "".
            sc = new Scanner(in, "UTF-8").useDelimiter("\\A");
            content = sc.hasNext() ? sc.next() : "";
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private void startFileChooser(ValueCallback<Uri> uploadFile) {
        if (PatchProxy.isSupport(new Object[]{uploadFile}, this, changeQuickRedirect, false, "b95b0f0b5d7cb716c635570f0fe7cd83", new Class[]{ValueCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadFile}, this, changeQuickRedirect, false, "b95b0f0b5d7cb716c635570f0fe7cd83", new Class[]{ValueCallback.class}, Void.TYPE);
            return;
        }
        this.filePathCallback = uploadFile;
        Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
        pickIntent.addCategory("android.intent.category.OPENABLE");
        pickIntent.setType("image/*");
        // createChooser wraps the pick intent with a title, so the user chooses among the apps
        // that can handle it.
        Intent destIntent = Intent.createChooser(pickIntent, "File Chooser");
        startActivityForResult(destIntent, 1026);
    }

    private void startMultiFileChooser(ValueCallback<Uri[]> uploadFile) {
        if (PatchProxy.isSupport(new Object[]{uploadFile}, this, changeQuickRedirect, false, "8b93f3e41d6f47f3d9ffa398cbee018c", new Class[]{ValueCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uploadFile}, this, changeQuickRedirect, false, "8b93f3e41d6f47f3d9ffa398cbee018c", new Class[]{ValueCallback.class}, Void.TYPE);
            return;
        }
        this.filePathsCallback = uploadFile;
        Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
        pickIntent.addCategory("android.intent.category.OPENABLE");
        pickIntent.setType("image/*");
        // Builds the same kind of chooser as createChooser, by hand, from EXTRA_INTENT and
        // EXTRA_TITLE; the result returns as request 1027.
        Intent destIntent = new Intent("android.intent.action.CHOOSER");
        destIntent.putExtra("android.intent.extra.INTENT", pickIntent);
        destIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
        startActivityForResult(destIntent, 1027);
    }

    private void finishHost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bd9a8f7f2946d2a79af231291f5d9fe", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bd9a8f7f2946d2a79af231291f5d9fe", new Class[0], Void.TYPE);
        } else if (isAdded()) {
            getActivity().finish();
        }
    }

    private String getFilePathFromUri(Uri contentUri) {
        String filePath = null;
        if (PatchProxy.isSupport(new Object[]{contentUri}, this, changeQuickRedirect, false, "669a7b65c5ba5863a501532ab90deb19", new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{contentUri}, this, changeQuickRedirect, false, "669a7b65c5ba5863a501532ab90deb19", new Class[]{Uri.class}, String.class);
        }
        // A null Uri gives null. A Uri with no scheme or the file scheme gives its path. A content
        // Uri is looked up in its _data column, and any other scheme gives null.
        if (contentUri != null) {
            String scheme = contentUri.getScheme();
            if (scheme == null) {
                filePath = contentUri.getPath();
            } else if ("file".equals(scheme)) {
                filePath = contentUri.getPath();
            } else if ("content".equals(scheme)) {
                Cursor cursor = getActivity().getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("_data");
                        if (index >= 0) {
                            filePath = cursor.getString(index);
                        }
                    } else {
                        filePath = null;
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    /**
     * Every download the page starts is handed to the system as a VIEW intent for its URL. The
     * user agent, disposition, MIME type and length are not used.
     */
    private final class DownloadHandler implements DownloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DownloadHandler() {
            if (PatchProxy.isSupportConstructor(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "9ad0394a2649a192a236814cf8252f20", new Class[]{BaseWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "9ad0394a2649a192a236814cf8252f20", new Class[]{BaseWebFragment.class}, Void.TYPE);
            }
        }

        @Override // android.webkit.DownloadListener
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (PatchProxy.isSupport(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "0a24b57d28774fdf2c98ceef2af5da03", new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, "0a24b57d28774fdf2c98ceef2af5da03", new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            BaseWebFragment.this.startActivity(intent);
        }
    }

    /**
     * Passed into each new JsHandlerRegistry built in registerJsHandlers. Its handle method
     * ignores the data and never calls the callback.
     */
    final class DefaultJsHandler implements JsHandlerRegistry.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultJsHandler() {
            if (PatchProxy.isSupportConstructor(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "a53affb67833fe6e2116376c3a582186", new Class[]{BaseWebFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{BaseWebFragment.this}, this, changeQuickRedirect, false, "a53affb67833fe6e2116376c3a582186", new Class[]{BaseWebFragment.class}, Void.TYPE);
            }
        }

        @Override // com.sankuai.android.webview.JsHandlerRegistry.JsHandler
        public final void handle(String data, JsHandlerRegistry.JsCallback callback) {
        }
    }
}
