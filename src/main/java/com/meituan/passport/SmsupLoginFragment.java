/*
 * Runs a phone-number login or sign-up in which the user's own phone texts a server-issued code to
 * a server-issued number. The outer fragment hosts one FrameLayout container, and nested steps
 * replace each other in it. CheckMobile sends the typed number to the server, then either hands
 * off to LoginTabFragment or moves to SendSms. SendSms opens the SMS app, CheckSms retries the
 * login with an on-screen countdown, and Failure offers a resend or another check. Steps pass data
 * forward by copying argument bundles, and each publishes a Boolean to the shared static
 * stateSubject: true from CheckMobile and SendSms, false from CheckSms and Failure.
 */
package com.meituan.passport;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.ServerLoginCodeResult;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.PatchProxy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

public class SmsupLoginFragment extends Fragment {
    /**
     * Static and shared by every instance. It is passed to each PatchProxy call in this class as
     * the redirect source.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Created lazily by getStateSubject and never reset, so every instance of the flow and all of
     * its steps publish to this one subject. Being a PublishSubject, it delivers only values
     * emitted after a subscriber attaches.
     */
    public static PublishSubject<Boolean> stateSubject;

    /**
     * Implemented by the two steps that can move on to CheckSms. onActivityResult uses it to
     * forward a completed SMS send to whichever of them is showing, without knowing which one it
     * is.
     */
    public static interface CheckSmsStep {
        void checkSms();
    }

    /**
     * Shows the server number and code the user must text, and lets them open the SMS app or say
     * they have already sent it. Its arguments come from CheckMobile.navigateAfterCode and hold
     * serverMobile, code, mobile and needTerm, all of which are copied on to CheckSms.
     */
    public static class SendSms extends Fragment implements CheckSmsStep {
        public static ChangeQuickRedirect redirector;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // When PatchProxy.isSupport reports a redirect for this method, the view returned by
            // accessDispatch is used and the body below does not run. The same guard heads most
            // methods in this file.
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12198, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12198, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            // Published from onCreateView, so it fires again each time this step's view is
            // created.
            SmsupLoginFragment.getStateSubject().onNext(Boolean.valueOf(true));
            return inflater.inflate(R.layout.passport_fragment_sendsms, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 12199, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                super.onViewCreated(view, savedInstanceState);
                // serverMobile holds the damobile value from the server's code result, not the
                // number the user typed; the typed number travels under mobile and is read only by
                // CheckSms.
                String mobile = getArguments().getString("serverMobile");
                String code = getArguments().getString("code");
                Button button = (Button) view.findViewById(R.id.send_sms);
                ((TextView) view.findViewById(R.id.tips)).setText(Html.fromHtml(getString(R.string.passport_send_sms_manual_tip_format, new Object[]{code, mobile})));
                button.setOnClickListener(v -> onResendClicked(mobile, code, v));
                view.findViewById(R.id.sent_then_check).setOnClickListener(this::onCheckClicked);
                // Set by the outer fragment from LoginScene.needsTerm: false for scene 0, true for
                // any other scene.
                boolean needTerm = getArguments().getBoolean("needTerm");
                CheckBox term = (CheckBox) view.findViewById(R.id.term);
                if (!needTerm) {
                    term.setVisibility(View.GONE);
                }
                // LinkMovementMethod makes links inside the checkbox text respond to taps.
                term.setMovementMethod(LinkMovementMethod.getInstance());
                // The send button's enabled state follows the checkbox. checkedChanges emits the
                // current state on subscription, so the button starts in step with it. When
                // needTerm is false the box is hidden, but its checked state still gates the
                // button.
                RxCompoundButton.checkedChanges(term).subscribe(button::setEnabled);
            } else {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 12199, new Class[]{View.class, Bundle.class}, Void.TYPE);
            }
        }

        /**
         * Delegates to the parent SmsupLoginFragment, so the SMS activity is started from the
         * parent and its result comes back to the parent's onActivityResult. The cast requires
         * this step to be nested inside SmsupLoginFragment.
         */
        final void onResendClicked(String mobile, String code, View view) {
            if (PatchProxy.isSupport(new Object[]{mobile, code, view}, this, redirector, false, 12202, new Class[]{String.class, String.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile, code, view}, this, redirector, false, 12202, new Class[]{String.class, String.class, View.class}, Void.TYPE);
            } else {
                ((SmsupLoginFragment) getParentFragment()).openSmsApp(mobile, code);
            }
        }

        /**
         * Serves users who have already sent the SMS; it goes to CheckSms directly instead of
         * waiting for an activity result.
         */
        final void onCheckClicked(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, redirector, false, 12201, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirector, false, 12201, new Class[]{View.class}, Void.TYPE);
            } else {
                checkSms();
            }
        }

        /**
         * Replaces this step with CheckSms in the shared container, copying the arguments so
         * mobile, code, serverMobile and needTerm carry over. getFragmentManager returns the
         * parent's child manager here, because this step was added through that manager.
         */
        @Override
        public final void checkSms() {
            if (PatchProxy.isSupport(new Object[0], this, redirector, false, 12200, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirector, false, 12200, new Class[0], Void.TYPE);
                return;
            }
            Fragment fragment = new CheckSms();
            fragment.setArguments(new Bundle(getArguments()));
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Waits for the server to register the user's SMS by calling the login endpoint with the typed
     * number and code. It retries until success, a server error or a 60-second timeout, while a
     * countdown runs on screen. Success stores the user and closes the activity; failure swaps in
     * Failure.
     */
    public static class CheckSms extends RxFragment {
        public static ChangeQuickRedirect redirector;
        private AccountApi accountApi;

        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirector, false, 11424, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirector, false, 11424, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(savedInstanceState);
            // Publishes the waiting state as soon as the step is created, before its view exists.
            SmsupLoginFragment.getStateSubject().onNext(Boolean.valueOf(false));
            // Created here so it is ready before onViewCreated starts the first request; Fragment
            // calls onCreate before onViewCreated.
            this.accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 11425, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 11425, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            return inflater.inflate(R.layout.passport_fragment_checksms, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 11426, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                super.onViewCreated(view, savedInstanceState);
                // The 60-second timeout wraps the whole retrying chain, not each attempt. If
                // nothing has succeeded or failed with a server error within 60 seconds, a
                // TimeoutException reaches showFailure and Failure opens with scene 1. Both this
                // subscription and the countdown pass through lifecycleTransformer from
                // RxFragment.
                loginWithRetry(getArguments().getString("mobile"), getArguments().getString("code")).timeout(60, TimeUnit.SECONDS).compose(this.<User>lifecycleTransformer()).subscribe(user -> onLoginSuccess(user), error -> showFailure(error));
                TextView countdown = (TextView) view.findViewById(R.id.countdown);
                // 60 second countdown shown while waiting for the server to receive the SMS
                Observable.interval(1L, TimeUnit.SECONDS).take(60).map(sent -> remainingSeconds(sent)).startWith(Long.valueOf(60L)).compose(this.<Long>lifecycleTransformer()).subscribe(remaining -> showCountdown(countdown, remaining));
            } else {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 11426, new Class[]{View.class, Bundle.class}, Void.TYPE);
            }
        }

        /**
         * Hands the user to UserCenter for the hosting activity, then finishes that activity,
         * which ends the whole flow, not only this step.
         */
        private void onLoginSuccess(User user) {
            if (PatchProxy.isSupport(new Object[]{user}, this, redirector, false, 11435, new Class[]{User.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{user}, this, redirector, false, 11435, new Class[]{User.class}, Void.TYPE);
                return;
            }
            UserCenter.getInstance(getActivity()).setUser(user);
            getActivity().finish();
        }

        /**
         * Chooses Failure's scene from the error type: ApiException gives 0 and TimeoutException
         * gives 1. For any other throwable no scene is written, so Failure reads the value copied
         * from these arguments. That is the previous failure's scene when CheckSms was opened from
         * Failure, or 0 from Bundle.getInt's default when there was none.
         */
        private void showFailure(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, redirector, false, 11434, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, redirector, false, 11434, new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            Fragment fragment = new Failure();
            // Copying keeps mobile, code, serverMobile and needTerm available to Failure and to
            // any CheckSms that Failure starts again.
            Bundle args = new Bundle(getArguments());
            if (e instanceof ApiException) {
                args.putInt("scene", 0);
            } else if (e instanceof TimeoutException) {
                args.putInt("scene", 1);
            }
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }

        /**
         * Maps an interval tick to seconds left: tick 0 becomes 59 and tick 59 becomes 0. With
         * startWith(60) in front and take(60), the label reads 60, 59, down to 0, one value per
         * second over 60 seconds, the same span as the login timeout.
         */
        static Long remainingSeconds(Long sent) {
            if (PatchProxy.isSupport(new Object[]{sent}, null, redirector, true, 11433, new Class[]{Long.class}, Long.class)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{sent}, null, redirector, true, 11433, new Class[]{Long.class}, Long.class);
            }
            return Long.valueOf((60 - sent.longValue()) - 1);
        }

        /**
         * The number is concatenated directly in front of the localized seconds string, so 42
         * shows as 42 followed by that string, with no separator added here.
         */
        private void showCountdown(TextView countdown, Long remaining) {
            if (PatchProxy.isSupport(new Object[]{countdown, remaining}, this, redirector, false, 11432, new Class[]{TextView.class, Long.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{countdown, remaining}, this, redirector, false, 11432, new Class[]{TextView.class, Long.class}, Void.TYPE);
            } else {
                countdown.setText(remaining + getString(R.string.passport_seconds));
            }
        }

        /**
         * Builds a login through RetryUtils.withRetry, which supplies the two strings passed on as
         * source and udid. Errors go first to showUserLock, whose returned observable replaces the
         * failed one; any error from that goes on to retryAfterDelay. Worked case: an I/O failure
         * at 3 s schedules a new attempt at 13 s, and repeated non-server failures keep going
         * until the 60-second timeout in onViewCreated ends them with scene 1.
         */
        @SuppressWarnings("unchecked")
        private Observable<User> loginWithRetry(String mobile, String code) {
            if (PatchProxy.isSupport(new Object[]{mobile, code}, this, redirector, false, 11427, new Class[]{String.class, String.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, code}, this, redirector, false, 11427, new Class[]{String.class, String.class}, Observable.class);
            }
            return RetryUtils.withRetry((source, udid) -> loginRequest(mobile, code, source, udid)).onErrorResumeNext(error -> showUserLock(mobile, (Throwable) error)).onErrorResumeNext(error -> retryAfterDelay(mobile, code, (Throwable) error));
        }

        /**
         * Passes the typed number, the code and the two strings from RetryUtils to
         * AccountApi.serverLogin; withRetry wraps the observable returned here.
         */
        final Observable loginRequest(String mobile, String code, String source, String udid) {
            if (PatchProxy.isSupport(new Object[]{mobile, code, source, udid}, this, redirector, false, 11431, new Class[]{String.class, String.class, String.class, String.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, code, source, udid}, this, redirector, false, 11431, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
            }
            return this.accountApi.serverLogin(mobile, code, source, udid);
        }

        /**
         * Delegates to UserLockDialogFragment.handleUserLock with the hosting activity; the
         * observable it returns takes over from the failed login.
         */
        private Observable showUserLock(String mobile, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{mobile, throwable}, this, redirector, false, 11430, new Class[]{String.class, Throwable.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, throwable}, this, redirector, false, 11430, new Class[]{String.class, Throwable.class}, Observable.class);
            }
            return UserLockDialogFragment.handleUserLock(throwable, mobile, getActivity());
        }

        /**
         * Called when the delayed tick in retryAfterDelay fires; it rebuilds the whole login chain
         * through loginWithRetry, handlers included.
         */
        private Observable retryLogin(String mobile, String code, Long aLong) {
            if (PatchProxy.isSupport(new Object[]{mobile, code, aLong}, this, redirector, false, 11429, new Class[]{String.class, String.class, Long.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, code, aLong}, this, redirector, false, 11429, new Class[]{String.class, String.class, Long.class}, Observable.class);
            }
            return loginWithRetry(mobile, code);
        }

        /**
         * ApiException is passed on without retrying, so it reaches showFailure as scene 0. Any other
         * failure waits 10 seconds, then starts a full loginWithRetry. That call carries this same
         * handler, so such failures keep retrying at 10-second spacing for as long as the chain is
         * subscribed.
         */
        private Observable retryAfterDelay(String mobile, String code, Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{mobile, code, throwable}, this, redirector, false, 11428, new Class[]{String.class, String.class, Throwable.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, code, throwable}, this, redirector, false, 11428, new Class[]{String.class, String.class, Throwable.class}, Observable.class);
            } else if (throwable instanceof ApiException) {
                return Observable.error(throwable);
            } else {
                // interval(10).take(1) acts as a single delayed tick: one value after 10 seconds,
                // then completion. flatMap therefore starts exactly one new login chain per
                // failure.
                return Observable.interval(10L, TimeUnit.SECONDS).take(1).flatMap(tick -> retryLogin(mobile, code, tick));
            }
        }
    }

    /**
     * Shown after CheckSms stops. Its arguments are CheckSms's copied bundle plus scene, so it
     * still holds serverMobile, code, mobile and needTerm and can hand them all to a new CheckSms.
     */
    public static class Failure extends Fragment implements CheckSmsStep {
        public static ChangeQuickRedirect redirector;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 10881, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 10881, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            // Publishes false each time its view is created, matching what CheckSms publishes in
            // onCreate.
            SmsupLoginFragment.getStateSubject().onNext(Boolean.valueOf(false));
            return inflater.inflate(R.layout.passport_fragment_smsup_failure, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 10882, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                super.onViewCreated(view, savedInstanceState);
                // A missing scene reads as 0 through Bundle.getInt's default.
                int scene = getArguments().getInt("scene");
                String mobile = getArguments().getString("serverMobile");
                String code = getArguments().getString("code");
                TextView msg = (TextView) view.findViewById(R.id.message);
                TextView tips = (TextView) view.findViewById(R.id.tips);
                // Resend is wired in both scenes and reopens the SMS app through the parent with
                // the server number and the same code.
                view.findViewById(R.id.resend).setOnClickListener(v -> resendSms(mobile, code, v));
                View wait = view.findViewById(R.id.wait);
                // Scene 0 hides the wait button and returns before any listener is set on it. Any
                // other scene, including 1 from a timeout, keeps the button so the user can check
                // again.
                if (scene == 0) {
                    msg.setText(R.string.passport_sms_content_error);
                    tips.setText(getString(R.string.passport_sms_content_error_tip_format, new Object[]{code, mobile}));
                    wait.setVisibility(View.GONE);
                    return;
                }
                msg.setText(R.string.passport_server_donot_receive_sms);
                tips.setText(R.string.passport_server_donot_receive_sms_tip);
                wait.setOnClickListener(this::onWaitClicked);
            } else {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 10882, new Class[]{View.class, Bundle.class}, Void.TYPE);
            }
        }

        /**
         * As in SendSms, the activity is started from the parent so its result reaches the
         * parent's onActivityResult.
         */
        final void resendSms(String mobile, String code, View view) {
            if (PatchProxy.isSupport(new Object[]{mobile, code, view}, this, redirector, false, 10885, new Class[]{String.class, String.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile, code, view}, this, redirector, false, 10885, new Class[]{String.class, String.class, View.class}, Void.TYPE);
            } else {
                ((SmsupLoginFragment) getParentFragment()).openSmsApp(mobile, code);
            }
        }

        /**
         * Starts another CheckSms round directly, without sending a new message.
         */
        final void onWaitClicked(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, redirector, false, 10884, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirector, false, 10884, new Class[]{View.class}, Void.TYPE);
            } else {
                checkSms();
            }
        }

        /**
         * Same transition as SendSms.checkSms, but this bundle also holds scene. That value is
         * carried into the new CheckSms and on to any later Failure.
         */
        @Override
        public final void checkSms() {
            if (PatchProxy.isSupport(new Object[0], this, redirector, false, 10883, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, redirector, false, 10883, new Class[0], Void.TYPE);
                return;
            }
            Fragment fragment = new CheckSms();
            fragment.setArguments(new Bundle(getArguments()));
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Maps the outer fragment's scene argument to a title resource and to whether the terms
     * checkbox is needed. Instances are created only through forScene, since the constructors are
     * private.
     */
    private static abstract class LoginScene {
        public static ChangeQuickRedirect redirector;

        abstract int getTitleRes();

        abstract boolean needsTerm();

        private static final class DynamicLoginScene extends LoginScene {
            private DynamicLoginScene() {
                super();
            }

            @Override
            final boolean needsTerm() {
                return false;
            }

            @Override
            final int getTitleRes() {
                return R.string.passport_dynamic_login;
            }
        }

        private static final class SignupScene extends LoginScene {
            private SignupScene() {
                super();
            }

            @Override
            final boolean needsTerm() {
                return true;
            }

            @Override
            final int getTitleRes() {
                return R.string.passport_signup;
            }
        }

        private LoginScene() {
        }

        /**
         * Scene 0 gives DynamicLoginScene, with no terms and the dynamic-login title. Every other
         * value, negative ones included, gives SignupScene, with terms required and the sign-up
         * title. Each call builds a new object.
         */
        static LoginScene forScene(int scene) {
            if (PatchProxy.isSupport(new Object[]{new Integer(scene)}, null, redirector, true, 11383, new Class[]{Integer.TYPE}, LoginScene.class)) {
                return (LoginScene) PatchProxy.accessDispatch(new Object[]{new Integer(scene)}, null, redirector, true, 11383, new Class[]{Integer.TYPE}, LoginScene.class);
            } else if (scene == 0) {
                return new DynamicLoginScene();
            } else {
                return new SignupScene();
            }
        }
    }

    /**
     * First step: it takes the phone number, asks the server for a login code and decides where to
     * go next. Submit is enabled only while the number looks valid, no request is running and the
     * terms box is checked. A progress dialog follows the same running state, and failures become
     * tip dialogs.
     */
    public static class CheckMobile extends RxFragment {
        public static ChangeQuickRedirect redirector;
        private AccountApi accountApi;

        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirector, false, 12097, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirector, false, 12097, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(savedInstanceState);
            // Built in onCreate, before onViewCreated wires the submit button that uses it.
            this.accountApi = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
            SmsupLoginFragment.getStateSubject().onNext(Boolean.valueOf(true));
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12098, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 12098, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            return inflater.inflate(R.layout.passport_fragment_checkmobile, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 12099, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                super.onViewCreated(view, savedInstanceState);
                // Set by the outer fragment from LoginScene.needsTerm and passed on to SendSms in
                // navigateAfterCode.
                boolean needTerm = getArguments().getBoolean("needTerm");
                CheckBox term = (CheckBox) view.findViewById(R.id.term);
                if (!needTerm) {
                    term.setVisibility(View.GONE);
                }
                term.setMovementMethod(LinkMovementMethod.getInstance());
                View submit = view.findViewById(R.id.submit);
                TextView mobile = (TextView) view.findViewById(R.id.mobile);
                Observable termChange = RxCompoundButton.checkedChanges(term);
                Observable<CharSequence> mobileChange = RxTextView.textChanges(mobile);
                // share() gives the several chains below one subscription to the button's clicks
                // instead of one each.
                Observable<Void> submitClick = RxView.clicks(submit).share();
                // Each click starts one request through validateMobile. There, materialize turns
                // values, completion and errors into Notification items, so a failed request does
                // not end this stream and later clicks still work. share() lets every consumer
                // below see the same request instead of each starting its own.
                Observable mobileServerResult = ((Observable) submitClick.cast(Object.class)).flatMap(o -> validateMobile(mobile, o)).share();
                // true while a request is in flight, false once it has ended
                Observable submitResult = submitClick.map(click -> alwaysTrue(click)).mergeWith(mobileServerResult.filter(notification -> isFinished((Notification) notification)).map(notification -> alwaysFalse((Notification) notification)));
                // When nested, the dialog goes to the parent's child manager through
                // getFragmentManager; otherwise it goes to this fragment's own child manager.
                if (getParentFragment() != null) {
                    ProgressDialogFragment.bind(getFragmentManager(), submitResult.compose(lifecycleTransformer()));
                } else {
                    ProgressDialogFragment.bind(getChildFragmentManager(), submitResult.compose(lifecycleTransformer()));
                }
                // combineLatest emits nothing until all three inputs have a value. textChanges and
                // checkedChanges give their current state on subscription and startWith(true)
                // gives the idle state, so the button gets a value at once. Example: a valid
                // number, a running request (finished false) and a checked box give allTrue false
                // and a disabled button. As in SendSms, a hidden terms box still counts.
                Observable.combineLatest(mobileChange.map(text -> isValidMobile(text)), submitResult.map(running -> not((Boolean) running)).startWith(Boolean.valueOf(true)), termChange, (valid, finished, checked) -> allTrue(valid, (Boolean) finished, (Boolean) checked)).compose(lifecycleTransformer()).subscribe(enabled -> submit.setEnabled((Boolean) enabled));
                // mobileServerResult carries Notification objects and is split three ways:
                // ApiException failures, other failures, and successful results. A result whose
                // success() is false matches none of these branches and produces no UI.
                Observable serverErrors = mobileServerResult.filter(notification -> isServerException((Notification) notification)).map(notification -> ((Notification) notification).getThrowable()).cast(ApiException.class);
                // Any error that is not an ApiException, such as an I/O failure, lands here and
                // gets a generic dialog.
                Observable otherErrors = mobileServerResult.filter(notification -> isNotServerException((Notification) notification)).map(notification -> ((Notification) notification).getThrowable());
                // Both error kinds become the same dialog type and are shown through one
                // subscription.
                Observable.merge(serverErrors.map(error -> buildServerErrorDialog((ApiException) error)), otherErrors.map(error -> buildErrorDialog((Throwable) error))).compose(lifecycleTransformer()).subscribe(tips -> showTips((AlertDialogFragment.SimpleTipsWithKnownButton) tips));
                // Only onNext items whose result reports success() pass, and each one drives one
                // navigation.
                mobileServerResult.filter(notification -> isSuccessfulCode((Notification) notification)).map(notification -> ((Notification) notification).getValue()).compose(lifecycleTransformer()).subscribe(result -> navigateAfterCode(mobile, needTerm, (ServerLoginCodeResult) result));
            } else {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 12099, new Class[]{View.class, Bundle.class}, Void.TYPE);
            }
        }

        /**
         * The click value is not read. The number comes from the TextView inside serverLoginCode,
         * so it is the field's text when withRetry invokes the lambda, not when the button was
         * tapped.
         */
        final Observable validateMobile(TextView mobile, Object o) {
            if (PatchProxy.isSupport(new Object[]{mobile, o}, this, redirector, false, 12113, new Class[]{TextView.class, Object.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, o}, this, redirector, false, 12113, new Class[]{TextView.class, Object.class}, Observable.class);
            }
            return RetryUtils.withRetry((value, source) -> serverLoginCode(mobile, value, source)).materialize();
        }

        /**
         * Sends the field's current text, plus the two strings supplied by RetryUtils.withRetry,
         * to AccountApi.serverLoginCode.
         */
        private Observable serverLoginCode(TextView mobile, String value, String source) {
            if (PatchProxy.isSupport(new Object[]{mobile, value, source}, this, redirector, false, 12114, new Class[]{TextView.class, String.class, String.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{mobile, value, source}, this, redirector, false, 12114, new Class[]{TextView.class, String.class, String.class}, Observable.class);
            }
            return this.accountApi.serverLoginCode(mobile.getText().toString(), value, source);
        }

        /**
         * Marks a click as the start of a request in submitResult.
         */
        private static Boolean alwaysTrue(Void click) {
            if (PatchProxy.isSupport(new Object[]{click}, null, redirector, true, 12112, new Class[]{Void.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{click}, null, redirector, true, 12112, new Class[]{Void.class}, Boolean.class);
            }
            return Boolean.valueOf(true);
        }

        /**
         * Marks the end of a request in submitResult; the notification's content is not read.
         */
        static Boolean alwaysFalse(Notification notification) {
            if (PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12110, new Class[]{Notification.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12110, new Class[]{Notification.class}, Boolean.class);
            }
            return Boolean.valueOf(false);
        }

        /**
         * Each request ends with one onCompleted or one onError, so each request yields one
         * finished item and one false in submitResult.
         */
        static Boolean isFinished(Notification notification) {
            if (PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12111, new Class[]{Notification.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12111, new Class[]{Notification.class}, Boolean.class);
            } else if (notification.isOnError() || notification.isOnCompleted()) {
                return Boolean.valueOf(true);
            } else {
                return Boolean.valueOf(false);
            }
        }

        /**
         * Turns submitResult's running flag into the finished flag that combineLatest expects.
         */
        private static Boolean not(Boolean result) {
            if (PatchProxy.isSupport(new Object[]{result}, null, redirector, true, 12108, new Class[]{Boolean.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, redirector, true, 12108, new Class[]{Boolean.class}, Boolean.class);
            }
            return Boolean.valueOf(!result.booleanValue());
        }

        /**
         * All three must be true. For example, true, true, false gives false.
         */
        static Boolean allTrue(Boolean valid, Boolean finished, Boolean checked) {
            if (PatchProxy.isSupport(new Object[]{valid, finished, checked}, null, redirector, true, 12107, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{valid, finished, checked}, null, redirector, true, 12107, new Class[]{Boolean.class, Boolean.class, Boolean.class}, Boolean.class);
            }
            return Boolean.valueOf((valid.booleanValue() && finished.booleanValue()) && checked.booleanValue());
        }

        /**
         * Null text counts as invalid; otherwise the decision is left to
         * KeyboardUtils.isValidPhone.
         */
        private static Boolean isValidMobile(CharSequence c) {
            if (PatchProxy.isSupport(new Object[]{c}, null, redirector, true, 12109, new Class[]{CharSequence.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{c}, null, redirector, true, 12109, new Class[]{CharSequence.class}, Boolean.class);
            }
            return Boolean.valueOf(c != null && KeyboardUtils.isValidPhone(c.toString()));
        }

        static Boolean isServerException(Notification notification) {
            if (PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12106, new Class[]{Notification.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12106, new Class[]{Notification.class}, Boolean.class);
            }
            // Only failures carrying an ApiException count here, so they get the server's own message.
            return Boolean.valueOf(notification.isOnError() && (notification.getThrowable() instanceof ApiException));
        }

        /**
         * Complement of isServerException among errors; onNext and onCompleted items match
         * neither.
         */
        static Boolean isNotServerException(Notification notification) {
            if (PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12105, new Class[]{Notification.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12105, new Class[]{Notification.class}, Boolean.class);
            }
            return Boolean.valueOf(notification.isOnError() && !(notification.getThrowable() instanceof ApiException));
        }

        /**
         * The dialog shows the exception's message text directly.
         */
        private static AlertDialogFragment.SimpleTipsWithKnownButton buildServerErrorDialog(ApiException apiError) {
            if (PatchProxy.isSupport(new Object[]{apiError}, null, redirector, true, 12104, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class)) {
                return (AlertDialogFragment.SimpleTipsWithKnownButton) PatchProxy.accessDispatch(new Object[]{apiError}, null, redirector, true, 12104, new Class[]{ApiException.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class);
            }
            return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(apiError.getMessage());
        }

        /**
         * Utils.isClockError chooses between the device-clock message and the generic I/O message.
         */
        private AlertDialogFragment.SimpleTipsWithKnownButton buildErrorDialog(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, redirector, false, 12103, new Class[]{Throwable.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class)) {
                return (AlertDialogFragment.SimpleTipsWithKnownButton) PatchProxy.accessDispatch(new Object[]{throwable}, this, redirector, false, 12103, new Class[]{Throwable.class}, AlertDialogFragment.SimpleTipsWithKnownButton.class);
            }
            return AlertDialogFragment.SimpleTipsWithKnownButton.newInstance(getString(Utils.isClockError(throwable) ? R.string.passport_login_tips_system_clock_error : R.string.passport_tips_io_error));
        }

        /**
         * Shown on the activity's own support fragment manager under the tag tips, whatever
         * manager this step itself lives in.
         */
        private void showTips(AlertDialogFragment.SimpleTipsWithKnownButton tips) {
            if (PatchProxy.isSupport(new Object[]{tips}, this, redirector, false, 12102, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tips}, this, redirector, false, 12102, new Class[]{AlertDialogFragment.SimpleTipsWithKnownButton.class}, Void.TYPE);
            } else {
                tips.show(getActivity().getSupportFragmentManager(), "tips");
            }
        }

        /**
         * The && short-circuits, so the cast and success() run only for onNext items; errors and
         * completions carry no value.
         */
        static Boolean isSuccessfulCode(Notification notification) {
            if (PatchProxy.isSupport(new Object[]{notification}, null, redirector, true, 12101, new Class[]{Notification.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, redirector, true, 12101, new Class[]{Notification.class}, Boolean.class);
            }
            return Boolean.valueOf(notification.isOnNext() && ((ServerLoginCodeResult) notification.getValue()).success());
        }

        /**
         * If needsmsmo is false, the flow leaves this screen entirely: LoginTabFragment for the
         * typed number replaces activity_container in the activity's manager. If it is true,
         * SendSms replaces this step inside the shared container.
         */
        private void navigateAfterCode(TextView mobile, boolean needTerm, ServerLoginCodeResult serverCodeResult) {
            if (PatchProxy.isSupport(new Object[]{mobile, new Byte(needTerm ? (byte) 1 : (byte) 0), serverCodeResult}, this, redirector, false, 12100, new Class[]{TextView.class, Boolean.TYPE, ServerLoginCodeResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile, new Byte(needTerm ? (byte) 1 : (byte) 0), serverCodeResult}, this, redirector, false, 12100, new Class[]{TextView.class, Boolean.TYPE, ServerLoginCodeResult.class}, Void.TYPE);
            } else if (!serverCodeResult.needsmsmo) {
                Fragment fragment = LoginTabFragment.newInstanceForMobile(mobile.getText().toString());
                Bundle args = new Bundle();
                // setArguments installs a new bundle that holds only start=true.
                args.putBoolean("start", true);
                fragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment).commit();
            } else {
                Fragment fragment2 = new SendSms();
                Bundle args2 = new Bundle();
                // code is stored as text through String.valueOf; serverMobile takes damobile, and
                // mobile takes the typed number that CheckSms later sends to serverLogin.
                args2.putString("serverMobile", serverCodeResult.damobile);
                args2.putString("code", String.valueOf(serverCodeResult.code));
                args2.putString("mobile", mobile.getText().toString());
                args2.putBoolean("needTerm", needTerm);
                fragment2.setArguments(args2);
                getFragmentManager().beginTransaction().replace(R.id.container, fragment2).commit();
            }
        }
    }

    /**
     * The root view is a bare FrameLayout carrying R.id.container, the id that every step's
     * transaction targets. The id lets the child manager find the container and restore steps into
     * it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 10876, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 10876, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        FrameLayout view = new FrameLayout(getActivity());
        view.setId(R.id.container);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirector, false, 10877, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            super.onViewCreated(view, savedInstanceState);
            // The activity title is set only for sign-up scenes; the dynamic-login scene keeps
            // whatever title the activity already has.
            LoginScene scene = LoginScene.forScene(getArguments().getInt("scene"));
            if (!(scene instanceof LoginScene.DynamicLoginScene)) {
                getActivity().setTitle(scene.getTitleRes());
            }
            // After recreation the child manager restores its step by itself. CheckMobile is
            // therefore added only when the container is empty, so a second step is not stacked on
            // the restored one.
            if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
                Fragment fragment = new CheckMobile();
                Bundle args = new Bundle();
                args.putBoolean("needTerm", scene.needsTerm());
                fragment.setArguments(args);
                getChildFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirector, false, 10877, new Class[]{View.class, Bundle.class}, Void.TYPE);
        }
    }

    /**
     * Static and lazy: the first call creates the subject, and later calls return the same one.
     * Steps call this from their lifecycle methods, so the subject exists once any step has
     * started.
     */
    public static PublishSubject<Boolean> getStateSubject() {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, 10878, new Class[0], PublishSubject.class)) {
            return (PublishSubject) PatchProxy.accessDispatch(new Object[0], null, redirector, true, 10878, new Class[0], PublishSubject.class);
        }
        if (stateSubject == null) {
            stateSubject = PublishSubject.create();
        }
        return stateSubject;
    }

    /**
     * Builds an smsto URI for the number (12345 gives smsto:12345) and puts the code in the
     * sms_body extra so the message is pre-filled. Request code 0 tags the result for
     * onActivityResult. If no app handles SENDTO, a short toast appears and the current step
     * stays.
     */
    public final void openSmsApp(String mobile, String code) {
        if (PatchProxy.isSupport(new Object[]{mobile, code}, this, redirector, false, 10879, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile, code}, this, redirector, false, 10879, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Uri uri = Uri.parse(String.format("smsto:%s", new Object[]{mobile}));
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", code);
        try {
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.passport_sms_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request 0 with RESULT_OK moves on. The child in the container must be a CheckSmsStep,
     * so the result advances SendSms or Failure to CheckSms and is ignored while CheckMobile or
     * CheckSms is showing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirector, false, 10880, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirector, false, 10880, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof CheckSmsStep) {
                ((CheckSmsStep) fragment).checkSms();
            }
        }
    }
}
