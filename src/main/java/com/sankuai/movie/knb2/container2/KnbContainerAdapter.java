/*
 * Answers the Titans container's configuration queries for the movie web pages. The showTitleBar
 * flag set in the constructor drives three answers: whether the bar is shown, whether it stays on
 * the error page, and whether the loading view is fullscreen. The plugin dispatcher and the
 * loading view are built lazily on first request and then reused. Scheme, URL parameter name and
 * debug-bar state are read from the KnbConfig singleton on every call. showLoadingView starts
 * false, so it must be set true before the container first asks for a loading view, or none
 * appears.
 */
package com.sankuai.movie.knb2.container2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.movie.knb2.activity.MovieTitleBar;
import com.sankuai.movie.knb2.audiencerating.AudienceRatingPlugin;
import com.sankuai.movie.knb2.audiencerating.ConcertVerifyPlugin;
import com.sankuai.movie.knb2.audiencerating.ImageSizeCheckPlugin;
import com.sankuai.movie.knb2.audiencerating.NewGuidePlugin;
import com.sankuai.movie.knb2.audiencerating.PrivacyEncryptPlugin;
import com.sankuai.movie.knb2.audiencerating.RetryPlugin;
import com.sankuai.movie.knb2.audiencerating.UrlInterceptorPlugin;
import com.sankuai.movie.knb2.audiencerating.WebPluginDispatcher;
import com.sankuai.titans.base.LoadingViewTemplate;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.webcompat.elements.ILoadingViewTemplate;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBarUISettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Titans container adapter supplying the movie title bar, business plugins, loading view and error layout.
 */
public final class KnbContainerAdapter extends IContainerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getTitansUISettings returns this same instance each time, so changes made to it after
     * construction are visible to the container.
     */
    public MovieTitleBar.TitleBarUiSettings titleBarSettings;

    /**
     * Whether the Titans title bar is shown.
     */
    public boolean showTitleBar;

    /**
     * Checked only while no template is cached. Once a template exists, setting this back to false
     * does not remove it.
     */
    public boolean showLoadingView;

    public LoadingViewTemplate loadingView;

    /**
     * Null until getBusinessPlugin first builds it; left null if the plugin list comes back empty.
     */
    public WebPluginDispatcher pluginChain;

    /**
     * Lets the anonymous loading view read the flag at call time, so a later change to
     * showTitleBar is reflected in isFullscreen.
     */
    public static boolean isShowTitleBar(KnbContainerAdapter adapter) {
        return adapter.showTitleBar;
    }

    public KnbContainerAdapter(boolean debugEnabled, boolean showTitleBarDefault) {
        // Boolean arguments are packed as bytes 1 or 0 for the patch lookup.
        Object[] os = {debugEnabled ? (byte) 1 : (byte) 0, showTitleBarDefault ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        // When a replacement is dispatched, the body below is skipped and every field keeps its
        // default: titleBarSettings null, both flags false.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9147741)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9147741);
            return;
        }
        this.titleBarSettings = new MovieTitleBar.TitleBarUiSettings();
        this.showLoadingView = false;
        this.showTitleBar = showTitleBarDefault;
    }

    @Override
    public final String scheme() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12679660)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12679660);
        }
        // Read from KnbConfig on every call, not cached here.
        return KnbConfig.getInstance().getScheme();
    }

    @Override
    public final String h5UrlParameterName() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6993100)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6993100);
        }
        // The parameter name is KnbConfig's URL key, read on every call.
        return KnbConfig.getInstance().getUrlKey();
    }

    @Override
    public final ITitleBar getTitleBar(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 627805)) {
            return (ITitleBar) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 627805);
        }
        // A new MovieTitleBar is created on each call; nothing is cached.
        return new MovieTitleBar(context);
    }

    @Override
    public final boolean showTitleBar() {
        return this.showTitleBar;
    }

    @Override
    public final ITitansPlugin getBusinessPlugin() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1879171)) {
            return (ITitansPlugin) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1879171);
        }
        // Builds the dispatcher once. If createPlugins returned null or an empty list, nothing is
        // cached, null is returned, and the next call tries again.
        if (this.pluginChain == null) {
            List<ITitansPlugin> plugins = createPlugins();
            if (plugins != null && !plugins.isEmpty()) {
                this.pluginChain = new WebPluginDispatcher(plugins);
            }
        }
        return this.pluginChain;
    }

    private List<ITitansPlugin> createPlugins() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9800925)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9800925);
        }
        // The dispatcher receives these seven plugins as one list in exactly this order, so
        // reordering them changes what it gets.
        List<ITitansPlugin> arrayList = new ArrayList<>();
        arrayList.add(new UrlInterceptorPlugin());
        arrayList.add(new ConcertVerifyPlugin());
        arrayList.add(new AudienceRatingPlugin());
        arrayList.add(new RetryPlugin());
        arrayList.add(new NewGuidePlugin());
        arrayList.add(new PrivacyEncryptPlugin());
        arrayList.add(new ImageSizeCheckPlugin());
        return arrayList;
    }

    @Override
    public final boolean isShowTitleBarOnReceivedError() {
        // Uses the same flag, so the error page shows the title bar exactly when normal pages do.
        return this.showTitleBar;
    }

    @Override
    public final ILoadingViewTemplate getLoadingViewTemplate() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect1, 14698842)) {
            return (ILoadingViewTemplate) PatchProxy.accessDispatch(os, this, changeQuickRedirect1, 14698842);
        }
        // With showLoadingView false and no earlier template, this returns null.
        if (this.showLoadingView && this.loadingView == null) {
            this.loadingView = new LoadingViewTemplate() {
                @Override
                public final View inflateLoadingView(LayoutInflater layoutInflater) {
                    // Inflated without a parent, so no root layout parameters are applied.
                    return layoutInflater.inflate(R.layout.movie_knb_progress, null);
                }

                @Override
                public final boolean isFullscreen() {
                    // Fullscreen exactly when the title bar is hidden: showTitleBar false gives
                    // true.
                    return !KnbContainerAdapter.isShowTitleBar(KnbContainerAdapter.this);
                }

                @Override
                public final long getShowDuration() {
                    return 1L;
                }
            };
        }
        return this.loadingView;
    }

    @Override
    public final boolean showDebugBar() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10115647)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10115647);
        }
        // The debug bar is shown whenever KnbConfig reports the build as unpublished.
        return KnbConfig.getInstance().isUnPublished();
    }

    @Override
    public final ITitleBarUISettings getTitansUISettings() {
        return this.titleBarSettings;
    }

    @Override
    public final int getNetworkErrorLayoutId() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbContainerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10356233)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10356233);
        }
        // The same fixed layout is used for every network error.
        return R.layout.knb_error_view;
    }

}
