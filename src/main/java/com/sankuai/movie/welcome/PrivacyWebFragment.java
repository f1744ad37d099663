/*
 * Shows one web page inside a fragment, with a progress bar and the activity title kept in step
 * with the page. newInstance puts the URL and title into the arguments, and onCreate reads them
 * back. onViewCreated finds the progress bar and WebView, and onActivityCreated then configures
 * the WebView, installs both clients and a script bridge, queues the first load and sets the
 * title. PrivacyWebViewClient decides each navigation: listed app schemes and other non-web
 * schemes go out as VIEW intents, while http and https stay in the WebView. The chrome client and
 * the page-finished callback drive the progress bar and the title, and onDestroy detaches and
 * destroys the WebView.
 */
package com.sankuai.movie.welcome;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.adx.web.WebJsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.Arrays;
import java.util.List;

/**
 * The fragment's views exist only between onViewCreated and onDestroy, so the callbacks below
 * check the view fields for null before using them.
 */
public class PrivacyWebFragment extends Fragment {
    /**
     * Every PatchProxy.isSupport check in the outer class passes this static field, including the
     * checks in its static methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Schemes that are always handed to another app instead of the WebView.
    public static final List<String> appSchemes = Arrays.asList(new String[]{"tel", "geo", "mailto", "imeituan",
            "meituanpayment", "weixin", "mqqapi", "alipay", "alipays", "mttower", "wtloginmqq", "qqmap", "bizmeituan",
            "baidumap", "iosamap", "comgooglemaps", "meituanmovie"});

    // Schemes that the WebView loads itself.
    public static final List<String> webSchemes = Arrays.asList(new String[]{"http", "https"});
    /**
     * Read from the arguments in onCreate, written to saved state in onSaveInstanceState, and
     * loaded in onActivityCreated.
     */
    public String url;
    /**
     * Applied to the activity title once in onActivityCreated; onReceivedTitle later overwrites it
     * with the page's own title.
     */
    public String title;
    /**
     * Assigned in onViewCreated and hidden by hideProgressBar; it is never shown again after that.
     */
    public ProgressBar progressBar;
    /**
     * Assigned in onViewCreated; onActivityCreated and loadUrl dereference it without a null
     * check, so they need that earlier step.
     */
    public WebView webView;

    /**
     * Both shouldOverrideUrlLoading overloads reduce to shouldOpenExternally, so the scheme
     * decision lives in one place whichever overload the platform calls.
     */
    final class PrivacyWebViewClient extends WebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PrivacyWebViewClient() {
            Object[] objArr = {PrivacyWebFragment.this};
            ChangeQuickRedirect changeQuickRedirect2 = PrivacyWebViewClient.changeQuickRedirect;
            // This guard pattern repeats in every method here: if PatchProxy.isSupport accepts the
            // arguments and method id, accessDispatch handles the call and the body is skipped.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2378534)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2378534);
            }
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, str};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7810772)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7810772);
            }
            // The string overload parses the URL first and then applies the same rule as the
            // request overload.
            return shouldOpenExternally(Uri.parse(str));
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, webResourceRequest};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16187696)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16187696);
            }
            // The request overload already carries a parsed Uri, so it is passed through
            // unchanged.
            return shouldOpenExternally(webResourceRequest.getUrl());
        }

        @Override // android.webkit.WebViewClient
        public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, str, bitmap};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12023614)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12023614);
            } else {
                super.onPageStarted(webView, str, bitmap);
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onPageFinished(WebView webView, String str) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, str};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15624917)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15624917);
            } else {
                super.onPageFinished(webView, str);
                // The bar is hidden both here and at progress 100 in onProgressChanged;
                // hideProgressBar only sets GONE, so a second call has no further effect.
                PrivacyWebFragment.this.hideProgressBar();
            }
        }

        // Returns true when the link was handed to another app and the WebView must not load it.
        private boolean shouldOpenExternally(Uri uri) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {uri};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2254040)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2254040);
            }
            // A null uri returns false, which leaves the load to the WebView.
            if (uri != null) {
                Context context = PrivacyWebFragment.this.getContext();
                // For example, "tel:123" has scheme "tel", which is in appSchemes, so a VIEW
                // intent is fired. It returns true even when no app takes the intent, because
                // startExternalActivity drops ActivityNotFoundException.
                if (PrivacyWebFragment.getAppSchemes().contains(uri.getScheme())) {
                    PrivacyWebFragment.startExternalActivity(context, new Intent("android.intent.action.VIEW", uri));
                    return true;
                }
                if (!PrivacyWebFragment.getWebSchemes().contains(uri.getScheme())
                        && !PrivacyWebFragment.getAppSchemes().contains(uri.getScheme())) {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // NEW_TASK and CLEAR_TOP are set only on this branch, not on the app-scheme
                    // intent above.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A null context skips the launch but still returns true, so the WebView does
                    // not load the link either.
                    if (context != null) {
                        try {
                            context.startActivity(intent);
                        } catch (Exception unused) {
                            // If the launch throws, false lets the WebView attempt the URL itself.
                            return false;
                        }
                    }
                    return true;
                }
            }
            // http and https links reach here and return false, so the WebView loads them in
            // place.
            return false;
        }
    }

    /**
     * Reports loading progress to the progress bar and copies each page title onto the host
     * activity.
     */
    class InternalWebChromeClient extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        private InternalWebChromeClient() {
            if (PatchProxy.isSupport(new Object[]{PrivacyWebFragment.this}, this, changeQuickRedirect, 1659412)) {
                PatchProxy.accessDispatch(new Object[]{PrivacyWebFragment.this}, this, changeQuickRedirect, 1659412);
            }
        }

        @Override // android.webkit.WebChromeClient
        public void onProgressChanged(WebView webView, int i) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, Integer.valueOf(i)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6442986)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6442986);
                return;
            }
            // 100 means the page is fully loaded, so the bar is hidden and the final setProgress
            // is skipped.
            if (i == 100) {
                PrivacyWebFragment.this.hideProgressBar();
                return;
            }
            // Progress below 100 updates the bar, but only if onViewCreated has already assigned
            // it.
            if (PrivacyWebFragment.this.progressBar != null) {
                PrivacyWebFragment.this.progressBar.setProgress(i);
            }
        }

        @Override // android.webkit.WebChromeClient
        public void onReceivedTitle(WebView webView, String str) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Object[] objArr = {webView, str};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 949116)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 949116);
                return;
            }
            super.onReceivedTitle(webView, str);
            // The activity is null once the fragment is detached, and the title update is then
            // skipped.
            FragmentActivity activity = PrivacyWebFragment.this.getActivity();
            if (activity != null) {
                activity.setTitle(str);
            }
        }
    }

    /**
     * Accessed through these static getters by the inner client; they return raw List types.
     */
    public static List getAppSchemes() {
        return appSchemes;
    }

    public static List getWebSchemes() {
        return webSchemes;
    }

    /**
     * Builds the suffix added to the WebView user agent. For release R, package P and versionName
     * V, the result is "android/R drarevel drarevel/P/V".
     */
    private String buildUserAgent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12750486)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12750486);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("android");
            sb.append('/');
            sb.append(Build.VERSION.RELEASE);
            sb.append(" drarevel");
            String sb2 = sb.toString();
            // If the package lookup throws, the stack trace is printed and only the "android/R
            // drarevel" part is returned.
            try {
                Context context = getContext();
                if (context != null) {
                    sb2 = sb2 + " drarevel/" + context.getPackageName() + '/' + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sb2;
        }
    }

    /**
     * Closes the host activity, but only while the fragment is added and its activity is non-null;
     * otherwise it does nothing.
     */
    private void finishActivity() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8925605)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8925605);
            return;
        }
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            activity.finish();
        }
    }

    /**
     * A null or empty URL does nothing. Otherwise the load is posted to the WebView's message
     * queue rather than run at once.
     */
    private void loadUrl(final String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6393010)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6393010);
        } else if (!TextUtils.isEmpty(str)) {
            this.webView.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // The posted task checks the field again, because the WebView may be gone by
                    // the time the task runs.
                    if (PrivacyWebFragment.this.webView != null) {
                        PrivacyWebFragment.this.webView.loadUrl(str);
                    }
                }
            });
        }
    }

    /**
     * This method is static, so PatchProxy gets null as the target instance. Only
     * ActivityNotFoundException is caught, so any other launch failure reaches the caller.
     */
    public static void startExternalActivity(Context context, Intent intent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {context, intent};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13477692)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13477692);
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * The "url" and "title" keys written here are the ones onCreate reads back.
     */
    public static PrivacyWebFragment newInstance(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {str, str2};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7103498)) {
            return (PrivacyWebFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7103498);
        } else {
            PrivacyWebFragment privacyWebFragment2 = new PrivacyWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", str);
            bundle.putString("title", str2);
            privacyWebFragment2.setArguments(bundle);
            return privacyWebFragment2;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4273437)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4273437);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, url and title stay null, and onActivityCreated then falls back to
        // saved state for the URL.
        if (arguments != null) {
            this.url = arguments.getString("url");
            this.title = arguments.getString("title");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        // Inflates the layout with attachToRoot false, so the view is returned to the fragment
        // machinery rather than added to viewGroup.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2531676) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2531676) : layoutInflater.inflate(R.layout.drarevel_adx_thridparty_fragment, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {view, bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6963103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6963103);
            return;
        }
        super.onViewCreated(view, bundle);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pbGuideWeb);
        // The WebView is looked up by the id "scroll" in this layout.
        this.webView = (WebView) view.findViewById(R.id.scroll);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4224192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4224192);
            return;
        }
        super.onActivityCreated(bundle);
        // The WebView database path is a file named "webview" under the application's databases
        // directory.
        Context applicationContext = this.webView.getContext().getApplicationContext();
        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabasePath(applicationContext.getDatabasePath("webview").getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String buildUserAgent = buildUserAgent();
        String userAgentString = settings.getUserAgentString();
        // A null or empty default becomes "", so the final agent starts with ';'. For example,
        // default "X" gives "X;android/R drarevel…".
        if (TextUtils.isEmpty(userAgentString)) {
            userAgentString = "";
        }
        settings.setUserAgentString(userAgentString + ';' + buildUserAgent);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.setHorizontalScrollBarEnabled(false);
        // These three interface names are removed so that pages loaded here cannot reach any
        // object registered under them.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Both clients are installed before loadUrl runs below, so the first navigation already
        // goes through the scheme rules and the progress handling.
        this.webView.setWebChromeClient(new InternalWebChromeClient());
        this.webView.setWebViewClient(new PrivacyWebViewClient());
        // setMediaPlaybackRequiresUserGesture exists from API 17, and any Throwable from it is
        // ignored so that setup continues.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                settings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable unused) {
            }
        }
        FragmentActivity activity = getActivity();
        // Pages can call a WebJsBridge built on the host activity under the name
        // "ThirdJsInterface". The activity may be null here, and it is passed as it is.
        this.webView.addJavascriptInterface(new WebJsBridge(activity), "ThirdJsInterface");
        // The URL from the arguments is used first, and the saved-state "url" only when that is
        // empty.
        if (!TextUtils.isEmpty(this.url)) {
            loadUrl(this.url);
        } else if (bundle != null) {
            loadUrl(bundle.getString("url"));
        }
        // The title from the arguments is shown until a page reports its own title through
        // onReceivedTitle.
        if (!TextUtils.isEmpty(this.title) && activity != null) {
            activity.setTitle(this.title);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12754280)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12754280);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Only the URL is saved; the title comes back through the arguments.
        bundle.putString("url", this.url);
    }

    /**
     * Called from both the chrome client and the page-finished callback. The null check covers
     * calls made before onViewCreated.
     */
    public final void hideProgressBar() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10314865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10314865);
            return;
        }
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
        }
    }

    // Goes back in the page history, or closes the screen when there is none; always consumes the press.
    public final boolean handleBackPress() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2673591)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2673591);
        }
        WebView webView2 = this.webView;
        // A null WebView or an empty history both lead to finishActivity.
        if (webView2 != null && webView2.canGoBack()) {
            this.webView.goBack();
        } else {
            finishActivity();
        }
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12627657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12627657);
            return;
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // The WebView is removed from its parent and emptied of child views before destroy()
            // is called, and super.onDestroy() runs last.
            ViewGroup parent = (ViewGroup) webView2.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
