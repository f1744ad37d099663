/*
 * Renders a price in one of two modes inside one inflated layout. setPendingPrice shows plain text
 * in pendingPriceTv and hides priceContainer. setPrice hides that text and shows the container
 * with a prefix string, the integer part, the fractional part and an optional suffix. Both hide
 * the whole view for empty input, so whichever setter ran last decides what is shown. initViews
 * must run before either setter, since it finds the child views and loads the typeface used for
 * the numeric parts.
 */
package com.sankuai.movie.movie.search.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SearchPriceView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView pendingPriceTv;
    public ViewGroup priceContainer;
    public TextView pricePrefixTv;
    public TextView priceStartTv;
    public TextView priceEndTv;
    public TextView priceSuffixTv;
    /**
     * Font loaded once per view in initViews, or Typeface.DEFAULT if loading fails. It is applied
     * only to the two numeric parts.
     */
    public Typeface typeface;

    public SearchPriceView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 965279)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 965279);
        }
    }

    public SearchPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11056935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11056935);
        }
    }

    public SearchPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A reported redirect skips initViews, which leaves the child views and typeface null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4316387)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4316387);
        } else {
            initViews(context);
        }
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5351290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5351290);
            return;
        }
        inflate(context, R.layout.search_price_view, this);
        // Any exception while loading the font asset, such as a missing file, falls back to the
        // default typeface instead of failing construction.
        try {
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception ex) {
            this.typeface = Typeface.DEFAULT;
        }
        this.pendingPriceTv = (TextView) findViewById(R.id.pending_price_tv);
        this.priceContainer = (ViewGroup) findViewById(R.id.price_container);
        this.pricePrefixTv = (TextView) findViewById(R.id.price_prefix_tv);
        this.priceStartTv = (TextView) findViewById(R.id.price_start_tv);
        this.priceEndTv = (TextView) findViewById(R.id.price_end_tv);
        this.priceSuffixTv = (TextView) findViewById(R.id.price_suffix_tv);
    }

    public void setPendingPrice(String pendingPrice) {
        Object[] objArr = {pendingPrice};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12104912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12104912);
        } else if (TextUtils.isEmpty(pendingPrice)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.pendingPriceTv.setVisibility(View.VISIBLE);
            this.priceContainer.setVisibility(View.GONE);
            this.pendingPriceTv.setText(pendingPrice);
        }
    }

    public final void setPrice(String price, String priceSuffix) {
        Object[] objArr = {price, priceSuffix};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 971623)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 971623);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            setVisibility(View.GONE);
        } else {
            // split takes a regex, so the dot is escaped. "35.5" gives ["35", "5"], and "35" gives
            // ["35"].
            String[] splitStr = price.split("\\.");
            // split drops trailing empty strings, so an input made only of dots, such as ".",
            // yields an empty array and hides the view.
            if (splitStr.length == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                this.pendingPriceTv.setVisibility(View.GONE);
                this.priceContainer.setVisibility(View.VISIBLE);
                // The prefix string is read from resources on every call.
                this.pricePrefixTv.setText(this.pricePrefixTv.getContext().getString(R.string.movie_search_price_prefix_new));
                this.priceStartTv.setTypeface(this.typeface);
                // A leading dot, as in ".5", gives an empty first part, so this text is blank.
                this.priceStartTv.setText(splitStr[0]);
                // Only the first two parts are shown: "1.2.3" displays "1" and ".2".
                if (splitStr.length > 1) {
                    this.priceEndTv.setVisibility(View.VISIBLE);
                    this.priceEndTv.setTypeface(this.typeface);
                    this.priceEndTv.setText("." + splitStr[1]);
                } else {
                    this.priceEndTv.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(priceSuffix)) {
                    // The text is cleared as well as hidden, so no earlier suffix stays in the
                    // view.
                    this.priceSuffixTv.setText("");
                    this.priceSuffixTv.setVisibility(View.GONE);
                } else {
                    this.priceSuffixTv.setText(priceSuffix);
                    this.priceSuffixTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
