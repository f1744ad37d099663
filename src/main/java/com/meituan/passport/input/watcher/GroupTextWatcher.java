/*
 * Reformats an EditText through a NumberFormatter whose groups are three characters followed by a
 * space. onTextChanged stores the edit's start, before and count, and afterTextChanged uses them
 * to rebuild the text and place the cursor beside the typed or deleted character.
 */
package com.meituan.passport.input.watcher;

import android.text.Editable;
import android.widget.EditText;

import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GroupTextWatcher extends BaseTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int before;
    public int count;

    public GroupTextWatcher(EditText editText, NumberFormatter formatter) {
        super(editText, formatter);
        Object[] args = {editText, formatter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16401031)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16401031);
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
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13930992)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13930992);
            return;
        }
        String str = s.toString().replace(" ", "");
        // Only a single typed or deleted character is handled; pastes and multi-character
        // replacements stay unformatted. The setText below fires this watcher again, and that call
        // normally sees before+count above 1 and does nothing.
        if (before + count == 1) {
            int selectionEnd = start + count;
            // groups of three digits are separated by a space, so every fourth position is a separator
            if ((start % 4 == 3) && (1 == count)) {
                selectionEnd = selectionEnd + 1;
            } else if (((start % 4 == 0) && (start != 0)) && 1 == before) {
                selectionEnd = selectionEnd - 1;
            }
            String string = formatter.format(str);
            if (selectionEnd >= string.length()) {
                selectionEnd = string.length();
            }
            editText.setText(string);
            editText.setSelection(selectionEnd);
        }
    }
}
