package com.sankuai.movie.activity;

import android.view.Window;

import com.sankuai.common.utils.TabItem;
import com.sankuai.movie.R;

/**
 * The main screen's four tabs (movies, cinemas, hot, coming soon; ids 1 to 4), each with its
 * bottom button: selecting a tab tells the screen to show it. requestFeatures runs before
 * setContentView, setup after it.
 */
public final class BottomTabController {

    static final int[] BUTTON_IDS = { R.id.tab_button_movie, R.id.tab_button_cinema,
            R.id.tab_button_hot, R.id.tab_button_coming };
    private static final int[] TITLE_IDS = { R.string.tab_movie, R.string.tab_cinema,
            R.string.tab_hot, R.string.tab_coming };

    private final MovieMainActivity activity;
    private int selected = -1;

    public BottomTabController(MovieMainActivity activity) {
        this.activity = activity;
    }

    public void requestFeatures() {
        activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
    }

    public void setup() {
        activity.setTitle(R.string.app_name);
    }

    /**
     * Shows the tab with the given id (1 to 4) unless it is already shown.
     */
    public void selectTab(int id) {
        if (id == selected) {
            return;
        }
        selected = id;
        activity.switchTab(id);
    }

    static int tabOf(int resId) {
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            if (BUTTON_IDS[i] == resId) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The tab of a bottom button: its title and the fragment it shows (null until first shown).
     */
    public TabItem getTab(int resId) {
        int id = tabOf(resId);
        if (id < 0) {
            return null;
        }
        return new TabItem(activity.getString(TITLE_IDS[id - 1]), activity.getFragment(id));
    }
}
