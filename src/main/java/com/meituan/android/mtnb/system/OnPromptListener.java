package com.meituan.android.mtnb.system;

import android.content.DialogInterface;

/**
 * Asks the user for the text that the page prompts for, and gives back what was typed.
 */
public interface OnPromptListener {

    void onPrompt(PromptMessage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    String onGetPromptMessage();
}
