/*
 * Hosts a caller's view in a title-less dialog pinned to the bottom of the screen. wrap sets the
 * view with full width and wrapped height and makes the fragment non-cancelable; onCreateDialog
 * then builds a ContentDialog whose onCreate moves the view into a FrameLayout and sets the window
 * flags. The window is non-modal and watches outside touches, which dispatchTouchEvent uses to
 * hide the keyboard, while back presses and volume keys are passed on to enclosing fragments or
 * the activity.
 */
package com.drarevel.android.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drarevel.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link DialogFragment} that shows a wrapped {@link View} in a dialog at the
 * bottom of the screen.
 * Use {@link #wrap(View)} to wrap a {@link View} inside an
 * {@link ViewDialogFragment}.
 */
public class ViewDialogFragment extends DialogFragment {

    /**
     * Width of dialog's window.
     */
    public int width;
    /**
     * Height of dialog's window.
     */
    public int height;
    /**
     * A view that will be put inside a {@link Dialog}.
     */
    public View view;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 is MATCH_PARENT and -2 WRAP_CONTENT, the same sizes wrap sets. A fragment built through
     * this constructor alone has no view, and attachView then adds nothing.
     */
    public ViewDialogFragment() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7904315)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7904315);
        } else {
            this.width = -1;
            this.height = -2;
        }
    }

    public static ViewDialogFragment wrap(View view) {
        Object[] os = {view};
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 8468465)) {
            return (ViewDialogFragment) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 8468465);
        }
        return createWrapper(view, -1, -2);
    }

    /**
     * The new fragment is not cancelable, and together with onBackPressed below this keeps back
     * presses from closing it.
     */
    private static ViewDialogFragment createWrapper(View view, int width, int height) {
        Object[] os = {view, -1, -2};
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14860483)) {
            return (ViewDialogFragment) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14860483);
        }
        ViewDialogFragment viewDialogFragment = new ViewDialogFragment();
        viewDialogFragment.view = view;
        viewDialogFragment.width = -1;
        viewDialogFragment.height = -2;
        viewDialogFragment.setCancelable(false);
        return viewDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6825563)) {
            return (Dialog) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6825563);
        }
        ContentDialog contentDialog = new ContentDialog(getContext());
        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before content is set, which
        // happens later in onCreate through attachView.
        contentDialog.requestWindowFeature(1);
        return contentDialog;
    }

    final class ContentDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ContentDialog(Context context) {
            super(context, R.style.drarevel_common_InputDialog);
            Object[] os = {ViewDialogFragment.this, context};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13289713)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13289713);
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            Object[] os = {savedInstanceState};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4836574)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4836574);
                return;
            }
            super.onCreate(savedInstanceState);
            // The view is attached first; the window is then placed at the bottom, made non-modal
            // so touches outside reach the windows behind while this dialog still receives
            // ACTION_OUTSIDE, left undimmed, and sized from width and height.
            attachView();
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setLayout(width,
                    height);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            Object[] os = {ev};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10525557)) {
                return ((Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10525557)).booleanValue();
            }
            // A touch outside the dialog hides the soft keyboard
            if (ev.getAction() == MotionEvent.ACTION_OUTSIDE && ViewDialogFragment.this.view != null) {
                KeyboardUtils.hideKeyboard(ViewDialogFragment.this.view);
            }
            // The event is always passed on, so hiding the keyboard does not consume the touch.
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public final void onBackPressed() {
            Object[] os = new Object[0];
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8892092)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8892092);
                return;
            }
            // Hand the back press to the nearest enclosing dialog fragment, else to the activity
            Fragment parentFragment = ViewDialogFragment.this.getParentFragment();
            // Walks up parent fragments until one is a DialogFragment; super.onBackPressed is
            // never called, so back never closes this dialog itself, and with no such parent and
            // no activity the press is dropped.
            while (true) {
                Fragment current = parentFragment;
                if (current != null) {
                    if (current instanceof DialogFragment) {
                        ((DialogFragment) current).getDialog().onBackPressed();
                        return;
                    }
                    parentFragment = current.getParentFragment();
                } else if (ViewDialogFragment.this.getActivity() != null) {
                    ViewDialogFragment.this.getActivity().onBackPressed();
                    return;
                } else {
                    return;
                }
            }
        }

        private void attachView() {
            Object[] os = new Object[0];
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11834131)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11834131);
            } else if (ViewDialogFragment.this.view != null) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                // The frame and its place in the dialog both use the fragment's width and height,
                // so with the defaults the frame fills the width and wraps the view's height.
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewDialogFragment.this.width, ViewDialogFragment.this.height));
                // A view can have only one parent, so it is detached from any earlier one before
                // being added; that parent is cast to ViewGroup.
                if (ViewDialogFragment.this.view.getParent() != null) {
                    ((ViewGroup) ViewDialogFragment.this.view.getParent()).removeView(ViewDialogFragment.this.view);
                }
                frameLayout.addView(ViewDialogFragment.this.view);
                setContentView(frameLayout, new ViewGroup.LayoutParams(ViewDialogFragment.this.width, ViewDialogFragment.this.height));
            }
        }

        @Override
        public final boolean onKeyDown(int i, KeyEvent event) {
            Object[] os = {i, event};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3720245)) {
                return ((Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3720245)).booleanValue();
            }
            // Volume keys go to the activity
            if (KeyEvent.KEYCODE_VOLUME_DOWN == i || KeyEvent.KEYCODE_VOLUME_UP == i) {
                Activity activity = ViewDialogFragment.this.getActivity();
                // Without an activity, volume keys fall through to the default dialog handling
                // like other keys.
                if (activity != null) {
                    return activity.onKeyDown(i, event);
                }
            }
            return super.onKeyDown(i, event);
        }
    }
}
