/*
 * Static helpers for Android views: they show or hide TextViews and ImageViews depending on
 * whether content is present, and turn marked-up strings into coloured, clickable or bold spans.
 * They also find the Activity behind a Context, convert and read screen sizes, make the status bar
 * transparent, set up a Toolbar as the support action bar, and size poster views and RecyclerView
 * items. Most methods first hand their arguments and a numeric id to PatchProxy with the shared
 * changeQuickRedirect field, and they return without running their own body when it dispatches.
 * The span builders share one scan that pairs the caller's start and end markers from right to
 * left, deletes them from a SpannableStringBuilder and spans the text between. setTextOrDefault
 * hands its choice to setTextOrGone, and every span builder calls setViewVisible on empty input.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.android.presentation.stream.utils.CustomTypefaceSpan;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class TradeViewUtils {
    /**
     * Each guarded method passes this field to PatchProxy.isSupport with its own numeric id. When
     * that check succeeds, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped; guarded methods with a return type return the dispatch result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null view is ignored. False uses GONE rather than INVISIBLE, so the hidden view also gives
     * up its layout space.
     */
    public static void setViewVisible(View view, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 because the argument array handed to PatchProxy
        // holds only objects.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2136505)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 2136505);
        } else if (view != null) {
            if (z) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty text, null text and the literal string "null" all hide the view with GONE; any other
     * text is set after the view is made visible. setTextOrDefault sends its result through here.
     */
    public static void setTextOrGone(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, changeQuickRedirect, 5805849)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, changeQuickRedirect, 5805849);
        } else if (textView != null) {
            // Comparing against "null" means text that reads "null", as string concatenation of a
            // null reference produces, is never displayed.
            if (TextUtils.isEmpty(str) || "null".equals(str)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    /**
     * Same rules as setTextOrGone, but hiding uses INVISIBLE, so an empty view keeps its size and
     * neighbouring views do not shift.
     */
    public static void setTextOrInvisible(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, changeQuickRedirect, 10400273)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, changeQuickRedirect, 10400273);
        } else if (textView != null) {
            if (TextUtils.isEmpty(str) || "null".equals(str)) {
                textView.setVisibility(View.INVISIBLE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    /**
     * Follows exactly the rules of setTextOrGone: a null view is ignored, and empty, null or
     * "null" text leaves the view GONE.
     */
    public static void setTextOrGoneSafe(TextView textView, String str) {
        if (PatchProxy.isSupport(new Object[]{textView, str}, null, changeQuickRedirect, 16255797)) {
            PatchProxy.accessDispatch(new Object[]{textView, str}, null, changeQuickRedirect, 16255797);
        } else if (textView != null) {
            if (TextUtils.isEmpty(str) || "null".equals(str)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    /**
     * Resource ids of 0 or below count as no image and hide the view with GONE. Any positive id is
     * set as the image and the view is then made visible.
     */
    public static void setImageResourceOrHide(ImageView imageView, int i) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Integer(i)}, null, changeQuickRedirect, 12018278)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Integer(i)}, null, changeQuickRedirect, 12018278);
        } else if (imageView != null) {
            if (i <= 0) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setImageResource(i);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a null setter is skipped; t is passed on as it is, even when null, so the setter
     * decides what a null value means.
     */
    public static <T> void setDataIfPresent(DataSetter<T> dataSetter, T t) {
        if (PatchProxy.isSupport(new Object[]{dataSetter, t}, null, changeQuickRedirect, 7715355)) {
            PatchProxy.accessDispatch(new Object[]{dataSetter, t}, null, changeQuickRedirect, 7715355);
        } else if (dataSetter != null) {
            dataSetter.setData(t);
        }
    }

    /**
     * Falls back to str2 when NumberUtils.isEmptyOrNull accepts str, then applies setTextOrGone. A
     * default that is itself empty or "null" therefore still leaves the view GONE, and a null
     * textView is ignored there.
     */
    public static void setTextOrDefault(TextView textView, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{textView, str, str2}, null, changeQuickRedirect, 7149770)) {
            PatchProxy.accessDispatch(new Object[]{textView, str, str2}, null, changeQuickRedirect, 7149770);
            return;
        }
        if (NumberUtils.isEmptyOrNull(str)) {
            str = str2;
        }
        setTextOrGone(textView, str);
    }

    /* Removes each start/end marker pair and colours and sizes the text between them. */
    public static void setHighlightedText(TextView textView, String str, String str2, String str3, int i, int i2, boolean z) {
        if (PatchProxy.isSupport(new Object[]{textView, str, str2, str3, new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4003936)) {
            PatchProxy.accessDispatch(new Object[]{textView, str, str2, str3, new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4003936);
            return;
        }
        if (textView == null) {
            return;
        }
        // With no text, the view is cleared and its visibility follows z. With text, the view is
        // always made VISIBLE at the end, whatever z is.
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            setViewVisible(textView, z);
            return;
        }
        // i2 is a size in sp, converted to pixels with the display metrics because
        // AbsoluteSizeSpan's int constructor takes pixels; for example, 14sp at a scaled density
        // of 3 gives 42px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i2, textView.getContext().getResources().getDisplayMetrics());
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Unless both markers occur, the text is shown unchanged. Each marker is deleted as a
        // single char, so str2 and str3 are expected to be one character each.
        if (str.contains(str2) && str.contains(str3)) {
            int end = str.length();
            // Pairs are handled from the right, so every deletion lies to the right of the next
            // pair found. That keeps indices taken from the unchanged str valid in the shrinking
            // builder.
            while (end != -1) {
                end = str.lastIndexOf(str3, end);
                if (end != -1) {
                    // The opener is the last str2 before the closer. When there is none, there can
                    // be none further left either, so end becomes -1 and the scan stops.
                    int start = str.lastIndexOf(str2, end);
                    if (start != -1) {
                        // Trace for "a{bc}d" with { and }: end is 4 and start is 1. Deleting index
                        // 4 and then index 1 leaves "abcd"; end becomes 3 and the spans cover
                        // [1,3), the "bc". The closer goes first so the opener's index is still
                        // right.
                        builder.delete(end, end + 1).delete(start, start + 1);
                        end--;
                        // Keeps the span end from passing the builder's length.
                        if (end >= builder.length()) {
                            end = builder.length();
                        }
                        builder.setSpan(new ForegroundColorSpan(i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The next search starts at the opener, so only text to its left is
                        // examined.
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    public static void setTypefaceHighlightedText(TextView textView, String str, String str2, String str3, int i, int i2, Typeface typeface, boolean z) {
        if (PatchProxy.isSupport(new Object[]{textView, str, str2, str3, new Integer(i), new Integer(12), typeface, new Byte((byte) 1)}, null, changeQuickRedirect, 10824401)) {
            PatchProxy.accessDispatch(new Object[]{textView, str, str2, str3, new Integer(i), new Integer(12), typeface, new Byte((byte) 1)}, null, changeQuickRedirect, 10824401);
            return;
        }
        if (textView == null) {
            return;
        }
        // Empty text clears the view and shows it. Otherwise the text is marked up as in
        // setHighlightedText, and the view is then always made visible.
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            setViewVisible(textView, true);
            return;
        }
        // The size span here always uses a fixed 12sp converted to pixels.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, textView.getContext().getResources().getDisplayMetrics());
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        if (str.contains(str2) && str.contains(str3)) {
            int end = str.length();
            while (end != -1) {
                end = str.lastIndexOf(str3, end);
                if (end != -1) {
                    int start = str.lastIndexOf(str2, end);
                    if (start != -1) {
                        builder.delete(end, end + 1).delete(start, start + 1);
                        end--;
                        if (end >= builder.length()) {
                            end = builder.length();
                        }
                        builder.setSpan(new ForegroundColorSpan(i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colour and size are applied to every pair; the typeface span is added
                        // only when a typeface is given.
                        if (typeface != null) {
                            builder.setSpan(new CustomTypefaceSpan(null, typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    /* Marked text of the form "label::link" becomes a clickable span that opens the link. */
    public static void setClickableText(Context context, TextView textView, String str, String str2, String str3, int i, int i2, boolean z) {
        if (PatchProxy.isSupport(new Object[]{context, textView, str, str2, str3, new Integer(i), new Integer(12), new Byte((byte) 1)}, null, changeQuickRedirect, 5735262)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, str, str2, str3, new Integer(i), new Integer(12), new Byte((byte) 1)}, null, changeQuickRedirect, 5735262);
            return;
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            setViewVisible(textView, true);
            return;
        }
        // A fixed 12sp in pixels, held in a final local so the span below can read it each time it
        // draws.
        final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, textView.getContext().getResources().getDisplayMetrics());
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        if (str.contains(str2) && str.contains(str3)) {
            int end = str.length();
            while (end != -1) {
                end = str.lastIndexOf(str3, end);
                if (end != -1) {
                    int start = str.lastIndexOf(str2, end);
                    if (start != -1) {
                        // content and link are one-element arrays so the anonymous span can read
                        // values that are set after the arrays are declared.
                        String[] content = new String[1];
                        int contentStart = start + 1;
                        // The marked text is read from str, not the builder. Full-width colons
                        // become ASCII ones so either form splits on "::", and the result is
                        // trimmed.
                        content[0] = str.substring(contentStart, end).replaceAll("\uff1a", ":").trim();
                        final String[] link = {""};
                        int linkLength;
                        // Everything after the first "::" is the link, and linkLength counts it
                        // plus the two colons so both are cut from the shown text. Without "::",
                        // the whole marked text is the label and linkLength is 0.
                        if (content[0].contains("::")) {
                            link[0] = content[0].substring(content[0].indexOf("::") + 2, content[0].length());
                            linkLength = link[0].length() + 2;
                        } else {
                            linkLength = 0;
                        }
                        // Trace for "a{b::u}c": end is 6, start is 1, link is "u" and linkLength
                        // is 3. Deleting [3,7) removes "::u}" to leave "a{bc", then deleting [1,2)
                        // leaves "abc". end becomes 5 and the span covers [1, 5 - 3), which is
                        // [1,2), the "b".
                        builder.delete(end - linkLength, end + 1).delete(start, contentStart);
                        end--;
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public final void onClick(View view) {
                                // A span without a link ignores clicks.
                                if (TextUtils.isEmpty(link[0])) {
                                    return;
                                }
                                // The web page intent is built from the application context but
                                // started from the context passed in.
                                context.startActivity(MovieRouter.webPageIntent2(context.getApplicationContext(), link[0]));
                            }

                            @Override
                            public final void updateDrawState(TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                textPaint.setColor(i);
                                textPaint.setTextSize(textSize);
                                textPaint.setUnderlineText(false);
                            }
                        }, start, end - linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        textView.setText(builder);
        // LinkMovementMethod is what makes the TextView route taps to ClickableSpan.onClick;
        // without it the spans draw but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }

    /* Like setClickableText, but <tel> tags become spans that open the dialer. */
    public static void setClickablePhoneText(Context context, TextView textView, String str, String str2, String str3, int i, int i2, boolean z, Action1<String> action1) {
        if (PatchProxy.isSupport(new Object[]{context, textView, str, str2, str3, new Integer(i), new Integer(13), new Byte((byte) 1), action1}, null, changeQuickRedirect, 7826004)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, str, str2, str3, new Integer(i), new Integer(13), new Byte((byte) 1), action1}, null, changeQuickRedirect, 7826004);
            return;
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            setViewVisible(textView, true);
            return;
        }
        // "<tel>123</tel>" becomes "{123::}". When the caller's markers are { and }, the tag
        // parses as a pair with an empty link, which the click handler then treats as a number to
        // dial.
        String text = str.replaceAll("<tel>", "{").replaceAll("</tel>", "::}");
        // Spans here use a fixed 13sp converted to pixels.
        final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13.0f, textView.getContext().getResources().getDisplayMetrics());
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains(str2) && text.contains(str3)) {
            int end = text.length();
            while (end != -1) {
                end = text.lastIndexOf(str3, end);
                if (end != -1) {
                    int start = text.lastIndexOf(str2, end);
                    if (start != -1) {
                        final String[] content = new String[1];
                        int contentStart = start + 1;
                        content[0] = text.substring(contentStart, end).replaceAll("\uff1a", ":").trim();
                        final String[] link = {""};
                        int linkLength;
                        if (content[0].contains("::")) {
                            link[0] = content[0].substring(content[0].indexOf("::") + 2, content[0].length());
                            linkLength = link[0].length() + 2;
                        } else {
                            linkLength = 0;
                        }
                        // There is no end-- here; the span end subtracts the 1 instead. Trace for
                        // "{12::}": end is 5, start is 0, content is "12::", link is "" and
                        // linkLength is 2. Deleting [3,6) and then [0,1) leaves "12", and the span
                        // covers [0, 5 - 1 - 2), which is [0,2).
                        builder.delete(end - linkLength, end + 1).delete(start, contentStart);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public final void onClick(View view) {
                                // Only spans without a link are checked as phone numbers, so a span
                                // that carries a link always opens it. Colons are stripped from the
                                // number for the check and the dial URI.
                                if (TextUtils.isEmpty(link[0]) && WindowInsetsUtils.containsDigit(content[0].replaceAll(":", ""))) {
                                    Intent intent = new Intent("android.intent.action.DIAL");
                                    intent.setData(Uri.parse("tel:" + content[0].replaceAll(":", "")));
                                    context.startActivity(intent);
                                    return;
                                }
                                if (TextUtils.isEmpty(link[0])) {
                                    return;
                                }
                                // A link span opens the web page and then passes the link to
                                // action1 when one is given; dial clicks return earlier and never
                                // reach action1.
                                context.startActivity(MovieRouter.webPageIntent2(context.getApplicationContext(), link[0]));
                                if (action1 != null) {
                                    action1.call(link[0]);
                                }
                            }

                            @Override
                            public final void updateDrawState(TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                textPaint.setColor(i);
                                textPaint.setTextSize(textSize);
                                // super.updateDrawState underlines the span. The underline is
                                // removed only for spans without a link, so web links stay
                                // underlined and dialable numbers do not.
                                if (TextUtils.isEmpty(link[0])) {
                                    textPaint.setUnderlineText(false);
                                }
                            }
                        }, start, end - 1 - linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }

    /* Clickable link and phone spans as above, plus bold text for each [..] pair. */
    public static void setRichText(Context context, TextView textView, String str, String str2, String str3, boolean z, boolean z2) {
        if (PatchProxy.isSupport(new Object[]{context, textView, str, str2, str3, new Byte((byte) 1), new Byte((byte) 1)}, null, changeQuickRedirect, 557975)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, str, str2, str3, new Byte((byte) 1), new Byte((byte) 1)}, null, changeQuickRedirect, 557975);
            return;
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText("");
            setViewVisible(textView, true);
            return;
        }
        // Tel tags are rewritten as in setClickablePhoneText. No size is set on these spans, so
        // they keep the TextView's own text size.
        String text = str.replaceAll("<tel>", "{").replaceAll("</tel>", "::}");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains(str2) && text.contains(str3)) {
            int end = text.length();
            while (end != -1) {
                end = text.lastIndexOf(str3, end);
                if (end != -1) {
                    int start = text.lastIndexOf(str2, end);
                    if (start != -1) {
                        final String[] content = new String[1];
                        int contentStart = start + 1;
                        content[0] = text.substring(contentStart, end).replaceAll("\uff1a", ":").trim();
                        final String[] link = {""};
                        int linkLength;
                        if (content[0].contains("::")) {
                            link[0] = content[0].substring(content[0].indexOf("::") + 2, content[0].length());
                            linkLength = link[0].length() + 2;
                        } else {
                            linkLength = 0;
                        }
                        builder.delete(end - linkLength, end + 1).delete(start, contentStart);
                        end--;
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public final void onClick(View view) {
                                if (TextUtils.isEmpty(link[0]) && WindowInsetsUtils.containsDigit(content[0].replaceAll(":", ""))) {
                                    Intent intent = new Intent("android.intent.action.DIAL");
                                    intent.setData(Uri.parse("tel:" + content[0].replaceAll(":", "")));
                                    context.startActivity(intent);
                                    return;
                                }
                                if (TextUtils.isEmpty(link[0])) {
                                    return;
                                }
                                context.startActivity(MovieRouter.webPageIntent2(context.getApplicationContext(), link[0]));
                            }

                            @Override
                            public final void updateDrawState(TextPaint textPaint) {
                                super.updateDrawState(textPaint);
                                // Every clickable span here is drawn in the fixed colour #50a7ec,
                                // which is parsed again on each draw.
                                textPaint.setColor(Color.parseColor("#50a7ec"));
                                if (TextUtils.isEmpty(link[0])) {
                                    textPaint.setUnderlineText(false);
                                }
                            }
                        }, start, end - linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        // Bold pairs are found in the builder's current text, so their indices already account for
        // the chars the first pass removed.
        text = builder.toString();
        if (text.contains("[") && text.contains("]")) {
            int end = text.length();
            while (end != -1) {
                // This pass looks only for [ and ] in the builder text, whatever str2 and str3
                // are. It removes them one char each, right to left, in the same way as the first
                // pass.
                end = text.lastIndexOf(']', end);
                if (end != -1) {
                    int start = text.lastIndexOf('[', end);
                    if (start != -1) {
                        // SpannableStringBuilder shifts the clickable spans set earlier along with
                        // their text, so those spans stay on the same words after the brackets are
                        // removed.
                        builder.delete(end, end + 1).delete(start, start + 1);
                        end--;
                        if (end >= builder.length()) {
                            end = builder.length();
                        }
                        // A bracket pair inside a clickable span makes that text bold as well as
                        // clickable, since the spans stack.
                        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        end = start;
                        continue;
                    }
                    end = -1;
                }
            }
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity. It returns
     * null for a null context, or when the chain ends at a context that is not a ContextWrapper.
     */
    public static Activity getActivityFromContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13227746)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13227746);
        }
        Context context2 = context;
        // An Activity is itself a ContextWrapper, so the Activity check has to sit inside the
        // loop, before the unwrap step.
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Activity) {
                return (Activity) context2;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        return null;
    }

    public static int dpToPx(Context context, float f) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(f)}, null, changeQuickRedirect, 15016786)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(f)}, null, changeQuickRedirect, 15016786)).intValue();
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 15dp at density 1.5 is 22.5, which becomes 23 instead of 22.
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2044035)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2044035)).intValue();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isSmallScreen() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14718387)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14718387)).booleanValue();
        }
        // The comparison is strict, so a width of exactly 360 after pxToDp does not count as
        // small.
        return DimensionUtils.pxToDp(DimensionUtils.getScreenWidth()) < 360;
    }

    /**
     * From API 21, the decor view lays out behind the status bar, and ColorUtils keeps the bar's
     * current RGB with alpha set to 0. Older versions fall back to FLAG_TRANSLUCENT_STATUS.
     * activity must not be null.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 153818)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 153818);
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ColorUtils.setAlphaComponent(window.getStatusBarColor(), 0));
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The toolbar must sit in a RelativeLayout and the activity must be an AppCompatActivity;
     * otherwise the casts below throw ClassCastException.
     */
    public static void initToolbarWithColor(Activity activity, Toolbar toolbar, int i) {
        if (PatchProxy.isSupport(new Object[]{activity, toolbar, new Integer(i)}, null, changeQuickRedirect, 2958356)) {
            PatchProxy.accessDispatch(new Object[]{activity, toolbar, new Integer(i)}, null, changeQuickRedirect, 2958356);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // The height is 44dp plus the status bar height, and the top padding is that same height.
        // The 44dp of toolbar content therefore sits below a status bar drawn over the window, as
        // setTransparentStatusBar arranges.
        layoutParams.height = DimensionUtils.dpToPx(44.0f) + WindowInsetsUtils.getStatusBarHeight(activity);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, WindowInsetsUtils.getStatusBarHeight(activity), 0, 0);
        toolbar.setTitleTextColor(i);
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        // Home and home-as-up are enabled on the action bar while its title text is hidden; a null
        // action bar skips all of these settings.
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            appCompatActivity.getSupportActionBar();
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The navigation icon is cleared after all the action bar settings, so the toolbar ends
        // with no navigation icon.
        toolbar.setNavigationIcon(null);
    }

    /**
     * Same steps as initToolbarWithColor, except that the toolbar must sit in a LinearLayout, its
     * width is forced to MATCH_PARENT, and the title colour is left as it is.
     */
    public static void initToolbar(Activity activity, Toolbar toolbar) {
        if (PatchProxy.isSupport(new Object[]{activity, toolbar}, null, changeQuickRedirect, 12498822)) {
            PatchProxy.accessDispatch(new Object[]{activity, toolbar}, null, changeQuickRedirect, 12498822);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = DimensionUtils.dpToPx(44.0f) + WindowInsetsUtils.getStatusBarHeight(activity);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, WindowInsetsUtils.getStatusBarHeight(activity), 0, 0);
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            appCompatActivity.getSupportActionBar();
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(null);
    }

    /**
     * Large screens, as TabletUtils reports them, get 81 by 109 dp, and others get 74 by 99 dp. A
     * null view or one without layout params is left unchanged.
     */
    public static void setPosterSize(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 12879310)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 12879310);
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (TabletUtils.isLargeScreen()) {
                    layoutParams.width = DimensionUtils.dpToPx(81.0f);
                    layoutParams.height = DimensionUtils.dpToPx(109.0f);
                } else {
                    layoutParams.width = DimensionUtils.dpToPx(74.0f);
                    layoutParams.height = DimensionUtils.dpToPx(99.0f);
                }
                // The edited params are set again so the view requests a new layout with the new
                // size.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sizes the item the same way as setPosterSize, but only when its params are
     * RecyclerView.LayoutParams; other views are left untouched.
     */
    public static void setRecyclerItemLayout(View view, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 147060)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 147060);
            return;
        }
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
                if (TabletUtils.isLargeScreen()) {
                    layoutParams.width = DimensionUtils.dpToPx(81.0f);
                    layoutParams.height = DimensionUtils.dpToPx(109.0f);
                } else {
                    layoutParams.width = DimensionUtils.dpToPx(74.0f);
                    layoutParams.height = DimensionUtils.dpToPx(99.0f);
                }
                // z true gives 5dp start and top margins, and false gives 0; the end margin is
                // 10dp either way. Both branches set all three margins, so a reused item view does
                // not keep the margins from an earlier bind.
                if (z) {
                    layoutParams.setMarginStart(DimensionUtils.dpToPx(5.0f));
                    layoutParams.setMarginEnd(DimensionUtils.dpToPx(10.0f));
                    layoutParams.topMargin = DimensionUtils.dpToPx(5.0f);
                } else {
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(DimensionUtils.dpToPx(10.0f));
                    layoutParams.topMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /* Replaces what a container view holds with content; a view that is no ViewGroup is left as it is. */
    public static void setContent(View container, View content) {
        // A null content also leaves the current children in place, so the container is never
        // emptied without a replacement.
        if (container instanceof ViewGroup && content != null) {
            ((ViewGroup) container).removeAllViews();
            ((ViewGroup) container).addView(content);
        }
    }

    /* Adds child to parent when parent is a ViewGroup and child is there. */
    public static void addChildView(View parent, View child) {
        // child must not already have a parent, since ViewGroup.addView throws
        // IllegalStateException for one that does.
        if (parent instanceof ViewGroup && child != null) {
            ((ViewGroup) parent).addView(child);
        }
    }
}
