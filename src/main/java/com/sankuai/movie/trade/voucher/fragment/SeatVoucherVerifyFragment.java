/*
 * Binds a typed voucher code to an order and reacts to the outcome. submitVoucher shows loading,
 * reads orderId from the arguments and subscribes verifySubscriber to
 * MovieVoucherService.bindVoucher. The subscriber then hides loading and either passes a
 * successful bind's order to the host activity and dismisses, shows the fail reason, or on error
 * shows a network message and selects the typed code. onAttach requires the host activity to
 * implement OnVoucherVerifyListener, and cancelling the dialog drops the pending request through
 * the stored subscription.
 */
package com.sankuai.movie.trade.voucher.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Selection;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.service.MovieVoucherService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;

import roboguice.util.Ln;

import rx.Observer;
import rx.Subscription;

public class SeatVoucherVerifyFragment extends BaseVoucherVerifyFragment {

    public static ChangeQuickRedirect patchRedirect;
    @Inject
    private MovieVoucherService mMovieVoucherService;
    /**
     * Stays null until the first submit. onCancel checks for null before unsubscribing.
     */
    private Subscription verifySubscription;
    /**
     * Shared by every submit. Its callbacks reach the fragment's own members through
     * SeatVoucherVerifyFragment.this.
     */
    private Observer<MovieBindVoucher> verifySubscriber = new Observer<MovieBindVoucher>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onNext(MovieBindVoucher bindResult) {
            this.handleBindResult(bindResult);
        }

        private void handleBindResult(MovieBindVoucher bindResult) {
            if (PatchProxy.isSupport(new Object[]{bindResult}, this, patchRedirect, false, 27164, new Class[]{MovieBindVoucher.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bindResult}, this, patchRedirect, false, 27164, new Class[]{MovieBindVoucher.class}, Void.TYPE);
            } else {
                // Loading is hidden before the result is examined, so the spinner closes on both
                // success and failure paths.
                SeatVoucherVerifyFragment.this.hideLoading();
                SeatVoucherVerifyFragment.this.handleBindResult(bindResult);
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, 27165, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, 27165, new Class[]{Throwable.class}, Void.TYPE);
            } else {
                SeatVoucherVerifyFragment.this.hideLoading();
                // Selecting the whole code after an error lets the user type over it straight
                // away.
                Selection.selectAll(SeatVoucherVerifyFragment.this.codeInput.getText());
                String message = MovieExceptionUtils.getNetworkErrorMessage(SeatVoucherVerifyFragment.this.getActivity(), throwable);
                ToastUtils.show(SeatVoucherVerifyFragment.this.getActivity(), message);
                Ln.e(throwable);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 27153, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 27153, new Class[]{Activity.class}, Void.TYPE);
        } else {
            super.onAttach(activity);
            // Checked at attach time so the cast in notifySelectOrderAndClose cannot fail while
            // the fragment is attached.
            if (!(activity instanceof SeatVoucherVerifyFragment.OnVoucherVerifyListener)) {
                throw new IllegalStateException("activity must implement OnVoucherVerifyListener");
            }
        }
    }

    @Override
    public final void submitVerify() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27154, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27154, new Class[0], Void.TYPE);
        } else {
            // Called through the base class's submitVerify hook.
            this.submitVoucher();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 27155, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 27155, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Unsubscribing stops the observer from getting a late result after the dialog is
            // cancelled.
            if (this.verifySubscription != null) {
                this.verifySubscription.unsubscribe();
            }
        }
    }

    private void notifySelectOrderAndClose(MoviePayOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, 27156, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, 27156, new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else {
            // getActivity is null once the fragment is detached, so the null check below covers
            // both a detached fragment and a missing order.
            SeatVoucherVerifyFragment.OnVoucherVerifyListener verifyListener = (SeatVoucherVerifyFragment.OnVoucherVerifyListener) this.getActivity();
            if (verifyListener != null && order != null) {
                verifyListener.onOrderPaid(order);
            }

        }
    }

    private void submitVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27157, new Class[0], Void.TYPE);
        } else {
            this.showLoading();
            // Falls back to -1 when the fragment has no arguments or the orderId key is absent,
            // and that value is still sent to bindVoucher.
            long orderId = this.getArguments() != null ? this.getArguments().getLong("orderId", -1L) : -1L;
            // The subscription is kept so that onCancel can cut the request off, and
            // applySchedulers from RxUtils is composed in before subscribing.
            this.verifySubscription = this.mMovieVoucherService.bindVoucher(orderId, this.codeInput.getText().toString()).compose(RxUtils.<MovieBindVoucher>applySchedulers()).subscribe(this.verifySubscriber);
        }
    }

    private void handleBindResult(MovieBindVoucher bindResult) {
        if (PatchProxy.isSupport(new Object[]{bindResult}, this, patchRedirect, false, 27158, new Class[]{MovieBindVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bindResult}, this, patchRedirect, false, 27158, new Class[]{MovieBindVoucher.class}, Void.TYPE);
        } else {
            // A null result or a result without bind data is silently ignored, with loading
            // already hidden by the observer.
            if (bindResult != null && bindResult.getBind() != null) {
                if (bindResult.getBind().isSuccess()) {
                    // getPrice returns the order, which is handed to the activity before the
                    // dialog closes. dismissAllowingStateLoss lets the close go through even after
                    // the host's state has been saved.
                    this.notifySelectOrderAndClose(bindResult.getPrice());
                    this.dismissAllowingStateLoss();
                } else {
                    // On a refused bind the dialog stays open and only the server's fail reason is
                    // shown.
                    ToastUtils.show(this.getActivity(), bindResult.getBind().getFailReason());
                }
            }
        }
    }

    /**
     * The host activity must implement this to receive the order from a successful bind.
     */
    public interface OnVoucherVerifyListener {

        void onOrderPaid(MoviePayOrder moviePayOrder);
    }
}
