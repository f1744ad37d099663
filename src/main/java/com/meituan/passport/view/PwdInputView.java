/*
 * A password entry widget: it inflates a layout with an edit field, a clear control and an eye
 * control, binds both controls to the edit field, and styles the hint. Every other public method
 * forwards to editText (listeners, validator, tracking parameters, text and hint size) or reads
 * from it. Each method first asks PatchProxy whether a patch handles this call; if it does, the
 * patched body runs and the local body is skipped. Methods that read editText without a null check
 * need initView to have run first.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.passport.R;
import com.meituan.passport.action.ParamAction;
import com.meituan.passport.i18n.I18nUtils;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.watcher.InputWatchable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;

public class PwdInputView extends RelativeLayout implements InputWatchable {
    // Robust hotfix hook: when a patch is installed, it replaces the body of each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PassportEditText editText;
    public PassportClearTextView clearButton;
    public PassportPasswordEye eyeButton;

    /**
     * Chains to the three-argument constructor, so the view is already inflated before this patch
     * check runs.
     */
    public PwdInputView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3324424)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3324424);
        }
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11065855)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11065855);
        }
    }

    /**
     * This is the only constructor that calls initView. When a patch handles this call, initView
     * is skipped and the three child fields stay null unless the patch sets them.
     */
    public PwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2779579)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2779579);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5481993)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5481993);
            return;
        }
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this layout, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.passport_layout_recommend_input, this, true);
        editText = view.findViewById(R.id.input_edit_text);
        clearButton = view.findViewById(R.id.input_clear);
        eyeButton = view.findViewById(R.id.input_eye);

        // Both controls get the same edit field, so clearing and toggling visibility act on the
        // password text.
        clearButton.setControlerView(editText);
        // The eye is reset before it is bound to the field.
        eyeButton.reset(false);
        eyeButton.setControlerView(editText);
        // The string is ARGB with an alpha of 0x80, a half-transparent grey. Black is used if
        // parsing fails.
        editText.setHintTextColor(ColorUtils.parseColorOrDefault("#80999999", Color.BLACK));
        // The hint is translated and then set at size 16. setHintTextSize can later replace it.
        String hint = I18nUtils.translate(Utils.getString(R.string.passport_enter_password));
        Utils.setHintWithSize(editText, hint, 16);
    }

    /**
     * Passes the listener to addEditableChangeListener. When editText is null the call does
     * nothing.
     */
    public final void setOnInputListener(PassportEditText.EditableChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 702111)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 702111);
            return;
        }
        if (editText != null) {
            editText.addEditableChangeListener(listener);
        }
    }

    /**
     * Reads the field's current content each time. It never returns null for a bound field, but it
     * throws if editText is null.
     */
    public String getEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 386300)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 386300);
        }
        return editText.getText().toString();
    }

    public final void showKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14347948)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14347948);
            return;
        }
        // Focus is requested first so the soft keyboard opens for this field.
        editText.requestFocus();
        Utils.showSoftInput(getContext(), editText);
    }

    @Override
    public final void setInputWatcher(InputValidator inputWatcher) {
        if (PatchProxy.isSupport(new Object[]{inputWatcher}, this, changeQuickRedirect, 2611515)) {
            PatchProxy.accessDispatch(new Object[]{inputWatcher}, this, changeQuickRedirect, 2611515);
            return;
        }
        // Validation is delegated to the edit field's bindValidator; no validator is kept here.
        editText.bindValidator(inputWatcher);
    }

    /**
     * The three tracking values are forwarded unchanged and are ignored when editText is null.
     */
    public final void setTrackParams(String label, String configKey, String type) {
        if (PatchProxy.isSupport(new Object[]{label, configKey, type}, this, changeQuickRedirect, 2751111)) {
            PatchProxy.accessDispatch(new Object[]{label, configKey, type}, this, changeQuickRedirect, 2751111);
            return;
        }
        if (editText != null) {
            editText.setTrackParams(label, configKey, type);
        }
    }

    public ParamAction<String> getParamAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 505751)) {
            return (ParamAction<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 505751);
        }
        // Returns the edit field's own ParamAction, so callers read the password through it.
        return editText.getParamAction();
    }

    public void setHintTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, 5231710)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, 5231710);
            return;
        }
        Context context = getContext();
        // Needs a non-null context to load the string resource. Otherwise the hint is left
        // unchanged.
        if (context != null) {
            // Replaces the hint with the raw string resource, without passing it through
            // I18nUtils as initView does.
            Utils.setHintWithSize(editText, context.getString(R.string.passport_enter_password), size);
        }
    }

    public void setTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, 1044989)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, 1044989);
            return;
        }
        // Sets the typed text size only; the hint size is changed through setHintTextSize.
        if (editText != null) {
            editText.setTextSize(size);
        }
    }
}
