/*
 * A single VIP card tip row that inflates movie_show_card_tip_item into itself, keeps its label,
 * title and process text views, and fills them from a MovieShowVipInfo. The constructor looks up
 * the views before calling setData, because setData writes to them. setData can be called again
 * later to refill the same row.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipCardTipItemView extends LinearLayout implements DataSetter<MovieShowVipInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView labelView;
    public TextView titleView;
    public TextView processView;

    public VipCardTipItemView(Context context, MovieShowVipInfo info) {
        super(context);
        Object[] args = {context, info};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6168837)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6168837);
            return;
        }
        inflate(getContext(), R.layout.movie_show_card_tip_item, this);
        labelView = findViewById(R.id.movie_member_card_label);
        titleView = findViewById(R.id.title);
        processView = findViewById(R.id.process);
        setData(info);
    }

    @Override
    public final void setData(MovieShowVipInfo data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4799484)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4799484);
            return;
        }
        // A null entry hides the row rather than clearing its texts.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }

        // The tag goes to the label through setTextOrGone, while the title and process both go
        // through setHighlightedText with braces as delimiters and the same colour and trailing
        // arguments.
        TradeViewUtils.setTextOrGone(labelView, data.tag);
        TradeViewUtils.setHighlightedText(titleView, data.getTitle(), "{", "}",
                ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        TradeViewUtils.setHighlightedText(processView, data.getProcess(), "{", "}",
                ContextCompat.getColor(getContext(), R.color.movie_color_ff9900), 12, true);
        setVisibility(View.VISIBLE);
    }
}
