/*
 * Shows a progress dialog through a DialogFragment. The fragment holds the message and the cancel
 * and dismiss listeners, and onCreateDialog builds the inner ProgressDialog2 from them, placed
 * near the bottom of the window. The message can be set before the dialog exists, in which case it
 * is stored and applied when the dialog is built. It can also be set afterwards, in which case it
 * is pushed straight into the live dialog as well. ProgressDialog2 keeps the text until onCreate
 * binds its views, then applies it again in show() and starts an endlessly spinning image. Most
 * methods first ask the Robust PatchProxy whether a redirect is installed for them and, if so,
 * return its result instead of running their own body.
 */
package com.drarevel.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onCreateDialog reads these three fields when it builds the dialog, so values set before
     * creation take effect. The message is also kept here so a rebuilt dialog gets the last text.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public CharSequence message;

    /**
     * This only stores the listener. It is called from onCancel, so it may be set at any time
     * before the dialog is cancelled.
     */
    public final void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    public static ProgressDialogFragment newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16229117)) {
            return (ProgressDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16229117);
        }
        return new ProgressDialogFragment();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10506027)) {
            return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10506027);
        }
        // The dialog copies the listeners and message as they are at this moment. After this, a
        // new message reaches it only through setMessage, and listener changes only through
        // onCancel and onDismiss below.
        ProgressDialog2 progressDialog2 = new ProgressDialog2(getActivity());
        progressDialog2.setMessage(this.message);
        progressDialog2.setOnCancelListener(this.cancelListener);
        progressDialog2.setOnDismissListener(this.dismissListener);
        Window window = progressDialog2.getWindow();
        // With BOTTOM gravity, attributes.y is an offset up from the bottom edge. The dialog
        // therefore sits 64 dp, converted to pixels by DimensionUtils, above the bottom of the
        // window.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = DimensionUtils.dpToPx(64.0f);
        window.setAttributes(attributes);
        return progressDialog2;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // The base class handles the cancel first, and only then is the stored listener called; a
        // null listener is skipped.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onDismiss(DialogInterface dialogInterface) {
        // Same order as onCancel: the dismiss listener is read when the dismissal happens, and a
        // null one is skipped.
        super.onDismiss(dialogInterface);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }

    public final void setMessage(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6482066)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6482066);
            return;
        }
        // The message is stored first so that a dialog created later picks it up. getDialog() is
        // null before onCreateDialog has run, and in that case the live update is skipped.
        this.message = charSequence;
        ProgressDialog2 progressDialog2 = (ProgressDialog2) getDialog();
        if (progressDialog2 != null) {
            progressDialog2.setMessage(charSequence);
        }
    }

    /**
     * A Dialog with an image and a text view from a custom layout. It keeps message in a field
     * because setMessage may be called before onCreate has bound textView.
     */
    public static final class ProgressDialog2 extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared by all instances. Linear timing keeps the rotation speed constant, so each full
         * turn runs into the next without a visible slow-down.
         */
        public static final Interpolator interpolator = new LinearInterpolator();
        public ImageView imageView;
        public CharSequence message;
        public TextView textView;

        public ProgressDialog2(Context context) {
            super(context);
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect = ProgressDialog2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6208381)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6208381);
            }
        }

        @Override // android.app.Dialog
        public final void onCreate(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect = ProgressDialog2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11119593)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11119593);
                return;
            }
            super.onCreate(bundle);
            // The views must be bound before setMessage or show() can reach them.
            // setCanceledOnTouchOutside(false) stops a touch outside the dialog from cancelling
            // it, while the back key can still cancel it.
            bindViews();
            setCanceledOnTouchOutside(false);
        }

        private void bindViews() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ProgressDialog2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2247392)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2247392);
                return;
            }
            setContentView(R.layout.drarevel_common_view_dialog_progress_custom);
            this.imageView = (ImageView) findViewById(R.id.dialog_image);
            this.textView = (TextView) findViewById(R.id.dialog_text);
        }

        public final void setMessage(CharSequence charSequence) {
            Object[] objArr = {charSequence};
            ChangeQuickRedirect changeQuickRedirect = ProgressDialog2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9046808)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9046808);
                return;
            }
            // The message is stored even while textView is still null, so show() can apply it once
            // the views exist.
            this.message = charSequence;
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setText(charSequence);
            }
        }

        @Override // android.app.Dialog
        public final void show() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ProgressDialog2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16717037)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16717037);
                return;
            }
            // On the first call, super.show() creates the dialog, which runs onCreate and binds
            // the views. Only after that can setMessage reach textView, which is why the stored
            // message is applied again here.
            super.show();
            setMessage(this.message);
            // Pivot type 1 is relative to the view itself, and 0.5f on both axes rotates the image
            // around its own centre. It makes one full turn every 1000 ms and repeats
            // indefinitely.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(interpolator);
            this.imageView.setAnimation(rotateAnimation);
            rotateAnimation.startNow();
        }
    }
}
