/*
 * Keeps an EditText in 3-4-4 phone layout through a NumberFormatter. onTextChanged records where
 * the last edit happened and how many characters it removed and added. afterTextChanged strips
 * spaces, reformats, writes the text back and moves the cursor, and makes an accessibility
 * announcement once the digits run past eleven.
 */
package com.meituan.passport.input.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.passport.R;
import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneTextWatcher extends BaseTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int before;
    public int count;

    public PhoneTextWatcher(EditText editText, NumberFormatter formatter) {
        super(editText, formatter);
        Object[] args = {editText, formatter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12601486)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12601486);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
        this.count = count;
        this.before = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object[] args = {s};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4260918)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4260918);
            return;
        }
        String str = s.toString().replace(" ", "");
        // Only single-character typing or deletion is reformatted; the setText below re-enters
        // this watcher, and that call normally sees before+count above 1 and returns.
        if (this.before + this.count == 1) {
            int selectionEnd = this.start + this.count;
            // move the cursor past a separator inserted or removed by formatting
            if ((3 == this.start || 8 == this.start) && 1 == this.count) {
                // Typing at index 3 or 8 lands where a space will go, e.g. "138 1234" plus "5" at
                // 8 becomes "138 1234 5" with the cursor at 10.
                selectionEnd += 1;
            } else if (((4 == this.start) || (9 == this.start)) && 1 == this.before) {
                selectionEnd -= 1;
            }
            if ((!TextUtils.isEmpty(str))) {
                // Twelve or more digits exceed the eleven that format keeps, so the extra digits
                // will be cut and the user is told through an accessibility announcement.
                if (str.length() >= 12) {
                    if (Utils.isAccessibilityEnabled() && null != editText) {
                        editText.announceForAccessibility(Utils.getString(editText.getContext(),
                                R.string.passport_accessibility_phone_number_long_than_specification_length));
                    }
                }
            }
            String string = formatter.format(str);
            if (selectionEnd >= string.length()) {
                selectionEnd = string.length();
            }
            // 13 is the longest formatted text, as in "138 1234 5678".
            if (selectionEnd > 13) {
                selectionEnd = 13;
            }
            editText.setText(string);
            editText.setSelection(selectionEnd);
        }
    }
}
