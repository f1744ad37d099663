/*
 * Shows a dialog that offers to merge accounts and animates the merge request. The update button
 * either opens an external merge screen or sends a union request while the buttons exit, the
 * rocket flies and four points loop. Small Animation listeners turn each animation's start and end
 * into rx subjects, and the fragment subscribes to them to chain one step to the next. The
 * hasResult and isSuccess fields link the request callbacks to the point handler: the points loop
 * until hasResult is set, and after all four finish the result text appears. On success the window
 * exits after a delay; on failure a retry link and close button are shown, and every exit path
 * goes through finishWithResult.
 */
package com.meituan.passport.accountmerge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ObservableUtils;
import com.meituan.passport.utils.Utils;

import java.lang.ref.WeakReference;

public class AccountMergeFragment extends DialogFragment {

    /**
     * Runs the animation chain for one point each time a delayed message arrives, and counts
     * finished points. Each animatePoints call makes a new instance, so pointCount starts at zero
     * for each round of four.
     */
    static class PointAnimationHandler extends Handler {

        public Integer pointCount = 0;
        /**
         * Weak so that queued delayed messages do not keep a dismissed fragment alive.
         */
        public WeakReference<AccountMergeFragment> fragmentRef;

        public PointAnimationHandler(final AccountMergeFragment fragment) {

            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // msg.obj carries the point view that animatePoints put into the message.
            final View point = (View) msg.obj;
            final AccountMergeFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment is gone or not visible are dropped, so no
            // animation starts on a detached view.
            if (fragment == null || !fragment.isVisible() || point == null) {
                return;
            }
            // Each point gets its own three animations and listeners, because a listener is bound
            // to one animation and one view.
            Animation startAnim = AnimationUtils
                    .loadAnimation(fragment.getContext(), R.anim.passport_am_point_start);
            final Animation middleAnim = AnimationUtils
                    .loadAnimation(fragment.getContext(), R.anim.passport_am_point_middle);
            final Animation endAnim = AnimationUtils
                    .loadAnimation(fragment.getContext(), R.anim.passport_am_point_end);
            ViewAnimationListener endAnimationListener = new ViewAnimationListener(point,
                    fragment);
            final ViewAnimationListener startAnimationListener = new ViewAnimationListener(point,
                    fragment);
            ViewAnimationListener middleAnimationListener = new ViewAnimationListener(point,
                    fragment);
            startAnim.setAnimationListener(startAnimationListener);
            middleAnim.setAnimationListener(middleAnimationListener);
            endAnim.setAnimationListener(endAnimationListener);

            // The chain runs like this: when start ends, middle plays; when middle ends, it plays
            // again or end plays, depending on hasResult; when end ends, onPointShown counts the
            // point. The listener hides the view at each end, so each next step sets it visible
            // again.
            startAnimationListener.getEndObservable().subscribe(
                    ObservableUtils.toSubscriber(view -> showPointAnimation(middleAnim, view))
            );
            middleAnimationListener.getEndObservable().subscribe(
                    ObservableUtils.toSubscriber(view -> playPointAnimation(fragment, endAnim,
                            middleAnim, view))
            );
            endAnimationListener.getEndObservable().subscribe(
                    ObservableUtils.toSubscriber(view -> onPointShown(fragment, view))
            );

            point.startAnimation(startAnim);
            point.setVisibility(View.VISIBLE);
        }

        public static void showPointAnimation(Animation anim, View point) {

            point.setVisibility(View.VISIBLE);
            point.startAnimation(anim);
        }

        /**
         * Decides on each loop whether the point keeps waiting. While no merge result is recorded,
         * the middle animation repeats, so a slow request keeps all four points cycling. Once
         * hasResult is true, the end animation plays instead.
         */
        public static void playPointAnimation(AccountMergeFragment fragment,
                Animation endAnimation, Animation middleAnimation, View point) {

            point.setVisibility(View.VISIBLE);
            if (fragment.hasResult) {
                point.startAnimation(endAnimation);
                return;
            }
            point.startAnimation(middleAnimation);
        }

        /**
         * Called once per point when its end animation finishes, and the fourth call shows the
         * result. The count belongs to this handler, so points from an earlier round never add to
         * a later round's total.
         */
        public final void onPointShown(AccountMergeFragment fragment, View point) {

            synchronized (pointCount) {
                pointCount++;
                if (pointCount == 4) {
                    fragment.showUpdateResult();
                }
            }
        }
    }

    /**
     * Turns Animation callbacks into rx subjects that emit the animated view on start and on end,
     * so callers chain work by subscribing. Events are dropped once the weakly held view is
     * collected or the fragment is no longer added.
     */
    private static final class ViewAnimationListener implements Animation.AnimationListener {

        public WeakReference<View> viewRef;
        public WeakReference<Fragment> fragmentRef;
        private rx.subjects.PublishSubject<View> endSubject;
        private rx.subjects.PublishSubject<View> startSubject;

        public ViewAnimationListener(View view, Fragment fragment) {

            viewRef = new WeakReference<>(view);
            fragmentRef = new WeakReference<>(fragment);
            endSubject = rx.subjects.PublishSubject.create();
            startSubject = rx.subjects.PublishSubject.create();

        }

        @Override
        public final void onAnimationStart(Animation animation) {

            View view = viewRef.get();
            Fragment fragment = fragmentRef.get();
            if (view == null || fragment == null || !fragment.isAdded()) {
                return;
            }
            startSubject.onNext(view);
        }

        @Override
        public final void onAnimationEnd(Animation animation) {

            View view = viewRef.get();
            Fragment fragment = fragmentRef.get();
            if (view == null || fragment == null || !fragment.isAdded()) {
                return;
            }
            // The view is hidden after every end, so subscribers that want it shown, such as
            // showViewDelayed and showCloseButton, must set it visible again.
            view.clearAnimation();
            view.setVisibility(View.GONE);
            endSubject.onNext(view);

        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }

        public final rx.Observable<View> getEndObservable() {

            return endSubject;
        }

        public final rx.Observable<View> getStartObservable() {

            return startSubject;
        }
    }

    /**
     * Queued by showViewDelayed on success. After the delay it starts the background and window
     * exit, but only if the fragment is still visible.
     */
    private static final class WindowExitHandler extends Handler {

        public WeakReference<AccountMergeFragment> fragmentRef;

        public WindowExitHandler(AccountMergeFragment fragment) {

            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message message) {

            super.handleMessage(message);
            AccountMergeFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isVisible()) {
                return;
            }
            fragment.playExitAnimations();
        }
    }

    /**
     * Guards finishWithResult so the dialog is dismissed and the user emitted only once.
     */
    private boolean finished;
    private View[] points;
    private View updateButton;
    private View closeButton;
    private View background;
    private TextView resultText;
    /**
     * isSuccess picks the text that showUpdateResult shows, and hasResult tells the point loop to
     * stop. Both start as success with no result; setSuccessResult, setFailedResult and onResume
     * set them together.
     */
    private boolean isSuccess;
    private boolean hasResult;
    /**
     * Set through markNeedsRefresh. The next onResume treats the merge as succeeded and plays the
     * exit sequence.
     */
    private boolean needsRefresh;
    private View window;
    private Animation backgroundExitAnim;
    private Animation windowExitAnim;
    private Animation closeButtonExitAnim;
    private Animation updateButtonExitAnim;
    private Animation pointAnim;
    private Animation rocketFlyAnim;
    private Animation pointRetryAnim;
    private View rootView;
    private AppCompatTextView rocket;
    /**
     * Must be set before onCreate, because a null user makes the fragment remove itself. Its
     * needVerifyUnion value decides which path the update button takes.
     */
    protected User user;
    /**
     * Emits the user when the dialog finishes, whatever the outcome was.
     */
    protected rx.subjects.PublishSubject<User> resultSubject;

    private AccountApi accountApi;

    public AccountMergeFragment() {

        hasResult = false;
        isSuccess = true;
        needsRefresh = false;
        finished = false;
        resultSubject = rx.subjects.PublishSubject.create();
        accountApi = AccountApiFactory.getInstance().create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);

        // With no user, nothing can be shown or merged, so the fragment removes itself.
        // commitAllowingStateLoss lets this run even after state has been saved.
        if (user == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        // Retaining the top-level instance keeps user and the state flags, which are plain fields,
        // across activity recreation.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.passport_fragment_account_merge, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.passport_am_window_close);
        updateButton = view.findViewById(R.id.passport_am_update_button);
        window = view.findViewById(R.id.passport_am_window);
        rocket = (AppCompatTextView) view.findViewById(R.id.passport_am_window_rocket);
        background = view.findViewById(R.id.passport_am_background);
        resultText = (TextView) view.findViewById(R.id.passport_am_result);
        points = new View[]{
                view.findViewById(R.id.passport_am_point1),
                view.findViewById(R.id.passport_am_point2),
                view.findViewById(R.id.passport_am_point3),
                view.findViewById(R.id.passport_am_point4)};
        TextView planTitleView = (TextView) view
                .findViewById(R.id.passport_am_window_plane_title);
        planTitleView.setText(getString(R.string.passport_am_account_update));
        String planText = formatPlaneText(R.string.passport_am_plane_text, user);
        TextView planTextView = (TextView) view.findViewById(R.id.passport_am_window_plane_text);
        planTextView.setText(planText);
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.passport_am_window_bg),
                ColorStateList.valueOf(Utils.getThemeColor(getContext())));
        ViewCompat.setBackgroundTintList(rocket,
                ColorStateList.valueOf(Utils.getThemeColor(getContext())));

        // Uses the activity window's token, which is attached before this dialog's view is.
        hideKeyboard();
        bindClickListeners();
        initAnimations();
    }

    /**
     * Replaces each ${user.mobile} placeholder with the user's mobile, or with "" when the user or
     * mobile is missing. A template without the placeholder comes back unchanged, and an empty
     * resource gives "". For example, "Bound to ${user.mobile}" with mobile "1234" gives "Bound to
     * 1234".
     */
    private String formatPlaneText(int planeTextResId, User user) {

        String planeText = getString(planeTextResId);
        if (TextUtils.isEmpty(planeText)) {
            return "";
        }
        if (planeText.contains("${user.mobile}")) {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                return planeText.replace("${user.mobile}", user.mobile);
            } else {
                return planeText.replace("${user.mobile}", "");
            }
        }
        return planeText;
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Meant to be called before the fragment resumes; onResume consumes the flag and clears it.
     */
    public final void markNeedsRefresh() {

        this.needsRefresh = true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Records success directly without sending a request. It then starts the same button exit
        // chain that an update click uses, which leads to the points and the success text.
        if (needsRefresh) {
            hasResult = true;
            isSuccess = true;
            needsRefresh = false;
            playButtonExitAnimations();
        }
        // If the points were showing, a new round starts at once with a fresh handler and counter,
        // because queued point messages are dropped whenever the fragment is not visible.
        if (points[0].getVisibility() == View.VISIBLE) {
            animatePoints(true);
        }
    }

    /**
     * Loads the animations and wires their listeners. When the close button exit starts, its click
     * is dropped, and when it ends, the points start. When the update button exit starts, its
     * listener is removed. When the background exit ends, the dialog finishes. When the result
     * text animation ends, the text is revealed and, on success, the window exit is scheduled.
     * When the retry animation ends, the close button is shown.
     */
    private void initAnimations() {

        ViewAnimationListener updateButtonListener = new ViewAnimationListener(updateButton, this);
        ViewAnimationListener closeButtonListener = new ViewAnimationListener(closeButton, this);
        ViewAnimationListener backgroundListener = new ViewAnimationListener(background, this);
        ViewAnimationListener resultTextListener = new ViewAnimationListener(resultText, this);
        // A second listener on closeButton, for pointRetryAnim, because the first one is tied to
        // the exit animation.
        ViewAnimationListener closeRetryListener = new ViewAnimationListener(closeButton, this);

        closeButtonListener.getStartObservable()
                .subscribe(ObservableUtils.toSubscriber(AccountMergeFragment::disableClick));
        closeButtonListener.getEndObservable()
                .subscribe(ObservableUtils.toSubscriber(this::onPlaneClick));
        updateButtonListener.getStartObservable()
                .subscribe(ObservableUtils.toSubscriber(AccountMergeFragment::removeClickListener));
        backgroundListener.getEndObservable()
                .subscribe(ObservableUtils.toSubscriber(this::onDismissClick));
        resultTextListener.getEndObservable()
                .subscribe(ObservableUtils.toSubscriber(this::showViewDelayed));
        closeRetryListener.getEndObservable()
                .subscribe(ObservableUtils.toSubscriber(this::showCloseButton));

        updateButtonExitAnim = AnimationUtils
                .loadAnimation(getContext(),
                        R.anim.passport_am_update_button_exit);
        closeButtonExitAnim = AnimationUtils
                .loadAnimation(getContext(),
                        R.anim.passport_am_close_button_exit);
        rocketFlyAnim = AnimationUtils
                .loadAnimation(getContext(), R.anim.passport_am_rocket_fly);
        windowExitAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.passport_am_window_exit);
        // The background exit reuses the close button's exit animation resource.
        backgroundExitAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.passport_am_close_button_exit);
        // pointAnim and pointRetryAnim are separate instances of the same resource, so each can
        // carry its own listener.
        pointAnim = AnimationUtils
                .loadAnimation(getContext(), R.anim.passport_am_point_start);
        pointRetryAnim = AnimationUtils
                .loadAnimation(getContext(), R.anim.passport_am_point_start);

        updateButtonExitAnim.setAnimationListener(updateButtonListener);
        closeButtonExitAnim.setAnimationListener(closeButtonListener);
        // AnticipateInterpolator pulls back before moving forward; a tension of 2.0 is its
        // default.
        windowExitAnim.setInterpolator(new AnticipateInterpolator(2.0f));
        // windowListener only hides the window when its exit ends; nothing subscribes to its
        // events.
        ViewAnimationListener windowListener = new ViewAnimationListener(window, this);
        windowExitAnim.setAnimationListener(windowListener);
        backgroundExitAnim.setAnimationListener(backgroundListener);
        pointAnim.setAnimationListener(resultTextListener);
        pointRetryAnim.setAnimationListener(closeRetryListener);
    }

    public static void disableClick(View view) {

        view.setOnClickListener(null);
    }

    /**
     * Reached when the close button's exit animation ends, so the points start just after the
     * buttons leave.
     */
    public final void onPlaneClick(View view) {

        animatePoints(true);
    }

    public static void removeClickListener(View view) {

        view.setOnClickListener(null);
    }

    public final void onCloseClick(View view) {

        finishWithResult();
    }

    /**
     * Runs when the retry animation ends. The listener has just hidden the button, so it is shown
     * again, and a click now closes the dialog.
     */
    public final void showCloseButton(final View view) {

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View view) {

        finishWithResult();
    }

    /**
     * The listener hid the result text when pointAnim ended, so it is shown again. Only a success
     * schedules the window exit 800 ms later; a failure waits for the user.
     */
    private void showViewDelayed(View view) {

        view.setVisibility(View.VISIBLE);
        if (isSuccess) {
            new WindowExitHandler(this).sendEmptyMessageDelayed(0, 800L);
        }
    }

    public final void playExitAnimations() {

        background.startAnimation(backgroundExitAnim);
        window.startAnimation(windowExitAnim);
    }

    /**
     * Sends one delayed message per point to a new handler. For example, immediate=false gives
     * delays of 1000, 1063, 1126 and 1189 ms.
     */
    private void animatePoints(boolean immediate) {

        PointAnimationHandler handler = new PointAnimationHandler(this);
        // the four points start 63ms apart, after an extra 1000ms unless immediate
        for (int i = 0; i < 4; i++) {
            handler.sendMessageDelayed(handler.obtainMessage(0, points[i]),
                    (immediate ? 0 : 1000) + 63 * i);
        }
    }

    private void bindClickListeners() {

        closeButton.setOnClickListener(this::onCloseClick);
        updateButton.setOnClickListener(this::onUpdateButtonClick);
    }

    public final void onDismissClick(View view) {

        finishWithResult();
    }

    public final void onUpdateButtonClick(View v) {

        onUpdateClick();
    }

    /**
     * Reached from the close button, the retry close button, the end of the background exit and
     * dialog cancel. The finished flag limits the dismissal and the emission to one, even if
     * several of these fire.
     */
    private void finishWithResult() {

        if (finished) {
            return;
        }
        finished = true;
        dismissAllowingStateLoss();
        resultSubject.onNext(user);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        finishWithResult();
    }

    /**
     * Called once all four points finish. On failure, the text ends with a colored link that
     * retries the merge and restarts the points, and the close button gets the retry animation.
     */
    private void showUpdateResult() {

        resultText.setVisibility(View.VISIBLE);
        if (isSuccess) {
            resultText.setSelected(true);
            resultText.setText(R.string.passport_am_update_success);
        } else {
            resultText.setSelected(false);

            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            SpannableString button = new SpannableString(
                    getString(R.string.passport_am_repart_update));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public final void onClick(View widget) {
                    // hasResult is cleared first so the new round of points keeps looping until
                    // the retried request records a result. The retry runs only when
                    // needVerifyUnion is 1, the same case in which onUpdateClick sends a request.
                    hasResult = false;
                    if (user.needVerifyUnion == 1) {
                        mergeAccount(user.token);
                        animatePoints(true);
                        closeButton.setVisibility(View.GONE);
                        resultText.setVisibility(View.GONE);
                    }
                }
            };
            // Both spans cover the whole link text, from 0 to its length.
            button.setSpan(clickableSpan, 0, button.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            button.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.passport_am_union_failed)),
                    0, button.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textBuilder.append(getString(R.string.passport_am_update_failed)).append(button);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            resultText.setMovementMethod(LinkMovementMethod.getInstance());
            resultText.setText(textBuilder);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setAnimation(pointRetryAnim);
        }
        // The listener on pointAnim handles the end of this animation for both outcomes.
        resultText.startAnimation(pointAnim);
    }

    private void onUpdateClick() {

        // Without a token no request can be made, so the click does nothing.
        if (user == null || user.token == null) {
            return;
        }
        // A value of 2 with a jump URL hands off to an external screen. A value of 1 sends the
        // request and starts the animation chain at once, so the points loop while the request
        // runs. Any other value does nothing.
        if (user.needVerifyUnion == 2 && !TextUtils.isEmpty(user.unionJumpUrl)) {
            openUnionJump();
        } else if (user.needVerifyUnion == 1) {
            mergeAccount(user.token);
            playButtonExitAnimations();
        }
    }

    private void openUnionJump() {

        Bundle bundle = new Bundle();
        bundle.putString("token", user.token);
        bundle.putString("jumpUrl", user.unionJumpUrl);
        // Started on the activity with request code 12, so the activity receives the result, not
        // this fragment.
        Intent intent = new Intent("com.meituan.android.intent.action.accountmerge");
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 12);
    }

    /**
     * Starts the chain: the end of the close button's exit leads to the points, and the rocket
     * flies alongside.
     */
    private void playButtonExitAnimations() {

        updateButton.startAnimation(updateButtonExitAnim);
        closeButton.startAnimation(closeButtonExitAnim);
        rocket.startAnimation(rocketFlyAnim);
    }

    /**
     * Splits one request into three outcomes. cache lets the four subscriptions share one upstream
     * request instead of each sending its own.
     */
    private void mergeAccount(final String token) {

        // createMergeObservable materializes the request, so errors arrive as OnError items and
        // never end the stream with an error.
        rx.Observable<rx.Notification<Result>> observable = rx.Observable.just(token)
                .flatMap(this::createMergeObservable)
                .cache();
        rx.Observable<ApiException> result = observable.filter(AccountMergeFragment::isApiError)
                .map(notification -> notification.getThrowable())
                .cast(ApiException.class);
        rx.Observable<Throwable> unTakenUserToken = observable.filter(AccountMergeFragment::isNotApiError)
                .map(notification -> notification.getThrowable());
        // error code 101178 is handled together with the non-API errors
        rx.Observable<ApiException> unionSuccess = result.filter(AccountMergeFragment::isCode101178);
        // An API error with any code other than 101178 is the only case that records failure.
        rx.Observable<ApiException> unionError = result.filter(AccountMergeFragment::isNotCode101178);
        unionError.subscribe(ObservableUtils.toSubscriber(this::onUnionError));
        // Both non-API errors and code 101178 go to onUnionFailure, which records success, so the
        // points end with the success text.
        rx.Observable.merge(unTakenUserToken, unionSuccess)
                .subscribe(ObservableUtils.toSubscriber(this::onUnionFailure));
        // Both OnNext and the final OnCompleted notification, whose value is null, pass this
        // filter. Each calls setSuccessResult, so the outcome is the same either way.
        observable.filter(notification -> !notification.isOnError())
                .map(notification -> notification.getValue())
                .subscribe(ObservableUtils.toSubscriber(this::onUnionSuccess));
    }

    /**
     * The lambda's two arguments are passed on, together with the token, to the union request.
     */
    public final rx.Observable<rx.Notification<Result>> createMergeObservable(final String token) {

        return ObservableUtils.create(
                (openId, openPlatform) -> requestUnionUser(token, openId, openPlatform))
                .materialize();
    }

    public final rx.Observable requestUnionUser(String finalToken, String finalOpenId,
            String finalOpenPlatform) {

        return accountApi.unionUser(finalToken, finalOpenId, finalOpenPlatform);
    }

    /**
     * Together with isNotApiError, this splits error notifications by throwable type; both return
     * false for value and completion notifications.
     */
    public static Boolean isApiError(rx.Notification objectNotification) {

        return objectNotification.isOnError() && objectNotification.getThrowable() instanceof ApiException;
    }

    public static Boolean isNotApiError(rx.Notification objectNotification) {

        return objectNotification.isOnError() && !(objectNotification.getThrowable() instanceof ApiException);
    }

    public static Boolean isNotCode101178(ApiException e) {

        return !isCode101178(e);
    }

    public static Boolean isCode101178(ApiException exception) {

        return 101178 == exception.code;
    }

    public final void onUnionError(ApiException e) {

        setFailedResult();
    }

    /**
     * Records a success result; mergeAccount sends non-API errors and code 101178 here.
     */
    public final void onUnionFailure(Throwable e) {

        setSuccessResult();
    }

    public final void onUnionSuccess(Result result) {

        setSuccessResult();
    }

    /**
     * Setting hasResult moves looping points on to their end animations, and setting isSuccess to
     * false makes showUpdateResult show the retry link.
     */
    private void setFailedResult() {

        hasResult = true;
        isSuccess = false;
    }

    private void setSuccessResult() {

        hasResult = true;
        isSuccess = true;
    }
}
