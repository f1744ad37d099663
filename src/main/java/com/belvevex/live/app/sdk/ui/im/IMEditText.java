/*
 * EditText that also asks the input method to show the soft keyboard when the user picks paste
 * from the text context menu. The request is made before the normal paste runs in super, and every
 * other menu item passes straight through.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * IMEdit
 */
public class IMEditText extends EditText {

    public IMEditText(Context context) {
        super(context);
    }

    public IMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTextContextMenuItem(int id) {  //点击菜单：粘贴时弹出输入键盘
        switch (id) {
            case android.R.id.paste:  //粘贴时
                onTextPaste();
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    private void onTextPaste() {   //粘贴时， 弹出键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes a non-forced request, so the system may decline to show the
        // keyboard.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
}
