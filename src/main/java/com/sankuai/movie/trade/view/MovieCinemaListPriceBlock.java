/*
 * Price part of a cinema row. It shows the numeric part of the cinema's show price with a suffix
 * and an optional reference label, or it hides both price views and shows a no-price label. A null
 * cinema hides the block.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.sankuai.movie.R;

public class MovieCinemaListPriceBlock extends LinearLayout implements DataSetter<MovieCinema> {

    public TextView referencePriceLabel;
    public MoviePriceCustomTextView priceText;
    public TextView suffixText;

    public MovieCinemaListPriceBlock(final Context context) {

        super(context, null);
        initViews();
    }

    public MovieCinemaListPriceBlock(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.movie_block_cinema_list_item_price, this);
        referencePriceLabel = findViewById(R.id.reference_price_label);
        priceText = findViewById(R.id.price_tv);
        suffixText = findViewById(R.id.suffix_tv);
    }

    @Override
    public void setData(final MovieCinema data) {

        if (data == null) {
            setVisibility(GONE);
            return;
        }

        // Keeps only digits and dots, so "from 35.5 yuan" becomes "35.5", and an empty result
        // selects the no-price branch. getShowPrice must not return null.
        String price = data.getShowPrice().replaceAll("[^0-9.]", "");
        if (!TextUtils.isEmpty(price)) {
            priceText.setVisibility(VISIBLE);
            suffixText.setVisibility(VISIBLE);
            priceText.renderText(price);
            // An empty string hides the label, so it appears only when the cinema asks for a
            // reference price.
            TradeViewUtils.setTextOrGone(referencePriceLabel, data.isNeedShowReferencePrice() ? getContext().getString(R.string
                    .movie_reference_label) : "");
        } else {
            priceText.setVisibility(GONE);
            suffixText.setVisibility(GONE);
            // The price is cleared as well as hidden, so a recycled row keeps no earlier price.
            priceText.renderText("");
            // The no-price text is localized through CopyWriterHelper.
            TradeViewUtils.setTextOrGone(referencePriceLabel, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string
                    .movie_reference_label_no_price));
        }
        setVisibility(VISIBLE);
    }


}
