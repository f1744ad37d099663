/*
 * Builds a title bar in code and sets it as the action bar's custom view: a back button hidden at
 * first, the title, and any text buttons added at the end. setup runs once and only when the
 * window has an action bar; before it, the button methods do nothing and setTitle changes only the
 * activity's title. showBackButton and setLeftButton share the one start button, so setLeftButton
 * replaces the back icon and its closing action.
 */
package com.sankuai.movie.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

/**
 * Title bar of the screens in this package: the window's action bar shows a title and, on
 * request, a back button that closes the screen. requestFeatures runs before setContentView,
 * setup after it.
 */
public final class TitleBarHelper {

    private final Activity activity;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Kept so setRightButton can append buttons after setup; null until then.
     */
    private LinearLayout bar;

    public TitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestFeatures() {
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
    }

    public void setup() {
        ActionBar actionBar = activity.getActionBar();
        // A set titleView marks setup as done, so a second call keeps the existing bar.
        if (actionBar == null || titleView != null) {
            return;
        }
        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(activity);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setVisibility(View.GONE);
        // Closing the screen is the default action; setLeftButton can replace it.
        backButton.setOnClickListener(v -> activity.finish());
        titleView = new TextView(activity);
        // Shows whatever title the activity has at setup, including one given earlier through
        // setTitle.
        titleView.setText(activity.getTitle());
        bar.addView(backButton);
        bar.addView(titleView);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(bar);
    }

    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the start button with the given icon and click action; call after setup.
     */
    public void setLeftButton(int iconResId, View.OnClickListener listener) {
        if (backButton == null) {
            return;
        }
        backButton.setImageResource(iconResId);
        backButton.setOnClickListener(listener);
        backButton.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId) {
        // Resolves the string and goes through the CharSequence form, so the activity title and
        // the shown title stay alike.
        setTitle(activity.getString(resId));
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * A text button at the bar's end; call after setup.
     */
    public void setRightButton(int textResId, View.OnClickListener listener) {
        setRightButton(activity.getText(textResId), listener);
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        if (bar == null) {
            return;
        }
        TextView button = new TextView(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        // Zero width with weight 1 gives the title all spare room, pushing the buttons to the
        // bar's end.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        titleView.setLayoutParams(params);
        // Each call adds another button rather than replacing one, so two calls show two buttons.
        bar.addView(button);
    }
}
