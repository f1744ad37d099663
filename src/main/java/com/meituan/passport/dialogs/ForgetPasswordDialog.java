/*
 * Builds an alert dialog with a title, a message and three buttons: dynamic login, password
 * retrieval and cancel. Each button carries a small listener class that calls a static dispatch
 * method here, which forwards to a private handler. The dynamic-login and retrieve handlers call
 * the optional ForgetPasswordDialogListener before dismissing, while cancel only dismisses. The
 * lifecycle and handler methods first let PatchProxy take over the call, and show falls back to a
 * state-loss-tolerant commit when the normal show throws.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.passport.R;
import com.meituan.passport.view.PassportDialogLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetPasswordDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ForgetPasswordDialogListener {
        void onDynamicLogin();
        void onRetrieve();
    }

    /**
     * Optional and null until setListener is called; with no listener the dynamic-login and
     * retrieve buttons still dismiss the dialog but notify no one.
     */
    public ForgetPasswordDialogListener forgetPasswordDialogListener;

    /**
     * Returns this so the call can be chained, for example with show.
     */
    public final ForgetPasswordDialog setListener(ForgetPasswordDialogListener listener) {
        this.forgetPasswordDialogListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs
        // instead and its result is returned, so the body below is skipped; the same guard opens
        // each handler below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15166830)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15166830);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        configureDialog(builder);
        builder.create();
        return builder.create();
    }

    private void configureDialog(AlertDialog.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 16040085)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 16040085);
            return;
        }

        builder.setTitle(R.string.passport_forget_password_tip);
        PassportDialogLayout dialogLayout = new PassportDialogLayout(getContext());
        // addMessage and addButton return the layout, so the message comes first and the buttons
        // follow in order: dynamic login, retrieve, cancel. Each listener keeps a reference to
        // this fragment.
        dialogLayout.addMessage(R.string.passport_recommend_dynamic_login_tip)
                .addButton(R.string.passport_dynamic_login_recommend, new DynamicLoginClickListener(this))
                .addButton(R.string.passport_retrieve_password, new RetrievePasswordClickListener(this))
                .addButton(R.string.passport_cancel, new ForgetPasswordCancelListener(this));
        builder.setView(dialogLayout);
    }

    private void onDynamicLoginClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15749280)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15749280);
            return;
        }
        // The listener is called before dismissal; a null listener skips straight to the dismiss.
        if (this.forgetPasswordDialogListener != null) {
            this.forgetPasswordDialogListener.onDynamicLogin();
        }
        // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state has
        // been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void onRetrieveClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4572360)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4572360);
            return;
        }
        if (this.forgetPasswordDialogListener != null) {
            this.forgetPasswordDialogListener.onRetrieve();
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14547628)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14547628);
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, 10447157)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, 10447157);
            return;
        }
        // super.show can throw, for example when the fragment manager has already saved its state;
        // the fallback adds the fragment in its own transaction and commits allowing state loss.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    // Entry points used by the button click listener classes.
    public static void dispatchDynamicLogin(ForgetPasswordDialog dialog, View view) {
        dialog.onDynamicLoginClick(view);
    }

    public static void dispatchRetrieve(ForgetPasswordDialog dialog, View view) {
        dialog.onRetrieveClick(view);
    }

    /**
     * Cancel reaches onCancelClick, which calls no listener method.
     */
    public static void dispatchCancel(ForgetPasswordDialog dialog, View view) {
        dialog.onCancelClick(view);
    }
}
