/*
 * Receives the action button and home area clicks from CustomActionBar.onClick.
 */
package com.sankuai.common.actionbar;

public interface CustomActionBarEvent {
    void onActionButtonClick();

    void onHomeClick();
}
