/*
 * The constructor only stores state. bind pushes the score and lock onto the bar, registers the
 * controller as its listener and fills the caption. After that, each change updates the rating and
 * caption before reaching the outer listener.
 */
package com.sankuai.movie.movie.moviedetail.ctrl;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sankuai.common.utils.MovieUtils;

/**
 * Keeps a RatingBar, its caption and one score in step. A locked controller shows the score but
 * takes no touches.
 */
public final class RatingController implements RatingBar.OnRatingBarChangeListener {
    private final Context context;
    private final RatingBar ratingBar;
    private final TextView ratingText;
    private final boolean showText;
    private final boolean locked;
    /**
     * Starts as the given score and then follows every change the bar reports.
     */
    private float rating;
    private RatingBar.OnRatingBarChangeListener listener;

    public RatingController(Context context, RatingBar ratingBar, TextView ratingText, float rating, boolean showText, boolean locked) {
        this.context = context;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.rating = rating;
        this.showText = showText;
        this.locked = locked;
    }

    // The listener, which may be null, hears each change after the caption is updated.
    public final void bind(RatingBar.OnRatingBarChangeListener listener) {
        this.listener = listener;
        // Set before the listener is registered, so this initial value is not reported back;
        // updateText fills the caption instead.
        this.ratingBar.setRating(this.rating);
        // A locked bar is an indicator and ignores touches.
        this.ratingBar.setIsIndicator(this.locked);
        this.ratingBar.setOnRatingBarChangeListener(this);
        updateText();
    }

    public final float getRating() {
        return this.rating;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.rating = rating;
        updateText();
        if (this.listener != null) {
            this.listener.onRatingChanged(ratingBar, rating, fromUser);
        }
    }

    private void updateText() {
        if (this.showText && this.ratingText != null) {
            // A score of zero or less clears the caption instead of looking up a rating text.
            this.ratingText.setText(this.rating > 0.0f ? MovieUtils.getRatingTextByRate(this.context, this.rating) : "");
        }
    }
}
