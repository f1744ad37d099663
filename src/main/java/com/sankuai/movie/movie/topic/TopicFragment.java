/*
 * Hosts a web page in a KNB web fragment and adds native behaviour to it: share buttons, URL
 * interception, result handling and concert verification file picking. When a page finishes
 * loading, its URL decides the share mode: on an audienceRating page a screenshot is saved to
 * cache off the main thread and shared through MovieShareBuilder, and on a newGuide page the guide
 * id is cut from the path and its share data is fetched before the share button shows. App-scheme
 * links are turned into intents in handleUri, and some of their request codes come back to
 * onActivityResult to reload or close the page. Each method first asks PatchProxy whether a
 * redirect is installed; if so the call goes there and the body is skipped.
 */
package com.sankuai.movie.movie.topic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.android.knb.SchemeUtils;
import com.sankuai.meituan.android.knb.listener.WebChromeClientListener;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.knb.KNBFragment;
import com.sankuai.movie.knb.KNBWebTitleBar;
import com.sankuai.common.utils.ErrorCodeUtils;
import com.sankuai.movie.data.AppDataRepository;
import com.sankuai.movie.payseat.event.CouponFetchedEvent;
import com.sankuai.movie.share.builder.GuideShare;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopicFragment extends KNBFragment implements View.OnClickListener, WebChromeClientListener {
    public static final String ARG_ONLINE_PLAY_INFO_VID = "arg_onlien_play_info_vid";
    public static final String ARG_ONLINE_PLAY_INFO_ENCRYPTION = "arg_onlien_play_info_encryption";
    /**
     * Same value as the literal 17 that onActivityResult checks to send concert verification
     * results to ConcertVerifyHelper.
     */
    public static final int VIDEO_REQUEST = 17;
    /**
     * Static hook that PatchProxy reads in every method below; while it holds no redirect, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background job that writes the share bitmap to cache; onDestroy cancels it if it is still
     * running.
     */
    public Subscription cacheWebPathSubscription;
    public String mAudienceRating;
    /**
     * Set from the "url" argument, then updated by each non-empty onPageStarted URL; reloaded
     * after a successful request-300 result.
     */
    public String mCurrentUrl;
    public Subscription subscription;
    /**
     * Guide id from the last path segment of a newGuide URL; a fetch runs only when the id
     * changes.
     */
    public String mGuideId;
    /**
     * Kept after the first rating share so later clicks can show it again without writing the
     * bitmap to cache again.
     */
    public MovieShareBuilder ratingShare;
    /**
     * Created on first use in cacheWebViewPath and reused after that.
     */
    public ProgressDialog progressDialog;
    public String movieId;
    public GuideShareBean mGuideShare;
    /**
     * True only when the page URL's concert_verify query value is exactly "1"; set in onCreate
     * before it is used.
     */
    public boolean isConcertVerify = false;

    /**
     * Only the redirect check runs; all state is set up in the lifecycle methods.
     */
    public TopicFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69266a77c1f05d9d565fbeb6eb6f93f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69266a77c1f05d9d565fbeb6eb6f93f3");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "63a000d84750b563d56dcc826fbe9dff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "63a000d84750b563d56dcc826fbe9dff");
            return;
        }
        super.onCreate(bundle);
        // The flag must be read before it is tested, so checkConcertParam runs first and needs
        // getArguments() to be ready here.
        checkConcertParam();
        if (isConcertVerify) {
            // The listener is set only for concert pages, so file chooser callbacks reach this
            // fragment only when verification is on.
            ConcertVerifyHelper.getInstance().init(knbWebCompat.getWebView(), requireContext());
            knbWebCompat.setOnWebChromeClientListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b5fca90e17c662ba3bbee7374abc61a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b5fca90e17c662ba3bbee7374abc61a");
            return;
        }
        // Both jobs are cancelled so their main-thread callbacks cannot touch the fragment after
        // it is gone.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        if (this.cacheWebPathSubscription != null && !this.cacheWebPathSubscription.isUnsubscribed()) {
            this.cacheWebPathSubscription.unsubscribe();
            this.cacheWebPathSubscription = null;
        }
        // Dismisses any dialog still showing before the fragment is torn down.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String str, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{str, bitmap}, this, changeQuickRedirect, false, "285f57e0ee5a8a430709276c85cee364", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, bitmap}, this, changeQuickRedirect, false, "285f57e0ee5a8a430709276c85cee364");
            return;
        }
        super.onPageStarted(str, bitmap);
        try {
            // Empty URLs are ignored, so mCurrentUrl keeps the last real page address.
            if (!TextUtils.isEmpty(str)) {
                this.mCurrentUrl = str;
            }
        } catch (Exception e) {
            new StringBuilder("Webview Error:").append(e.getMessage());
        }
    }

    @Override
    public void onPageFinished(String str) {
        String str2;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "9f69312c41b536205b9d6772980bda86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "9f69312c41b536205b9d6772980bda86");
            return;
        }
        super.onPageFinished(str);
        // Share controls are changed only when the title bar is a KNBWebTitleBar; other title bars
        // leave the method without doing anything.
        if (getTitleBar() != null && (getTitleBar() instanceof KNBWebTitleBar)) {
            if (getWebHandler() == null) {
                str2 = null;
            } else {
                str2 = getWebHandler().getUrl();
            }
            // The web handler's current URL takes priority over the callback argument when it is
            // non-empty.
            if (!TextUtils.isEmpty(str2)) {
                str = str2;
            }
            if (!TextUtils.isEmpty(str) && str.contains("audienceRating")) {
                ((KNBWebTitleBar) getTitleBar()).setShareButton(R.drawable.icon_share_white, true, this);
            } else if (!TextUtils.isEmpty(str) && str.contains("newGuide")) {
                // Takes the last path segment up to '?'. For "/newGuide/88?from=a", start points
                // at '8' and end at '?', so the id is "88".
                int lastIndexOf = str.lastIndexOf("/") + 1;
                int lastIndexOf2 = str.lastIndexOf("?");
                // With no '?', lastIndexOf returns -1, which is not greater than start, so the
                // segment runs to the end of the string; a '?' before the last '/' is handled the
                // same way.
                if (lastIndexOf2 <= lastIndexOf) {
                    lastIndexOf2 = str.length();
                }
                String substring = str.substring(lastIndexOf, lastIndexOf2);
                // Skips the fetch when the same guide loads again, for example on a reload of
                // "/newGuide/88".
                if (TextUtils.isEmpty(this.mGuideId) || !this.mGuideId.equals(substring)) {
                    this.mGuideId = substring;
                    requestData();
                }
            }
            // Runs after either branch, so the button reflects whether guide share data has
            // arrived yet.
            updateNativeShare();
        }
    }

    private void requestData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08c7fc558174da49a0a3432a7b398132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08c7fc558174da49a0a3432a7b398132");
        } else {
            // Fetches guide share data on the io scheduler and delivers it on the main thread;
            // errors go to ErrorCodeUtils.handleError and leave mGuideShare as it was.
            this.subscription = new AppDataRepository(getContext()).getGuideShare(this.mGuideId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GuideShareBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(GuideShareBean guideShareBean) {
                    if (PatchProxy.isSupport(new Object[]{guideShareBean}, this, changeQuickRedirect, false, "04639aad1ad8692672f9ef46e26b2957", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{guideShareBean}, this, changeQuickRedirect, false, "04639aad1ad8692672f9ef46e26b2957");
                        return;
                    }
                    // Stores the result, then refreshes the title bar so the share button appears
                    // once the data exists.
                    TopicFragment.this.mGuideShare = guideShareBean;
                    TopicFragment.this.updateNativeShare();
                }
            }, ErrorCodeUtils::handleError);
        }
    }

    /**
     * Shows the share button when guide data is loaded; otherwise it turns the native share off.
     */
    public void updateNativeShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25f81703d4aa6d3bfb666b48a5ccb1ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25f81703d4aa6d3bfb666b48a5ccb1ab");
        } else if (getTitleBar() != null && (getTitleBar() instanceof KNBWebTitleBar)) {
            if (this.mGuideShare != null) {
                ((KNBWebTitleBar) getTitleBar()).setShareButton(R.drawable.icon_share_white, false, this);
            } else {
                ((KNBWebTitleBar) getTitleBar()).setShowNativeShare(false);
            }
        }
    }

    private void cacheWebViewPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfa8d24ddc7627d8f5b9c3180140b618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfa8d24ddc7627d8f5b9c3180140b618");
            return;
        }
        // The bitmap is taken on the calling thread before the background job starts; only the
        // file write runs on io.
        final Bitmap shareBitmap = getShareBitmap();
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
        }
        this.progressDialog.setMessage(getContext().getString(R.string.share_cache_path));
        this.progressDialog.show();
        // Writes the bitmap as WEBP into the app cache and emits the saved path, or an empty value
        // on failure, on the main thread.
        this.cacheWebPathSubscription = rx.Observable.fromCallable(new Callable<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String call() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b99f6bfe3512940b3d2d5450f62c77c", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b99f6bfe3512940b3d2d5450f62c77c");
                }
                return PickImageUtils.saveBitmapToCache(MovieApplication.getAppContext(), Bitmap.CompressFormat.WEBP, shareBitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01e0ff203eab7c0c6bfa7c5096188ce6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01e0ff203eab7c0c6bfa7c5096188ce6");
                } else {
                    // onCompleted follows onNext, so the dialog closes after the share sheet has
                    // been opened.
                    TopicFragment.this.hideProgressDialog();
                }
            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "298369ef330d1306dc9c6c60066bfb69", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "298369ef330d1306dc9c6c60066bfb69");
                } else {
                    // On error the dialog closes with no message, and ratingShare stays unset so
                    // the next click tries again.
                    TopicFragment.this.hideProgressDialog();
                }
            }

            @Override
            public final void onNext(Object obj) {
                String str = (String) obj;
                if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "06f6e60e010f20b8a6c38056bc5e344a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "06f6e60e010f20b8a6c38056bc5e344a");
                } else if (TopicFragment.this.isAdded()) {
                    // An empty path means the bitmap could not be saved: a failure toast shows and
                    // no share builder is made.
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showToast(TopicFragment.this.getActivity(), TopicFragment.this.getActivity().getString(R.string.share_cache_path_fail));
                        return;
                    }
                    // The cached image path and the movieId from the page URL go into the share
                    // builder, which is kept for reuse.
                    TopicFragment.this.ratingShare = new MovieShareBuilder(TopicFragment.this.getActivity(), str, TopicFragment.this.movieId);
                    TopicFragment.this.ratingShare.show();
                }
            }
        });
    }

    /**
     * Tries dismiss first; if dismiss throws, a dialog that is still showing is hidden instead.
     */
    public void hideProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abef6d7c8025f6c742e79065083ab14f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abef6d7c8025f6c742e79065083ab14f");
        } else if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.hide();
                }
            }
        }
    }

    /**
     * Checks run in order: the riskrebind post, the app scheme, coupon success, then the apk
     * pattern; any URL none of them consume goes to the superclass.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "768398d3906777936c84dab065155984", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "768398d3906777936c84dab065155984")).booleanValue();
        }
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            // The raw URL is posted on EventBus but not consumed, so the later checks and the
            // superclass still see it.
            if (str.contains("riskrebind")) {
                EventBus.getDefault().post(str);
            }
            // App-scheme links are never loaded in the WebView; handleUri turns them into intents.
            if (SchemeUtils.isAppScheme(parse.getScheme())) {
                handleUri(parse);
                return true;
            }
            if (parse.toString().startsWith("coupon://") && parse.toString().equals("coupon://fetched/success") && getActivity() != null) {
                getActivity().finish();
                EventBus.getDefault().post(new CouponFetchedEvent());
                return true;
            }
            // Any URL that ends in ".apk" with "iqiyi_" before it is consumed and a toast is shown
            // instead of a download.
            if (str.matches("(.*)iqiyi_(.*).apk$")) {
                ToastUtils.showToast(getContext(), "网页不支持该功能，请前往应用市场下载。");
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(str);
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "e056c050322c88f114e3c5935dbbfe2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "e056c050322c88f114e3c5935dbbfe2c");
        } else if (getActivity() != null) {
            super.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "93221308b9a8e4a753eb9573d1d1d8fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "93221308b9a8e4a753eb9573d1d1d8fc");
            return;
        }
        super.onActivityCreated(bundle);
        this.mCurrentUrl = getArguments().getString("url");
        // Example: for "/movie/42/audienceRating", mAudienceRating becomes "audienceRating" and
        // movieId becomes "42".
        if (this.mCurrentUrl.contains("audienceRating")) {
            this.mAudienceRating = this.mCurrentUrl.substring(this.mCurrentUrl.lastIndexOf("/") + 1);
            String str = this.mCurrentUrl;
            int lastIndexOf = str.lastIndexOf("/movie/");
            // The movie id is the text between the last "/movie/" and the last "/audienceRating",
            // so both markers must be present.
            this.movieId = str.substring(lastIndexOf + "/movie/".length(), str.lastIndexOf("/audienceRating"));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "9523a10e61f21e7699dc1a40fd34c18d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "9523a10e61f21e7699dc1a40fd34c18d");
            return;
        }
        // Concert results for request 17 go only to the helper and skip the superclass; every
        // other result goes to the superclass.
        if (isConcertVerify && 17 == i) {
            ConcertVerifyHelper.getInstance().onActivityResult(i, i2, intent);
        } else {
            if (intent != null && intent.getData() != null) {
                String queryParameter = intent.getData().getQueryParameter("redirectURL");
                if (!TextUtils.isEmpty(queryParameter)) {
                    // When the returned data has a non-empty redirectURL query value, a token
                    // query parameter from AccountService is appended to it before the superclass
                    // sees it.
                    intent.setData(Uri.parse(intent.getData().toString()).buildUpon().appendQueryParameter("token", AccountService.getInstance().getToken2()).build());
                }
            }
            super.onActivityResult(i, i2, intent);
        }
        // Request 300 is the code handleUri uses for /comment_movie; a successful return reloads
        // the current page.
        if (i == 300 && i2 == Activity.RESULT_OK && this.knbWebCompat != null && this.knbWebCompat.getWebHandler() != null) {
            this.knbWebCompat.getWebHandler().loadUrl(this.mCurrentUrl);
        }
        // A result for request 100 that is not RESULT_OK closes the host activity.
        if (i == 100 && i2 != Activity.RESULT_OK && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void handleUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "d94acfa6d081695f252fcfc4ca9323c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "d94acfa6d081695f252fcfc4ca9323c0");
            return;
        }
        // Each path is matched with and without a trailing slash, so "/back" and "/back/" behave
        // the same.
        if (!"/signin".equals(uri.getPath()) && !"/signin/".equals(uri.getPath())) {
            if ("/share".equals(uri.getPath()) || "/share/".equals(uri.getPath())) {
                // For the "imeituan" scheme the URI is given the app's implicit intent scheme from
                // resources; the path and query stay the same.
                Uri target = "imeituan".equals(uri.getScheme()) ? uri.buildUpon().scheme(getString(R.string.implict_intent_scheme)).build() : uri;
                startActivityForResult(new Intent("android.intent.action.VIEW", target), 1025, null);
            } else if ("/back".equals(uri.getPath()) || "/back/".equals(uri.getPath())) {
                if (isAdded()) {
                    getActivity().finish();
                }
            } else if ("/comment_movie".equals(uri.getPath()) || "/comment_movie/".equals(uri.getPath())) {
                // Uses request 300 so that onActivityResult reloads the page after a successful
                // comment.
                startActivityForResult(new Intent("android.intent.action.VIEW", uri), 300, null);
            } else {
                // Any other app-scheme path is opened as a plain VIEW intent through MovieIntents
                // with no callback.
                MovieIntents.startIntentWithCallback(getContext(), new Intent("android.intent.action.VIEW", uri), null);
            }
        } else {
            Uri target = "imeituan".equals(uri.getScheme()) ? uri.buildUpon().scheme(getString(R.string.implict_intent_scheme)).build() : uri;
            startActivityForResult(new Intent("android.intent.action.VIEW", target), 1024, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ff46c5862274e02988ab992e926cc952", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ff46c5862274e02988ab992e926cc952");
        } else if (!TextUtils.isEmpty(this.mAudienceRating) && this.mAudienceRating.contains("audienceRating")) {
            // A builder with share items is shown again; otherwise the screenshot is cached and a
            // new builder is made.
            if (this.ratingShare != null && !CollectionUtils.isEmpty(this.ratingShare.getShareItems())) {
                this.ratingShare.show();
            } else {
                cacheWebViewPath();
            }
        } else {
            // Pages that are not rating pages share the guide, using mGuideShare and mGuideId from
            // the last newGuide fetch.
            new GuideShare(getActivity(), this.mGuideShare, "", this.mGuideId).show();
        }
    }

    /**
     * Adds ci and version_name only when the URL lacks them. For a query that already has ci=5, ci
     * stays 5 and only version_name is added.
     */
    @Override
    public String appendAnalyzeParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b4e7561208e8cfb899f031bee82c265a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b4e7561208e8cfb899f031bee82c265a");
        }
        Uri parse = Uri.parse(str);
        Uri.Builder buildUpon = parse.buildUpon();
        appendQueryParameter(parse, buildUpon, "ci", DeviceInfo2.cityId);
        appendQueryParameter(parse, buildUpon, "version_name", DeviceInfo2.versionName);
        // cityId is added when it is missing and the host contains "drarevel" or "meituan"; a
        // "sankuai" host gets it only in unpublished builds.
        if (TextUtils.isEmpty(parse.getQueryParameter("cityId")) && (parse.getHost().contains("drarevel") || parse.getHost().contains("meituan"))) {
            buildUpon.appendQueryParameter("cityId", DeviceInfo2.cityId);
        } else if (TextUtils.isEmpty(parse.getQueryParameter("cityId")) && MovieUtils.isUnPublishedVersion() && parse.getHost().contains("sankuai")) {
            buildUpon.appendQueryParameter("cityId", DeviceInfo2.cityId);
        }
        return super.appendAnalyzeParams(buildUpon.toString());
    }

    /**
     * Checks the original URI, not the builder, so a key is tested against the incoming URL even
     * after earlier appends.
     */
    private void appendQueryParameter(Uri uri, Uri.Builder builder, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{uri, builder, str, str2}, this, changeQuickRedirect, false, "11b99935a6ed5a889d6b16d20f107c50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri, builder, str, str2}, this, changeQuickRedirect, false, "11b99935a6ed5a889d6b16d20f107c50");
        } else if (TextUtils.isEmpty(uri.getQueryParameter(str))) {
            builder.appendQueryParameter(str, str2);
        }
    }

    private void checkConcertParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89bb63f5e6c3f5d097e06409eb3dbaa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89bb63f5e6c3f5d097e06409eb3dbaa2");
            return;
        }
        Bundle arguments = getArguments();
        // With no arguments the flag keeps its false default.
        if (arguments == null) {
            return;
        }
        if (!TextUtils.isEmpty(arguments.getString("url", ""))) {
            Uri parse = Uri.parse(arguments.getString("url", ""));
            // Any non-empty value other than "1" sets the flag to false; a missing value leaves it
            // as it was.
            if (parse != null && !TextUtils.isEmpty(parse.getQueryParameter("concert_verify"))) {
                this.isConcertVerify = "1".equals(parse.getQueryParameter("concert_verify"));
            }
        }
    }

    /**
     * Returns true in every case; the chooser is handed to ConcertVerifyHelper only on concert
     * verification pages.
     */
    public boolean onFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{valueCallback, str, str2}, this, changeQuickRedirect, false, "db572f3de0a319599bbed33e4db91754", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{valueCallback, str, str2}, this, changeQuickRedirect, false, "db572f3de0a319599bbed33e4db91754")).booleanValue();
        }
        if (this.isConcertVerify) {
            ConcertVerifyHelper.getInstance().onFileChooser(valueCallback, str, requireActivity());
        }
        return true;
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (PatchProxy.isSupport(new Object[]{valueCallback, fileChooserParams}, this, changeQuickRedirect, false, "82390ae728b10b42ee1cb2c988c41b21", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{valueCallback, fileChooserParams}, this, changeQuickRedirect, false, "82390ae728b10b42ee1cb2c988c41b21")).booleanValue();
        }
        if (this.isConcertVerify) {
            ConcertVerifyHelper.getInstance().onShowFileChooser(this.knbWebCompat.getWebView(), valueCallback, requireActivity(), fileChooserParams);
        }
        // As in onFileChooser, it reports true even when the helper is not called.
        return true;
    }

    /**
     * Returns false, so console messages are not treated as handled here.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
