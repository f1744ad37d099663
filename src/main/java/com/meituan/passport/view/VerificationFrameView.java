package com.meituan.passport.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.meituan.passport.action.ParamAction;
import com.meituan.passport.exception.codes.LoginMonitor;

/**
 * The SMS code input: one field of a set length. Once the whole code is typed the verify listener
 * is told; a cleared code shakes the field. Long presses are consumed, so the code is typed, not
 * pasted.
 */
public class VerificationFrameView extends FrameLayout {
    private static final int DEFAULT_LENGTH = 6;
    private final VerificationEditText codeInput;
    private int length = DEFAULT_LENGTH;
    private VerifyListener verifyListener;
    private String loginType;
    private String itemName;
    private String currentPage;

    /** Told when the whole code has been typed. */
    public interface VerifyListener {
        void onVerify();
    }

    public VerificationFrameView(Context context) {
        this(context, null);
    }

    public VerificationFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeInput = new VerificationEditText(context);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setOnLongClickListener(VerificationLongClickListener.INSTANCE);
        codeInput.addEditableChangeListener(new PassportEditText.EditableChangeListener() {
            @Override
            public void onEditableChanged(Editable editable) {
                if (editable != null && editable.length() == length) {
                    LoginMonitor.reportEditTextBtn(loginType, currentPage, itemName, false);
                    if (verifyListener != null) {
                        verifyListener.onVerify();
                    }
                }
            }
        });
        addView(codeInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setLength(DEFAULT_LENGTH);
    }

    public void setLength(int length) {
        this.length = length;
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setVerifyListener(VerifyListener listener) {
        this.verifyListener = listener;
    }

    public void addTextChangeListener(PassportEditText.EditableChangeListener listener) {
        codeInput.addEditableChangeListener(listener);
    }

    /** The login type, item and page that the field's events are reported under. */
    public void setReportInfo(String loginType, String itemName, String currentPage) {
        this.loginType = loginType;
        this.itemName = itemName;
        this.currentPage = currentPage;
    }

    public String getParam() {
        Editable text = codeInput.getText();
        return text == null ? "" : text.toString();
    }

    /** The field's value read when a request is sent. */
    public ParamAction<String> getParamAction() {
        return this::getParam;
    }

    /** Puts a code in the field (as received, or "" to empty it). */
    public void setCode(String code) {
        codeInput.setText(code);
        if (code != null) {
            codeInput.setSelection(codeInput.length());
        }
    }

    public void clearCode() {
        codeInput.setText("");
        codeInput.setTranslationX(0);
        codeInput.animate().translationX(getResources().getDisplayMetrics().density * 8).setInterpolator(VerificationInterpolator.INSTANCE).setDuration(400).start();
    }

    /** Focuses the field and opens the keyboard for a newly sent code. */
    public void startInput() {
        codeInput.setText("");
        resumeInput();
    }

    /** Focuses the field again for a code sent before. */
    public void resumeInput() {
        codeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(codeInput, 0);
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return codeInput.requestFocus(direction, previouslyFocusedRect);
    }

    /** A shake: out and back twice, ending at rest. */
    public static float interpolate(float input) {
        return (float) Math.sin(input * Math.PI * 4) * (1 - input);
    }

    public static boolean handleLongClick(View view) {
        return true;
    }
}
