package com.sankuai.movie.activity;

/**
 * Hears the bottom tab bar: shows the tab with the given id.
 */
public interface TabSwitchListener {
    void switchTab(int id);
}
