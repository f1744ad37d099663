/*
 * Shows the password-setting step of the pay flow. It fills its tip texts from the process info of
 * its SetPasswordActivity host, checks the entered password, and on success slides in
 * MPayConfirmPasswordFragment carrying that password. An error text passed to newInstance travels
 * through the fragment arguments and is shown once the activity exists. Back presses open a cancel
 * dialog built from the CancelAlert read in onActivityCreated, so onBackPressed only intercepts
 * after that method has run with non-null process info. Every method first asks PatchProxy whether
 * a redirect applies and runs its own body only when none does.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.activity.SetPasswordActivity;
import com.meituan.android.pay.model.bean.CancelAlert;
import com.meituan.android.pay.model.bean.SetPasswordPageInfo;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.utils.DialogOptions;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.PasswordValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MPaySetPasswordFragment extends AbstractPasswordKeyboardFragment {

    /**
     * Handed to every PatchProxy check below; when PatchProxy.isSupport returns true for a method,
     * accessDispatch supplies the result and the code after else is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title texts for this page, taken from getPageTip1 of the process info and set only in
     * onActivityCreated.
     */
    private SetPasswordPageInfo pageTip;
    /**
     * Texts for the back-press cancel prompt; stays null when the host had no process info, which
     * makes onBackPressed return false.
     */
    private CancelAlert cancelAlert;

    public static MPaySetPasswordFragment newInstance(String errorInfo) {

        if (PatchProxy.isSupport(new Object[] { errorInfo }, null, changeQuickRedirect, true, 4082, new Class[] { String.class }, MPaySetPasswordFragment.class)) {
            return (MPaySetPasswordFragment) PatchProxy.accessDispatch(new Object[] { errorInfo }, null, changeQuickRedirect, true, 4082, new Class[] { String.class }, MPaySetPasswordFragment.class);
        } else {
            // The error text is stored under error_tip so it comes back with the arguments when
            // the fragment is re-created; a null or empty value is later ignored by
            // onActivityCreated.
            MPaySetPasswordFragment fragment = new MPaySetPasswordFragment();
            Bundle b = new Bundle();
            b.putSerializable("error_tip", errorInfo);
            fragment.setArguments(b);
            return fragment;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 4083, new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 4083, new Class[] { Bundle.class }, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            // The cast requires the host activity to be a SetPasswordActivity; any other host
            // throws ClassCastException here.
            SetPasswordProcessInfo processInfo = ((SetPasswordActivity) getActivity()).getProcessInfo();
            if (processInfo != null) {
                pageTip = processInfo.getPageTip1();
                cancelAlert = processInfo.getCancelAlert();
                tipView.setText(pageTip.getMainTitle());
                showWarnDes(processInfo.getWarnDes());
                // The vice title view is made visible only when there is text; otherwise its
                // visibility stays as the layout set it.
                if (!TextUtils.isEmpty(pageTip.getViceTitle())) {
                    subTipView.setText(pageTip.getViceTitle());
                    subTipView.setVisibility(View.VISIBLE);
                }
            }

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Read back with getSerializable to match how newInstance stored it.
                String errorTip = (String) bundle.getSerializable("error_tip");
                if (!TextUtils.isEmpty(errorTip)) {
                    showErrorTip(errorTip);
                }
            }
        }
    }

    @Override
    public final void onPasswordEntered(String password) {

        if (PatchProxy.isSupport(new Object[] { password }, this, changeQuickRedirect, false, 4084, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { password }, this, changeQuickRedirect, false, 4084, new Class[] { String.class }, Void.TYPE);
        } else {
            // The weak check runs first, so a password failing both checks gets tip2; each failure
            // clears the entry and registers resetPassword to run after the error animation.
            if (PasswordValidator.isWeakPassword(password)) {
                setErrorAnimationListener(this::resetPassword);
                clearPassword();
                showErrorTip(getString(R.string.paycommon__password_error_tip2));
            } else if (PasswordValidator.isSimplePattern(password)) {
                setErrorAnimationListener(this::resetPassword);
                clearPassword();
                showErrorTip(getString(R.string.paycommon__password_error_tip1));
            } else {
                // A password passing both checks goes to the confirm step in its arguments under
                // the key password.
                MPayConfirmPasswordFragment confirmPasswordFragment = new MPayConfirmPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("password", password);
                confirmPasswordFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.paycommon_fragment_slide_right_in, R.anim.paycommon_fragment_slide_left_out);
                // Replacing the content container and adding to the back stack lets a back press
                // return to this page; commitAllowingStateLoss commits even after the activity
                // state was saved.
                fragmentTransaction.replace(R.id.content, confirmPasswordFragment, "content");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Consumes the back press by asking the user to confirm cancelling, using the texts in
     * cancelAlert from onActivityCreated. Returns false when the fragment is not added or
     * cancelAlert was not set, so the default back handling runs.
     */
    @Override
    public final boolean onBackPressed() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4085, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4085, new Class[0], Boolean.TYPE);
        } else {
            if (isAdded() && cancelAlert != null) {
                DialogUtils.showDialog(getActivity(), "", cancelAlert.getCancelTip(), cancelAlert.getLeftButton(),
                    cancelAlert.getRightButton(), MPaySetPasswordFragment::dismissDialog, this::cancelSetPassword,
                    DialogOptions.ButtonStyle.SAME);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Left button handler: it only closes the dialog and leaves the user on this page.
     */
    private static void dismissDialog(Dialog dialog) {

        if (PatchProxy.isSupport(new Object[] { dialog }, null, changeQuickRedirect, true, 4089, new Class[] { Dialog.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { dialog }, null, changeQuickRedirect, true, 4089, new Class[] { Dialog.class }, Void.TYPE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Right button: closes the dialog, logs the cancel event, then leaves the pay flow through
     * PayActivity.cancelPay.
     */
    private void cancelSetPassword(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[] { dialog }, this, changeQuickRedirect, false, 4088, new Class[] { Dialog.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { dialog }, this, changeQuickRedirect, false, 4088, new Class[] { Dialog.class }, Void.TYPE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:pay");
            PayActivity.cancelPay(getActivity(), "");
        }

    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4086, new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // Paired with the hide event in onStop, so each time the page becomes visible a show
            // event is logged under the password setting page id.
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page),
                getString(R.string.paycommon_mge_act_page_show), "SCENE:pay");
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4087, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page),
                getString(R.string.paycommon_mge_act_page_hide), "SCENE:pay");
        }
    }
}
