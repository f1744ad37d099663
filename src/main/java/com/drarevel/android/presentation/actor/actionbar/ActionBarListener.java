/*
 * Receives taps from the action bar's home view and its action button.
 */
package com.drarevel.android.presentation.actor.actionbar;

public interface ActionBarListener {

    /**
     * 返回按钮点击回调
     */
    void onHomeClick();

    /**
     * 右上角操作按钮点击回调
     */
    void onActionButtonClick();

}
