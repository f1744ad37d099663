/*
 * Shows a price by wrapping the price string in a unit-specific format resource and then in an
 * outer format string. In the constructor, XML attributes set the unit key, the outer format and
 * the strike-through flag, with a string resource as the fallback for the unit. The double and
 * BigDecimal overloads turn the price into a string and go through setPriceText(String) into
 * setPriceTextInternal. That method calls formatPriceText for the unit wrapping, applies
 * textFormat, and hands the raw price plus the full text to the inherited highlight. The setters
 * only store values; none of them refreshes text already shown.
 */
package com.drarevel.android.cinema.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.common.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public class MoviePriceTextView extends MovieCustomTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * One of the keys formatPriceText recognises; any other value, including null after
     * setPriceFormat(null), leaves the unit-wrapped text null.
     */
    public String priceUnit;
    /**
     * Outer format with one argument, the unit-wrapped price; the default "%s" passes that text
     * through unchanged.
     */
    public String textFormat;
    public boolean strikeThrough;

    /**
     * Chains through the two-argument constructor with android.R.attr.textViewStyle as the default
     * style, so every path ends in the three-argument constructor's attribute reading.
     */
    public MoviePriceTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3e45fab016fe80598d592078a359e087", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3e45fab016fe80598d592078a359e087");
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5a248bb5e7676c21913b49535eb62a59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5a248bb5e7676c21913b49535eb62a59");
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "beb0bc5fc6646ac830afb1d086a7dc89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "beb0bc5fc6646ac830afb1d086a7dc89");
            return;
        }
        // Values come from the XML attribute set first, then from the style that defStyleAttr
        // names in the theme.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoviePriceTextView, defStyleAttr, 0);
        // The unit key comes from the XML attributes, else from a string resource. It must be
        // "yuan", "cny" or "yuan_qi" to produce text.
        priceUnit = typedArray.getString(R.styleable.MoviePriceTextView_priceFormat);
        if (TextUtils.isEmpty(priceUnit)) {
            priceUnit = context.getString(R.string.priceFormat);
        }
        textFormat = typedArray.getString(R.styleable.MoviePriceTextView_priceTextFormat);
        strikeThrough = typedArray.getBoolean(R.styleable.MoviePriceTextView_strikeThrough, false);
        // Only null falls back here; an empty string from XML stays empty, and String.format then
        // produces empty text whatever the price.
        if (textFormat == null) {
            textFormat = "%s";
        }
        typedArray.recycle();
    }

    public void setPriceText(double price) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(price)}, this, changeQuickRedirect, false, "37a8ecc029e79bce696f6818a78ea11c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(price)}, this, changeQuickRedirect, false, "37a8ecc029e79bce696f6818a78ea11c");
            return;
        }
        // The conversion to text is left to WindowInsetsUtils.formatDecimal, and the resulting
        // string takes the same path as the String overload.
        setPriceText(WindowInsetsUtils.formatDecimal(price));
    }

    public void setPriceText(BigDecimal price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "2c850f1122b08199abe83b8c81e55872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "2c850f1122b08199abe83b8c81e55872");
            return;
        }
        // price must not be null. toString can give exponent form: a BigDecimal with unscaled
        // value 1 and scale -3 becomes "1E+3", and that string is what gets formatted.
        setPriceText(price.toString());
    }

    @Deprecated
    public void setPriceText(String price) {

        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "f7a534074b6604ee4908392aaec12bed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "f7a534074b6604ee4908392aaec12bed");
            return;
        }
        setPriceTextInternal(price);
    }

    private String formatPriceText(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "08ea49d02dd337d8e17e40f0c13b8bbb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "08ea49d02dd337d8e17e40f0c13b8bbb");
        }
        String priceText = null;
        // Each key picks a format resource with the price as its one argument, filled in by
        // CopywriterProvider.
        if ("yuan".equals(priceUnit)) {
            priceText = CopywriterProvider.getInstance(getContext()).format(R.string.movie_show_price_yuan_drarevel_1, new Object[]{price});
        } else if ("cny".equals(priceUnit)) {
            priceText = CopywriterProvider.getInstance(getContext()).format(R.string.movie_symbol_yuan_1, new Object[]{price});
        } else if ("yuan_qi".equals(priceUnit)) {
            // For yuan_qi a trailing 起 is cut before formatting, so "45起" becomes "45"; a null
            // price skips the check and is passed on as null.
            if (price != null && price.endsWith("起")) {
                price = price.substring(0, price.length() - 1);
            }
            priceText = CopywriterProvider.getInstance(getContext()).format(R.string.movie_show_price_yuan_qi_drarevel_1, new Object[]{price});
        }
        // Null when the unit matches none of the three keys.
        return priceText;
    }

    private void setPriceTextInternal(String price) {
        if (PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false, "31c6eadfd131643a63c289422182bd47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price}, this, changeQuickRedirect, false, "31c6eadfd131643a63c289422182bd47");
            return;
        }
        String priceText = formatPriceText(price);
        // A null priceText under the default "%s" renders as the text "null". Locale-sensitive
        // specifiers follow WindowInsetsUtils.getDisplayLocale, and extra specifiers in textFormat
        // make String.format throw MissingFormatArgumentException.
        highlight(price, String.format(WindowInsetsUtils.getDisplayLocale(), textFormat, priceText));
    }

    public void setPriceTextFormat(String format) {
        if (PatchProxy.isSupport(new Object[]{format}, this, changeQuickRedirect, false, "43c8362ea09942c533a8e025afe8506d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{format}, this, changeQuickRedirect, false, "43c8362ea09942c533a8e025afe8506d");
            return;
        }
        // Normalised by CommonUtils.normalizeFormat before being stored, and used only on the next
        // setPriceText call.
        this.textFormat = CommonUtils.normalizeFormat(format);
    }

    @Override
    public Object getExtraSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72eb57e1fbb89c53108ffbf9e020bc80", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72eb57e1fbb89c53108ffbf9e020bc80");
        }
        // Returns a new span on every call while the flag is set; null means no extra span.
        if (strikeThrough) {
            return new StrikethroughSpan();
        }
        return null;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    public void setPriceFormat(String priceUnit) {
        // This is the same key read from the priceFormat attribute; it selects the unit resource,
        // not textFormat.
        this.priceUnit = priceUnit;
    }

}
