/*
 * Turns a string with brace-marked segments, such as "pay {10} now", into a SpannableString. The
 * braces are stripped, and each marked segment carries spans made by factories the caller
 * supplies. Each of the three setters runs parse to get the ranges in the brace-free text, builds
 * that text, applies the spans and sets the result on the TextView. setSpannedText uses one
 * factory for every range, setSpannedTextList uses one factory per range in order, and
 * setSpannedTextPair puts two factories on every range.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Func0;

public final class SpannedTextBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw text with braces; it must be non-null, because every setter and parse call replaceAll on
     * it.
     */
    public String text;

    public SpannedTextBuilder(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = SpannedTextBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7976220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7976220);
        } else {
            this.text = str;
        }
    }

    public final void setSpannedText(TextView textView, Func0 func0) {
        Object[] objArr = {textView, func0};
        ChangeQuickRedirect changeQuickRedirect = SpannedTextBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5160415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5160415);
            return;
        }
        ParsedText parse = parse();
        // This removes every brace, matched or not, while parse subtracts only two per matched
        // group. The ranges therefore line up only when all braces form non-nested pairs.
        SpannableString spannableString = new SpannableString(text.replaceAll("[\\{\\}]", ""));
        if (parse.spans != null && parse.spans.size() > 0) {
            try {
                Iterator it = parse.spans.iterator();
                while (it.hasNext()) {
                    int[] iArr = (int[]) it.next();
                    // Each range gets a new span object, since setting the same object again would
                    // move it instead of adding a copy.
                    spannableString.setSpan(func0.call(), iArr[0], iArr[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
                return;
            } catch (Exception unused) {
                // falls back to the plain text below
            }
        }
        textView.setText(spannableString);
    }

    public final void setSpannedTextList(TextView textView, Func0... func0Arr) {
        Object[] objArr = {textView, func0Arr};
        ChangeQuickRedirect changeQuickRedirect = SpannedTextBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14400685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14400685);
            return;
        }
        ParsedText parse = parse();
        SpannableString spannableString = new SpannableString(text.replaceAll("[\\{\\}]", ""));
        if (parse.spans != null && parse.spans.size() > 0) {
            try {
                // Range i takes factory i, so the array needs at least as many factories as there
                // are ranges, and extra factories are ignored. If the array is too short, the code
                // throws inside the try, and the string shown below keeps the spans set before the
                // failure.
                for (int i = 0; i < parse.spans.size(); i++) {
                    int[] iArr = parse.spans.get(i);
                    spannableString.setSpan(func0Arr[i].call(), iArr[0], iArr[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // LinkMovementMethod lets ClickableSpans in the string react to taps; it is set
                // only when every span was applied.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
                return;
            } catch (Exception unused) {
                // falls back to the plain text below
            }
        }
        textView.setText(spannableString);
    }

    public final void setSpannedTextPair(TextView textView, Func0 func0, Func0 func02) {
        Object[] objArr = {textView, func0, func02};
        ChangeQuickRedirect changeQuickRedirect = SpannedTextBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1865200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1865200);
            return;
        }
        ParsedText parse = parse();
        SpannableString spannableString = new SpannableString(text.replaceAll("[\\{\\}]", ""));
        if (parse.spans != null && parse.spans.size() > 0) {
            try {
                Iterator it = parse.spans.iterator();
                while (it.hasNext()) {
                    int[] iArr = (int[]) it.next();
                    // Both factories are called for each range, so every range gets two distinct
                    // span objects, for example a color span and a style span.
                    spannableString.setSpan(func0.call(), iArr[0], iArr[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(func02.call(), iArr[0], iArr[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
                return;
            } catch (Exception unused) {
                // falls back to the plain text below
            }
        }
        textView.setText(spannableString);
    }

    private ParsedText parse() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SpannedTextBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13026592)) {
            return (ParsedText) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13026592);
        }
        ParsedText parsedText = new ParsedText();
        parsedText.spans = new ArrayList();
        parsedText.plainText = text.replaceAll("[\\{\\}]", "");
        // each "{...}" group becomes a span; offsets account for the braces removed before it
        Matcher matcher = Pattern.compile("(\\{[^\\}\\{]*?\\})").matcher(this.text);
        HashMap hashMap = new HashMap();
        int i = 0;
        // Trace for "ab{cd}e{f}". The first match is at 2 with i 0, giving range 2..4, which is
        // "cd" in "abcdef". The second match is at 7 with i 1, giving a start of 7-2=5 and an end
        // of 5+3-2=6, which is "f".
        while (matcher.find()) {
            String group = matcher.group(1);
            Integer num = (Integer) hashMap.get(group);
            int i2 = 0;
            if (num != null && num.intValue() > 0) {
                i2 = num.intValue() - 1;
            }
            int indexOf = matcher.start(1);
            int i3 = i + 1;
            // Start in the brace-free text: the original start minus the two braces of each of the
            // i earlier groups.
            int i4 = (indexOf - (i * 2)) + 0;
            // Exclusive end: the start plus the group length minus the group's own two braces; an
            // empty group {} gives an empty range.
            int length = (group.length() + i4) - 2;
            hashMap.put(group, Integer.valueOf(indexOf));
            if (i4 >= 0) {
                parsedText.spans.add(new int[]{i4, length});
            }
            i = i3;
        }
        return parsedText;
    }

    /**
     * Result of parse: the brace-free text and the [start, end) ranges in it, in order of
     * appearance.
     */
    public static final class ParsedText {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String plainText;
        public List<int[]> spans;
    }
}
