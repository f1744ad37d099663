/*
 * Adds a share action to the audience-rating web page inside the web container. On every URL load
 * the lifecycle clears the cached share panel and remembers the page URL, or its referer, when
 * either contains "audienceRating". When that page finishes loading, it hooks the title bar's
 * right button. A tap then either reopens the cached share panel or captures the WebView into a
 * bitmap. The bitmap is saved as WEBP to the cache off the main thread and used to build a share
 * panel keyed by the movie id parsed from the URL. The fields currentUrl, lastSegment and topic
 * carry state from the load and finish callbacks to the later click.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.movie.topic.MovieShareBuilder;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;

import java.util.Stack;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plugin entry registered under PLUGIN_NAME and PLUGIN_VERSION with no events; its only hooks are
 * the web-page lifecycle callbacks.
 */
@TitansPlugin(events = {}, name = AudienceRatingPlugin.PLUGIN_NAME, version = AudienceRatingPlugin.PLUGIN_VERSION)
public final class AudienceRatingPlugin implements ITitansPlugin {
    public static final String PLUGIN_NAME = "MovieAudienceRatingPlugin";
    public static final String PLUGIN_VERSION = "9.84.0";
    // Patch hook: wherever PatchProxy.isSupport reports a patch for a method, the call goes to
    // accessDispatch and the normal body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Created once in the constructor, so getWebPageLifeCycle hands the container the same
    // instance and its state on every call.
    public AudienceRatingLifeCycle lifeCycle;

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final IContainerLifeCycle getContainerLifeCycle() {
        // No container-level callbacks are needed, only page-level ones.
        return null;
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final View getDebugItem(Activity activity) {
        return null;
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    public AudienceRatingPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the patched path the normal body does not run, so lifeCycle stays null unless the
        // patch sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8293079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8293079);
        } else {
            this.lifeCycle = new AudienceRatingLifeCycle();
        }
    }

    @Override // com.sankuai.titans.protocol.lifecycle.ITitansPlugin
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    // Holds the state shared by onWebUrlLoad, onWebPageFinish and the click handler, and runs the
    // capture-and-share flow.
    public static final class AudienceRatingLifeCycle extends WebPageLifeCycleAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read later when the button is clicked, so it holds the URL (or referer) from the most
         * recent load, not necessarily the one that installed the listener.
         */
        public String currentUrl;
        /**
         * Gate for onWebPageFinish: the title bar is hooked only when this is non-empty and
         * contains "audienceRating".
         */
        public String lastSegment;
        /**
         * Share panel cached after the first successful capture, so later clicks reuse it; it is
         * cleared on every URL load so a new page is captured afresh.
         */
        public MovieShareBuilder topic;

        public AudienceRatingLifeCycle() {
        }

        @Override // com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter, com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle
        public final boolean onWebUrlLoad(ITitansWebPageContext iTitansWebPageContext, WebUrlLoadParam webUrlLoadParam) {
            Object[] objArr = {iTitansWebPageContext, webUrlLoadParam};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 264726)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 264726)).booleanValue();
            }
            this.currentUrl = webUrlLoadParam.getUrl();
            // Dropping the cached panel here makes the next click capture the newly loaded page
            // instead of showing a stale image.
            this.topic = null;
            boolean contains = this.currentUrl != null && this.currentUrl.contains("audienceRating");
            // fall back to the referer when the loaded url is not the rating page
            if (!contains) {
                this.currentUrl = webUrlLoadParam.getReferer();
                if (this.currentUrl != null && this.currentUrl.contains("audienceRating")) {
                    contains = true;
                }
            }
            if (contains) {
                // 47 is '/', so lastSegment is the text after the last slash, e.g.
                // "audienceRating" for ".../movie/1234/audienceRating". It is set only on a match
                // and otherwise cleared.
                this.lastSegment = this.currentUrl.substring(this.currentUrl.lastIndexOf(47) + 1);
            } else {
                this.lastSegment = null;
            }
            // Returns false whether or not the URL matched; the method only records state.
            return false;
        }

        @Override // com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter, com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle
        public final void onWebPageFinish(ITitansWebPageContext iTitansWebPageContext) {
            Object[] objArr = {iTitansWebPageContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8017458)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8017458);
            } else if (!TextUtils.isEmpty(this.lastSegment) && this.lastSegment.contains("audienceRating")) {
                // Without a container adapter the title bar is left untouched.
                if (iTitansWebPageContext.getContainerContext().getContainerAdapter() != null) {
                    Activity activity = iTitansWebPageContext.getContainerContext().getActivity();
                    ITitleBar iTitleBar = (ITitleBar) activity.findViewById(R.id.web_default_title_bar_id);
                    if (iTitleBar != null) {
                        // the click listener is installed on the first touch of the title bar's right button
                        iTitleBar.getTitleRRBtn().getView().setOnTouchListener(new View.OnTouchListener() {
                            @Override // android.view.View.OnTouchListener
                            public final boolean onTouch(final View view, MotionEvent motionEvent) {
                                // Each ACTION_DOWN installs a new click listener that replaces the
                                // previous one, so one tap both arms and fires the click.
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override // android.view.View.OnClickListener
                                        public final void onClick(View view) {
                                            // A new capture is made when no panel exists yet or
                                            // the cached one has no share items; otherwise the
                                            // cached panel is shown as is.
                                            if (AudienceRatingLifeCycle.this.topic == null || CollectionUtils2.isEmpty(AudienceRatingLifeCycle.this.topic.getShareItems())) {
                                                AudienceRatingLifeCycle.this.captureAndShare(activity, AudienceRatingLifeCycle.this.currentUrl);
                                            } else {
                                                AudienceRatingLifeCycle.this.topic.show();
                                            }
                                        }
                                    });
                                }
                                // Returning false leaves the event unconsumed, so the view's
                                // normal touch handling still runs and delivers the click.
                                return false;
                            }
                        });
                    }
                }
            }
        }

        private void captureAndShare(Activity activity, final String str) {
            Object[] objArr = {activity, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11541052)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11541052);
                return;
            }
            // Yields null when no WebView is found or it has no size, and then nothing happens and
            // no message is shown.
            final Bitmap captureWebView = captureWebView(findViewOfType(activity, WebView.class));
            if (captureWebView != null) {
                // The dialog is shown on the calling (main) thread before saving starts and is
                // closed by dismissProgress in both onCompleted and onError.
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getString(R.string.share_cache_path));
                progressDialog.show();
                // The save runs on the io scheduler and the result is delivered on the main
                // thread, where the dialog and panel can be touched.
                Observable.fromCallable(new Callable<String>() {
                    @Override // java.util.concurrent.Callable
                    public final String call() throws Exception {
                        // The saved file's path is what onNext receives and passes to onSaved.
                        return PickImageUtils.saveBitmapToCache(MovieApplication.getAppContext(), Bitmap.CompressFormat.WEBP, captureWebView);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override // rx.Observer
                    public final void onCompleted() {
                        // On success onNext has already run, so the share panel is shown before
                        // the dialog is closed.
                        dismissProgress();
                    }

                    @Override // rx.Observer
                    public final void onError(Throwable th) {
                        dismissProgress();
                        // A save failure only closes the dialog and shows a snackbar; topic stays
                        // as it was.
                        SnackbarUtils.show(activity, activity.getString(R.string.share_cache_path_fail));
                    }

                    private void onSaved(String path) {
                        // An empty path is reported the same way as a thrown error.
                        if (TextUtils.isEmpty(path)) {
                            SnackbarUtils.show(activity, activity.getString(R.string.share_cache_path_fail));
                            return;
                        }
                        // the movie id sits between "/movie/" and "/audienceRating" in the page url
                        int lastIndexOf = str.lastIndexOf("/movie/");
                        // Offset 7 is the length of "/movie/": for ".../movie/1234/audienceRating"
                        // the substring runs from the character after "/movie/" up to
                        // "/audienceRating", giving "1234".
                        AudienceRatingLifeCycle.this.topic = new MovieShareBuilder(activity, path, str.substring(lastIndexOf + 7, str.lastIndexOf("/audienceRating")));
                        AudienceRatingLifeCycle.this.topic.show();
                    }

                    private void dismissProgress() {
                        // If dismiss throws, the dialog is hidden instead so it does not stay on
                        // screen.
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception unused) {
                            if (progressDialog.isShowing()) {
                                progressDialog.hide();
                            }
                        }
                    }

                    @Override // rx.Observer
                    public final void onNext(String str) {
                        onSaved(str);
                    }
                });
            }
        }

        private Bitmap captureWebView(WebView webView) {
            Object[] objArr = {webView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2427706)) {
                return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2427706);
            } else if (webView == null) {
                return null;
            } else {
                // The bitmap covers the whole page, not only the visible area: height is content
                // height times scale, e.g. 2000 at scale 1.5 gives 3000 rows, at the view's
                // current width.
                float scale = webView.getScale();
                int width = webView.getWidth();
                int contentHeight = (int) (((float) webView.getContentHeight()) * scale);
                // Bitmap.createBitmap rejects zero dimensions, so an unlaid-out view or empty page
                // returns null instead.
                if (width == 0 || contentHeight == 0) {
                    return null;
                }
                Bitmap createBitmap = Bitmap.createBitmap(width, contentHeight, Bitmap.Config.ARGB_8888);
                // Drawing the WebView onto a Canvas backed by the bitmap fills it with the
                // rendered page.
                webView.draw(new Canvas(createBitmap));
                return createBitmap;
            }
        }

        // depth-first search of the window's view tree for the first view of the given type
        private <T extends View> T findViewOfType(Activity activity, Class<T> cls) {
            Object[] objArr = {activity, cls};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3723379)) {
                return (T) ((View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3723379));
            }
            Stack stack = new Stack();
            // The search starts at the window's decor view, so it covers the whole window
            // including the title bar.
            stack.push(activity.getWindow().getDecorView());
            while (!stack.empty()) {
                View view = (View) stack.pop();
                if (cls.isInstance(view)) {
                    return (T) view;
                }
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    // Children are pushed in order and popped last-first, so later children of a
                    // group are examined before earlier ones.
                    for (int i = 0; i < childCount; i++) {
                        stack.push(viewGroup.getChildAt(i));
                    }
                }
            }
            // Null when the window holds no view of the requested type; captureWebView then
            // returns null.
            return null;
        }
    }
}
