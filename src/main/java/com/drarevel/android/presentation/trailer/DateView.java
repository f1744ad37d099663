/*
 * Draws a date string as a row of image digits, one image child per character, using a drawable
 * for each digit and a dot drawable for any other character. setDate first shows every slot, then
 * hides the month and day slots depending on whether the string is a year only, a year and month,
 * or a full date, and finally sets each character's image.
 */
package com.drarevel.android.presentation.trailer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DateView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Because inflate is given this view as root, it attaches the layout and returns the root, so
     * this refers to the DateView itself.
     */
    public ViewGroup dateContainer;

    public DateView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "895b57550f603724187989f8fbb65a11", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "895b57550f603724187989f8fbb65a11", new Class[]{Context.class}, void.class);
            return;
        }
        inflateLayout(context);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "339b3bd9c9b718f921bb9b148ca1495c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "339b3bd9c9b718f921bb9b148ca1495c", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "dc73116d01c28d91a799a0896d9f36b1", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "dc73116d01c28d91a799a0896d9f36b1", new Class[]{Context.class}, void.class);
            return;
        }
        dateContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.drarevel_trailer_brand_date, this);
    }

    /**
     * The date must be non-null, and every character needs an ImageView child at the same index;
     * children beyond the string's length keep their old images.
     */
    public void setDate(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, patchRedirect, false, "17d687a1ac1323518205871bc84692bb", 4611686018427387904L, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{date}, this, patchRedirect, false, "17d687a1ac1323518205871bc84692bb", new Class[]{String.class}, void.class);
            return;
        }
        char[] dateChar = date.toCharArray();
        int size = dateChar.length;
        // Every slot is reset to visible first so that a longer date shown after a shorter one
        // gets back the slots that were hidden.
        dateContainer.findViewById(R.id.date_yeardot).setVisibility(VISIBLE);
        dateContainer.findViewById(R.id.date_month1).setVisibility(VISIBLE);
        dateContainer.findViewById(R.id.date_month2).setVisibility(VISIBLE);
        dateContainer.findViewById(R.id.date_monthdot).setVisibility(VISIBLE);
        dateContainer.findViewById(R.id.date_day1).setVisibility(VISIBLE);
        dateContainer.findViewById(R.id.date_day2).setVisibility(VISIBLE);
        /**
         * In case of date is of pattern "2015.11"
         */
        if (size == 7) {
            dateContainer.findViewById(R.id.date_monthdot).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_day1).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_day2).setVisibility(GONE);
        }
        /**
         * In case of date is of pattern "2018"
         */
        if (size == 4) {
            dateContainer.findViewById(R.id.date_monthdot).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_day1).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_day2).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_yeardot).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_month1).setVisibility(GONE);
            dateContainer.findViewById(R.id.date_month2).setVisibility(GONE);
        }
        // Character i goes to child i, e.g. "2015.11" puts the digits 2, 0, 1, 5, then a dot, then
        // 1 and 1 in children 0 to 6.
        for (int i = 0; i < dateChar.length; i++) {
            ((ImageView) dateContainer.getChildAt(i)).setImageResource(getDigitDrawable(dateChar[i]));
        }

    }

    private int getDigitDrawable(char d) {
        if (PatchProxy.isSupport(new Object[]{new Character(d)}, this, patchRedirect, false, "825dfad504e5e39155f45dd1c57f1e28", 4611686018427387904L, new Class[]{Character.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Character(d)}, this, patchRedirect, false, "825dfad504e5e39155f45dd1c57f1e28", new Class[]{Character.TYPE}, Integer.TYPE);
        }
        // parseDigit yields 0 to 9 for a digit and 10 for anything else, so every character maps
        // to a digit or the dot image.
        switch (parseDigit(d)) {
            case 0: return R.drawable.drarevel_trailer_brand_0;
            case 1: return R.drawable.drarevel_trailer_brand_1;
            case 2: return R.drawable.drarevel_trailer_brand_2;
            case 3: return R.drawable.drarevel_trailer_brand_3;
            case 4: return R.drawable.drarevel_trailer_brand_4;
            case 5: return R.drawable.drarevel_trailer_brand_5;
            case 6: return R.drawable.drarevel_trailer_brand_6;
            case 7: return R.drawable.drarevel_trailer_brand_7;
            case 8: return R.drawable.drarevel_trailer_brand_8;
            case 9: return R.drawable.drarevel_trailer_brand_9;
            case 10: return R.drawable.drarevel_trailer_brand_dot;
        }
        // Reached only for a value outside 0 to 10, where the zero image is used.
        return R.drawable.drarevel_trailer_brand_0;
    }

    private int parseDigit(char ch) {
        if (PatchProxy.isSupport(new Object[]{new Character(ch)}, this, patchRedirect, false, "c737619a1551763bce3cd0d75bf9a877", 4611686018427387904L, new Class[]{Character.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Character(ch)}, this, patchRedirect, false, "c737619a1551763bce3cd0d75bf9a877", new Class[]{Character.TYPE}, Integer.TYPE);
        }
        try {
            // A single non-digit character such as '.' or '-' makes parseInt throw, and it is then
            // mapped to 10, the dot.
            return Integer.parseInt(String.valueOf(ch));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

}
