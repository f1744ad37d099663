/*
 * A base dialog fragment hands an AlertDialog.Builder to subclasses through buildDialog and
 * returns the built dialog; two nested subclasses fill it. Every method with a
 * PatchProxy.isSupport check first asks whether accessDispatch should run the call instead, and if
 * so returns without running its own body. LoginPasswordRetrieve2 shows a title and a
 * PassportDialogLayout with a message and three buttons. Each button lambda goes through a public
 * static dispatch method to a private handler. LoginUserNoExist only sets a message and a button
 * with no listener.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.meituan.passport.AbsLoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.view.PassportDialogLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DynamicAlertDialogFragment extends DialogFragment {

    /**
     * Static and null until assigned; it is passed to every PatchProxy check in this class, while
     * the nested LoginPasswordRetrieve2 checks its own patchRedirect2.
     */
    public static ChangeQuickRedirect patchRedirect;

    public DynamicAlertDialogFragment() {
        // In a constructor there is no early return, so the object is still fully constructed
        // whether or not accessDispatch runs.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c52fdae6aa0be50db789fc22d092428e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c52fdae6aa0be50db789fc22d092428e", new Class[0], Void.TYPE);
        }
    }

    /**
     * Final, so subclasses shape the dialog only through buildDialog and cannot replace how it is
     * created.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "25a1bbf41de6e11a655e99fb6c87ac20", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "25a1bbf41de6e11a655e99fb6c87ac20", new Class[]{Bundle.class}, Dialog.class);
        }
        // The builder takes the host activity as its context, so this runs only while the fragment
        // is attached.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        buildDialog(builder, true);
        builder.create();

        return builder.create();
    }

    public abstract void buildDialog(AlertDialog.Builder builder, Boolean robustForceExecute);

    /**
     * LoginPasswordRetrieve2 calls onResult with null, so the call itself is the signal and the
     * argument carries nothing.
     */
    public interface ResultCallback {
        void onResult(Object result);
    }

    /**
     * Each of the three option handlers ends by calling dismissAllowingStateLoss(), whatever else it does.
     */
    public static class LoginPasswordRetrieve2 extends DynamicAlertDialogFragment {
        public static ChangeQuickRedirect patchRedirect2;
        /**
         * Stays null until setCallback is called; it lives only in this field and not in the
         * arguments Bundle.
         */
        private ResultCallback callback;

        public LoginPasswordRetrieve2() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "099cefe2458cfb557c2b74ab2f67fc9d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "099cefe2458cfb557c2b74ab2f67fc9d", new Class[0], Void.TYPE);
            }
        }

        /**
         * Returns this so the call can be chained right after construction.
         */
        public final LoginPasswordRetrieve2 setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public final void buildDialog(AlertDialog.Builder builder, Boolean robustForceExecute) {
            if (PatchProxy.isSupport(new Object[]{builder, robustForceExecute}, this, patchRedirect2, false, "aee91f4a87c2fbee727ea00c3518aaec", 4611686018427387904L, new Class[]{AlertDialog.Builder.class, Boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{builder, robustForceExecute}, this, patchRedirect2, false, "aee91f4a87c2fbee727ea00c3518aaec", new Class[]{AlertDialog.Builder.class, Boolean.class}, Void.TYPE);
                return;
            }
            // Falls back to "" when there are no arguments; Bundle.getString still yields null if
            // arguments exist without a "username" key.
            final String username = getArguments() == null ? "" : getArguments().getString("username");
            builder.setTitle(R.string.passport_forget_password_tip);

            PassportDialogLayout dialogView = new PassportDialogLayout(getContext());
            // addMessage and addButton return the layout so the calls chain; buttons appear in the
            // order added, and each lambda captures this fragment, the third one also capturing
            // username.
            dialogView.addMessage(R.string.passport_recommend_dynamic_login_tip)
                    .addButton(R.string.passport_dynamic_login_recommend, v -> dispatchCancelClick(this, v))
                    .addButton(R.string.passport_retrieve_password, v -> dispatchRetrieveClick(this, username, v))
                    .addButton(R.string.passport_cancel, v -> dispatchDynamicLoginClick(this, v));

            builder.setView(dialogView);

        }

        /**
         * The callback runs before the dismissal, so the listener is notified while the fragment
         * is still showing.
         */
        private void notifyCallbackAndDismiss(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect2, false, "f2f7260e53780c22091bc3bdc99ce485", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect2, false, "f2f7260e53780c22091bc3bdc99ce485", new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (callback != null) {
                callback.onResult(null);
            }
            // Unlike dismiss(), this does not throw if the host state has already been saved.
            dismissAllowingStateLoss();
        }

        private void openRetrievePassword(String username, View v) {
            if (PatchProxy.isSupport(new Object[]{username, v}, this, patchRedirect2, false, "177b543248971869a097805e4a2bfe91", 4611686018427387904L, new Class[]{String.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{username, v}, this, patchRedirect2, false, "177b543248971869a097805e4a2bfe91", new Class[]{String.class, View.class}, Void.TYPE);
                return;
            }
            FragmentActivity activity = getActivity();
            // Retrieval is skipped when the activity is gone, finishing, or not an
            // AbsLoginActivity; dismissAllowingStateLoss() below still runs in every case.
            if (activity != null && !activity.isFinishing() && (activity instanceof AbsLoginActivity)) {
                ((AbsLoginActivity) activity).getPasswordRetriever().retrievePassword(activity, username);
            }
            dismissAllowingStateLoss();
        }

        /**
         * Closes the dialog without notifying the callback or asking the activity for anything.
         */
        private void dismissOnClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect2, false, "4aba3516ffd293163c482a97abe8488c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect2, false, "4aba3516ffd293163c482a97abe8488c", new Class[]{View.class}, Void.TYPE);
                return;
            }
            dismissAllowingStateLoss();
        }

        /**
         * The static dispatchers take the fragment explicitly and forward to its private handlers:
         * this one to notifyCallbackAndDismiss, the next to openRetrievePassword, the last to
         * dismissOnClick.
         */
        public static void dispatchCancelClick(LoginPasswordRetrieve2 loginPasswordRetrieve2, View v) {
            loginPasswordRetrieve2.notifyCallbackAndDismiss(v);
        }

        public static void dispatchRetrieveClick(LoginPasswordRetrieve2 loginPasswordRetrieve2, String username, View v) {
            loginPasswordRetrieve2.openRetrievePassword(username, v);
        }

        public static void dispatchDynamicLoginClick(LoginPasswordRetrieve2 loginPasswordRetrieve2, View v) {
            loginPasswordRetrieve2.dismissOnClick(v);
        }
    }

    /** The tip for a name that no account has. */
    public static class LoginUserNoExist extends DynamicAlertDialogFragment {

        /**
         * No PatchProxy check here; with a null listener, the positive button just closes the
         * dialog through AlertDialog's own handling.
         */
        @Override
        public void buildDialog(AlertDialog.Builder builder, Boolean robustForceExecute) {
            builder.setMessage(R.string.passport_login_tips_user_not_exist);
            builder.setPositiveButton(R.string.passport_known, null);
        }
    }
}
