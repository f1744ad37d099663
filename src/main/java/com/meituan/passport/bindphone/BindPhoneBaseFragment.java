/*
 * Shared base for the bind-phone screens. It reads the fragment arguments into fields and builds
 * one LoginRequest for the bind-phone scene. It then sends the typed SMS code through a presenter
 * that is created once and reused. The presenter reports back through three callbacks built in the
 * constructor. Success stores the user and then either finishes the activity or first shows a tip
 * chosen by the request's "confirm" parameter; errors fill the error label; the extra callback
 * finishes with a result intent. readArguments must run before submitCode or getConfirmType,
 * because both read loginRequest.
 */
package com.meituan.passport.bindphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.exception.track.UnbindedLoginTracker;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.presenter.PageAwareRequest;
import com.meituan.passport.presenter.Presenter;
import com.meituan.passport.presenter.SceneType;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.utils.DebugHelper;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.VerificationFrameView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Subclasses own the layout. The error callback reads errorText and verificationView, which this
 * class never assigns, so they must be set before any error arrives.
 */
public abstract class BindPhoneBaseFragment extends BasePassportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String areaCode;
    public String phoneNumber;
    public String ticket;
    public String loginType;
    public String currentPage;
    public VerificationFrameView verificationView;
    public int pendingType;
    /**
     * A new object is made on every readArguments call. submitCode fills in mobile, ticket and
     * flag once, and writes the code on every call.
     */
    public LoginRequest loginRequest;
    public TextView errorText;
    /**
     * Null until the first submitCode call, then reused for every later submit.
     */
    public Presenter<LoginRequest, User> submitRequest;
    /**
     * Passed to loginStateHelper.markSent after a successful login; this class never assigns it.
     */
    public String loginToken;
    public CountdownLimiter loginStateHelper;
    public Callback2<User> loginCallback;
    public ErrorListener errorCallback;
    public Callback2 resultCallback;

    public BindPhoneBaseFragment() {
        Object[] objectArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Robust hotfix hook: a loaded patch replaces the body below
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 5511693)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 5511693);
            return;
        }
        // Success path. It acts only while the fragment is attached to an activity; a detached
        // fragment drops the result, so no user is stored.
        loginCallback = new Callback2() {
            @Override
            public final void onResult(Object obj) {
                onLoginSuccess((User) obj);
            }

            private void onLoginSuccess(User user) {
                Activity activity = BindPhoneBaseFragment.this.getActivity();
                if (activity != null) {
                    BindPhoneBaseFragment.this.loginStateHelper.markSent(BindPhoneBaseFragment.this.loginToken);
                    // The user is stored with 600 for the "weixin" login type and with 700 for
                    // every other type, null included.
                    if (TextUtils.equals(BindPhoneBaseFragment.this.loginType, "weixin")) {
                        UserCenter.getInstance(AppContextHolder.getContext()).setUser(user, 600);
                    } else {
                        UserCenter.getInstance(AppContextHolder.getContext()).setUser(user, 700);
                    }
                    UnbindedLoginTracker.reportSuccess(BindPhoneBaseFragment.this.loginType);
                    AppStateUtils.setLoginFlag(true);
                    activity.setResult(Activity.RESULT_OK);
                    // A confirm type of 1 or 2 keeps the activity open behind a tip dialog whose
                    // button finishes it. Any other value finishes at once, including the 0
                    // returned when the parameter is missing. For example, "confirm" = "2" shows
                    // the type-2 tip.
                    switch (BindPhoneBaseFragment.this.getConfirmType()) {
                        case 1:
                            BindPhoneBaseFragment.this.showBindTip(activity, Utils.getString(R.string.passport_bind_confirm_type_1_tip));
                            return;
                        case 2:
                            BindPhoneBaseFragment.this.showBindTip(activity, Utils.getString(R.string.passport_bind_confirm_type_2_tip));
                            return;
                        default:
                            activity.finish();
                            return;
                    }
                }
            }
        };
        // Error path. A true flag returns true at once and leaves the label untouched; otherwise
        // the label is made visible and the method returns false.
        errorCallback = new ErrorListener() {
            @Override
            public final boolean onError(ApiException apiException, boolean z) {
                if (z) {
                    return true;
                }
                BindPhoneBaseFragment.this.errorText.setVisibility(View.VISIBLE);
                // The two SMS-code errors clear the typed code. 121008 shows the wrong-code text
                // and 121019 the timeout text; any other code shows the exception message as is.
                if (apiException.code == 121008 || apiException.code == 121019) {
                    BindPhoneBaseFragment.this.verificationView.clearCode();
                    BindPhoneBaseFragment bindPhoneBaseFragment = BindPhoneBaseFragment.this;
                    TextView textView = bindPhoneBaseFragment.errorText;
                    int i = R.string.passport_sms_code_error;
                    if (apiException.code == 121008) {
                        i = R.string.passport_sms_code_error;
                    } else if (apiException.code == 121019) {
                        i = R.string.passport_sms_code_timeout;
                    }
                    textView.setText(i);
                } else {
                    BindPhoneBaseFragment.this.errorText.setText(apiException.getMessage());
                }
                return false;
            }
        };
        // Extra result path. It finishes with RESULT_OK even when map is null, in which case the
        // intent carries no extras. A key missing from the map gives a null extra.
        resultCallback = new Callback2() {
            @Override
            public final void onResult(Object obj) {
                onBindResult((Map) obj);
            }

            private void onBindResult(Map<String, String> map) {
                Activity activity = BindPhoneBaseFragment.this.getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    if (map != null) {
                        intent.putExtra("heading", map.get("maintitle"));
                        intent.putExtra("subheading", map.get("subtitle"));
                    }
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        };
    }

    /**
     * The dialog and the button index are ignored; the only effect is finishing the activity.
     */
    private static void finishActivity(Activity activity, DialogInterface dialogInterface, int i) {
        Object[] objectArr = {activity, dialogInterface, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, null, changeQuickRedirect2, 10767375)) {
            PatchProxy.accessDispatch(objectArr, null, changeQuickRedirect2, 10767375);
            return;
        }
        activity.finish();
    }

    // Maps the third-party login type to its display name
    public static String getLoginTypeName(String loginType2) {
        Object[] objectArr = {loginType2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, null, changeQuickRedirect2, 9413929)) {
            return (String) PatchProxy.accessDispatch(objectArr, null, changeQuickRedirect2, 9413929);
        } else if (TextUtils.isEmpty(loginType2)) {
            return "";
        } else {
            // c starts at 65535, so an unmatched type falls through to "". The hash test only
            // preselects a case, and equals confirms it. Example: "tencent" sets c to 0 and
            // returns "QQ", "weixin" sets 1, and "sina" keeps 65535 and returns "".
            char c = 65535;
            int hashCode = loginType2.hashCode();
            if (hashCode != -1427573947) {
                if (hashCode == -791575966 && loginType2.equals("weixin")) {
                    c = 1;
                }
            } else if (loginType2.equals("tencent")) {
                c = 0;
            }
            if (c != 0) {
                return c != 1 ? "" : "微信";
            }
            return "QQ";
        }
    }

    /**
     * Parses the "confirm" extra parameter of loginRequest as an int. A missing or empty value
     * gives 0. A non-numeric one, such as "x", is passed to DebugHelper.throwIfDebug and then
     * gives 0 if that call returns. "1" gives 1.
     */
    public final int getConfirmType() {
        String value;
        Object[] objectArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 13114390)) {
            return ((Integer) PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 13114390)).intValue();
        }
        ParamEncoder<String> confirmParam = loginRequest.getExtraParam("confirm");
        if (confirmParam == null) {
            value = null;
        } else {
            value = confirmParam.getValue();
        }
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            DebugHelper.throwIfDebug(e);
            return 0;
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        Object[] objectArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 4698897)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 4698897);
            return;
        }
        // Without arguments the string fields keep their current values, which are null on a new
        // fragment.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            ArgsUtils.ArgsParser argsParser = new ArgsUtils.ArgsParser(arguments);
            this.areaCode = argsParser.getPhoneNumber();
            this.phoneNumber = argsParser.getAreaCode();
            this.ticket = argsParser.getTicket();
            this.loginType = arguments.getString("loginType");
            this.currentPage = arguments.getString("currentPage");
        }
        // Created even when there are no arguments, so loginRequest is non-null after any call;
        // submitCode and getConfirmType depend on this.
        this.loginRequest = new LoginRequest();
        this.loginRequest.scene = SceneType.TYPE_BIND_PHONE;
    }

    @Override
    public void showSubtitle(View view, Bundle bundle) {
        Object[] objectArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 6873101)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 6873101);
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.passport_bind_phone_subtitle_real);
        if (textView != null) {
            // The format gets the display name, which is empty for an unknown login type.
            textView.setText(String.format(Utils.getString(R.string.passport_bind_phone_subtitle), getLoginTypeName(this.loginType)));
        }
    }

    /**
     * Returns the shared presenter after storing str as the request's code.
     */
    public final Presenter submitCode(String str) {
        Object[] objectArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 5109838)) {
            return (Presenter) PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 5109838);
        }
        // Wiring happens only on the first call. Mobile and ticket are encoded from the fields at
        // that moment, so later changes to areaCode, phoneNumber or ticket are not sent; later
        // calls only replace the code.
        if (this.submitRequest == null) {
            this.submitRequest = ApiServiceProvider.getInstance().createPresenter(SceneType.TYPE_BIND_PHONE);
            this.submitRequest.setFragment(this);
            this.loginRequest.mobile = ParamEncoder.encode(new Mobile(this.areaCode, this.phoneNumber));
            this.loginRequest.putExtraParam("ticket", ParamEncoder.encode(this.ticket));
            this.loginRequest.extraFlag = ParamEncoder.encode(false);
            this.submitRequest.setParams(this.loginRequest);
            this.submitRequest.setSuccessCallback(this.loginCallback);
            this.submitRequest.setErrorListener(this.errorCallback);
            this.submitRequest.setExtraCallback(this.resultCallback);
            Presenter<LoginRequest, User> presenter = this.submitRequest;
            // The page and login type are handed only to presenters that implement
            // PageAwareRequest.
            if (presenter instanceof PageAwareRequest) {
                ((PageAwareRequest) presenter).setCurrentPage(this.currentPage);
                ((PageAwareRequest) this.submitRequest).setLoginType(this.loginType);
            }
        }
        this.loginRequest.code = ParamEncoder.encode(str);
        return this.submitRequest;
    }

    public final void showBindTip(Activity activity, String str) {
        Object[] objectArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 14845677)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 14845677);
        } else if (!activity.isFinishing() && !TextUtils.isEmpty(str)) {
            new AlertDialog.Builder(activity).setTitle(R.string.passport_bindmobile_tip).setMessage(str)
                    .setPositiveButton(R.string.passport_bind_success, new FinishActivityClickListener(activity)).show();
        }
    }

    @Override
    public final void showPrivacyDialog(String operatorType2, String agreementUrl2, View.OnClickListener onClickListener) {
        Object[] objectArr = {operatorType2, agreementUrl2, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect2, 10444811)) {
            PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect2, 10444811);
            return;
        }
        // "0" picks the telecom text and "2" the unicom text; "1", null and any unmatched type get
        // the mobile text.
        int i = R.string.passport_bind_phone_china_mobile_term_agreed;
        if (TextUtils.equals(operatorType2, "0")) {
            i = R.string.passport_bind_phone_china_telecom_term_agreed;
        } else if (TextUtils.equals(operatorType2, "1")) {
            i = R.string.passport_bind_phone_china_mobile_term_agreed;
        } else if (TextUtils.equals(operatorType2, "2")) {
            i = R.string.passport_bind_phone_china_unicom_term_agreed;
        }
        int i2 = R.layout.passport_fragment_privacy_agreement_dialog;
        String string = getString(R.string.passport_agree_login);
        String string2 = getString(R.string.passport_reject_login);
        ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.ConfirmDialogBuilder.create().setContentRes(i).setContentHtml(true)
                .setOperatorType(operatorType2).setNegativeText(string2).setNegativeListener(new View.OnClickListener() {
            // Declining only records the click; the caller's listener is not called.
            @Override
            public final void onClick(View view) {
                LoginTracker.getInstance().trackPrivacyClick(BindPhoneBaseFragment.this.getContext(), BindPhoneBaseFragment.getLoginTypeName(BindPhoneBaseFragment.this.loginType), "不同意");
            }
        }).setPositiveText(string).setHighlightPositive(true).setLayoutRes(i2)
                .setLoginPageType(LoginMonitor.getFragmentLoginPageType(operatorType2, this));
        // compactMode comes from the base class and only switches the builder into compact layout.
        if (compactMode) {
            builder.setCompactMode(true);
        }
        builder.setTitle(getString(R.string.passport_privacy_dialog_title)).setTextAlignment(4).setPositiveListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginTracker.getInstance().trackPrivacyClick(BindPhoneBaseFragment.this.getContext(), BindPhoneBaseFragment.getLoginTypeName(BindPhoneBaseFragment.this.loginType), "同意并登录");
                // The caller's action runs only on agreement, and only when a listener was given.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                LoginMonitor.reportPrivacyDialog(BindPhoneBaseFragment.this.loginType, 1, true);
            }
        });
        ConfirmDialog dialog = builder.build();
        // Back presses and outside taps do not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "privacyDialog");
        LoginTracker.getInstance().trackPrivacyShow(getContext(), getLoginTypeName(this.loginType));
        // Showing the dialog reports 0, and agreeing (in the positive listener) reports 1, both
        // with the same login type.
        LoginMonitor.reportPrivacyDialog(this.loginType, 0, true);
    }

    /**
     * Public entry point that FinishActivityClickListener uses to reach the private
     * finishActivity.
     */
    public static void onTipButtonClick(Activity activity, DialogInterface dialogInterface, int i) {
        finishActivity(activity, dialogInterface, i);
    }
}
