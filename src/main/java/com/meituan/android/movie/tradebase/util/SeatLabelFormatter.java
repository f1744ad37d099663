/*
 * Builds one styled line of hall, section and seat labels for a TextView from a list of
 * MovieSectionSeats. withSeats stores the list and takes the hall name from its first entry.
 * applyToView then makes or reuses a pair of inline drawables for that view and passes them to
 * buildHallText, which joins colored text spans with image spans between the parts. The four
 * colors are fixed at construction. The seat list is shared state read on each applyToView call,
 * so withSeats must run first for any seats to show.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.meituan.android.movie.tradebase.model.MovieSeatPosition;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public final class SeatLabelFormatter {
    /**
     * When PatchProxy reports a patch through this field, the methods that test it pass their
     * arguments to the patch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int iconColor;
    public int sectionColor;
    public int hallColor;
    public int seatColor;

    public List<MovieSectionSeats> seats;
    public String hallName;
    /**
     * Per-view drawables: the first is a gap spacer and the second is the separator bar. Weak keys
     * let a TextView that is no longer used drop its entry.
     */
    public WeakHashMap<View, Pair<Drawable, Drawable>> drawableCache;

    public SeatLabelFormatter(int hallColor, int sectionColor,
                              int seatColor, int iconColor) {
        if (PatchProxy.isSupport(new Object[] {
            hallColor, sectionColor, seatColor, iconColor
        }, this, changeQuickRedirect, 4668677)) {
            PatchProxy.accessDispatch(new Object[] {
                hallColor, sectionColor, seatColor, iconColor
            }, this, changeQuickRedirect, 4668677);
            return;
        }
        this.drawableCache = new WeakHashMap<>();
        this.hallColor = hallColor;
        this.sectionColor = sectionColor;
        this.seatColor = seatColor;
        this.iconColor = iconColor;
    }

    public final SeatLabelFormatter withSeats(List<MovieSectionSeats> seats) {
        if (PatchProxy.isSupport(new Object[]{
                seats
        }, this, changeQuickRedirect, 1010706)) {
            return (SeatLabelFormatter) PatchProxy.accessDispatch(new Object[]{
                    seats
            }, this, changeQuickRedirect, 1010706);
        }
        // A null or empty list leaves hallName null, and buildHallText then writes no hall name.
        String hallName = null;
        if (seats != null && seats.size() > 0) {
            hallName = seats.get(0).hallName;
        }
        return withSeatsAndHall(seats, hallName);
    }

    private SeatLabelFormatter withSeatsAndHall(List<MovieSectionSeats> seats, String hallName) {
        this.seats = seats;
        this.hallName = hallName;
        return this;
    }

    /**
     * Example: hall H, section A with seat (3,5) and section B with seat (4,1) give H, gap, A,
     * gap, 3排5座, bar, B, gap, 4排1座. Here icon is the gap and separator is the bar.
     */
    private CharSequence buildHallText(Drawable icon, Drawable separator) {
        if (PatchProxy.isSupport(new Object[]{
                icon, separator
        }, this, changeQuickRedirect, 14183960)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{icon, separator}, this, changeQuickRedirect, 14183960);
        }
        String hallName = this.hallName;

        // Null seats are treated as an empty list, so the result is only the hall name, or empty
        // text.
        List<MovieSectionSeats> seats = this.seats == null ? Collections.<MovieSectionSeats>emptyList() : this.seats;
        if (TextUtils.isEmpty(hallName) && seats.size() > 0) {
            hallName = seats.get(0).hallName;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(hallName)) {
            builder.append(hallName);
            builder.setSpan(new ForegroundColorSpan(this.hallColor), 0, hallName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (int i = 0; i < seats.size(); i++) {
            int start;
            String sectionName;
            // A gap sets the first section off from the hall name, and the bar sets each later
            // section off from the one before. The placeholder character stays in the text under
            // its image.
            if (i == 0) {
                start = builder.length();
                builder.append(' ');
                builder.setSpan(new ImageSpan(icon), start, start + 1, SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                start = builder.length();
                builder.append('|');
                builder.setSpan(new ImageSpan(separator), start, start + 1, SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            start = builder.length();
            MovieSectionSeats sectionSeats = seats.get(i);
            sectionName = sectionSeats.sectionName;
            if (!TextUtils.isEmpty(sectionName)) {
                builder.append(sectionName);
                builder.setSpan(new ForegroundColorSpan(this.sectionColor), start, start +
                        sectionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Assumes sectionSeats.list is non-null; a null list throws NullPointerException here.
            for (MovieSeatPosition position : sectionSeats.list) {

                start = builder.length();
                builder.append(' ');
                builder.setSpan(new ImageSpan(icon), start, start + 1, SPAN_EXCLUSIVE_EXCLUSIVE);

                start = builder.length();
                // Row id, then 排, then column id, then 座, so row 3 column 5 gives 3排5座.
                String seatLabel = position.getRowId() + "排" + position.getColumnId() + "座";
                builder.append(seatLabel);
                builder.setSpan(new ForegroundColorSpan(this.seatColor), start, start + seatLabel.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public final void applyToView(TextView textView) {
        if (PatchProxy.isSupport(new Object[] {
                textView
        }, this, changeQuickRedirect, 4643193)) {
            PatchProxy.accessDispatch(new Object[] {
                    textView
            }, this, changeQuickRedirect, 4643193);
            return;
        }

        // Without a view or context there are no sizes to measure, so no text is set.
        if (textView == null || textView.getContext() == null) {
            return;
        }

        // The drawables are built once per view from its line height at that moment, and later
        // changes to the text size keep the cached sizes.
        Pair<Drawable, Drawable> pair = this.drawableCache.get(textView);
        if (pair == null) {
            int padding = WindowInsetsUtils.dp2px(textView.getContext(), 5.0F);
            int textHeight = textView.getLineHeight();
            // ascent is negative, so this is half the line height not covered by the ascent. Line
            // height 40 and ascent -30 give 5, which insets the bar at top and bottom.
            int bounds = (int) ((textHeight + textView.getPaint().ascent()) / 2.0);
            Drawable drawable = new PaintDrawable(this.iconColor);
            drawable = new InsetDrawable(drawable, padding, bounds, padding, bounds);
            // With padding 10 the bounds are 21 wide, and the side insets of 10 leave a bar 1 px
            // wide and 30 px tall for the numbers above.
            drawable.setBounds(0, 0, padding * 2 + 1, textHeight);

            Drawable sectionIcon = new ShapeDrawable();
            // Zero height and padding wide, so it only reserves a horizontal gap.
            sectionIcon.setBounds(0, 0, padding, 0);
            pair = new Pair<>(sectionIcon, drawable);
            this.drawableCache.put(textView, pair);
        }
        textView.setText(buildHallText(pair.first, pair.second));
    }
}
