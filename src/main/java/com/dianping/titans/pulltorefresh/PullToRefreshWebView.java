/*
 * A vertically pulled refresh container whose scrollable child is a WebView that this class builds
 * and keeps in a field. The readiness checks compare that WebView's scroll offset with its scaled
 * content height to decide when a pull may start at either edge. Every non-trivial method first
 * asks PatchProxy whether the static redirect handles the call with the given signature, and if so
 * returns its result instead of running the body.
 */
package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullToRefreshWebView extends PullToRefreshBase {
    /**
     * Static redirect consulted by every PatchProxy guard in this class; each guard passes it
     * together with the argument values and types.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in createWebView; isReadyForPullStart and isReadyForPullEnd dereference it, so
     * those checks need createWebView to have run first.
     */
    protected WebView webView;

    /**
     * Delegates to createWebView, so overriding createWebView changes which view is refreshable
     * and which view the readiness checks read.
     */
    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    public PullToRefreshWebView(Context context) {
        super(context);
        // The guard runs after super, so the base construction has already happened whether or not
        // the redirect handles the call.
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "5fac00644a667e01ced7b13961ad6262", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5fac00644a667e01ced7b13961ad6262", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, patchRedirect, false, "2be547a2dc49f3c9b30bc265e1b9a019", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "2be547a2dc49f3c9b30bc265e1b9a019", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Fixed to vertical, which matches the checks below using only getScrollY.
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    public WebView createWebView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "0e8a9bde8e555eaa0aa3b6fe07b42576", new Class[]{Context.class, AttributeSet.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "0e8a9bde8e555eaa0aa3b6fe07b42576", new Class[]{Context.class, AttributeSet.class}, WebView.class);
        }
        // The new view receives this container, and the field keeps it for the readiness checks.
        webView = new InternalWebView(this, context, attrs);
        return webView;
    }

    @Override
    public final boolean isReadyForPullEnd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f5d5e6adb59ef6784cfb3a31e36b48c3", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f5d5e6adb59ef6784cfb3a31e36b48c3", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Content height times scale gives the content's on-screen height, for example 1000 at
        // scale 1.5 becomes 1500.
        float contentHeight = (float) Math.floor(this.webView.getContentHeight() * this.webView.getScale());
        // With that 1500 and a view height of 800, a pull from the end is allowed once scrollY
        // reaches 700; if the content is shorter than the view the threshold is negative, so it is
        // always true.
        return this.webView.getScrollY() >= contentHeight - this.webView.getHeight();
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f76cc7bd4338bdf226741ccbff062837", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f76cc7bd4338bdf226741ccbff062837", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A pull from the start is allowed only at the exact top; any offset above zero blocks it.
        return this.webView.getScrollY() == 0;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public LoadingLayout getPullLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "093695e6002f080e09b3a399ff2b930b", new Class[0], LoadingLayout.class)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "093695e6002f080e09b3a399ff2b930b", new Class[0], LoadingLayout.class);
        }
        // The pull layout is the header layout.
        return getHeaderLayout();
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.LoadingMode mode) {
        if (PatchProxy.isSupport(new Object[]{context, mode}, this, patchRedirect, false, "3d86a5412787e93ef3168fac1e4994f7", new Class[]{Context.class, PullToRefreshBase.LoadingMode.class}, LoadingLayout.class)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[]{context, mode}, this, patchRedirect, false, "3d86a5412787e93ef3168fac1e4994f7", new Class[]{Context.class, PullToRefreshBase.LoadingMode.class}, LoadingLayout.class);
        }
        // Each call builds a fresh layout for the requested mode.
        return new LoadingLayout(context, mode);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, "258f0c516061d22c4703761a27cfb36a", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, "258f0c516061d22c4703761a27cfb36a", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The base background is set first, then the header gets the same color so it blends with
        // the container.
        super.setBackgroundColor(color);
        getHeaderLayout().setBackgroundColor(color);
    }
}
