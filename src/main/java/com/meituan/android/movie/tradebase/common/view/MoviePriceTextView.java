/*
 * Price label built on the highlight text view. It turns a raw price value into a string, wraps it
 * in a resource template chosen by the priceFormat key, places that into priceTextFormat, and then
 * highlights the raw price substring inside the result. The constructor reads priceFormat,
 * priceTextFormat and strikeThrough from XML attributes, with fallbacks. Every numeric
 * setPriceText overload converts its value to a string and ends in setPriceTextInternal. The
 * format and strike-through setters only change state, which takes effect on the next setPriceText
 * call; strikeThrough reaches the text through getExtraSpan.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.price.PriceFormatListener;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.common.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;

public class MoviePriceTextView extends MovieCustomTextView implements PriceFormatListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key that selects the template in formatPrice: "yuan", "cny", "yuan_qi" or "discount"; any
     * other value yields a null formatted price.
     */
    public String priceFormat;
    /**
     * Outer template passed to String.format with the formatted price as its only argument; the
     * "%s" template leaves the price as is.
     */
    public String priceTextFormat;
    public boolean strikeThrough;

    public MoviePriceTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6832318)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6832318);
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14554792)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14554792);
        }
    }

    public MoviePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5453359)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5453359);
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMoviePriceTextView, defStyleAttr, 0);

        priceFormat = a.getString(R.styleable.IMoviePriceTextView_priceFormat);
        // An empty attribute is treated like a missing one and replaced by the string resource.
        if (TextUtils.isEmpty(priceFormat)) {
            priceFormat = context.getResources().getString(R.string.priceFormat);
        }

        priceTextFormat = a.getString(R.styleable.IMoviePriceTextView_priceTextFormat);
        strikeThrough = a.getBoolean(R.styleable.IMoviePriceTextView_strikeThrough, false);
        // Unlike priceFormat, only a missing attribute gets the "%s" default; an empty string is
        // kept.
        if (priceTextFormat == null) {
            priceTextFormat = "%s";
        }
        a.recycle();
    }

    public void setPriceText(double priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 12600283)) {
            PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 12600283);
            return;
        }
        // WindowInsetsUtils.formatDecimal turns the number into text before the shared String path
        // takes over.
        setPriceText(WindowInsetsUtils.formatDecimal(priceText));
    }

    public void setPriceText(float priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 11211382)) {
            PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 11211382);
            return;
        }
        setPriceText(WindowInsetsUtils.formatDecimal(priceText));
    }


    public void setPriceText(BigDecimal priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 11022693)) {
            PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 11022693);
            return;
        }
        // BigDecimal.toString can use exponent notation, for example new BigDecimal("1E+3") prints
        // as "1E+3", and that text is what gets formatted and highlighted.
        setPriceText(priceText.toString());
    }

    @Deprecated
    public void setPriceText(String priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 7106066)) {
            PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 7106066);
            return;
        }
        setPriceTextInternal(priceText);
    }

    private String formatPrice(String priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 11302850)) {
            return (String) PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 11302850);
        }
        String price;
        if ("yuan".equals(priceFormat)) {
            price = CopyWriterHelper.getInstance(getContext())
                    .getFormattedString(R.string.movie_show_price_yuan_drarevel_1, new Object[]{priceText});
        } else if ("cny".equals(priceFormat)) {
            price = CopyWriterHelper.getInstance(getContext())
                    .getFormattedString(R.string.movie_symbol_yuan_1, new Object[]{priceText});
        } else if ("yuan_qi".equals(priceFormat)) {
            // Drops one trailing 起 so the template can supply its own, turning "35起" into "35";
            // only this method's local copy changes.
            if (priceText != null && priceText.endsWith("起")) {
                priceText = priceText.substring(0, priceText.length() - 1);
            }
            price = CopyWriterHelper.getInstance(getContext())
                    .getFormattedString(R.string.movie_show_price_yuan_qi_drarevel_1, new Object[]{priceText});
        } else if ("discount".equals(priceFormat)) {
            price =
                    CopyWriterHelper
                            .getInstance(getContext())
                            .getFormattedString(R.string.movie_show_price_discount_drarevel,
                                    new Object[]{priceText});
        } else {
            price = null;
        }
        return price;
    }

    private void setPriceTextInternal(String priceText) {
        if (PatchProxy.isSupport(new Object[]{priceText}, this, changeQuickRedirect, 15142313)) {
            PatchProxy.accessDispatch(new Object[]{priceText}, this, changeQuickRedirect, 15142313);
            return;
        }
        String price = formatPrice(priceText);
        // For priceTextFormat "Total %s" and a formatted price P, the text becomes "Total P". The
        // highlight search uses the caller's original priceText, which for yuan_qi still ends in
        // 起. The span is therefore found only when that exact string appears in the result;
        // otherwise setHighlightText shows the text without spans.
        setHighlightText(priceText, String.format(WindowInsetsUtils.getDisplayLocale(), priceTextFormat, price));
    }

    @Override
    public void setPriceTextFormat(String priceTextFormat) {
        if (PatchProxy.isSupport(new Object[]{priceTextFormat}, this, changeQuickRedirect, 14335923)) {
            PatchProxy.accessDispatch(new Object[]{priceTextFormat}, this, changeQuickRedirect, 14335923);
            return;
        }
        // The new format is passed through CommonUtils.normalizeFormat before it is stored, and
        // the text already shown is not redrawn.
        this.priceTextFormat = CommonUtils.normalizeFormat(priceTextFormat);
    }

    /**
     * Any key is accepted as is; an unknown one makes formatPrice return null on the next call.
     */
    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    @Override
    public Object getExtraSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4563886)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4563886);
        }
        // Creates a new StrikethroughSpan on each call, so each call from setHighlightText gets
        // its own object.
        return strikeThrough ? new StrikethroughSpan() : null;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    /**
     * Source-retention annotation with no members; nothing reads it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Format {
    }
}
