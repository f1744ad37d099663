/*
 * Builds one legend entry for the seat map from a MovieSeatInfo.NewMixSeatLegendVO: a name label
 * that is truncated and has the section price appended, an optional promotion tag tinted with a
 * configured colour, and a 13dp icon loaded into the name TextView. All the work happens in the
 * constructor; the two view fields are set there and nothing in this class updates them later. The
 * icon depends on legendType: "4" and "5" each pass their own local drawable resource and "5"
 * doubles the width, while any other type loads an icon only when mixLegendIcon is non-empty.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatLegendView extends LinearLayout {
    /**
     * Consulted at the start of each method: while PatchProxy.isSupport reports support for that
     * method's id, the body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView favourablePicView;
    public TextView nameView;

    public SeatLegendView(Context context, MovieSeatInfo.NewMixSeatLegendVO newMixSeatLegendVO) {
        super(context);

        Object[] objArr = new Object[]{context, newMixSeatLegendVO};
        ChangeQuickRedirect changeQuickRedirect = SeatLegendView.changeQuickRedirect;

        // When the redirect handles this constructor, nothing is inflated, so favourablePicView
        // and nameView stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 789872)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 789872);
        } else {
            inflate(context, com.meituan.android.movie.tradebase.R.layout.movie_item_part_seat, this);
            this.favourablePicView = (TextView) this.findViewById(com.meituan.android.movie.tradebase.R.id.partFavourablePic);
            // Hidden first; the activity branch below hands it to TradeViewUtils.setTextOrGone,
            // and the other branch sets it GONE again.
            this.favourablePicView.setVisibility(View.GONE);
            this.nameView = (TextView) this.findViewById(com.meituan.android.movie.tradebase.R.id.partName);
            String label = this.truncateName(newMixSeatLegendVO.mixLegendName);
            // The price is joined with one space only when non-empty; for example, name "ABCDEFG"
            // with price "35" gives "ABCD... 35", and an empty price leaves just "ABCD...".
            label = label + (TextUtils.isEmpty(newMixSeatLegendVO.sectionPrice) ? "" : " " + newMixSeatLegendVO.sectionPrice);
            TradeViewUtils.setTextOrGone(this.nameView, label);
            if (newMixSeatLegendVO.isShowSectionActivity()) {
                TradeViewUtils.setTextOrGone(this.favourablePicView, newMixSeatLegendVO.sectionActivity);
                // The cast assumes the tag's background from the layout is a GradientDrawable;
                // setColor then retints it with the configured colour.
                GradientDrawable drawable = (GradientDrawable) this.favourablePicView.getBackground();

                try {
                    // Color.parseColor throws on a malformed colour string; the catch logs it
                    // under the SEAT scene and the tag keeps its original background colour.
                    drawable.setColor(Color.parseColor(newMixSeatLegendVO.preBackground));
                } catch (Exception e) {
                    DrarevelCodeLog.e(this.getContext(), CodeLogScene.Movie.SEAT, "选座页价格描述弹框减标颜色配置异常", e);
                }
            } else {
                this.favourablePicView.setVisibility(View.GONE);
            }

            // Both sides are 13dp converted to pixels; the type "5" icon uses twice this width.
            int iconHeight = DimensionUtils.dpToPx(13.0F);
            int iconWidth = DimensionUtils.dpToPx(13.0F);
            MovieImageLoader imageLoader = ServiceLoaderFacade.load(this.getContext(), MovieImageLoader.class);
            // The constant is compared first, so a null legendType does not throw and simply
            // reaches the last branch.
            if ("4".equals(newMixSeatLegendVO.legendType)) {
                // Unlike the other two branches, type "4" loads even when mixLegendIcon is empty,
                // and uses the forbid drawable resource rather than the can-select one.
                imageLoader.loadTextViewDrawable(this.getContext(), this.nameView, DealNumberItem.createWithRange(com.meituan.android.movie.tradebase.R.drawable.movie_ic_forbid_example, 1, newMixSeatLegendVO.mixLegendIcon, iconWidth, iconHeight));
            } else if ("5".equals(newMixSeatLegendVO.legendType)) {
                if (!TextUtils.isEmpty(newMixSeatLegendVO.mixLegendIcon)) {
                    imageLoader.loadTextViewDrawable(this.getContext(), this.nameView, DealNumberItem.createWithRange(com.meituan.android.movie.tradebase.R.drawable.movie_ic_can_select_small, 1, newMixSeatLegendVO.mixLegendIcon, iconWidth * 2, iconHeight));
                }
            } else if (!TextUtils.isEmpty(newMixSeatLegendVO.mixLegendIcon)) {
                imageLoader = ServiceLoaderFacade.load(this.getContext(), MovieImageLoader.class);
                imageLoader.loadTextViewDrawable(this.getContext(), this.nameView, DealNumberItem.createWithRange(com.meituan.android.movie.tradebase.R.drawable.movie_ic_can_select_small, 1, newMixSeatLegendVO.mixLegendIcon, iconWidth, iconHeight));
            }
        }
    }

    // Names longer than five characters are cut to four plus an ellipsis.
    private String truncateName(String name) {
        Object[] objArr = new Object[]{name};
        ChangeQuickRedirect changeQuickRedirect = SeatLegendView.changeQuickRedirect;

        // Same redirect check as the constructor; a redirected call returns the dispatched string
        // instead of truncating.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2403901)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2403901);
        } else {
            // Null or empty yields "", so a missing name never shows as the text null; a name of
            // exactly five characters is kept whole.
            return TextUtils.isEmpty(name) ? "" : (name.length() > 5 ? name.substring(0, 4) + "..." : name);
        }
    }
}
