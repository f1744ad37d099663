package com.sankuai.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * editText must be non-null. An empty field only gets the new hint. A non-empty field with the
     * same id keeps its text. A different id clears the text and sets the hint.
     * The keyboard is shown for it in every branch.
     */
    public static void resetEditText(EditText editText, long lastId, long currentId, String hint) {
        Object[] objArr = {editText, new Long(lastId), new Long(currentId), hint};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13576726)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 13576726);
        } else if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(hint);
            KeyboardUtils.showKeyboard(editText);
        } else if (lastId == currentId) {
            KeyboardUtils.showKeyboard(editText);
        } else {
            editText.setText("");
            editText.setHint(hint);
            KeyboardUtils.showKeyboard(editText);
        }
    }
}
