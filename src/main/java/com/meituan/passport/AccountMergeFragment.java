/*
 * Shows a full-screen dialog that runs an animated account-union flow for a given User and reports
 * back through the rx.h.b_2 object returned by show. After the view is built, clicks and animation
 * listeners drive the flow: verifyUnion either launches an external account-merge activity or
 * starts a union request via requestUnion while the update-exit animations and looping point
 * animations run. Request outcomes set the shared restartPending and success flags. Once
 * restartPending is set, each of the four points plays its end animation, and when all four finish
 * showResult displays success or a retry link. The close, cancel and update paths call
 * finishWithResult, which dismisses the dialog and emits the user.
 */
package com.meituan.passport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.exception.ApiError;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import rx.Notification;
import rx.Observable;

/**
 * Nearly every method first asks PatchProxy.isSupport whether a replacement exists for its numeric
 * id; when it does, the call is forwarded through accessDispatch with the same arguments and the
 * body below is skipped.
 */
public class AccountMergeFragment extends RxDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by show before the fragment is attached; onCreate removes the fragment when it is
     * still null.
     */
    protected User user;
    private View closeView;
    private View updateButton;
    private TextView planeText;
    private View windowView;
    private AppCompatImageView rocketView;
    private View backgroundView;
    private TextView resultText;
    private AppCompatImageView windowBackground;
    /**
     * The four progress dots, in the order they are staggered by startPointAnimations.
     */
    private View[] pointViews;

    private Animation updateButtonExitAnim;
    private Animation closeButtonExitAnim;
    private Animation rocketFlyAnim;
    private Animation windowExitAnim;
    private Animation closeButtonHideAnim;
    private Animation closeButtonAppearAnim;

    private Animation resultPointAnim;

    /**
     * When false, each point keeps replaying its middle animation (see animateByState); when true,
     * points move on to their end animation, and the fourth end triggers showResult.
     */
    private boolean restartPending = false;
    /**
     * Picks the branch in showResult and whether showPoint schedules the exit; markRetryable
     * clears it, while markDone and a return from the union activity set it.
     */
    private boolean success = true;

    private View rootView;

    /**
     * Written by verifyUnion: true when the external merge activity was launched, false when the
     * in-place union request was used.
     */
    private boolean unionJumpStarted = false;
    /**
     * Set by setReturning and consumed once by the next onResume, which then restarts the exit
     * sequence as a success.
     */
    private boolean returningFromUnion = false;

    /**
     * Handed to the caller by show; finishWithResult pushes the user into it with onNext.
     */
    protected rx.h.b_2<User> resultSubject = rx.h.b_2.r();

    /**
     * Built once per fragment from the plugin's rest adapter hook; unionUser is its only user
     * here.
     */
    private AccountApi accountApi = PassportPlugins.getInstance().getRestAdapterHook()
            .createApi(AccountApi.class);

    /**
     * Creates the fragment, stores the user directly in a field instead of arguments, passes it to
     * the activity's support fragment manager under the tag "accountmergefragment" and returns the
     * result object at once, before the dialog has run.
     */
    public static rx.h.b_2<User> show(User user, FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{user, activity}, null, changeQuickRedirect, true, 11003,
                new Class[]{User.class, FragmentActivity.class}, rx.h.b_2.class)) {
            return (rx.h.b_2<User>) PatchProxy.accessDispatch(new Object[]{user, activity}, null,
                    changeQuickRedirect, true, 11003, new Class[]{User.class, FragmentActivity.class},
                    rx.h.b_2.class);
        }

        AccountMergeFragment fragment = new AccountMergeFragment();
        fragment.user = user;
        activity.getSupportFragmentManager().a()
                .a(fragment, "accountmergefragment")
                .c();
        return fragment.resultSubject;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 11004,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 11004,
                    new Class[]{Bundle.class}, void.class);
            return;
        }

        // The PassportAccountMerge style must be set here, before the dialog is created, for it to
        // take effect.
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.PassportAccountMerge);
        // A fragment with no user, as when the system recreates it without going through show, is
        // handed back to the fragment manager right away because nothing in the flow can run
        // without a user.
        if (user == null) {
            getActivity().getSupportFragmentManager().a().a(AccountMergeFragment.this).c();
        }
        // Only a top-level fragment keeps its instance across configuration changes, so the user
        // field and the flags survive rotation; nested fragments are not retained.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 11005,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState},
                    this, changeQuickRedirect, false, 11005,
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // Kept in rootView, and not attached to the container because the dialog supplies the
        // window.
        rootView = inflater.inflate(R.layout.passport_fragment_account_merge, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false,
                11006, new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                    false, 11006, new Class[]{View.class, Bundle.class}, void.class);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        closeView = view.findViewById(R.id.passport_am_window_close);
        updateButton = view.findViewById(R.id.passport_am_update_button);
        planeText = (TextView) view.findViewById(R.id.passport_am_window_plane_text);
        windowView = view.findViewById(R.id.passport_am_window);
        rocketView = (AppCompatImageView) view.findViewById(R.id.passport_am_window_rocket);
        backgroundView = view.findViewById(R.id.passport_am_background);
        resultText = (TextView) view.findViewById(R.id.passport_am_result);

        windowBackground = (AppCompatImageView) view.findViewById(R.id.passport_am_window_bg);
        pointViews = new View[]{
                view.findViewById(R.id.passport_am_point1),
                view.findViewById(R.id.passport_am_point2),
                view.findViewById(R.id.passport_am_point3),
                view.findViewById(R.id.passport_am_point4)};

        // The user's mobile fills the placeholder in the plane text; with no user, the layout's
        // text is left as is.
        if (user != null) {
            planeText.setText(
                    getResources().getString(R.string.passport_am_plane_text, user.mobile));
        }

        // Both the window background and the rocket are tinted with the same theme colour taken
        // from PassportUtils.
        windowBackground.setSupportBackgroundTintList(
                ColorStateList.valueOf(PassportUtils.getThemeColor(getContext())));
        rocketView.setSupportBackgroundTintList(
                ColorStateList.valueOf(PassportUtils.getThemeColor(getContext())));

        // setupAnimations needs the views found above, and hideKeyboard uses the activity's
        // window, which is already attached.
        hideKeyboard();
        bindClickListeners();
        setupAnimations();
    }

    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11007,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11007,
                    new Class[]{}, void.class);
            return;
        }

        // The service is looked up through the application context, and the soft keyboard is
        // closed against the token of the activity's decor view rather than this dialog's window.
        InputMethodManager imm =
                (InputMethodManager) getActivity().getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Called from outside the fragment to mark a return from the union flow; onResume acts on it.
     */
    public final void setReturning() {
        returningFromUnion = true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11008, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11008, new Class[]{},
                    void.class);
            return;
        }

        super.onResume();
        // On return, the request is treated as finished and successful, so the point loop will
        // wind down into its end animations and showResult will show the success text.
        if (returningFromUnion) {
            restartPending = true;
            success = true;
            returningFromUnion = false;
            startUpdateExit();
        }
        // The first dot being visible means the point sequence was under way; it is started again
        // on resume, and each restart uses a fresh PointsHandler whose count begins at zero.
        if (pointViews[0].getVisibility() == View.VISIBLE) {
            startPointAnimations();
        }
    }

    /**
     * Builds the animation objects and wires their listeners, so it must run after onViewCreated
     * has found the views. Each ViewAnimationListener hides its own view when its animation ends
     * and then emits that view to whatever is subscribed.
     */
    private void setupAnimations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11009, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11009,
                    new Class[]{}, void.class);
            return;
        }

        // Two listeners wrap closeView: one for the exit run by startUpdateExit, one for the
        // appear animation that showResult attaches on failure.
        ViewAnimationListener updateExitListenerForHide =
                new ViewAnimationListener(updateButton);
        ViewAnimationListener closeExitListener =
                new ViewAnimationListener(closeView);
        ViewAnimationListener windowExitListener =
                new ViewAnimationListener(backgroundView);
        ViewAnimationListener pointListener =
                new ViewAnimationListener(resultText);
        ViewAnimationListener closeExitListener2 =
                new ViewAnimationListener(closeView);

        // The subscriptions are attached before any animation is started, so no start or end event
        // is emitted while nothing listens.
        closeExitListener.getStartSubject().c(PassportActions.create());
        closeExitListener.getEndSubject().c(CloseActions.create(this));
        updateExitListenerForHide.getStartSubject().c(UpdateActions.create());
        windowExitListener.getEndSubject().c(BackgroundActions.create(this));
        pointListener.getEndSubject().c(ResultActions.create(this));
        closeExitListener2.getEndSubject().c(CloseHideActions.create(this));

        updateButtonExitAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_update_button_exit);
        closeButtonExitAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_close_button_exit);
        rocketFlyAnim = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_rocket_fly);
        windowExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_window_exit);
        // Loaded from the same resource as closeButtonExitAnim, but kept as a separate object with
        // its own listener, which is attached to backgroundView in startExitAnimations.
        closeButtonHideAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_close_button_exit);
        // resultPointAnim and closeButtonAppearAnim are two separate objects loaded from the point
        // start resource, each with its own listener.
        resultPointAnim = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_point_start);
        closeButtonAppearAnim =
                AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_point_start);

        updateButtonExitAnim.setAnimationListener(updateExitListenerForHide);
        closeButtonExitAnim.setAnimationListener(closeExitListener);
        // A tension of 2 makes the window pull back more strongly before it leaves than the
        // default tension of 2/3 does.
        windowExitAnim.setInterpolator(new AnticipateInterpolator(2));
        // This listener has no subscribers; it only hides windowView when the exit animation ends.
        windowExitAnim.setAnimationListener(new ViewAnimationListener(windowView));
        closeButtonHideAnim.setAnimationListener(windowExitListener);
        resultPointAnim.setAnimationListener(pointListener);
        closeButtonAppearAnim.setAnimationListener(closeExitListener2);
    }

    /**
     * Starts a new staggered run of the four points, as onResume does.
     */
    final void onWindowClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11037,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11037,
                    new Class[]{View.class}, void.class);
            return;
        }
        startPointAnimations();
    }

    /**
     * Removes any click listener so the view ignores further taps; clearClickListener below does
     * the same thing.
     */
    static void clearClickListenerStatic(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 11036,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 11036,
                    new Class[]{View.class}, void.class);
            return;
        }
        view.setOnClickListener(null);
    }

    /**
     * The update button path ends the dialog directly, with no union request.
     */
    final void onUpdateClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11035,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11035,
                    new Class[]{View.class}, void.class);
            return;
        }
        finishWithResult();
    }

    /**
     * Delegates to showPoint with the view it received.
     */
    final void onResultShown(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11034,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11034,
                    new Class[]{View.class}, void.class);
            return;
        }
        showPoint(view);
    }

    static void clearClickListener(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 11038,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 11038,
                    new Class[]{View.class}, void.class);
            return;
        }
        view.setOnClickListener(null);
    }

    /**
     * Posts one message per dot to a fresh PointsHandler, delayed by i * 63 ms (0, 63, 126 and 189
     * ms), so the dots start in sequence. The loop count is fixed at 4 and needs pointViews to
     * hold four views.
     */
    private void startPointAnimations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11012, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11012,
                    new Class[]{}, void.class);
            return;
        }

        PointsHandler pointsHandler = new PointsHandler(AccountMergeFragment.this);
        for (int i = 0; i < 4; i++) {
            pointsHandler.sendMessageDelayed(
                    pointsHandler.obtainMessage(0, pointViews[i]),
                    i * 63);
        }
    }

    /**
     * Ends the dialog with the user, the same way the close and update clicks do.
     */
    private void onUpdateDone(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11031,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11031,
                    new Class[]{View.class}, void.class);
            return;
        }
        finishWithResult();
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11013, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11013,
                    new Class[]{}, void.class);
            return;
        }

        // Both buttons get listeners made from factories bound to this fragment; onWindowShown
        // later replaces the close listener.
        closeView.setOnClickListener(CloseClickActions.create(this));
        updateButton.setOnClickListener(ClickActions.create(this));
    }

    /**
     * Entry point into the union decision once the opening animations have ended.
     */
    private void onAnimationsDone(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11030,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11030,
                    new Class[]{View.class}, void.class);
            return;
        }
        verifyUnion();
    }

    private void finishWithResult() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11014, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11014,
                    new Class[]{}, void.class);
            return;
        }
        // The dialog is dismissed before the user is emitted. Each call emits again, whichever of
        // the close, update, cancel or update-done paths triggers it.
        dismiss();
        resultSubject.onNext(user);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 11015,
                new Class[]{DialogInterface.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false,
                    11015, new Class[]{DialogInterface.class}, void.class);
            return;
        }

        // Cancelling with back or an outside tap also completes the flow and emits the user; it
        // does not end with an error.
        super.onCancel(dialogInterface);
        finishWithResult();
    }

    final void onCloseClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11033,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11033,
                    new Class[]{View.class}, void.class);
            return;
        }
        finishWithResult();
    }

    final void onWindowShown(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11032,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11032,
                    new Class[]{View.class}, void.class);
            return;
        }
        // Makes the close button visible and gives it the WindowShowActions listener in place of
        // the one set in bindClickListeners.
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(WindowShowActions.create(this));
    }

    private void showPoint(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11010,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11010,
                    new Class[]{View.class}, void.class);
            return;
        }
        // On success, the view stays visible for 800 ms before DelayHandler runs the exit
        // animations, and only if the fragment is still visible then. On failure, nothing is
        // scheduled and the retry link stays on screen.
        view.setVisibility(View.VISIBLE);
        if (success) {
            new DelayHandler(this).sendEmptyMessageDelayed(0, 800);
        }
    }

    /**
     * Plays both exits together: closeButtonHideAnim on the background, whose end listener calls
     * BackgroundActions, and the anticipating window exit on the window view.
     */
    public final void startExitAnimations() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11011, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11011,
                    new Class[]{}, void.class);
            return;
        }
        backgroundView.startAnimation(closeButtonHideAnim);
        windowView.startAnimation(windowExitAnim);
    }

    /**
     * Runs once all four points have finished their end animation, as counted by
     * PointsHandler.countPoint.
     */
    private void showResult() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11016, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11016,
                    new Class[]{}, void.class);
            return;
        }

        resultText.setVisibility(View.VISIBLE);

        if (success) {
            // The selected state marks the success style; it is cleared on failure so the view
            // shows the other style.
            resultText.setSelected(true);
            resultText.setText(R.string.passport_am_update_success);
        } else {
            resultText.setSelected(false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spanString = new SpannableString(getString(R.string.passport_am_repart_update));
            // The retry link clears restartPending so that a new point loop repeats its middle
            // animation until the new request ends. It retries only when needVerifyUnion is 1;
            // with any other value the tap only clears the flag.
            ClickableSpan span = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View widget) {
                    if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 11071,
                            new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false,
                                11071, new Class[]{View.class}, void.class);
                        return;
                    }
                    restartPending = false;
                    if (user.needVerifyUnion == 1) {
                        requestUnion(user.token);
                        startPointAnimations();
                        closeView.setVisibility(View.GONE);
                        resultText.setVisibility(View.GONE);
                    }
                }
            };
            // The clickable span and the colour span both cover the whole retry text, which is
            // appended after the failure text, so only the retry part can be tapped.
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    android.support.v4.content.ContextCompat.c(getContext(), R.color.passport_am_union_failed));
            spanString.setSpan(colorSpan, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(getString(R.string.passport_am_update_failed)).append(spanString);
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            resultText.setMovementMethod(LinkMovementMethod.getInstance());
            resultText.setText(builder);
            closeView.setVisibility(View.VISIBLE);
            // setAnimation only attaches the animation to the close button, which is made visible
            // just above; it is not started directly here. Its listener hides the button when the
            // animation ends.
            closeView.setAnimation(closeButtonAppearAnim);
        }

        // This animation is played on resultText in both branches; its listener hides resultText
        // when it ends and then emits it to ResultActions.
        resultText.startAnimation(resultPointAnim);
    }

    private void verifyUnion() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11017, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11017,
                    new Class[]{}, void.class);
            return;
        }
        // Without a user or token there is nothing to verify, so the flow stops here and the
        // dialog waits for close or cancel.
        if (user == null || user.token == null) {
            return;
        }

        // A needVerifyUnion of 2 together with a non-empty jump URL hands the work to another
        // activity. A value of 1 requests the union in place and plays the update exit. Any other
        // value, or 2 with an empty URL, does nothing.
        if (user.needVerifyUnion == 2 && !TextUtils.isEmpty(user.unionJumpUrl)) {
            unionJumpStarted = true;
            launchAccountMerge();
        } else if (user.needVerifyUnion == 1) {
            unionJumpStarted = false;
            requestUnion(user.token);
            startUpdateExit();
        }
    }

    private void launchAccountMerge() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11018, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11018,
                    new Class[]{}, void.class);
            return;
        }

        // The token and jump URL are sent as the "token" and "jumpUrl" extras on an implicit
        // intent. The result comes back to the host activity under request code 12, not to this
        // fragment, and the fragment learns of the return through setReturning.
        Bundle extras = new Bundle();
        extras.putString("token", user.token);
        extras.putString("jumpUrl", user.unionJumpUrl);
        Intent intent = new Intent("com.meituan.android.intent.action.accountmerge");
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 12);
    }

    private void startUpdateExit() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11019, new Class[]{},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11019,
                    new Class[]{}, void.class);
            return;
        }

        // All three animations start at once; the update button and close button listeners hide
        // those views when their animations end.
        updateButton.startAnimation(updateButtonExitAnim);
        closeView.startAnimation(closeButtonExitAnim);
        rocketView.startAnimation(rocketFlyAnim);
    }

    private void requestUnion(final String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 11020,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 11020,
                    new Class[]{String.class}, void.class);
            return;
        }
        // Every other stream below is derived from the single `result` chain, which starts from
        // the token and goes through UnionActions.
        Observable result = Observable.a(token)
                .j(UnionActions.create(this))
                .m();
        // ApiError results are split on code 101178 by the predicates below: the conflict case
        // reaches onRetryableError and markRetryable, while user results and the remaining errors
        // lead on to markDone.
        Observable notEror = result.e(MergeActions.create()).g(FilterActions.create());
        Observable errorsProgress = notEror.a(ApiError.class);
        Observable user = result.e(MapActions.create())
                .g(NotificationFilters.create());
        Observable retryable = errorsProgress
                .e(ApiErrorMapActions.create());
        errorsProgress.e(ApiErrorActions.create())
                .c(ErrorHandlers.create(this));
        // The user branch and the retryable-error branch share one handler, ResultHandlers.
        Observable.b(user, retryable).c(ResultHandlers.create(this));

        // Errors that are not ApiError form their own branch, handled by UnionResultHandlers.
        Observable error = result.e(ErrorMapActions.create())
                .g(ErrorFilterActions.create());
        error.c(UnionResultHandlers.create(this));
    }

    /**
     * Passes the token, key and account straight to AccountApi.unionUser and returns its
     * Observable as is.
     */
    final Observable unionUser(String token, String key, String account) {
        if (PatchProxy.isSupport(new Object[]{token, key, account}, this, changeQuickRedirect, false,
                11029, new Class[]{String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{token, key, account}, this,
                    changeQuickRedirect, false, 11029,
                    new Class[]{String.class, String.class, String.class}, Observable.class);
        }
        return accountApi.unionUser(token, key, account);
    }

    private Observable requestUnionStatus(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 11028,
                new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect,
                    false, 11028, new Class[]{String.class}, Observable.class);
        }
        // Wraps a status request built by StatusActions for this fragment and token, and exposes
        // it as an Observable.
        return RequestHelpers.create(StatusActions.create(this, token))
                .toObservable();
    }

    private static Boolean isPassportError(Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 11027,
                new Class[]{Notification.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect,
                    true, 11027, new Class[]{Notification.class}, Boolean.class);
        }
        // True only when notification.e() holds and the notification's b() value is an ApiError;
        // isOtherError covers the same case with any other value.
        return notification.e()
                && notification.b() instanceof ApiError;
    }

    private static Boolean isOtherError(Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, null, changeQuickRedirect, true, 11026,
                new Class[]{Notification.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notification}, null, changeQuickRedirect,
                    true, 11026, new Class[]{Notification.class}, Boolean.class);
        }
        return notification.e()
                && !(notification.b() instanceof ApiError);
    }

    private static Boolean isNotConflict(ApiError error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, 11025,
                new Class[]{ApiError.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true,
                    11025, new Class[]{ApiError.class}, Boolean.class);
        }
        // The negation of isConflict, selecting every ApiError whose code is not 101178.
        return 101178 != error.code;
    }

    private void onRetryableError(ApiError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 11023,
                new Class[]{ApiError.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 11023,
                    new Class[]{ApiError.class}, void.class);
            return;
        }
        // A conflict error ends the point loop with success false, so showResult offers the retry
        // link.
        markRetryable();
    }

    // Error code 101178 marks a failed union that the user may retry.
    private static Boolean isConflict(ApiError error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, 11024,
                new Class[]{ApiError.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true,
                    11024, new Class[]{ApiError.class}, Boolean.class);
        }
        return 101178 == error.code;
    }

    /**
     * Errors that reach here are still shown as success: markDone sets success to true.
     */
    private void onRequestError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 11022,
                new Class[]{Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 11022,
                    new Class[]{Throwable.class}, void.class);
            return;
        }
        markDone();
    }

    /**
     * Ends the point loop as a success whatever the Result holds.
     */
    private void onUnionResult(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 11021,
                new Class[]{Result.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 11021,
                    new Class[]{Result.class}, void.class);
            return;
        }
        markDone();
    }

    /**
     * Setting restartPending stops the middle-animation loop; success false makes showResult take
     * the retry branch.
     */
    private void markRetryable() {
        restartPending = true;
        success = false;
    }

    /**
     * Same as markRetryable except that the outcome is recorded as a success.
     */
    private void markDone() {
        restartPending = true;
        success = true;
    }

    /**
     * Runs the exit animations after the 800 ms delay set in showPoint. The weak reference keeps a
     * pending message from holding a dismissed fragment in memory.
     */
    static final class DelayHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<AccountMergeFragment> fragmentRef;

        public DelayHandler(AccountMergeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 12207,
                    new Class[]{Message.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 12207,
                        new Class[]{Message.class}, void.class);
                return;
            }
            super.handleMessage(msg);
            AccountMergeFragment fragment = fragmentRef.get();
            // The fragment may have been collected or hidden during the delay; in either case the
            // message is dropped.
            if (fragment != null && fragment.isVisible()) {
                fragment.startExitAnimations();
            }
        }
    }

    /**
     * Turns the callbacks of one Animation into two streams carrying the bound view, so callers
     * can chain work on start or end. Each listener creates its own pair of streams.
     */
    static final class ViewAnimationListener
            implements Animation.AnimationListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        protected View view;
        private rx.h.b_2<View> endSubject;
        private rx.h.b_2<View> startSubject;

        public ViewAnimationListener(View view) {
            this.view = view;
            endSubject = rx.h.b_2.r();
            startSubject = rx.h.b_2.r();
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 10636,
                    new Class[]{Animation.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 10636,
                        new Class[]{Animation.class}, void.class);
                return;
            }
            startSubject.onNext(view);
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 10637,
                    new Class[]{Animation.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 10637,
                        new Class[]{Animation.class}, void.class);
                return;
            }
            // Clearing the animation before GONE keeps the view from being drawn in its final
            // animated state after it is hidden. Subscribers see the view only after it is already
            // GONE, and must make it visible again if they animate it further.
            view.clearAnimation();
            view.setVisibility(View.GONE);
            endSubject.onNext(view);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        public final Observable<View> getEndSubject() {
            return endSubject;
        }

        public final Observable<View> getStartSubject() {
            return startSubject;
        }
    }

    /**
     * Drives the animations of one dot per message and counts finished dots across all four. A new
     * handler is created for each run of startPointAnimations, so finishedCount starts at zero
     * each time.
     */
    static class PointsHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<AccountMergeFragment> fragmentRef;

        public Integer finishedCount = 0;

        public PointsHandler(AccountMergeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 11514,
                    new Class[]{Message.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 11514,
                        new Class[]{Message.class}, void.class);
                return;
            }
            super.handleMessage(msg);
            View view = (View) msg.obj;
            AccountMergeFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment is gone or hidden, or that carry no view,
            // are ignored, so that run never reaches showResult.
            if (fragment != null && fragment.isVisible() && view != null) {
                Animation startAnim =
                        AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_start);
                Animation middleAnim =
                        AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_middle);
                Animation endAnim =
                        AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_end);
                // Three listeners chain start, then middle, then end on the same view. The middle
                // listener's subscriber gets the fragment and both later animations, the same
                // arguments animateByState takes, and the end listener's subscriber counts the
                // dot.
                ViewAnimationListener listenerEnd =
                        new ViewAnimationListener(view);
                ViewAnimationListener start =
                        new ViewAnimationListener(view);
                ViewAnimationListener listenerMiddle =
                        new ViewAnimationListener(view);
                startAnim.setAnimationListener(start);
                middleAnim.setAnimationListener(listenerMiddle);
                endAnim.setAnimationListener(listenerEnd);
                start.getEndSubject().c(AnimationActions.create(middleAnim));
                listenerMiddle.getEndSubject().c(PointAnimActions.create(fragment, endAnim, middleAnim));
                listenerEnd.getEndSubject().c(PointCountActions.create(this, fragment));
                // setVisibility runs after startAnimation so the dot appears with its first frame
                // already scheduled.
                view.startAnimation(startAnim);
                view.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Decides, each time a middle animation ends, whether a dot loops again or finishes. For
         * example, while a request is in flight restartPending is false, so middleAnim replays;
         * once markDone or markRetryable sets it, the next pass plays endAnim.
         */
        static void animateByState(AccountMergeFragment fragment, Animation endAnim, Animation middleAnim, View view) {
            if (PatchProxy.isSupport(new Object[]{fragment, endAnim, middleAnim, view}, null,
                    changeQuickRedirect,
                    true, 11516, new Class[]{AccountMergeFragment.class, Animation.class, Animation.class, View.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{fragment, endAnim, middleAnim, view}, null,
                        changeQuickRedirect,
                        true, 11516,
                        new Class[]{AccountMergeFragment.class, Animation.class, Animation.class, View.class},
                        void.class);
                return;
            }
            // The view must be made visible again because ViewAnimationListener hid it when the
            // previous animation ended.
            view.setVisibility(View.VISIBLE);
            if (fragment.restartPending) {
                view.startAnimation(endAnim);
            } else {
                view.startAnimation(middleAnim);
            }
        }

        final void countPoint(AccountMergeFragment fragment, View view) {
            if (PatchProxy.isSupport(new Object[]{fragment, view}, this, changeQuickRedirect, false, 11515,
                    new Class[]{AccountMergeFragment.class, View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{fragment, view}, this, changeQuickRedirect, false,
                        11515, new Class[]{AccountMergeFragment.class, View.class}, void.class);
                return;
            }
            // Counts end animations across the four dots; the fourth, and only the fourth, shows
            // the result.
            synchronized (finishedCount) {
                finishedCount++;
                if (finishedCount == 4) {
                    fragment.showResult();
                }
            }
        }

        /**
         * Makes a hidden view visible and starts the given animation on it, as needed after
         * ViewAnimationListener has hidden it.
         */
        static void showAndAnimate(Animation animation, View view) {
            if (PatchProxy.isSupport(new Object[]{animation, view}, null, changeQuickRedirect, true, 11517,
                    new Class[]{Animation.class, View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{animation, view}, null, changeQuickRedirect, true,
                        11517, new Class[]{Animation.class, View.class}, void.class);
                return;
            }
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }
}
