/*
 * Typed access to the fragment_movie_view_place layout: its list, its pull-to-refresh container
 * and its state view are exposed as public fields. Callers get an instance from an inflate
 * overload, which inflates the layout resource, or from bind, which wraps a view that already
 * holds that layout. The concrete subclass finds the views and passes them to the constructor.
 * Every method first asks PatchProxy whether a replacement is registered for it; if one is, the
 * method returns the dispatched result and skips its own body. The overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Abstract because this class does not find the views in the inflated hierarchy; a subclass does
 * that and hands the views up through the constructor.
 */
public abstract class FragmentMovieViewPlaceBinding extends ViewDataBinding {
    @NonNull
    public RecyclerView recyclerView;

    @NonNull
    public CommonRefreshLayout refreshLayout;

    @NonNull
    public CommonStateLayout stateView;

    /**
     * Shared by every method here as the redirect argument given to PatchProxy.isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentMovieViewPlaceBinding(Object obj, View view, int i, RecyclerView recyclerView, CommonRefreshLayout commonRefreshLayout, CommonStateLayout commonStateLayout) {
        super(obj, view, i);
        // The arguments are packed in declaration order, with the int boxed, so a dispatched
        // replacement receives exactly the values this constructor got.
        Object[] objArr = {obj, view, Integer.valueOf(i), recyclerView, commonRefreshLayout, commonStateLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a replacement is reported, it runs and the constructor returns early, so the three
        // view fields below are assigned only on the unpatched path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ec8b94f5d8a09aef51adb29b4086489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ec8b94f5d8a09aef51adb29b4086489");
            return;
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = commonRefreshLayout;
        this.stateView = commonStateLayout;
    }

    @NonNull
    public static FragmentMovieViewPlaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean attach flag cannot go into an Object array as a primitive, so it is boxed as
        // a Byte: 1 for true, 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5950613363c6d5c1919e2cd69d6c04b3", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5950613363c6d5c1919e2cd69d6c04b3");
        }
        // Forwards to the four-argument overload with the default component, so both overloads
        // inflate the same layout the same way.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMovieViewPlaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "21ba2ee7ecb32df7b63666379aa2b399", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "21ba2ee7ecb32df7b63666379aa2b399");
        }
        // inflateInternal inflates R.layout.fragment_movie_view_place under viewGroup and attaches
        // the result only when z is true; the returned binding is then cast to this type.
        return (FragmentMovieViewPlaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_view_place, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentMovieViewPlaceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4ec1edf6b92cb7312ace02a3401749a3", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4ec1edf6b92cb7312ace02a3401749a3");
        }
        // Forwards to the two-argument overload with the default component, which inflates without
        // any parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMovieViewPlaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f32a1ef69cff37963d2048babe8a41dc", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f32a1ef69cff37963d2048babe8a41dc");
        }
        // Because there is no parent and attach is false, the returned root stays detached and the
        // caller must add it to a container.
        return (FragmentMovieViewPlaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_view_place, null, false, obj);
    }

    public static FragmentMovieViewPlaceBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3e4569a26995f340154ac42b7c2b8344", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3e4569a26995f340154ac42b7c2b8344");
        }
        // Same path as the inflate overloads: the default component is supplied and the work
        // happens in the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMovieViewPlaceBinding bind(@NonNull View view, @Nullable Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "07507d1eec98744ac5a1a76b9d04f5ae", 4611686018427387904L)) {
            return (FragmentMovieViewPlaceBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "07507d1eec98744ac5a1a76b9d04f5ae");
        }
        // ViewDataBinding.bind is given this layout's id together with the existing root view, so
        // the binding wraps views that are already inflated instead of inflating new ones.
        return (FragmentMovieViewPlaceBinding) bind(obj, view, R.layout.fragment_movie_view_place);
    }
}
