/*
 * Shows a member-card tip row with a label, a title and a progress line taken from a
 * MovieShowVipInfo. The constructor inflates the layout, caches the three text views and passes
 * the given info to setData. Through DataSetter, setData can be called again later to rebind the
 * row.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.drarevel.android.cinema.util.ViewUtils;

public class MovieShowCardTipItemCell extends LinearLayout implements DataSetter<MovieShowVipInfo> {

    public TextView memberCardLabel;
    public TextView titleView;
    public TextView processView;

    public MovieShowCardTipItemCell(Context context, MovieShowVipInfo vipInfo) {
        super(context);
        inflate(getContext(), R.layout.movie_show_card_tip_item, this);
        memberCardLabel = (TextView) findViewById(R.id.movie_member_card_label);
        titleView = (TextView) super.findViewById(R.id.title);
        processView = (TextView) super.findViewById(R.id.process);
        setData(vipInfo);
    }

    @Override
    public void setData(MovieShowVipInfo movieShowVipInfo) {
        if (movieShowVipInfo == null) {
            setVisibility(GONE);
            return;
        }

        ViewUtils.setText(memberCardLabel, movieShowVipInfo.tag);
        ViewUtils.setHighlightText(titleView, movieShowVipInfo.getTitle(), "{", "}", ContextCompat.getColor(getContext(),R.color.movie_color_ff9900), 12,true);
        ViewUtils.setHighlightText(processView, movieShowVipInfo.getProcess(), "{", "}", ContextCompat.getColor(getContext(),R.color.movie_color_ff9900), 12,true);
        setVisibility(VISIBLE);
    }

}
