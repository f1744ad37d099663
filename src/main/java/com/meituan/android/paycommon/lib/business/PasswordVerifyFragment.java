/*
 * Base fragment for a password-entry overlay made of a dimming background, a window holding a
 * SafePasswordView, and a SafeKeyBoardView, with itself as listener for keys, password text,
 * clicks and animators. Keyboard digits and deletes go through onDigitInput and onDelete into the
 * password view, and onPasswordInput keeps the text that view reports so it can be saved and typed
 * back in after recreation. The animationState field records which of four AnimatorSets last ran,
 * and onResume reapplies it either by playing the show animation or by setting visibilities
 * directly. Subclasses supply onForgetPassword and onHideAnimationEnd, the latter called when the
 * full hide animation ends, and may override the title, tip and subtip texts.
 */
package com.meituan.android.paycommon.lib.business;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.Persistent;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;
import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements four listener interfaces so one instance handles keyboard, password-view, click and
 * animator callbacks; subclasses must provide onHideAnimationEnd and onForgetPassword.
 */
public abstract class PasswordVerifyFragment extends PayBaseFragment implements SafePasswordView.PasswordListener, View.OnClickListener, SafeKeyBoardView.KeyboardListener, Animator.AnimatorListener {

    /**
     * Static and public, so it is shared by every instance and passed with each PatchProxy call
     * below; whenever PatchProxy.isSupport returns true, the call goes to
     * PatchProxy.accessDispatch and the body after it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False unless onCreate finds a Boolean under failTooManyTimesToGoToPSW in the arguments;
     * protected so subclasses can read it.
     */
    protected boolean failTooManyTimes;
    // 0: not shown yet, 1: shown, 2: everything hidden, 3: window and keyboard hidden
    @Persistent
    private int animationState;
    /**
     * All four are built together in initAnimators and stay null until then, which is why each
     * trigger method checks for null before changing the state or starting.
     */
    private AnimatorSet hideAllAnimator, showAllAnimator, showWindowAnimator, hideWindowAnimator;
    /**
     * These view fields are assigned in onViewCreated; clearPassword, resetPassword and
     * setAnimationFinishListener use passwordView without a null check, so they need the view to
     * exist.
     */
    private SafeKeyBoardView keyboard;
    private SafePasswordView passwordView;
    private TextView forgetPasswordView;
    private ImageView cancelView;
    private TextView errorTipView;
    /**
     * Last text reported through onPasswordInput; onSaveInstanceState stores it under
     * finalPassword only when it is non-empty.
     */
    private String password;

    /**
     * Java already gives these fields false and 0, so the instance starts in state 0 whichever
     * branch runs.
     */
    public PasswordVerifyFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "60fa8b65a4dbcf1cbf7cb984f2cc4bde", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60fa8b65a4dbcf1cbf7cb984f2cc4bde", new Class[0], Void.TYPE);
        } else {
            this.failTooManyTimes = false;
            this.animationState = 0;
        }
    }

    /**
     * Reads the flag only when arguments exist and the value is non-null; the cast expects a
     * Boolean, so any other Serializable stored under that key throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2797363a9f2f49a4ee2a4b3a08fa3a50", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2797363a9f2f49a4ee2a4b3a08fa3a50", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("failTooManyTimesToGoToPSW") != null) {
            this.failTooManyTimes = ((Boolean) getArguments().getSerializable("failTooManyTimesToGoToPSW")).booleanValue();
        }
    }

    /**
     * Saves the typed text so onViewCreated can feed it back in; a null or empty password writes
     * nothing, and on restore getString then returns null, which TextUtils.isEmpty treats as
     * empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "beb2988825cd822ad7572687014321c8", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "beb2988825cd822ad7572687014321c8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(this.password)) {
            outState.putString("finalPassword", this.password);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, leaving the fragment machinery to attach the returned
        // view to the container.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2e18c0f80349d63e9e712258e69776a0", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "2e18c0f80349d63e9e712258e69776a0", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.paycommon__password_verify_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "c8da423e7cc9ae7f1d4a46b488d93f8e", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "c8da423e7cc9ae7f1d4a46b488d93f8e", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.keyboard = (SafeKeyBoardView) view.findViewById(R.id.safe_keyboard);
        this.passwordView = (SafePasswordView) view.findViewById(R.id.safe_password);
        this.forgetPasswordView = (TextView) view.findViewById(R.id.forget_psw);
        this.cancelView = (ImageView) view.findViewById(R.id.cancel);
        this.errorTipView = (TextView) view.findViewById(R.id.error_tip);
        // Listeners are set before any restore below, so the password view already has this
        // fragment as its listener when saved characters are fed back in.
        this.keyboard.setListener(this);
        this.passwordView.setListener(this);
        this.forgetPasswordView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        // Restores by calling input once per character, so a saved "123" becomes input("1"),
        // input("2"), input("3"); this goes straight to the view and skips the input-lock check
        // and hideError done by onDigitInput.
        if (savedInstanceState != null) {
            String finalPassword = savedInstanceState.getString("finalPassword");
            if (!TextUtils.isEmpty(finalPassword)) {
                for (int i = 0; i < finalPassword.length(); i++) {
                    this.passwordView.input(String.valueOf(finalPassword.charAt(i)));
                }
            }
        }
        // getTitle defaults to a string resource; an empty title from an override leaves the
        // layout's own text in place.
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        }
        if (!TextUtils.isEmpty(null)) {
            TextView subTitleView = (TextView) view.findViewById(R.id.sub_title);
            subTitleView.setText(null);
            subTitleView.setVisibility(View.VISIBLE);
        }
        // getTip and getSubTip return null here, so these views keep their layout visibility
        // unless a subclass returns text.
        String tip = getTip();
        if (!TextUtils.isEmpty(tip)) {
            TextView tipView = (TextView) view.findViewById(R.id.tip);
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        }
        String subTip = getSubTip();
        if (!TextUtils.isEmpty(subTip)) {
            TextView subTipView = (TextView) view.findViewById(R.id.subtip);
            subTipView.setText(subTip);
            subTipView.setVisibility(View.VISIBLE);
        }
        // Both calls look up views through getView() and do nothing when it is null; initAnimators
        // must run here so the show and hide methods have animators to start.
        hidePriceBankContainer();
        initAnimators();
    }

    /**
     * Only forget_psw and cancel get this click listener in onViewCreated; any other id falls
     * through both checks and is ignored.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dbd2d3ec4fb98134f9d9ff8c59c0141b", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dbd2d3ec4fb98134f9d9ff8c59c0141b", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.forget_psw) {
            onForgetPassword();
        } else if (v.getId() == R.id.cancel) {
            cancelVerify();
        }
    }

    /**
     * Always returns true, so the back press is taken here whether or not anything is hidden.
     * isAdded is checked first so getActivity is not dereferenced when detached, and a press while
     * the activity window lacks focus is taken without hiding.
     */
    @Override
    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dbb5a26dc103151fdb928369e3bf190", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dbb5a26dc103151fdb928369e3bf190", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (isAdded() && getActivity().hasWindowFocus()) {
            hideVerifyAnimation();
        }
        return true;
    }

    /**
     * Sets state 1 before starting so onAnimationStart and any later onResume see the overlay as
     * shown; with no animators built, neither the state nor the views change.
     */
    public final void showVerifyAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5de3715a32309e0a58271c7b93bdf0f0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5de3715a32309e0a58271c7b93bdf0f0", new Class[0], Void.TYPE);
            return;
        }
        if (this.showAllAnimator != null) {
            this.animationState = 1;
            this.showAllAnimator.start();
        }
    }

    /**
     * State 2 means everything hidden; onAnimationEnd matches this set by reference and then calls
     * onHideAnimationEnd.
     */
    public final void hideVerifyAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66ba8c474f1e57d1779c8e16a729af05", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66ba8c474f1e57d1779c8e16a729af05", new Class[0], Void.TYPE);
            return;
        }
        if (this.hideAllAnimator != null) {
            this.animationState = 2;
            this.hideAllAnimator.start();
        }
    }

    /**
     * State 3 hides only the window and keyboard and leaves the background; its end does not reach
     * onHideAnimationEnd.
     */
    public final void hideWindowAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b73f98611878027de911ef7692115548", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b73f98611878027de911ef7692115548", new Class[0], Void.TYPE);
            return;
        }
        if (this.hideWindowAnimator != null) {
            this.animationState = 3;
            this.hideWindowAnimator.start();
        }
    }

    /**
     * Returns to state 1 because the background was left visible by hideWindowAnimation, so only
     * the window and keyboard need to come back.
     */
    public final void showWindowAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4740d6efc048d137ab3007f11fa9e1b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4740d6efc048d137ab3007f11fa9e1b", new Class[0], Void.TYPE);
            return;
        }
        if (this.showWindowAnimator != null) {
            this.animationState = 1;
            this.showWindowAnimator.start();
        }
    }

    /**
     * Routes through onBackPressed, so the cancel button follows the same added-and-focus check
     * and ends in state 2 with the full hide.
     */
    public void cancelVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa66c431e4237861ad2719750e8645d8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa66c431e4237861ad2719750e8645d8", new Class[0], Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    /**
     * Only the text is kept here; an override can act on canSubmit.
     */
    @Override
    public void onPasswordInput(String password, boolean canSubmit) {
        this.password = password;
    }

    /**
     * Keystrokes are dropped while the password view reports its input locked; otherwise a visible
     * error tip is cleared before the digit is added, so typing again after an error removes the
     * old message.
     */
    @Override
    public final void onDigitInput(String digit) {
        if (PatchProxy.isSupport(new Object[]{digit}, this, changeQuickRedirect, false, "51e1f7e0fb5c96b49e7f83f536a494d8", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{digit}, this, changeQuickRedirect, false, "51e1f7e0fb5c96b49e7f83f536a494d8", new Class[]{String.class}, Void.TYPE);
        } else if (!this.passwordView.isInputLocked()) {
            hideError();
            this.passwordView.input(digit);
        }
    }

    /**
     * Same lock check and error clearing as onDigitInput, then removes input through the password
     * view's delete.
     */
    @Override
    public final void onDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64030c69243f634ab69bf566ace726b9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64030c69243f634ab69bf566ace726b9", new Class[0], Void.TYPE);
        } else if (!this.passwordView.isInputLocked()) {
            hideError();
            this.passwordView.delete();
        }
    }

    /**
     * Default title from a string resource; onViewCreated shows it only when non-empty.
     */
    public String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2b478688d9f7f06de001525b2e76bbd", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2b478688d9f7f06de001525b2e76bbd", new Class[0], String.class) : getString(R.string.paycommon__password_verify_title);
    }

    /**
     * Null by default, which keeps the tip view at its layout visibility.
     */
    public String getTip() {
        return null;
    }

    /**
     * Null by default, which keeps the subtip view at its layout visibility.
     */
    public String getSubTip() {
        return null;
    }

    /**
     * Logs the keyboard-shown event on each start, paired with the hide event in onStop; the
     * pairing follows the fragment lifecycle, not the animations.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c4a7adac194505b7e113288273ab557", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c4a7adac194505b7e113288273ab557", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        Analytics.logEvent(getString(R.string.paycommon_mge_cid_safe_keyboard), getString(R.string.paycommon_mge_act_safe_keyboard_show), "KEY_TYPE:INPUT_NUM");
    }

    /**
     * Runs on every resume: in state 0 this plays the show animation, while later resumes only set
     * visibilities without animating.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3f07d676b516ffd4700db7211c6822b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3f07d676b516ffd4700db7211c6822b", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        applyAnimationState(this.animationState);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a23a4ba92d1b5d14364fcd3d12f95124", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a23a4ba92d1b5d14364fcd3d12f95124", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        Analytics.logEvent(getString(R.string.paycommon_mge_cid_safe_keyboard), getString(R.string.paycommon_mge_act_safe_keyboard_hide), "KEY_TYPE:INPUT_NUM");
    }

    /**
     * GONE removes the container from layout entirely; showPriceBankContainer is the public way to
     * bring it back.
     */
    private void hidePriceBankContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21e4d918b55cc7f0db3b598f7985ce36", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21e4d918b55cc7f0db3b598f7985ce36", new Class[0], Void.TYPE);
        } else if (getView() != null) {
            getView().findViewById(R.id.price_bank_container).setVisibility(View.GONE);
        }
    }

    public final void showPriceBankContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1df1072403352ccedab032914f5d41a0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1df1072403352ccedab032914f5d41a0", new Class[0], Void.TYPE);
        } else if (getView() != null) {
            getView().findViewById(R.id.price_bank_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses passwordView without a null check, so it must be called after onViewCreated.
     */
    public final void clearPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d33af4c0d19c1ad74c22bca3c6d0403e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d33af4c0d19c1ad74c22bca3c6d0403e", new Class[0], Void.TYPE);
        } else {
            this.passwordView.clear();
        }
    }

    /**
     * Forwards the listener to the password view unchanged.
     */
    public final void setAnimationFinishListener(SafePasswordView.OnAnimationFinishListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "aaf1940854a1699a4146eb74fafb6324", new Class[]{SafePasswordView.OnAnimationFinishListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "aaf1940854a1699a4146eb74fafb6324", new Class[]{SafePasswordView.OnAnimationFinishListener.class}, Void.TYPE);
        } else {
            this.passwordView.setOnAnimationFinish(listener);
        }
    }

    public abstract void onHideAnimationEnd();

    public abstract void onForgetPassword();

    /**
     * Sets the state without animating or touching views and has no PatchProxy check; the value
     * takes effect at the next onResume, where anything outside 0 to 3 changes nothing.
     */
    public final void resetAnimationState(int state) {
        this.animationState = state;
    }

    /**
     * Like clearPassword, this needs passwordView to exist.
     */
    public final void resetPassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c455462d9d62a75f971d72a7784213f6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c455462d9d62a75f971d72a7784213f6", new Class[0], Void.TYPE);
        } else {
            this.passwordView.reset();
        }
    }

    /**
     * Safe to call before the view exists because of the null check; the message stays until
     * hideError, which the next digit or delete calls.
     */
    public final void showError(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, "af6ad9c3b06c91214fa8b6a26ec251c9", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, changeQuickRedirect, false, "af6ad9c3b06c91214fa8b6a26ec251c9", new Class[]{String.class}, Void.TYPE);
        } else if (this.errorTipView != null) {
            this.errorTipView.setText(errorMessage);
            this.errorTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes visibility only when the tip is currently VISIBLE, so repeated calls on every
     * keystroke do nothing once it is gone.
     */
    public final void hideError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d1ff6556cf47a45d223045c37a63a3a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d1ff6556cf47a45d223045c37a63a3a", new Class[0], Void.TYPE);
        } else if (this.errorTipView != null && this.errorTipView.getVisibility() == View.VISIBLE) {
            this.errorTipView.setVisibility(View.GONE);
        }
    }

    private void initAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ebca6657989a9135c8ae8e5e7ea7587", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ebca6657989a9135c8ae8e5e7ea7587", new Class[0], Void.TYPE);
            return;
        }
        // Needs the fragment's view; if it is null, no animator is built and all show and hide
        // methods stay no-ops.
        if (getView() != null) {
            // One interpolator instance is shared by all four sets.
            LinearOutSlowInInterpolator interpolatorDecelerate = new LinearOutSlowInInterpolator();
            View verifyPswBg = getView().findViewById(R.id.verify_psw_bg);
            View verifyPswWindow = getView().findViewById(R.id.verify_psw_window);
            View safeKeyboard = getView().findViewById(R.id.safe_keyboard);
            // measure(0, 0) passes UNSPECIFIED specs, so the keyboard reports its natural height
            // before layout; that height is transRange, the distance it slides. For example, a 600
            // px keyboard moves from translationY 600 to 0 when shown.
            safeKeyboard.measure(0, 0);
            getView().measure(0, 0);
            int transRange = safeKeyboard.getMeasuredHeight();
            this.showAllAnimator = new AnimatorSet();
            // Fades take 200 ms and the slide 300 ms; playTogether starts them at once, so each
            // set ends after 300 ms.
            this.showAllAnimator.playTogether(ObjectAnimator.ofFloat(verifyPswBg, "alpha", 0.0f, 1.0f).setDuration(200L), ObjectAnimator.ofFloat(verifyPswWindow, "alpha", 0.0f, 1.0f).setDuration(200L), ObjectAnimator.ofFloat(safeKeyboard, "translationY", transRange, 0.0f).setDuration(300L));
            this.showAllAnimator.addListener(this);
            this.showAllAnimator.setInterpolator(interpolatorDecelerate);
            this.hideAllAnimator = new AnimatorSet();
            this.hideAllAnimator.playTogether(ObjectAnimator.ofFloat(verifyPswBg, "alpha", 1.0f, 0.0f).setDuration(200L), ObjectAnimator.ofFloat(verifyPswWindow, "alpha", 1.0f, 0.0f).setDuration(200L), ObjectAnimator.ofFloat(safeKeyboard, "translationY", 0.0f, transRange).setDuration(300L));
            this.hideAllAnimator.addListener(this);
            this.hideAllAnimator.setInterpolator(interpolatorDecelerate);
            this.showWindowAnimator = new AnimatorSet();
            // The window sets leave out the background, which keeps whatever alpha it already has.
            this.showWindowAnimator.playTogether(ObjectAnimator.ofFloat(verifyPswWindow, "alpha", 0.0f, 1.0f).setDuration(200L), ObjectAnimator.ofFloat(safeKeyboard, "translationY", transRange, 0.0f).setDuration(300L));
            this.showWindowAnimator.addListener(this);
            this.showWindowAnimator.setInterpolator(interpolatorDecelerate);
            this.hideWindowAnimator = new AnimatorSet();
            this.hideWindowAnimator.playTogether(ObjectAnimator.ofFloat(verifyPswWindow, "alpha", 1.0f, 0.0f).setDuration(200L), ObjectAnimator.ofFloat(safeKeyboard, "translationY", 0.0f, transRange).setDuration(300L));
            this.hideWindowAnimator.addListener(this);
            this.hideWindowAnimator.setInterpolator(interpolatorDecelerate);
        }
    }

    /**
     * Runs for all four sets, including hides, making the three views VISIBLE so a fade-in can be
     * seen after applyAnimationState set them INVISIBLE. Nothing resets visibility after a hide,
     * so the views stay VISIBLE at alpha 0 until the next resume.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "d2fefa6cc7f11cab4a93d0173dd786ee", new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "d2fefa6cc7f11cab4a93d0173dd786ee", new Class[]{Animator.class}, Void.TYPE);
        } else if (getView() != null) {
            getView().findViewById(R.id.verify_psw_bg).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.verify_psw_window).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.safe_keyboard).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the hide-all set triggers the callback, compared by reference; isAdded skips it if the
     * fragment was detached during the 300 ms run.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "26985e071181db10a32d3cae82979a39", new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "26985e071181db10a32d3cae82979a39", new Class[]{Animator.class}, Void.TYPE);
        } else if (isAdded() && this.hideAllAnimator == animation) {
            onHideAnimationEnd();
        }
    }

    /**
     * Left empty; a cancelled Animator still delivers onAnimationEnd afterwards, so a cancelled
     * hide-all still reaches onHideAnimationEnd.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Runs from onResume; does nothing when there is no view.
     */
    private void applyAnimationState(int animationState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(animationState)}, this, changeQuickRedirect, false, "5dc8b31de59be43cf59f93e7bb1d75c8", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(animationState)}, this, changeQuickRedirect, false, "5dc8b31de59be43cf59f93e7bb1d75c8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (getView() != null) {
            switch (animationState) {
                // State 0 means never shown: playing the show animation also moves the state to 1.
                case 0:
                    showVerifyAnimation();
                    return;
                // No animation here; the views keep the alpha and translation the last show
                // animation left.
                case 1:
                    getView().findViewById(R.id.verify_psw_bg).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.verify_psw_window).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.safe_keyboard).setVisibility(View.VISIBLE);
                    return;
                case 2:
                    // INVISIBLE keeps the view's layout space, unlike the GONE used for the price
                    // container.
                    getView().findViewById(R.id.verify_psw_bg).setVisibility(View.INVISIBLE);
                    // falls through: window and keyboard are hidden as in state 3
                case 3:
                    getView().findViewById(R.id.verify_psw_window).setVisibility(View.INVISIBLE);
                    getView().findViewById(R.id.safe_keyboard).setVisibility(View.INVISIBLE);
                    return;
                // Values outside 0 to 3, which resetAnimationState can set, leave every view as it
                // is.
                default:
                    return;
            }
        }
    }
}
