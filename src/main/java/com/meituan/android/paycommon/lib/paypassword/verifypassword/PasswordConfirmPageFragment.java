/*
 * Shows a password keyboard page that verifies the user's payment password. The page title and
 * tips come from a PasswordPageText, and an int scene tags each analytics event and picks the
 * retrieve-password request code. A typed password goes to the host activity when it implements
 * OnPasswordEnteredListener. The fragment passes itself along as the VerifyPasswordCallback, so
 * the host can report failures back through onVerifyError. Build it with newInstance, because
 * onCreate reads both values back from the argument bundle under the same keys.
 */
package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.analyse.AnalyseUtils;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Receives keyboard input from the base class and verification results as a
 * VerifyPasswordCallback. It serves as its own callback, so one instance owns both the input and
 * the error display.
 */
public class PasswordConfirmPageFragment extends AbstractPasswordKeyboardFragment implements VerifyPasswordCallback {
    /**
     * Static hook read by every PatchProxy.isSupport check below. When a check returns true,
     * accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Texts for the page, read from the "response" argument. It may be null, and then the layout's
     * own texts stay in place.
     */
    private PasswordPageText pageText;
    /**
     * Scene code from the "scene" argument. It sets the analytics label, whether the retrieve menu
     * appears and which request code is used.
     */
    private int scene;

    /**
     * 密码校验界面展示类
     * @param pageText 展示的文字信息
     * @param scene 场景标志
     * @return PasswordConfirmPageFragment
     */
    public static PasswordConfirmPageFragment newInstance(PasswordPageText pageText, int scene) {
        if (PatchProxy.isSupport(new Object[]{pageText, new Integer(scene)}, null, quickRedirect, true, 2614, new Class[]{PasswordPageText.class, Integer.TYPE}, PasswordConfirmPageFragment.class)) {
            return (PasswordConfirmPageFragment) PatchProxy.accessDispatch(new Object[]{pageText, new Integer(scene)}, null, quickRedirect, true, 2614, new Class[]{PasswordPageText.class, Integer.TYPE}, PasswordConfirmPageFragment.class);
        }
        PasswordConfirmPageFragment confirmPageFragment = new PasswordConfirmPageFragment();
        Bundle args = new Bundle();
        // The keys "response" and "scene" must match the ones read in onCreate.
        args.putSerializable("response", pageText);
        args.putInt("scene", scene);
        confirmPageFragment.setArguments(args);
        return confirmPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 2615, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 2615, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without this call the fragment would never get onCreateOptionsMenu, and the
        // retrieve-password item would not appear.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // Depends on newInstance having set the arguments; a fragment created any other way has no
        // bundle to read here.
        this.pageText = (PasswordPageText) args.getSerializable("response");
        this.scene = args.getInt("scene");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 2616, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 2616, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Adds nothing beyond the patch check and the superclass call.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, 2617, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, 2617, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Each text is applied only when it is non-empty. An empty title leaves the action bar in
        // its current state, and the host activity must be an AppCompatActivity for the cast to
        // work.
        if (this.pageText != null) {
            if (!TextUtils.isEmpty(this.pageText.getPageTitle())) {
                ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
                ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.pageText.getPageTitle());
            }
            if (!TextUtils.isEmpty(this.pageText.getPageTip())) {
                this.tipView.setText(this.pageText.getPageTip());
            }
            if (!TextUtils.isEmpty(this.pageText.getSubPageTip())) {
                this.subTipView.setText(this.pageText.getSubPageTip());
                // The sub tip becomes visible only when text is present; otherwise its visibility
                // is left unchanged.
                this.subTipView.setVisibility(View.VISIBLE);
            }
        }
        // The password is reset whether or not pageText was supplied.
        resetPassword();
    }

    @Override
    public final void onPasswordEntered(String password) {
        if (PatchProxy.isSupport(new Object[]{password}, this, quickRedirect, false, 2618, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password}, this, quickRedirect, false, 2618, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // If the host is not a listener, the password goes nowhere, but the submit event on the
        // next line is still logged.
        if (getActivity() instanceof OnPasswordEnteredListener) {
            ((OnPasswordEnteredListener) getActivity()).onPasswordEntered(password, this);
        }
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_submit_password), "SCENE:" + sceneName(this.scene));
    }

    /**
     * Maps scene codes 1 to 7 to analytics labels. Any other value returns "", so for example
     * scene 9 is logged as "SCENE:" while scene 5 is logged as "SCENE:pay".
     */
    private static String sceneName(int scene) {
        String sceneName = "";
        switch (scene) {
            case 1:
                sceneName = "modify_password";
                break;
            case 2:
                sceneName = "payment_setting";
                break;
            case 3:
                sceneName = "open_fingerprint";
                break;
            case 4:
                sceneName = "unbind_card";
                break;
            case 5:
                sceneName = "pay";
                break;
            case 6:
                sceneName = "barcode";
                break;
            case 7:
                sceneName = "cashier_risk_control";
                break;
        }
        return sceneName;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 2619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 2619, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // onStart, onStop and onBackPressed log page show, hide and cancel events under the same
        // page id and scene label.
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_show), "SCENE:" + sceneName(this.scene));
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 2620, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 2620, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_hide), "SCENE:" + sceneName(this.scene));
    }

    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 2621, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 2621, new Class[0], Boolean.TYPE)).booleanValue();
        }
        AnalyseUtils.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:" + sceneName(this.scene));
        // The cancel event is logged before the superclass decides how to handle back.
        return super.onBackPressed();
    }

    @Override
    public final boolean onVerifyError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, 2622, new Class[]{Exception.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, 2622, new Class[]{Exception.class}, Boolean.TYPE)).booleanValue();
        } else if (!isAdded() || isRemoving()) {
            return false;
        } else {
            // For these two PayException codes, input is reset and a dialog shows the server
            // message with cancel and retrieve buttons. Only the retrieve button gets a handler
            // here.
            if ((e instanceof PayException) && (((PayException) e).getCode() == 65001 || ((PayException) e).getCode() == 118013)) {
                resetPassword();
                DialogUtils.showDialog(getActivity(), null, e.getMessage(), getString(R.string.paycommon__btn_cancel), getString(R.string.paycommon__password_retrieve), null, dialog -> openRetrievePassword(dialog));
                return true;
            } else if (ExceptionUtils.isPasswordError(e)) {
                // For other password errors, the listener from RetrieveDialogFactory is attached
                // before the animation starts. The typed digits are cleared and the server message
                // is shown as a tip.
                setErrorAnimationListener(RetrieveDialogFactory.create(this));
                clearPassword();
                startErrorAnimation();
                showErrorTip(((PayException) e).getMessage());
                return true;
            } else {
                // Any other failure resets the input and returns false, which leaves the reporting
                // to the caller.
                resetPassword();
                return false;
            }
        }
    }

    /**
     * Called from the error dialog. It always uses request code 303, whatever the scene, and does
     * nothing once the fragment is detached. The dialog argument is not used.
     */
    private void openRetrievePassword(Dialog retrieveDialog) {
        if (PatchProxy.isSupport(new Object[]{retrieveDialog}, this, quickRedirect, false, 2625, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{retrieveDialog}, this, quickRedirect, false, 2625, new Class[]{Dialog.class}, Void.TYPE);
        } else if (isAdded()) {
            RetrievePasswordActivity.start(getActivity(), 303);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, 2623, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, 2623, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (!(this.scene == 1 || item.getItemId() != R.id.retrieve_password || !isAdded())) {
            resetPassword();
            RetrievePasswordActivity.start(getActivity(), getRetrieveRequestCode());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, quickRedirect, false, 2624, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, quickRedirect, false, 2624, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        // Scene 1 gets no retrieve menu, which matches the scene check in onOptionsItemSelected.
        if (this.scene != 1) {
            inflater.inflate(R.menu.paycommon__menu_password_retrieve, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Scene 5 maps to 303 and scene 7 to 203; every other scene, such as 2, maps to 101.
     */
    private int getRetrieveRequestCode() {
        int requestCode;
        switch (this.scene) {
            case 5:
                requestCode = 303;
                break;
            case 7:
                requestCode = 203;
                break;
            default:
                requestCode = 101;
                break;
        }
        return requestCode;
    }

    /**
     * The host gets the typed password and this fragment as its callback, and reports failures
     * back through onVerifyError.
     */
    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password, VerifyPasswordCallback callback);
    }
}
