/*
 * Declares the data binding for R.layout.activity_privacy_movie_list, exposing its RecyclerView,
 * CommonStateLayout and AppCompatTextView. Callers use the two public inflate methods, which add
 * DataBindingUtil's default component and call the private deprecated overloads; those inflate
 * through ViewDataBinding.inflateInternal. Every method first lets PatchProxy decide, with the
 * static changeQuickRedirect and a per-method integer key, whether a patched body runs in its
 * place.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityPrivacyMovieListBinding extends ViewDataBinding {
    /**
     * Only the PatchProxy checks read it; while isSupport returns false, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public RecyclerView recyclerView;
    @NonNull
    public CommonStateLayout stateView;
    @NonNull
    public AppCompatTextView actionButton;

    @Deprecated
    private static ActivityPrivacyMovieListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The boolean travels as a Byte of 1 or 0, so the argument array holds only objects.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        // Copied to a local once, so the check and the dispatch use the same reference.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8252349)) {
            // The normal path when no patch applies: inflate with the given parent and attach
            // flag, then cast to this type.
            return (ActivityPrivacyMovieListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_privacy_movie_list, viewGroup, z, obj);
        }
        return (ActivityPrivacyMovieListBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8252349);
    }

    @NonNull
    public static ActivityPrivacyMovieListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Public entry point that supplies the default binding component, so callers never pass
        // one.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14807873) ? (ActivityPrivacyMovieListBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14807873) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActivityPrivacyMovieListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9490014)) {
            // Inflated without a parent, so the root's layout params are not resolved against a
            // parent and the view comes back detached.
            return (ActivityPrivacyMovieListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_privacy_movie_list, null, false, obj);
        }
        return (ActivityPrivacyMovieListBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9490014);
    }

    @NonNull
    public static ActivityPrivacyMovieListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7699822) ? (ActivityPrivacyMovieListBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7699822) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public ActivityPrivacyMovieListBinding(Object obj, View view, int i, RecyclerView recyclerView2, CommonStateLayout commonStateLayout, AppCompatTextView appCompatTextView) {
        // The base class receives a local field count of 0 whatever i holds, and the patch
        // argument array records 0 as well.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, recyclerView2, commonStateLayout, appCompatTextView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12276031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12276031);
            return;
        }
        // Skipped when a patch runs the constructor, so these @NonNull fields are set only on the
        // normal path.
        this.recyclerView = recyclerView2;
        this.stateView = commonStateLayout;
        this.actionButton = appCompatTextView;
    }
}
