/*
 * Runs a three-step change of the payment password on a password keyboard screen: the old password
 * is checked by the server, the new one is checked locally against simple and weak patterns, and a
 * second entry of the new one is submitted together with the old. The step field decides what
 * onPasswordEntered does with each finished entry, and switchStep moves between steps, refreshing
 * title, tips and menu and clearing the input. Server answers come back through the
 * RequestCallback methods, keyed by the id given to execute: 1 for the old-password check, 2 for
 * the final change and 23 for the opening tip text. Each answer either advances the step, shakes
 * the keyboard with an error tip, or finishes the activity with the new password. Back presses
 * walk backward through the steps.
 */
package com.meituan.android.paycommon.lib.paypassword.modifypassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.analyse.AnalyseUtils;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.bean.ConfirmPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.bean.PreModifyPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.request.ConfirmPasswordRequest;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.request.ModifyPasswordRequest;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.request.PreModifyPasswordRequest;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.PasswordValidator;
import com.meituan.android.paycommon.lib.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModifyPasswordFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at MODIFY_OLD, so the menu, onStart and onStop already treat the screen as the verify
     * page before onActivityCreated calls switchStep.
     */
    private ModifyStep step = ModifyStep.MODIFY_OLD;
    /**
     * Kept from the first step because the final change request sends it together with the new
     * password.
     */
    private String oldPassword;
    /**
     * Set only after an entry passes both local pattern checks; it is compared with
     * confirmPassword and, on success, returned to the calling activity.
     */
    private String newPassword;
    private String confirmPassword;
    /**
     * Both tips stay null until the old-password check succeeds; MODIFY_SET shows pageTip, while
     * MODIFY_VERIFY falls back to a built-in string when nextPageTip is empty.
     */
    private String pageTip;
    private String nextPageTip;

    @Override
    public final void onRequestStart(int i) {
        // When a patch redirect is installed and reports support for this method, the call is
        // handed to it and the normal body is skipped; the same guard opens every method below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22226)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22226);
        } else {
            // Shown for every request id, including the tip fetch with id 23, and hidden again in
            // onRequestFinal.
            showProgress();
        }
    }

    @Override
    public final void onRequestFinal(int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22227)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22227);
        } else {
            hideProgress();
        }
    }

    @Override
    public final void onRequestException(int i, Exception exc) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, 22228)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, 22228);
            return;
        }
        // An answer that comes after the fragment is detached finds no screen to update.
        if (!isAdded()) {
            return;
        }
        // Errors that are not PayException go to the shared handler first, and then fall into the
        // per-request branch below, which for ids 1 and 2 resets the step at once.
        if (!ExceptionUtils.isPayException(exc)) {
            PasswordExceptionHandler.handleException(getActivity(), exc);
        }
        switch (i) {
            // Id 1 is the old-password check. A PayException means the server rejected the entry:
            // the keyboard shakes, the server message is shown, and the input is cleared only when
            // the animation ends, keeping the step at MODIFY_OLD. Any other error re-enters
            // MODIFY_OLD, which also refetches the tip.
            case 1:
                if (ExceptionUtils.isPayException(exc)) {
                    PayException payException = (PayException) exc;
                    setErrorAnimationListener(this::resetPassword);
                    startErrorAnimation();
                    showErrorTip(payException.getMessage());
                    return;
                }
                switchStep(ModifyStep.MODIFY_OLD);
                return;
            case 2:
                // Logs the failed change with the server code of a PayException, or "unknown" for
                // any other exception.
                AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_password_setting_result), "SCENE:modify_password,IS_SUC:false,ERROR_TYPE:" + (exc instanceof PayException ? String.valueOf(((PayException) exc).getCode()) : "unknown"));
                // For a server rejection the step returns to MODIFY_SET only after the shake
                // animation, so the user types the new password twice again; other errors return
                // to it immediately.
                if (ExceptionUtils.isPayException(exc)) {
                    showErrorTip(exc.getMessage());
                    setErrorAnimationListener(this::backToSetAfterModifyError);
                    startErrorAnimation();
                    return;
                }
                switchStep(ModifyStep.MODIFY_SET);
                return;
            default:
                return;
        }
    }

    /**
     * Runs as the error-animation listener after a rejected change request, so the step changes
     * only once the shake has finished.
     */
    final void backToSetAfterModifyError() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22244)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22244);
        } else {
            switchStep(ModifyStep.MODIFY_SET);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22230)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 22230);
            return;
        }
        super.onCreate(bundle);
        // Without this the fragment receives no onCreateOptionsMenu call, and the
        // retrieve-password item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 22231)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 22231);
            return;
        }
        super.onActivityCreated(bundle);
        // The first step is set here rather than in onCreate because switchStep needs the
        // activity's action bar and starts the tip request.
        switchStep(ModifyStep.MODIFY_OLD);
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 22229)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 22229);
            return;
        }
        if (!isAdded()) {
            return;
        }
        switch (i) {
            case 1:
                // Stores both tips for later steps: pageTip is shown right away by MODIFY_SET,
                // nextPageTip is read only when MODIFY_VERIFY is entered.
                ConfirmPasswordResponse confirmPasswordResponse = (ConfirmPasswordResponse) obj;
                this.pageTip = confirmPasswordResponse.getPageTip();
                this.nextPageTip = confirmPasswordResponse.getNextPageTip();
                switchStep(ModifyStep.MODIFY_SET);
                return;
            case 2:
                AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_password_setting_result), "SCENE:modify_password,IS_SUC:true");
                UiUtils.showToast(getActivity(), getString(R.string.paycommon__password_reset_succ));
                // Result code 1 with the "psw" extra hands the new password back to the activity
                // that opened this screen.
                Intent intent = new Intent();
                intent.putExtra("psw", this.newPassword);
                getActivity().setResult(1, intent);
                getActivity().finish();
                return;
            // Answer to the tip fetch started on entering MODIFY_OLD; when the sub tip is empty
            // the sub view is hidden, otherwise it is shown with that text.
            case 23:
                PreModifyPasswordResponse preModifyPasswordResponse = (PreModifyPasswordResponse) obj;
                this.tipView.setText(preModifyPasswordResponse.getPageTip());
                if (TextUtils.isEmpty(preModifyPasswordResponse.getSubPageTip())) {
                    this.subTipView.setVisibility(View.GONE);
                    return;
                }
                this.subTipView.setVisibility(View.VISIBLE);
                this.subTipView.setText(preModifyPasswordResponse.getSubPageTip());
                return;
            default:
                return;
        }
    }

    // Moves to the given step and updates title, tip text and menu for it.
    private void switchStep(ModifyStep modifyStep) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{modifyStep, new Boolean(true)}, this, changeQuickRedirect, false, 22232)) {
            PatchProxy.accessDispatchVoid(new Object[]{modifyStep, new Boolean(true)}, this, changeQuickRedirect, false, 22232);
            return;
        }
        this.step = modifyStep;
        // The activity may be detached when a callback arrives, so the menu, title and tips are
        // only updated while the fragment is added.
        if (!isAdded()) {
            return;
        }
        // Rebuilds the options menu so the retrieve-password item follows the new step, being
        // visible only at MODIFY_OLD.
        getActivity().supportInvalidateOptionsMenu();
        switch (modifyStep) {
            case MODIFY_OLD:
                // Every entry into MODIFY_OLD, including the one after a failed check, issues a
                // fresh tip request whose answer arrives as id 23.
                new PreModifyPasswordRequest().execute(this, 23);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.paycommon__password_modify_password_title);
                break;
            case MODIFY_SET:
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.paycommon__password_modify_set_password_title);
                this.tipView.setText(this.pageTip);
                AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_show), "SCENE:modify_password");
                AnalyseUtils.logPageView(getPageName() + "1");
                break;
            case MODIFY_VERIFY:
                if (TextUtils.isEmpty(this.nextPageTip)) {
                    this.tipView.setText(R.string.paycommon__password_tip_firstverify);
                } else {
                    this.tipView.setText(this.nextPageTip);
                }
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.paycommon__password_modify_set_password_title);
                AnalyseUtils.logPageView(getPageName() + "2");
                break;
        }
        // Clears the keyboard input at each step change, so a step never starts with digits left
        // from the previous one.
        resetPassword();
    }

    @Override
    protected final void onPasswordEntered(String str) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 22233)) {
            PatchProxy.accessDispatchVoid(new Object[]{str}, this, changeQuickRedirect, false, 22233);
            return;
        }
        // Each complete entry is routed by the current step; the step changes only through
        // switchStep, so an entry while a request is pending is still handled as the old step.
        switch (this.step) {
            case MODIFY_OLD:
                this.oldPassword = str;
                confirmOldPassword();
                return;
            case MODIFY_SET:
                // The simple-pattern check runs before the weak-password check, so an entry
                // matching both shows only the first tip; in both cases the step stays MODIFY_SET
                // and the input is cleared after the animation.
                if (PasswordValidator.isSimplePattern(str)) {
                    setErrorAnimationListener(this::resetPassword);
                    startErrorAnimation();
                    showErrorTip(getString(R.string.paycommon__password_error_tip2));
                    return;
                } else if (PasswordValidator.isWeakPassword(str)) {
                    setErrorAnimationListener(this::resetPassword);
                    startErrorAnimation();
                    showErrorTip(getString(R.string.paycommon__password_error_tip1));
                    return;
                } else {
                    this.newPassword = str;
                    switchStep(ModifyStep.MODIFY_VERIFY);
                    return;
                }
            case MODIFY_VERIFY:
                // No comparison happens here; submitNewPassword checks the two entries before
                // anything is sent.
                this.confirmPassword = str;
                AnalyseUtils.logEvent(getString(R.string.paycommon__mge_cid_set_psw2), getString(R.string.paycommon__mge_act_click_finish));
                submitNewPassword();
                return;
            default:
                return;
        }
    }

    private void confirmOldPassword() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22234)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22234);
            return;
        }
        // Id 1 ties the answer back to case 1 of onRequestSuccess and onRequestException.
        new ConfirmPasswordRequest(this.oldPassword).execute(this, 1);
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_submit_password), "SCENE:modify_password");
    }

    private void submitNewPassword() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22235)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22235);
            return;
        }
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_submit_password), "SCENE:modify_password");
        // An empty or unequal pair counts as a mismatch, for example new 135790 with confirm
        // 135791. The tip is shown and, after the animation, the step goes back to MODIFY_SET, so
        // both entries must be typed again.
        if (TextUtils.isEmpty(this.newPassword) || TextUtils.isEmpty(this.confirmPassword) || !this.newPassword.equals(this.confirmPassword)) {
            showErrorTip(getString(R.string.paycommon__password_not_match));
            setErrorAnimationListener(this::backToSetAfterMismatch);
            startErrorAnimation();
            return;
        }
        // Arguments go new, confirm, old; id 2 routes the answer to case 2 of the callbacks.
        new ModifyPasswordRequest(this.newPassword, this.confirmPassword, this.oldPassword).execute(this, 2);
    }

    /**
     * Error-animation listener for a local mismatch; like backToSetAfterModifyError it waits for
     * the shake to end before changing the step.
     */
    final void backToSetAfterMismatch() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22243)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22243);
        } else {
            switchStep(ModifyStep.MODIFY_SET);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Stays true only at MODIFY_OLD, so retrieving a forgotten password is offered only while
        // the old one is asked for.
        boolean z = true;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, 22236)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, 22236);
            return;
        }
        menuInflater.inflate(R.menu.paycommon__menu_password_retrieve, menu);
        MenuItem findItem = menu.findItem(R.id.retrieve_password);
        if (this.step != ModifyStep.MODIFY_OLD) {
            z = false;
        }
        findItem.setVisible(z);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 22237)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 22237)).booleanValue();
        }
        // The item opens the retrieve screen on top of this one; the selection is still passed to
        // super, whose return value is returned.
        if (menuItem.getItemId() == R.id.retrieve_password && isAdded()) {
            startActivity(new Intent(getActivity(), RetrievePasswordActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22238)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22238)).booleanValue();
        } else if (this.step == ModifyStep.MODIFY_OLD) {
            AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:modify_password");
            return super.onBackPressed();
        } else if (this.step == ModifyStep.MODIFY_SET) {
            UiUtils.showDialog(getActivity(), null, getString(R.string.paycommon__password_modify_alert), getString(R.string.paycommon__btn_ok), getString(R.string.paycommon__btn_cancel), this::onLeaveConfirmed, this::onKeepEditing);
            return true;
        } else {
            switchStep(ModifyStep.MODIFY_SET);
            return true;
        }
    }

    /**
     * Confirming the leave dialog finishes the activity without setting a result here, unlike a
     * successful change.
     */
    final void onLeaveConfirmed(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 22242)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 22242);
            return;
        }
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:modify_password");
        getActivity().finish();
    }

    /**
     * Declining keeps the current step and only clears the keyboard input.
     */
    private void onKeepEditing(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 22241)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 22241);
        } else {
            resetPassword();
        }
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22239)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22239);
            return;
        }
        super.onStart();
        // Page-show events name the verify page only at MODIFY_OLD; both later steps count as the
        // setting page, and onStop below logs the matching hide events the same way.
        if (this.step == ModifyStep.MODIFY_OLD) {
            AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_show), "SCENE:modify_password");
        } else {
            AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_show), "SCENE:modify_password");
        }
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22240)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 22240);
            return;
        }
        super.onStop();
        if (this.step == ModifyStep.MODIFY_OLD) {
            AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_hide), "SCENE:modify_password");
        } else {
            AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_hide), "SCENE:modify_password");
        }
    }

    // Steps: verify the old password, enter the new one, enter it again.
    enum ModifyStep {
        MODIFY_OLD,
        MODIFY_SET,
        MODIFY_VERIFY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
