package com.meituan.passport;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.CaptchaApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.error.ApiError;
import com.meituan.passport.plugins.CaptchaSource;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class NickSignupFragment extends RxFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    AccountApi accountApi;
    CaptchaApi captchaApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method first asks PatchProxy whether a replacement body is installed. If one is,
        // the dispatched call runs instead and the code below is skipped. When a signature
        // changes, the argument arrays and Class arrays passed to PatchProxy must change with it.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12284, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12284, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The APIs are created here because onViewCreated and requestSignUp use them, and Android
        // calls onCreate before onViewCreated.
        super.onCreate(savedInstanceState);
        this.accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
        this.captchaApi = PassportPlugins.getInstance().getRestAdapterHook().create(CaptchaApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12285, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12285, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.passport_fragment_nick_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12286, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12286, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        CheckBox term = (CheckBox) view.findViewById(R.id.term);
        // LinkMovementMethod makes links inside the checkbox label clickable.
        term.setMovementMethod(LinkMovementMethod.getInstance());
        TextView nick = (TextView) view.findViewById(R.id.username);
        TextView password = (TextView) view.findViewById(R.id.password);
        TextView confirmPassword = (TextView) view.findViewById(R.id.confirm_password);
        ImageView captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
        View captchaLoading = view.findViewById(R.id.captcha_loading_progress);
        EditText captcha = (EditText) view.findViewById(R.id.captcha);
        View submit = view.findViewById(R.id.submit);
        rx.d_2<Void> submitClick = com.b.a.b.a_2.a(submit).m();
        rx.d_2<NickSignupForm> form = rx.d_2.a(com.b.a.c.e.a(nick), com.b.a.c.e.a(password), com.b.a.c.e.a(confirmPassword), com.b.a.c.e.a(captcha), NickSignupFragment::createForm);
        // the latest form content at the moment of each submit click
        rx.d_2<NickSignupForm> formForSubmit = submitClick.a(form, (click, submitted) -> passThrough(submitted));
        rx.d_2<Object> passwordLengthImproper = formForSubmit.e(NickSignupFragment::isPasswordLengthInvalid).a(Object.class);
        rx.d_2<Object> passwordsNotEqual = formForSubmit.e(NickSignupFragment::isPasswordDifferentAndValid).a(Object.class);
        rx.d_2<NickSignupForm> formForSignup = formForSubmit.e(NickSignupFragment::isPasswordMatching);
        // services
        rx.d_2<rx.c_2<User>> signup = (rx.d_2) formForSignup.j(this::signUp).m();
        // Progress turns on for each form that passes isPasswordMatching. It turns off for each
        // sign-up notification passing isTerminated. Success and failure both end it, and
        // canClickSubmit then allows another submit.
        rx.d_2<Boolean> showProgress = rx.d_2.b(formForSignup.g(NickSignupFragment::isTrueForForm), signup.e(NickSignupFragment::isTerminated).g(NickSignupFragment::returnsFalse));
        ProgressDialogFragment.bind(getChildFragmentManager(), showProgress.a(bindToLifecycle()));
        // submit button
        rx.d_2<Boolean> canClickSubmit = rx.d_2.a(form.g(filled -> filled.isValid()), com.b.a.c.c_2.a(term), showProgress.g(NickSignupFragment::not).c(Boolean.valueOf(true)), NickSignupFragment::allTrue).a(bindToLifecycle());
        canClickSubmit.c(submit::setEnabled);
        rx.d_2<ApiError> apiErrorFlow = signup.e(NickSignupFragment::isApiError).g(notification -> notification.b()).a(ApiError.class);
        // An API error whose code is in this list moves focus to the nick field after its message
        // is shown. Codes 101024 and 101087 instead clear both password fields, and 101061 moves
        // focus to the captcha field.
        List<Integer> usernameErrorCodes = Arrays.asList(101022, 101023, 101018, 101017, 101021, 101020);
        rx.d_2<ApiError> apiError4omition = apiErrorFlow.e(error -> isIgnorableErrorCode(usernameErrorCodes, error));
        rx.d_2<ApiError> passwordErrors = apiErrorFlow.e(NickSignupFragment::isRetryableError);
        rx.d_2<ApiError> captchaErrors = apiErrorFlow.e(NickSignupFragment::isClockError);
        rx.d_2<Throwable> nonApiError = signup.e(NickSignupFragment::isNonApiError).g(notification -> notification.b());
        // errors
        rx.d_2.a(passwordLengthImproper.g(this::passwordLengthTip), passwordsNotEqual.g(this::passwordsNotEqualTip), apiErrorFlow.g(Throwable::getMessage), nonApiError.g(this::errorMessage)).g(message -> AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(message)).a(bindToLifecycle()).c(this::showTips);
        rx.d_2.a(passwordLengthImproper, passwordsNotEqual, passwordErrors).a(bindToLifecycle()).c(item -> clearAndFocus(password, confirmPassword, item));
        apiError4omition.a(bindToLifecycle()).c(error -> focusView(nick, error));
        captchaErrors.a(bindToLifecycle()).c(error -> focusEditText(captcha, error));
        signup.e(notification -> !notification.e() && !notification.f()).g(notification -> notification.c()).a(bindToLifecycle()).c(this::finishWithUser);
        // results of captcha loading
        rx.h.b_2<rx.c_2<?>> mCaptchaRequestLoadImage = rx.h.b_2.r();
        // API errors from sign-up are also triggers here, so after each failed sign-up the captcha
        // image is fetched again. Together with clearTextOnError, this means the entry typed for
        // the old image is not kept.
        rx.d_2<Object> loadCaptcha = RxHelper.gate(rx.d_2.a(com.b.a.b.a_2.a(view.findViewById(R.id.change_captcha)).m(), com.b.a.b.a_2.a(captchaImage).m(), apiErrorFlow).c(new Object()), mCaptchaRequestLoadImage);
        CaptchaSource uuidHook = PassportPlugins.getInstance().getUUIDHook();
        loadCaptcha.j(request -> fetchCaptcha(uuidHook, request)).a(bindToLifecycle()).a((rx.e_2) mCaptchaRequestLoadImage);
        rx.d_2<Bitmap> captchaSource = mCaptchaRequestLoadImage.e(result -> !result.e() && !result.f()).g(result -> (Bitmap) result.c()).a(bindToLifecycle());
        captchaSource.c(captchaImage::setImageBitmap);
        // Each load request sets the loading state to true. Each result from
        // mCaptchaRequestLoadImage sets it back to false, because notLoading ignores its argument,
        // whether or not that result carries a bitmap.
        rx.d_2<Boolean> loadingCaptcha = loadCaptcha.g(NickSignupFragment::isTrue).b(mCaptchaRequestLoadImage.g(NickSignupFragment::notLoading)).a(bindToLifecycle());
        // The captcha field is emptied on every load request, because text typed for the previous
        // image no longer applies.
        loadCaptcha.a(bindToLifecycle()).c(request -> clearText(captcha, request));
        // visibleIf and invisibleIf are complementary, so the spinner shows exactly when the
        // captcha image is hidden. INVISIBLE rather than GONE keeps the layout space of both
        // views, so the form does not shift while loading.
        loadingCaptcha.g(NickSignupFragment::visibleIf).c(captchaLoading::setVisibility);
        loadingCaptcha.g(NickSignupFragment::invisibleIf).c(captchaImage::setVisibility);
        apiErrorFlow.a(bindToLifecycle()).c(error -> clearTextOnError(captcha, error));
    }

    /**
     * The UUID from the CaptchaSource hook is needed first, so getCaptcha runs on the result of
     * uuid().
     */
    final rx.d_2 fetchCaptcha(CaptchaSource captchaSource, Object input) {
        return PatchProxy.isSupport(new Object[]{captchaSource, input}, this, changeQuickRedirect, false, 12293, new Class[]{CaptchaSource.class, Object.class}, rx.d_2.class) ? (rx.d_2) PatchProxy.accessDispatch(new Object[]{captchaSource, input}, this, changeQuickRedirect, false, 12293, new Class[]{CaptchaSource.class, Object.class}, rx.d_2.class) : captchaSource.uuid().f(this.captchaApi::getCaptcha).h();
    }

    /**
     * The user is stored before the activity finishes, so the stored user is already set once the
     * screen closes.
     */
    private void finishWithUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12294, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12294, new Class[]{User.class}, Void.TYPE);
        } else {
            UserManager.getInstance(getActivity()).setUser(user);
            getActivity().finish();
        }
    }

    private static void focusView(TextView textView, ApiError apiError) {
        if (PatchProxy.isSupport(new Object[]{textView, apiError}, null, changeQuickRedirect, true, 12296, new Class[]{TextView.class, ApiError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, apiError}, null, changeQuickRedirect, true, 12296, new Class[]{TextView.class, ApiError.class}, Void.TYPE);
        } else {
            textView.requestFocus();
        }
    }

    static void focusEditText(EditText text, ApiError error) {
        if (PatchProxy.isSupport(new Object[]{text, error}, null, changeQuickRedirect, true, 12295, new Class[]{EditText.class, ApiError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, error}, null, changeQuickRedirect, true, 12295, new Class[]{EditText.class, ApiError.class}, Void.TYPE);
        } else {
            text.requestFocus();
        }
    }

    static void clearTextOnError(EditText text, ApiError error) {
        if (PatchProxy.isSupport(new Object[]{text, error}, null, changeQuickRedirect, true, 12287, new Class[]{EditText.class, ApiError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, error}, null, changeQuickRedirect, true, 12287, new Class[]{EditText.class, ApiError.class}, Void.TYPE);
        } else {
            text.setText("");
        }
    }

    private static void clearText(EditText text, Object item) {
        if (PatchProxy.isSupport(new Object[]{text, item}, null, changeQuickRedirect, true, 12290, new Class[]{EditText.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, item}, null, changeQuickRedirect, true, 12290, new Class[]{EditText.class, Object.class}, Void.TYPE);
        } else {
            text.setText("");
        }
    }

    /**
     * Both password fields are cleared because a new password has to be typed twice. Focus then
     * returns to the first field. The item only triggers the call.
     */
    private static void clearAndFocus(TextView passwordField, TextView confirmField, Object item) {
        if (PatchProxy.isSupport(new Object[]{passwordField, confirmField, item}, null, changeQuickRedirect, true, 12297, new Class[]{TextView.class, TextView.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordField, confirmField, item}, null, changeQuickRedirect, true, 12297, new Class[]{TextView.class, TextView.class, Object.class}, Void.TYPE);
            return;
        }
        passwordField.setText("");
        confirmField.setText("");
        passwordField.requestFocus();
    }

    private void showTips(AlertDialogFragment.SimpleTipsWithKnownButton dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 12298, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 12298, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE);
        } else {
            // The dialog goes on the activity's fragment manager under the tag "tips", not on this
            // fragment's child manager.
            dialog.show(getActivity().getSupportFragmentManager(), "tips");
        }
    }

    private String errorMessage(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 12299, new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 12299, new Class[]{Throwable.class}, String.class);
        }
        // ThemeColors.isSystemClockError selects the clock message. Any other throwable gets the
        // generic IO message.
        return getString(ThemeColors.isSystemClockError(t) ? R.string.passport_login_tips_system_clock_error : R.string.passport_tips_io_error);
    }

    private String passwordsNotEqualTip(Object arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, changeQuickRedirect, false, 12300, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{arg}, this, changeQuickRedirect, false, 12300, new Class[]{Object.class}, String.class);
        }
        return getString(R.string.passport_signup_tips_passwords_not_equal);
    }

    private String passwordLengthTip(Object something) {
        if (PatchProxy.isSupport(new Object[]{something}, this, changeQuickRedirect, false, 12301, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{something}, this, changeQuickRedirect, false, 12301, new Class[]{Object.class}, String.class);
        }
        return getString(R.string.passport_signup_tips_password_length_improper);
    }

    static NickSignupForm createForm(CharSequence s1, CharSequence s2, CharSequence s3, CharSequence s4) {
        return PatchProxy.isSupport(new Object[]{s1, s2, s3, s4}, null, changeQuickRedirect, true, 12317, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, NickSignupForm.class) ? (NickSignupForm) PatchProxy.accessDispatch(new Object[]{s1, s2, s3, s4}, null, changeQuickRedirect, true, 12317, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, NickSignupForm.class) : new NickSignupForm(s1, s2, s3, s4);
    }

    static NickSignupForm passThrough(NickSignupForm form) {
        return form;
    }

    /**
     * isApiError and isNonApiError both require e(), then split on whether b() is an ApiError. An
     * e() notification therefore reaches exactly one of the two error paths.
     */
    private static Boolean isNonApiError(rx.c_2 notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12302, new Class[]{rx.c_2.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12302, new Class[]{rx.c_2.class}, Boolean.class) : Boolean.valueOf(notification.e() && !(notification.b() instanceof ApiError));
    }

    private static Boolean isClockError(ApiError apiError) {
        return PatchProxy.isSupport(new Object[]{apiError}, null, changeQuickRedirect, true, 12303, new Class[]{ApiError.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{apiError}, null, changeQuickRedirect, true, 12303, new Class[]{ApiError.class}, Boolean.class) : Boolean.valueOf(101061 == apiError.code);
    }

    private static Boolean isRetryableError(ApiError apiError) {
        return PatchProxy.isSupport(new Object[]{apiError}, null, changeQuickRedirect, true, 12304, new Class[]{ApiError.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{apiError}, null, changeQuickRedirect, true, 12304, new Class[]{ApiError.class}, Boolean.class) : Boolean.valueOf(101024 == apiError.code || 101087 == apiError.code);
    }

    private static Boolean isIgnorableErrorCode(List<Integer> codes, ApiError apiError) {
        return PatchProxy.isSupport(new Object[]{codes, apiError}, null, changeQuickRedirect, true, 12305, new Class[]{List.class, ApiError.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{codes, apiError}, null, changeQuickRedirect, true, 12305, new Class[]{List.class, ApiError.class}, Boolean.class) : Boolean.valueOf(codes.contains(Integer.valueOf(apiError.code)));
    }

    private static Boolean isApiError(rx.c_2 notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12306, new Class[]{rx.c_2.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12306, new Class[]{rx.c_2.class}, Boolean.class) : Boolean.valueOf(notification.e() && notification.b() instanceof ApiError);
    }

    static Boolean isTrue(Object something) {
        return PatchProxy.isSupport(new Object[]{something}, null, changeQuickRedirect, true, 12292, new Class[]{Object.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{something}, null, changeQuickRedirect, true, 12292, new Class[]{Object.class}, Boolean.class) : Boolean.valueOf(true);
    }

    private static Boolean notLoading(rx.c_2 notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12291, new Class[]{rx.c_2.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12291, new Class[]{rx.c_2.class}, Boolean.class) : Boolean.valueOf(false);
    }

    static Integer visibleIf(Boolean visible) {
        return PatchProxy.isSupport(new Object[]{visible}, null, changeQuickRedirect, true, 12289, new Class[]{Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{visible}, null, changeQuickRedirect, true, 12289, new Class[]{Boolean.class}, Integer.class) : Integer.valueOf(visible.booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    private static Integer invisibleIf(Boolean invisible) {
        return PatchProxy.isSupport(new Object[]{invisible}, null, changeQuickRedirect, true, 12288, new Class[]{Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{invisible}, null, changeQuickRedirect, true, 12288, new Class[]{Boolean.class}, Integer.class) : Integer.valueOf(invisible.booleanValue() ? View.INVISIBLE : View.VISIBLE);
    }

    private static Boolean allTrue(Boolean b1, Boolean b2, Boolean b3) {
        return PatchProxy.isSupport(new Object[]{b1, b2, b3}, null, changeQuickRedirect, true, 12307, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{b1, b2, b3}, null, changeQuickRedirect, true, 12307, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class) : Boolean.valueOf(b1.booleanValue() && b2.booleanValue() && b3.booleanValue());
    }

    private static Boolean not(Boolean b) {
        return PatchProxy.isSupport(new Object[]{b}, null, changeQuickRedirect, true, 12308, new Class[]{Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{b}, null, changeQuickRedirect, true, 12308, new Class[]{Boolean.class}, Boolean.class) : Boolean.valueOf(!b.booleanValue());
    }

    private static Boolean isTerminated(rx.c_2 notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12310, new Class[]{rx.c_2.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12310, new Class[]{rx.c_2.class}, Boolean.class) : Boolean.valueOf(notification.f() || notification.e());
    }

    private static Boolean returnsFalse(rx.c_2 notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12309, new Class[]{rx.c_2.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12309, new Class[]{rx.c_2.class}, Boolean.class) : Boolean.valueOf(false);
    }

    private static Boolean isTrueForForm(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12311, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12311, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(true);
    }

    private rx.d_2 signUp(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, this, changeQuickRedirect, false, 12312, new Class[]{NickSignupForm.class}, rx.d_2.class) ? (rx.d_2) PatchProxy.accessDispatch(new Object[]{form}, this, changeQuickRedirect, false, 12312, new Class[]{NickSignupForm.class}, rx.d_2.class) : RxHelper.request((password, security) -> requestSignUp(form, password, security)).h();
    }

    /**
     * The password and security arguments come from RxHelper.request in signUp. They are sent
     * after the form's username, password and captcha, and they are separate from form.password.
     * The CharSequences become Strings only here, at send time.
     */
    final rx.d_2 requestSignUp(NickSignupForm form, String password, String security) {
        return PatchProxy.isSupport(new Object[]{form, password, security}, this, changeQuickRedirect, false, 12313, new Class[]{NickSignupForm.class, String.class, String.class}, rx.d_2.class) ? (rx.d_2) PatchProxy.accessDispatch(new Object[]{form, password, security}, this, changeQuickRedirect, false, 12313, new Class[]{NickSignupForm.class, String.class, String.class}, rx.d_2.class) : accountApi.signUpByNick(form.username.toString(), form.password.toString(), form.captcha.toString(), password, security);
    }

    /**
     * Exactly one of isPasswordLengthInvalid, isPasswordDifferentAndValid and this check holds for
     * any form, so each submit click leads to either one tip or one sign-up request. Lengths 6 to
     * 32 inclusive pass. "abc12" (5 characters) gets the length tip, and so does a 33-character
     * password.
     */
    private static Boolean isPasswordMatching(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12314, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12314, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() >= 6 && form.password.length() <= 32 && TextUtils.equals(form.password, form.confirmPassword));
    }

    private static Boolean isPasswordDifferentAndValid(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12315, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12315, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() >= 6 && form.password.length() <= 32 && !TextUtils.equals(form.password, form.confirmPassword));
    }

    private static Boolean isPasswordLengthInvalid(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12316, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12316, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() < 6 || form.password.length() > 32);
    }

    /**
     * Holds the four inputs as CharSequences at the moment they were combined. Within this class,
     * createForm is the only place that builds one.
     */
    static class NickSignupForm {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CharSequence username;
        final CharSequence password;
        final CharSequence confirmPassword;
        final CharSequence captcha;

        private NickSignupForm(CharSequence u, CharSequence p1, CharSequence p2, CharSequence cap) {
            this.username = u;
            this.password = p1;
            this.confirmPassword = p2;
            this.captcha = cap;
        }

        /**
         * Only the lengths of the two passwords are compared here, not their content. "abc123" and
         * "abc124" still enable submit, and the mismatch is reported after the click by
         * isPasswordDifferentAndValid. TextUtils.isEmpty treats null and "" alike, so any empty
         * field keeps submit disabled.
         */
        final boolean isValid() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(this.username) && !TextUtils.isEmpty(this.password) && !TextUtils.isEmpty(this.confirmPassword) && !TextUtils.isEmpty(this.captcha) && password.length() == confirmPassword.length();
        }
    }
}
