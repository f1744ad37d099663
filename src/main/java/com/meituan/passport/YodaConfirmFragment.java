/*
 * Runs a login confirmation step inside a full-screen dialog that holds a web view, then turns the
 * page's result into a login verification request. handleYodaError is the entry point: for an
 * ApiException with code 101157 and complete confirm data, it adds this fragment and returns an
 * Observable that waits for the fragment's single result, pairs it with a fingerprint from the
 * plugin hook, and calls AccountApi.verifyLogin. Inside the fragment, onCreate reads the confirm
 * data, and onViewCreated sets up the web view, subscribes to page URLs and posts the request, in
 * that order. Each page the web view starts flows through pageUrlSubject; the first one matching
 * the success callback is parsed into codes, emitted on resultSubject, and the dialog dismisses
 * itself. Cancelling the dialog errors resultSubject, which the caller's chain turns into an empty
 * completion.
 */
package com.meituan.passport;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.FingerPrintHook;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaConfirmData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.subjects.PublishSubject;

import com.meituan.android.yoda.network.retrofit.GsonProvider;
import com.meituan.passport.utils.SnackbarUtils;

/**
 * Every method below starts with a PatchProxy guard: when isSupport reports a registered patch,
 * accessDispatch runs it and its result is returned instead of the body.
 */
public class YodaConfirmFragment extends RxDialogFragment {

    /**
     * Static and shared by all instances; it is the redirect object passed to each PatchProxy
     * guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate from the fragment arguments and read by isSuccessUrl and postConfirmRequest,
     * so both depend on onCreate having run first.
     */
    protected YodaConfirmData confirmData;
    /**
     * PublishSubject does not replay, so a subscriber must attach before finishWith or onCancel
     * fires; handleYodaError subscribes through resultObservable right after adding the fragment.
     */
    private final PublishSubject<YodaCodes> resultSubject = PublishSubject.create();
    /**
     * Receives the URL of every page the web view starts loading, redirects included; subscribe
     * filters it for the success callback.
     */
    protected PublishSubject<String> pageUrlSubject = PublishSubject.create();
    /**
     * Cleared only after the snackbar is shown, so the notice appears once per instance.
     */
    protected boolean toastPending = true;

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10826, new Class[0], Void.TYPE);
            return;
        }

        super.onResume();


        // If the view is not yet available on this resume, the flag stays true and the snackbar is
        // tried again on the next resume.
        if (toastPending && getView() != null) {
            SnackbarUtils.make(getView(), R.string.passport_confirm_toast).show();
            toastPending = false;
        }
    }

    public final Observable<YodaCodes> resultObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10827, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10827, new Class[0], Observable.class);
        }

        // take(1) passes at most one set of codes and then completes, so the caller performs at
        // most one verification; an error from onCancel arriving first is passed on unchanged.
        return resultSubject.take(1);
    }

    /**
     * Stores the data under "confirm_data", the same key loadConfirmData reads back in onCreate.
     */
    private static YodaConfirmFragment newInstance(YodaConfirmData data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 10828, new Class[]{YodaConfirmData.class}, YodaConfirmFragment.class)) {
            return (YodaConfirmFragment) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 10828, new Class[]{YodaConfirmData.class}, YodaConfirmFragment.class);
        }

        Bundle arguments = new Bundle();
        arguments.putParcelable("confirm_data", data);
        YodaConfirmFragment fragment = new YodaConfirmFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10829, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10829, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        // Must happen before the view is created, because onViewCreated posts the request using
        // confirmData.
        loadConfirmData();

        // setStyle is called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PassportBase);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10830, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10830, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // The web view is built in code and given R.id.webview so setupWebView can find it again
        // through findViewById.
        SafeWebView webView = new SafeWebView(getActivity());
        webView.setId(R.id.webview);
        return webView;


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10831, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10831, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // The subscription is made before posting because pageUrlSubject does not replay; a page
        // started before subscribe would be missed.
        WebView webView = setupWebView(view);

        subscribe();

        postConfirmRequest(webView);

    }

    public WebView setupWebView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10832, new Class[]{View.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10832, new Class[]{View.class}, WebView.class);
        }

        WebView webView = (WebView) view.findViewById(R.id.webview);

        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            // some WebView implementations throw here; JavaScript then stays off
        }
        // Loads the confirmation pages from the network rather than from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Password and form data entered on the confirmation page are not stored by the web view.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        // Together with the next setting, a page wider than the screen is zoomed out to fit the
        // view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Applied after the other settings; it only changes anything on API 21 and above.
        enableMixedContent(webView.getSettings());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView view, String url, Bitmap facIcon) {
                if (PatchProxy.isSupport(new Object[]{view, url, facIcon}, this, changeQuickRedirect, false, 11056, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, url, facIcon}, this, changeQuickRedirect, false, 11056, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                    return;
                }

                // Every started page is forwarded, including the success callback; isSuccessUrl
                // decides which ones matter.
                pageUrlSubject.onNext(url);
            }


            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 11057, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 11057, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                }

                boolean overriden = false;
                // Only http and https stay in the web view; any other scheme, for example mailto,
                // is handed to the system as a browsable VIEW intent.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {

                } else {
                    overriden = true;
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector means the intent resolves only through
                        // browsable intent filters, not a component named in the URL.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // A missing handler throws ActivityNotFoundException, which the catch
                        // swallows; the link is still reported as handled.
                        startActivity(intent);
                    } catch (Exception ignore) {
                        //ignore
                    }
                }

                // True keeps the web view from loading non-http links itself; false lets it load
                // http and https pages normally.
                return overriden;
            }
        });
        return webView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void enableMixedContent(WebSettings webSettings) {
        if (PatchProxy.isSupport(new Object[]{webSettings}, this, changeQuickRedirect, false, 10833, new Class[]{WebSettings.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webSettings}, this, changeQuickRedirect, false, 10833, new Class[]{WebSettings.class}, Void.TYPE);
            return;
        }

        // setMixedContentMode exists only from API 21; compatibility mode lets some http resources
        // load on https pages, as browsers do.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void loadConfirmData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10834, new Class[0], Void.TYPE);
            return;
        }

        // The arguments come from newInstance; when the parcelable is missing, an error tip dialog
        // is shown under the tag "tips".
        confirmData = (YodaConfirmData) getArguments().getParcelable("confirm_data");
        if (confirmData == null) {
            new RetrievePasswordFragment.ErrorTipDialog().show(getFragmentManager(), "tips");
        }
    }

    private Boolean isSuccessUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 10845, new Class[]{String.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 10845, new Class[]{String.class}, Boolean.class);
        }

        // A substring test: with succCallbackUrl "x/done", the URL
        // "x/done?request_code=r&response_code=s" counts as success.
        return url != null && url.contains(confirmData.succCallbackUrl);
    }

    /**
     * The chain keeps only success URLs, parses their query codes, drops a value equal to the one
     * before it, and ends with finishWith; bindToLifecycle ties the subscription to this
     * fragment's lifecycle.
     */
    private void subscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10835, new Class[0], Void.TYPE);
            return;
        }

        // wait for the success callback page, then hand its codes to the result
        pageUrlSubject.filter(this::isSuccessUrl)
                .map(YodaConfirmFragment::parseResponse)
                .distinctUntilChanged()
                .share()
                .filter(codes -> codes != null)
                .map(codes -> codes)
                .compose(this.<YodaCodes>bindToLifecycle())
                .subscribe(this::finishWith);
    }

    /**
     * Emits before dismissing, so the caller receives the codes even though the fragment then goes
     * away; allowing state loss lets the dismiss run after state is saved.
     */
    private void finishWith(YodaCodes codes) {
        if (PatchProxy.isSupport(new Object[]{codes}, this, changeQuickRedirect, false, 10844, new Class[]{YodaCodes.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{codes}, this, changeQuickRedirect, false, 10844, new Class[]{YodaCodes.class}, Void.TYPE);
            return;
        }

        resultSubject.onNext(codes);
        dismissAllowingStateLoss();
    }

    public void postConfirmRequest(final WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, this, changeQuickRedirect, false, 10836, new Class[]{WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webView}, this, changeQuickRedirect, false, 10836, new Class[]{WebView.class}, Void.TYPE);
            return;
        }

        // For param "a=1" and succCallbackUrl "x/y", the POST body is "a=1&succCallbackUrl=x%2Fy";
        // the callback is encoded so its own characters cannot break the form fields.
        String post = confirmData.param + "&succCallbackUrl=" + Uri.encode(confirmData.succCallbackUrl);
        // getBytes uses the platform default charset for the body.
        webView.postUrl(confirmData.jumpUrl, post.getBytes());
    }

    /**
     * Any throwable that is not an ApiException with code 101157 and non-empty data is returned
     * unchanged as an error Observable.
     */
    public static Observable<User> handleYodaError(Throwable throwable, FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{throwable, activity}, null, changeQuickRedirect, true, 10837, new Class[]{Throwable.class, FragmentActivity.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable, activity}, null, changeQuickRedirect, true, 10837, new Class[]{Throwable.class, FragmentActivity.class}, Observable.class);
        }

        if (throwable instanceof ApiException) {
            ApiException error = (ApiException) throwable;
            if (error.code == 101157 && !TextUtils.isEmpty(error.data)) {
                // The error data must be a JSON object; GsonProvider then maps it onto
                // YodaConfirmData.
                JsonObject data = new JsonParser().parse(error.data).getAsJsonObject();
                YodaConfirmData confirmData = GsonProvider.getInstance().get().fromJson(data, YodaConfirmData.class);

                // All four fields are required: jumpUrl and param build the POST, succCallbackUrl
                // detects the result, and userTicket goes to verifyLogin.
                if (!TextUtils.isEmpty(confirmData.jumpUrl)
                        && !TextUtils.isEmpty(confirmData.param)
                        && !TextUtils.isEmpty(confirmData.succCallbackUrl)
                        && !TextUtils.isEmpty(confirmData.userTicket)) {
                    YodaConfirmFragment fragment = newInstance(confirmData);
                    // Added without a container, so the DialogFragment shows itself as a dialog;
                    // commitAllowingStateLoss lets this run even after the activity has saved its
                    // state.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, "yoda")
                            .commitAllowingStateLoss();

                    // The API and the fingerprint hook are fetched once here and captured by the
                    // chain below.
                    AccountApi accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);

                    FingerPrintHook fingerPrintHook = PassportPlugins.getInstance().getFingerPrintHook();

                    // Order: one set of codes, or nothing if cancelled, then a fingerprint paired
                    // with those codes, then the verifyLogin response as the result.
                    return fragment.resultObservable()
                            .onErrorResumeNext(YodaConfirmFragment::emptyResult)
                            .flatMap(codes -> waitForFingerPrint(fingerPrintHook, (YodaCodes) codes))
                            .flatMap(resultPair -> verifyLogin(accountApi, confirmData, (Pair) resultPair));
                } else {
                    return Observable.error(throwable);
                }
            }
        }
        return Observable.error(throwable);
    }

    /**
     * Turns the cancel error into a completion with no items, so the caller sees neither a User
     * nor an error.
     */
    private static Observable emptyResult(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 10843, new Class[]{Throwable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 10843, new Class[]{Throwable.class}, Observable.class);
        }

        return Observable.empty();
    }

    /**
     * The pair carries the codes as first and the fingerprint as second; verifyLogin reads them in
     * that order.
     */
    private static Pair pairWith(YodaCodes codes, String fp) {
        if (PatchProxy.isSupport(new Object[]{codes, fp}, null, changeQuickRedirect, true, 10842, new Class[]{YodaCodes.class, String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{codes, fp}, null, changeQuickRedirect, true, 10842, new Class[]{YodaCodes.class, String.class}, Pair.class);
        }

        return new Pair<>(codes, fp);
    }

    /**
     * The codes are paired with each fingerprint the hook emits, and each pair leads to one
     * verifyLogin call downstream.
     */
    private static Observable<Pair> waitForFingerPrint(FingerPrintHook fingerPrintHook, final YodaCodes codes) {
        if (PatchProxy.isSupport(new Object[]{fingerPrintHook, codes}, null, changeQuickRedirect, true, 10841, new Class[]{FingerPrintHook.class, YodaCodes.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{fingerPrintHook, codes}, null, changeQuickRedirect, true, 10841, new Class[]{FingerPrintHook.class, YodaCodes.class}, Observable.class);
        }

        final Observable<String> fingerPrint = fingerPrintHook.getFingerPrint();
        return fingerPrint.map(fp -> pairWith(codes, fp));
    }

    static Observable verifyLogin(AccountApi accountApi, YodaConfirmData confirmData, Pair resultPair) {
        if (PatchProxy.isSupport(new Object[]{accountApi, confirmData, resultPair}, null, changeQuickRedirect, true, 10840, new Class[]{AccountApi.class, YodaConfirmData.class, Pair.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{accountApi, confirmData, resultPair}, null, changeQuickRedirect, true, 10840, new Class[]{AccountApi.class, YodaConfirmData.class, Pair.class}, Observable.class);
        }

        YodaCodes codes = (YodaCodes) resultPair.first;
        // Arguments go in this order: response code, user ticket from the confirm data, request
        // code, fingerprint.
        return accountApi.verifyLogin(codes.responseCode, confirmData.userTicket, codes.requestCode, (String) resultPair.second);
    }

    /**
     * Query values missing from the URL leave that field null; the returned object itself is never
     * null, so the non-null filter in subscribe passes every parsed value.
     */
    private static YodaCodes parseResponse(String resultUrl) {
        if (PatchProxy.isSupport(new Object[]{resultUrl}, null, changeQuickRedirect, true, 10838, new Class[]{String.class}, YodaCodes.class)) {
            return (YodaCodes) PatchProxy.accessDispatch(new Object[]{resultUrl}, null, changeQuickRedirect, true, 10838, new Class[]{String.class}, YodaCodes.class);
        }

        final Uri uri = Uri.parse(resultUrl);
        YodaCodes codes = new YodaCodes();
        // For "x/done?request_code=r1&response_code=s1", requestCode becomes "r1" and responseCode
        // "s1".
        codes.requestCode = uri.getQueryParameter("request_code");
        codes.responseCode = uri.getQueryParameter("response_code");
        return codes;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 10839, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 10839, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }

        // The error sent next reaches handleYodaError's chain, where emptyResult turns it into an
        // empty completion.
        super.onCancel(dialog);
        //just cancel
        resultSubject.onError(null);
    }

    /**
     * Holds the two query values from the success URL; it does not override equals, so
     * distinctUntilChanged compares instances.
     */
    static class YodaCodes {

        public String requestCode, responseCode;
    }
}
