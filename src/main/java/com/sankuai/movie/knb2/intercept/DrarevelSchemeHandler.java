/*
 * Intercepts web navigations to whitelisted non-http schemes and routes four paths: signin and
 * comment_movie open a page for a result, share opens a page, and back finishes the activity.
 * Signin and comment_movie each register one ActivityResultLauncher per activity class and action,
 * and cache it in pendingResults. SigninResultCallback reports through dispatchSigninResult, and
 * dispatchCommentMovieResult is the matching entry for comment_movie. Both result methods remove
 * and unregister the cached launcher, then on RESULT_OK load a URL in the MovieWebFragment tagged
 * drarevel_web_fragment.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dianping.titans.bridge.BridgeConfigManager;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.knb2.container.MovieWebFragment;
import com.sankuai.movie.knb2.util.HttpSchemeChecker;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

import java.util.WeakHashMap;

public final class DrarevelSchemeHandler implements UrlOverrideHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 按 Activity 类名与动作缓存已注册的 launcher，收到结果后移除并注销
     */
    public WeakHashMap<String, ActivityResultLauncher<Intent>> pendingResults;

    /**
     * Each instance starts with an empty launcher cache, so registrations are never shared between
     * handler instances.
     */
    public DrarevelSchemeHandler() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10390095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10390095);
            return;
        }
        pendingResults = new WeakHashMap<>();
    }

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15488650)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15488650);
        }
        String url = param.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);

        if (uri == null || HttpSchemeChecker.isHttpScheme(uri.getScheme())) {
            return false;
        }
        if (!BridgeConfigManager.isSchemeInWhite(uri.getScheme())) {
            return false;
        }
        Activity activity = webPageContext.getContainerContext().getActivity();
        // The signin and comment_movie launchers come from AppCompatActivity's
        // ActivityResultRegistry, so other activity types are left unhandled for every path, back
        // included.
        if (!(activity instanceof AppCompatActivity)) {
            return false;
        }
        AppCompatActivity activity1 = (AppCompatActivity) activity;

        String path = uri.getPath();

        if ("/signin".equals(path) || "/signin/".equals(path)) {
            DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT ,"web_signin", url);
            openSignin(uri, activity1);
        } else if ("/share".equals(path) || "/share/".equals(path)) {
            DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT ,"web_share", url);
            openShare(uri, activity1);
        } else if ("/back".equals(path) || "/back/".equals(path)) {
            DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT ,"web_back", url);
            activity1.finish();
        } else if ("/comment_movie".equals(path) || "/comment_movie/".equals(path)) {
            DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT ,"web_comment_movie", url);
            openCommentMovie(url, uri, activity1);
        } else {
            return false;
        }
        // Reached only by the four routed paths; the URL on param is cleared before the navigation
        // is reported handled.
        param.setUrl(null);
        return true;
    }

    /**
     * Static and uses no cache: the share page's result goes to the activity's own
     * onActivityResult under request code 1025, not back into this handler.
     */
    private static void openShare(Uri uri, AppCompatActivity activity) {
        final Object[] objArr = new Object[]{uri, activity};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10470218)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10470218);
            return;
        }
        // An imeituan scheme is swapped for the app's implict_intent_scheme string resource while
        // host, path and query are kept; openSignin does the same.
        if ("imeituan".equals(uri.getScheme())) {
            uri = uri.buildUpon().scheme(activity.getString(R.string.implict_intent_scheme)).build();
        }
        activity.startActivityForResult(new Intent("android.intent.action.VIEW", uri), 1025, null);
    }

    private void openCommentMovie(String url, Uri uri, AppCompatActivity activity) {
        final Object[] objArr = new Object[]{url, uri, activity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1075052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1075052);
            return;
        }
        // The key is the host class name plus the action, e.g. com.a.WebActivity gives
        // com.a.WebActivity_comment_movie, so repeated taps in one activity class reuse a single
        // registration.
        String key = activity.getClass().getName() + "_comment_movie";
        ActivityResultLauncher<Intent> activityResultLauncher = pendingResults.get(key);
        if (activityResultLauncher == null) {
            // The callback captures this handler, the key, the activity and the intercepted URL,
            // which is what gets reloaded after a successful result.
            activityResultLauncher = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(), new CommentMovieResultCallback(this, key, activity, url));
            pendingResults.put(key, activityResultLauncher);
        }
        // The URI is launched with its scheme unchanged; share and signin rewrite imeituan first,
        // but this path does not.
        activityResultLauncher.launch(new Intent("android.intent.action.VIEW", uri));
    }


    private void onCommentMovieResult(String key, AppCompatActivity activity, String url, ActivityResult result) {
        Object[] objArr = {key, activity, url, result};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11398818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11398818);
            return;
        }
        // Removing and unregistering before any result check means the next comment_movie tap
        // registers a fresh launcher whatever the outcome, including cancellation.
        ActivityResultLauncher<Intent> latestLauncher = pendingResults.remove(key);
        if (latestLauncher != null) {
            latestLauncher.unregister();
        }
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // Only RESULT_OK reaches here. The intercepted comment_movie URL is passed to loadUrl of
        // the fragment tagged drarevel_web_fragment, and nothing happens if that fragment is
        // absent or of another type.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("drarevel_web_fragment");
        if (!(fragment instanceof MovieWebFragment)) {
            return;
        }
        MovieWebFragment webFragment = (MovieWebFragment) fragment;

        webFragment.loadUrl(url);
    }


    private void openSignin(Uri uri, AppCompatActivity activity) {
        final Object[] objArr = new Object[]{uri, activity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16549870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16549870);
            return;
        }
        if ("imeituan".equals(uri.getScheme())) {
            uri = uri.buildUpon().scheme(activity.getString(R.string.implict_intent_scheme)).build();
        }

        // Caching works as in openCommentMovie under the _signin suffix; a cached launcher keeps
        // the callback, and so the activity, captured at its first registration.
        String key = activity.getClass().getName() + "_signin";
        ActivityResultLauncher<Intent> activityResultLauncher = pendingResults.get(key);
        if (activityResultLauncher == null) {
            activityResultLauncher = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(), new SigninResultCallback(this, key, activity));
            pendingResults.put(key, activityResultLauncher);
        }
        activityResultLauncher.launch(new Intent("android.intent.action.VIEW", uri));
    }


    private void onSigninResult(String key, AppCompatActivity activity, ActivityResult result) {
        Object[] objArr = {key, activity, result};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2251317)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2251317);
            return;
        }
        ActivityResultLauncher<Intent> latestLauncher = pendingResults.remove(key);
        if (latestLauncher != null) {
            latestLauncher.unregister();
        }
        // Cancellations, other result codes and results without an Intent stop here. The fragment
        // must also exist, and the returned Intent must carry a data URI with a non-empty
        // redirectURL query parameter.
        if (result.getResultCode() != Activity.RESULT_OK
                || result.getData() == null) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("drarevel_web_fragment");
        if (!(fragment instanceof MovieWebFragment)) {
            return;
        }

        Intent intent = result.getData();

        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String redirectURL = data.getQueryParameter("redirectURL");
        if (TextUtils.isEmpty(redirectURL)) {
            return;
        }
        Uri tokenUri = data.buildUpon().appendQueryParameter("token", AccountService.getInstance().getToken2()).build();
        redirectURL = tokenUri.getQueryParameter("redirectURL");
        MovieWebFragment webFragment = (MovieWebFragment) fragment;

        webFragment.loadUrl(redirectURL);
    }

    /**
     * These static entry points let the result callbacks reach the private result methods; each
     * forwards its arguments unchanged to its instance method.
     */
    public static void dispatchSigninResult(DrarevelSchemeHandler handler, String key, AppCompatActivity activity, ActivityResult result) {
        handler.onSigninResult(key, activity, result);
    }

    public static void dispatchCommentMovieResult(DrarevelSchemeHandler handler, String key, AppCompatActivity activity, String url, ActivityResult result) {
        handler.onCommentMovieResult(key, activity, url, result);
    }
}
