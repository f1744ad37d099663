/*
 * Hosts a WebView that shows an outside web page, configures it, and reports page events to the
 * host activity through Callback2 when that activity implements it. Arguments are read in
 * onCreate, views are bound in onViewCreated, and onActivityCreated applies the settings and
 * clients and starts the load, so the three must run in that order. Each navigation goes through
 * handleUri, which either hands the URI to another activity or lets the WebView load it. After
 * each page finishes, share info is fetched for the URL's last path segment on an IO thread, and
 * the host can pass it back to share(). File-picker callbacks are parked in WebFileChooser and
 * completed in onActivityResult, and onDestroy destroys the WebView and cancels the pending fetch.
 */
package com.drarevel.android.adx.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.ThridPartyShareInfo;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.FilePathUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ThirdPartyWebFragment extends Fragment {
    /**
     * Schemes the WebView loads itself; handleUri sends any other scheme out as an ACTION_VIEW
     * intent.
     */
    private static final List<String> httpSchemes = Arrays.asList("http", "https");

    private String title;
    private String url;
    private ProgressBar progressBar;
    private WebView webView;
    private Subscription subscription;
    private String pathSegment;
    private ThridPartyShareInfo shareInfo;
    /**
     * Set from arguments; when true, handleUri compares each navigated path with interceptUrl and,
     * on a match, opens interceptJumpScheme instead.
     */
    private boolean shouldIntercept;
    private String interceptUrl, interceptJumpScheme;
    private WebFileChooser fileChooser;
    /**
     * Set only when the attaching context implements Callback2 and cleared on detach, so every
     * callback site checks for null first.
     */
    private Callback2 listener;
    /**
     * URIs with these schemes are always handed to another app with ACTION_VIEW and never loaded
     * in the WebView.
     */
    private List<String> externalSchemes = Arrays.asList(
            "tel", "geo", "mailto", "imeituan", "meituanpayment",
            "weixin", "mqqapi", "alipay", "alipays", "mttower",
            "wtloginmqq", "qqmap", "bizmeituan", "baidumap", "iosamap", "comgooglemaps", "meituanmovie");

    /**
     * The argument keys must match the ones onCreate reads back; this overload leaves interception
     * off because getBoolean defaults to false.
     */
    public static ThirdPartyWebFragment newInstance(String url, String title) {
        ThirdPartyWebFragment fragment = new ThirdPartyWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    // 命中拦截路径时跳转到指定scheme
    public static ThirdPartyWebFragment newInstance(String url, String title, boolean shouldIntercept,
                                                    String interceptUrl, String interceptJumpScheme) {
        ThirdPartyWebFragment fragment = new ThirdPartyWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("shouldIntercept", shouldIntercept);
        // The key is "shouldInterceptUrl", not the field name, and onCreate reads that same key.
        args.putString("shouldInterceptUrl", interceptUrl);
        args.putString("interceptJumpScheme", interceptJumpScheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the arguments check, so onActivityResult and the chrome client can use it
        // even when no arguments were set.
        fileChooser = new WebFileChooser(this);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            shouldIntercept = getArguments().getBoolean("shouldIntercept");
            interceptUrl = getArguments().getString("shouldInterceptUrl");
            interceptJumpScheme = getArguments().getString("interceptJumpScheme");
            // Takes everything after the last slash: for "a/b/c" lastIndexOf gives 3, last is 4
            // and length is 5, so pathSegment is "c"; with no slash last is 0 and the whole url is
            // kept; a trailing slash gives an empty segment.
            int last = url.lastIndexOf("/") + 1;
            int length = url.length();
            pathSegment = url.substring(last, length);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback2) {
            listener = (Callback2) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drarevel_adx_thridparty_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pbGuideWeb);
        // onActivityCreated dereferences webView directly, so these lookups must succeed before it
        // runs.
        webView = view.findViewById(R.id.scroll);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application context is used for the database and cache paths so the settings hold no
        // reference to the activity.
        final Context appContext = webView.getContext().getApplicationContext();
        WebSettings settings = webView.getSettings();
        // 设置缩放按钮、去掉缩放功能、禁用form密码
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        //允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置js可用
        settings.setJavaScriptEnabled(true);
        // 设置存储
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // 允许使用DOM storage API
        settings.setDomStorageEnabled(true);
        // 数据存储路径
        settings.setDatabasePath(appContext.getDatabasePath("webview").getAbsolutePath());
        // 设置缓存模式和路径
        settings.setAppCacheEnabled(true);
        // The cache lives in a "webview" subfolder of the app's temp directory.
        settings.setAppCachePath(
                FilePathUtils.getTempDir(appContext.getApplicationContext()).getAbsolutePath()
                        + File.separator + "webview");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 在原始UA后追加 android/version drarevel drarevel/packageName/appVersion，不要破坏原始UA。
        final String originUA = settings.getUserAgentString();
        String suffix = getUserAgentSuffix();
        // The suffix follows a ";" after the original string, e.g. "<origin>;android/<release>
        // drarevel drarevel/<package>/<versionName>"; when the original is empty, the result
        // starts with ";".
        settings.setUserAgentString((TextUtils.isEmpty(originUA) ? "" : originUA) + ";" + suffix);
        // 5.0调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setHorizontalScrollBarEnabled(false);
        // 防止系统层注入的js被加载
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // 不可读写本地文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Downloads are not saved here; ExternalDownloadListener passes the link to another app.
        webView.setDownloadListener(new ExternalDownloadListener());
        webView.setWebChromeClient(new InternalWebChromeClient());
        webView.setWebViewClient(new FragmentWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                /** acquire autoPlay control capability */
                settings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable e) {
                /** ignore */
            }
        }
        // Page scripts reach WebJsBridge under the name "ThirdJsInterface".
        webView.addJavascriptInterface(new WebJsBridge(getActivity()), "ThirdJsInterface");
        // The argument url takes precedence; the saved url is used only when no argument url
        // exists.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (savedInstanceState != null) {
            loadUrl(savedInstanceState.getString("url"));
        }
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title argument also stops onReceivedTitle from forwarding page titles.
            getActivity().setTitle(title);
        }
    }

    /**
     * Builds "android/<release> drarevel" and appends " drarevel/<package>/<versionName>"; if the
     * lookup throws, including when no context is attached, only the first part is returned.
     */
    private String getUserAgentSuffix() {
        String suffix = "android/" + Build.VERSION.RELEASE + " drarevel";
        try {
            Context context = getContext();
            suffix += " drarevel/" + context.getPackageName() + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * Empty URLs are ignored; the load is posted to the view's queue so it runs after the current
     * layout pass.
     */
    private void loadUrl(final String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(pageUrl);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the URL is saved; onActivityCreated reloads it when the arguments carry none.
        outState.putString("url", url);
    }

    /**
     * Called both at 100% progress and on page finish, so hiding twice must be harmless, which
     * GONE is.
     */
    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // WebView能回退则回退，否则关闭页面；始终返回true表示已处理
    public final boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
        return true;
    }

    /**
     * getActivity is null once the fragment is not added, so the isAdded check guards the finish
     * call.
     */
    private void finishActivity() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    final class FragmentWebViewClient extends WebViewClient {

        @RequiresApi(Build.VERSION_CODES.O)
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            hideProgress();
            // Runs after every finished page, but pathSegment comes from the initial url, so each
            // run repeats the same query and replaces the earlier subscription.
            requestShareInfo();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (listener!=null){
                // canGoBack is read at page start, so the back button shows as soon as there is
                // history to return to.
                if (webView != null && webView.canGoBack()){
                    listener.setBackVisibility(View.VISIBLE);
                }else {
                    listener.setBackVisibility(View.GONE);
                }
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads funnel into handleUri, so the routing rules live in one place.
            Uri uri = Uri.parse(url);
            return handleUri(uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        /**
         * Checks run in order: intercept path first, then the external list, then any other
         * non-http scheme; true means the URI was consumed and false lets the WebView load it. For
         * example, "tel:123" is opened outside and returns true, "https:..." returns false, and an
         * unlisted custom scheme is tried as an intent.
         */
        private boolean handleUri(Uri uri) {
            if (uri != null) {
                // The match compares the path only and must be exact, so interceptUrl "/done"
                // ignores host and query and does not match "/done/".
                if (shouldIntercept && uri.getPath() != null && uri.getPath().equals(interceptUrl)) {
                    Uri schemeUri = Uri.parse(interceptJumpScheme);
                    Intent intent = new Intent(Intent.ACTION_VIEW, schemeUri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isFromThirdWeb", true);
                    getContext().startActivity(intent);
                    // The WebView page is closed after the jump, and true stops the WebView from
                    // loading the intercepted URL.
                    getActivity().finish();
                    return true;
                }

                // Returns true even if no app handles the intent, because startActivitySafely
                // swallows ActivityNotFoundException; the WebView then stays on the current page.
                if (getExternalSchemes().contains(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivitySafely(getContext(), intent);
                    return true;
                }

                // Reached only for schemes in neither list, including a null scheme, because
                // contains(null) is false for both lists.
                if (!getHttpSchemes().contains(uri.getScheme())
                && !getExternalSchemes().contains(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is removed from its parent before destroy so the layout no longer holds a
            // WebView that has been destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        if (subscription != null) {
            // Cancelling stops a late share-info result from reaching the listener after
            // destruction.
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    class InternalWebChromeClient extends WebChromeClient {

        /**
         * The single-file callback is stored in fileChooser and completed or cancelled later from
         * onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            fileChooser.setUploadCallback(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            fileChooser.setUploadCallback(uploadFile);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            fileChooser.setMultiUploadCallback(filePathCallback, acceptTypes);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden and the listener does not get 100; only the lower values
            // are forwarded.
            if (newProgress == 100) {
                hideProgress();
            } else {
                if (listener != null) {
                    listener.onProgress(newProgress);
                }
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Page titles are forwarded only when no title argument was given and the fragment is
            // added; empty titles are dropped.
            if (isAdded() && TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(s)) {
                    if (listener != null) {
                        listener.onTitleReceived(s);
                    }
                }
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 1x1 transparent bitmap replaces the default video poster.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Only ActivityNotFoundException is swallowed; any other exception from startActivity still
     * propagates.
     */
    public static void startActivitySafely(Context context, @NonNull Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private static List getHttpSchemes() {
        return httpSchemes;
    }

    private List getExternalSchemes() {
        return externalSchemes;
    }

    /**
     * Hands each download URL to another app with ACTION_VIEW; the isAdded check is needed because
     * Fragment.startActivity throws when detached.
     */
    final class ExternalDownloadListener implements DownloadListener {

        @Override
        public final void onDownloadStart(String url, String type, String s2, String ua, long contentLength) {
            try {
                if(!isAdded()){
                    return;
                }
                Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestShareInfo() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The fetch runs on the IO scheduler and the result is delivered on the main thread, where
        // the listener touches views.
        subscription = AdDataRepository.getInstance(getContext().getApplicationContext())
                .getThirdPartyShareInfo(pathSegment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThridPartyShareInfo>() {
                    @Override
                    public void call(ThridPartyShareInfo thridPartyShareInfo) {
                        shareInfo = thridPartyShareInfo;
                        if (listener != null) {
                            // Sharing is shown only when share equals 1; a null result or any
                            // other value hides the button with INVISIBLE, which keeps its layout
                            // space.
                            if (shareInfo != null && shareInfo.share == 1){
                                listener.setShareVisibility(View.VISIBLE);
                                listener.onShareInfoLoaded(shareInfo);
                            }else {
                                listener.setShareVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            // A failed fetch also hides the share button and leaves shareInfo
                            // unchanged.
                            listener.setShareVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Builds the same ShareData for every channel the host app reports, keyed by channel id; with
     * no channels, nothing is shared or logged.
     */
    public final void share(ThridPartyShareInfo shareInfo) {
        if (getActivity() == null || !isAdded() || shareInfo == null) return;
        Context appContext = getActivity().getApplicationContext();
        IShareBridge shareBridge = ServiceLoaderFacade.load(appContext, IShareBridge.class);
        Set<Integer> channels = shareBridge.getHostAppChannelSet();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        SparseArray<ShareData> shareDatas = new SparseArray<>(channels.size());
        for (int channel : channels) {
            ShareData shareData = new ShareData();
            shareData.imageUrl = shareInfo.iconUrl;
            shareData.url = shareInfo.srcUrl;
            shareData.title = shareInfo.shareTitle;
            shareData.content = shareInfo.shareContent;
            shareDatas.append(channel, shareData);
        }

        shareBridge.share(getActivity(), shareDatas);
        try{
            // The analytics event is sent after the share call, and its failures are printed
            // rather than thrown.
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageId("b_movie_yvokji4g_mc").setPageName("c_movie_zl4tucgc").setLegacyEventName("click")
                    .build();
            ServiceLoaderFacade.load(getActivity(), IAnalyseClient.class).advancedLogMge(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 330、331、332 为文件选择相关的请求码，仅 331 从返回的 intent 中取数据
        if (requestCode == 330
                || requestCode == 331
                || requestCode == 332) {
            // 当文件选择功能使用activity实现时需要发送取消回调
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                // Codes 330 and 332 pass a null URI to onFileSelected; only 331 reads the returned
                // data.
                if (requestCode == 331) {
                    uri = intent.getData();
                }
                fileChooser.onFileSelected(uri);
            } else {
                // Any result other than RESULT_OK cancels, so the page's pending file callback
                // always gets an answer.
                fileChooser.cancelUpload();
            }
        } else {
            // 其他情况需要取消接口调用
            fileChooser.cancelUpload();
        }
    }

    /**
     * Implemented by the host activity; onAttach picks it up only from the attaching context.
     */
    public interface Callback2{
        void onTitleReceived(String title);
        void onProgress(int progress);

        /**
         * Receives View.VISIBLE or View.GONE, based on canGoBack at each page start.
         */
        void setBackVisibility(int visibility);
        /**
         * Receives View.VISIBLE or View.INVISIBLE from requestShareInfo.
         */
        void setShareVisibility(int visibility);
        void onShareInfoLoaded(@NonNull ThridPartyShareInfo shareInfo);
    }

}
