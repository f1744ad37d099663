/*
 * Provides an EditText that shows a clear icon as its right compound drawable while focused and
 * non-empty, and otherwise swaps in a blank drawable with the same bounds so the text area keeps
 * its width. updateClearButton picks the drawable and runs at setup, after every edit through the
 * text watcher, on focus changes and after a clear tap. A touch-up inside the right strip clears
 * the text. Touch-ups and focus gains also raise either the system soft input or a SecureKeyboard,
 * chosen by inputPosition and whether a keyboard was set. Each constructor loads the default clear
 * drawable before initView, which also replaces the cursor drawable by reflection.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.KeyboardUtils;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class EditTextWithClearButton extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected EditTextListener editTextListener;
    /**
     * Shown through setCompoundDrawables, which uses the drawable's current bounds, so initView
     * must set them before it is shown.
     */
    protected Drawable clearDrawable;
    /**
     * Mirrors which drawable updateClearButton last set; handleTouch clears text only while it is
     * true.
     */
    protected boolean clearVisible;
    /**
     * Draws nothing but takes the clear icon's bounds, reserving the same right-side space while
     * hidden.
     */
    private Drawable hiddenClearDrawable;
    /**
     * A value of -1 selects the system soft input; any other value is passed to keyboard.show as
     * the layout.
     */
    private int inputPosition;
    /**
     * When null, the system soft input is used even if inputPosition is not -1.
     */
    private SecureKeyboard keyboard;

    public EditTextWithClearButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "bf8a369fdc7259ce908552de7d9d8ab6", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "bf8a369fdc7259ce908552de7d9d8ab6", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The drawable is assigned before initView because initView reads its intrinsic size.
        this.clearDrawable = getResources().getDrawable(R.drawable.wallet__ic_clear_selector);
        this.inputPosition = -1;
        initView();
    }

    public EditTextWithClearButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "21a3b086e84f4522070baf598ddf1cce", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "21a3b086e84f4522070baf598ddf1cce", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.wallet__ic_clear_selector);
        this.inputPosition = -1;
        initView();
    }

    public EditTextWithClearButton(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "e73a21a195847790b7c6707c8b2e9748", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e73a21a195847790b7c6707c8b2e9748", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.clearDrawable = getResources().getDrawable(R.drawable.wallet__ic_clear_selector);
        this.inputPosition = -1;
        initView();
    }

    /**
     * Wires the cursor, the drawable bounds, the initial button state, and the touch, text, focus
     * and editor-action listeners.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5afba1446841dafa0ec84e30365b18b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5afba1446841dafa0ec84e30365b18b", new Class[0], Void.TYPE);
            return;
        }
        //通过反射替换光标样式
        try {
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            // If the private TextView field is missing or inaccessible, the exception is printed
            // and the platform cursor stays; setup continues either way.
            declaredField.set(this, R.drawable.mpay__bankitem_cursor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        // Bounds come from the intrinsic size; without them the drawable would have no size when
        // set as a compound drawable.
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        //空白占位图，隐藏清除按钮时保留右侧位置
        this.hiddenClearDrawable = new Drawable() {
            public final void draw(Canvas canvas) {
            }

            public final void setAlpha(int i) {
            }

            public final void setColorFilter(ColorFilter colorFilter) {
            }

            public final int getOpacity() {
                return 0;
            }
        };
        // Copying the bounds makes hiding the icon leave the text width unchanged.
        this.hiddenClearDrawable.setBounds(this.clearDrawable.getBounds());
        // Runs only after both drawables have bounds, since it installs one of them.
        updateClearButton();
        setOnTouchListener(this);
        addTextWatcher();
        setOnFocusChangeListener(this);
        // A true result from the listener marks the action as handled, so TextView skips its
        // default editor-action behavior.
        setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (!PatchProxy.isSupport(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, "baeaa695d7745ddee8b9db3c30d6183a", new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            // With no patch redirect, every editor action is reported as handled.
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, "baeaa695d7745ddee8b9db3c30d6183a", new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
    }

    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    /**
     * The secure keyboard that this field types with.
     */
    public void setKeyboardBuilder(SecureKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * The secure keyboard's layout for this field; -1 for the system keyboard.
     */
    public void setSecurityKeyBoardType(int inputPosition) {
        // Takes effect on the next focus gain or touch-up; nothing is shown when it is set.
        this.inputPosition = inputPosition;
    }

    /**
     * Each call registers another watcher, and each watcher calls notifyTextChanged after every
     * edit.
     */
    public void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8cab2dd458e0d2549058d948cc1b5de", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8cab2dd458e0d2549058d948cc1b5de", new Class[0], Void.TYPE);
        } else {
            addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void afterTextChanged(Editable editable) {
                    if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "20e00f26feae7de9bfb2bc3ccdfce7ed", new Class[]{Editable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "20e00f26feae7de9bfb2bc3ccdfce7ed", new Class[]{Editable.class}, Void.TYPE);
                    } else {
                        EditTextWithClearButton.this.notifyTextChanged();
                    }
                }
            });
        }
    }

    public final void notifyTextChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7b67319dca8323039ed251e15710065", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7b67319dca8323039ed251e15710065", new Class[0], Void.TYPE);
            return;
        }
        // Typing a first character shows the clear icon and deleting the last one hides it,
        // provided the field has focus.
        updateClearButton();
        if (this.editTextListener != null) {
            TextUtils.isEmpty(getText().toString());
        }
    }

    /**
     * Acts only on ACTION_UP with a right drawable present, which initView always provides. With
     * width 600, right padding 20 and an icon 48 wide, any x above 532 clears the text. The return
     * is always false, so the normal EditText touch handling (focus, cursor placement) still runs.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "ed6b89527d90f1d63c00f84d37bf94f4", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "ed6b89527d90f1d63c00f84d37bf94f4", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            //抬起位置落在右侧清除按钮区域时清空文本
            if (this.clearVisible && motionEvent.getX() > ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth()))) {
                setText("");
                // Emptying the text makes this call hide the icon at once.
                updateClearButton();
            }
            // Without a secure layout or keyboard, the system soft input is requested, but only if
            // the field already has focus.
            if (this.inputPosition == -1 || this.keyboard == null) {
                if (isFocused()) {
                    KeyboardUtils.showSoftInput(this);
                }
            } else if (!this.keyboard.isShowing) {
                this.keyboard.show((EditText) view, this.inputPosition);
            }
        }
        return false;
    }

    private void updateClearButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a06a04f15f46a2869b9d7c76dfbd830", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a06a04f15f46a2869b9d7c76dfbd830", new Class[0], Void.TYPE);
        } else if (isFocused() && !TextUtils.isEmpty(getText().toString())) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearDrawable, getCompoundDrawables()[3]);
            this.clearVisible = true;
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.hiddenClearDrawable, getCompoundDrawables()[3]);
            this.clearVisible = false;
        }
    }

    /**
     * Any exception while loading the given resource id falls back to the default icon; finally
     * re-runs initView so the new drawable gets bounds and the blank placeholder takes its size.
     */
    public void setClearButton(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a4e30a074057c85455674de700fe2ee2", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a4e30a074057c85455674de700fe2ee2", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.clearDrawable = getResources().getDrawable(i);
        } catch (Exception e) {
            this.clearDrawable = getResources().getDrawable(R.drawable.wallet__ic_clear_selector);
        } finally {
            initView();
        }
    }

    public void onFocusChange(View view, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58e16360effa276c57cac06a1258b980", new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "58e16360effa276c57cac06a1258b980", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only a focus gain raises a keyboard; a focus loss falls through to updateClearButton,
        // which hides the icon.
        if (z) {
            if (this.inputPosition == -1) {
                if (this.keyboard != null && this.keyboard.isShowing) {
                    // Closes an open secure keyboard first so it and the system soft input are not
                    // shown together.
                    this.keyboard.hide();
                }
                // Posting delays the soft input request until the current focus change has
                // finished; new Handler() binds to the calling thread's looper.
                new Handler().post(() -> showKeyboard());
            } else if (this.keyboard != null) {
                // With a secure layout but no keyboard set, nothing is shown on focus.
                this.keyboard.show((EditText) view, this.inputPosition);
            }
        }
        updateClearButton();
    }

    private void showKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a23a45bcaa794e91843f36f3344d20ff", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a23a45bcaa794e91843f36f3344d20ff", new Class[0], Void.TYPE);
        } else {
            KeyboardUtils.showSoftInput(this);
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "130f9eeb6f98b99abbadcb68c2783a0c", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "130f9eeb6f98b99abbadcb68c2783a0c", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returns handleTouch's false, so the event is never consumed here.
        return handleTouch(view, motionEvent);
    }

    /**
     * Declares no methods; setEditTextListener only stores the reference.
     */
    public interface EditTextListener {
    }
}
