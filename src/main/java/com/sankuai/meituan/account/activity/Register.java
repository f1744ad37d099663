/*
 * Runs a phone-number registration as a series of fragments inside one activity. The fragments
 * call the RegisterView methods, which pass input to the injected RegisterService, and the
 * service's listener is set to a RegisterCallback built in onCreate. Static helpers that take the
 * activity as their argument show progress and messages, and they move to the next fragment when
 * an action string succeeds. A final "signup" success saves the returned login into the account
 * service, records tracking events, and finishes with RESULT_OK. A gesture detector with this
 * activity as its listener hides the soft keyboard on touch.
 */
package com.sankuai.meituan.account.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import roboguice.util.Ln;

import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.service.RegisterService;

public class Register extends BaseActivity implements GestureDetector.OnGestureListener, RegisterView {

    ProgressDialog progressDialog;
    private View contentView;

    @Inject
    RegisterService mRegisterService;

    private InputMethodManager inputMethodManager;
    GestureDetector gestureDetector;
    private String registerText;

    /**
     * Built once with the activity and attached to every progress dialog that showProgress
     * creates.
     */
    private DialogInterface.OnCancelListener cancelListener = new ProgressCancelListener(this);

    /**
     * Each call builds a new cancelable dialog and stores only the latest one in the field, so
     * dismissProgress reaches only that latest dialog.
     */
    private void showProgress(int resId) {
        String text = getString(resId);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        this.progressDialog = progressDialog;
        this.progressDialog.setOnCancelListener(cancelListener);
    }

    /**
     * Shows a message: type 1 as a toast, type 0 and 2 as a dialog.
     */
    static void showMessage(Register register, int type, String message) {
        if (type == 1) {
            ToastUtils.showToast(register.getApplicationContext(), message);
        } else if (type == 0) {
            // Types 0 and 2 both log a tracking path with the raw message appended before showing
            // a dialog; type 0 uses DialogUtils with an empty title, and type 2 uses a plain
            // AlertDialog with the confirm-button string; any other type shows nothing.
            register.statTracker.track("/HasRegisterPopup?text=" + message);
            DialogUtils.showDialog(register, "", message, 0, "确定", null, null, null);
        } else if (type == 2) {
            register.statTracker.track("/HasRegisterPopup?text=" + message);
            new AlertDialog.Builder(register).setMessage(message)
                    .setPositiveButton(register.getString(R.string.dialog_button_confirm), null).create().show();
        }
    }

    static void logError(Register register, Exception e) {
        Ln.e(e);
    }

    static void showProgressFor(Register register, String action) {
        // "getcode_again" reuses the get-code message, and an unrecognised action shows no
        // progress.
        if ("getcode".equals(action)) {
            register.showProgress(R.string.signup_msg_get_code);
        } else if ("getcode_again".equals(action)) {
            register.showProgress(R.string.signup_msg_get_code);
        } else if ("verifycode".equals(action)) {
            register.showProgress(R.string.signup_msg_verify_code);
        } else if ("signup".equals(action)) {
            register.showProgress(R.string.signup_msg_signup);
        }
    }

    /**
     * Moves on to the next step after a registration action succeeded.
     */
    static void onActionSuccess(Register register, String action, LoginInfo user) {
        if ("getcode".equals(action)) {
            // The fragment gets its view reference before the commit, and addToBackStack lets Back
            // return to the previous step.
            GetCodeFragment getCodeFragment = GetCodeFragment.newInstance();
            getCodeFragment.setRegisterView(register);
            FragmentTransaction transaction = register.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, getCodeFragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } else if (!"getcode_again".equals(action)) {
            if ("verifycode".equals(action)) {
                VerifyCodeFragment verifyCodeFragment = VerifyCodeFragment.newInstance();
                verifyCodeFragment.setRegisterView(register);
                FragmentTransaction transaction = register.getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, verifyCodeFragment);
                transaction.addToBackStack((String) null);
                transaction.commit();
            } else if ("signup".equals(action)) {
                // A null user finishes without setResult, so the caller receives Android's default
                // canceled result.
                if (user == null) {
                    register.finish();
                } else {
                    // The login info is saved before getUserId is read for the "login" event and
                    // the tracker's user id, so those values come from the newly stored account.
                    register.statTracker.trackWithParams("register", new String[]{"uid", String.valueOf(user.getId())});
                    register.mAccountService.saveLoginInfo(user);
                    // The mobile number held by the register service serves as both the login name
                    // and the saved mobile.
                    register.mAccountService.setLoginName(register.mRegisterService.getMobile());
                    register.mAccountService.saveMobile(register.mRegisterService.getMobile());
                    register.statTracker.trackWithParams("login",
                            new String[]{"uid", String.valueOf(register.mAccountService.getUserId())});
                    register.statTracker.setUserId(String.valueOf(register.mAccountService.getUserId()));
                    register.statTracker.track("RegisterSuccess");
                    register.setResult(RESULT_OK);
                    register.finish();
                }
            }
        }
    }

    static void dismissProgress(Register register) {
        // Null until the first progress dialog has been shown.
        if (register.progressDialog != null) {
            register.progressDialog.dismiss();
        }
    }

    @Override
    public final void resend() {
        mRegisterService.resend();
    }

    @Override
    public final void submitText(String text) {
        // Kept so that getRegisterText can return the last submitted text to a later step.
        registerText = text;
        mRegisterService.submitText(text);
    }

    @Override
    public final String getRegisterText() {
        return registerText;
    }

    @Override
    public final void submitPhone(String phone) {
        mRegisterService.submitPhone(phone);
    }

    @Override
    public final void submitCode(String code) {
        mRegisterService.submitCode(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.account_register);
        contentView = findViewById(R.id.fragment);
        // The listener is set before the first fragment is added below, so a submission can never
        // reach a service that has no listener.
        mRegisterService.setListener(new RegisterCallback(this, this));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        gestureDetector = new GestureDetector(this);
        contentView.setOnTouchListener(new FragmentTouchListener(this));
        // On recreation the fragment manager restores the fragments itself, and onAttachFragment
        // reconnects them to this activity.
        if (savedInstanceState == null) {
            RegisterFragment registerFragment = RegisterFragment.newInstance();
            registerFragment.setRegisterView(this);
            getFragmentManager().beginTransaction().add(R.id.fragment, registerFragment).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each fragment type that talks to the activity gets the reference again here, which
        // covers instances that the system recreated.
        if (fragment instanceof RegisterFragment) {
            ((RegisterFragment) fragment).setRegisterView(this);
        } else if (fragment instanceof GetCodeFragment) {
            ((GetCodeFragment) fragment).setRegisterView(this);
        } else if (fragment instanceof VerifyCodeFragment) {
            ((VerifyCodeFragment) fragment).setRegisterView(this);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Any touch-down hides the keyboard; returning false leaves the gesture unclaimed.
        inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
