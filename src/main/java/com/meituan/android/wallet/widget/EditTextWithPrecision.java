/*
 * Limits an amount typed into the clear-button field to six digits before a decimal point and two
 * after it, and turns a leading point into "0.". addTextWatcher registers a watcher whose
 * afterTextChanged trims the Editable in place through deleteRange, hands the result to
 * formatLeadingDot (which forwards to prependZeroIfDot), then calls notifyTextChanged. Each method
 * first asks PatchProxy whether the call is supported; if so, the call is dispatched there and the
 * local body is skipped.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditTextWithPrecision extends EditTextWithClearButton {
    /**
     * Shared by every PatchProxy check in the outer class; the anonymous watcher declares its own
     * field of the same name, and its check uses that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry that forwards to the private prependZeroIfDot on the given field; the watcher
     * calls it with the already trimmed text.
     */
    public static void formatLeadingDot(EditTextWithPrecision editText, String input) {
        editText.prependZeroIfDot(input);
    }

    public EditTextWithPrecision(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "0cd4fc550d1e8eda06b1315c3e848813", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0cd4fc550d1e8eda06b1315c3e848813", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public EditTextWithPrecision(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aacac41cb543ad274419e68f7ed72023", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "aacac41cb543ad274419e68f7ed72023", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
    }

    public EditTextWithPrecision(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "461fbbdb9cb213690dd2815f1cf1b980", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "461fbbdb9cb213690dd2815f1cf1b980", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
    }

    /**
     * Overrides the superclass hook with a watcher whose two empty callbacks leave all work to
     * afterTextChanged, which sees the finished Editable.
     */
    @Override
    public final void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "945f1cd6bf33ee269575138f94ff78ab", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "945f1cd6bf33ee269575138f94ff78ab", new Class[0], Void.TYPE);
            return;
        }
        addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps at most 6 integer digits and 2 decimal digits.
            @Override
            public final void afterTextChanged(Editable editable) {
                // Stays 0 when the text has no point, so the integer trim below runs only for text
                // that contains a point.
                int integerLength = 0;
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "7f92fcebd6a2da7426653600a11b8aff", new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "7f92fcebd6a2da7426653600a11b8aff", new Class[]{Editable.class}, Void.TYPE);
                } else {
                    if (editable != null) {
                        String text = editable.toString();
                        if (text.contains(".")) {
                            // The -1 limit keeps trailing empty strings, so "12." gives ["12", ""]
                            // and parts.length is 2 even with nothing after the point.
                            String[] parts = text.split("\\.", -1);
                            int decimalLength;
                            if (parts.length > 1) {
                                decimalLength = parts[1].length();
                                integerLength = parts[0].length();
                            } else {
                                decimalLength = 0;
                            }
                            // Deletes digits from index 6 up to the point: for "1234567.8" the
                            // point is at 7, so delete(6, 7) leaves "123456.8". Editing the
                            // Editable here makes Android call afterTextChanged again on the new
                            // text.
                            if (integerLength > 6) {
                                EditTextWithPrecision.this.deleteRange(editable, 6, editable.toString().indexOf("."));
                            }
                            if (decimalLength > 2) {
                                // Positions are read again from the Editable because an earlier
                                // trim may have moved the point: for "12.345" the point is at 2,
                                // so delete(5, 6) leaves "12.34".
                                EditTextWithPrecision.this.deleteRange(editable, editable.toString().indexOf(".") + 2 + 1, editable.toString().length());
                            }
                        } else if (editable.toString().length() > 6) {
                            // Without a point the whole text counts as integer digits, so
                            // "1234567" becomes "123456".
                            EditTextWithPrecision.this.deleteRange(editable, 6, editable.toString().length());
                        }
                        // Runs after trimming; its setText fires this watcher once more, on text
                        // that no longer starts with a point.
                        EditTextWithPrecision.formatLeadingDot(EditTextWithPrecision.this, editable.toString());
                    }
                    // Also reached for a null Editable, so it runs on every pass not dispatched
                    // through PatchProxy.
                    EditTextWithPrecision.this.notifyTextChanged();
                }
            }
        });
    }

    public final void deleteRange(Editable s, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "0a44baf1cfaa1a3e1deca3c1de3f66fb", new Class[]{Editable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "0a44baf1cfaa1a3e1deca3c1de3f66fb", new Class[]{Editable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        s.delete(start, end);
    }

    /**
     * Only acts when input starts with a point: ".25" becomes "0.25" and the cursor is placed at
     * 4, after the last character. input must be non-null for startsWith.
     */
    private void prependZeroIfDot(String input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, "196cfc5c23383e5d6ed4ae9e44c533d6", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, "196cfc5c23383e5d6ed4ae9e44c533d6", new Class[]{String.class}, Void.TYPE);
        } else if (input.startsWith(".")) {
            String prependedWithZero = "0" + input;
            setText(prependedWithZero);
            setSelection(prependedWithZero.length());
        }
    }
}
