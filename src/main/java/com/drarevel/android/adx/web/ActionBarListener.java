/*
 * Callbacks that CustomActionBar fires when its home, close or share view is tapped.
 */
package com.drarevel.android.adx.web;

public interface ActionBarListener {
    void onHomeClicked();
    void onCloseClicked();
    void onShareClicked();
}
