/*
 * Ties this text view to one edit text as its clear control: setControlerView sets the visibility
 * from the current text at once and then keeps it in step through a text watcher, while a click
 * empties the text, which fires that watcher and hides the view.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/** The clear button of an edit text: shown while the text is not empty, and a tap empties it. */
public class PassportClearTextView extends AppCompatTextView {

    public PassportClearTextView(Context context) {
        this(context, null);
    }

    public PassportClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another watcher to the given edit text and replaces this view's click
     * listener, so any watchers added by earlier calls stay attached.
     */
    public void setControlerView(final EditText editText) {
        setVisibility(TextUtils.isEmpty(editText.getText()) ? GONE : VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                // Focus returns to the field so that typing can go on right after the text is
                // cleared.
                editText.requestFocus();
            }
        });
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    /** What the button is read out as. */
    public void setClearTextBtnContent(String content) {
        setContentDescription(content);
    }
}
