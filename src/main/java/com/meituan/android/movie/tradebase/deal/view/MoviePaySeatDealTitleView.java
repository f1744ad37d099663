/*
 * LinearLayout that inflates a fixed title layout into itself in both constructors and exposes
 * that layout's divider so callers can adjust it.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;

public class MoviePaySeatDealTitleView extends LinearLayout implements DataSetter<MovieDealActivityModel> {

    public View divider;

    public MoviePaySeatDealTitleView(Context context) {
        super(context);
        initView();
    }

    public MoviePaySeatDealTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setData(MovieDealActivityModel data) {

    }

    /**
     * Passing this as the root attaches the inflated layout, so the returned view is this view
     * itself and the divider is looked up among its new children.
     */
    private void initView() {
        final View titleView =
                LayoutInflater.from(getContext()).inflate(R.layout.movie_deal_list_title3, this);
        divider = titleView.findViewById(R.id.one_px_gray);
    }
}
