/*
 * Base for fixed-height payment rows. It is a RelativeLayout that, while being constructed, takes
 * the full width and a 43 dp height, centres vertically, gets a white selector background and 15
 * dp of horizontal padding. Subclasses override initViews, call super.initViews() first, and then
 * inflate and bind their own children.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MoviePayCellBase extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePayCellBase(Context context) {
        super(context);
        if (PatchProxy.isSupport(
                new Object[]{context},
                this,
                changeQuickRedirect,
                false,
                "a08abefd364fdfd98fe7f92fe8692a0b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context},
                    this,
                    changeQuickRedirect,
                    false,
                    "a08abefd364fdfd98fe7f92fe8692a0b");
        } else {
            // initViews is called from this constructor, so a subclass override runs before the
            // subclass's own constructor body and field initializers. Subclass fields assigned in
            // initViews must have no initializer, or the initializer would reset them to null
            // afterwards.
            initViews();
        }
    }

    public void initViews() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "19309dd5f6889f0f78713ec5f17a8af0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect,
                    false,
                    "19309dd5f6889f0f78713ec5f17a8af0");
            return;
        }
        applyLayoutParams();
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int hpadding = TradeViewUtils.dpToPx(getContext(), 15);
        // Vertical padding is 0, so the whole 43 dp height from applyLayoutParams is left for
        // content.
        setPadding(hpadding, 0, hpadding, 0);
    }

    private void applyLayoutParams() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                false,
                "92eae4d118a20f4db3243c144c323fde",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[0],
                    this,
                    changeQuickRedirect,
                    false,
                    "92eae4d118a20f4db3243c144c323fde");
            return;
        }
        // Width matches the parent and height is a fixed 43 dp; these params are replaced if the
        // view is later added to a parent with other params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 43));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        setLayoutParams(params);
    }
}
