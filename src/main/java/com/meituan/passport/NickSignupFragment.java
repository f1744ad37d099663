/*
 * Signs a user up with a username, password and captcha, using RxJava streams that onViewCreated
 * wires once for each view. onCreate creates the account and captcha API clients that those
 * streams call, so it must run first. Text changes fold into NickSignupForm snapshots. Each submit
 * click takes the latest snapshot and sends it either to a local password tip or to a sign-up
 * request. The materialized request result then drives the progress dialog, error dialogs, field
 * focus and clearing, and finishing with the user. A PublishSubject carries captcha load results
 * back to drive the image and its spinner, and any API error triggers a fresh captcha.
 */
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
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.UUIDHook;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.passport.utils.ReactiveUtils;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.PatchProxy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Notification;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;

public class NickSignupFragment extends RxFragment {

    /**
     * Static hook read by every PatchProxy.isSupport check in this class. When that check
     * succeeds, the method body is skipped and PatchProxy.accessDispatch supplies the result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and read by requestSignUp when a valid form is submitted.
     */
    AccountApi accountApi;
    CaptchaApi captchaApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same PatchProxy guard opens each method below: on a match the dispatched result is
        // used and the normal body never runs.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12284, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12284, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Both clients come from the plugin's rest adapter hook. They must exist before
        // onViewCreated, because the first captcha load fires as soon as its stream is subscribed.
        this.accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
        this.captchaApi = PassportPlugins.getInstance().getRestAdapterHook().create(CaptchaApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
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
        // LinkMovementMethod lets links inside the checkbox text respond to taps.
        term.setMovementMethod(LinkMovementMethod.getInstance());
        TextView nick = (TextView) view.findViewById(R.id.username);
        TextView password = (TextView) view.findViewById(R.id.password);
        TextView confirmPassword = (TextView) view.findViewById(R.id.confirm_password);
        ImageView captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
        View captchaLoading = view.findViewById(R.id.captcha_loading_progress);
        EditText captcha = (EditText) view.findViewById(R.id.captcha);
        View submit = view.findViewById(R.id.submit);
        // share lets the several chains below use one click subscription instead of one each.
        Observable<Void> submitClick = RxView.clicks(submit).share();
        // RxTextView.textChanges emits the current text on subscribe, so combineLatest yields a
        // form as soon as all four fields are bound, and again after every edit in any field.
        Observable<NickSignupForm> form = Observable.combineLatest(RxTextView.textChanges(nick), RxTextView.textChanges(password), RxTextView.textChanges(confirmPassword), RxTextView.textChanges(captcha), NickSignupFragment::createForm);
        // the latest form content at the moment of each submit click
        Observable<NickSignupForm> formForSubmit = submitClick.withLatestFrom(form, (click, submitted) -> passThrough(submitted));
        // The three filters below send each submitted form down exactly one path: length outside
        // 6..32, valid length with a different confirmation, or valid length with an equal one.
        // Example: "abc12" (5 chars) goes only to passwordLengthImproper. "abcdef" with
        // confirmation "abcdeg" goes only to passwordsNotEqual. "abcdef" twice goes to sign-up.
        Observable<Object> passwordLengthImproper = formForSubmit.filter(NickSignupFragment::isPasswordLengthInvalid).cast(Object.class);
        Observable<Object> passwordsNotEqual = formForSubmit.filter(NickSignupFragment::isPasswordDifferentAndValid).cast(Object.class);
        // Only forms passing isPasswordMatching reach the network; username and captcha are
        // checked only for being non-empty, in isValid.
        Observable<NickSignupForm> formForSignup = formForSubmit.filter(NickSignupFragment::isPasswordMatching);
        // services
        Observable<Notification<User>> signup = formForSignup.flatMap(this::signUp).share();
        // True as soon as a valid form is sent, and false once that request's materialized stream
        // completes or errors. A success emits a value and then an onCompleted notification, so
        // the dialog also closes on success.
        Observable<Boolean> showProgress = Observable.merge(formForSignup.map(NickSignupFragment::isTrueForForm), signup.filter(NickSignupFragment::isTerminated).map(NickSignupFragment::returnsFalse));
        ProgressDialogFragment.bind(getChildFragmentManager(), showProgress.compose(this.<Boolean>bindToLifecycle()));
        // submit button
        Observable<Boolean> canClickSubmit = Observable.combineLatest(form.map(filled -> filled.isValid()), RxCompoundButton.checkedChanges(term), showProgress.map(NickSignupFragment::not).startWith(Boolean.valueOf(true)), NickSignupFragment::allTrue).compose(this.<Boolean>bindToLifecycle());
        canClickSubmit.subscribe(submit::setEnabled);
        // Every API error, whatever its code, also feeds a server-message dialog, a captcha reload
        // and a captcha clear below; the code-filtered streams only add focus handling.
        Observable<ApiException> apiErrorFlow = signup.filter(NickSignupFragment::isApiException).map(notification -> notification.getThrowable()).cast(ApiException.class);
        // Codes in this list send focus to the username field; 101024 and 101087 clear the
        // passwords instead, and 101061 focuses the captcha.
        List<Integer> usernameErrorCodes = Arrays.asList(101022, 101023, 101018, 101017, 101021, 101020);
        Observable<ApiException> apiError4omition = apiErrorFlow.filter(error -> isIgnorableErrorCode(usernameErrorCodes, error));
        Observable<ApiException> passwordErrors = apiErrorFlow.filter(NickSignupFragment::isRetryableError);
        Observable<ApiException> captchaErrors = apiErrorFlow.filter(NickSignupFragment::isClockError);
        // Covers sign-up errors that are not ApiException; errorMessage turns them into a clock
        // tip or an I/O tip.
        Observable<Throwable> nonApiException = signup.filter(NickSignupFragment::isNonApiException).map(notification -> notification.getThrowable());
        // errors
        Observable.merge(passwordLengthImproper.map(this::passwordLengthTip), passwordsNotEqual.map(this::passwordsNotEqualTip), apiErrorFlow.map(Throwable::getMessage), nonApiException.map(this::errorMessage)).map(message -> AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(message)).compose(this.<AlertDialogFragment.SimpleTipsWithKnownButton>bindToLifecycle()).subscribe(this::showTips);
        // Local password failures and API codes 101024 or 101087 all empty both password fields
        // and refocus the first one.
        Observable.merge(passwordLengthImproper, passwordsNotEqual, passwordErrors).compose(this.bindToLifecycle()).subscribe(item -> clearAndFocus(password, confirmPassword, item));
        apiError4omition.compose(this.<ApiException>bindToLifecycle()).subscribe(error -> focusView(nick, error));
        captchaErrors.compose(this.<ApiException>bindToLifecycle()).subscribe(error -> focusEditText(captcha, error));
        // Only value notifications carry a User; completion and error notifications are dropped
        // here because the progress and error chains above handle them.
        signup.filter(notification -> !notification.isOnError() && !notification.isOnCompleted()).map(notification -> notification.getValue()).compose(this.<User>bindToLifecycle()).subscribe(this::finishWithUser);
        // results of captcha loading
        PublishSubject<Notification<?>> mCaptchaRequestLoadImage = PublishSubject.create();
        // A captcha load is requested by the refresh control, a tap on the image, any API error
        // from sign-up, and one start value so a captcha loads as soon as the view is set up.
        // RxUtils.combine also takes the result subject.
        Observable<Object> loadCaptcha = RxUtils.combine(Observable.<Object>merge(RxView.clicks(view.findViewById(R.id.change_captcha)).share(), RxView.clicks(captchaImage).share(), apiErrorFlow).startWith(new Object()), mCaptchaRequestLoadImage);
        UUIDHook uuidHook = PassportPlugins.getInstance().getUUIDHook();
        // Each load request flatMaps to a fresh fetch whose notifications are pushed into the
        // subject. Because fetchCaptcha materializes, a failed fetch reaches the subject as a
        // value rather than terminating it.
        loadCaptcha.flatMap(request -> (Observable<Notification<?>>) fetchCaptcha(uuidHook, request)).compose(this.<Notification<?>>bindToLifecycle()).subscribe((Observer<Notification<?>>) mCaptchaRequestLoadImage);
        // Keeps only value notifications and casts each value to Bitmap for the image view.
        Observable<Bitmap> captchaSource = mCaptchaRequestLoadImage.filter(result -> !result.isOnError() && !result.isOnCompleted()).map(result -> (Bitmap) result.getValue()).compose(this.<Bitmap>bindToLifecycle());
        captchaSource.subscribe(captchaImage::setImageBitmap);
        // True when a load starts and false on each result notification; a success gives a value
        // and then a completion, both false. Example: start gives true (spinner VISIBLE, image
        // INVISIBLE), then the bitmap gives false (spinner INVISIBLE, image VISIBLE).
        Observable<Boolean> loadingCaptcha = loadCaptcha.map(NickSignupFragment::isTrue).mergeWith(mCaptchaRequestLoadImage.map(NickSignupFragment::notLoading)).compose(this.<Boolean>bindToLifecycle());
        // Every load empties the captcha input, so a typed answer does not carry over to the new
        // image.
        loadCaptcha.compose(this.bindToLifecycle()).subscribe(request -> clearText(captcha, request));
        loadingCaptcha.map(NickSignupFragment::visibleIf).subscribe(captchaLoading::setVisibility);
        loadingCaptcha.map(NickSignupFragment::invisibleIf).subscribe(captchaImage::setVisibility);
        // Clears the captcha on any API error, on top of the clear done by the reload that the
        // same error triggers.
        apiErrorFlow.compose(this.<ApiException>bindToLifecycle()).subscribe(error -> clearTextOnError(captcha, error));
    }

    /**
     * Gets a uuid from the hook, then requests the captcha for it. materialize turns the value,
     * the completion and any error into Notification values. The input is only the trigger and is
     * not read.
     */
    final Observable fetchCaptcha(UUIDHook captchaSource, Object input) {
        return PatchProxy.isSupport(new Object[]{captchaSource, input}, this, changeQuickRedirect, false, 12293, new Class[]{UUIDHook.class, Object.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{captchaSource, input}, this, changeQuickRedirect, false, 12293, new Class[]{UUIDHook.class, Object.class}, Observable.class) : captchaSource.getUuid().flatMap(this.captchaApi::captcha).materialize();
    }

    /**
     * Stores the new user in UserCenter before finishing the activity, so the user is set by the
     * time the screen closes.
     */
    private void finishWithUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12294, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12294, new Class[]{User.class}, Void.TYPE);
        } else {
            UserCenter.getInstance(getActivity()).setUser(user);
            getActivity().finish();
        }
    }

    /**
     * The error argument is ignored; it lets the method serve as a subscriber over ApiException
     * items.
     */
    private static void focusView(TextView textView, ApiException apiError) {
        if (PatchProxy.isSupport(new Object[]{textView, apiError}, null, changeQuickRedirect, true, 12296, new Class[]{TextView.class, ApiException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, apiError}, null, changeQuickRedirect, true, 12296, new Class[]{TextView.class, ApiException.class}, Void.TYPE);
        } else {
            textView.requestFocus();
        }
    }

    /**
     * Like focusView, takes the error only to match the stream's item type.
     */
    static void focusEditText(EditText text, ApiException error) {
        if (PatchProxy.isSupport(new Object[]{text, error}, null, changeQuickRedirect, true, 12295, new Class[]{EditText.class, ApiException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, error}, null, changeQuickRedirect, true, 12295, new Class[]{EditText.class, ApiException.class}, Void.TYPE);
        } else {
            text.requestFocus();
        }
    }

    /**
     * Empties the captcha field whatever the error code.
     */
    static void clearTextOnError(EditText text, ApiException error) {
        if (PatchProxy.isSupport(new Object[]{text, error}, null, changeQuickRedirect, true, 12287, new Class[]{EditText.class, ApiException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, error}, null, changeQuickRedirect, true, 12287, new Class[]{EditText.class, ApiException.class}, Void.TYPE);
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
     * Clears both fields, then focuses the first. item is ignored, which lets local tips and API
     * errors share this handler.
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

    /**
     * Uses the activity's fragment manager, not the child manager used for the progress dialog, so
     * the tip dialog belongs to the activity.
     */
    private void showTips(AlertDialogFragment.SimpleTipsWithKnownButton dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 12298, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 12298, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE);
        } else {
            dialog.show(getActivity().getSupportFragmentManager(), "tips");
        }
    }

    /**
     * Utils.isClockError picks between the clock tip and the generic I/O tip. ApiException never
     * reaches here, because isNonApiException filters it out upstream.
     */
    private String errorMessage(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 12299, new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 12299, new Class[]{Throwable.class}, String.class);
        }
        return getString(Utils.isClockError(t) ? R.string.passport_login_tips_system_clock_error : R.string.passport_tips_io_error);
    }

    /**
     * The argument only triggers the call; the result is always the same string.
     */
    private String passwordsNotEqualTip(Object arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, changeQuickRedirect, false, 12300, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{arg}, this, changeQuickRedirect, false, 12300, new Class[]{Object.class}, String.class);
        }
        return getString(R.string.passport_signup_tips_passwords_not_equal);
    }

    /**
     * The argument only triggers the call; the result is always the same string.
     */
    private String passwordLengthTip(Object something) {
        if (PatchProxy.isSupport(new Object[]{something}, this, changeQuickRedirect, false, 12301, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{something}, this, changeQuickRedirect, false, 12301, new Class[]{Object.class}, String.class);
        }
        return getString(R.string.passport_signup_tips_password_length_improper);
    }

    /**
     * Argument order follows combineLatest's sources: username, password, confirmation, captcha.
     */
    static NickSignupForm createForm(CharSequence s1, CharSequence s2, CharSequence s3, CharSequence s4) {
        return PatchProxy.isSupport(new Object[]{s1, s2, s3, s4}, null, changeQuickRedirect, true, 12317, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, NickSignupForm.class) ? (NickSignupForm) PatchProxy.accessDispatch(new Object[]{s1, s2, s3, s4}, null, changeQuickRedirect, true, 12317, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class}, NickSignupForm.class) : new NickSignupForm(s1, s2, s3, s4);
    }

    /**
     * Serves as withLatestFrom's combiner: the click value is dropped and the form kept.
     */
    static NickSignupForm passThrough(NickSignupForm form) {
        return form;
    }

    /**
     * isApiException and isNonApiException both require e(), then split on whether b() is an ApiException. An
     * e() notification therefore reaches exactly one of the two error paths.
     */
    private static Boolean isNonApiException(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12302, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12302, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(notification.isOnError() && !(notification.getThrowable() instanceof ApiException));
    }

    /**
     * Matches code 101061 only.
     */
    private static Boolean isClockError(ApiException apiError) {
        return PatchProxy.isSupport(new Object[]{apiError}, null, changeQuickRedirect, true, 12303, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{apiError}, null, changeQuickRedirect, true, 12303, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(101061 == apiError.code);
    }

    /**
     * True for code 101024 or 101087.
     */
    private static Boolean isRetryableError(ApiException apiError) {
        return PatchProxy.isSupport(new Object[]{apiError}, null, changeQuickRedirect, true, 12304, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{apiError}, null, changeQuickRedirect, true, 12304, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(101024 == apiError.code || 101087 == apiError.code);
    }

    /**
     * Looks up the boxed code with List.contains, so Integer equality decides the match.
     */
    private static Boolean isIgnorableErrorCode(List<Integer> codes, ApiException apiError) {
        return PatchProxy.isSupport(new Object[]{codes, apiError}, null, changeQuickRedirect, true, 12305, new Class[]{List.class, ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{codes, apiError}, null, changeQuickRedirect, true, 12305, new Class[]{List.class, ApiException.class}, Boolean.class) : Boolean.valueOf(codes.contains(Integer.valueOf(apiError.code)));
    }

    private static Boolean isApiException(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12306, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12306, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(notification.isOnError() && notification.getThrowable() instanceof ApiException);
    }

    /**
     * Maps any load trigger to true, the loading state.
     */
    static Boolean isTrue(Object something) {
        return PatchProxy.isSupport(new Object[]{something}, null, changeQuickRedirect, true, 12292, new Class[]{Object.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{something}, null, changeQuickRedirect, true, 12292, new Class[]{Object.class}, Boolean.class) : Boolean.valueOf(true);
    }

    /**
     * Every result notification maps to false, whether it is a value, a completion or an error.
     */
    private static Boolean notLoading(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12291, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12291, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(false);
    }

    /**
     * Mirrors invisibleIf, so the spinner and the image get opposite visibilities for the same
     * flag. INVISIBLE rather than GONE keeps the layout space reserved.
     */
    static Integer visibleIf(Boolean visible) {
        return PatchProxy.isSupport(new Object[]{visible}, null, changeQuickRedirect, true, 12289, new Class[]{Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{visible}, null, changeQuickRedirect, true, 12289, new Class[]{Boolean.class}, Integer.class) : Integer.valueOf(visible.booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    private static Integer invisibleIf(Boolean invisible) {
        return PatchProxy.isSupport(new Object[]{invisible}, null, changeQuickRedirect, true, 12288, new Class[]{Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{invisible}, null, changeQuickRedirect, true, 12288, new Class[]{Boolean.class}, Integer.class) : Integer.valueOf(invisible.booleanValue() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * All three inputs are unboxed, so none may be null; evaluation stops at the first false.
     */
    private static Boolean allTrue(Boolean b1, Boolean b2, Boolean b3) {
        return PatchProxy.isSupport(new Object[]{b1, b2, b3}, null, changeQuickRedirect, true, 12307, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{b1, b2, b3}, null, changeQuickRedirect, true, 12307, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class) : Boolean.valueOf(b1.booleanValue() && b2.booleanValue() && b3.booleanValue());
    }

    private static Boolean not(Boolean b) {
        return PatchProxy.isSupport(new Object[]{b}, null, changeQuickRedirect, true, 12308, new Class[]{Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{b}, null, changeQuickRedirect, true, 12308, new Class[]{Boolean.class}, Boolean.class) : Boolean.valueOf(!b.booleanValue());
    }

    /**
     * Value notifications are excluded, so progress closes only when the request stream ends.
     */
    private static Boolean isTerminated(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12310, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12310, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(notification.isOnCompleted() || notification.isOnError());
    }

    /**
     * Maps each terminal notification to false, the not-in-progress state.
     */
    private static Boolean returnsFalse(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 12309, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect, true, 12309, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(false);
    }

    /**
     * Each form sent to sign-up marks progress as true.
     */
    private static Boolean isTrueForForm(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12311, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12311, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(true);
    }

    /**
     * combinePrelogin supplies the two strings passed to requestSignUp. materialize wraps the
     * whole result, so errors from either step become notifications for the split into API and
     * other errors.
     */
    private Observable signUp(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, this, changeQuickRedirect, false, 12312, new Class[]{NickSignupForm.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{form}, this, changeQuickRedirect, false, 12312, new Class[]{NickSignupForm.class}, Observable.class) : ReactiveUtils.combinePrelogin((password, security) -> requestSignUp(form, password, security)).materialize();
    }

    /**
     * The password and security arguments are the device fingerprint and uuid that
     * ReactiveUtils.combinePrelogin hands signUp. They are sent after the form's username, password
     * and captcha, and they are separate from form.password.
     * The CharSequences become Strings only here, at send time.
     */
    final Observable requestSignUp(NickSignupForm form, String password, String security) {
        return PatchProxy.isSupport(new Object[]{form, password, security}, this, changeQuickRedirect, false, 12313, new Class[]{NickSignupForm.class, String.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{form, password, security}, this, changeQuickRedirect, false, 12313, new Class[]{NickSignupForm.class, String.class, String.class}, Observable.class) : accountApi.signUpByNick(form.username.toString(), form.password.toString(), form.captcha.toString(), password, security);
    }

    /**
     * Both bounds are inclusive: lengths 6 and 32 pass, while 5 and 33 fail. TextUtils.equals
     * compares characters, so two different CharSequence types holding the same text match.
     */
    private static Boolean isPasswordMatching(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12314, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12314, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() >= 6 && form.password.length() <= 32 && TextUtils.equals(form.password, form.confirmPassword));
    }

    /**
     * Same length range as isPasswordMatching, with the equality test inverted.
     */
    private static Boolean isPasswordDifferentAndValid(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12315, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12315, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() >= 6 && form.password.length() <= 32 && !TextUtils.equals(form.password, form.confirmPassword));
    }

    /**
     * The exact complement of the length range used by the two checks above.
     */
    private static Boolean isPasswordLengthInvalid(NickSignupForm form) {
        return PatchProxy.isSupport(new Object[]{form}, null, changeQuickRedirect, true, 12316, new Class[]{NickSignupForm.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{form}, null, changeQuickRedirect, true, 12316, new Class[]{NickSignupForm.class}, Boolean.class) : Boolean.valueOf(form.password.length() < 6 || form.password.length() > 32);
    }

    /**
     * Immutable snapshot of the four field texts, taken at one emission of combineLatest.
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
         * Requires all four fields to be non-empty and the passwords to have equal length. It does
         * not compare characters, so "abcdef" and "abcdeg" pass here and are caught later by
         * isPasswordDifferentAndValid. Unequal lengths keep submit disabled, so no mismatch tip
         * appears for them.
         */
        final boolean isValid() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(this.username) && !TextUtils.isEmpty(this.password) && !TextUtils.isEmpty(this.confirmPassword) && !TextUtils.isEmpty(this.captcha) && password.length() == confirmPassword.length();
        }
    }
}
