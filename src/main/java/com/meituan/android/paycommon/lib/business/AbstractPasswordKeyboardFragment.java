package com.meituan.android.paycommon.lib.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;

/**
 * The six-digit pay password page of the pay password flows, on the keypad of
 * AbstractPasswordKeyboradFragment: a tip and a sub-tip over the dots, the six digits handed to
 * onPasswordEntered, and a wrong entry shown by shaking the page, its error tip under the tip,
 * and the listener set for it run when the shake ends.
 */
public abstract class AbstractPasswordKeyboardFragment extends AbstractPasswordKeyboradFragment {
    public TextView tipView;
    public TextView subTipView;
    public TextView warnView;
    private ErrorAnimationListener errorAnimationListener;

    /**
     * Run once a wrong entry's shake has ended.
     */
    public interface ErrorAnimationListener {
        void onErrorAnimationEnd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tipView = this.topMessage;
        this.subTipView = this.subMessage;
        this.warnView = (TextView) view.findViewById(R.id.warn_des);
    }

    /**
     * Shows the pay server's warning under the keypad's tips; no text, no warning.
     */
    public void showWarnDes(String warnDes) {
        if (this.warnView != null && !TextUtils.isEmpty(warnDes)) {
            this.warnView.setText(warnDes);
            this.warnView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void onPasswordEntered(String password);

    /** Told when the keypad is shown or hidden. */
    protected void onKeyboardVisibilityChanged(boolean isShown) {
    }

    public void showKeyboard() {
        setKeyboardShown(true);
    }

    public void hideKeyboard() {
        setKeyboardShown(false);
    }

    private void setKeyboardShown(boolean shown) {
        View keyboard = getView() == null ? null : getView().findViewById(R.id.safe_keyboard);
        if (keyboard != null) {
            keyboard.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            onKeyboardVisibilityChanged(shown);
        }
    }

    @Override
    protected final void onPasswordComplete(String password) {
        onPasswordEntered(password);
    }

    @Override
    protected void setSubmitEnabled(boolean enabled) {
    }

    public void resetPassword() {
        clearPassword();
    }

    public void showErrorTip(String tip) {
        if (this.subTipView != null) {
            this.subTipView.setVisibility(View.VISIBLE);
            this.subTipView.setText(tip);
        }
    }

    public void setErrorAnimationListener(ErrorAnimationListener listener) {
        this.errorAnimationListener = listener;
    }

    public void startErrorAnimation() {
        View view = getView();
        if (view == null) {
            return;
        }
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ErrorAnimationListener listener = errorAnimationListener;
                errorAnimationListener = null;
                if (listener != null && isAdded()) {
                    listener.onErrorAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shake);
    }

    /**
     * The page's name in page views: its class name.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
