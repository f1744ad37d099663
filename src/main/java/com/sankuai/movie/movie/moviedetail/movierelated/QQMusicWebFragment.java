/*
 * WebFragment subclass that keeps the action bar title at the movie_music string whatever title
 * the page reports. On API 17 and above it lets media play without a user tap. Before the fragment
 * is destroyed, it tears down its WebView. The webView field comes from WebFragment and is used
 * only after super.onActivityCreated has returned.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class QQMusicWebFragment extends WebFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QQMusicWebFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6fc1b3f94b2a1886362dbb0155844309", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fc1b3f94b2a1886362dbb0155844309", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void setTitle(String str) {
        if (!PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "4980aecf59f98674c40a7bca0474b0d1", new Class[]{String.class}, Void.TYPE)) {
            // The str argument is ignored; the title comes from a resource. Nothing happens when
            // the host is not an AppCompatActivity or has no support action bar.
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(getResources().getString(R.string.movie_music));
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "4980aecf59f98674c40a7bca0474b0d1", new Class[]{String.class}, Void.TYPE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9e5b46b63494af654cf8f7224b0c3af3", new Class[]{Bundle.class}, Void.TYPE)) {
            // super runs first; webView is read only after it returns.
            super.onActivityCreated(bundle);
            // setMediaPlaybackRequiresUserGesture exists from API 17, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 17) {
                this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9e5b46b63494af654cf8f7224b0c3af3", new Class[]{Bundle.class}, Void.TYPE);
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18b8f27cc5a271987799c5c12a922487", new Class[0], Void.TYPE)) {
            if (this.webView != null) {
                // The WebView is detached from its parent first, so the view tree no longer holds
                // it when it is destroyed.
                ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.webView);
                }
                this.webView.removeAllViews();
                // destroy comes after the removals; the WebView must not be used after this.
                this.webView.destroy();
            }
            // super.onDestroy runs last, after the WebView is released.
            super.onDestroy();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18b8f27cc5a271987799c5c12a922487", new Class[0], Void.TYPE);
    }
}
