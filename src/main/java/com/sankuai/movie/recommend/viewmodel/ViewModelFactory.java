/*
 * Builds the recommend-video view model for a ViewModelProvider, passing it a context and a movie
 * id. The constructor stores both values, and create hands them to each new
 * RecommendVideoViewModel.
 */
package com.sankuai.movie.recommend.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int movieId;
    // 构造方法

    public ViewModelFactory(Context context, int movieId) {
        Object[] objArr = {context, movieId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch is registered for this constructor, the patched code runs instead and
        // both fields stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d9e0584bcbde7e982b723f0350667e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d9e0584bcbde7e982b723f0350667e5");
            return;
        }
        this.context = context;
        this.movieId = movieId;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bff80bd50c94921c2442259aa18787c3", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bff80bd50c94921c2442259aa18787c3");
        } else if (cls.isAssignableFrom(RecommendVideoViewModel.class)) {
            return (T) new RecommendVideoViewModel(this.context, this.movieId);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
