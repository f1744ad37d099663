/*
 * Shows a VIP price name and amount inflated from a layout into a horizontal row with centered
 * gravity. Callers set the name and the price separately after construction. setVipPrice switches
 * the price view to the "yuan_qi" format when the string ends in "起", and then hands over the
 * text.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.MoviePriceTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVipPriceView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chains to the two-argument constructor and from there to the three-argument one, so the
     * layout is already inflated before this constructor's own patch check runs.
     */
    public MovieVipPriceView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "321bb749798540de22c9f3b5f0100225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "321bb749798540de22c9f3b5f0100225");
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c3f011a6488a53f95ff36842979e30a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c3f011a6488a53f95ff36842979e30a0");
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "307b853f6abbad867527248a0f6fc8c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "307b853f6abbad867527248a0f6fc8c7");
            return;
        }
        // Orientation and gravity are set before inflation, so the inflated children join a
        // horizontal row that is centered on both axes.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.movie_cinema_view_vip_price, this);
    }

    /**
     * Looks up the name view on every call rather than caching it, which depends on the layout
     * inflated in the constructor.
     */
    public void setVipPriceName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "f75aa18e7b375c81f3a058addbaac661", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "f75aa18e7b375c81f3a058addbaac661");
        } else {
            ((TextView) super.findViewById(R.id.movie_show_vip_name)).setText(name);
        }
    }

    public void setVipPrice(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "e0151708821179a39893fe733a30c897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "e0151708821179a39893fe733a30c897");
            return;
        }
        // The cast assumes the movie_show_vip_price view in the inflated layout is a
        // MoviePriceTextView.
        MoviePriceTextView moviePriceTextView = (MoviePriceTextView) super.findViewById(R.id.movie_show_vip_price);
        // The null check guards endsWith. For "38起" the format becomes "yuan_qi"; for "38" or null
        // the current format is left unchanged, including one set by an earlier call.
        if (price != null && price.endsWith("起")) {
            moviePriceTextView.setPriceFormat("yuan_qi");
        }
        // The price text is passed through unchanged, null included, whether or not the format was
        // switched.
        moviePriceTextView.setPriceText(price);
    }
}
