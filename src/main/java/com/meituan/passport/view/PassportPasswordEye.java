/*
 * An image toggle that switches a bound EditText between masked and plain text. The view tag holds
 * the state: 0 means masked and 1 means shown. A click flips the tag and the accessibility
 * description. Every state change ends in updateTransformation, which applies the matching
 * transformation method and selected state and keeps the cursor at the end. Binding a field
 * through setControlerView applies the current state to it right away.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.passport.R;

public final class PassportPasswordEye extends AppCompatImageView {
    public EditText inputView;

    public PassportPasswordEye(Context context) {
        this(context, null);
    }

    public PassportPasswordEye(Context content, AttributeSet attributeSet) {
        this(content, attributeSet, 0);
    }

    public PassportPasswordEye(Context context, AttributeSet attributeSet, int defStype) {
        super(context, attributeSet, defStype);
        setOnClickListener(this::onEyeClicked);
        // Starts masked. toggleVisibility unboxes this tag, so it needs a value from the start.
        setTag(0);
        setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_hide_pwd));
    }

    public static void handleEyeClick(PassportPasswordEye eye, View view) {
        eye.onEyeClicked(view);
    }

    private void onEyeClicked(final View view) {
        toggleVisibility();
    }

    public final void setControlerView(EditText view) {
        this.inputView = view;
        // Applies the current state at once, so a newly bound field matches the icon.
        updateTransformation();
    }

    private void updateTransformation() {
        Integer tag = (Integer) getTag();
        // A null tag counts as masked. A value other than 0 or 1 leaves both the icon and the
        // field unchanged.
        int tagInt = tag == null ? 0 : tag;
        switch (tagInt) {
            case 0:
                setSelected(false);
                if (inputView != null) {
                    inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Keeps the cursor at the end after the transformation changes, but only when
                    // there is text to select.
                    if (!TextUtils.isEmpty(inputView.getText())) {
                        inputView.setSelection(inputView.getText().length());
                    }
                }
                break;
            case 1:
                // The selected state mirrors the shown state, so selected means the password is
                // visible.
                setSelected(true);
                if (inputView != null) {
                    inputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(inputView.getText())) {
                        inputView.setSelection(inputView.getText().length());
                    }
                }
                break;
        }
    }

    private void toggleVisibility() {
        Context context = getContext();
        if (context == null) return;
        // Any non-zero tag counts as shown and flips to 0.
        int tag = (int) getTag();
        if (tag == 0) {
            setTag(1);
            setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_show_pwd));
        } else {
            setTag(0);
            setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_hide_pwd));
        }
        updateTransformation();
    }

    /** Shows the password in plain text, or masks it. */
    public final void setPasswordVisible(boolean visible) {
        setTag(visible ? 1 : 0);
        updateTransformation();
    }

    public final void reset(boolean unused) {
        // Always masks, whatever the argument is.
        setTag(0);
        updateTransformation();
    }

    public final void setEyeOpen(boolean open) {
        // Same as setPasswordVisible; true shows the password.
        setPasswordVisible(open);
    }
}
