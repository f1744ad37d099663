/*
 * Hosts the cash-coupon list in a bottom sheet. The constructor keeps the bean, sets the layout
 * and creates the adapter. onCreate then wires the title, the list, the spacing and the close
 * button, but only when the bean carries info with details. switchCouponIntent passes the
 * adapter's selection stream to callers, who can subscribe before the sheet is shown.
 */
package com.meituan.android.movie.tradebase.pay.cashcoupon;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.view.MovieSpacesItemDecoration;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MoviePaySeatCashCouponDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoviePaySeatCashCouponAdapter adapter;
    public MovieCashCouponBean cashCouponBean;
    public FrameLayout mCloseBtn;
    public RecyclerView mRecyclerView;

    public MoviePaySeatCashCouponDialog(Context context, MovieCashCouponBean couponBean) {
        super(context);
        Object[] objArr = {context, couponBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "496a7be5d73b16999be510eb1d4d34d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "496a7be5d73b16999be510eb1d4d34d4");
            return;
        }
        this.cashCouponBean = couponBean;
        // The layout is set in the constructor, so the views already exist when onCreate calls
        // findViewById.
        setContentView(R.layout.movie_layout_cash_coupon_list_dialog);
        // The adapter is created here, not in onCreate, so switchCouponIntent returns the real
        // stream before the dialog is shown.
        this.adapter = new MoviePaySeatCashCouponAdapter();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "34d3100fc78ec70e1e78547a43459093", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "34d3100fc78ec70e1e78547a43459093");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without bean, info or details, nothing is wired: the title keeps the layout text and the
        // list gets no adapter.
        if (this.cashCouponBean != null && this.cashCouponBean.info != null && this.cashCouponBean.info.details != null) {
            this.mCloseBtn = (FrameLayout) findViewById(R.id.coupon_close);
            ((TextView) findViewById(R.id.cashcoupon_title)).setText(this.cashCouponBean.info.title);
            this.mRecyclerView = (RecyclerView) findViewById(R.id.cashoupon_list);
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.mRecyclerView.addItemDecoration(new MovieSpacesItemDecoration(TradeViewUtils.dpToPx(getContext(), 15.0f)));
            this.mCloseBtn.setOnClickListener(view -> _lambda$onCreate$432(this, view));
            // The adapter is attached before setData, so the notifyDataSetChanged inside setData
            // reaches this list.
            this.mRecyclerView.setAdapter(this.adapter);
            this.adapter.setData(this.cashCouponBean.info);
            // Back press and a touch outside both cancel the sheet.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    public static void _lambda$onCreate$432(MoviePaySeatCashCouponDialog dialog, View v) {
        Object[] objArr = {dialog, v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "91c1d359bab7f506ee79b08f3e2d0c14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "91c1d359bab7f506ee79b08f3e2d0c14");
            return;
        }
        // cancel, unlike dismiss, also triggers any registered cancel listener before the dialog
        // closes.
        dialog.cancel();
    }

    public Observable<MovieCashCouponBean.CashCouponCellInfo> switchCouponIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "42dbbfd28a32ac8e05895b9e9cf82ac6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "42dbbfd28a32ac8e05895b9e9cf82ac6");
        } else if (this.adapter == null) {
            return PublishSubject.create();
        } else {
            return this.adapter.switchCouponIntent();
        }
    }
}
