/*
 * Splits digit strings into groups of three for display and hides their middle digits.
 * createWatcher binds it to an EditText through GroupTextWatcher, which calls format on each
 * single-character edit. format reads its cap through getMaxLength, so a subclass that overrides
 * it also changes truncation.
 */
package com.meituan.passport.input.format;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.passport.input.watcher.GroupTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GroupFormatter implements NumberFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public TextWatcher createWatcher(EditText editText) {
        Object[] args = {editText};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8671261)) {
            return (TextWatcher) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8671261);
        }
        return new GroupTextWatcher(editText, this);
    }

    @Override
    public final String format(String txt) {
        Object[] args = {txt};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7701466)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7701466);
        }
        // txt must not be null; characters beyond getMaxLength are dropped before spacing.
        if (txt.length() > getMaxLength()) {
            txt = txt.substring(0, getMaxLength());
        }
        // point counts the spaces needed, one per full group of three minus one when the last
        // group is full: length 6 gives 1 and length 7 gives 2, while empty input gives -1 and the
        // loop is skipped.
        int point = txt.length() / 3;
        if (txt.length() % 3 == 0) {
            point = point - 1;
        }
        StringBuilder sb = new StringBuilder(txt);
        // Spaces go in from right to left so the lower indexes still point at unshifted digits:
        // "1234567" gets a space at 6, then at 3, giving "123 456 7".
        for (int i = point; i > 0; i--) {
            sb.insert(i * 3, ' ');
        }
        return sb.toString();
    }

    @Override
    public final String mask(String txt) {
        Object[] args = {txt};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6177101)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6177101);
        }
        // Only lengths 5 to 11 are masked, e.g. "1234567" becomes "12***67" and "1234567890"
        // becomes "123****890"; null, empty and other lengths come back unchanged.
        if (!TextUtils.isEmpty(txt) && txt.length() >= 5 && txt.length() <= 11) {
            switch (txt.length()) {
                case 5:
                case 6:
                    txt = txt.substring(0, 2) + "**" + txt.substring(4);
                    break;
                case 7:
                    txt = txt.substring(0, 2) + "***" + txt.substring(5);
                    break;
                case 8:
                case 9:
                    txt = txt.substring(0, 3) + "***" + txt.substring(6);
                    break;
                case 10:
                case 11:
                    txt = txt.substring(0, 3) + "****" + txt.substring(7);
                    break;
                default:
                    break;
            }
        }
        return txt;
    }

    @Override
    public int getMaskLength() {
        return 5;
    }

    public int getMaxLength() {
        return 15;
    }
}
