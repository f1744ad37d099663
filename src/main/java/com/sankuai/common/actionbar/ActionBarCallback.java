package com.sankuai.common.actionbar;

/**
 * The page behind an ActionBarController: told when the bar's home (up) area is clicked.
 */
public interface ActionBarCallback {
    void onNavigateBack();
}
