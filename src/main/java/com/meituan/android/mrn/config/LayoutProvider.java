/*
 * Supplies a UriViewProvider that ignores the URI, activity and container context, and builds its
 * view by inflating one fixed layout resource given at construction.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.ContainerContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutProvider implements UriViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The resource id handed to LayoutInflater on each createView call. It is public and not
     * final, so a change affects later calls.
     */
    public int layoutId;

    public LayoutProvider(int i) {
        Object[] args = {i};
        ChangeQuickRedirect changeQuickRedirect = LayoutProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 65923)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 65923);
            return;
        }
        this.layoutId = i;
    }

    @Override
    public final View createView(Context context, Uri uri, Activity activity, ContainerContext containerContext) {
        Object[] args = {context, uri, activity, containerContext};
        ChangeQuickRedirect changeQuickRedirect = LayoutProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16305315)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16305315);
        }
        // With a null root the view is not attached, and the root's XML layout attributes are not
        // applied. Each call inflates a new view tree.
        return LayoutInflater.from(context).inflate(this.layoutId, null);
    }

    @Override
    public final String getName() {
        // Always the empty string; no name is derived from the layout.
        return "";
    }
}
