/*
 * Lays out phone numbers as 3-4-4 groups and hides the middle four digits. createWatcher pairs it
 * with PhoneTextWatcher, which reformats the field on each single-character edit.
 */
package com.meituan.passport.input.format;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.passport.input.watcher.PhoneTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneFormatter implements NumberFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public TextWatcher createWatcher(EditText editText) {
        Object[] args = {editText};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3874644)) {
            return (TextWatcher) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3874644);
        }
        return new PhoneTextWatcher(editText, this);
    }

    @Override
    public String format(final String txt) {
        Object[] args = {txt};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14114300)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14114300);
        }
        // Null and empty input both yield an empty string.
        if (null == txt) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(txt);
        String target = "";
        if (!TextUtils.isEmpty(txt)) {
            // Fewer than four characters need no space; four to seven get one space after the
            // third, e.g. "1381234" becomes "138 1234".
            if (txt.length() < 4) {
                target = txt;
            } else if (txt.length() < 8) {
                target = sb.insert(3, ' ').toString();
            } else if (txt.length() <= 11) {
                target = sb.insert(3, ' ').insert(8, ' ').toString();
            } else {
                // Longer input is spaced the same way and then cut to 13 characters, dropping
                // everything after the eleventh digit.
                target = sb.insert(3, ' ').insert(8, ' ').toString();
                target = target.substring(0, 13);
            }
        }
        return target;
    }

    @Override
    public String mask(final String txt) {
        Object[] args = {txt};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 842775)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 842775);
        }
        // Only exactly eleven characters are masked, e.g. "13812345678" becomes "138****5678".
        if (!TextUtils.isEmpty(txt) && txt.length() == 11) {
            return txt.substring(0, 3) + "****" + txt.substring(7);
        }
        return txt;
    }

    @Override
    public int getMaskLength() {
        return 11;
    }
}
