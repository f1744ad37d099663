/*
 * Receives home area clicks from NewsActionBar.onClick when a listener is set.
 */
package com.sankuai.common.actionbar;

public interface NewsActionBarEvent {
    void onHomeClick();
}
