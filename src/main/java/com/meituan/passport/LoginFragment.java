/*
 * Runs the username and password sign-in screen as RxJava streams that onViewCreated builds once
 * per view. Text and focus changes of the two inputs drive the clear buttons, the login button's
 * enabled state and a credentials stream that each login click samples. A click with both fields
 * filled goes through loginFlow, which sends the request, hands errors in turn to
 * handleCaptchaError, handleUserLocked, handleYodaVerification and handleBindPhone, and
 * materializes the outcome into one shared notification stream. A value either starts account
 * merging or stores the user and finishes the activity, while errors are split by type and code
 * into focus changes and one tips-dialog pipeline. Most methods first offer their call to
 * PatchProxy and run their own body only when it reports no handler on redirector.
 */
package com.meituan.passport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ToggleButton;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.accountmerge.AccountMergeHelper;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.utils.RxUtils;
import com.meituan.passport.utils.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

import rx.Notification;
import rx.Observable;

/**
 * Each subscription set up in onViewCreated passes through bindToLifecycle from the RxFragment
 * base before it is subscribed; a new subscription should do the same to be bound like the others.
 */
public class LoginFragment extends RxFragment {

    /**
     * Static, so one value serves every instance. Instance methods pass this and false to
     * PatchProxy, static helpers pass null and true, and each call also lists its own method
     * number and parameter types beside the arguments.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Set in onViewCreated and read later by setUserVisibleHint, hasUsername, attachMobileArgument
     * and the clear and focus handlers, so it stays null until the view is created.
     */
    AutoCompleteTextView usernameInput;
    /**
     * accountManager, accountApi and loginSettings are filled once in onCreate and reused for the
     * life of the instance, which setRetainInstance may stretch across configuration changes.
     */
    UserCenter accountManager;
    AccountApi accountApi;
    LoginSettings loginSettings;
    /**
     * Guards the keyboard request in setUserVisibleHint: it starts true and is cleared after the
     * first request made there, so that path opens the keyboard at most once per instance.
     * onViewCreated opens it separately without checking this flag.
     */
    private boolean softInputPending = true;

    /**
     * Runs before the view exists. The three collaborators are resolved here rather than in
     * onViewCreated, so a retained instance keeps them when its view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirector, false, 12021, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirector, false, 12021, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Only a top-level fragment is retained; the framework does not allow retaining a fragment
        // nested in another, so a nested instance is rebuilt on configuration change like any
        // other.
        if (null == getParentFragment()) setRetainInstance(true);
        accountManager = UserCenter.getInstance(getActivity());
        // The API object comes from whatever rest adapter the PassportPlugins hook supplies, and
        // both login and loginWithVerification call through it.
        accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
        loginSettings = LoginSettings.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // container itself.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12022, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12022, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.passport_fragment_login, container, false);
    }

    /**
     * Called when the host changes whether this page is the one shown to the user; it may run
     * before onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, redirector, false, 12023, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, redirector, false, 12023, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible is false until the view is created and attached, which also keeps
        // usernameInput from being used while it is still null.
        if (isVisibleToUser && isVisible()) {
            usernameInput.requestFocus();
            // The keyboard opens only if the caller passed showSoftInput true in the arguments and
            // this path has not opened it before. Example: arguments {showSoftInput=true} and the
            // page shown twice give one request; no arguments give none, though focus still moves
            // to the username field.
            if (softInputPending && getArguments() != null && getArguments().getBoolean("showSoftInput")) {
                ((InputMethodManager) usernameInput.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(usernameInput, 0);
                softInputPending = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 12024, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 12024, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Sets the host activity's title each time the view is created, so returning from the
        // retrieve-password screen through the back stack sets it again.
        getActivity().setTitle(R.string.passport_login);

        View retrievePasswordButton = view.findViewById(R.id.retrieve_password);//忘记密码
        // Each click on the retrieve-password view calls openRetrievePassword.
        RxView.clicks(retrievePasswordButton)
                .share()
                .compose(this.<Void>bindToLifecycle())
                .subscribe(this::openRetrievePassword);

        // The username field takes focus and the keyboard is asked for right away, whatever the
        // showSoftInput argument or softInputPending say.
        usernameInput = (AutoCompleteTextView) view.findViewById(R.id.username);
        usernameInput.requestFocus();
        ((InputMethodManager) usernameInput.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(usernameInput, 0);
        AutoCompleteTextView passwordInput = (AutoCompleteTextView) view.findViewById(R.id.password);
        // RxBinding's textChanges emits the field's current text on subscription and then on every
        // edit. These two Observables are not shared, so each stream below that uses them installs
        // its own watcher.
        Observable<CharSequence> username = RxTextView.textChanges(usernameInput);
        Observable<CharSequence> password = RxTextView.textChanges(passwordInput);
        // formInput combines the latest username and password text into credentials. The login
        // click below reads from it.
        Observable<LoginFragment.LoginCredentials> formInput = Observable.combineLatest(username, password, LoginFragment::createCredentials);

        // The clear buttons only empty their field; the resulting text change then updates the
        // clear button's visibility and the login button's enabled state through the streams
        // below.
        View clearUserNameButton = view.findViewById(R.id.clear_username);
        RxView.clicks(clearUserNameButton)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(this::clearUsername);
        View clearPasswordButton = view.findViewById(R.id.clear_password);
        RxView.clicks(clearPasswordButton)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(click -> clearText(passwordInput, click));

        // focusChanges also reports the current focus on subscription, so each combineLatest below
        // has both inputs at once and sets visibility without waiting for a user action.
        Observable<Boolean> usernameFocus = RxView.focusChanges(usernameInput);
        Observable<Boolean> passwordFocus = RxView.focusChanges(passwordInput);
        // The clear-username button is shown only while the field both has text and has focus.
        // Example: text "ab" with focus gives VISIBLE; moving focus to the password field gives
        // GONE even though the text stays.
        Observable.combineLatest(
                username.map(LoginFragment::isTextNotEmpty),
                usernameFocus, LoginFragment::toVisibility)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(clearUserNameButton::setVisibility);
        // Same rule for the password field through isTextPresent and toVisibilityGone, which
        // compute exactly what the username pair does.
        Observable.combineLatest(
                password.map(LoginFragment::isTextPresent),
                passwordFocus, LoginFragment::toVisibilityGone)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(clearPasswordButton::setVisibility);

        // A ToggleButton flips its checked state before its click listener runs, so the value read
        // after each click is the new state: checked shows the password as plain text, unchecked
        // masks it.
        ToggleButton passwordEyeButton = (ToggleButton) view.findViewById(R.id.password_eye);
        RxView.clicks(passwordEyeButton)
                .map(click -> isToggleChecked(passwordEyeButton, click))
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(checked -> setPasswordVisible(passwordInput, checked));

        Button loginButton = (Button) view.findViewById(R.id.login);
        // login is subscribed by loginResult and by each consumer of loginState, and share keeps
        // all of them on one click listener.
        Observable<Void> loginClick = RxView.clicks(loginButton).share();
        // Enables the button only when both fields have text. Example: username "a" and an empty
        // password give true & false = false. loginState below also calls setEnabled, and
        // whichever stream emits last decides the button's state.
        Observable.combineLatest(
                username.map(LoginFragment::hasText),
                password.map(LoginFragment::isFilled),
                LoginFragment::and)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(loginButton::setEnabled);
        // Each login click takes the latest formInput, then passes only complete credentials.
        Observable<LoginFragment.LoginCredentials> login = loginClick
                .withLatestFrom(formInput, (click, credentials) -> asCredentials(credentials))
                .filter(this::isInputValid);
        // loginResult is derived from login through loginFlow. The result handler, the progress
        // state and every error branch below all read this one stream.
        Observable<Notification<User>> loginResult = login.flatMap(this::loginFlow).share();
        // Only value notifications reach handleLoginResult; errors and completion are handled by
        // loginState and the error branches.
        loginResult
                .filter(Notification::isOnNext)
                .compose(this.<Notification<User>>bindToLifecycle())
                .subscribe(this::handleLoginResult);

        // loginState is true from each login and false again once its result ends. Both the
        // progress dialog and the login button follow it.
        Observable<Boolean> loginState = login
                .map(LoginFragment::alwaysTrue)
                .mergeWith(loginResult
                        .filter(LoginFragment::isResultFinal)
                        .map(LoginFragment::alwaysFalse));
        // The progress dialog gets the same true/false sequence as the button. loginState is not
        // shared, so each of its three consumers subscribes to login on its own, while the shared
        // loginResult still runs one request per click.
        ProgressDialogFragment.bind(getFragmentManager(), loginState.compose(this.<Boolean>bindToLifecycle()));
        // Disables the button while a login runs and enables it again when the result ends.
        // Example: a click emits true and negate gives false, so the button is disabled; the final
        // notification then emits false and negate gives true.
        loginState
                .map(LoginFragment::negate)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(loginButton::setEnabled);
        // startWith(false) gives the button its idle label before any click; afterwards true
        // selects the in-progress string and false restores the idle one.
        loginState
                .startWith(false)
                .map(this::getLoginButtonText)
                .compose(this.<String>bindToLifecycle())
                .subscribe(loginButton::setText);
        // Only error notifications whose throwable is an ApiException pass the filter, so the cast
        // cannot fail; these are sorted by code below.
        Observable<ApiException> apiErrors = loginResult
                .filter(LoginFragment::isCredentialRequest)
                .map(Notification::getThrowable)
                .cast(ApiException.class);
        // Every other error notification goes on to createSystemErrorTips.
        Observable<Throwable> otherErrors = loginResult
                .filter(LoginFragment::isOtherRequest)
                .map(Notification::getThrowable);

        // Code 101050 errors, kept only if the username field is not empty when the error arrives;
        // they focus the username field and show the dialog from createUserNotExistDialog. With an
        // empty field such an error is dropped here, and handledCodes keeps it out of
        // mergeableErrors too.
        Observable<ApiException> passwordErrors = apiErrors
                .filter(LoginFragment::isAccountMergeRequired)
                .filter(this::hasUsername);

        Observable<ApiException> retryableErrors = apiErrors.filter(LoginFragment::isUserNotExistCode);
        // take and skip count separately on each subscription, starting when onViewCreated
        // subscribes. Example: the first three 101005 errors after the view is created show the
        // retype-password tips, and the fourth and later show the retrieve-password dialog; a
        // rebuilt view starts counting from zero again.
        Observable<ApiException> retryableErrorsFirst = retryableErrors.take(3);
        Observable<ApiException> retryableErrorsRest = retryableErrors.skip(3);

        // Code 101110 errors; they focus the username field and show the dialog chosen by
        // createLoginErrorDialog.
        Observable<ApiException> userErrors = apiErrors.filter(LoginFragment::isAccountLockedCode);
        // Codes kept out of the generic message dialog. 101050, 101005 and 101110 have their own
        // branches above; 101040 and 101039 have none in this method, so an ApiException with
        // either code produces no dialog and no focus change here.
        List<Integer> handledCodes = Arrays.asList(
                Integer.valueOf(101040),
                Integer.valueOf(101039),
                Integer.valueOf(101050),
                Integer.valueOf(101005),
                Integer.valueOf(101110));
        // Any other ApiException code shows its own message. Example: code 101020 is not in
        // handledCodes, so isNotInErrorCodes returns true and createMessageDialog shows
        // error.getMessage().
        Observable<ApiException> mergeableErrors = apiErrors.filter(error -> isNotInErrorCodes(handledCodes, error));

        // Focus changes run in a subscription separate from the dialogs, so both happen for the
        // same error.
        Observable.merge(passwordErrors, userErrors)
                .compose(this.<ApiException>bindToLifecycle())
                .subscribe(this::focusUsername);
        // Every 101005 error, among the first three or later, moves focus to the password field.
        Observable.merge(retryableErrorsFirst, retryableErrorsRest)
                .compose(this.<ApiException>bindToLifecycle())
                .subscribe(error -> focusView(passwordInput, error));
        // Every error branch meets in this single merged stream, so all of them share the trailing
        // attachMobileArgument and showTips steps. A new branch has to be added here to reach them.
        Observable.<DialogFragment>merge(
                passwordErrors.map(LoginFragment::createUserNotExistDialog),
                retryableErrorsFirst.map(this::createPasswordErrorDialog),
                retryableErrorsRest.map(LoginFragment::createPasswordRetrieveDialog),
                userErrors.map(this::createLoginErrorDialog),
                mergeableErrors.map(LoginFragment::createMessageDialog),
                otherErrors.map(this::createSystemErrorTips))
                .map(this::attachMobileArgument)
                .compose(this.<DialogFragment>bindToLifecycle())
                .subscribe(this::showTips);
    }

    /**
     * Replaces the content of activity_container and adds the transaction to the back stack, so
     * Back returns to this login screen.
     */
    private void openRetrievePassword(Void ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, redirector, false, 12071, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ignored}, this, redirector, false, 12071, new Class[]{Void.class}, Void.TYPE);
        } else {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, new RetrievePasswordFragment())
                    .addToBackStack("retrievePassword")
                    .commit();
        }

    }

    /**
     * Builds the pair emitted by formInput; called on every text change in either field.
     */
    private static LoginFragment.LoginCredentials createCredentials(CharSequence username, CharSequence password) {
        return PatchProxy.isSupport(new Object[]{username, password}, null, redirector, true, 12070, new Class[]{CharSequence.class, CharSequence.class}, LoginFragment.LoginCredentials.class) ? (LoginFragment.LoginCredentials) PatchProxy.accessDispatch(new Object[]{username, password}, null, redirector, true, 12070, new Class[]{CharSequence.class, CharSequence.class}, LoginFragment.LoginCredentials.class) : new LoginFragment.LoginCredentials(username, password);
    }


    /**
     * Clearing through setText emits an empty string on the username text stream, which hides the
     * clear button and disables the login button.
     */
    private void clearUsername(Void __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, redirector, false, 12069, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, redirector, false, 12069, new Class[]{Void.class}, Void.TYPE);
        } else {
            usernameInput.setText("");
        }
    }

    /**
     * Static counterpart of clearUsername that takes the field to clear; used for the password
     * input.
     */
    private static void clearText(AutoCompleteTextView v, Void __) {
        if (PatchProxy.isSupport(new Object[]{v, __}, null, redirector, true, 12068, new Class[]{AutoCompleteTextView.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, __}, null, redirector, true, 12068, new Class[]{AutoCompleteTextView.class, Void.class}, Void.TYPE);
        } else {
            v.setText("");
        }
    }

    /**
     * True for text with at least one character; TextUtils.isEmpty also treats null as empty, so
     * null gives false.
     */
    private static Boolean isTextNotEmpty(CharSequence s) {
        return PatchProxy.isSupport(new Object[]{s}, null, redirector, true, 12067, new Class[]{CharSequence.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{s}, null, redirector, true, 12067, new Class[]{CharSequence.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(s));
    }

    /**
     * Maps has-text and has-focus to a visibility constant: VISIBLE only when both are true, GONE
     * otherwise. Example: (true, false) gives GONE.
     */
    static Integer toVisibility(Boolean s,Boolean flag) {
        return PatchProxy.isSupport(new Object[]{s,flag}, null, redirector, true, 12066, new Class[]{Boolean.class,Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{s,flag}, null, redirector, true, 12066, new Class[]{Boolean.class,Boolean.class}, Integer.class) :  Integer.valueOf((s&&flag)?View.VISIBLE:View.GONE);
    }

    /**
     * Same test as isTextNotEmpty, applied to the password text.
     */
    private static Boolean isTextPresent(CharSequence username) {
        return PatchProxy.isSupport(new Object[]{username}, null, redirector, true, 12065, new Class[]{CharSequence.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{username}, null, redirector, true, 12065, new Class[]{CharSequence.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(username));
    }

    /**
     * Same rule as toVisibility, used for the clear-password button.
     */
    static Integer toVisibilityGone(Boolean s,Boolean flag) {
        return PatchProxy.isSupport(new Object[]{s,flag}, null, redirector, true, 12064, new Class[]{Boolean.class,Boolean.class}, Integer.class) ? (Integer) PatchProxy.accessDispatch(new Object[]{s,flag}, null, redirector, true, 12064, new Class[]{Boolean.class,Boolean.class}, Integer.class) :  Integer.valueOf((s&&flag)?View.VISIBLE:View.GONE);
    }

    /**
     * Reads the checked state at the time of the click; the Void argument only marks that a click
     * happened.
     */
    private static Boolean isToggleChecked(ToggleButton eye, Void __) {
        return PatchProxy.isSupport(new Object[]{eye, __}, null, redirector, true, 12063, new Class[]{ToggleButton.class, Void.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{eye, __}, null, redirector, true, 12063, new Class[]{ToggleButton.class, Void.class}, Boolean.class) : Boolean.valueOf(eye.isChecked());
    }

    /**
     * Forwards the toggle state to setPasswordVisibility; true reveals the password.
     */
    private void setPasswordVisible(AutoCompleteTextView passwordInput, Boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{passwordInput, isChecked}, this, redirector, false, 12062, new Class[]{AutoCompleteTextView.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordInput, isChecked}, this, redirector, false, 12062, new Class[]{AutoCompleteTextView.class, Boolean.class}, Void.TYPE);
        } else {
            setPasswordVisibility(passwordInput, isChecked);
        }
    }


    /**
     * Used with isFilled for the login button's enabled state; empty or null text gives false.
     */
    private static Boolean hasText(CharSequence text) {
        return PatchProxy.isSupport(new Object[]{text}, null, redirector, true, 12061, new Class[]{CharSequence.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirector, true, 12061, new Class[]{CharSequence.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(text));
    }

    /**
     * Password side of the enabled check, with the same emptiness test as hasText.
     */
    private static Boolean isFilled(CharSequence text) {
        return PatchProxy.isSupport(new Object[]{text}, null, redirector, true, 12060, new Class[]{CharSequence.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirector, true, 12060, new Class[]{CharSequence.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(text));
    }

    /**
     * Non-short-circuit AND of the two unboxed flags.
     */
    static Boolean and(Boolean field1, Boolean field2) {
        return PatchProxy.isSupport(new Object[]{field1, field2}, null, redirector, true, 12059, new Class[]{Boolean.class, Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{field1, field2}, null, redirector, true, 12059, new Class[]{Boolean.class, Boolean.class}, Boolean.class) : Boolean.valueOf(field1 & field2);
    }

    /**
     * Identity mapping that withLatestFrom uses to keep only the credentials and drop the click.
     */
    private static LoginFragment.LoginCredentials asCredentials(LoginFragment.LoginCredentials credentials) {
        return credentials;
    }

    /**
     * First request of loginFlow, called there with null for both captcha values; it sends an
     * empty string in the third position, ahead of captchaToken and captchaCode. The CharSequences
     * are turned into Strings at call time.
     */
    final Observable login(LoginFragment.LoginCredentials credentials, String captchaToken, String captchaCode) {
        return PatchProxy.isSupport(new Object[]{credentials, captchaToken, captchaCode}, this, redirector, false, 12058, new Class[]{LoginFragment.LoginCredentials.class, String.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{credentials, captchaToken, captchaCode}, this, redirector, false, 12058, new Class[]{LoginFragment.LoginCredentials.class, String.class, String.class}, Observable.class) : accountApi.login(credentials.username.toString(), credentials.password.toString(), "", captchaToken, captchaCode);
    }

    /**
     * Starts from the first request and then passes through five error handlers in fixed order. Changing the order
     * changes which step sees the result of the one before.
     */
    private Observable loginFlow(LoginFragment.LoginCredentials c) {
        // materialize turns the value, the error and the completion of this chain into
        // Notifications, so a failure reaches loginResult as data and does not end the flatMap
        // over login clicks. Without it one failed attempt would terminate the click stream and
        // later clicks would send nothing. An error still left after the last handler becomes the
        // error notification.
        return PatchProxy.isSupport(new Object[]{c}, this, redirector, false, 12051, new Class[]{LoginFragment.LoginCredentials.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{c}, this, redirector, false, 12051, new Class[]{LoginFragment.LoginCredentials.class}, Observable.class) :
                RxUtils.create(() -> (Observable<User>) login(c, null, null))
                        .onErrorResumeNext(e -> (Observable<User>) handleCaptchaError(c, e))
                        .onErrorResumeNext(e -> (Observable<User>) handleUserLocked(c, e))
                        .onErrorResumeNext(e -> (Observable<User>) handleYodaVerification(e))
                        .onErrorResumeNext(e -> (Observable<User>) handleBindPhone(e))
                        .materialize();
    }

    /**
     * The retry is bound to the same credentials, so anything started from the captcha dialog reuses the
     * username and password of this attempt.
     */
    private Observable handleCaptchaError(LoginFragment.LoginCredentials c, Throwable e) {
        // CaptchaDialogFragment decides from e what to return; the callback it is given passes its
        // value on to loginWithCaptcha together with this attempt's credentials.
        return PatchProxy.isSupport(new Object[]{c, e}, this, redirector, false, 12055, new Class[]{LoginFragment.LoginCredentials.class, Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{c, e}, this, redirector, false, 12055, new Class[]{LoginFragment.LoginCredentials.class, Throwable.class}, Observable.class) : CaptchaDialogFragment.handleCaptchaError(e, getActivity(), code -> loginWithCaptcha(c, code));
    }

    /**
     * The value from the captcha dialog is passed as captchaToken, while captchaCode and
     * mobileCode stay null.
     */
    private Observable loginWithCaptcha(LoginFragment.LoginCredentials c, String captchaToken) {
        return PatchProxy.isSupport(new Object[]{c, captchaToken}, this, redirector, false, 12056, new Class[]{LoginFragment.LoginCredentials.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{c, captchaToken}, this, redirector, false, 12056, new Class[]{LoginFragment.LoginCredentials.class, String.class}, Observable.class) : RxUtils.create(() -> (Observable<User>) loginWithVerification(c, captchaToken, null, null));
    }

    /**
     * Unlike login, this sends captchaToken, captchaCode and mobileCode in the last three
     * positions, with no empty string before them.
     */
    final Observable loginWithVerification(LoginFragment.LoginCredentials credentials, String captchaToken, String captchaCode, String mobileCode) {
        return PatchProxy.isSupport(new Object[]{credentials, captchaToken, captchaCode, mobileCode}, this, redirector, false, 12057, new Class[]{LoginFragment.LoginCredentials.class, String.class, String.class, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{credentials, captchaToken, captchaCode, mobileCode}, this, redirector, false, 12057, new Class[]{LoginFragment.LoginCredentials.class, String.class, String.class, String.class}, Observable.class) : accountApi.login(credentials.username.toString(), credentials.password.toString(), captchaToken, captchaCode, mobileCode);
    }

    /**
     * Passes the error and this attempt's username to UserLockDialogFragment, whose returned
     * Observable replaces the failed one.
     */
    private Observable handleUserLocked(LoginFragment.LoginCredentials c, Throwable e) {
        return PatchProxy.isSupport(new Object[]{c, e}, this, redirector, false, 12054, new Class[]{LoginFragment.LoginCredentials.class, Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{c, e}, this, redirector, false, 12054, new Class[]{LoginFragment.LoginCredentials.class, Throwable.class}, Observable.class) : UserLockDialogFragment.handleUserLock(e, c.username.toString(), getActivity());
    }

    /**
     * The Observable from YodaConfirmFragment.handleYodaError takes the place of the failed one in
     * loginFlow.
     */
    private Observable handleYodaVerification(Throwable e) {
        return PatchProxy.isSupport(new Object[]{e}, this, redirector, false, 12053, new Class[]{Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, redirector, false, 12053, new Class[]{Throwable.class}, Observable.class) : YodaConfirmFragment.handleYodaError(e, getActivity());
    }

    /**
     * Last handler in loginFlow; whatever BindPhoneActivity.handleError returns is what
     * materialize sees.
     */
    private Observable handleBindPhone(Throwable e) {
        return PatchProxy.isSupport(new Object[]{e}, this, redirector, false, 12052, new Class[]{Throwable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{e}, this, redirector, false, 12052, new Class[]{Throwable.class}, Observable.class) : BindPhoneActivity.handleError(e, getActivity());
    }

    /**
     * A User with needVerifyUnion 1 or 2 goes to the account-merge dialog (AccountMergeHelper),
     * which ends the sign-in itself. Any other User is stored, the activity
     * reports RESULT_OK (-1) and finishes. The user is stored before finish, so whoever reads the
     * result finds it already set.
     */
    private void handleLoginResult(Notification n) {
        // Receives only onNext notifications, as filtered in onViewCreated, so getValue carries
        // the response of a login attempt.
        if (PatchProxy.isSupport(new Object[]{n}, this, redirector, false, 12049, new Class[]{Notification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n}, this, redirector, false, 12049, new Class[]{Notification.class}, Void.TYPE);
            return;
        }
        //如果帐号有重复 (联合登录)
        if (null!=n.getValue()&&(((User) n.getValue()).needVerifyUnion == 1 || ((User) n.getValue()).needVerifyUnion == 2)) {
            // The merge path neither stores the user nor finishes the activity here.
            AccountMergeHelper.start((User) n.getValue(), getActivity(), -1);
        } else {
            accountManager.setUser((User) n.getValue());
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Stores the User carried by n, reports RESULT_OK and finishes, in the same order as the
     * non-merge branch of handleLoginResult.
     */
    private void finishLogin(Notification n, User accountResponse) {
        if (PatchProxy.isSupport(new Object[]{n, accountResponse}, this, redirector, false, 12050, new Class[]{Notification.class, User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{n, accountResponse}, this, redirector, false, 12050, new Class[]{Notification.class, User.class}, Void.TYPE);
            return;
        }
        accountManager.setUser((User) n.getValue());
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Maps each accepted login click to true, which starts a loading period in loginState.
     */
    static Boolean alwaysTrue(LoginFragment.LoginCredentials c) {
        return PatchProxy.isSupport(new Object[]{c}, null, redirector, true, 12048, new Class[]{LoginFragment.LoginCredentials.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{c}, null, redirector, true, 12048, new Class[]{LoginFragment.LoginCredentials.class}, Boolean.class) : true;
    }

    /**
     * Maps a final notification to false, which ends the loading period in loginState.
     */
    private static Boolean alwaysFalse(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12046, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12046, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(false);
    }

    /**
     * True when the notification is an error or the completion.
     */
    private static Boolean isResultFinal(Notification n) {
        // Example: a successful attempt emits onNext then onCompleted; only onCompleted passes, so
        // loginState gets one false per attempt.
        return PatchProxy.isSupport(new Object[]{n}, null, redirector, true, 12047, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{n}, null, redirector, true, 12047, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(n.isOnError() || n.isOnCompleted());
    }

    /**
     * Turns loginState into the button's enabled flag: true while loading gives false.
     */
    private static Boolean negate(Boolean notUserInput) {
        return PatchProxy.isSupport(new Object[]{notUserInput}, null, redirector, true, 12045, new Class[]{Boolean.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notUserInput}, null, redirector, true, 12045, new Class[]{Boolean.class}, Boolean.class) : Boolean.valueOf(!notUserInput);
    }

    /**
     * true picks the in-progress label, false the idle label; getString needs the fragment to be
     * attached.
     */
    private String getLoginButtonText(Boolean isLoading) {
        return PatchProxy.isSupport(new Object[]{isLoading}, this, redirector, false, 12044, new Class[]{Boolean.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{isLoading}, this, redirector, false, 12044, new Class[]{Boolean.class}, String.class) : isLoading ? getString(R.string.passport_logining) : getString(R.string.passport_login);
    }

    /**
     * isCredentialRequest and isOtherRequest share the error test and split only on ApiException. Every
     * error notification matches exactly one of them. A null throwable fails instanceof
     * and goes to isOtherRequest.
     */
    private static Boolean isCredentialRequest(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12043, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12043, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf((notification.isOnError()) && (notification.getThrowable() instanceof ApiException));
    }

    /**
     * Example: an error holding an IOException gives false in isCredentialRequest and true here,
     * so it reaches createSystemErrorTips.
     */
    private static Boolean isOtherRequest(Notification notification) {
        return PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12042, new Class[]{Notification.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12042, new Class[]{Notification.class}, Boolean.class) : Boolean.valueOf(notification.isOnError() && !(notification.getThrowable() instanceof ApiException));
    }

    /**
     * True only for code 101050; selects passwordErrors.
     */
    static Boolean isAccountMergeRequired(ApiException error) {
        return PatchProxy.isSupport(new Object[]{error}, null, redirector, true, 12041, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{error}, null, redirector, true, 12041, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(101050 == error.code);
    }

    /**
     * Ignores the error and checks the current username text, which may differ from the text sent
     * with the failed attempt.
     */
    final Boolean hasUsername(ApiException ignored) {
        return PatchProxy.isSupport(new Object[]{ignored}, this, redirector, false, 12040, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{ignored}, this, redirector, false, 12040, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(!TextUtils.isEmpty(usernameInput.getText()));
    }

    /**
     * True only for code 101005; selects retryableErrors.
     */
    static Boolean isUserNotExistCode(ApiException error) {
        return PatchProxy.isSupport(new Object[]{error}, null, redirector, true, 12039, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{error}, null, redirector, true, 12039, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(101005 == error.code);
    }

    /**
     * True only for code 101110; selects userErrors.
     */
    static Boolean isAccountLockedCode(ApiException error) {
        return PatchProxy.isSupport(new Object[]{error}, null, redirector, true, 12038, new Class[]{ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{error}, null, redirector, true, 12038, new Class[]{ApiException.class}, Boolean.class) : Boolean.valueOf(101110 == error.code);
    }

    /**
     * Boxes error.code so List.contains compares Integer values with equals. Example: 101005 is in
     * the list, so the result is false.
     */
    private static Boolean isNotInErrorCodes(List codes, ApiException error) {
        return PatchProxy.isSupport(new Object[]{codes, error}, null, redirector, true, 12037, new Class[]{List.class, ApiException.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{codes, error}, null, redirector, true, 12037, new Class[]{List.class, ApiException.class}, Boolean.class) : Boolean.valueOf(!codes.contains(Integer.valueOf(error.code)));
    }

    /**
     * Moves focus back to the username field; the error is not inspected.
     */
    final void focusUsername(ApiException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, redirector, false, 12036, new Class[]{ApiException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, redirector, false, 12036, new Class[]{ApiException.class}, Void.TYPE);
        } else {
            usernameInput.requestFocus();
        }
    }

    /**
     * Static helper that focuses the given field; used with the password input.
     */
    private static void focusView(AutoCompleteTextView v, ApiException error) {
        if (PatchProxy.isSupport(new Object[]{v, error}, null, redirector, true, 12035, new Class[]{AutoCompleteTextView.class, ApiException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, error}, null, redirector, true, 12035, new Class[]{AutoCompleteTextView.class, ApiException.class}, Void.TYPE);
        } else {
            v.requestFocus();
        }
    }

    /**
     * A new dialog per error; the error is not passed into it, so no server message reaches it
     * from here.
     */
    static DynamicAlertDialogFragment.LoginUserNoExist createUserNotExistDialog(ApiException _null) {
        return PatchProxy.isSupport(new Object[]{_null}, null, redirector, true, 12034, new Class[]{ApiException.class}, DynamicAlertDialogFragment.LoginUserNoExist.class) ? (DynamicAlertDialogFragment.LoginUserNoExist) PatchProxy.accessDispatch(new Object[]{_null}, null, redirector, true, 12034, new Class[]{ApiException.class}, DynamicAlertDialogFragment.LoginUserNoExist.class) : new DynamicAlertDialogFragment.LoginUserNoExist();
    }

    /**
     * Uses the fixed retype-password string rather than the server message; getString needs the
     * fragment attached.
     */
    final AlertDialogFragment.SimpleTipsWithKnownButton createPasswordErrorDialog(ApiException _null) {
        if (PatchProxy.isSupport(new Object[]{_null}, this, redirector, false, 12033, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class)) {
            return (AlertDialogFragment.SimpleTipsWithKnownButton) PatchProxy.accessDispatch(new Object[]{_null}, this, redirector, false, 12033, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class);
        } else {
            String message = getString(R.string.passport_login_tips_password_error_retype);
            return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(message);
        }
    }

    /**
     * Dialog for the fourth and later 101005 errors; it takes no data from the error.
     */
    private static DynamicAlertDialogFragment.LoginPasswordRetrieve2 createPasswordRetrieveDialog(ApiException _null) {
        return PatchProxy.isSupport(new Object[]{_null}, null, redirector, true, 12032, new Class[]{ApiException.class}, DynamicAlertDialogFragment.LoginPasswordRetrieve2.class) ? (DynamicAlertDialogFragment.LoginPasswordRetrieve2) PatchProxy.accessDispatch(new Object[]{_null}, null, redirector, true, 12032, new Class[]{ApiException.class}, DynamicAlertDialogFragment.LoginPasswordRetrieve2.class) : new DynamicAlertDialogFragment.LoginPasswordRetrieve2();
    }

    private AlertDialogFragment createLoginErrorDialog(ApiException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, redirector, false, 12031, new Class[]{ApiException.class}, AlertDialogFragment.class)) {
            return (AlertDialogFragment) PatchProxy.accessDispatch(new Object[]{error}, this, redirector, false, 12031, new Class[]{ApiException.class}, AlertDialogFragment.class);
        } else {
            // When loginSettings reports that the password-not-set dialog should be shown, that
            // dialog is used whatever the message; otherwise the server message is shown.
            return loginSettings.shouldShowPasswordNotSet() ?  new AlertDialogFragment.LoginPasswordNotSet() :AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(error.getMessage());
        }
    }

    /**
     * Shows error.getMessage() as it stands, passing it to newInstance unchanged.
     */
    private static AlertDialogFragment.SimpleTipsWithKnownButton createMessageDialog(ApiException error) {
        return PatchProxy.isSupport(new Object[]{error}, null, redirector, true, 12030, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class) ? (AlertDialogFragment.SimpleTipsWithKnownButton) PatchProxy.accessDispatch(new Object[]{error}, null, redirector, true, 12030, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class) : AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(error.getMessage());
    }

    private AlertDialogFragment.SimpleTipsWithKnownButton createSystemErrorTips(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, redirector, false, 12029, new Class[]{Throwable.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class)) {
            return (AlertDialogFragment.SimpleTipsWithKnownButton) PatchProxy.accessDispatch(new Object[]{e}, this, redirector, false, 12029, new Class[]{Throwable.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class);
        } else {
            // Utils.isClockError picks between the clock-error string and the I/O-error string;
            // every non-ApiException error gets one of these two texts.
            String message = getString(Utils.isClockError(e) ? R.string.passport_login_tips_system_clock_error : R.string.passport_tips_io_error);
            return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(message);
        }
    }

    /**
     * Runs for every dialog from the merged error stream just before it is shown.
     */
    private DialogFragment attachMobileArgument(DialogFragment f) {
        if (PatchProxy.isSupport(new Object[]{f}, this, redirector, false, 12028, new Class[]{DialogFragment.class}, DialogFragment.class)) {
            return (DialogFragment) PatchProxy.accessDispatch(new Object[]{f}, this, redirector, false, 12028, new Class[]{DialogFragment.class}, DialogFragment.class);
        } else {
            // Reads the username field when the dialog is built, not the text sent with the
            // attempt.
            String mobile = usernameInput.getText().toString();
            // Only values KeyboardUtils.isValidPhone accepts are attached; otherwise the dialog is
            // returned untouched with no mobile argument.
            if (KeyboardUtils.isValidPhone(mobile)) {
                // Reuses the dialog's existing Bundle when it has one, so arguments already set
                // are kept and mobile is added beside them.
                Bundle arguments = f.getArguments() != null ? f.getArguments() : new Bundle();
                arguments.putString("mobile", mobile);
                f.setArguments(arguments);
            }
            return f;
        }
    }

    private void showTips(DialogFragment f) {
        if (PatchProxy.isSupport(new Object[]{f}, this, redirector, false, 12027, new Class[]{DialogFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{f}, this, redirector, false, 12027, new Class[]{DialogFragment.class}, Void.TYPE);
        } else {
            // Every tips dialog is shown with the tag "tips" on the activity's support fragment
            // manager.
            f.show(getActivity().getSupportFragmentManager(), "tips");
        }
    }

    /**
     * Switches between the visible-password and password variations of a text input.
     */
    private void setPasswordVisibility(AutoCompleteTextView passwordInput, Boolean visible) {
        if (PatchProxy.isSupport(new Object[]{passwordInput, visible}, this, redirector, false, 12025, new Class[]{AutoCompleteTextView.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordInput, visible}, this, redirector, false, 12025, new Class[]{AutoCompleteTextView.class, Boolean.class}, Void.TYPE);
        } else {
            if (visible) {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is set back to the end of the
            // text; empty text is skipped.
            Editable text = passwordInput.getText();
            if (!TextUtils.isEmpty(text)) Selection.setSelection(text, text.length());
        }
    }

    /**
     * Drops clicks whose sampled credentials have an empty field, so no request is sent and
     * loginState does not change.
     */
    private boolean isInputValid(LoginFragment.LoginCredentials c) {
        return PatchProxy.isSupport(new Object[]{c}, this, redirector, false, 12026, new Class[]{LoginFragment.LoginCredentials.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{c}, this, redirector, false, 12026, new Class[]{LoginFragment.LoginCredentials.class}, Boolean.TYPE)).booleanValue() : (!TextUtils.isEmpty(c.username) && !TextUtils.isEmpty(c.password));
    }

    /**
     * Immutable pair of the two field values sampled at click time; in this file it is created
     * only through createCredentials.
     */
    static class LoginCredentials {

        /**
         * Kept as the CharSequences the text streams emitted and turned into Strings only when a
         * request is sent.
         */
        final CharSequence username;
        final CharSequence password;

        private LoginCredentials(CharSequence username, CharSequence password) {
            this.username = username;
            this.password = password;
        }
    }
}
