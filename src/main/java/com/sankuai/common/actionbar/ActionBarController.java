package com.sankuai.common.actionbar;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sankuai.common.utils.MovieUtils;

/**
 * Sets a page's CustomActionBar up in its support action bar, shows a tip on it for a while,
 * swaps its title with the scroll offset and restores its plain look; a home click goes back
 * through the ActionBarCallback.
 */
public class ActionBarController implements CustomActionBarEvent {
    private final AppCompatActivity activity;
    private final ActionBarCallback callback;
    private final CharSequence title;
    private final CharSequence subtitle;
    private CustomActionBar actionBar;
    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            actionBar.tipsView.setVisibility(View.GONE);
        }
    };

    public ActionBarController(AppCompatActivity activity, ActionBarCallback callback, CharSequence title, CharSequence subtitle) {
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.subtitle = subtitle;
    }

    public void setup() {
        this.actionBar = MovieUtils.showCustomActionbar(this.activity, this, this.activity.getSupportActionBar(), this.title, this.subtitle);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setActionButtonVisibility(View.GONE);
        this.actionBar.tipsView.setVisibility(View.GONE);
    }

    public ActionBarController setTitle(CharSequence title) {
        this.actionBar.setTitle(title);
        return this;
    }

    public ActionBarController setSubtitle(CharSequence subtitle) {
        this.actionBar.setSubtitle(subtitle);
        return this;
    }

    /**
     * Shows the tip text for durationMs milliseconds.
     */
    public void showTip(CharSequence tip, long durationMs) {
        this.actionBar.setTipsText(tip);
        this.actionBar.tipsView.setVisibility(View.VISIBLE);
        this.actionBar.removeCallbacks(this.hideTip);
        this.actionBar.postDelayed(this.hideTip, durationMs);
    }

    /**
     * Near the top the bar shows the page type label; scrolled past the bar's height it shows
     * the title and subtitle again.
     */
    public void updateOnScroll(CharSequence typeLabel, float scrollOffset) {
        this.actionBar.updateTitle(typeLabel, scrollOffset);
    }

    public void resetStyle() {
        this.actionBar.setTitleAlpha(1.0f);
        this.actionBar.setDividerVisibity(View.VISIBLE);
    }

    @Override
    public void onActionButtonClick() {
    }

    @Override
    public void onHomeClick() {
        this.callback.onNavigateBack();
    }
}
