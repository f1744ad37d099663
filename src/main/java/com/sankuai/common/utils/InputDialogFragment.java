/*
 * Shows a caller-supplied view in a dialog that has no title bar, sits at the bottom of the
 * screen, cannot be cancelled, and leaves the activity behind it undimmed and touchable. create()
 * stores the view and its layout sizes in fields. onAttach() keeps the host activity.
 * onActivityCreated() fetches the host's dialog callbacks and passes the stored show and hide
 * listeners to them, and onCreateDialog() builds an InputDialog. When that dialog's onCreate runs,
 * it wraps the view in a KeyInterceptLayout, sizes the window and hands the window to the
 * callbacks. From then on the dialog reports touches outside its window to the callbacks, and the
 * wrapper sends Back key events to the host activity.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class InputDialogFragment extends DialogFragment {
    /**
     * Patch hook read by the PatchProxy check at the top of each method here: when isSupport
     * accepts a call, accessDispatch runs in its place, and methods that return after it skip
     * their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity, set in onAttach; onCreateDialog builds the dialog with it and
     * KeyInterceptLayout casts it to Activity, so both depend on onAttach having run first.
     */
    private Context context;
    private WindowManager windowManager;
    /**
     * The caller's view from create(); installContainer moves it into the wrapper, detaching it
     * from any earlier parent.
     */
    private View contentView;
    private View dialogContainer;
    /**
     * Layout sizes from create(), used for the wrapper, its content params and the window layout;
     * both stay 0 unless create() sets them.
     */
    private int width;
    private int height;
    /**
     * Held only to be passed on in onActivityCreated; windowCallback is the show listener and
     * touchCallback the hide listener.
     */
    private InputDialogCallbacks.OnDialogShowListener windowCallback;
    private InputDialogCallbacks.OnDialogHideListener touchCallback;
    /**
     * The host's dialogCallbacks, or null when the host is not a BaseActivity; each use below
     * checks for null first.
     */
    private InputDialogCallbacks callbacks;

    /**
     * Dialog with the R.style.InputDialog theme that sets itself up in onCreate from the outer
     * fragment's fields and reports touches outside its window.
     */
    private final class InputDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InputDialog(Context context) {
            super(context, R.style.InputDialog);
            if (PatchProxy.isSupportConstructor(new Object[]{InputDialogFragment.this, context}, this, changeQuickRedirect, false, "3bc88d6a4a50c6651b54a3c8a54ebe23", new Class[]{InputDialogFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{InputDialogFragment.this, context}, this, changeQuickRedirect, false, "3bc88d6a4a50c6651b54a3c8a54ebe23", new Class[]{InputDialogFragment.class, Context.class}, Void.TYPE);
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4e68f80159bbe3acaa73eb2fd3c13f59", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4e68f80159bbe3acaa73eb2fd3c13f59", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(bundle);
            // The view tree is built before the window's gravity, flags and size are set; if
            // contentView is null, nothing here gives the window a content view.
            installContainer();
            // Gravity.BOTTOM
            getWindow().setGravity(Gravity.BOTTOM);
            // FLAG_WATCH_OUTSIDE_TOUCH | FLAG_NOT_TOUCH_MODAL
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // FLAG_DIM_BEHIND
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The flags above let touches outside this window pass to the activity behind
            // (NOT_TOUCH_MODAL) while still reporting them here as ACTION_OUTSIDE
            // (WATCH_OUTSIDE_TOUCH). The window is then sized from the outer width and height: for
            // example -1 by -2 gives full width and content height, and 0 by 0 results if create()
            // never ran.
            Window window = getWindow();
            InputDialogFragment fragment = InputDialogFragment.this;
            int width = InputDialogFragment.getWidth(fragment);
            InputDialogFragment outerFragment = InputDialogFragment.this;
            window.setLayout(width, InputDialogFragment.getHeight(outerFragment));
            // attachWindow gets the window only if callbacks were already set by onActivityCreated
            // when this onCreate runs; otherwise this path never hands the window over.
            if (InputDialogFragment.getCallbacks(InputDialogFragment.this) != null) {
                InputDialogFragment.getCallbacks(InputDialogFragment.this).attachWindow(getWindow());
            }
        }

        /**
         * Wraps contentView in a KeyInterceptLayout sized width by height, makes that wrapper the
         * dialog's content and records it as dialogContainer; with no content view it does
         * nothing.
         */
        private void installContainer() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f23da449d551a09fd67fcf93c551846", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f23da449d551a09fd67fcf93c551846", new Class[0], Void.TYPE);
            } else if (InputDialogFragment.getContentViewOf(InputDialogFragment.this) != null) {
                KeyInterceptLayout keyInterceptLayout = new KeyInterceptLayout(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(InputDialogFragment.getWidth(InputDialogFragment.this), InputDialogFragment.getHeight(InputDialogFragment.this));
                keyInterceptLayout.setLayoutParams(layoutParams);
                // A view may have only one parent, so it is removed from any earlier one first;
                // otherwise addView would throw IllegalStateException.
                if (InputDialogFragment.getContentViewOf(InputDialogFragment.this).getParent() != null) {
                    ((ViewGroup) InputDialogFragment.getContentViewOf(InputDialogFragment.this).getParent()).removeView(InputDialogFragment.getContentViewOf(InputDialogFragment.this));
                }
                keyInterceptLayout.addView(InputDialogFragment.getContentViewOf(InputDialogFragment.this));
                InputDialogFragment.setDialogContainer(InputDialogFragment.this, keyInterceptLayout);
                setContentView(InputDialogFragment.getDialogContainer(InputDialogFragment.this), new ViewGroup.LayoutParams(InputDialogFragment.getWidth(InputDialogFragment.this), InputDialogFragment.getHeight(InputDialogFragment.this)));
            }
        }

        /**
         * On an outside touch, passes the content view's window token to onOutsideTouch, then
         * always hands the event to the normal dialog dispatch, so reporting never consumes it.
         * Outside touches arrive only because of the WATCH_OUTSIDE_TOUCH flag set in onCreate.
         */
        @Override
        public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
            if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "4a8667157055f1fdcb785e316e6d06b5", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "4a8667157055f1fdcb785e316e6d06b5", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            // MotionEvent.ACTION_OUTSIDE
            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE && InputDialogFragment.this.getContentView() != null
                    && InputDialogFragment.getCallbacks(InputDialogFragment.this) != null) {
                InputDialogFragment.getCallbacks(InputDialogFragment.this).onOutsideTouch(InputDialogFragment.this.getContentView().getWindowToken());
            }
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    /**
     * Frame that holds the content view so that key events passing through the dialog's views can
     * be redirected; only the Back key is treated specially.
     */
    private final class KeyInterceptLayout extends FrameLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        public KeyInterceptLayout(Context context) {
            super(context);
            if (PatchProxy.isSupportConstructor(new Object[]{InputDialogFragment.this, context}, this, changeQuickRedirect, false, "d5d7aac825eb8ff123aa47b51f903dec", new Class[]{InputDialogFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{InputDialogFragment.this, context}, this, changeQuickRedirect, false, "d5d7aac825eb8ff123aa47b51f903dec", new Class[]{InputDialogFragment.class, Context.class}, Void.TYPE);
            }
        }

        /**
         * Back key events, both down and up, are handed to the host activity, and the activity's
         * result is returned as this view's result. The cast requires context to be an Activity,
         * which onAttach supplies.
         */
        @Override
        public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
            if (PatchProxy.isSupport(new Object[]{keyEvent}, this, changeQuickRedirect, false, "a5f29a368363dabb74ff1b49170c4623", new Class[]{KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyEvent}, this, changeQuickRedirect, false, "a5f29a368363dabb74ff1b49170c4623", new Class[]{KeyEvent.class}, Boolean.TYPE)).booleanValue();
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // The back key goes to the host activity
                return ((Activity) InputDialogFragment.getHostContext(InputDialogFragment.this)).dispatchKeyEvent(keyEvent);
            } else {
                // Every other key goes through FrameLayout's usual dispatch to its children.
                return super.dispatchKeyEvent(keyEvent);
            }
        }
    }

    /**
     * Static accessors through which the inner classes read and write the outer fields; they
     * return the raw fields with no checks.
     */
    public static int getWidth(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.width;
    }

    public static View setDialogContainer(InputDialogFragment inputDialogFragment, View view) {
        inputDialogFragment.dialogContainer = view;
        return view;
    }

    public static int getHeight(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.height;
    }

    public static InputDialogCallbacks getCallbacks(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.callbacks;
    }

    public static View getContentViewOf(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.contentView;
    }

    public static Context getHostContext(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.context;
    }

    /**
     * Starts with no view, zero sizes and no listeners. None of these fields is written to
     * arguments or saved state, so an instance made only through this constructor, without
     * create(), ends up with an empty 0 by 0 window.
     */
    public InputDialogFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "73a60c9ab9a27859237b85fa85d54b98", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73a60c9ab9a27859237b85fa85d54b98", new Class[0], Void.TYPE);
            return;
        }
        this.context = null;
        this.windowManager = null;
        this.contentView = null;
        this.dialogContainer = null;
        this.width = 0;
        this.height = 0;
        this.windowCallback = null;
        this.touchCallback = null;
        this.callbacks = null;
    }

    /**
     * Width and height are layout sizes: -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so passing
     * -1 and -2 makes the dialog span the screen width and be as tall as its content.
     */
    public static InputDialogFragment create(View view, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, "5afc65d56a099b8399a309f0dfe1fd91", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, InputDialogFragment.class)) {
            return (InputDialogFragment) PatchProxy.accessDispatch(new Object[]{view, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, "5afc65d56a099b8399a309f0dfe1fd91", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, InputDialogFragment.class);
        }
        // The view and sizes go straight into fields, not into arguments. setCancelable(false)
        // keeps Back presses and outside taps from cancelling the dialog.
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.setContentView2(view);
        inputDialogFragment.setWidth(i);
        inputDialogFragment.setHeight(i2);
        inputDialogFragment.setCancelable(false);
        return inputDialogFragment;
    }

    /**
     * Keeps the activity as the context for onCreateDialog and for Back forwarding; in the
     * fragment lifecycle this runs before onCreateDialog.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "a5814bda28f785ee07525e697e77f529", new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "a5814bda28f785ee07525e697e77f529", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "f91108876f2e6158a8ed4c17ebe61265", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "f91108876f2e6158a8ed4c17ebe61265", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Only a BaseActivity host has dialog callbacks. Callbacks stored through
        // setOnShowListener() and setOnHideListener() are handed over only here, so they must be
        // set before this step runs.
        this.callbacks = getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).dialogCallbacks : null;
        if (this.callbacks != null) {
            this.callbacks.setOnShowListener(this.windowCallback);
            this.callbacks.setOnHideListener(this.touchCallback);
        }
    }

    /**
     * Reads the same field as getContentViewOf; dispatchTouchEvent uses this one to get the window
     * token.
     */
    public final View getContentView() {
        return this.contentView;
    }

    /**
     * Builds the InputDialog on the host activity. Feature 1 is Window.FEATURE_NO_TITLE, which has
     * to be requested before the dialog gets content in its onCreate.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c15fb766eeeddb75c8cb0e21a53ba058", new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c15fb766eeeddb75c8cb0e21a53ba058", new Class[]{Bundle.class}, Dialog.class);
        }
        InputDialog inputDialog = new InputDialog(this.context);
        inputDialog.requestWindowFeature(1);
        return inputDialog;
    }

    private void setContentView2(View view) {
        this.contentView = view;
    }

    private void setWidth(int i) {
        this.width = i;
    }

    private void setHeight(int i) {
        this.height = i;
    }

    public final void setOnShowListener(InputDialogCallbacks.OnDialogShowListener windowCallback) {
        this.windowCallback = windowCallback;
    }

    public final void setOnHideListener(InputDialogCallbacks.OnDialogHideListener touchCallback) {
        this.touchCallback = touchCallback;
    }

    public static View getDialogContainer(InputDialogFragment inputDialogFragment) {
        return inputDialogFragment.dialogContainer;
    }
}
