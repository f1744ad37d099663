/*
 * Shows a full-screen dialog where the user enters a new password twice and submits it, and
 * reports the outcome through resultSubject. onViewCreated reads the "user", "code" and
 * "resetpasswordType" arguments and gives both fields a shared enable check. It also builds a
 * PassportRequest that the submit button runs; the request picks a plain or a risk reset call and
 * hands the observable to RequestConverter. Success shows a snackbar, emits the returned token,
 * completes the subject and dismisses the dialog, while an error clears both fields. Destroying
 * the fragment sends a UserUnlockAbortedException to the subject.
 */
package com.meituan.passport;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.passport.api.OpenApi;
import com.meituan.passport.api.OpenApiFactory;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.module.InputControllable;
import com.meituan.passport.module.InputController;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.ResetPasswordRequest;
import com.meituan.passport.service.PassportRequest;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.passport.utils.SnackbarUtils;
import com.meituan.passport.converter.RequestConverter;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重置密码
 */
public class ResetPasswordFragment extends DialogFragment implements InputControllable {
    /**
     * Each method of this class checks this first: when PatchProxy.isSupport reports a redirect,
     * the call is passed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 密码框
     */
    private PassportEditText passwordInput;
    /**
     * 重复密码框
     */
    private PassportEditText confirmPasswordInput;

    /**
     * 重置结果subject，重置成功后回调token
     */
    public rx.subjects.PublishSubject<String> resultSubject;

    public ResetPasswordFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45c1e2c5cb62949e247f8983cddfc573", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45c1e2c5cb62949e247f8983cddfc573", new Class[0], Void.TYPE);
            return;
        }
        // The subject is created in the constructor, so a caller can subscribe to it before the
        // dialog is shown.
        this.resultSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "599bac3b27cfa78cc345c034dd872fbf", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "599bac3b27cfa78cc345c034dd872fbf", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle is called here, before onCreateDialog builds the dialog, so that the dialog
        // uses the PassportDialogFragment style.
        setStyle(STYLE_NORMAL, com.meituan.passport.R.style.PassportDialogFragment);

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "2460864048cfc7541ef5e70c98c57973", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "2460864048cfc7541ef5e70c98c57973", new Class[]{Bundle.class}, Dialog.class);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // getWindow can return null, and sizing is skipped in that case; otherwise the window is
        // set to fill its parent in both directions.
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        // Touches outside the window do not cancel the dialog, so onCancel is reached only by
        // other cancel paths such as the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "7744f687b56bc4193b1b9976679132e5", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "7744f687b56bc4193b1b9976679132e5", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.passport_fragment_reset_password, container, false);
        // The root view gets at least 90% of the screen in each direction, truncated to whole
        // pixels; on a 1080x1920 px display that is 972 by 1728 px.
        view.setMinimumHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.9));
        view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.9));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "45d045377a9a8917e3744f656e1488e5", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "45d045377a9a8917e3744f656e1488e5", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be set before the view is created and should carry "user",
        // "code", "resetpasswordType" and "message"; without a bundle, getArguments() returns null
        // and this line throws.
        final String user = getArguments().getString("user");
        final String code = getArguments().getString("code");
        passwordInput = (PassportEditText) view.findViewById(R.id.password);
        passwordInput.requestFocus();
        confirmPasswordInput = (PassportEditText) view.findViewById(R.id.confirm_password);
        final PassportButton button = (PassportButton) view.findViewById(R.id.submit);
        // setInputController dereferences both input fields, and they are assigned above, before
        // the button is bound to this fragment.
        button.bindInputControllable(this);
        //根据输入内容判断按钮是否可用
        PassportEditText.EnableController enableController = this::isInputValid;
        //输入框设置EnableControler
        passwordInput.setEnableControler(enableController);
        // One controller instance serves both fields, and it reads both of their values, not just
        // the one that was edited.
        confirmPasswordInput.setEnableControler(enableController);
        final OpenApi openApi = OpenApiFactory.getInstance().create();

        PassportRequest<ResetPasswordRequest, Result> request = new PassportRequest<ResetPasswordRequest, Result>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void execute() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2e53f00e48b07f938d909c253cf58d52", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2e53f00e48b07f938d909c253cf58d52", new Class[0], Void.TYPE);
                    return;
                }
                // user and code are fixed when the view is created. The device fingerprint and uuid are
                // supplied by ReactiveUtils.combinePrelogin for each attempt.
                rx.Observable resetPasswordRequestObservable = ReactiveUtils.combinePrelogin((fingerprint, uuid) -> requestResetPassword(openApi, user, code, fingerprint, uuid));

                // getActivity() must be non-null when the request runs, because its support
                // fragment manager is passed to the converter. buildParams receives the
                // ResetPasswordRequest that was set with setRequestParams.
                RequestConverter.create().setParams(buildParams(getRequestParams())).setObservable(resetPasswordRequestObservable).setFragmentManager(getActivity().getSupportFragmentManager()).setCallback(getCallback()).start();
            }

            // 根据重置类型选择普通重置或风控重置
            public final rx.Observable requestResetPassword(OpenApi openApi, String user, String riskToken, String fingerprint, String uuid) {
                if (PatchProxy.isSupport(new Object[]{openApi, user, riskToken, fingerprint, uuid}, this, patchRedirect, false, "23c0c402e06538f9f9c8dd3d6bf6e813", 4611686018427387904L, new Class[]{OpenApi.class, String.class, String.class, String.class, String.class}, rx.Observable.class)) {
                    return (rx.Observable) PatchProxy.accessDispatch(new Object[]{openApi, user, riskToken, fingerprint, uuid}, this, patchRedirect, false, "23c0c402e06538f9f9c8dd3d6bf6e813", new Class[]{OpenApi.class, String.class, String.class, String.class, String.class}, rx.Observable.class);
                }
                // Type 0 selects the plain reset, which does not use riskToken; a missing key also
                // reads as 0 through getInt. Any other value calls riskResetPassword and passes
                // the "code" argument in as riskToken.
                if (ResetPasswordFragment.this.getArguments().getInt("resetpasswordType") == 0) {
                    // Both password values are read when the request is made, not when the view
                    // was created, so they reflect the latest input.
                    return openApi.resetPassword(user, passwordInput.getParam(), confirmPasswordInput.getParam(), fingerprint, uuid);
                } else {
                    return openApi.riskResetPassword(user, passwordInput.getParam(), confirmPasswordInput.getParam(), fingerprint, uuid, riskToken);
                }
            }
        };

        // The request is tied to this fragment and given its parameters and handlers before it
        // becomes the button's click action: errors go to handleResetError and success goes to
        // onResetSuccess.
        request.setFragment(this);
        request.setRequestParams(new ResetPasswordRequest());
        request.setErrorHandler(this::handleResetError);
        request.setSuccessHandler(this::onResetSuccess);
        button.setClickAction(request);
    }

    /**
     * Returns true when both fields are non-empty and equal in length. For example, "abc123" and
     * "xyz789" (6 and 6 characters) pass, while "abc" and "abcd" do not.
     */
    public final boolean isInputValid(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "b304719671e2f5a0fcacae0ed285f4d9", 4611686018427387904L, new Class[]{Editable.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "b304719671e2f5a0fcacae0ed285f4d9", new Class[]{Editable.class}, Boolean.TYPE);
        }
        String pwd = passwordInput.getParam();
        String confirmPwd = confirmPasswordInput.getParam();
        return !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd) && pwd.length() == confirmPwd.length();
    }

    /**
     * Clears both fields and moves focus back to the first one. It returns true whatever the error
     * or the isException flag.
     */
    public final boolean handleResetError(ApiException e, boolean isException) {
        if (PatchProxy.isSupport(new Object[]{e, Byte.valueOf(isException ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fe47228eb56187d927b7b222a191950e", 4611686018427387904L, new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e, Byte.valueOf(isException ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fe47228eb56187d927b7b222a191950e", new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE);
        }
        passwordInput.setText("");
        confirmPasswordInput.setText("");
        passwordInput.requestFocus();
        return true;
    }

    public final void onResetSuccess(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "7149cc1c4d25a1eaf3a14ca486fb6549", 4611686018427387904L, new Class[]{Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "7149cc1c4d25a1eaf3a14ca486fb6549", new Class[]{Result.class}, Void.TYPE);
            return;
        }
        // If the activity is gone or finishing, nothing is shown or emitted and the dialog stays
        // open; in that case the subject ends only through onDestroy.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The snackbar is attached to the activity's content view rather than to the dialog,
            // so it stays visible after the dialog is dismissed below.
            View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            SnackbarUtils.make(contentView, R.string.passport_reset_password_success).show();
            // The token is emitted before onCompleted, and both happen before the dismissal, so
            // subscribers receive it while the fragment is still attached.
            resultSubject.onNext(result.getToken());
            resultSubject.onCompleted();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "07862c14df68654d715fad49c47aef13", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "07862c14df68654d715fad49c47aef13", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        super.onCancel(dialog);
        // Once the framework has handled the cancel, the fragment is dismissed with state loss
        // allowed, so this also works after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f1300e512cab78b3c08f0fb1d314aaa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f1300e512cab78b3c08f0fb1d314aaa", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // The error is sent after super.onDestroy. Under the Rx contract, a subject that
            // already completed in onResetSuccess delivers no further events, so this error
            // reaches subscribers only when no successful reset was emitted.
            this.resultSubject.onError(new UserLockDialogFragment.UserUnlockAbortedException(getArguments().getString("message")));
        }
    }

    @Override
    public final void setInputController(InputController inputController) {
        if (PatchProxy.isSupport(new Object[]{inputController}, this, patchRedirect, false, "c4dc02716666867f16e575d78a41725e", 4611686018427387904L, new Class[]{InputController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputController}, this, patchRedirect, false, "c4dc02716666867f16e575d78a41725e", new Class[]{InputController.class}, Void.TYPE);
            return;
        }
        // Both password fields receive the same controller.
        this.passwordInput.setInputController(inputController);
        this.confirmPasswordInput.setInputController(inputController);
    }
}
