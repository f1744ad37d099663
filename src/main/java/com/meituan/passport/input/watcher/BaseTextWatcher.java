/*
 * Holds the EditText and formatter shared by the concrete watchers, which strip spaces from the
 * field, run the text through the formatter and write the result back.
 */
package com.meituan.passport.input.watcher;

import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are set once in the constructor and read by subclasses in afterTextChanged.
     */
    public EditText editText;
    public NumberFormatter formatter;

    public BaseTextWatcher(EditText editText, NumberFormatter formatter) {
        Object[] args = {editText, formatter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9823184)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9823184);
            return;
        }
        this.editText = editText;
        this.formatter = formatter;
    }
}
