/*
 * Shows the merchant voucher picker. The inherited list is wrapped in a frame with a bottom bar
 * that holds a tip text and a confirm button, and that frame sits inside a loading layout that
 * switches between the content and an empty message. The presenter from the parent class drives
 * the screen through showVouchers, the limit and tip toasts, showLoading and hideLoading, and
 * finally onResultReady, which hands the result back to the calling activity and closes it. The
 * confirm button calls back into the presenter, and a tap on the empty message opens a help page.
 * tipsText, confirmButton and emptyStateView are set only in onCreateView, so every view callback
 * expects that method to have run first.
 */
package com.sankuai.movie.trade.voucher.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.widget.Space;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.pay.result.VoucherSelectResult;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.voucher.MovieMerchantVoucherFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.voucher.MovieVoucherListItemView;

import java.util.List;

public class MovieMerchantVoucherFragmentImpl extends MovieMerchantVoucherFragment {

    /**
     * Read by the PatchProxy guard at the top of each method. When PatchProxy.isSupport reports a
     * redirect for that method's id, accessDispatch runs in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first showLoading and then reused, so later calls only show or dismiss the
     * same dialog.
     */
    private ProgressDialog processDialog;
    private TextView tipsText;
    private Button confirmButton;
    /**
     * The view returned from onCreateView. State 1 shows the list and bottom bar, and state 2
     * shows the no-usable-voucher text.
     */
    private MovieLoadingLayoutBase emptyStateView;

    public MovieMerchantVoucherFragmentImpl() {
        // Gives the parent class MovieVoucherListItemView as its row view type.
        super(MovieVoucherListItemView.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle s) {
        // If the guard reports a redirect for id 27175, the whole view construction below is
        // skipped and the dispatched call's View is returned instead. The other methods use the
        // same guard with their own ids.
        if (PatchProxy.isSupport(new Object[]{inflater, container, s}, this, changeQuickRedirect, false, 27175, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, s}, this, changeQuickRedirect, false, 27175, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            Context context = inflater.getContext();
            FrameLayout contentContainer = new FrameLayout(context);
            // The parent builds its list view with contentContainer as the parent, so its layout
            // params are resolved against a FrameLayout.
            View baseView = super.onCreateView(inflater, contentContainer, s);
            View selectedResultView = inflater.inflate(R.layout.movie_fragment_voucher_select_result, contentContainer, false);
            // Because the bar is inflated with contentContainer as root and attachToRoot false,
            // its params are FrameLayout.LayoutParams, which makes this cast and the BOTTOM
            // gravity valid.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) selectedResultView.getLayoutParams();
            lp.gravity = Gravity.BOTTOM;
            selectedResultView.setLayoutParams(lp);
            // The list is added before the bar so that the bar is drawn over the list's lower edge
            // and not the other way round.
            contentContainer.addView(baseView);
            contentContainer.addView(selectedResultView);
            this.tipsText = (TextView) selectedResultView.findViewById(R.id.text);
            this.confirmButton = (Button) selectedResultView.findViewById(R.id.btn);
            this.confirmButton.setOnClickListener(this::onHelpClick);
            this.getListView().setDivider(null);
            Space spaceFooterView = new Space(context);
            spaceFooterView.setMinimumHeight(DimensionUtils.dpToPx(64.0F));
            // The 64dp footer is not selectable. It lets the last voucher row scroll up above the
            // bar overlaid at the bottom.
            this.getListView().addFooterView(spaceFooterView, null, false);
            this.emptyStateView = new MovieLoadingLayoutBase(context);
            this.emptyStateView.addView(contentContainer);
            // State 1 shows the content, state 2 the empty text
            this.emptyStateView.setState(1);
            this.emptyStateView.setEmptyStateText(this.getString(R.string.movie_no_usable_voucher));
            // The clicked layout is ignored. Any tap on the empty message goes to onClick and
            // opens the help page.
            this.emptyStateView.setOnEmptyLayoutClickListener(layout -> onClick());
            return this.emptyStateView;
        }
    }

    private void onHelpClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 27190, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 27190, new Class[]{View.class}, Void.TYPE);
        } else {
            // Confirmation is left to the presenter, and the finished selection comes back through
            // onResultReady.
            this.getPresenter().confirmSelection();
        }
    }

    @Override
    public final void showVouchers(List<MovieDrarevelCoupon> coupons, List<SeatVoucher> vouchers) {
        if (PatchProxy.isSupport(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 27176, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{coupons, vouchers}, this, changeQuickRedirect, false, 27176, new Class[]{List.class, List.class}, Void.TYPE);
        } else {
            super.showVouchers(coupons, vouchers);
            // The two lists drive separate things. vouchers picks the layout state and coupons
            // picks the tip text. For example, 0 vouchers and 3 coupons shows the empty message,
            // yet the tip is still formatted with 3.
            int couponCount = coupons.size();
            if (vouchers.size() == 0) {
                this.emptyStateView.setState(2);
            } else {
                this.emptyStateView.setState(1);
            }

            if (couponCount == 0) {
                // With no coupons the tip is blanked rather than formatted with 0.
                this.tipsText.setText("");
            } else {
                this.tipsText.setText(this.getString(R.string.movie_tips_selected_merchant_count, new Object[]{Integer.valueOf(couponCount)}));
            }
        }
    }

    @Override
    public final void onResultReady(VoucherSelectResult voucherSelectResult) {
        if (PatchProxy.isSupport(new Object[]{voucherSelectResult}, this, changeQuickRedirect, false, 27177, new Class[]{VoucherSelectResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucherSelectResult}, this, changeQuickRedirect, false, 27177, new Class[]{VoucherSelectResult.class}, Void.TYPE);
        } else {
            Intent result = new Intent();
            // The result travels under the "params" extra with RESULT_OK, and finish returns
            // control to whoever started this activity for a result.
            result.putExtra("params", voucherSelectResult);
            this.getActivity().setResult(Activity.RESULT_OK, result);
            this.getActivity().finish();
        }
    }

    @Override
    public final void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 27178, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 27178, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // The error is turned into readable text by MovieExceptionUtils against the current
            // activity. The list state is left as it was.
            Toast.makeText(this.getActivity(), MovieExceptionUtils.getNetworkErrorMessage(this.getActivity(), error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27179, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27179, new Class[0], Void.TYPE);
        } else if (this.processDialog == null) {
            // The title is empty, the dialog is indeterminate and it is not cancelable, so the
            // back key cannot close it and only hideLoading does.
            this.processDialog = ProgressDialog.show(this.getActivity(), "", this.getString(R.string.movie_processing), true, false);
        } else {
            this.processDialog.show();
        }

    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27180, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27180, new Class[0], Void.TYPE);
        } else if (this.processDialog != null) {
            // Dismissing rather than clearing the field keeps the same dialog for the next
            // showLoading. Before the first showLoading this does nothing.
            this.processDialog.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27181, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27181, new Class[0], Void.TYPE);
        } else {
            // The dialog is dismissed before the fragment is torn down so it is not left showing
            // on the activity's window.
            this.hideLoading();
            super.onDestroy();
        }
    }

    @Override
    public final void showUnusableReason(SeatVoucher voucher) {
        if (PatchProxy.isSupport(new Object[]{voucher}, this, changeQuickRedirect, false, 27182, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher}, this, changeQuickRedirect, false, 27182, new Class[]{SeatVoucher.class}, Void.TYPE);
        } else {
            // The toast shows whatever reason text the voucher carries, with no local wording.
            String reason = voucher.getUnUsefulReason();
            Toast.makeText(this.getActivity(), reason, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showMaxVoucherLimit(SeatVoucher voucher, int max) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27183, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27183, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Only max fills the message and the voucher argument is not used. For example, max 2
            // formats movie_max_voucher with 2. showMerchantLimit and showMaxTotalLimit follow the
            // same pattern with their own strings.
            String maxLimitString = this.getString(R.string.movie_max_voucher, new Object[]{Integer.valueOf(max)});
            Toast.makeText(this.getActivity(), maxLimitString, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showMerchantLimit(SeatVoucher voucher, int max) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27184, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27184, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
        } else {
            String maxMerchantString = this.getString(R.string.movie_merchant_num_limit, new Object[]{Integer.valueOf(max)});
            Toast.makeText(this.getActivity(), maxMerchantString, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onVoucherUnselected(SeatVoucher voucher, int place) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(place)}, this, changeQuickRedirect, false, 27185, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(place)}, this, changeQuickRedirect, false, 27185, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
        } else {
            // This screen does not handle unselect callbacks, and any call ends in
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void showMaxTotalLimit(SeatVoucher voucher, int max) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27186, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(max)}, this, changeQuickRedirect, false, 27186, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
        } else {
            String maxTotalCountString = this.getString(R.string.movie_max_total_count, new Object[]{Integer.valueOf(max)});
            Toast.makeText(this.getActivity(), maxTotalCountString, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showVoucherTip(SeatVoucher voucher) {
        if (PatchProxy.isSupport(new Object[]{voucher}, this, changeQuickRedirect, false, 27187, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher}, this, changeQuickRedirect, false, 27187, new Class[]{SeatVoucher.class}, Void.TYPE);
        } else {
            // The same fixed tip string is shown whichever voucher is passed.
            String tip = this.getString(R.string.movie_voucher_tip);
            Toast.makeText(this.getActivity(), tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached from a tap on the empty-state layout. It starts an activity that opens the coupon
     * help web page through MovieIntents.openWebUrl.
     */
    public void onClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27188, new Class[0], Void.TYPE);
        } else {
            this.startActivity(MovieIntents.openWebUrl("http://m.cinema.example/coupon/help?_v_=yes"));
        }
    }
}
