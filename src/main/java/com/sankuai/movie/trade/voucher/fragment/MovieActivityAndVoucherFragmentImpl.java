/*
 * Serves as the concrete view for the voucher presenter. It wraps the base fragment's list in a
 * FrameLayout with a result bar pinned to the bottom, and puts the whole inside a
 * MovieLoadingLayoutBase that can show an empty message instead. When the presenter pushes
 * activities or vouchers, the base class draws the list and this class refreshes the summary and
 * the empty state. Limits, unusable vouchers and errors are reported as short toasts. Confirm asks
 * the presenter to submit, and onResultReady hands the params back to the calling activity with
 * RESULT_OK and finishes it.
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

import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherSelectParams;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.voucher.MovieActivityAndVoucherFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.voucher.MovieVoucherActivityCell;
import com.sankuai.movie.trade.voucher.MovieVoucherListItemView;
import com.sankuai.movie.trade.voucher.MovieVoucherListTitleView;

import java.util.List;

public class MovieActivityAndVoucherFragmentImpl extends MovieActivityAndVoucherFragment {

    /**
     * changeQuickRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Refreshed with getSelectionSummary after every showActivities and showVouchers call.
     */
    private TextView summaryText;
    private Button confirmButton;
    /**
     * The view returned from onCreateView. showVouchers sets state 2 when there are no merchant
     * coupons and no activities, and state 1 otherwise.
     */
    private MovieLoadingLayoutBase emptyLayout;
    /**
     * Created on the first showProgress and reused on later calls.
     */
    private ProgressDialog progressDialog;


    /**
     * Gives the base class the view classes it uses for title rows, activity cells and voucher
     * items.
     */
    public MovieActivityAndVoucherFragmentImpl() {
        super(MovieVoucherListTitleView.class, MovieVoucherActivityCell.class,
                MovieVoucherListItemView.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When PatchProxy supports the call, the dispatched result is returned and none of the
        // views or fields below are set up.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27136, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27136, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            Context context = inflater.getContext();
            FrameLayout fl = new FrameLayout(context);
            // The base list view is built with fl as its container, so the result bar added after
            // it draws on top.
            View view = super.onCreateView(inflater, fl, savedInstanceState);
            // Inflated with fl as parent but not attached, so its XML params come out as
            // FrameLayout.LayoutParams, which the cast on the next line needs.
            View resultBar = inflater.inflate(R.layout.movie_fragment_voucher_select_result, fl, false);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) resultBar.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            resultBar.setLayoutParams(layoutParams);
            fl.addView(view);
            fl.addView(resultBar);

            summaryText = (TextView) resultBar.findViewById(R.id.text);
            confirmButton = (Button) resultBar.findViewById(R.id.btn);
            // Confirm clicks go to onConfirmClicked, which defers entirely to the presenter.
            confirmButton.setOnClickListener(this::onConfirmClicked);

            getListView().setDivider(null);

            Space spaceTop = new Space(context);
            // An 8dp spacer above the first row.
            spaceTop.setMinimumHeight(DimensionUtils.dpToPx(8F));
            getListView().addHeaderView(spaceTop);

            Space spaceBottom = new Space(context);
            // A 64dp footer, passed as not selectable, leaves room at the end of the list where
            // the result bar overlays it.
            spaceBottom.setMinimumHeight(DimensionUtils.dpToPx(64F));
            getListView().addFooterView(spaceBottom, null, false);


            emptyLayout = new MovieLoadingLayoutBase(context);
            emptyLayout.addView(fl);
            // Starts in state 1, the state showVouchers uses when there is something to list,
            // until the presenter first pushes vouchers.
            emptyLayout.setState(1);
            emptyLayout.setEmptyStateText(getString(R.string.movie_no_usable_voucher));
            emptyLayout
                    .setOnEmptyLayoutClickListener(layout -> onClick());
            // The fragment's root is this loading layout, not the list or the FrameLayout.
            return emptyLayout;
        }
    }

    private void onConfirmClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 27152, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 27152, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Submits the current selection without checking it here.
        getPresenter().submitSelection();
    }

    @Override
    public final void showActivities(MoviePriceActivityAndCoupon.MovieActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 27137, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 27137, new Class[]{MoviePriceActivityAndCoupon.MovieActivity.class}, Void.TYPE);
            return;
        }
        super.showActivities(activity);
        // The summary is read after the base class has applied the activity.
        summaryText.setText(getSelectionSummary());
    }

    @Override
    public final void showVouchers(List<MovieDrarevelCoupon> drarevelCoupons,
                                   List<SeatVoucher> merchantCoupons) {
        if (PatchProxy.isSupport(new Object[]{drarevelCoupons, merchantCoupons}, this, changeQuickRedirect, false, 27138, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drarevelCoupons, merchantCoupons}, this, changeQuickRedirect, false, 27138, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        super.showVouchers(drarevelCoupons, merchantCoupons);
        // Drarevel coupons alone do not keep the content visible. merchantCoupons must be non-null
        // here.
        if (merchantCoupons.size() == 0 && !getPresenter().hasActivities()) {
            emptyLayout.setState(2);
        } else {
            emptyLayout.setState(1);
        }
        // The summary is refreshed whichever state the empty layout ends in.
        summaryText.setText(getSelectionSummary());
    }

    @Override
    public final void onResultReady(VoucherSelectParams result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 27139, new Class[]{VoucherSelectParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 27139, new Class[]{VoucherSelectParams.class}, Void.TYPE);
            return;
        }
        Intent data = new Intent();
        // Stored under the key "params", the same key SeatVoucherSelectActivity reads from its
        // intent; the caller receives it in onActivityResult.
        data.putExtra("params", result);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public final void onError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 27140, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 27140, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // MovieExceptionUtils turns the throwable into the message shown in the toast.
        Toast.makeText(getActivity(), MovieExceptionUtils.getNetworkErrorMessage(getActivity(), error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27141, new Class[0], Void.TYPE);
            return;
        }
        if (progressDialog == null) {
            // The last two arguments make it indeterminate and not cancelable, so the user cannot
            // dismiss it while the presenter works.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    getString(R.string.movie_processing), true, false);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27142, new Class[0], Void.TYPE);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27143, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27143, new Class[0], Void.TYPE);
            return;
        }
        // Dismisses any open progress dialog before the fragment is destroyed, so it is not left
        // showing.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public final void onVoucherUnusable(SeatVoucher voucher) {

        if (PatchProxy.isSupport(new Object[]{voucher}, this, changeQuickRedirect, false, 27144, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher}, this, changeQuickRedirect, false, 27144, new Class[]{SeatVoucher.class}, Void.TYPE);
            return;
        }

        // Shows the voucher's own reason text rather than a fixed resource string.
        String voucherErrorMessage = voucher.getUnUsefulReason();
        Toast.makeText(getActivity(), voucherErrorMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onMaxVoucherReached(SeatVoucher voucher, int maxNumber) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27145, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27145, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // maxNumber is formatted into the string resource, so a limit of 2 appears as the number 2
        // in the message.
        String message = getString(R.string.movie_max_voucher, maxNumber);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onVoucherSelectUnsupported(SeatVoucher voucher, int maxNumber) {
        if (!PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27146, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            throw new UnsupportedOperationException();
        } else {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27146, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
        }
    }

    @Override
    public final void onVoucherNumLimit(SeatVoucher voucher, int maxNumber) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27147, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(maxNumber)}, this, changeQuickRedirect, false, 27147, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Same pattern as onMaxVoucherReached, but uses the number-limit message resource.
        String message = getString(R.string.movie_voucher_num_limit, maxNumber);
        Toast.makeText(getActivity(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onTotalCountLimit(SeatVoucher voucher, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{voucher, Integer.valueOf(maxCount)}, this, changeQuickRedirect, false, 27148, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher, Integer.valueOf(maxCount)}, this, changeQuickRedirect, false, 27148, new Class[]{SeatVoucher.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // The limit passed in here is the total count, formatted into its own message resource.
        String message = getString(R.string.movie_max_total_count, maxCount);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onVoucherTip(SeatVoucher voucher) {
        if (PatchProxy.isSupport(new Object[]{voucher}, this, changeQuickRedirect, false, 27149, new Class[]{SeatVoucher.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voucher}, this, changeQuickRedirect, false, 27149, new Class[]{SeatVoucher.class}, Void.TYPE);
            return;
        }

        // A fixed tip message that does not depend on the voucher.
        String message = getString(R.string.movie_voucher_tip);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A no-arg method, not the View.OnClickListener form; it is called only from the empty
     * layout's click listener and resolves a fixed help address with MovieIntents.
     */
    public void onClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27150, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27150, new Class[0], Void.TYPE);
        } else {
            final Intent intent = MovieIntents.resolveIntent("http://help.example/help/card/");
            startActivity(intent);
        }
    }
}
