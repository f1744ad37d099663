/*
 * Restyles the links already present in a TextView's Spannable text. For each URLSpan found, a
 * PassportCommonSpan with the same URL is laid over the same range, built with underline on and,
 * in the colored variant, a fixed link color. PassportCommonSpan paints with that color, or with
 * the paint's link color when the color is 0, and hands clicks to URLSpan.
 */
package com.meituan.passport.utils;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpannableHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyCommonSpans(TextView textView) {
        if(PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, 2230016)){
            PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, 2230016);
            return;

        }
        // Text not held as a Spannable, such as a plain String, is left unchanged.
        if (textView.getText() instanceof Spannable) {
            URLSpan[] spans = ((Spannable) textView.getText()).getSpans
                    (0, textView.getText().length()-1, URLSpan.class);
            for (URLSpan span : spans) {
                final String url = span.getURL();
                final int start = ((Spannable) textView.getText()).getSpanStart(span);
                final int end = ((Spannable) textView.getText()).getSpanEnd(span);
                // The new span is added beside the original URLSpan rather than replacing it.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
                PassportCommonSpan linkSpan = new PassportCommonSpan.Builder()
                        .withUrl(url)
                        .withUnderline(true)
                        .build();
                ((Spannable) textView.getText()).setSpan(linkSpan, start, end, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Passing 0 as linkColor gives the same result as applyCommonSpans, because updateDrawState
     * treats 0 as unset.
     */
    public static void applyCommonSpansWithColor(TextView textView, int linkColor) {
        if(PatchProxy.isSupport(new Object[]{textView, linkColor}, null, changeQuickRedirect, 12765807)){
            PatchProxy.accessDispatch(new Object[]{textView, linkColor}, null, changeQuickRedirect, 12765807);
            return;
        }
        if (textView.getText() instanceof Spannable) {
            URLSpan[] spans = ((Spannable) textView.getText()).getSpans
                    (0, textView.getText().length() - 1, URLSpan.class);
            for (URLSpan span : spans) {
                final String url = span.getURL();
                final int start = ((Spannable) textView.getText()).getSpanStart(span);
                final int end = ((Spannable) textView.getText()).getSpanEnd(span);
                PassportCommonSpan linkSpan = new PassportCommonSpan
                        .Builder()
                        .withUrl(url)
                        .withUnderline(true)
                        .withColor(linkColor)
                        .build();

                ((Spannable) textView.getText()).setSpan(linkSpan, start, end, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    static class PassportCommonSpan extends URLSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holds the inverse of the builder's underline flag; the constructor overwrites the
         * initial true unless the redirect branch returns first.
         */
        public boolean noUnderline = true;

        /**
         * 0 means use the paint's linkColor; any other value is painted as an ARGB color.
         */
        public int color;

        public String url;

        private PassportCommonSpan(String url, boolean noUnderline, int color) {
            // super(url) must come first, so URLSpan holds the URL that getURL and onClick use
            // even when the field assignments below are skipped.
            super(url);
            if(PatchProxy.isSupport(new Object[]{url, noUnderline ? (byte) 1 : (byte) 0, color}, this, changeQuickRedirect, 6326804)){
                PatchProxy.accessDispatch(new Object[]{url, noUnderline ? (byte) 1 : (byte) 0, color}, this, changeQuickRedirect, 6326804);
                return;

            }
            this.url = url;
            this.noUnderline = noUnderline;
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            if(PatchProxy.isSupport(new Object[]{textPaint}, this, changeQuickRedirect, 5642767)){
                PatchProxy.accessDispatch(new Object[]{textPaint}, this, changeQuickRedirect, 5642767);
                return;
            }
            // Example: built with withColor(0xFFFF0000) and underline on, the link draws red and
            // underlined; built with no color, it takes textPaint.linkColor.
            if (null != textPaint) {
                if (0 != color) {
                    textPaint.setColor(color);
                } else {
                    textPaint.setColor(textPaint.linkColor);
                }
                textPaint.setUnderlineText(!this.noUnderline);
            }
        }

        @Override
        public void onClick(View widget) {
            if(PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, 9858668)){
                PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, 9858668);
                return;
            }
            // URLSpan opens the URL with an ACTION_VIEW intent from the widget's context.
            super.onClick(widget);
        }

        /**
         * Unset fields default to a null URL, color 0 and no underline, so build() after only
         * withUrl gives a span in the default link color without underline.
         */
        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String url;

            public int color;

            public boolean underline;

            public final Builder withUnderline(final boolean underline) {
                this.underline = underline;
                return this;
            }

            public final Builder withUrl(final String url) {
                this.url = url;
                return this;
            }

            public final Builder withColor(final int color) {
                this.color = color;
                return this;
            }

            public final PassportCommonSpan build() {
                if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14230147)){
                    return (PassportCommonSpan) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14230147);

                }
                // Negates underline: withUnderline(true) becomes noUnderline false, which
                // updateDrawState turns back into setUnderlineText(true).
                return new PassportCommonSpan(this.url, !this.underline, this.color);
            }
        }
    }
}
