/*
 * Formats hours, minutes and seconds into the text view, choosing the pattern from showType, which
 * defaults to hours-minutes-seconds. Changing the type redraws nothing until the next set call.
 */
package com.sankuai.movie.movie.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows a remaining time as "mm:ss" or "hh:mm:ss", as its show type says.
 */
public class MovieTimeView extends AppCompatTextView {

    public enum ShowType {
        TYPE_MS,
        TYPE_HMS
    }

    public ShowType showType = ShowType.TYPE_HMS;

    public MovieTimeView(Context context) {
        super(context);
    }

    public MovieTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public void setMinuteSecond(int minute, int second) {
        setHourMinuteSecond(0, minute, second);
    }

    public void setHourMinuteSecond(int hour, int minute, int second) {
        if (this.showType == ShowType.TYPE_MS) {
            // Hours fold into minutes here, so 1 h 5 min 9 s shows as 65:09. Two digits is only a
            // minimum: 125 minutes shows as 125:00. Locale.US keeps the digits ASCII.
            setText(String.format(Locale.US, "%02d:%02d", hour * 60 + minute, second));
        } else {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second));
        }
    }
}
