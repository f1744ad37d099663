/*
 * Renders one price-detail block: a section name, the original price put into a localized format
 * string, and below them one row per usable discount entry. All work happens in the constructor. A
 * null detail returns before anything is inflated, which leaves an empty vertical layout whose
 * view fields are null. Each row is a separately inflated movie_item_seat_price_des_detail view
 * holding an activity badge, a price and a description.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSeatPriceDetailItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout descPriceLayout;
    public TextView originalPriceView;
    public TextView sectionView;

    public MovieSeatPriceDetailItem(Context context, MovieSeatPriceDetail movieSeatPriceDetail) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, movieSeatPriceDetail}, this, changeQuickRedirect, false, "27b76c1ee089a1545218f6b0e6b5caaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, movieSeatPriceDetail}, this, changeQuickRedirect, false, "27b76c1ee089a1545218f6b0e6b5caaa");
            return;
        }
        // Returning here skips setOrientation and inflation, so sectionView, originalPriceView and
        // descPriceLayout remain null.
        if (movieSeatPriceDetail == null) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.movie_item_seat_price_detail, this);
        this.sectionView = (TextView) findViewById(R.id.section);
        this.originalPriceView = (TextView) findViewById(R.id.original_price);
        this.descPriceLayout = (LinearLayout) findViewById(R.id.desc_price_layout);
        ViewUtils.setText(this.sectionView, movieSeatPriceDetail.sectionName);
        // originPrice is passed as the single argument to String.format, using the copy returned
        // for movie_original_price.
        ViewUtils.setText(this.originalPriceView, String.format(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_original_price), movieSeatPriceDetail.originPrice));
        // Clearing the row container means only rows added by the loop below can appear in it.
        this.descPriceLayout.removeAllViews();
        if (movieSeatPriceDetail.detail == null || movieSeatPriceDetail.detail.length <= 0) {
            return;
        }
        for (MovieSeatPriceDetail.MovieSeatPriceDetailItem movieSeatPriceDetailItem : movieSeatPriceDetail.detail) {
            // An entry gets a row only if it is non-null, has a non-null and non-empty desc array,
            // and has a non-empty price. Any entry failing one of these is skipped silently.
            if (movieSeatPriceDetailItem != null && movieSeatPriceDetailItem.desc != null && movieSeatPriceDetailItem.desc.length != 0 && !TextUtils.isEmpty(movieSeatPriceDetailItem.price)) {
                // The row is inflated with no parent, so the layout parameters on its XML root are
                // not applied. addView then gives it the container's default parameters.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_item_seat_price_des_detail, null);
                TextView textView = (TextView) inflate.findViewById(R.id.promotion_hui);
                TextView textView2 = (TextView) inflate.findViewById(R.id.price);
                TextView textView3 = (TextView) inflate.findViewById(R.id.desc);
                if (TextUtils.isEmpty(movieSeatPriceDetailItem.activity)) {
                    // INVISIBLE keeps the badge's space. Rows with and without an activity
                    // therefore keep the same horizontal layout.
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    ViewUtils.setText(textView, movieSeatPriceDetailItem.activity);
                }
                ViewUtils.setText(textView2, movieSeatPriceDetailItem.price);
                ViewUtils.setText(textView3, movieSeatPriceDetailItem.getDesc());
                this.descPriceLayout.addView(inflate);
            }
        }
    }
}
