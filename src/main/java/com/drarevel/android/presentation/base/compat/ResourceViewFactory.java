/*
 * Inflates a fixed layout resource into a new, unattached view for a container. The id is stored
 * at construction and reused, so each createView call returns a fresh view.
 */
package com.drarevel.android.presentation.base.compat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据layoutResId创建View的Factory
 */
public final class ResourceViewFactory implements ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int layoutRes;

    public ResourceViewFactory(int layoutRes) {
        Object[] objArr = {Integer.valueOf(layoutRes)};
        ChangeQuickRedirect changeQuickRedirect = ResourceViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14657248)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14657248);
        } else {
            this.layoutRes = layoutRes;
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = ResourceViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12191651)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12191651);
        }
        // With attachToRoot false, the container only supplies LayoutParams, and the caller must
        // add the returned view itself.
        return inflater.inflate(layoutRes, container, false);
    }
}
