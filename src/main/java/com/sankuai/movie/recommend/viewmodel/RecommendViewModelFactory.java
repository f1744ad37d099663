/*
 * Supplies the ViewModel framework with RecommendViewModel instances built from the context and
 * source id given to its constructor. create builds a fresh instance on each call and rejects
 * requests for unrelated classes.
 */
package com.sankuai.movie.recommend.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendViewModelFactory implements ViewModelProvider.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int sourceId;

    public RecommendViewModelFactory(Context context, int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9382182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9382182);
            return;
        }
        // Kept to pass into every RecommendViewModel that create builds.
        this.context = context;
        this.sourceId = i;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10205742)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10205742);
        }
        // isAssignableFrom accepts RecommendViewModel and any of its supertypes, such as ViewModel
        // itself; any other class throws IllegalArgumentException.
        if (!cls.isAssignableFrom(RecommendViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new RecommendViewModel(this.context, this.sourceId);
    }
}
