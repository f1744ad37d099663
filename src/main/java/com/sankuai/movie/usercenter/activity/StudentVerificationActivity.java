package com.sankuai.movie.usercenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.ktx.dialog.ConfirmDialog2;
import com.sankuai.movie.ktx.dialog.DialogExtKt;
import com.sankuai.movie.usercenter.fragment.VerificationWebFragment;
import com.sankuai.movie.usercenter.util.LoginManager;
import com.sankuai.movie.usercenter.analytics.StudentVerificationAnalytics;
import com.sankuai.movie.usercenter.util.VerifyUrlUtils;
import com.sankuai.movie.usercenter.repo.StudentVerificationRepository;
import com.sankuai.movie.usercenter.viewmodel.StudentVerificationViewModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class StudentVerificationActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout startButton;
    public ImageView startIcon;
    public TextView startText;
    public VerificationWebFragment webFragment;
    public ProgressSnackbarDialog loadingDialog;
    public StudentVerificationViewModel viewModel;
    public Dialog successDialog;
    public Dialog failureDialog;
    public CountDownTimer countDownTimer;
    public boolean onDetailPage;
    public boolean submitting;
    public boolean finishRequested;
    public boolean pageLoaded;

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13672529) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13672529) : StudentVerificationAnalytics.buildParams(currentScene());
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8722932) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8722932) : "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13029563)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13029563);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_student_verification);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.student_verify_title);
        }
        this.viewModel = new ViewModelProvider(this).get(StudentVerificationViewModel.class);
        this.startButton = (FrameLayout) findViewById(R.id.btn_start_verify);
        this.startIcon = (ImageView) findViewById(R.id.iv_start_verify);
        this.startText = (TextView) findViewById(R.id.tv_start_verify);
        findViewById(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StudentVerificationActivity.this.onGuideClick(view);
            }
        });
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StudentVerificationActivity.this.onStartClick(view);
            }
        });
        updateStartButton(false);
        this.webFragment = (VerificationWebFragment) getSupportFragmentManager().findFragmentByTag("student_verification_web");
        bindWebFragment();
        LoginManager.getLoginState().observe(this, state -> onLoginStateChanged(state));
        observeResult();
    }

    private void onGuideClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3929462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3929462);
        } else {
            StudentVerificationAnalytics.logModuleClick("", "", buildPageParams(false));
            showGuideDialog();
        }
    }

    private void onStartClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15365593)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15365593);
        } else {
            StudentVerificationAnalytics.logClick("", "", buildPageParams(true));
            startVerify();
        }
    }

    private void onLoginStateChanged(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12697613)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12697613);
        } else {
            attachWebFragment();
        }
    }

    @Override
    public void onResumeFragments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6177595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6177595);
        } else {
            super.onResumeFragments();
            attachWebFragment();
        }
    }

    private void attachWebFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6182098)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6182098);
            return;
        }
        if (this.webFragment != null || isFinishing() || getSupportFragmentManager().isStateSaved() || Boolean.TRUE.equals(LoginManager.getLoginState().getValue())) {
            return;
        }
        this.webFragment = new VerificationWebFragment(VerifyUrlUtils.getVerifyUrl());
        bindWebFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.student_verify_web_container, this.webFragment, "student_verification_web").commit();
    }

    private void bindWebFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2314772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2314772);
            return;
        }
        VerificationWebFragment verificationWebFragment = this.webFragment;
        if (verificationWebFragment == null) {
            return;
        }
        verificationWebFragment.setUrlChangeListener(url -> onUrlChanged(url));
        this.webFragment.setPageFinishListener(url -> onPageFinished(url));
    }

    private void onUrlChanged(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2937049)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2937049);
        } else {
            this.onDetailPage = VerifyUrlUtils.isDetailPage(str);
            updateStartButton(canStartVerify());
        }
    }

    private void onPageFinished(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 64567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 64567);
            return;
        }
        if (VerifyUrlUtils.isFormPage(str) || VerifyUrlUtils.isDetailPage(str)) {
            LoginManager.refreshLoginState();
        }
        this.pageLoaded = true;
        updateStartButton(canStartVerify());
    }

    private boolean canStartVerify() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8828481) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8828481)).booleanValue() : this.pageLoaded && (this.onDetailPage || VerifyUrlUtils.hasDetail());
    }

    private void updateStartButton(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5116099)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5116099);
            return;
        }
        boolean z2 = z && !this.submitting;
        this.startButton.setEnabled(!this.submitting);
        this.startButton.setBackgroundResource(z2 ? R.drawable.bg_student_verify_primary_button_enabled : R.drawable.bg_student_verify_primary_button_disabled);
        this.startText.setText(z ? R.string.student_verify_start : R.string.student_verify_detail_first);
        this.startButton.setContentDescription(this.startText.getText());
        this.startText.setTypeface(Typeface.create(z ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
        this.startIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    private void startVerify() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3572991)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3572991);
            return;
        }
        if (!canStartVerify()) {
            SnackbarUtils.show(this, getString(R.string.student_verify_detail_first));
            return;
        }
        if (this.submitting) {
            return;
        }
        StudentVerificationAnalytics.logView("", "", StudentVerificationAnalytics.buildParams(currentScene()));
        new ConfirmDialog2(this, getString(R.string.student_verify_authorization_title), getString(R.string.student_verify_authorization_content), getString(R.string.student_verify_disagree), getString(R.string.student_verify_agree), R.drawable.bg_real_name_btn_secondary, R.color.hex_222222, R.drawable.bg_real_name_btn_primary, R.color.hex_ffffff, StudentVerificationActivity::onAuthorizationDeclined, StudentVerificationActivity::onAuthorizationDeclined, this::onAuthorizationAgreed).show();
    }

    private static Unit onAuthorizationDeclined() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12077289)) {
            return (Unit) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12077289);
        }
        StudentVerificationAnalytics.logClick("", "", null);
        return Unit.INSTANCE;
    }

    private Unit onAuthorizationAgreed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8300816)) {
            return (Unit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8300816);
        }
        StudentVerificationAnalytics.logClick("", "", null);
        captureAndSubmit();
        return Unit.INSTANCE;
    }

    private void captureAndSubmit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1298283)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1298283);
        } else {
            setSubmitting(true);
            showLoading();
            if (this.webFragment == null) {
                onCaptureFailed(new IllegalStateException(getString(R.string.student_verify_capture_failed)));
            } else {
                this.webFragment.capture(new VerificationWebFragment.CaptureCallback() {
                    @Override
                    public final void onCaptured(byte[] bArr) {
                        StudentVerificationActivity.this.viewModel.submit(bArr);
                    }

                    @Override
                    public final void onCaptureFailed(Throwable th) {
                        StudentVerificationActivity.this.onCaptureFailed(th);
                    }
                });
            }
        }
    }

    private void onCaptureFailed(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11914706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11914706);
            return;
        }
        hideLoading();
        setSubmitting(false);
        String message = th.getMessage();
        SnackbarUtils.show(this, TextUtils.isEmpty(message) ? getString(R.string.student_verify_capture_failed) : message);
    }

    private void observeResult() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4459298)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4459298);
        } else {
            this.viewModel.getResult().observe(this, result -> onVerifyResult(result));
        }
    }

    private void onVerifyResult(StudentVerificationViewModel.VerifyResult verifyResult) {
        Object[] objArr = {verifyResult};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4107185)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4107185);
            return;
        }
        hideLoading();
        setSubmitting(false);
        Throwable error = verifyResult.getError();
        if (error instanceof StudentVerificationRepository.ImageUploadException) {
            SnackbarUtils.show(this, getString(R.string.student_verify_submit_failed));
        } else if (error == null && verifyResult.getData() != null && verifyResult.getData().isStudent()) {
            showSuccessDialog();
        } else {
            showFailureDialog(error);
        }
    }

    private void setSubmitting(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5408767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5408767);
        } else {
            this.submitting = z;
            updateStartButton(canStartVerify());
        }
    }

    private void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14646193)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14646193);
            return;
        }
        ProgressSnackbarDialog loadingDialog = this.loadingDialog;
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            this.loadingDialog = new ProgressSnackbarDialog(this);
        }
        this.loadingDialog.setMessage(getString(R.string.student_verify_processing));
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    private void hideLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2469233)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2469233);
            return;
        }
        ProgressSnackbarDialog loadingDialog = this.loadingDialog;
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog.dismiss();
    }

    private void showSuccessDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 394628)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 394628);
            return;
        }
        Dialog dialog = this.successDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.finishRequested = false;
        StudentVerificationAnalytics.logView("", "", StudentVerificationAnalytics.buildParams(currentScene()));
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_student_verification_success, (ViewGroup) null, false);
        Dialog dialog2 = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        this.successDialog = dialog2;
        dialog2.setContentView(contentView);
        this.successDialog.setCancelable(false);
        this.successDialog.setCanceledOnTouchOutside(false);
        this.successDialog.show();
        if (this.successDialog.getWindow() != null) {
            this.successDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DialogExtKt.setupWindow(this.successDialog);
        }
        final Button button = (Button) contentView.findViewById(R.id.btn_return);
        button.setText(getString(R.string.student_verify_return_countdown, 3));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StudentVerificationActivity.this.onReturnClick(view);
            }
        });
        // Counts down three seconds on the return button, then leaves the page
        this.countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public final void onTick(long j) {
                int seconds = (int) Math.ceil(j / 1000.0d);
                button.setText(StudentVerificationActivity.this.getString(R.string.student_verify_return_countdown, Integer.valueOf(seconds)));
            }

            @Override
            public final void onFinish() {
                StudentVerificationActivity.this.finishWithSuccess();
            }
        }.start();
    }

    private void onReturnClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15674451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15674451);
        } else {
            StudentVerificationAnalytics.logClick("", "", StudentVerificationAnalytics.buildParams(currentScene()));
            finishWithSuccess();
        }
    }

    private void finishWithSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14945397)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14945397);
            return;
        }
        if (this.finishRequested) {
            return;
        }
        this.finishRequested = true;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        Dialog dialog = this.successDialog;
        if (dialog != null && dialog.isShowing()) {
            this.successDialog.dismiss();
        }
        this.successDialog = null;
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showFailureDialog(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2028164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2028164);
            return;
        }
        ServerLogicException serverLogicException = findServerLogicException(th);
        final FailureInfo failureInfo = createFailureInfo(serverLogicException == null ? -1 : serverLogicException.code, serverLogicException == null ? null : serverLogicException.msg);
        StudentVerificationAnalytics.logView("", "", StudentVerificationAnalytics.buildParams(currentScene()));
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_student_verification_failure, (ViewGroup) null, false);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) contentView.findViewById(R.id.tv_content);
        textView.setText(FailureInfo.getTitleRes(failureInfo));
        textView2.setText(FailureInfo.getMessage(failureInfo));
        Button button = (Button) contentView.findViewById(R.id.btn_positive);
        button.setText(FailureInfo.getPrimaryText(failureInfo));
        button.setBackgroundResource(FailureInfo.getPrimaryBackground(failureInfo));
        button.setTextColor(getColor(FailureInfo.getPrimaryColor(failureInfo)));
        Button button2 = (Button) contentView.findViewById(R.id.btn_single);
        button2.setText(FailureInfo.getPrimaryText(failureInfo));
        button2.setBackgroundResource(FailureInfo.getPrimaryBackground(failureInfo));
        button2.setTextColor(getColor(FailureInfo.getPrimaryColor(failureInfo)));
        final boolean singleButton = FailureInfo.getButtonType(failureInfo) == 1;
        contentView.findViewById(R.id.dual_button_container).setVisibility(singleButton ? View.GONE : View.VISIBLE);
        button2.setVisibility(singleButton ? View.VISIBLE : View.GONE);
        if (!singleButton) {
            Button button3 = (Button) contentView.findViewById(R.id.btn_negative);
            button3.setText(FailureInfo.getSecondaryText(failureInfo));
            button3.setBackgroundResource(FailureInfo.getSecondaryBackground(failureInfo));
            button3.setTextColor(getColor(FailureInfo.getSecondaryColor(failureInfo)));
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StudentVerificationActivity.this.onFailureNegativeClick(view);
                }
            });
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StudentVerificationActivity.this.onFailurePositiveClick(singleButton, failureInfo, view);
            }
        };
        button.setOnClickListener(onClickListener);
        button2.setOnClickListener(onClickListener);
        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        this.failureDialog = dialog;
        dialog.setContentView(contentView);
        this.failureDialog.setCancelable(false);
        this.failureDialog.setCanceledOnTouchOutside(false);
        this.failureDialog.show();
        if (this.failureDialog.getWindow() != null) {
            this.failureDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DialogExtKt.setupWindow(this.failureDialog);
        }
    }

    private void onFailureNegativeClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7284213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7284213);
        } else {
            StudentVerificationAnalytics.logClick("", "", null);
            dismissFailureDialog();
            finishWithResult();
        }
    }

    private void onFailurePositiveClick(boolean z, FailureInfo failureInfo, View view) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), failureInfo, view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9339591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9339591);
            return;
        }
        StudentVerificationAnalytics.logClick("", z ? "" : "", null);
        dismissFailureDialog();
        if (FailureInfo.isSingleButton(failureInfo)) {
            finishWithResult();
        }
    }

    private void dismissFailureDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9721097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9721097);
            return;
        }
        Dialog dialog = this.failureDialog;
        if (dialog != null && dialog.isShowing()) {
            this.failureDialog.dismiss();
        }
        this.failureDialog = null;
    }

    private void finishWithResult() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15345473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15345473);
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    private FailureInfo createFailureInfo(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7004174)) {
            return (FailureInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7004174);
        }
        String string = TextUtils.isEmpty(str) ? getString(R.string.student_verify_failed) : str;
        // Server code 10012066 gets a single acknowledge button that closes the page
        return i != 10012066 ? new FailureInfo(R.string.student_verify_failure_title, string, 2, R.string.student_verify_return, R.string.student_verify_retry, R.drawable.bg_real_name_btn_secondary, R.color.hex_222222, R.drawable.bg_real_name_btn_primary, R.color.hex_ffffff, false) : new FailureInfo(R.string.student_verify_failure_title, string, 1, R.string.student_verify_return, R.string.student_verify_acknowledge, R.drawable.bg_real_name_btn_secondary, R.color.hex_222222, R.drawable.bg_real_name_btn_primary, R.color.hex_ffffff, true);
    }

    private ServerLogicException findServerLogicException(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5762476)) {
            return (ServerLogicException) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5762476);
        }
        if (th instanceof ServerLogicException) {
            return (ServerLogicException) th;
        }
        if (th == null || !(th.getCause() instanceof ServerLogicException)) {
            return null;
        }
        return (ServerLogicException) th.getCause();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14405198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14405198);
            return;
        }
        dismissFailureDialog();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        Dialog dialog = this.successDialog;
        if (dialog != null && dialog.isShowing()) {
            this.successDialog.dismiss();
        }
        this.successDialog = null;
        hideLoading();
        this.loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2031166)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2031166)).booleanValue();
        }
        // Tell the web page when a touch starts inside its container
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && this.webFragment != null) {
            View container = findViewById(R.id.student_verify_web_container);
            Rect rect = new Rect();
            if (container != null && container.getGlobalVisibleRect(rect) && rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                this.webFragment.onTouchInside();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7360596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7360596);
            return;
        }
        VerificationWebFragment verificationWebFragment = this.webFragment;
        if (verificationWebFragment == null || !verificationWebFragment.handleBack()) {
            finish();
        }
    }

    private void showGuideDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11307607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11307607);
            return;
        }
        StudentVerificationAnalytics.logView("", "", buildPageParams(false));
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_student_verification_guide, (ViewGroup) null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StudentVerificationActivity.this.onGuideCloseClick(bottomSheetDialog, view);
            }
        });
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.78f);
        if (frameLayout != null) {
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = height;
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setBackgroundResource(android.R.color.transparent);
        }
        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        behavior.setState(3);
        behavior.setPeekHeight(height);
        behavior.setSkipCollapsed(true);
    }

    private void onGuideCloseClick(BottomSheetDialog dialog, View view) {
        Object[] objArr = {dialog, view};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15676804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15676804);
        } else {
            StudentVerificationAnalytics.logModuleClick("", "", buildPageParams(false));
            dialog.dismiss();
        }
    }

    private int currentScene() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8240236) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8240236)).intValue() : StudentVerificationAnalytics.getScene(getIntent());
    }

    private HashMap<String, Object> buildPageParams(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = StudentVerificationActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13604741)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13604741);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_type", StudentVerificationAnalytics.getPageType(this.onDetailPage));
        if (z) {
            map.put("scene", Integer.valueOf(currentScene()));
        }
        return map;
    }

    static final class FailureInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int primaryText;

        public boolean singleButton;

        public int secondaryColor;

        public String message;

        public int primaryColor;

        public int secondaryText;

        public int primaryBackground;

        public int secondaryBackground;
        public int titleRes;

        public int buttonType;

        private FailureInfo(int i, String str, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
            Object[] objArr = {Integer.valueOf(i), str, Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = FailureInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14140338)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14140338);
                return;
            }
            this.titleRes = i;
            this.message = str;
            this.buttonType = i2;
            this.secondaryText = i3;
            this.primaryText = i4;
            this.secondaryBackground = i5;
            this.secondaryColor = i6;
            this.primaryBackground = i7;
            this.primaryColor = i8;
            this.singleButton = z;
        }

        public static String getMessage(FailureInfo failureInfo) {
            return failureInfo.message;
        }

        public static int getPrimaryBackground(FailureInfo failureInfo) {
            return failureInfo.primaryBackground;
        }

        public static int getPrimaryColor(FailureInfo failureInfo) {
            return failureInfo.primaryColor;
        }

        public static int getPrimaryText(FailureInfo failureInfo) {
            return failureInfo.primaryText;
        }

        public static int getSecondaryBackground(FailureInfo failureInfo) {
            return failureInfo.secondaryBackground;
        }

        public static int getSecondaryColor(FailureInfo failureInfo) {
            return failureInfo.secondaryColor;
        }

        public static int getSecondaryText(FailureInfo failureInfo) {
            return failureInfo.secondaryText;
        }

        public static int getTitleRes(FailureInfo failureInfo) {
            return failureInfo.titleRes;
        }

        public static boolean isSingleButton(FailureInfo failureInfo) {
            return failureInfo.singleButton;
        }

        public static int getButtonType(FailureInfo failureInfo) {
            return failureInfo.buttonType;
        }
    }
}
