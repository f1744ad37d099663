package com.meituan.passport.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.passport.action.ParamAction;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.utils.LoginTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The passport's edit text: tells its listeners each time its text has changed. */
public class PassportEditText extends AppCompatEditText {
    private final List<EditableChangeListener> listeners = new ArrayList<>();
    private EnableController enableController;
    private InputValidator validator;
    private Map<String, Object> trackParams;

    /** Told the text after each change. */
    public interface EditableChangeListener {
        void onEditableChanged(Editable editable);
    }

    /** Says whether a text is complete enough to go on with. */
    public interface EnableController {
        boolean isEnable(Editable editable);
    }

    public PassportEditText(Context context) {
        this(context, null);
    }

    public PassportEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        final PassportEditTextWatcher watcher = new PassportEditTextWatcher(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.onEditableChanged(s);
            }
        });
    }

    public void addEditableChangeListener(EditableChangeListener listener) {
        listeners.add(listener);
    }

    public void setEnableControler(EnableController controller) {
        this.enableController = controller;
        notifyValidity(getText());
    }

    /** Counts the text complete from this many characters on. */
    public void setEnableLength(int length) {
        setEnableControler(s -> s.length() >= length);
    }

    /** The text as typed. */
    public String getParam() {
        return getText() == null ? "" : getText().toString();
    }

    /** The text as a request parameter, read when the request is sent. */
    public ParamAction<String> getParamAction() {
        return () -> getText() == null ? "" : getText().toString();
    }

    /** Lets the controller watch this input. */
    public void setInputController(com.meituan.passport.module.InputController controller) {
        controller.watch(this);
    }

    public void bindValidator(InputValidator validator) {
        this.validator = validator;
        notifyValidity(getText());
    }

    /** Reads the phone number out with its country code and what it is for. */
    public void setPhoneInfo(String countryCode, String number, String title) {
        setContentDescription(title + " +" + countryCode + " " + number);
    }

    /** The page, field and sign-in type under which the field's first input is reported. */
    public void setTrackParams(String label, String configKey, String type) {
        trackParams = new HashMap<>();
        trackParams.put("module", label);
        trackParams.put("input", configKey);
        trackParams.put("login_type", type);
    }

    /** Whether the text is complete enough to go on with: by the enable controller, else not empty. */
    public boolean isComplete() {
        Editable s = getText();
        return s != null && (enableController == null ? s.length() > 0 : enableController.isEnable(s));
    }

    private void notifyValidity(Editable s) {
        if (validator != null) {
            validator.onValidityChanged(s != null && (enableController == null ? s.length() > 0 : enableController.isEnable(s)));
        }
    }

    public static void handleTextChanged(PassportEditText edit, Editable s) {
        edit.notifyValidity(s);
        // only the first non-empty input is reported
        if (edit.trackParams != null && s != null && s.length() > 0) {
            LoginTracker.getInstance().reportFirstInput(edit.getContext(), edit.trackParams);
            edit.trackParams = null;
        }
        for (EditableChangeListener listener : new ArrayList<>(edit.listeners)) {
            listener.onEditableChanged(s);
        }
    }
}
