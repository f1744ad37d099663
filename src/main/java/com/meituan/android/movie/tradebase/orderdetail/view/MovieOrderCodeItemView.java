/*
 * Builds one row of an order's code list: a label made of the code's name and a colon, and the
 * code's value in an auto-fitting text view. A disabled row shows its value grey and struck
 * through. The longer constructor can also cap the value's text size and replace the root view's
 * layout params.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieOrderCodeItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes -1 and null, so the row gets no text size cap and keeps the inflated layout params.
     */
    public MovieOrderCodeItemView(Context context, NodeExchange.MovieCode movieCode, boolean z) {
        this(context, movieCode, z, -1, null);
        // Java requires this(...) to come first, so this check runs only after the delegated
        // constructor has already built the row and cannot skip that work.
        Object[] objArr = {context, movieCode, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8625902)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8625902);
        }
    }

    public MovieOrderCodeItemView(Context context, NodeExchange.MovieCode movieCode, boolean z, int i, LinearLayout.LayoutParams layoutParams) {
        super(context);
        Object[] objArr = {context, movieCode, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7419610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7419610);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setShowDividers(2);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
        // The enabled flag is stored on the view and also decides the grey, struck-through styling
        // below.
        setEnabled(z);
        inflate(getContext(), R.layout.movie_item_order_detail_code, this);
        TextView textView = (TextView) findViewById(R.id.movie_order_label);
        MovieAutofitTextView movieAutofitTextView = (MovieAutofitTextView) findViewById(R.id.movie_order_value);
        textView.setText(movieCode.codeName + ":  ");
        movieAutofitTextView.setText(movieCode.codeValue);
        // Only a positive size applies both the cap and the layout params. Example: 20 caps the
        // value at 20 and sets the root's params; -1 or 0 leaves both as inflated.
        if (i > 0) {
            movieAutofitTextView.setMaxTextSize(i);
            ((LinearLayout) findViewById(R.id.root)).setLayoutParams(layoutParams);
        }
        if (!z) {
            movieAutofitTextView.setTextColor(getResources().getColor(R.color.movie_color_999999));
            movieAutofitTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
