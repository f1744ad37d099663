/*
 * Renders a price string as styled text, with the number and its currency unit in separate sizes
 * and colors. Sizes and colors come from XML attributes in the constructor, and the currency style
 * is read once from the priceFormat string resource. setPriceText and refreshText both pass
 * through renderText, which stores the text, hides the view for empty input, and builds the spans:
 * "yuan" puts the number before 元, "cny" puts ￥ before the number.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 针对不同格式的货币符号，对文字大小和颜色进行不同的适配和设置
 */
public class MoviePriceCustomTextView extends AppCompatTextView {
    /**
     * Passed to each PatchProxy check in this class; when a check succeeds, the dispatched call
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel size; renderText truncates it to int for AbsoluteSizeSpan, so 14.7 px becomes 14 px.
     */
    public float numberTextSize;
    public float unitTextSize;
    /**
     * A color of 0 counts as unset: renderText then adds no color span and the number keeps the
     * view's own text color.
     */
    public int numberTextColor;
    public int unitTextColor;
    /**
     * Only the values "yuan" and "cny" are styled by renderText.
     */
    public String currency;

    /**
     * Last text given to renderText, kept so refreshText can rebuild the spans; it starts empty,
     * so a refresh before any price hides the view.
     */
    public String priceText;

    public MoviePriceCustomTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6830436)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6830436);
        }
    }

    public MoviePriceCustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5326411)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5326411);
        }
    }

    /**
     * Attributes are read after super, so getTextSize() already reflects the XML textSize and
     * serves as the default for both sizes; the TypedArray is recycled only after every read.
     */
    public MoviePriceCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14311734)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14311734);
            return;
        }
        priceText = "";
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoviePriceCustomTextView, defStyleAttr, 0);
        float numberTextSize = ta.getDimension(R.styleable.MoviePriceCustomTextView_numberTextSize, getTextSize());
        float unitTextSize = ta.getDimension(R.styleable.MoviePriceCustomTextView_unitTextSize, getTextSize());
        this.numberTextColor = ta.getColor(R.styleable.MoviePriceCustomTextView_numberTextColor, 0);
        this.unitTextColor = ta.getColor(R.styleable.MoviePriceCustomTextView_unitTextColor, 0);
        setNumberTextSize(0, numberTextSize);
        setUnitTextSize(0, unitTextSize);
        Resources res = context.getResources();
        this.currency = res.getString(R.string.priceFormat);
        ta.recycle();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {
    }

    private void setUnitTextSize(int unit, float size) {
        if (PatchProxy.isSupport(new Object[]{0, new Float(size)}, this, changeQuickRedirect, 8108915)) {
            PatchProxy.accessDispatch(new Object[]{0, new Float(size)}, this, changeQuickRedirect, 8108915);
            return;
        }
        // Applying COMPLEX_UNIT_PX returns size unchanged, so the stored value is the pixel size
        // passed in.
        this.unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX
                , size
                , getResources().getDisplayMetrics());
    }

    private void setNumberTextSize(int unit, float size) {
        if (PatchProxy.isSupport(new Object[]{0, new Float(size)}, this, changeQuickRedirect, 8315495)) {
            PatchProxy.accessDispatch(new Object[]{0, new Float(size)}, this, changeQuickRedirect, 8315495);
            return;
        }
        this.numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX
                , size
                , getResources().getDisplayMetrics());
    }

    /**
     * Only stores the color; nothing changes on screen until refreshText or another render
     * rebuilds the spans.
     */
    public void setNumberTextColor(int color) {
        this.numberTextColor = color;
    }

    public void setUnitTextColor(int color) {
        this.unitTextColor = color;
    }

    public final void refreshText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10289264)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10289264);
            return;
        }
        renderText(priceText);
    }

    public void setPriceText(double price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, 12967057)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, 12967057);
            return;
        }
        // Double.toString sets the format: 35 becomes "35.0" and 12345678 becomes "1.2345678E7",
        // shown as is.
        renderText(Double.toString(price));
    }

    public final void renderText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 15611179)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 15611179);
            return;
        }
        // Stored before the empty check, so a later refreshText repeats the same outcome, hiding
        // included.
        priceText = text;
        if (NumberUtils.isEmptyOrNull(text)) {
            setVisibility(GONE);
            return;
        }

        // Undoes an earlier GONE; a currency other than the two below leaves the current text as
        // it was.
        setVisibility(VISIBLE);
        try {
            if ("yuan".equals(currency)) {
                // For "35.0" the number spans 0 to 4 and 元, one char, spans 4 to 5.
                SpannableStringBuilder textBuilder = new SpannableStringBuilder();
                AbsoluteSizeSpan sizeAccount = new AbsoluteSizeSpan((int) numberTextSize);
                textBuilder.append(text).setSpan(sizeAccount, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (numberTextColor != 0) {
                    textBuilder.setSpan(new ForegroundColorSpan(numberTextColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                AbsoluteSizeSpan sizePrice = new AbsoluteSizeSpan((int) unitTextSize);
                textBuilder.append("元").setSpan(sizePrice, text.length(), text.length() + "元".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (unitTextColor != 0) {
                    textBuilder.setSpan(new ForegroundColorSpan(unitTextColor), text.length(), text.length() + "元".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                setText(textBuilder);
            } else if ("cny".equals(currency)) {
                // ￥ spans 0 to 1, so each number range is shifted by one: for "35.0" the number
                // spans 1 to 5.
                SpannableStringBuilder textBuilder = new SpannableStringBuilder();
                AbsoluteSizeSpan sizePrice = new AbsoluteSizeSpan((int) unitTextSize);
                textBuilder.append("￥").setSpan(sizePrice, 0, "￥".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (unitTextColor != 0) {
                    textBuilder.setSpan(new ForegroundColorSpan(unitTextColor), 0, "￥".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                AbsoluteSizeSpan sizeAccount = new AbsoluteSizeSpan((int) numberTextSize);
                textBuilder.append(text).setSpan(sizeAccount, "￥".length(), text.length() + "￥".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (numberTextColor != 0) {
                    textBuilder.setSpan(new ForegroundColorSpan(numberTextColor), "￥".length(), text.length() + "￥".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                setText(textBuilder);
            }
        } catch (Exception e) {
            // On any failure while building spans, the plain text is shown in the view's default
            // size and color.
            setText(text);
        }
    }
}
