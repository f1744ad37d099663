/*
 * Builds a header bar of fixed height from its own layout, with a home view, an action button, a
 * title and a subtitle, and passes taps on to an ActionBarListener. The instance initializer runs
 * right after the super call in the constructor, so the inflation and click wiring happen before
 * any setter can be used. The setters return the bar itself so calls can be chained. Taps are
 * forwarded only after setCustomActionBarEvent has supplied a listener.
 */
package com.drarevel.android.presentation.actor.actionbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.actor.R;
import com.drarevel.utils.DimensionUtils;

public final class ActorActionBar extends RelativeLayout implements View.OnClickListener {
    public ActionBarListener listener;
    public View homeView;
    public ImageView actionButton;
    public TextView titleView;
    public TextView subtitleView;

    {
        // getContext is already valid here because super has run, and the layout is attached
        // directly to this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.drarevel_actor_detail_actionbar, this, true);
        homeView = findViewById(R.id.home);
        actionButton = (ImageView) findViewById(R.id.actionbutton);

        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        homeView.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the parent and the height is 80 dp converted to pixels for the current
        // screen density.
        int h = DimensionUtils.dpToPx(80.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        setLayoutParams(new ViewGroup.LayoutParams(params));
    }

    public ActorActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final View getActionButton() {
        return actionButton;
    }

    public final ActorActionBar setTitle(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    /**
     * An empty or null subtitle clears the text and uses GONE, so the view takes no space and the
     * title can lay out alone.
     */
    public final ActorActionBar setSubtitle(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(text);
        } else {
            subtitleView.setText("");
            subtitleView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public final void onClick(View v) {
        // Taps that arrive before a listener is set are dropped.
        if (listener == null) return;
        int i = v.getId();
        // Dispatch goes by view id, and taps from any other view are ignored.
        if (i == R.id.home) {
            listener.onHomeClick();
        } else if (i == R.id.actionbutton) {
            listener.onActionButtonClick();
        }

    }

    public final void setCustomActionBarEvent(ActionBarListener evenListener) {
        listener = evenListener;
    }

    /**
     * The title and subtitle fade together, with f as a view alpha from 0, fully transparent, to
     * 1, fully opaque.
     */
    public final void setTitleAlpha(float f) {
        titleView.setAlpha(f);
        subtitleView.setAlpha(f);
    }

}
