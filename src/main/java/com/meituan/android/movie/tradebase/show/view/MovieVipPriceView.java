/*
 * Horizontal, centred row inflated from movie_view_vip_price that shows a VIP price name and a
 * price. The one- and two-argument constructors delegate down to the three-argument one, which
 * sets the orientation and gravity and inflates the layout into this view. The setters look up
 * their child views by id on each call.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVipPriceView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieVipPriceView(Context context) {
        // Chaining with null attributes and then a zero default style makes all three constructors
        // share the same setup.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16668721)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16668721);
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14423062)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14423062);
        }
    }

    public MovieVipPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14563879)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14563879);
            return;
        }

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Inflating with this as the root attaches the layout's views as children, and the
        // findViewById calls in the setters depend on that.
        inflate(getContext(), R.layout.movie_view_vip_price, this);
    }

    public void setVipPriceName(String priceName) {
        Object[] args = {priceName};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9054453)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9054453);
            return;
        }
        TextView txtViewVipName = this.findViewById(R.id.movie_show_vip_name);
        txtViewVipName.setText(priceName);
    }

    public void setVipPrice(String vipPrice) {
        Object[] args = {vipPrice};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5041837)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5041837);
            return;
        }
        MoviePriceTextView vipPriceTextView = this.findViewById(R.id.movie_show_vip_price);
        // The null check guards endsWith, so a null price skips the format change and goes
        // straight to setPriceText.
        if (vipPrice != null && vipPrice.endsWith("起")) {
            // The format is applied before the text is set; for example, a price ending in 起
            // switches to "yuan_qi" first.
            vipPriceTextView.setPriceFormat("yuan_qi");
        }
        vipPriceTextView.setPriceText(vipPrice);
    }
}
