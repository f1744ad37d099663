package com.meituan.android.mtnb.basicBusiness.webview;

import android.graphics.Bitmap;

/**
 * The screen that shows the page's left button: a picture, a text button or the back button.
 */
public interface OnLLButtonListener {

    void onLLButton(Bitmap bitmap, SetLLButtonCommand.LLButtonNotifier notifier);

    void onLLButton(String text, String icon, int disable, SetLLButtonCommand.LLButtonNotifier notifier);

    void onLLGoBack(SetLLButtonCommand.LLButtonNotifier notifier);
}
