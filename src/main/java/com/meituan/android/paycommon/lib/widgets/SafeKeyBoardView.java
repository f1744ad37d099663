/*
 * A keypad view that inflates a layout holding a CustomKeyboardView and a logo image, loads the
 * keyboard from R.xml.symbols, and turns its key codes into calls on a KeyPressListener. Each
 * constructor first builds the OnKeyboardActionListener and then calls init, which attaches that
 * listener. The order matters: reversed, init would register a null listener. The delete key
 * becomes onDelete, code 0 is dropped, and any other code becomes a one-character string passed to
 * onDigit. Drag gestures on the keyboard are consumed before the keyboard sees them, and key
 * previews are off.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.keyboard.CustomKeyboardView;
import com.meituan.android.paycommon.lib.utils.UserUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeKeyBoardView extends FrameLayout {

    /**
     * Checked by PatchProxy before each method body here; when it returns a replacement,
     * accessDispatch runs that instead of the code below.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; every key handler checks it, and with no listener set all key presses are
     * ignored.
     */
    private KeyPressListener listener;
    /**
     * Must be assigned before init runs, because init hands this object to the CustomKeyboardView.
     */
    private KeyboardView.OnKeyboardActionListener keyboardActionListener;

    public SafeKeyBoardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onKey(int i, int[] iArr) {
                // The three constructors build identical listeners, so a change to this key
                // mapping has to be made in all three.
                if (!PatchProxy.isSupport(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    switch (i) {
                        // Keyboard.KEYCODE_DELETE removes one character through onDelete.
                        case Keyboard.KEYCODE_DELETE /* -5 */:
                            if (SafeKeyBoardView.this.listener != null) {
                                SafeKeyBoardView.this.listener.onDelete();
                                return;
                            }
                            return;
                        // Code 0 produces no callback at all.
                        case 0:
                            return;
                        default:
                            if (SafeKeyBoardView.this.listener != null) {
                                // Every other code is shifted down by 48 and sent as text, so code
                                // 55 becomes "7". A code outside 48..57 would produce a
                                // multi-character or negative string.
                                SafeKeyBoardView.this.listener.onDigit(String.valueOf(i - 48));
                                return;
                            }
                            return;
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                }
            }

            // Text, swipe, press and release events are ignored; only onKey reaches the listener.
            @Override
            public final void onText(CharSequence charSequence) {
            }

            @Override
            public final void swipeDown() {
            }

            @Override
            public final void swipeLeft() {
            }

            @Override
            public final void swipeRight() {
            }

            @Override
            public final void swipeUp() {
            }

            @Override
            public final void onPress(int i) {
            }

            @Override
            public final void onRelease(int i) {
            }
        };
        init();
    }

    /**
     * Same setup as the three-argument constructor: build the key listener, then run init.
     */
    public SafeKeyBoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPress(int i) {
            }

            @Override
            public final void onRelease(int i) {
            }

            @Override
            public final void onKey(int i, int[] iArr) {
                if (!PatchProxy.isSupport(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    switch (i) {
                        case Keyboard.KEYCODE_DELETE /* -5 */:
                            if (SafeKeyBoardView.this.listener != null) {
                                SafeKeyBoardView.this.listener.onDelete();
                                return;
                            }
                            return;
                        case 0:
                            return;
                        default:
                            if (SafeKeyBoardView.this.listener != null) {
                                SafeKeyBoardView.this.listener.onDigit(String.valueOf(i - 48));
                                return;
                            }
                            return;
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                }
            }

            @Override
            public final void onText(CharSequence charSequence) {
            }

            @Override
            public final void swipeLeft() {
            }

            @Override
            public final void swipeRight() {
            }

            @Override
            public final void swipeDown() {
            }

            @Override
            public final void swipeUp() {
            }
        };
        init();
    }

    /**
     * Code-only constructor with the same listener-then-init order as the other two.
     */
    public SafeKeyBoardView(Context context) {
        super(context);
        keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPress(int i) {
            }

            @Override
            public final void onRelease(int i) {
            }

            @Override
            public final void onKey(int i, int[] iArr) {
                if (!PatchProxy.isSupport(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    switch (i) {
                        case Keyboard.KEYCODE_DELETE /* -5 */:
                            if (SafeKeyBoardView.this.listener != null) {
                                SafeKeyBoardView.this.listener.onDelete();
                                return;
                            }
                            return;
                        case 0:
                            return;
                        default:
                            if (SafeKeyBoardView.this.listener != null) {
                                SafeKeyBoardView.this.listener.onDigit(String.valueOf(i - 48));
                                return;
                            }
                            return;
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), iArr}, this, patchRedirect, false, 2757, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                }
            }

            @Override
            public final void onText(CharSequence charSequence) {
            }

            @Override
            public final void swipeLeft() {
            }

            @Override
            public final void swipeRight() {
            }

            @Override
            public final void swipeDown() {
            }

            @Override
            public final void swipeUp() {
            }
        };
        init();
    }

    private void init() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2755, new Class[0], Void.TYPE)) {
            // The inflated layout becomes child 0, which is why the next lookups search
            // getChildAt(0).
            addView(((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.paycommon__custom_keyboard_input, (ViewGroup) null, false));
            CustomKeyboardView customKeyboardView = (CustomKeyboardView) getChildAt(0).findViewById(R.id.keyboard_view);
            customKeyboardView.setEnabled(true);
            customKeyboardView.setVisibility(View.VISIBLE);
            // From here on, every key on the CustomKeyboardView is routed through
            // keyboardActionListener.
            customKeyboardView.setOnKeyboardActionListener(this.keyboardActionListener);
            // Returning true for ACTION_MOVE consumes drag events so the keyboard view never
            // handles them. Down and up events return false and still produce key presses.
            customKeyboardView.setOnTouchListener(SafeKeyBoardView::isMoveEvent);
            // Key preview popups are turned off, so a pressed key is not shown enlarged above the
            // keyboard.
            customKeyboardView.setPreviewEnabled(false);
            // The key layout, and so the codes that onKey receives, come from the R.xml.symbols
            // resource.
            customKeyboardView.setKeyboard(new Keyboard(getContext(), R.xml.symbols));
            ImageView imageView = (ImageView) getChildAt(0).findViewById(R.id.keyboard_logo);
            // The logo is shown or removed (GONE, taking no space) depending on
            // UserUtils.shouldShowKeyboardLogo at construction time; it is not re-checked later.
            if (UserUtils.shouldShowKeyboardLogo()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2755, new Class[0], Void.TYPE);
        }
    }

    static boolean isMoveEvent(View view, MotionEvent motionEvent) {
        // Being static, this passes null as the target and true as the static flag to PatchProxy.
        if (!PatchProxy.isSupport(new Object[]{view, motionEvent}, null, patchRedirect, true, 2756, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, null, patchRedirect, true, 2756, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
    }

    public KeyPressListener getListener() {
        return this.listener;
    }

    /**
     * Can be replaced or cleared at any time; the key handlers read the field on each press.
     */
    public void setListener(KeyPressListener keyPressListener) {
        this.listener = keyPressListener;
    }

    /**
     * onDigit receives the converted key text, and onDelete has no arguments, so the receiver
     * keeps its own buffer.
     */
    public interface KeyPressListener {
        void onDelete();

        void onDigit(String str);
    }
}
