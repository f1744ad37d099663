package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.StringUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePriceCustomTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float numberTextSize;
    public float unitTextSize;
    public int numberTextColor;
    public int unitTextColor;
    public String priceText;
    public String priceFormat;


    public MoviePriceCustomTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MoviePriceCustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public MoviePriceCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "");
            return;
        }
        this.priceText = "";
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoviePriceCustomTextView, defStyleAttr, 0);
        float numberTextSize = typedArray.getDimension(R.styleable.MoviePriceCustomTextView_numberTextSize, getTextSize());
        float unitTextSize = typedArray.getDimension(R.styleable.MoviePriceCustomTextView_unitTextSize, getTextSize());
        this.numberTextColor = typedArray.getColor(R.styleable.MoviePriceCustomTextView_numberTextColor, 0);
        this.unitTextColor = typedArray.getColor(R.styleable.MoviePriceCustomTextView_unitTextColor, 0);
        setNumberTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
        setUnitTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        this.priceFormat = context.getResources().getString(R.string.priceFormat);
        typedArray.recycle();
    }

    private void setUnitTextSize(int unit, float size) {
        if (PatchProxy.isSupport(new Object[]{TypedValue.COMPLEX_UNIT_PX, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{TypedValue.COMPLEX_UNIT_PX, size}, this, changeQuickRedirect, false, "");
            return;
        }
        this.unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, getResources().getDisplayMetrics());
    }

    private void setNumberTextSize(int unit, float size) {
        if (PatchProxy.isSupport(new Object[]{TypedValue.COMPLEX_UNIT_PX, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{TypedValue.COMPLEX_UNIT_PX, size}, this, changeQuickRedirect, false, "");
            return;
        }
        this.numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, getResources().getDisplayMetrics());
    }

    public void setNumberTextColor(int numberTextColor) {
        this.numberTextColor = numberTextColor;
    }

    public void setUnitTextColor(int unitTextColor) {
        this.unitTextColor = unitTextColor;
    }

    public final void refreshText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        renderText(this.priceText);
    }

    public void setPriceText(double price) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(price)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(price)}, this, changeQuickRedirect, false, "");
            return;
        }
        renderText(Double.toString(price));
    }

    public final void renderText(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "");
            return;
        }
        this.priceText = price;
        if (StringUtils2.isEmpty(price)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        try {
            SpannableStringBuilder style;
            if ("yuan".equals(priceFormat)) {
                style = new SpannableStringBuilder();
                if (numberTextColor != 0) {
                    style.append(price).setSpan(new AbsoluteSizeSpan((int) numberTextSize), 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(this.numberTextColor), 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    style.append(price).setSpan(new AbsoluteSizeSpan((int) numberTextSize), 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (unitTextColor != 0) {
                    style.append("").setSpan(new AbsoluteSizeSpan((int) unitTextSize), price.length(), price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(this.unitTextColor), price.length(), price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    style.append("").setSpan(new AbsoluteSizeSpan((int) unitTextSize), price.length(), price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                setText(style);
            } else if ("".equals(priceFormat)) {
                style = new SpannableStringBuilder();
                if (unitTextColor != 0) {
                    style.append("").setSpan(new AbsoluteSizeSpan((int) unitTextSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(this.unitTextColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    style.append("").setSpan(new AbsoluteSizeSpan((int) unitTextSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (numberTextColor != 0) {
                    style.append(price).setSpan(new AbsoluteSizeSpan((int) numberTextSize), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(this.numberTextColor), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    style.append(price).setSpan(new AbsoluteSizeSpan((int) numberTextSize), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                setText(style);
            }
        } catch (Exception e) {
            setText(price);
        }
    }
}
