/*
 * Bridges a LoaderManager to a retrofit Call: onCreateLoader builds a CallLoader whose provider
 * asks the subclass for the Call only when the loader requests it, and onLoadFinished unpacks the
 * loader's Result into the subclass's success or failure callback. The context given to the
 * constructor is kept for each loader created later.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

/**
 * @Description 这个类用于{@link LoaderManager} start一个{@link CallLoader}
 */
public abstract class CallLoaderCallbacks2<D> implements LoaderManager.LoaderCallbacks<Result<D>> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Context context;

  public CallLoaderCallbacks2(Context context) {
    // When PatchProxy reports support, the constructor body is skipped, so context stays null.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b65bc1c15992ab7bc94b618900ae20b8",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b65bc1c15992ab7bc94b618900ae20b8");
      return;
    }
    this.context = context;
  }

  @Override
  public final Loader<Result<D>> onCreateLoader(final int id, final Bundle args) {
    if (PatchProxy.isSupport(new Object[]{id, args}, this, changeQuickRedirect, false, "5bd56b3ac22e032306fef8225734c92e",
        4611686018427387904L)) {
      return (Loader<Result<D>>) PatchProxy.accessDispatch(new Object[]{id, args}, this, changeQuickRedirect, false, "5bd56b3ac22e032306fef8225734c92e");
    }
    // The anonymous provider defers onCreateCall until CallLoader invokes call(), forwarding the
    // id and args captured here; errorResume is evaluated once, when the loader is created.
    return new CallLoader<>(context, new CallLoader.CallProvider<D>() {
      @Override
      public final Call<D> call() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0e591f26b5e629528e133537e4106332",
            4611686018427387904L)) {
          return (Call<D>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0e591f26b5e629528e133537e4106332");
        }
        return onCreateCall(id, args);
      }
    }, errorResume(id, args));
  }

  /**
   * Defaults to true for every id; subclasses may override per id to change the flag passed to
   * CallLoader.
   */
  public boolean errorResume(int id, Bundle args) {
    return true;
  }

  @Override
  public final void onLoadFinished(Loader<Result<D>> loader, Result<D> data) {
    if (PatchProxy.isSupport(new Object[]{loader, data}, this, changeQuickRedirect, false, "59a7e165fefe48781f6a97542e91eb9a",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{loader, data}, this, changeQuickRedirect, false, "59a7e165fefe48781f6a97542e91eb9a");
      return;
    }
    // data is dereferenced without a null check; a successful Result passes its payload to
    // onSuccess, any other its error to onFailure.
    if (data.isSuccess()) {
      onSuccess(loader, data.getData());
    } else {
      onFailure(loader, data.getError());
    }
  }

  /**
   * Empty by default, so a reset releases nothing held by this class.
   */
  @Override
  public void onLoaderReset(Loader loader) {
  }

  public abstract Call<D> onCreateCall(int id, Bundle args);

  public abstract void onSuccess(Loader loader, D data);

  public abstract void onFailure(Loader loader, Throwable error);
}
