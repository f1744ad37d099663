/*
 * Shows a full-screen dialog whose web view posts a confirmation request and reports how the page
 * flow ended. newInstance stores the data in the arguments and onCreate reads it back.
 * onViewCreated then sets up the web view, subscribes to page URLs and posts the request, with
 * success and failure callback URLs appended. Each page start feeds urlSubject, and a URL matching
 * the success callback becomes a ConfirmResult on observeResult. The fixed failure callback, the
 * back button and cancelling each send an error instead, and success or failure also dismisses the
 * dialog.
 */
package com.meituan.passport.yoda;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.passport.R;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.YodaConfirmData;
import com.meituan.passport.utils.ObservableUtils;
import com.meituan.passport.utils.YodaThemeUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

public class YodaConfirmFragment extends com.meituan.passport.RxDialogFragment {

    protected YodaConfirmData confirmData;

    /**
     * True until the first resume that has a view, so the hint snackbar appears once per fragment
     * instance.
     */
    protected boolean toastShown = true;

    /**
     * A PublishSubject keeps no past events, so a caller must subscribe through observeResult
     * before the page flow ends or it misses the result.
     */
    private PublishSubject<YodaConfirmFragment.ConfirmResult> resultSubject = PublishSubject.create();

    /**
     * Receives the URL of every page the web view starts loading; subscribeEvents turns these into
     * success or failure outcomes.
     */
    protected PublishSubject<String> urlSubject = PublishSubject.create();

    public YodaConfirmFragment() {
    }

    /**
     * take(1) passes only the first outcome, so later success or failure signals reach no
     * subscriber.
     */
    public Observable<YodaConfirmFragment.ConfirmResult> observeResult() {
        return this.resultSubject.take(1);
    }

    public static YodaConfirmFragment newInstance(YodaConfirmData yodaConfirmData) {
        Bundle bundle = new Bundle();
        // The key must match the one loadConfirmData reads in onCreate.
        bundle.putParcelable("confirm_data", yodaConfirmData);
        YodaConfirmFragment yodaConfirmFragment = new YodaConfirmFragment();
        yodaConfirmFragment.setArguments(bundle);
        return yodaConfirmFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfirmData();
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PassportBase);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {

        // Built in code rather than in the layout, and given R.id.webview so configureWebView can
        // later find it with findViewById.
        WebView webView = new SafeWebView(getActivity());
        webView.setId(R.id.webview);
        View rootView = inflate.inflate(R.layout.passport_fragment_yoda_confirm, parent, false);
        setupToolbar((Toolbar) rootView.findViewById(R.id.yoda_fragment_toolbar));
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.yoda_fragment_webview_container);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        container.addView(webView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (toastShown && getView() != null) {
            // The duration is 3000 milliseconds.
            Snackbar.make(getView(), R.string.passport_confirm_toast, 3000).show();
            toastShown = false;
        }
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        YodaThemeUtils.ActionBarStyle toolbarStyle = YodaThemeUtils.getActionBarStyle(getActivity());
        toolbar.setBackgroundDrawable(toolbarStyle.background);
        // Height is taken from the theme's action bar size; the back button below is sized as a
        // square of that same value.
        toolbar.getLayoutParams().height = toolbarStyle.actionBarSize;
        TextView yodaToolbarTitle = (TextView) toolbar.findViewById(R.id.yoda_fragment_toolbar_title);
        yodaToolbarTitle.setTextColor(toolbarStyle.titleColor);
        yodaToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbarStyle.textSize);
        yodaToolbarTitle.setText(R.string.passport_title_second_confirm);
        ImageButton yodaBackButton = (ImageButton) toolbar.findViewById(R.id.yoda_fragment_toolbar_icon);
        yodaBackButton.getLayoutParams().height = toolbarStyle.actionBarSize;
        yodaBackButton.getLayoutParams().width = toolbarStyle.actionBarSize;
        yodaBackButton.setImageDrawable(toolbarStyle.backIcon);
        yodaBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Leaving with the back button reports failure to result subscribers before the
                // dialog closes.
                resultSubject.onError(null);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = configureWebView(view);
        // Subscribing before posting matters: urlSubject does not buffer, so a page start fired
        // before subscribeEvents ran would be lost.
        subscribeEvents();
        postConfirmRequest(webView);
    }

    private WebView configureWebView(View view) {
        final WebView webView = (WebView) view.findViewById(R.id.webview);
        try {
            // Any exception while enabling JavaScript is swallowed and setup goes on.
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        allowMixedContent(webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Runs for every page start, redirects included, and is the only source of
                // urlSubject events.
                urlSubject.onNext(s);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Uri uri = Uri.parse(s);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // Returning false lets the web view load http and https pages itself.
                    return false;
                } else {
                    // Non-web schemes are handed to whichever app can open them
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception ignored) {
                    }
                    // True stops the web view from trying to load the scheme, even when no
                    // activity could open it and the exception above was ignored.
                    return true;
                }
            }
        });
        return webView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void allowMixedContent(WebSettings webSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void loadConfirmData() {
        // Reads the Parcelable stored by newInstance; when it is absent, only an error tip dialog
        // is shown.
        confirmData = getArguments().getParcelable("confirm_data");
        if (confirmData == null) {
            AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(getString(R.string.passport_tips_io_error))
                    .show(getFragmentManager(), "tips");
        }
    }

    private Boolean isSuccessUrl(String url) {
        // If succCallbackUrl is null, matchesCallbackUrl returns false, so no URL counts as
        // success.
        return url != null && matchesCallbackUrl(url, confirmData.succCallbackUrl);
    }

    private static boolean matchesCallbackUrl(String url, String callbackUrl) {
        if (url == null || callbackUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri callback = Uri.parse(callbackUrl);
        return callback.getScheme() != null && callback.getScheme().equalsIgnoreCase(uri.getScheme())
                && callback.getHost() != null && callback.getHost().equalsIgnoreCase(uri.getHost())
                && callback.getPort() == uri.getPort()
                && TextUtils.equals(normalizePath(callback.getPath()), normalizePath(uri.getPath()));
    }

    private static String normalizePath(String path) {
        // Treats a missing or empty path as the root, so a callback with or without a trailing
        // slash still matches.
        return TextUtils.isEmpty(path) ? "/" : path;
    }

    private void subscribeEvents() {
        // Pages loaded in the web view decide whether the confirmation succeeded or failed
        Observable<Uri> successUris = urlSubject.filter(url -> isSuccessUrl(url)).map(url -> Uri.parse(url)).distinctUntilChanged().share();
        urlSubject.filter(url -> isFailUrl(url)).subscribe(url -> onConfirmFailed(url));
        // Only hierarchical URIs are parsed, because Uri.getQueryParameter throws on opaque URIs.
        successUris.filter(uri -> uri.isHierarchical()).map(uri -> parseResult(uri.toString())).compose(this.<ConfirmResult>bindToLifecycle())
                .subscribe(ObservableUtils.toSubscriber(result -> onConfirmSucceeded(result)));
    }

    private static Boolean isFailUrl(String url) {
        return url != null && matchesCallbackUrl(url, "http://www.confirm.example/failed");
    }

    private void onConfirmFailed(String url) {
        // Reports failure with the user ticket and error code 1; the failing URL itself is not
        // passed on.
        resultSubject.onError(new ApiException(confirmData.userTicket, 1, ""));
        dismissAllowingStateLoss();
    }

    private void onConfirmSucceeded(ConfirmResult result) {
        // observeResult's take(1) completes the stream after this first result.
        resultSubject.onNext(result);
        dismissAllowingStateLoss();
    }

    private void postConfirmRequest(WebView webView) {
        // The POST body is param followed by both URL-encoded callback addresses, so param must
        // already be form-encoded. The failure address is the same constant isFailUrl matches
        // against.
        String s = confirmData.param + "&succCallbackUrl=" + Uri.encode(confirmData.succCallbackUrl) + "&failCallbackUrl=" + Uri.encode("http://www.confirm.example/failed");
        webView.postUrl(confirmData.jumpUrl, s.getBytes());
    }

    private static ConfirmResult parseResult(String successUrl) {
        Uri uri = Uri.parse(successUrl);
        ConfirmResult realResult = new ConfirmResult();
        realResult.requestCode = uri.getQueryParameter("request_code");
        realResult.responseCode = uri.getQueryParameter("response_code");
        return realResult;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog, for instance by pressing back outside the toolbar, reports
        // failure just like the toolbar back button.
        resultSubject.onError(null);
    }

    /**
     * Holds the raw query values from the success URL, unparsed and possibly null.
     */
    public static class ConfirmResult {
        public String requestCode;
        public String responseCode;
    }
}
