/*
 * Shows a web page in the WebView that BaseWebFragment drives, and fills in that base class's
 * hooks for this app. It takes the WebView and progress bar from the fragment layout, adds the app
 * version to the user agent, and turns special in-page URIs (sign-in, share, back, comment) into
 * activity launches whose results come back through onActivityResult. On audience-rating pages it
 * parses a movie id and shows a share menu item once the page finishes loading; tapping it renders
 * the WebView to a cached image on a MovieAsyncTask, then posts the file path to a Handler that
 * builds and shows a ShareHelper. A JS bridge handler forwards "logMGE" requests from the page to
 * LogRequester, and Youku hosts get injected script functions, a "ua" query parameter and
 * in-WebView navigation. Most methods first ask PatchProxy.isSupport and, when it succeeds, hand
 * the whole call to PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.webview.BaseWebFragment;
import com.sankuai.android.webview.JsHandlerRegistry;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.LogUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.movie.topic.ShareHelper;
import com.sankuai.movie.net.LogRequester;
import com.sankuai.movie.payseat.event.CouponFetchedEvent;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import rx.Observable;

public class WebFragment extends BaseWebFragment {
    /**
     * Redirect slot passed to PatchProxy.isSupport by the outer-class methods; each inner class
     * declares its own patchRedirect for the same purpose.
     */
    public static ChangeQuickRedirect patchRedirect3;
    /**
     * Schemes treated as ordinary web navigation; notifyLoadResource and shouldOverrideUrl
     * lowercase a URI's scheme before checking it against this list.
     */
    private static List<String> webSchemes;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect3, true, "333091e93b5f4c6500de23a34733e59e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect3, true, "333091e93b5f4c6500de23a34733e59e", new Class[0], Void.TYPE);
        } else {
            // Wrapping Arrays.asList in an ArrayList gives a growable list rather than the
            // fixed-size view that Arrays.asList returns.
            webSchemes = new ArrayList<>(Arrays.asList("http", "https"));
        }
    }

    private String lastPathSegment;
    /**
     * Loaded in onCreate, so getToken, getUid and onActivityResult depend on onCreate having run
     * first.
     */
    private ILoginSession loginSession;
    /**
     * Parsed from the initial URL in onActivityCreated and handed to each ShareHelper built by the
     * handler; it stays null on pages without "audienceRating".
     */
    private String movieId;
    /**
     * Created in the constructor; it carries the cached image path from the share task back to the
     * thread that owns the handler.
     */
    private Handler handler;
    /**
     * Assigned in onCreateOptionsMenu and hidden there; notifyPageFinished makes it visible for
     * audience-rating pages.
     */
    private MenuItem shareMenuItem;
    /**
     * Created lazily by the share task's onPreExecute and reused across shares;
     * setupWebChromeClient dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * The "url" argument, kept so a successful comment result (request code 3) can reload the
     * page.
     */
    private String url;
    /**
     * Read from the fragment arguments; notifyLoadResource concatenates it into the script as the
     * return value of window.getUCSecret, so a null value becomes the text null.
     */
    private String playInfoEncryption;
    /**
     * The WebView's default user agent with " movie/<versionName>/<versionCode>" appended;
     * appendQueryParams also sends it as the "ua" parameter to Youku hosts.
     */
    private String userAgent;
    /**
     * Null until the first image share finishes; after that, share taps reuse it as long as it
     * reports share items.
     */
    private ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect3, false, "1b9434aa2e9634b37789e2731024b3fd", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect3, false, "1b9434aa2e9634b37789e2731024b3fd", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the field keeps its null default.
            this.playInfoEncryption = getArguments().getString("arg_onlien_play_info_encryption");
        }
        this.loginSession = ServiceLoaderFacade.load(getActivity(), ILoginSession.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect3, false, "1afd00fe5f707ff963ce35e108135e2f", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect3, false, "1afd00fe5f707ff963ce35e108135e2f", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu never runs, so shareMenuItem would never be
        // assigned.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "b14fd9e136c1f2e3942ad89ec0c5a76b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "b14fd9e136c1f2e3942ad89ec0c5a76b", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Passes the fragment's resume on to the WebView so it picks up the processing that
        // onPause suspended.
        this.webView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "1a0329f0dad8cd8916d155c3fcdb4013", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "1a0329f0dad8cd8916d155c3fcdb4013", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Keeps the WebView's own pause in step with the fragment's lifecycle.
        this.webView.onPause();
    }

    private WebView setupJsBridge() {
        // Only looks up the view with id scroll in the fragment's layout, so it needs getView() to
        // be non-null, that is, after the view has been created.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "355a2d980cd3e8ffe0b46b6cadb674e3", new Class[0], WebView.class) ? (WebView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "355a2d980cd3e8ffe0b46b6cadb674e3", new Class[0], WebView.class) : (WebView) getView().findViewById(R.id.scroll);
    }

    @Override
    public final View createWebView() {
        return setupJsBridge();
    }

    @Override
    public final ProgressBar createProgressBar() {
        // The progress bar comes from the same inflated layout and has the same requirement that
        // the view exists.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "7a44ec59a6047fbf920f28571346df3e", new Class[0], ProgressBar.class) ? (ProgressBar) PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "7a44ec59a6047fbf920f28571346df3e", new Class[0], ProgressBar.class) : (ProgressBar) getView().findViewById(R.id.pbGuideWeb);
    }

    @Override
    public void setTitle(String title) {
        if (!PatchProxy.isSupport(new Object[]{title}, this, patchRedirect3, false, "8b2837a22d5e5cc248a970b9a4a3411b", new Class[]{String.class}, Void.TYPE)) {
            // The title is applied only when the host is an AppCompatActivity that has a support
            // action bar; in any other case the call does nothing.
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(title);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect3, false, "8b2837a22d5e5cc248a970b9a4a3411b", new Class[]{String.class}, Void.TYPE);
    }

    @Override
    public final void notifyPageFinished(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, patchRedirect3, false, "6c506cce7140d8d1e00d257427b5e9e3", new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url}, this, patchRedirect3, false, "6c506cce7140d8d1e00d257427b5e9e3", new Class[]{WebView.class, String.class}, Void.TYPE);
            return;
        }
        super.notifyPageFinished(view, url);
        // Reveals sharing only once an audience-rating page has finished loading; this relies on
        // onCreateOptionsMenu having already set shareMenuItem.
        if (url.contains("audienceRating")) {
            this.shareMenuItem.setVisible(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect3, false, "e80e62159bf9ad6a5e49acb8f25b750c", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect3, false, "e80e62159bf9ad6a5e49acb8f25b750c", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.userAgent = setupJsBridge().getSettings().getUserAgentString();
        // For example, versionName "8.1" and versionCode 810 add " movie/8.1/810" to the end of
        // the default user agent.
        this.userAgent += " movie/" + DeviceInfo2.versionName + '/' + DeviceInfo2.versionCode;
        this.webView.getSettings().setUserAgentString(this.userAgent);
        // Unlike onCreate, this path assumes the arguments exist and contain "url".
        this.url = getArguments().getString("url");
        if (this.url.contains("audienceRating")) {
            this.lastPathSegment = this.url.substring(this.url.lastIndexOf("/") + 1);
            // The movie id sits between "/movie/" and "/audienceRating"
            int begin = this.initialUrl.lastIndexOf("/movie/");
            int end = this.initialUrl.lastIndexOf("/audienceRating");
            this.movieId = this.initialUrl.substring(begin + 7, end);
        }
    }

    @Override
    public final void bindJsHandler(JsHandlerRegistry jsHandlerRegistry) {
        if (PatchProxy.isSupport(new Object[]{jsHandlerRegistry}, this, patchRedirect3, false, "9a136dcd6bb4f3ae139f09022ef9e2b7", new Class[]{JsHandlerRegistry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsHandlerRegistry}, this, patchRedirect3, false, "9a136dcd6bb4f3ae139f09022ef9e2b7", new Class[]{JsHandlerRegistry.class}, Void.TYPE);
            return;
        }
        // A single LogRequester is shared by every callNativeMethod call this page makes.
        final LogRequester requester = new LogRequester(getContext());
        // The page sends JSON carrying a methodName and a data object; only "logMGE" is acted on,
        // and any other method name is ignored.
        jsHandlerRegistry.registerHandler("callNativeMethod", new JsHandlerRegistry.JsHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void handle(String data, JsHandlerRegistry.JsCallback jsCallback) {
                if (PatchProxy.isSupport(new Object[]{data, jsCallback}, this, patchRedirect, false, "61f25f6820cf0cf2b7ea33da373a83e3", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data, jsCallback}, this, patchRedirect, false, "61f25f6820cf0cf2b7ea33da373a83e3", new Class[]{String.class, JsHandlerRegistry.JsCallback.class}, Void.TYPE);
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(data);
                    if ("logMGE".equals(jSONObject.optString("methodName"))) {
                        // getJSONObject throws JSONException when "data" is missing, which is
                        // caught below; optString returns "" when "url" is absent.
                        final String optString = jSONObject.getJSONObject("data").optString("url");
                        // The emitted value and optString are the same string;
                        // RxUtils.applySchedulers sets the threads, and errors, including the
                        // offline SocketException, are only printed.
                        Observable.just(optString)
                                .flatMap(emitted -> requestLog(requester, optString, emitted))
                                .compose(RxUtils.applySchedulers())
                                .subscribe(result -> onLogResult(result), error -> ((Throwable) error).printStackTrace());
                    }
                } catch (JSONException e) {
                    // Bad JSON is printed and swallowed; jsCallback is not answered on any path in
                    // this body.
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Fails fast with a SocketException when no network is available
            public final Observable requestLog(LogRequester logRequester, String logUrl, String emitted) {
                // A network type of 0 counts as offline and yields an error Observable without
                // calling logRequester; any other type issues the request.
                return PatchProxy.isSupport(new Object[]{logRequester, logUrl, emitted}, this, patchRedirect, false, "a1355962e5f205cefa0e638bcac27fed", new Class[]{LogRequester.class, String.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{logRequester, logUrl, emitted}, this, patchRedirect, false, "a1355962e5f205cefa0e638bcac27fed", new Class[]{LogRequester.class, String.class, String.class}, Observable.class) : NetworkUtils.getNetworkType(WebFragment.this.getContext()) == 0 ? Observable.error(new SocketException("net work not available!")) : logRequester.request(logUrl);
            }

            // Apart from the patch check this does nothing, so the log response is discarded.
            public static final void onLogResult(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, null, patchRedirect, true, "d503d31413685f878cc252dabe580d9f", new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, null, patchRedirect, true, "d503d31413685f878cc252dabe580d9f", new Class[]{Object.class}, Void.TYPE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect3, false, "ad91d689c5fa910ab337055081d94c89", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect3, false, "ad91d689c5fa910ab337055081d94c89", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // When the returned intent's URI has a non-empty redirectURL, the login token is added as
        // a "token" query parameter before the base class sees the intent.
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getQueryParameter("redirectURL"))) {
            data.setData(Uri.parse(data.getData().toString()).buildUpon().appendQueryParameter("token", this.loginSession.getToken()).build());
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from the /comment_movie launch in handleSpecialUri; on RESULT_OK
        // the original url is reloaded.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            loadUrl(this.url);
        }
        // Request code 1024 comes from the /signin launch; any result other than RESULT_OK closes
        // the host activity.
        if (requestCode == 1024 && resultCode != Activity.RESULT_OK && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void handleSpecialUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, patchRedirect3, false, "c60c19108ca6c185ff0e44c61c13bf33", new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, patchRedirect3, false, "c60c19108ca6c185ff0e44c61c13bf33", new Class[]{Uri.class}, Void.TYPE);
        } else if ("/signin".equals(uri.getPath()) || "/signin/".equals(uri.getPath())) {
            // A "dealapp" scheme is replaced with the app's implicit-intent scheme from resources,
            // and the rest of the URI is kept.
            Uri uri2 = "dealapp".equals(uri.getScheme()) ? uri.buildUpon().scheme(getString(R.string.implict_intent_scheme)).build() : uri;
            startActivityForResult(new Intent("android.intent.action.VIEW", uri2), 1024, null);
        } else if ("/share".equals(uri.getPath()) || "/share/".equals(uri.getPath())) {
            if ("dealapp".equals(uri.getScheme())) {
                uri = uri.buildUpon().scheme(getString(R.string.implict_intent_scheme)).build();
            }
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The redirectURL is stored in the base class's redirectUrl field; request code 1025
            // is not checked in this class's onActivityResult.
            this.redirectUrl = uri.getQueryParameter("redirectURL");
            startActivityForResult(intent, 1025, null);
        } else if ("/back".equals(uri.getPath()) || "/back/".equals(uri.getPath())) {
            // isAdded() guards getActivity(), which would be null for a fragment that is not
            // attached.
            if (isAdded()) {
                getActivity().finish();
            }
        } else if ("/comment_movie".equals(uri.getPath()) || "/comment_movie/".equals(uri.getPath())) {
            startActivityForResult(new Intent("android.intent.action.VIEW", uri), 3, null);
        } else {
            // Any other path is opened as a VIEW intent without waiting for a result.
            MovieIntents.startIntentWithCallback(getContext(), new Intent("android.intent.action.VIEW", uri), null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, patchRedirect3, false, "10aa1e1838acc78ee34b2b154086de44", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, patchRedirect3, false, "10aa1e1838acc78ee34b2b154086de44", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        inflater.inflate(R.menu.share_actions, menu);
        this.shareMenuItem = menu.findItem(R.id.action_share);
        // The item starts hidden; notifyPageFinished shows it for audience-rating pages.
        this.shareMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect3, false, "47efc0096ff76f58938f9453ca7dc075", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect3, false, "47efc0096ff76f58938f9453ca7dc075", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (item.getItemId() == R.id.action_share) {
            // If lastPathSegment is not an audience-rating segment, the tap is still consumed
            // (returns true) but does nothing.
            if (!TextUtils.isEmpty(this.lastPathSegment) && this.lastPathSegment.contains("audienceRating")) {
                // On the first share, or when the helper has no items, the page is rendered to an
                // image; otherwise the existing helper is shown again.
                if (this.shareHelper == null || CollectionUtils.isEmpty(this.shareHelper.getShareItems())) {
                    shareWebViewAsImage(this.webView);
                } else {
                    this.shareHelper.show();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareWebViewAsImage(final WebView webView2) {
        if (PatchProxy.isSupport(new Object[]{webView2}, this, patchRedirect3, false, "9f1ce413ea71d5763df0777e287b8f7d", new Class[]{WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webView2}, this, patchRedirect3, false, "9f1ce413ea71d5763df0777e287b8f7d", new Class[]{WebView.class}, Void.TYPE);
            return;
        }
        // Measuring with UNSPECIFIED in both directions lets the WebView report its unconstrained
        // size, and createShareImage sizes the bitmap from that size instead of the on-screen
        // bounds.
        webView2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        new MovieAsyncTask() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object sharePath) {
                // The task's value arrives as Object and is cast back to the path string that
                // createShareImage returns.
                handleSharePath((String) sharePath);
            }

            private void handleSharePath(String sharePath) {
                if (!PatchProxy.isSupport(new Object[]{sharePath}, this, patchRedirect, false, "79d583c13b29fc466aad5b272ecc2021", new Class[]{String.class}, Void.TYPE)) {
                    // An empty path is the failure value from createShareImage and leads to a
                    // toast; a non-empty path is posted to the handler, which builds the
                    // ShareHelper.
                    if (!TextUtils.isEmpty(sharePath)) {
                        Message message = Message.obtain();
                        message.obj = sharePath;
                        WebFragment.this.handler.sendMessage(message);
                        return;
                    }
                    ToastUtils.show(WebFragment.this.getActivity(), WebFragment.this.getActivity().getString(R.string.share_cache_path_fail));
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{sharePath}, this, patchRedirect, false, "79d583c13b29fc466aad5b272ecc2021", new Class[]{String.class}, Void.TYPE);
            }

            @Override
            public final void onPostExecute(Object result) {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "93203c5a3d8cb57eadfc584b9d0c40df", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "93203c5a3d8cb57eadfc584b9d0c40df", new Class[0], Void.TYPE);
                    return;
                }
                super.onPostExecute(result);
                // Despite its name, setupWebChromeClient only dismisses the progress dialog shown
                // in onPreExecute.
                WebFragment.this.setupWebChromeClient();
            }

            @Override
            public final void onPreExecute() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6dccf09f1006ac89cd5e40a314ab05a6", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6dccf09f1006ac89cd5e40a314ab05a6", new Class[0], Void.TYPE);
                    return;
                }
                // The dialog is created once and reused; only its message is set again on each
                // share.
                if (WebFragment.this.progressDialog == null) {
                    WebFragment.this.progressDialog = new ProgressDialog(WebFragment.this.getContext());
                }
                WebFragment.this.progressDialog.setMessage(WebFragment.this.getContext().getString(R.string.share_cache_path));
                WebFragment.this.progressDialog.show();
            }

            @Override
            public final Object loadData() throws Exception {
                // Produces the cached image path, or "" on failure, which handleSharePath later
                // checks.
                return createShareImage();
            }

            // Renders the measured WebView into a bitmap and caches it, returning the file path or "" on failure
            private String createShareImage() throws Exception {
                String cachePath;
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "58cc43f2dd3f0276c64a021b7c4f64b1", new Class[0], String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "58cc43f2dd3f0276c64a021b7c4f64b1", new Class[0], String.class);
                }
                try {
                    // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 5000 measurement takes about
                    // 21.6 MB; a zero width or height makes createBitmap throw, and the catch
                    // turns that into "".
                    Bitmap viewBitmap = Bitmap.createBitmap(webView2.getMeasuredWidth(), webView2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(viewBitmap);
                    webView2.draw(canvas);
                    // The bitmap is saved as WEBP into the application's cache through
                    // PickImageUtils, which returns the path used for sharing.
                    cachePath = PickImageUtils.saveBitmapToCache(MovieApplication.getInstance(), Bitmap.CompressFormat.WEBP, viewBitmap);
                } catch (Exception e_) {
                    LogUtils2.logException(e_);
                    cachePath = "";
                }
                return cachePath;
            }
        }.execute(new Void[0]);
    }

    public final void setupWebChromeClient() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "8978f2288675d69f6e54524a66dee5fb", new Class[0], Void.TYPE)) {
            if (this.progressDialog != null) {
                try {
                    // dismiss can throw once the dialog's window is gone; the fallback hides the
                    // dialog if it still reports showing.
                    this.progressDialog.dismiss();
                } catch (Exception ex) {
                    if (this.progressDialog.isShowing()) {
                        this.progressDialog.hide();
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "8978f2288675d69f6e54524a66dee5fb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void notifyLoadResource(WebView view, String url2) {
        if (!PatchProxy.isSupport(new Object[]{view, url2}, this, patchRedirect3, false, "7956abcf62aeae7d3af682685f504502", new Class[]{WebView.class, String.class}, Void.TYPE)) {
            super.notifyLoadResource(view, url2);
            // Injection needs both a web scheme and a host containing "youku"; the typeof guards
            // make repeat calls, one per loaded resource, add each function at most once.
            if (webSchemes.contains(Uri.parse(url2).getScheme().toLowerCase()) && Uri.parse(url2).getHost().toLowerCase().contains("youku")) {
                // Expose the play-info secret to the page and report the Youku app as not installed
                view.loadUrl("javascript:if(typeof window.getUCSecret == \"undefined\"){var newscript = document.createElement(\"script\");newscript.text=\"window.getUCSecret = function(){ return '" + this.playInfoEncryption + "';};\";document.body.appendChild(newscript);}" + "if(typeof window.youkuAppInstalled == \"undefined\"){var newscript = document.createElement(\"script\");newscript.text=\"window.youkuAppInstalled = function(){ return false;};\";document.body.appendChild(newscript);}");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, url2}, this, patchRedirect3, false, "7956abcf62aeae7d3af682685f504502", new Class[]{WebView.class, String.class}, Void.TYPE);
    }

    @Override
    public final boolean shouldOverrideUrl(WebView view, String url2) {
        if (PatchProxy.isSupport(new Object[]{view, url2}, this, patchRedirect3, false, "ec26fc01b3430f85152425a31937a788", new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url2}, this, patchRedirect3, false, "ec26fc01b3430f85152425a31937a788", new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(url2)) {
            return false;
        } else {
            // A URL containing "riskrebind" is posted as a plain String event on the default
            // EventBus, and handling then continues as usual.
            if (url2.contains("riskrebind")) {
                EventBus.getDefault().post(url2);
            }
            Uri uri = Uri.parse(url2);
            // Every web-scheme URL returns false: Alipay hosts load directly in this.webView,
            // Youku hosts get no extra handling, and other hosts go through the base loadUrl.
            if (webSchemes.contains(uri.getScheme().toLowerCase())) {
                if (uri.getHost().toLowerCase().contains("alipay")) {
                    this.webView.loadUrl(url2);
                    return false;
                } else if (uri.getHost().toLowerCase().contains("youku")) {
                    return false;
                } else {
                    loadUrl(url2);
                    return false;
                }
            } else if (uri.toString().startsWith("coupon://")) {
                if (uri.toString().equals("coupon://fetched/success") && getActivity() != null) {
                    getActivity().finish();
                    EventBus.getDefault().post(new CouponFetchedEvent());
                    return false;
                }
            } else if (getActivity() == null) {
                return false;
            } else {
                MovieIntents.startIntentWithCallback(getActivity(), new Intent("android.intent.action.VIEW", uri), null);
                return true;
            }
            return true;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect3, false, "69a0cfa7171999550dbec8075335f75a", new Class[]{Intent.class}, Void.TYPE)) {
            // Fragment.startActivity throws IllegalStateException when the fragment is not
            // attached, so the launch is dropped silently in that case.
            if (getActivity() != null) {
                super.startActivity(intent);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect3, false, "69a0cfa7171999550dbec8075335f75a", new Class[]{Intent.class}, Void.TYPE);
        }
    }

    @Override
    public String getToken() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "6b2edef3a593c3cc05af3747d0b5462a", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "6b2edef3a593c3cc05af3747d0b5462a", new Class[0], String.class) : this.loginSession.getToken();
    }

    @Override
    public String getUid() {
        // The user id is turned into a String by concatenating it with "".
        return PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "5f10d68f499e650cbb7e18bb5faad165", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "5f10d68f499e650cbb7e18bb5faad165", new Class[0], String.class) : this.loginSession.getUserId() + "";
    }

    @Override
    public Location getLocation() {
        // No location is supplied to the base fragment.
        return null;
    }

    @Override
    public String getPushToken() {
        return DeviceInfo2.pushToken;
    }

    @Override
    public final String appendQueryParams(String url2) {
        if (PatchProxy.isSupport(new Object[]{url2}, this, patchRedirect3, false, "24766a80a4e4e30236e3f65b7bcfd770", new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url2}, this, patchRedirect3, false, "24766a80a4e4e30236e3f65b7bcfd770", new Class[]{String.class}, String.class);
        }
        Uri parse = Uri.parse(url2);
        Uri.Builder builder = parse.buildUpon();
        // A host containing "filmhost" or "dealhost" gets cityId; in an unpublished build a host
        // containing "devhost" gets it too, so a host matching both checks receives two cityId
        // parameters.
        if (parse.getHost().contains("filmhost") || parse.getHost().contains("dealhost")) {
            builder.appendQueryParameter("cityId", DeviceInfo2.cityId);
        }
        if (MovieUtils.isUnPublishedVersion() && parse.getHost().contains("devhost")) {
            builder.appendQueryParameter("cityId", DeviceInfo2.cityId);
        }
        if (parse.getHost().contains("youku")) {
            // The full user agent from onActivityCreated is sent; Uri.Builder encodes its spaces
            // and slashes.
            builder.appendQueryParameter("ua", this.userAgent);
        }
        return builder.toString();
    }

    @Override
    public final boolean isNotApkUrl(String url2) {
        if (PatchProxy.isSupport(new Object[]{url2}, this, patchRedirect3, false, "bedc3ddc4b52612f187c2676267f79dc", new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url2}, this, patchRedirect3, false, "bedc3ddc4b52612f187c2676267f79dc", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A URL whose host contains "youku" always gets false here, whatever the base check
        // returns.
        return super.isNotApkUrl(url2) && !Uri.parse(url2).getHost().toLowerCase().contains("youku");
    }

    @Override
    public final String getFingerprint() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, "c1cd391f63cf5e56abcb747d3f8e81cb", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "c1cd391f63cf5e56abcb747d3f8e81cb", new Class[0], String.class) : DeviceInfo2.getFingerprint();
    }

    public WebFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect3, false, "f5aec3efd2aa197f5a9eea239f0f98ff", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, "f5aec3efd2aa197f5a9eea239f0f98ff", new Class[0], Void.TYPE);
        } else {
            // The no-argument Handler binds to the Looper of the thread that constructs the
            // fragment, so handleMessage, and the ShareHelper it builds, run on that thread.
            this.handler = new Handler() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void handleMessage(Message msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "498822b20936462c20ee9a7903118611", new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "498822b20936462c20ee9a7903118611", new Class[]{Message.class}, Void.TYPE);
                        return;
                    }
                    // A message with no path is ignored; each path builds a new ShareHelper that
                    // replaces the previous one, using movieId as it stands at that moment.
                    if (msg.obj != null) {
                        String filePath = (String) msg.obj;
                        WebFragment.this.shareHelper = new ShareHelper(WebFragment.this.getActivity(), filePath, WebFragment.this.movieId);
                        WebFragment.this.shareHelper.show();
                    }
                }
            };
        }
    }
}
