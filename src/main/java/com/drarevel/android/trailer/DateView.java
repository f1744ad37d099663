/*
 * Shows a date string as a row of digit and dot images, one child ImageView per character. setDate
 * maps each character to a drawable through getDigitResource and parseDigit, and hides the month
 * and day slots for shorter strings. The layout is inflated into this view itself, so the view's
 * child order must match the character positions of the "1234.12.12" format.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示日期, 格式如 1234.12.12
 */

public class DateView extends LinearLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup dateContainer;

    public DateView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10201945)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10201945);
            return;
        }
        initView(context);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11525984)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11525984);
            return;
        }
        initView(context);
    }

    private void initView(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10776788)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10776788);
            return;
        }
        // init view
        dateContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.drarevel_trailer_brand_date, this);
    }

    /**
     * dateStr must not be null. Each index i must have an ImageView child i, and lengths other
     * than 4 and 7 hide nothing.
     */
    public void setDate(String dateStr){
        if (PatchProxy.isSupport(new Object[]{dateStr}, this, changeQuickRedirect, 7276566)) {
            PatchProxy.accessDispatch(new Object[]{dateStr}, this, changeQuickRedirect, 7276566);
            return;
        }
        // 按字符设置图片
        char[] chars = dateStr.toCharArray();
        int len = chars.length;
        // A length of 7, as in "1234.12", keeps the year, the dot and the month, and hides the
        // month dot and both day digits.
        if (len == 7){
            dateContainer.findViewById(R.id.date_monthdot).setVisibility(View.GONE);
            dateContainer.findViewById(R.id.date_day1).setVisibility(View.GONE);
            dateContainer.findViewById(R.id.date_day2).setVisibility(View.GONE);
        }

            // A length of 4 keeps only the year digits, hiding both dots and the month and day
            // slots.
            if (len == 4){
                dateContainer.findViewById(R.id.date_monthdot).setVisibility(View.GONE);
                dateContainer.findViewById(R.id.date_day1).setVisibility(View.GONE);
                dateContainer.findViewById(R.id.date_day2).setVisibility(View.GONE);
                dateContainer.findViewById(R.id.date_yeardot).setVisibility(View.GONE);
                dateContainer.findViewById(R.id.date_month1).setVisibility(View.GONE);
                dateContainer.findViewById(R.id.date_month2).setVisibility(View.GONE);
        }
        // Views hidden by an earlier short string become visible again only when a later string is
        // long enough to reach their index; for example, a 10-character string after a 7-character
        // one reshows all ten.
        for(int i = 0; i < len; i++){
            ImageView imageView = (ImageView) dateContainer.getChildAt(i);
            imageView.setImageResource(getDigitResource(chars[i]));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private int getDigitResource(char digitChar){
        if (PatchProxy.isSupport(new Object[]{digitChar}, this, changeQuickRedirect, 8216508)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{digitChar}, this, changeQuickRedirect, 8216508)).intValue();
        }
        // parseDigit yields only 0 to 10, so the default branch is not reached from here. 10
        // selects the dot image.
        int digit = parseDigit(digitChar);
        switch (digit){
            case 0:
                return R.drawable.drarevel_trailer_brand_0;
            case 1:
                return R.drawable.drarevel_trailer_brand_1;
            case 2:
                return R.drawable.drarevel_trailer_brand_2;
            case 3:
                return R.drawable.drarevel_trailer_brand_3;
            case 4:
                return R.drawable.drarevel_trailer_brand_4;
            case 5:
                return R.drawable.drarevel_trailer_brand_5;
            case 6:
                return R.drawable.drarevel_trailer_brand_6;
            case 7:
                return R.drawable.drarevel_trailer_brand_7;
            case 8:
                return R.drawable.drarevel_trailer_brand_8;
            case 9:
                return R.drawable.drarevel_trailer_brand_9;
            case 10:
                return R.drawable.drarevel_trailer_brand_dot;
            default:
                return R.drawable.drarevel_trailer_brand_0;
        }
    }

    /**
     * Integer.parseInt of a single character succeeds only for a decimal digit. Any other
     * character, such as '.' or '-', yields 10 and is drawn as a dot.
     */
    private int parseDigit(char digit){
        if (PatchProxy.isSupport(new Object[]{new Character(digit)}, this, changeQuickRedirect, 11689436)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Character(digit)}, this, changeQuickRedirect, 11689436)).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(digit));
        } catch (NumberFormatException e){
            return 10;
        }
    }
}
