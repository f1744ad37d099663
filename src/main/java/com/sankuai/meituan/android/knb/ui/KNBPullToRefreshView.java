/*
 * Hosts a pull-to-refresh web page whose refreshable content is an InternalWebView and whose
 * header is an image-style LoadingLayout. createRefreshableView routes through createWebView,
 * which also stores the new view in the inherited webView field, so the base class's content view
 * and that field refer to one object. The loading layout is built from three overridable getters:
 * a loading drawable, a pull-end drawable and a fallback resource id. Most methods first ask
 * PatchProxy whether a replacement is registered and, if so, return its result instead of running
 * their own body.
 */
package com.sankuai.meituan.android.knb.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.dianping.titans.pulltorefresh.InternalWebView;
import com.dianping.titans.pulltorefresh.LoadingLayout;
import com.dianping.titans.pulltorefresh.PullToRefreshBase;
import com.dianping.titans.pulltorefresh.PullToRefreshWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

public class KNBPullToRefreshView extends PullToRefreshWebView {
    /**
     * Static hook handed to each PatchProxy check in this class; a dispatch happens only when
     * isSupport reports a replacement for the given method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public KNBPullToRefreshView(Context context) {
        super(context);
        // The patch check runs after super has returned, so a registered replacement can add to
        // construction but cannot stop the base class from being built.
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "2290b181530e2a72feb709893c769a22", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2290b181530e2a72feb709893c769a22", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public KNBPullToRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "52a6f98cd62078dd978127b6a6d26082", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "52a6f98cd62078dd978127b6a6d26082", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public final WebView createWebView(Context context, AttributeSet attributeSet) {
        WebView webView;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e0fe8dd0a81bcd55209ff1ab6b5514d7", new Class[]{Context.class, AttributeSet.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e0fe8dd0a81bcd55209ff1ab6b5514d7", new Class[]{Context.class, AttributeSet.class}, WebView.class);
        }
        // Storing into the inherited webView field before returning keeps it and the returned
        // view the same object.
        this.webView = new InternalWebView(this, context, attributeSet);
        webView = this.webView;
        return webView;
    }

    @Override
    public final LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.LoadingMode loadingMode) {
        if (PatchProxy.isSupport(new Object[]{context, loadingMode}, this, changeQuickRedirect, false, "e1fdf7048ec694af7643b78bc86d2691", new Class[]{Context.class, PullToRefreshBase.LoadingMode.class}, LoadingLayout.class)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[]{context, loadingMode}, this, changeQuickRedirect, false, "e1fdf7048ec694af7643b78bc86d2691", new Class[]{Context.class, PullToRefreshBase.LoadingMode.class}, LoadingLayout.class);
        }
        // Each call builds a new header; the IMAGE type is paired with the two drawables and the
        // resource id from the getters, so a subclass that overrides those getters changes the
        // header images without touching this final method.
        return new LoadingLayout(context, loadingMode, LoadingLayout.Type.IMAGE, getLoadingDrawable(), getPullEndDrawable(), getDefaultResId());
    }

    @Override
    public final View createRefreshableView(Context context, AttributeSet attributeSet) {
        // Carries no patch check of its own, yet a patch on createWebView still takes effect here
        // because the call goes through that method.
        return createWebView(context, attributeSet);
    }

    @SuppressLint({"ResourceType"})
    public Drawable getLoadingDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a0f26f6e4bceedb7ac7007d2d569040", new Class[0], Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a0f26f6e4bceedb7ac7007d2d569040", new Class[0], Drawable.class);
        }
        // Public and non-final, so a subclass can swap the image; the unpatched result is loaded
        // from this module's drawable resources on every call.
        return getResources().getDrawable(R.drawable.knb_refreshing_center_animation);
    }

    @SuppressLint({"ResourceType"})
    public Drawable getPullEndDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "863dd426e28b0245b57d4d6322967aea", new Class[0], Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "863dd426e28b0245b57d4d6322967aea", new Class[0], Drawable.class);
        }
        return getResources().getDrawable(R.drawable.knb_pull_end_animation);
    }

    public int getDefaultResId() {
        // Returns a resource id rather than a Drawable and has no patch check, so only a subclass
        // override can change it.
        return R.drawable.pull_image;
    }
}
