/*
 * Builds a cinema list's title bar in code and places it as the custom view of the window's action
 * bar. The tab group exists from construction, so checkTab works at any time, while the back
 * button, title view and icon button exist only once setup has found an action bar. setup runs
 * once: a second call, or a call with no action bar, leaves everything as it is. setTitle keeps
 * the activity's own title in step with the shown one, and setIconButton does nothing before
 * setup.
 */
package com.sankuai.movie.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.movie.R;

/**
 * Title bar of a cinema list: a back button, the title, two tabs (all cinemas, groupon cinemas)
 * and an icon button at the end, shown in the window's action bar. requestCustomTitle runs before
 * setContentView, setup after it.
 */
public final class SearchTitleBar {

    private final Activity activity;
    private final View.OnClickListener backListener;
    /**
     * Made in the constructor with two tabs whose ids are R.id.radio_all and R.id.radio_groupon;
     * these are the ids checkTab expects.
     */
    private final RadioGroup tabs;
    private ImageView iconButton;
    /**
     * Null until setup succeeds; setup uses it as its done-once mark.
     */
    private TextView titleView;

    public SearchTitleBar(Activity activity, View.OnClickListener backListener) {
        this.activity = activity;
        this.backListener = backListener;
        tabs = new RadioGroup(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.addView(tab(R.id.radio_all, R.string.title_tab_all));
        tabs.addView(tab(R.id.radio_groupon, R.string.title_tab_groupon));
    }

    private RadioButton tab(int id, int textResId) {
        RadioButton button = new RadioButton(activity);
        button.setId(id);
        button.setText(textResId);
        return button;
    }

    public void requestCustomTitle() {
        // Window features must be requested before the content view is set, which is why this step
        // is apart from setup.
        activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
    }

    public void checkTab(int id) {
        tabs.check(id);
    }

    public void setup() {
        ActionBar actionBar = activity.getActionBar();
        // With no action bar there is nowhere to place the bar, and a set titleView means setup
        // already ran; adding the tabs to a second bar would fail, since a view can have only one
        // parent.
        if (actionBar == null || titleView != null) {
            return;
        }
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView backButton = new ImageView(activity);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setOnClickListener(backListener);
        titleView = new TextView(activity);
        // Starts from the activity's title, so a title given through setTitle before setup still
        // shows.
        titleView.setText(activity.getTitle());
        iconButton = new ImageView(activity);
        iconButton.setVisibility(View.GONE);
        bar.addView(backButton);
        // Zero width with weight 1 lets the title take all the room left by the back button, tabs
        // and icon.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(tabs);
        bar.addView(iconButton);
        // Hides the action bar's own icon and title so only the custom bar shows.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(bar);
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the end button with the given icon and click action; call after setup.
     */
    public void setIconButton(int iconResId, View.OnClickListener listener) {
        if (iconButton == null) {
            return;
        }
        iconButton.setImageResource(iconResId);
        iconButton.setOnClickListener(listener);
        iconButton.setVisibility(View.VISIBLE);
    }
}
