/*
 * Builds one row showing an exchange code: a label with the code name followed by a colon, and an
 * auto-fitting value. The children are stacked vertically with a divider between them. The short
 * constructor passes -1 and null, which skips the size override. The long constructor caps the
 * value's text size and applies the given layout params only when newSize is positive. A disabled
 * item is marked with setEnabled, and its value text takes the movie_color_999999 resource.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderDetailCodeItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOrderDetailCodeItem(Context context, NodeExchange.MovieCode movieCode, boolean enable) {
        // newSize -1 keeps the size block in the main constructor from running, so the null
        // layoutParams are never applied.
        this(context, movieCode, enable, -1, null);
        if (PatchProxy.isSupport(new Object[]{context, movieCode, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "4f12e8dd3e6741d2cc8c06d5e21cf28f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, movieCode, enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "4f12e8dd3e6741d2cc8c06d5e21cf28f");
        }
    }

    public MovieOrderDetailCodeItem(Context context, NodeExchange.MovieCode movieCode, boolean enable, int newSize, LinearLayout.LayoutParams layoutParams) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, movieCode, enable ? (byte) 1 : (byte) 0, Integer.valueOf(newSize), layoutParams}, this, changeQuickRedirect, false, "98e483f715655a83e9d25978be2a3845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, movieCode, enable ? (byte) 1 : (byte) 0, Integer.valueOf(newSize), layoutParams}, this, changeQuickRedirect, false, "98e483f715655a83e9d25978be2a3845");
            return;
        }
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
        setEnabled(enable);

        inflate(getContext(), R.layout.movie_item_order_detail_code, this);

        TextView vLabel = (TextView) findViewById(R.id.movie_order_label);
        MovieAutofitTextView vValue = (MovieAutofitTextView) findViewById(R.id.movie_order_value);

        // Two spaces follow the colon; a codeName of "Code" gives "Code:  ".
        vLabel.setText(movieCode.codeName + ":  ");
        vValue.setText(movieCode.codeValue);

        // Only positive sizes apply, so 0 or -1 keep the value's own maximum. The layout params go
        // to the view with id root found under this item, not to the item itself.
        if (newSize>0){
            vValue.setMaxTextSize(newSize);
            LinearLayout root = (LinearLayout) findViewById(R.id.root);
            root.setLayoutParams(layoutParams);
        }

        if (!enable) {
            vValue.setTextColor(getResources().getColor(R.color.movie_color_999999));
        }
    }


}
