/*
 * Shows text cut to limitLength characters with a "..." suffix, while getText keeps returning the
 * full text last passed to setText. A limit of 0 or less shows the text unchanged.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLimitLengthTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int limitLength;
    public CharSequence text;

    public MovieLimitLengthTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cbf38003ac9c0d00342d7b29f456b200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cbf38003ac9c0d00342d7b29f456b200");
            return;
        }
    }

    public MovieLimitLengthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f66697564604db1966854c07ac0979c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f66697564604db1966854c07ac0979c9");
            return;
        }
    }

    public MovieLimitLengthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7bb833c445dec3c408c4790e4c698356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7bb833c445dec3c408c4790e4c698356");
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MovieLimitLengthTextView, defStyleAttr, 0);
        // The default of 0 disables truncation.
        limitLength = a.getInteger(R.styleable.MovieLimitLengthTextView_limitLenght, 0);
        a.recycle();
    }

    /**
     * The new limit is not applied to the current text; it takes effect on the next setText.
     */
    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
    }

    public int getLimitLength() {
        return this.limitLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, changeQuickRedirect, false, "e21760ca3778615b0d483da62716aa37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeQuickRedirect, false, "e21760ca3778615b0d483da62716aa37");
            return;
        }
        // The full text is saved before any cut.
        this.text = text;
        if (limitLength > 0 && text != null && text.length() > limitLength) {
            // limitLength - 1 characters are kept, then three dots: with limit 5, "Avengers" shows
            // as "Aven...". The concatenation yields a String, so any spans on the text are
            // dropped.
            text = text.subSequence(0, limitLength - 1);
            super.setText(text + "...", type);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public CharSequence getText() {
        // Returns the saved full text rather than what is shown. Reading it and passing it back to
        // setText therefore cuts from the original, not from text that is already cut.
        return text;
    }
}
