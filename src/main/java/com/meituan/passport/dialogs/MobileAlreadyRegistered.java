/*
 * A dialog fragment tells the user that a mobile number is already registered and offers two
 * buttons: one to retrieve a verification code and one to cancel. newInstance stores the number in
 * the arguments, and the positive handler reads it back and passes it to
 * AbsLoginActivity.retrieveVerifyCode. The view and both clicks are logged through Analytics with
 * the same second key. Button lambdas reach the private handlers through public static dispatch
 * methods.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.meituan.passport.AbsLoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MobileAlreadyRegistered extends AlertDialogFragment {

    public static ChangeQuickRedirect patchRedirect;

    public MobileAlreadyRegistered() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0105229504c81389dc93569b51ca3871", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0105229504c81389dc93569b51ca3871", new Class[0], Void.TYPE);
        }
    }

    /**
     * The number goes into the fragment arguments under "mobile" rather than into a field, so
     * onRetrieveVerifyCodeClick can read it back, and it stays there across fragment recreation.
     */
    public static MobileAlreadyRegistered newInstance(String mobile) {
        // The check passes null as the receiver because this method is static.
        if (PatchProxy.isSupport(new Object[]{mobile}, null, patchRedirect, true, "b92f00c39e5a2e6b63abf5ec5783c8df", 4611686018427387904L, new Class[]{String.class}, MobileAlreadyRegistered.class)) {
            return (MobileAlreadyRegistered) PatchProxy.accessDispatch(new Object[]{mobile}, null, patchRedirect, true, "b92f00c39e5a2e6b63abf5ec5783c8df", new Class[]{String.class}, MobileAlreadyRegistered.class);
        }
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        MobileAlreadyRegistered fragment = new MobileAlreadyRegistered();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Apart from the PatchProxy check it only calls super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "bb079a958d134d28c5d3f81c5646cc81", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "bb079a958d134d28c5d3f81c5646cc81", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void buildDialog(AlertDialog.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, patchRedirect, false, "d878434b27b3b3fe60f0e584099c7b13", 4611686018427387904L, new Class[]{AlertDialog.Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, patchRedirect, false, "d878434b27b3b3fe60f0e584099c7b13", new Class[]{AlertDialog.Builder.class}, Void.TYPE);
            return;
        }
        // Logged each time buildDialog runs, that is, each time the dialog is built.
        Analytics.trackView(this, "b_78kv08f7", "c_u1vlcums");
        // AlertDialog closes itself after either button's listener returns, so neither handler
        // dismisses the dialog.
        builder.setMessage(R.string.passport_signup_tips_mobile_already_registered)
                .setPositiveButton(R.string.passport_retrieve_verify_code, (dialog, which) -> dispatchVerifyCodeClick(this, dialog, which))
                .setNegativeButton(R.string.passport_cancel, (dialog, which) -> dispatchCancelClick(this, dialog, which));
    }

    private void onRetrieveVerifyCodeClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "f975f0351a6fa54fad2999eb879c2b08", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "f975f0351a6fa54fad2999eb879c2b08", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The click is logged before the activity check, so it is counted even when no code
        // retrieval follows.
        Analytics.trackClick(this, "b_jpqdsqz6", "c_u1vlcums");
        // instanceof is false for a null activity, so a detached fragment does nothing; without
        // arguments the number passed is "", and with arguments but no "mobile" key it is null.
        if (getActivity() instanceof AbsLoginActivity) {
            ((AbsLoginActivity) getActivity()).retrieveVerifyCode(getArguments() != null ? getArguments().getString("mobile") : "");
        }
    }

    private void onCancelClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "2ae401fa7dfe4d20a7158f6468f2b28d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "2ae401fa7dfe4d20a7158f6468f2b28d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Cancel only logs the click; closing is left to the dialog's button handling.
        Analytics.trackClick(this, "b_oltjefgc", "c_u1vlcums");
    }

    /**
     * Static entry points take the fragment explicitly and forward to its private click handlers.
     */
    public static void dispatchVerifyCodeClick(MobileAlreadyRegistered mobileAlreadyRegistered, DialogInterface dialog, int which) {
        mobileAlreadyRegistered.onRetrieveVerifyCodeClick(dialog, which);
    }

    public static void dispatchCancelClick(MobileAlreadyRegistered mobileAlreadyRegistered, DialogInterface dialog, int which) {
        mobileAlreadyRegistered.onCancelClick(dialog, which);
    }
}
