/*
 * Builds its single title TextView in code. setData sets the title and attaches a
 * CertificationEntranceClickListener bound to this view and the entrance. onEntranceClick resolves
 * the entrance's url into an intent and starts it from this view's context.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.drarevel.utils.MovieIntents;

/**
 * Entrance row of the true-love certification: shows its title, and a tap opens its url.
 */
public class MovieLoveCertificationEntranceView extends LinearLayout {

    public TextView titleView;

    public MovieLoveCertificationEntranceView(Context context) {
        this(context, null);
    }

    public MovieLoveCertificationEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.titleView = new TextView(context);
        addView(this.titleView);
    }

    public void setData(TrueLoveCertificationEntrance entrance) {
        this.titleView.setText(entrance.title);
        // Each call replaces the previous listener, so a tap always opens the latest entrance.
        setOnClickListener(new CertificationEntranceClickListener(this, entrance));
    }

    public static void onEntranceClick(MovieLoveCertificationEntranceView view, TrueLoveCertificationEntrance entrance, View clicked) {
        // A null or empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(entrance.url)) {
            MovieIntents.startIntent(view.getContext(), MovieIntents.resolveIntent(entrance.url));
        }
    }
}
