/*
 * Shows the order's movie notice in a single TextView, starting hidden and appearing only when the
 * order has a non-empty notice. Each constructor passes its arguments to the matching LinearLayout
 * constructor and then inflates the layout, unless PatchProxy redirects the call. setData then
 * sets visibility, fills the text and logs a view event.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderNoticeBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView noticeView;

    public MovieOrderNoticeBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11465389)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11465389);
        } else {
            initView();
        }
    }

    public MovieOrderNoticeBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 836306)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 836306);
        } else {
            initView();
        }
    }

    public MovieOrderNoticeBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1641375)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1641375);
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 473113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 473113);
            return;
        }
        inflate(getContext(), R.layout.movie_order_notice, this);
        this.noticeView = (TextView) findViewById(R.id.notice_des);
        // Starts hidden so the block takes no space until setData finds a notice.
        setVisibility(View.GONE);
    }

    /**
     * A null or empty notice hides the block, so reusing it for an order without a notice clears
     * an earlier display. A view event with no extra parameters is logged on each call that shows
     * a notice; movieSeatOrder itself must not be null.
     */
    public void setData(MovieSeatOrder movieSeatOrder) {
        Object[] objArr = {movieSeatOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9084747)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9084747);
        } else if (!TextUtils.isEmpty(movieSeatOrder.getMovieNotice())) {
            setVisibility(View.VISIBLE);
            this.noticeView.setText(movieSeatOrder.getMovieNotice());
            MovieStatistics.logView(getContext(), "b_movie_2t2vv4ny_mv", null, getContext().getString(R.string.movie_order_detail_cid));
        } else {
            setVisibility(View.GONE);
        }
    }
}
