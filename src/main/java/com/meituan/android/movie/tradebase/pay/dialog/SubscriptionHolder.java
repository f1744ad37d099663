/*
 * Pairs an rx Subscription with a cancelled flag, so work can be cancelled and the cancellation
 * checked later.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

public final class SubscriptionHolder {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Subscription subscription;

  public boolean cancelled;

  public final boolean isCancelled() {
    return cancelled;
  }

  public final void cancel() {
    Object[]objArr = new Object[]{};
    ChangeQuickRedirect changeQuickRedirect = SubscriptionHolder.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12059839)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12059839);
      return;
    }
    // The flag is set even when no subscription is held yet. A subscription assigned after cancel
    // is not unsubscribed here, so isCancelled is how later code learns of the cancellation.
    cancelled = true;
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
