/*
 * Shows a progress dialog with a spinning image and a message, placed near the bottom of the
 * screen. The fragment keeps the message and listeners in fields; onCreateDialog builds a
 * ProgressDialog2 from them, and setMessage both stores new text and pushes it into a dialog that
 * already exists. ProgressDialog2 keeps its own copy of the text because its TextView exists only
 * after onCreate inflates the layout, so show() reapplies the text and then starts an endless
 * rotation on the image. Most methods first ask PatchProxy whether a patch handles the call and
 * dispatch there if so.
 */
package com.sankuai.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import androidx.fragment.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Simple Progress Dialog
 */
public class SimpleProgressDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that a dialog created later in onCreateDialog still receives text set before it
     * existed.
     */
    private CharSequence message;
    /**
     * Given to the dialog at creation and also invoked from the onCancel override.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    public SimpleProgressDialogFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "cf8d9a7198c77e549c578a449c420ffb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf8d9a7198c77e549c578a449c420ffb", new Class[0], Void.TYPE);
        }
    }

    public static SimpleProgressDialogFragment newInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "58e93e95475c9a99f563322bf294ba99", new Class[0], SimpleProgressDialogFragment.class) ? (SimpleProgressDialogFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "58e93e95475c9a99f563322bf294ba99", new Class[0], SimpleProgressDialogFragment.class) : new SimpleProgressDialogFragment();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "23f97efe139427e10f36ac675ab5b8c0", new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "23f97efe139427e10f36ac675ab5b8c0", new Class[]{Bundle.class}, Dialog.class);
        }
        // A new dialog is built on each call, copying the message and listeners as they stand at
        // that moment.
        ProgressDialog2 progressDialog2 = new ProgressDialog2(getActivity());
        progressDialog2.setText(this.message);
        progressDialog2.setOnCancelListener(this.cancelListener);
        progressDialog2.setOnDismissListener(this.dismissListener);
        Window window = progressDialog2.getWindow();
        // With bottom gravity the window's y attribute is measured upward from the bottom edge, so
        // this lifts the dialog by DimensionUtils.dpToPx(64) pixels.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = DimensionUtils.dpToPx(64.0f);
        window.setAttributes(attributes);
        return progressDialog2;
    }

    public final void setMessage(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "f044dc5781d5ae2539ee19059d93fa6c", new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "f044dc5781d5ae2539ee19059d93fa6c", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        this.message = charSequence;
        // getDialog() is null before onCreateDialog has run; then only the field changes and
        // onCreateDialog applies it later. The cast relies on onCreateDialog always returning a
        // ProgressDialog2.
        ProgressDialog2 progressDialog2 = (ProgressDialog2) getDialog();
        if (progressDialog2 != null) {
            progressDialog2.setText(charSequence);
        }
    }

    /**
     * Called from onCancel, so it may be set at any time before the dialog is cancelled.
     */
    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The base DialogFragment handling runs before the caller's listener is notified.
        super.onCancel(dialogInterface);
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    /**
     * Dialog with the custom progress layout, a text that can be set before or after its views
     * exist, and a spinning image started on each show.
     */
    public static final class ProgressDialog2 extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One linear interpolator is shared by every instance so the image turns at a constant
         * speed.
         */
        private static final Interpolator interpolator;
        private ImageView imageView;
        private TextView textView;
        private CharSequence text;

        static {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "eb65393532c1072c1e4ebd628b8daf6a", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "eb65393532c1072c1e4ebd628b8daf6a", new Class[0], Void.TYPE);
                interpolator = null;
            } else {
                interpolator = new LinearInterpolator();
            }
        }

        public ProgressDialog2(Context context) {
            // Applies the R.style.ActionTheme_Dialog theme to the dialog window.
            super(context, R.style.ActionTheme_Dialog);
            if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "f0b744b1bc60b081afc94cde709d5789", new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f0b744b1bc60b081afc94cde709d5789", new Class[]{Context.class}, Void.TYPE);
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e26f7b278dfd0eaf8b6fafb592e6c7cb", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e26f7b278dfd0eaf8b6fafb592e6c7cb", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(bundle);
            // Views are inflated before the outside-touch rule is set; this blocks only cancelling
            // by outside touches.
            initViews();
            setCanceledOnTouchOutside(false);
        }

        private void initViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2430b994b9d1e188c9a9b93af9eb4e0c", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2430b994b9d1e188c9a9b93af9eb4e0c", new Class[0], Void.TYPE);
                return;
            }
            // The layout must contain dialog_image and dialog_text; if dialog_image were missing,
            // show() would fail when it attaches the animation to a null view.
            setContentView(R.layout.dialog_progress_custom);
            this.imageView = (ImageView) findViewById(R.id.dialog_image);
            this.textView = (TextView) findViewById(R.id.dialog_text);
        }

        public final void setText(CharSequence charSequence) {
            if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "f5a154b15f9a930a650557ce3ec117cf", new Class[]{CharSequence.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "f5a154b15f9a930a650557ce3ec117cf", new Class[]{CharSequence.class}, Void.TYPE);
                return;
            }
            // The text is stored even when the TextView is still null, as it is when
            // onCreateDialog calls this before onCreate, so show() can apply it later.
            this.text = charSequence;
            if (this.textView != null) {
                this.textView.setText(this.text);
            }
        }

        @Override
        public final void show() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0497292e8d39c1a8e0ab39b473a69ef9", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0497292e8d39c1a8e0ab39b473a69ef9", new Class[0], Void.TYPE);
                return;
            }
            super.show();
            // super.show() runs onCreate on first display, so the TextView now exists and the
            // stored text can be applied.
            setText(this.text);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes spins the image
            // about its own centre through a full 360 degrees.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            // One turn takes 1000 ms and repeats without end until the dialog is dismissed.
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(interpolator);
            // A fresh animation is attached on every show, replacing any earlier one on the image.
            this.imageView.setAnimation(rotateAnimation);
            rotateAnimation.startNow();
        }
    }
}
