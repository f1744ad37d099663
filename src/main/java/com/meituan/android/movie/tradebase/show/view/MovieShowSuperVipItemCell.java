/*
 * Shows a super-VIP tip row with a label, a title and a progress line taken from a
 * MovieShowSuperVipInfo. The constructor inflates its own layout, caches the three text views and
 * passes the given info to setData, which callers can use again through DataSetter to rebind the
 * row.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.drarevel.android.cinema.util.ViewUtils;

public class MovieShowSuperVipItemCell extends LinearLayout implements DataSetter<MovieShowSuperVipInfo> {

    public TextView titleView;
    public TextView processView;
    public TextView memberCardLabel;

    public MovieShowSuperVipItemCell(Context context, MovieShowSuperVipInfo superVipInfo) {
        super(context);
        inflate(getContext(), R.layout.movie_show_super_vip_tip_item, this);
        memberCardLabel = (TextView) findViewById(R.id.movie_member_card_label);
        titleView = (TextView) findViewById(R.id.title);
        processView = (TextView) findViewById(R.id.process);
        setData(superVipInfo);
    }

    @Override
    public void setData(MovieShowSuperVipInfo movieShowSuperVipInfo) {
        if (movieShowSuperVipInfo == null) {
            setVisibility(GONE);
            return;
        }

        ViewUtils.setText(memberCardLabel, movieShowSuperVipInfo.tag);
        ViewUtils.setHighlightText(titleView, movieShowSuperVipInfo.getTitle(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        ViewUtils.setHighlightText(processView, movieShowSuperVipInfo.getProcess(), "{", "}", ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        setVisibility(VISIBLE);
    }
}
