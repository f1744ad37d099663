/*
 * Lets the user change or set a password using three text fields and one text action in the
 * toolbar. onCreate binds the fields and hides the current-password row when the account has no
 * password yet. Tapping the action runs validateInputs, and if it passes, submitPasswordChange
 * sends all three values through BoxOfficeApi.modifyPassword. The four callbacks given to
 * RxUtils.subscribe share the submitting flag with onOptionsItemSelected: the first shows a
 * progress dialog and sets the flag, and the last dismisses the dialog and clears it. A tap while
 * the flag is set only shows a toast. A result that carries a user saves the new token, clears the
 * need-set-password state and closes the screen.
 */
package com.sankuai.movie.mine.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarevel.rest.model.mine.UserModifyVO;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.api.BoxOfficeApi;
import com.sankuai.movie.base.DrareVelBaseActivity;

import rx.functions.Action0;
import rx.functions.Action1;

public class ModifyPasswordActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText againNewPassword;
    public EditText currentPassword;
    /**
     * The row that contains currentPassword; it is gone whenever isNeedSetPassword is true.
     */
    public LinearLayout oldPassLayout;
    public EditText newPassword;
    /**
     * Blocks a second request while one is in flight; in this class it is read only by
     * onOptionsItemSelected and written only through setSubmitting.
     */
    public boolean submitting;

    /**
     * Static setter used by the anonymous callbacks below; it returns the value it stored.
     */
    public static boolean setSubmitting(ModifyPasswordActivity modifyPasswordActivity, boolean submitting) {
        modifyPasswordActivity.submitting = submitting;
        return submitting;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "aa0feee5a17a265f6d0d92bb07521d82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "aa0feee5a17a265f6d0d92bb07521d82");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_userpassword);
        // Must run before the visibility check below, which dereferences oldPassLayout.
        bindViews();
        getSupportActionBar().setTitle("修改密码");
        // 未设置过密码时无需填写当前密码
        if (accountService.isNeedSetPassword()) {
            this.oldPassLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "96ecdf346abf7acfc1ad2abe98e11873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "96ecdf346abf7acfc1ad2abe98e11873");
            return;
        }
        this.currentPassword = (EditText) findViewById(R.id.current_password);
        this.oldPassLayout = (LinearLayout) findViewById(R.id.ll_old_pass);
        this.newPassword = (EditText) findViewById(R.id.new_password);
        this.againNewPassword = (EditText) findViewById(R.id.again_new_password);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "7600ae3c39575ebef1951e248ce771c3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "7600ae3c39575ebef1951e248ce771c3")).booleanValue();
        }
        // The menu has one text item, action_text, retitled to the confirm label; its tap is
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        menu.findItem(R.id.action_text).setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "f4b990f42bd1be23ddf003743d9c9c74", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "f4b990f42bd1be23ddf003743d9c9c74")).booleanValue();
        }
        // Any item other than action_text goes to the base activity.
        if (menuItem.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(menuItem);
        }
        // A tap during an in-flight request only shows the loading toast; nothing is sent again.
        if (this.submitting) {
            ToastUtils.showToast(this, R.string.submit_loading);
        } else if (validateInputs()) {
            submitPasswordChange();
        }
        // The tap is consumed even when validation fails, so the base class never sees
        // action_text.
        return true;
    }

    private void submitPasswordChange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "b2a5aa0d41bd1a33efe98debba64d680", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "b2a5aa0d41bd1a33efe98debba64d680");
            return;
        }
        // currentPassword is sent even when its row is hidden; it then carries whatever text the
        // hidden field holds.
        RxUtils.subscribe(new BoxOfficeApi(getApplicationContext()).modifyPassword(this.currentPassword.getText().toString(), this.newPassword.getText().toString(), this.againNewPassword.getText().toString()), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "4ce8793023e672d6544ffb6c1febe5bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "4ce8793023e672d6544ffb6c1febe5bf");
                    return;
                }
                // Shows progress titled with submit_text and marks the request as in flight, so
                // further taps take the toast branch in onOptionsItemSelected.
                ModifyPasswordActivity modifyPasswordActivity = ModifyPasswordActivity.this;
                modifyPasswordActivity.showProgress(modifyPasswordActivity.getString(R.string.submit_text));
                ModifyPasswordActivity.setSubmitting(ModifyPasswordActivity.this, true);
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                // Casts the emitted item to UserModifyVO; an item of any other type would throw
                // ClassCastException here.
                handleModifyResult((UserModifyVO) obj);
            }

            private void handleModifyResult(UserModifyVO userModifyVO) {
                Object[] objArr = {userModifyVO};
                ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "cb6756d3c17632c3aacc4e9338e5ee07", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "cb6756d3c17632c3aacc4e9338e5ee07");
                } else if (userModifyVO != null && userModifyVO.user != null) {
                    // The token from the response is saved before finishing. need-set-password is
                    // cleared so that a later visit to this screen shows the current-password row.
                    ModifyPasswordActivity.this.accountService.saveToken(userModifyVO.user.token);
                    ModifyPasswordActivity.this.accountService.saveNeedSetPassword(false);
                    ToastUtils.showToast(ModifyPasswordActivity.this.getApplicationContext(), R.string.user_info_modify_success);
                    ModifyPasswordActivity.this.finish();
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                // Errors are cast to Throwable and passed to the inherited handleError.
                ModifyPasswordActivity.this.handleError((Throwable) obj);
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "28f080b78b05b5423b9931090b86dbf7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "28f080b78b05b5423b9931090b86dbf7");
                    return;
                }
                // Dismisses the dialog only if it is showing and the activity is not destroyed,
                // since dismissing a dialog whose window is gone can throw.
                if ((ModifyPasswordActivity.this.progressDialog != null && ModifyPasswordActivity.this.progressDialog.isShowing()) && !ModifyPasswordActivity.this.isDestroyed()) {
                    ModifyPasswordActivity.this.dismissProgressDialog();
                }
                // Cleared whatever state the dialog is in, so the next tap can submit again.
                ModifyPasswordActivity.setSubmitting(ModifyPasswordActivity.this, false);
            }
        }, this);
    }

    /**
     * The checks run in order and stop at the first failure, which shows a toast, focuses a field
     * and returns false.
     */
    private boolean validateInputs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "a289794622f2a0b180bc39d630ffa712", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "a289794622f2a0b180bc39d630ffa712")).booleanValue();
        }
        // The text is used as entered, so spaces count toward both emptiness and length: a field
        // holding only spaces is not empty.
        String currentText = this.currentPassword.getText().toString();
        String newText = this.newPassword.getText().toString();
        String againText = this.againNewPassword.getText().toString();
        // The current password is required only when the account already has one, which matches
        // the row hidden in onCreate.
        if (!accountService.isNeedSetPassword() && TextUtils.isEmpty(currentText)) {
            ToastUtils.showToastText(getApplicationContext(), getString(R.string.user_password_current_is_empty));
            this.currentPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(newText)) {
            ToastUtils.showToastText(getApplicationContext(), getString(R.string.user_password_new_is_empty));
            this.newPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(againText)) {
            ToastUtils.showToastText(getApplicationContext(), getString(R.string.user_password_new_again_is_empty));
            this.againNewPassword.requestFocus();
            return false;
        } else if (!TextUtils.equals(newText, againText)) {
            ToastUtils.showToastText(getApplicationContext(), getString(R.string.user_password_new_not_equal));
            this.newPassword.requestFocus();
            return false;
        } else if (newText.length() < 6 || newText.length() > 32) {
            ToastUtils.showToastText(getApplicationContext(), getString(R.string.user_password_new_format_error));
            this.newPassword.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
