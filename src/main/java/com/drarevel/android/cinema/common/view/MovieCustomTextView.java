/*
 * Renders one string with a single accented substring. highlight builds a SpannableString in which
 * the first occurrence of the accent text gets the stored accent size, any extra span a subclass
 * supplies and an optional accent colour, while the rest gets the optional normal colour. The
 * constructor reads both sizes and both colours from the MovieCustomTextView styleable, and
 * highlight uses them until the setters change them. The normal size goes straight into the view's
 * own text size, whereas the accent size is kept in pixels in accentTextSize and is read only by
 * highlight. Each method first lets PatchProxy take over if it reports a replacement.
 */
package com.drarevel.android.cinema.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.common.view.shadow.Preconditions;
import com.drarevel.android.cinema.util.StringUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCustomTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Accent size in pixels, already converted by applyAccentTextSize; highlight truncates it to
     * an int for AbsoluteSizeSpan.
     */
    public float accentTextSize;
    /**
     * Colour for the accented range; 0 counts as unset, and highlight then adds no accent colour
     * span.
     */
    public int customAccentTextColor;
    /**
     * Colour for the text around the accented range; 0 counts as unset, and highlight then adds no
     * normal colour spans.
     */
    public int customNormalTextColor;

    /**
     * Subclasses can override this to lay one more span over the accented range; the null returned
     * here adds nothing.
     */
    public Object getExtraSpan() {
        return null;
    }

    /**
     * Delegates with null attributes, so all setup runs in the three-argument constructor before
     * this hook check.
     */
    public MovieCustomTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "03afca0fc458b9e4632a162aa8a6a037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "03afca0fc458b9e4632a162aa8a6a037");
        }
    }

    public MovieCustomTextView(Context context, AttributeSet attributeSet) {
        // Uses the platform textViewStyle as the default style attribute, so theme-wide TextView
        // styling still applies.
        this(context, attributeSet, android.R.attr.textViewStyle);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "bbe1193ed33fbf6e00fd45e7642dc244", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "bbe1193ed33fbf6e00fd45e7642dc244");
        }
    }

    public MovieCustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "402bd86adeb494fac9f5a3c7e401d0c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "402bd86adeb494fac9f5a3c7e401d0c1");
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieCustomTextView, i, 0);
        // Both sizes default to the current text size, so an unset attribute leaves that size as
        // it is; the colours default to 0, meaning unset.
        float dimension = obtainStyledAttributes.getDimension(R.styleable.MovieCustomTextView_accentTextSize, getTextSize());
        float dimension2 = obtainStyledAttributes.getDimension(R.styleable.MovieCustomTextView_normalTextSize, getTextSize());
        this.customAccentTextColor = obtainStyledAttributes.getColor(R.styleable.MovieCustomTextView_customAccentTextColor, 0);
        this.customNormalTextColor = obtainStyledAttributes.getColor(R.styleable.MovieCustomTextView_customNormalTextColor, 0);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because getDimension already returns pixels and
        // they must not be scaled again.
        applyNormalTextSize(0, dimension2);
        applyAccentTextSize(0, dimension);
        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Sets normal first, then accent, both in sp; if the normal size fails its check, the accent
     * size is not set.
     */
    public final void setTextSizes(float f, float f2) {
        if (!PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, false, "3a0a4915e8da2d21b52845150de77043", 4611686018427387904L)) {
            setNormalTextSize(f);
            setAccentTextSize(f2);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, false, "3a0a4915e8da2d21b52845150de77043");
    }

    public void setNormalTextSize(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "e5437dbe1f4841aab5e3a855c51001a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "e5437dbe1f4841aab5e3a855c51001a0");
            return;
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the public setters take scaled pixels that
        // scale with the user's font setting.
        applyNormalTextSize(2, f);
    }

    private void applyNormalTextSize(int i, float f) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Float(f)}, this, changeQuickRedirect, false, "9f0ef5098b96b4dcb39e1d5b1c66730d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Float(f)}, this, changeQuickRedirect, false, "9f0ef5098b96b4dcb39e1d5b1c66730d");
            return;
        }
        // Zero passes this check; only a negative size fails it.
        Preconditions.checkArgument(f >= 0.0f, "Normal text size must be positive.");
        setTextSize(i, f);
    }

    public void setAccentTextSize(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "14aae5d3faf1c41b33bf76eec32e5471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "14aae5d3faf1c41b33bf76eec32e5471");
            return;
        }
        applyAccentTextSize(2, f);
    }

    private void applyAccentTextSize(int i, float f) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Float(f)}, this, changeQuickRedirect, false, "46e46523f1ed69d4d43959ac6ff417e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Float(f)}, this, changeQuickRedirect, false, "46e46523f1ed69d4d43959ac6ff417e6");
            return;
        }
        Preconditions.checkArgument(f >= 0.0f, "Accent text size must be positive.");
        // Stores the size already in pixels; for example unit 2 with f = 16 on a display whose
        // scaled density is 3 stores 48.
        this.accentTextSize = TypedValue.applyDimension(i, f, getResources().getDisplayMetrics());
    }

    public final void highlight(final String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "e7fcadc08e90630af5b3d8f3f790e8d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "e7fcadc08e90630af5b3d8f3f790e8d3");
        } else if (!StringUtils2.isEmpty(str2)) {
            try {
                SpannableString spannableString = new SpannableString(str2);
                // Only the first occurrence is accented. If str is absent, indexOf gives -1 and
                // setSpan rejects the range, which falls to the catch and shows str2 as plain
                // text. For example, str2 "Hall 3 Seat" and str "3" give indexOf 5 and length 6,
                // so the range [5,6) is accented.
                int indexOf = str2.indexOf(str);
                final int length = str.length() + indexOf;
                spannableString.setSpan(new AbsoluteSizeSpan((int) this.accentTextSize), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (getExtraSpan() != null) {
                    spannableString.setSpan(getExtraSpan(), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (this.customNormalTextColor != 0) {
                    // The two normal colour spans cover [0, indexOf) and [length, end); in the
                    // example above these are [0,5) and [6,11).
                    spannableString.setSpan(new ForegroundColorSpan(this.customNormalTextColor), 0, indexOf, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(this.customNormalTextColor), length, str2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (this.customAccentTextColor != 0) {
                    spannableString.setSpan(new ForegroundColorSpan(this.customAccentTextColor), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(spannableString);
            } catch (Exception unused) {
                // Fall back to plain text when the accent part cannot be spanned
                setText(str2);
            }
        }
    }
}
