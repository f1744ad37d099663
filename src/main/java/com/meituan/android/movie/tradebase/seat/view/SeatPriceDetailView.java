/*
 * Builds a vertical block that shows the price of one seat from a MovieSeatPriceDetail: a section
 * name, a formatted original price, and one inflated row per usable detail item. All work happens
 * in the constructor, so the view shows the data as it was at creation. A null detail skips
 * everything, leaving an empty layout with no inflated children and all three child view fields
 * null.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatPriceDetailView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout descPriceLayout;
    public TextView originalPriceView;
    public TextView sectionView;

    public SeatPriceDetailView(Context context, MovieSeatPriceDetail movieSeatPriceDetail) {
        super(context);
        Object[] objArr = {context, movieSeatPriceDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this constructor, PatchProxy runs it instead and
        // none of the body below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7712666)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7712666);
        } else if (movieSeatPriceDetail != null) {
            setOrientation(LinearLayout.VERTICAL);
            inflate(context, R.layout.movie_item_seat_price_detail, this);
            this.sectionView = (TextView) findViewById(R.id.section);
            this.originalPriceView = (TextView) findViewById(R.id.original_price);
            this.descPriceLayout = (LinearLayout) findViewById(R.id.desc_price_layout);
            TradeViewUtils.setTextOrGone(this.sectionView, movieSeatPriceDetail.sectionName);
            // The original price is inserted as the format argument of the movie_original_price
            // string template fetched through CopyWriterHelper.
            TradeViewUtils.setTextOrGone(this.originalPriceView, CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_original_price, new Object[]{movieSeatPriceDetail.originPrice}));
            this.descPriceLayout.removeAllViews();
            if (movieSeatPriceDetail.detail != null && movieSeatPriceDetail.detail.length > 0) {
                for (MovieSeatPriceDetail.MovieSeatPriceDetailItem movieSeatPriceDetailItem : movieSeatPriceDetail.detail) {
                    // An item gets a row only if it is non-null, has at least one desc entry and a
                    // non-empty price; the rest are skipped silently, so there may be fewer rows
                    // than items, or none.
                    if (movieSeatPriceDetailItem != null && movieSeatPriceDetailItem.desc != null && movieSeatPriceDetailItem.desc.length != 0 && !TextUtils.isEmpty(movieSeatPriceDetailItem.price)) {
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_item_seat_price_des_detail, null);
                        final TextView textView = (TextView) inflate.findViewById(R.id.promotion_hui);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.price);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.desc);
                        // The promotion tag needs both activity text and a background colour; if
                        // either is missing it becomes INVISIBLE rather than GONE, so it still
                        // reserves its space in the row.
                        if (TextUtils.isEmpty(movieSeatPriceDetailItem.activity) || TextUtils.isEmpty(movieSeatPriceDetailItem.preBackground)) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            TradeViewUtils.setTextOrGone(textView, movieSeatPriceDetailItem.activity);
                            // The cast relies on the tag's background from the row layout being a
                            // GradientDrawable; the parsed colour then replaces its fill.
                            GradientDrawable background = (GradientDrawable) textView.getBackground();
                            try {
                                background.setColor(Color.parseColor(movieSeatPriceDetailItem.preBackground));
                            } catch (Exception e) {
                                // A colour string that Color.parseColor rejects is logged, the tag
                                // keeps its layout fill, and the row is still added.
                                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, "选座页已选座位减标颜色配置异常", e);
                            }
                        }
                        TradeViewUtils.setTextOrGone(textView2, movieSeatPriceDetailItem.price);
                        TradeViewUtils.setTextOrGone(textView3, movieSeatPriceDetailItem.getDesc());
                        this.descPriceLayout.addView(inflate);
                    }
                }
            }
        }
    }
}
