/*
 * Lets a logged-in user change an existing password or, when the account has none, set a first
 * one, then sends the request and merges the result into the stored user. onCreate lays out the
 * screen, and initViews wires two password fields, their visibility toggles, their clear buttons
 * and a 32-character length watcher to a submit button. On click the handler hides the keyboard,
 * builds a ModifyPasswordParams with collectParams, checks it with needsPasswordCheck, and only
 * then calls submitRequest, which hands the params to the modify-password service with this
 * activity as the callback. onResult passes the returned User to updateUser, which copies the
 * token and levels into the stored user and closes the page. isSetPasswordMode, read from the
 * stored user's hasPassword flag, chooses the labels, the parameter mapping and the success
 * message.
 */
package com.meituan.passport.addifun.security;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.PassportServices;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.ModifyPasswordParams;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements Callback so that the modify service reports back through onResult. The
 * passwordRequest field carries the entered values from collectParams to needsPasswordCheck and
 * then to submitRequest.
 */
public class ModifyPasswordActivity extends BaseActivity implements Callback {
    /**
     * Each guarded method checks this field with PatchProxy.isSupport. When that returns true, the
     * call goes to PatchProxy.accessDispatch instead and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected UserCenter userCenter;
    /**
     * A fresh service object is fetched from PassportServices on each submit. It is given its
     * callback, params and activity before execute.
     */
    private RequestService<ModifyPasswordParams, User> modifyTask;
    /**
     * Rebuilt by collectParams on every submit click and then read by needsPasswordCheck and
     * submitRequest. It is null until the first click.
     */
    private ModifyPasswordParams passwordRequest;
    /**
     * In set-password mode this field takes the new password, not an old one, and collectParams
     * maps it to newPassword.
     */
    private PassportEditText oldPasswordView;
    /**
     * In set-password mode this field holds the repeated entry, which becomes confirmPassword.
     */
    private PassportEditText newPasswordView;

    public ModifyPasswordActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a7bca0775761c8358f9c306ab982196", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a7bca0775761c8358f9c306ab982196", new Class[0], Void.TYPE);
        }
    }

    /**
     * These static forwarders let the anonymous submit ClickAction call the private instance
     * methods through an explicit activity argument.
     */
    public static void doCollectParams(ModifyPasswordActivity obj) {
        obj.collectParams();
    }

    public static boolean doNeedsPasswordCheck(ModifyPasswordActivity obj) {
        return obj.needsPasswordCheck();
    }

    public static void doSubmitRequest(ModifyPasswordActivity obj) {
        obj.submitRequest();
    }

    /**
     * Called by the modify service registered in submitRequest. The cast expects a User or null. A
     * null result skips the user update, but updateUser still closes the page.
     */
    @Override
    public final void onResult(Object obj) {
        updateUser((User) obj);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "90bb206444245df008fae31c2df8f2ee", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "90bb206444245df008fae31c2df8f2ee", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_user_modify);
        this.userCenter = UserCenter.getInstance((Context) this);
        // finish() only schedules the close. initViews below still runs for this instance.
        if (!this.userCenter.isLogin()) {
            finish();
        }
        initViews();
    }

    private void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aaed75c9a753e4c3d9058bed64193fcb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aaed75c9a753e4c3d9058bed64193fcb", new Class[0], Void.TYPE);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.passport_modify_password_toolbar_background));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleView = (TextView) toolbar.findViewById(R.id.title_text);
        titleView.getPaint().setFakeBoldText(true);
        // A null user falls through to the modify title. Only hasPassword == 0 shows the set
        // title, which matches the test in isSetPasswordMode.
        if (this.userCenter.getUser() == null || this.userCenter.getUser().hasPassword != 0) {
            titleView.setText(R.string.passport_user_password_modify_title);
        } else {
            titleView.setText(R.string.passport_user_password_set_title);
        }
        TextView closeButton = (TextView) findViewById(R.id.close_button);
        closeButton.setBackgroundResource(R.drawable.passport_actionbar_back);
        // Tints the back arrow with the theme colour that Utils reads from this context.
        ViewCompat.setBackgroundTintList(closeButton, ColorStateList.valueOf(Utils.getThemeColor((Context) this)));
        View closeButtonLayout = toolbar.findViewById(R.id.close_button_layout);
        // The click is taken on close_button_layout. It runs the same back behaviour as the home
        // menu item in onOptionsItemSelected.
        closeButtonLayout.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7c01e09aadb98cf47323bde3be18837c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7c01e09aadb98cf47323bde3be18837c", new Class[]{View.class}, Void.TYPE);
                return;
            }
            onBackPressed();
        });
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9684ee4b549693723c2c70eee8ec0f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9684ee4b549693723c2c70eee8ec0f6", new Class[0], Void.TYPE);
            return;
        }
        // initToolbar reads userCenter, so onCreate must assign userCenter before this method
        // runs.
        initToolbar();
        this.oldPasswordView = (PassportEditText) findViewById(R.id.old_password);
        TextView oldPasswordTitle = (TextView) findViewById(R.id.current_password_title);
        // The hint text is drawn at size 15. In set-password mode the branch below replaces it
        // with different text.
        Utils.setHintWithSize(this.oldPasswordView, getString(R.string.passport_enter_old_password), 15);
        PassportPasswordEye oldPasswordEyeView = (PassportPasswordEye) findViewById(R.id.password_old_eye_img);
        oldPasswordEyeView.setPasswordVisible(false);
        oldPasswordEyeView.setControlerView(this.oldPasswordView);
        // Both fields get their own PasswordLengthWatcher, so typed or pasted text is capped at 32
        // characters.
        addPasswordWatcher(this.oldPasswordView);
        ((PassportClearTextView) findViewById(R.id.password_modify_clean)).setControlerView(this.oldPasswordView);
        this.newPasswordView = (PassportEditText) findViewById(R.id.new_password);
        TextView newPasswordTitle = (TextView) findViewById(R.id.new_password_title);
        Utils.setHintWithSize(this.newPasswordView, getString(R.string.passport_enter_new_password), 15);
        PassportPasswordEye newPasswordEyeView = (PassportPasswordEye) findViewById(R.id.password_new_eye_img);
        newPasswordEyeView.setPasswordVisible(false);
        newPasswordEyeView.setControlerView(this.newPasswordView);
        // Passes 8 to setEnableLength on the new-password field. The set-password branch gives the
        // first field the same value, since that field also takes a new password there.
        this.newPasswordView.setEnableLength(8);
        addPasswordWatcher(this.newPasswordView);
        ((PassportClearTextView) findViewById(R.id.password_modify_new_clean)).setControlerView(this.newPasswordView);
        // The relabelling here must stay in step with collectParams. That method applies the same
        // mode test, so the first field becomes newPassword and the second becomes
        // confirmPassword.
        if (isSetPasswordMode()) {
            // No password yet: both fields enter the new password, the second one repeats it
            oldPasswordTitle.setText(R.string.passport_user_password);
            // getLayoutParams can return null. The 70dp width, converted to pixels by
            // Utils.dip2px, is applied only when params exist.
            if (oldPasswordTitle.getLayoutParams() != null) {
                oldPasswordTitle.getLayoutParams().width = Utils.dip2px(this, 70.0f);
            }
            Utils.setHintWithSize(this.oldPasswordView, getString(R.string.passport_modify_password_enter_password), 15);
            newPasswordTitle.setText(R.string.passport_user_password_new_again);
            if (newPasswordTitle.getLayoutParams() != null) {
                newPasswordTitle.getLayoutParams().width = Utils.dip2px(this, 70.0f);
            }
            Utils.setHintWithSize(this.newPasswordView, getString(R.string.passport_modify_password_enter_password_again), 15);
            // The dynamic-password tips appear only in set-password mode and otherwise keep their
            // layout visibility.
            findViewById(R.id.dynamic_password_tips).setVisibility(View.VISIBLE);
            this.oldPasswordView.setEnableLength(8);
        }
        PassportButton submitButton = (PassportButton) findViewById(R.id.submit);
        submitButton.addWatchedView(this.oldPasswordView);
        submitButton.addWatchedView(this.newPasswordView);
        submitButton.setClickAction(new ClickAction() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0246a1679f726a730d2e64b3614058af", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0246a1679f726a730d2e64b3614058af", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The order matters here. collectParams must build passwordRequest before
                // needsPasswordCheck reads it, and a true result shows the mismatch toast instead
                // of sending any request.
                Utils.hideSoftKeyboard(ModifyPasswordActivity.this);
                ModifyPasswordActivity.doCollectParams(ModifyPasswordActivity.this);
                if (ModifyPasswordActivity.doNeedsPasswordCheck(ModifyPasswordActivity.this)) {
                    ToastUtils.make(ModifyPasswordActivity.this, R.string.passport_modify_password_different_password).show();
                } else {
                    ModifyPasswordActivity.doSubmitRequest(ModifyPasswordActivity.this);
                }
            }
        });
    }

    private boolean needsPasswordCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4effdf79bf944a25597f84839014124", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4effdf79bf944a25597f84839014124", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!isSetPasswordMode() || passwordRequest.isPasswordConsistent()) {
            return false;
        } else {
            return true;
        }
    }

    private void submitRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e1a63e49db02cd9a7ad42bddfa8e294", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e1a63e49db02cd9a7ad42bddfa8e294", new Class[0], Void.TYPE);
            return;
        }
        // A new service instance is used per submit, and passwordRequest must already be built by
        // collectParams. The result arrives later through onResult.
        this.modifyTask = PassportServices.getInstance().getService(ServiceType.TYPE_MODIFY_PASSWORD);
        this.modifyTask.setCallback((Callback) this);
        this.modifyTask.setParams(this.passwordRequest);
        this.modifyTask.setActivity((FragmentActivity) this);
        this.modifyTask.execute();
    }

    private void collectParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7890f6c2d4150bd09267c8ab46e99e3d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7890f6c2d4150bd09267c8ab46e99e3d", new Class[0], Void.TYPE);
            return;
        }
        this.passwordRequest = new ModifyPasswordParams();
        // With hasPassword == 0 there is no current password, so oldPassword gets a fixed value
        // from ofValue. The two fields feed newPassword and confirmPassword through
        // getParamAction.
        if (isSetPasswordMode()) {
            this.passwordRequest.oldPassword = BindClickAction.ofValue("");
            this.passwordRequest.newPassword = BindClickAction.ofAction(this.oldPasswordView.getParamAction());
            this.passwordRequest.confirmPassword = BindClickAction.ofAction(this.newPasswordView.getParamAction());
            return;
        }
        this.passwordRequest.oldPassword = BindClickAction.ofAction(this.oldPasswordView.getParamAction());
        this.passwordRequest.newPassword = BindClickAction.ofAction(this.newPasswordView.getParamAction());
        // Modify mode has only one new-password field, so confirmPassword refers to the same
        // object as newPassword.
        this.passwordRequest.confirmPassword = this.passwordRequest.newPassword;
    }

    private void addPasswordWatcher(PassportEditText passwordView) {
        if (PatchProxy.isSupport(new Object[]{passwordView}, this, changeQuickRedirect, false, "a593297db813a513307e1de7f4c77740", 4611686018427387904L, new Class[]{PassportEditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordView}, this, changeQuickRedirect, false, "a593297db813a513307e1de7f4c77740", new Class[]{PassportEditText.class}, Void.TYPE);
        } else {
            // Each watcher is bound to the view it is attached to, so truncation rewrites the
            // field that was typed in.
            passwordView.addTextChangedListener(new PasswordLengthWatcher(passwordView));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "1733d8c817268b5546b5b7c24422fc63", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "1733d8c817268b5546b5b7c24422fc63", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the toolbar home item is handled here, and it goes back like the close button. Any
        // other item is left to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void applyTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10f1a8b5671a04f33f6037dd6e69fbf8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10f1a8b5671a04f33f6037dd6e69fbf8", new Class[0], Void.TYPE);
        } else {
            // Overrides BaseActivity's applyTheme hook with R.style.LoginTheme.
            setTheme(R.style.LoginTheme);
        }
    }

    private void updateUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "8ed9a2ebe6fd4c1b586908dd706deaf5", 4611686018427387904L, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "8ed9a2ebe6fd4c1b586908dd706deaf5", new Class[]{User.class}, Void.TYPE);
        } else if (!isFinishing() && this.userCenter.getUser() != null) {
            if (user != null) {
                // isSetPasswordMode is read before hasPassword is set to 1 below, so the toast
                // matches the mode the user actually saw.
                if (isSetPasswordMode()) {
                    ToastUtils.make(this, R.string.passport_user_info_modify_set_success).show();
                } else {
                    ToastUtils.make(this, R.string.passport_user_info_modify_update_success).show();
                }
                // Only token, hasPassword, passwordLevel and safetyLevel change on the stored
                // user. The changed user is then saved through userCenter.updateUser.
                User u = this.userCenter.getUser();
                u.token = user.token;
                // After success the account has a password, so isSetPasswordMode returns false
                // from then on.
                u.hasPassword = 1;
                u.passwordLevel = user.passwordLevel;
                u.safetyLevel = user.safetyLevel;
                this.userCenter.updateUser(u);
            }
            closePage();
        }
    }

    // True when the logged-in user has no password yet
    private boolean isSetPasswordMode() {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0d2d98fa95aa544aacedde6bea2d982", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0d2d98fa95aa544aacedde6bea2d982", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A null user counts as modify mode. This matches the title choice in initToolbar.
        if (this.userCenter.getUser() != null && this.userCenter.getUser().hasPassword == 0) {
            z = true;
        }
        return z;
    }

    // Cuts input longer than 32 characters back to 32 and shows a tip
    private final class PasswordLengthWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The field this watcher trims. It is kept so that onTextChanged can rewrite the text and
         * move the cursor.
         */
        private PassportEditText passwordView;

        public PasswordLengthWatcher(PassportEditText passwordView) {
            if (PatchProxy.isSupport(new Object[]{ModifyPasswordActivity.this, passwordView}, this, changeQuickRedirect, false, "7c3fdff56d8ed2c4362a3db728271566", 4611686018427387904L, new Class[]{ModifyPasswordActivity.class, PassportEditText.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ModifyPasswordActivity.this, passwordView}, this, changeQuickRedirect, false, "7c3fdff56d8ed2c4362a3db728271566", new Class[]{ModifyPasswordActivity.class, PassportEditText.class}, Void.TYPE);
                return;
            }
            this.passwordView = passwordView;
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
            if (PatchProxy.isSupport(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "0e2d4281a6347dcd07c4ff0c37f6229a", 4611686018427387904L, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "0e2d4281a6347dcd07c4ff0c37f6229a", new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE);
                return;
            }
            // Example: pasting 40 characters gives a length of 40. subSequence(0, 32) keeps the
            // first 32, and setSelection(32) puts the cursor at the end. Text of 32 or fewer
            // characters is left alone.
            if (text.length() > 32) {
                ToastUtils.make(ModifyPasswordActivity.this, R.string.passport_tips_password_exceed_length).show();
                CharSequence truncated = text.subSequence(0, 32);
                // The watcher detaches before setText, because setText triggers the text-change
                // callbacks again and this method would otherwise run a second time on the new
                // text. Re-adding it afterwards keeps later edits checked.
                passwordView.removeTextChangedListener(this);
                passwordView.setText(truncated.toString());
                passwordView.setSelection(32);
                passwordView.addTextChangedListener(this);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }
    }
}
