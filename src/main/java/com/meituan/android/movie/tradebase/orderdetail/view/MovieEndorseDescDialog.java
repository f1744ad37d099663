/*
 * Shows a dialog that cannot be cancelled, with three endorsement explanation texts, and exposes
 * clicks on its agree button as a stream of the attached seat order. The caller must set the
 * description before the dialog is created, because onCreate reads it. The click stream can only
 * be requested after creation, once the agree view exists.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.common.RxViews;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Endorsement 说明 dialog
 */
public class MovieEndorseDescDialog extends AlertDialog {

    public MovieTicketEndorsementDesc mDesc;

    public TextView mTextDesc0, mTextDesc1, mTextDesc2, mEndorseAction;

    public MovieSeatOrder mMovieSeatOrder;
    public ImageView endorseCloseIv;

    public MovieEndorseDescDialog(Context context, int theme) {
        super(context, theme);
        // Back presses and outside touches do not close it; from inside the dialog, only the close
        // icon dismisses it.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.movie_order_endorse_desc_dialog);
        endorseCloseIv = (ImageView) this.findViewById(R.id.endorseCloseIv);
        mTextDesc0 = (TextView) this.findViewById(R.id.movie_order_endorse_desc0);
        mTextDesc1 = (TextView) this.findViewById(R.id.movie_order_endorse_desc1);
        mTextDesc2 = (TextView) this.findViewById(R.id.movie_order_endorse_desc2);
        mEndorseAction = (TextView) this.findViewById(R.id.movie_order_endorse_agree);
        mTextDesc0.setText(mDesc.getExplain1());
        mTextDesc1.setText(mDesc.getExplain2());
        mTextDesc2.setText(mDesc.getExplain3());
        // 点击关闭按钮时关闭 dialog
        endorseCloseIv.setOnClickListener(v -> MovieEndorseDescDialog.super.dismiss());
    }

    public void setEndorsementDesc(MovieTicketEndorsementDesc desc) {
        mDesc = desc;
    }

    public void setSeatOrder(MovieSeatOrder order) {
        mMovieSeatOrder = order;
    }

    /**
     * After repeats within 400 ms are dropped, each agree click emits whatever seat order is set
     * at click time, so setSeatOrder may be called before or after subscribing.
     */
    public Observable<MovieSeatOrder> clickApplyEndorseIntent() {
        return RxViews.clicks(mEndorseAction)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map((aVoid) -> mMovieSeatOrder);
    }


}
