// Stand-in for the Picasso controller SDK: the view controller that runs one page script. The
// script engine is not part of the app, so render() runs no script and the page stays empty.
package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.picasso.PicassoView;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.core.PicassoController;
import com.dianping.picassocontroller.widget.BaseNavBar;
import com.dianping.picassocontroller.widget.NavBar;
import com.dianping.picassocontroller.widget.VCView;

import org.json.JSONObject;

public class VCWaterfallHost implements VCHost {
    private final Context context;
    private final String js;
    private final Point size;
    private final JSONObject intentData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PicassoView picassoView;
    private NavBar navBar;
    public String picassoId;
    public ResultCallback callback;
    private PicassoController picassoController;
    private OnActivityResultListener activityResultListener;
    private final SparseArray<PicassoView> childViews = new SparseArray<>();
    private final SparseArray<OnUnloadCallback> unloadCallbacks = new SparseArray<>();

    public VCWaterfallHost(Context context, String js, Point size, JSONObject intentData) {
        this.context = context;
        this.js = js;
        this.size = size;
        this.intentData = intentData;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getContentView() {
        return picassoView;
    }

    public View getHostView() {
        return picassoView;
    }

    public VCView getVCView() {
        return null;
    }

    public void setPicassoView(PicassoView picassoView) {
        this.picassoView = picassoView;
    }

    public PicassoView getPicassoView() {
        return picassoView;
    }

    public void setNavBar(NavBar navBar) {
        this.navBar = navBar;
    }

    public NavBar getNavBar() {
        return navBar;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void setPicassoController(PicassoController picassoController) {
        this.picassoController = picassoController;
    }

    public PicassoController getPicassoController() {
        return picassoController;
    }

    /** Builds the page's nav bar and Picasso view into the container (where none was set). */
    public void attachTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (navBar == null) {
            BaseNavBar bar = new BaseNavBar(context);
            container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            navBar = bar;
        }
        if (picassoView == null) {
            picassoView = new PicassoView(context);
            container.addView(picassoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        if (picassoView != null) {
            picassoView.setVisibility(View.VISIBLE);
        }
    }

    public void render() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setActivityResultListener(OnActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the child page vcId's script of an event; no script engine runs here, so no script
     * hears it.
     */
    public void notify(int vcId, String event, JSONObject data) {
    }

    /**
     * Shows the child page vcId in the view; with no script to render, the page is ready at once.
     */
    public void addView(PicassoView view, int vcId, OnReadyCallback callback) {
        childViews.put(vcId, view);
        if (callback != null) {
            callback.onReady();
        }
    }

    public void setOnUnloadCallback(int vcId, OnUnloadCallback callback) {
        unloadCallbacks.put(vcId, callback);
    }

    /** Drops the child page vcId, telling its unload callback with the view it was shown in. */
    public void removeVC(int vcId) {
        PicassoView view = childViews.get(vcId);
        OnUnloadCallback callback = unloadCallbacks.get(vcId);
        childViews.remove(vcId);
        unloadCallbacks.remove(vcId);
        if (callback != null) {
            callback.onUnload(view);
        }
    }

    /** Told when a child page has rendered into its view. */
    public interface OnReadyCallback {
        void onReady();
    }

    /** Told when a child page is dropped. */
    public interface OnUnloadCallback {
        void onUnload(PicassoView view);
    }

    /** What a page's module hears when an activity it started for a result returns. */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
