/*
 * Declares chainable view helpers addressed by child id, each setter returning a ViewHelper, plus
 * access to the root view.
 */
package com.drarevel.android.common.view;

import android.view.View;

public interface ViewHelper {
    ViewHelper loadImage(int i, String str);

    View getRootView();

    ViewHelper setImageResource2(int i, int i2);

    ViewHelper setOnClickListener2(int i, View.OnClickListener onClickListener);

    ViewHelper setText2(int i, String str);

    ViewHelper setVisibility(int i, int i2);

    <T extends View> T findView(int i);
}
