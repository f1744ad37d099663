/*
 * Adds share support to guide pages whose url, or failing that the referer, contains newGuide. On
 * url load the lifecycle takes a guide key from the last path segment. When the key changes, it
 * fetches share data on an IO thread and stores it on the main thread, notifying the activity if
 * it implements GuideShareCallback. When the page finishes, such an activity is told the guide is
 * ready. Otherwise the default title bar's right button is wired to open GuideShare once both data
 * and key exist.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.AppDataRepository;
import com.sankuai.movie.share.builder.GuideShare;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@TitansPlugin(name = "MovieNewGuidePlugin", events = {}, version = "9.84.0")
public final class NewGuidePlugin implements ITitansPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewGuideLifeCycle lifeCycle;

    // Implemented by an activity that handles the guide itself. If the host activity does not
    // implement it, the title bar button is wired instead.
    public interface GuideShareCallback {
        void onGuideReady();

        void onShareLoaded(GuideShareBean guideShareBean);
    }

    @Override
    public final IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    public NewGuidePlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10283997)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10283997);
            return;
        }
        this.lifeCycle = new NewGuideLifeCycle();
    }

    @Override
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    @Override
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    @Override
    public final View getDebugItem(Activity activity) {
        return null;
    }

    public static final class NewGuideLifeCycle extends WebPageLifeCycleAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Last path segment of the guide url. A new key triggers a fetch, while an equal key
         * reuses the data already loaded.
         */
        public String guideKey;
        /**
         * Recomputed on every url load, and decides whether onWebPageFinish does anything.
         */
        public boolean newGuide;
        /**
         * Set by the fetch callback and cleared when the key changes, so data for the old key is
         * not shared.
         */
        public GuideShareBean shareBean;

        @Override
        public final boolean onWebUrlLoad(ITitansWebPageContext iTitansWebPageContext, WebUrlLoadParam webUrlLoadParam) {
            Object[] objArr = {iTitansWebPageContext, webUrlLoadParam};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12881649)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12881649)).booleanValue();
            }
            String url = webUrlLoadParam.getUrl();
            this.newGuide = url != null && url.contains("newGuide");
            if (!this.newGuide) {
                // The referer is checked only when the url lacks the marker. From then on, url
                // holds the referer, and the key is taken from it.
                url = webUrlLoadParam.getReferer();
                this.newGuide = url != null && url.contains("newGuide");
            }
            if (this.newGuide) {
                int lastIndexOf = url.lastIndexOf(47) + 1;
                int lastIndexOf2 = url.lastIndexOf(63);
                if (lastIndexOf2 <= lastIndexOf) {
                    lastIndexOf2 = url.length();
                }
                String substring = url.substring(lastIndexOf, lastIndexOf2);
                // A first or different key clears the old data and starts a fetch; the same key on
                // reload sends no request.
                if (TextUtils.isEmpty(this.guideKey) || !this.guideKey.equals(substring)) {
                    this.guideKey = substring;
                    this.shareBean = null;
                    loadGuideShare(iTitansWebPageContext);
                }
            }
            return super.onWebUrlLoad(iTitansWebPageContext, webUrlLoadParam);
        }

        @Override
        public final void onWebPageFinish(ITitansWebPageContext iTitansWebPageContext) {
            Object[] objArr = {iTitansWebPageContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9691359)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9691359);
            } else if (this.newGuide) {
                Activity activity = iTitansWebPageContext.getContainerContext().getActivity();
                if (activity instanceof GuideShareCallback) {
                    ((GuideShareCallback) activity).onGuideReady();
                } else if (iTitansWebPageContext.getContainerContext().getContainerAdapter() != null) {
                    // Otherwise, if the container has an adapter, the default title bar is looked
                    // up by id in the activity.
                    ITitleBar iTitleBar = (ITitleBar) activity.findViewById(R.id.web_default_title_bar_id);
                    if (iTitleBar != null) {
                        // Installs the click listener on the first ACTION_DOWN after data and key
                        // exist, so the same tap's click already shares. Returning false keeps
                        // normal touch handling for the button.
                        iTitleBar.getTitleRRBtn().getView().setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public final boolean onTouch(View view, MotionEvent event) {
                                // Bind the share action once the share data and guide key are available.
                                if (event.getAction() == MotionEvent.ACTION_DOWN && shareBean != null && guideKey != null) {
                                    // Replaced on each qualifying press. The fields are read at
                                    // click time, so a later key change shares the newer data.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View clickedView) {
                                            // shareBean can be cleared by a key change between the
                                            // press and the click.
                                            if (shareBean != null) {
                                                new GuideShare(activity, shareBean, "", guideKey).show();
                                            }
                                        }
                                    });
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        }

        /**
         * Fetches share data for the current guideKey. The repository call runs on an IO thread,
         * and the result is delivered on the main thread.
         */
        private void loadGuideShare(final ITitansWebPageContext iTitansWebPageContext) {
            Object[] objArr = {iTitansWebPageContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3016974)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3016974);
                return;
            }
            // Errors go to NoOpAction, so a failed fetch leaves shareBean null and the share
            // button inactive.
            new AppDataRepository(MovieApplication.getInstance()).getGuideShare(this.guideKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    applyShare((GuideShareBean) obj);
                }

                private void applyShare(GuideShareBean guideShareBean) {
                    // Stored for the title bar listener, then passed on to an activity that
                    // implements GuideShareCallback.
                    NewGuideLifeCycle.this.shareBean = guideShareBean;
                    Activity activity = iTitansWebPageContext.getContainerContext().getActivity();
                    if (activity instanceof GuideShareCallback) {
                        ((GuideShareCallback) activity).onShareLoaded(guideShareBean);
                    }
                }
            }, NoOpAction.INSTANCE);
        }
    }
}
