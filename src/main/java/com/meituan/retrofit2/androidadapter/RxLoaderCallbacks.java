/*
 * Adapts an RxJava Observable supplied by a subclass to the androidx LoaderManager callbacks. When
 * LoaderManager calls onCreateLoader, the subclass supplies the Observable through
 * onCreateObservable. That Observable is given its threading and then wrapped, with the
 * errorResume flag, in an RxLoader. The Result the loader delivers comes back through
 * onLoadFinished, which hands it to onSuccess or onFailure. Before running its body, each method
 * offers the call to PatchProxy; if PatchProxy reports support, the method returns the dispatched
 * outcome instead.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Simple rx based LoaderCallbacks implementation using compatible loaders.
 */
public abstract class RxLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<Result<D>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handed to every RxLoader this instance creates; it is public and not final, so it can be
     * reassigned after construction.
     */
    public Context context;

    public RxLoaderCallbacks(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d7b4708f4faf452ed66720c5ec5bea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d7b4708f4faf452ed66720c5ec5bea2");
            return;
        }
        this.context = context;
    }

    @Override
    public final Loader<Result<D>> onCreateLoader(int id, Bundle args) {
        Object[] objArr = {Integer.valueOf(id), args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69326fa3eabe3e854fc20d7394eaf742", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69326fa3eabe3e854fc20d7394eaf742");
        }
        // Threading is applied here: work runs on the io scheduler and is delivered on the Android
        // main thread. Subclasses therefore return an unscheduled Observable. The same id and args
        // reach both onCreateObservable and errorResume.
        return new RxLoader<>(context, onCreateObservable(id, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                errorResume(id, args));
    }

    @Override
    public final void onLoadFinished(Loader<Result<D>> loader, Result<D> result) {
        Object[] objArr = {loader, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "882eac995edfd7549cea90e7351641c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "882eac995edfd7549cea90e7351641c4");
            return;
        }
        // result is dereferenced without a null check; a successful Result supplies its data, and
        // any other Result supplies its error.
        if (result.isSuccess()) {
            onSuccess(loader, result.getData());
        } else {
            onFailure(loader, result.getError());
        }
    }

    @Override
    public void onLoaderReset(Loader<Result<D>> loader) {
    }

    public abstract Observable<D> onCreateObservable(int id, Bundle args);

    /**
     * Returns true for every id; subclasses override it to change the flag passed to RxLoader.
     */
    public boolean errorResume(int id, Bundle args) {
        return true;
    }

    public abstract void onSuccess(Loader loader, D data);

    public abstract void onFailure(Loader loader, Throwable error);

}
