package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaListPriceBlock extends LinearLayout implements DataView<MovieCinema> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView referencePriceLabel;
    public MoviePriceCustomTextView priceView;
    public TextView suffixView;

    public MovieCinemaListPriceBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieCinemaListPriceBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        inflate(getContext(), R.layout.movie_block_cinema_list_item_price, this);
        referencePriceLabel = (TextView) findViewById(R.id.reference_price_label);
        priceView = (MoviePriceCustomTextView) findViewById(R.id.price_tv);
        suffixView = (TextView) findViewById(R.id.suffix_tv);
    }

    @Override
    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "");
            return;
        }

        if (cinema == null) {
            setVisibility(GONE);
            return;
        }

        // 只保留价格中的数字和小数点
        String price = cinema.getShowPrice().replaceAll("[^0-9.]", "");
        if (!TextUtils.isEmpty(price)) {
            priceView.setVisibility(VISIBLE);
            suffixView.setVisibility(VISIBLE);
            priceView.renderText(price);
            ViewUtils.setText(referencePriceLabel, cinema.isNeedShowReferencePrice() ? CopywriterProvider.getInstance(getContext()).getString(R.string.movie_reference_label) : "");
        } else {
            priceView.setVisibility(GONE);
            suffixView.setVisibility(GONE);
            priceView.renderText("");
            ViewUtils.setText(referencePriceLabel, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_reference_label_no_price));
        }

        setVisibility(VISIBLE);
    }
}
