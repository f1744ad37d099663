/*
 * Draws a date string as a row of image digits. initView inflates date_view_layout into this
 * layout, and setDate maps the i-th character of the string to the i-th child ImageView.
 * Characters 0 to 9 get a digit picture and any other character gets a dot picture. Strings of 7
 * or 4 characters first hide the day views, or the day and month views, and each drawn child is
 * then made visible. Every method first lets PatchProxy take the call if a patch is registered.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class DateView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the root returned by inflate; because this layout was passed as root, that root is the
     * DateView itself, so getChildAt indexes its direct children in layout order.
     */
    public ViewGroup container;

    public DateView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91492f8476eecd12043981ee37eafa0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91492f8476eecd12043981ee37eafa0a");
        } else {
            initView(context);
        }
    }

    public DateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06c6f6095f7613173f2af8ffebc94c67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06c6f6095f7613173f2af8ffebc94c67");
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f34c147c9e01407d58abec2cc9e9627a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f34c147c9e01407d58abec2cc9e9627a");
        } else {
            // Both constructors route here unless a patch takes the call, so without a patch each
            // instance inflates the layout once.
            this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.date_view_layout, this);
        }
    }

    public void setDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38f305015f7a245a14d09e2a6d1282e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38f305015f7a245a14d09e2a6d1282e5");
            return;
        }
        // The string must be non-null and no longer than the container's child count. Character i
        // is drawn into child i, so the layout's children must follow the string's order.
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        // Year and month only: hide the day part
        if (length == 7) {
            this.container.findViewById(R.id.date_monthdot).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_day1).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_day2).setVisibility(View.GONE);
        }
        // Year only: hide month and day parts
        if (length == 4) {
            this.container.findViewById(R.id.date_monthdot).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_day1).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_day2).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_yeardot).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_month1).setVisibility(View.GONE);
            this.container.findViewById(R.id.date_month2).setVisibility(View.GONE);
        }
        // Each drawn slot is made visible again, so a 10 character date after a 4 or 7 character
        // one shows in full.
        for (int i = 0; i < length; i++) {
            ((ImageView) this.container.getChildAt(i)).setImageResource(getDigitDrawable(charArray[i]));
            // Only children 0 to length-1 are touched; any child past the string's end keeps its
            // previous image and visibility.
            this.container.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps one character to a drawable id through parseDigit: '7' gives 7 and R.drawable.seven,
     * while '.' or '-' gives 10 and R.drawable.dot.
     */
    private int getDigitDrawable(char c) {
        Object[] objArr = {new Character(c)};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf92c570df46cdf3acedbb6316237deb", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf92c570df46cdf3acedbb6316237deb")).intValue();
        }
        int parseDigit = parseDigit(c);
        switch (parseDigit) {
            case 0:
                return R.drawable.zero;
            case 1:
                return R.drawable.one;
            case 2:
                return R.drawable.two;
            case 3:
                return R.drawable.three;
            case 4:
                return R.drawable.four;
            case 5:
                return R.drawable.five;
            case 6:
                return R.drawable.six;
            case 7:
                return R.drawable.seven;
            case 8:
                return R.drawable.eight;
            case 9:
                return R.drawable.nine;
            case 10:
                return R.drawable.dot;
            default:
                return R.drawable.zero;
        }
    }

    // Returns the digit value, or 10 for any non-digit character (shown as a dot)
    private int parseDigit(char c) {
        Object[] objArr = {new Character(c)};
        ChangeQuickRedirect changeQuickRedirect = DateView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f45a810f262ad3c7ecc5bc6728932ff5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f45a810f262ad3c7ecc5bc6728932ff5")).intValue();
        }
        // String.valueOf(c) yields a one-character string, so parseInt either returns a single
        // digit value or throws, which is caught below.
        try {
            return Integer.parseInt(String.valueOf(c));
        } catch (NumberFormatException unused) {
            return 10;
        }
    }
}
