/*
 * Displays a dialog that the back key cannot cancel, filled from a MovieTicketEndorsementDesc. It
 * always shows three explanation lines, and adds an insurance block with a fourth line only when
 * the description is insurable. setEndorsementDesc must be called before the dialog is created,
 * since onCreate reads it, and setSeatOrder picks what agree taps emit. agreeClicks exposes
 * throttled taps on the agree text as an Observable of the seat order through
 * AgreeSeatOrderMapper. DismissClickListener2 closes the dialog from the close icon.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class EndorseDescDialog extends AlertDialog {
    /**
     * When PatchProxy.isSupport reports a redirect registered here, a guarded method hands its
     * arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieTicketEndorsementDesc endorsementDesc;
    public ImageView dismissDialog;
    public TextView explain1View;
    public TextView explain2View;
    public TextView explain3View;

    public TextView explain4View;
    public TextView agreeView;
    public LinearLayout insuranceLayout;
    public MovieSeatOrder seatOrder;

    public EndorseDescDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        Object[] objArr = {context, Integer.valueOf(themeResId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super has already run, as Java requires, so a redirect only replaces the setCancelable
        // step.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11293761)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11293761);
            return;
        }
        this.setCancelable(false);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3571070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3571070);
            return;
        }
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so every lookup must follow it. Field numbers run
        // one ahead of the id suffixes: explain1View is desc0, through to explain4View, which is
        // desc3.
        setContentView(R.layout.movie_order_endorse_desc_dialog);
        this.dismissDialog = (ImageView) findViewById(R.id.endorseCloseIv);
        this.explain1View = (TextView) findViewById(R.id.movie_order_endorse_desc0);
        this.explain2View = (TextView) findViewById(R.id.movie_order_endorse_desc1);
        this.explain3View = (TextView) findViewById(R.id.movie_order_endorse_desc2);

        this.agreeView = (TextView) findViewById(R.id.movie_order_endorse_agree);
        this.insuranceLayout = (LinearLayout) findViewById(R.id.movie_order_endorse_insurance);
        this.explain4View = (TextView) findViewById(R.id.movie_order_endorse_desc3);
        // There is no null check here, so endorsementDesc must already be set or this line throws
        // a NullPointerException.
        this.explain1View.setText(this.endorsementDesc.getExplain1());
        this.explain2View.setText(this.endorsementDesc.getExplain2());
        this.explain3View.setText(this.endorsementDesc.getExplain3());

        this.dismissDialog.setOnClickListener(new DismissClickListener2(this));
        // GONE removes the insurance block from the layout so the dialog shrinks, and explain4View
        // only gets text when the block is shown.
        if (this.endorsementDesc.isInsurable()) {
            this.insuranceLayout.setVisibility(View.VISIBLE);
            this.explain4View.setText(this.endorsementDesc.getExplain4());
        } else {
            this.insuranceLayout.setVisibility(View.GONE);
        }
    }

    private void dismissSelf(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7084993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7084993);
            return;
        }
        super.dismiss();
    }

    public final void setEndorsementDesc(MovieTicketEndorsementDesc movieTicketEndorsementDesc) {
        this.endorsementDesc = movieTicketEndorsementDesc;
    }

    public final void setSeatOrder(MovieSeatOrder movieSeatOrder) {
        this.seatOrder = movieSeatOrder;
    }

    public final Observable<MovieSeatOrder> agreeClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5228889)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5228889);
        }
        // agreeView is assigned only in onCreate, so call this after the dialog is created.
        // throttleFirst passes the first tap in each 400 ms window and drops the rest: taps at 0,
        // 150 and 450 ms emit at 0 and 450. Each tap that passes maps to whatever seatOrder holds
        // at that moment, which is null if setSeatOrder was never called.
        return RxViews.clicks(this.agreeView).throttleFirst(400L, TimeUnit.MILLISECONDS).map(new AgreeSeatOrderMapper(this));
    }

    private MovieSeatOrder getSeatOrder(Void click) {
        Object[] objArr = {click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 940716)) {
            return (MovieSeatOrder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 940716);
        }
        return this.seatOrder;

    }

    /**
     * Static bridges that let AgreeSeatOrderMapper and DismissClickListener2 reach the private
     * getSeatOrder and dismissSelf.
     */
    public static MovieSeatOrder mapAgreeClick(EndorseDescDialog endorseDescDialog, Void click) {
        return endorseDescDialog.getSeatOrder(click);
    }

    public static void onCloseClicked(EndorseDescDialog endorseDescDialog, View view) {
        endorseDescDialog.dismissSelf(view);
    }
}
