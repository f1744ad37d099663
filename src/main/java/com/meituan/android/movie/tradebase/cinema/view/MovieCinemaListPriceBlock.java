/*
 * Renders a cinema's price inside a list row. The two-argument constructor inflates the price
 * layout into this LinearLayout and caches its three text views, and setData then fills them from
 * a MovieCinema. setData strips the show price down to digits and dots. A non-empty result shows
 * the number and its suffix; an empty one hides both and shows a no-price label instead. setData
 * relies on the views cached by initViews.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCinemaListPriceBlock extends LinearLayout implements DataSetter<MovieCinema> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoviePriceCustomTextView priceText;
    public TextView referencePriceLabel;
    public TextView suffixText;

    /**
     * Delegates to the two-argument constructor, so initViews has already run by the time the
     * guard below is checked, and this guard has no early return.
     */
    public MovieCinemaListPriceBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fff9c96f9bc16a4acdd30168e4a7f965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fff9c96f9bc16a4acdd30168e4a7f965");
        }
    }

    public MovieCinemaListPriceBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call is handed to PatchProxy.accessDispatch
        // and the return skips initViews, so the view fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ff14091fbd8b285271c7c9afd0475ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ff14091fbd8b285271c7c9afd0475ff");
            return;
        }
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58517b33f94285c8d90b1fbfcb0888eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58517b33f94285c8d90b1fbfcb0888eb");
            return;
        }
        // Inflating with this as the root attaches the layout's views directly to this block,
        // which is why the findViewById calls on this can find them.
        inflate(getContext(), R.layout.movie_block_cinema_list_item_price, this);
        this.referencePriceLabel = (TextView) findViewById(R.id.reference_price_label);
        this.priceText = (MoviePriceCustomTextView) findViewById(R.id.price_tv);
        this.suffixText = (TextView) findViewById(R.id.suffix_tv);
    }

    @Override
    public void setData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae6e652448747df7bc9131a9c7e228b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae6e652448747df7bc9131a9c7e228b7");
        } else if (movieCinema == null) {
            // A null cinema hides the whole block.
            setVisibility(View.GONE);
        } else {
            // Keeps only digits and dots: a show price of "From 35.9" becomes "35.9", and a price
            // with no digits becomes empty and takes the no-price branch.
            String replaceAll = movieCinema.getShowPrice().replaceAll("[^0-9.]", "");
            String str = "";
            if (!TextUtils.isEmpty(replaceAll)) {
                this.priceText.setVisibility(View.VISIBLE);
                this.suffixText.setVisibility(View.VISIBLE);
                this.priceText.renderText(replaceAll);
                // The reference label carries text only when the cinema asks for a reference
                // price; otherwise it is given the empty string.
                ViewUtils.setText(this.referencePriceLabel, movieCinema.isNeedShowReferencePrice() ? CopywriterProvider.getInstance(getContext()).getString(R.string.movie_reference_label) : str);
            } else {
                this.priceText.setVisibility(View.GONE);
                this.suffixText.setVisibility(View.GONE);
                // The price text is emptied as well as hidden, so no number from an earlier call
                // stays in it.
                this.priceText.renderText("");
                ViewUtils.setText(this.referencePriceLabel, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_reference_label_no_price));
            }
            // Runs on both price branches, so a block hidden earlier by a null cinema becomes
            // visible again.
            setVisibility(View.VISIBLE);
        }
    }
}
