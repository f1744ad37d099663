/*
 * A GroupFormatter capped at nine characters, so format yields at most "123 456 789" and
 * getMaskLength also reports 9. Masking is inherited, and createWatcher returns the same
 * GroupTextWatcher, bound to this formatter.
 */
package com.meituan.passport.input.format;

import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.passport.input.watcher.GroupTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LimitedFormatter extends GroupFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public TextWatcher createWatcher(EditText editText) {
        Object[] args = {editText};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8868775)) {
            return (TextWatcher) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8868775);
        }
        return new GroupTextWatcher(editText, this);
    }

    @Override
    public int getMaskLength() {
        return 9;
    }

    @Override
    public int getMaxLength() {
        return 9;
    }
}
