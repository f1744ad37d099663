/*
 * Shows a star sign-in button whose label, icon, clickability and tip line change with the state
 * passed to applySignInState. Mode 0 and mode 1 lock the button as signed in, and mode 1 with
 * status 1 starts a countdown. When that countdown finishes, onFinish puts the button back to its
 * unsigned, clickable form. Every other value shows it unsigned at once. The static accessors let
 * the inner timer and the delayed Runnable reach the view's fields. Clicks reach the listener only
 * while the view is unsigned, because only state 0 registers this as the click listener.
 */
package com.sankuai.common.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 明星签到的view
 */
public class StarsSignInView extends LinearLayout implements View.OnClickListener {

    /**
     * One second in milliseconds; it turns countdown seconds into milliseconds and is also the
     * tick interval.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    private static final long ALPHA_TRANSLATION_DURATION = 1000L;
    /**
     * Added to the 1000 ms animation, so the tip change runs 1700 ms after the fade starts and
     * stays fully visible for about 700 ms.
     */
    private static final int TRANSLATION_DURATION_OFFSET = 700;
    /**
     * Holds the mode code passed to applySignInState as starId (0, 1 or anything else); the
     * delayed tip Runnable reads it to choose its text.
     */
    @SignIn
    public int state;
    public Context context;
    public TextView signInTextView;
    public ImageView signInIcon;
    public View signInLayout;
    public TextView signInTips;
    public SignInCountDownTimer countDownTimer;
    public OnSignInClickListener signInClickListener;
    /**
     * Day count shown in the "sign in first" tip text.
     */
    public long signInDays;
    public AnimatorSet animatorSet;
    public int signInStatus;

    public StarsSignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View inflate = inflate(context, R.layout.layout_stars_sign_in_view, this);
        signInTips = (TextView) inflate.findViewById(R.id.tv_sign_in_tips);
        signInTextView = (TextView) inflate.findViewById(R.id.tv_sign_in);
        signInIcon = (ImageView) inflate.findViewById(R.id.iv_sign_in);
        signInLayout = inflate.findViewById(R.id.ll_sign_in);
    }

    public StarsSignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsSignInView(Context context) {
        this(context, null);
    }

    /**
     * 应用数据
     */
    public final void applySignInState(final int starId, long signInTime, long countDownTime, int signInStatus, boolean isSignIned, int addCount) {
        // Mode, days and status are stored before any view changes, so a Runnable or timer that
        // fires later sees the current values.
        this.state = starId;
        this.signInDays = signInTime;
        this.signInStatus = signInStatus;
        signInTips.setVisibility(GONE);
        // Cancelling first keeps an earlier countdown's onFinish from resetting the view after it
        // has been set to a new state.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (starId == 0) {
            signInTextView.setText(context.getString(R.string.stars_has_sign_in_complete));
            if (isSignIned) {
                // Right after a sign-in, the tip animates in with the added count; a Runnable
                // later swaps it to the day text.
                showSignInTips(addCount);
            } else {
                signInTips.setText(context.getString(R.string.stars_sign_in_first, String.valueOf(signInDays)));
            }
            signInTips.setVisibility(VISIBLE);
            updateViewStates(1, true);
        } else if (starId == 1) {
            if (signInStatus == 1) {
                //倒计时中
                signInTextView.setText(context.getString(R.string.stars_has_sign_in));
                // Converts seconds to milliseconds: countDownTime 30 gives a 30,000 ms timer, so
                // the button unlocks after 30 seconds. The timer constructor already locks the
                // button as signed in.
                countDownTimer = new SignInCountDownTimer(countDownTime * COUNT_DOWN_INTERVAL,
                                                                 COUNT_DOWN_INTERVAL);
                countDownTimer.start();
            } else {
                //已全部签到
                signInTextView.setText(context.getString(R.string.stars_has_sign_in_complete));
                updateViewStates(1, true);
            }
        } else {
            // Any unknown mode falls through to the unsigned, clickable state.
            setStates(0);
            signInTextView.setText(context.getString(R.string.stars_un_sign_in));
        }
    }

    public final boolean isUnSignedIn() {
        // The state is read back from the displayed label, so it depends on this resource string
        // matching exactly what was set.
        String string = signInTextView.getText().toString().trim();
        return string.equals(context.getString(R.string.stars_un_sign_in));
    }

    /**
     * 设置签到成功后的领取提示
     */
    private void showSignInTips(int count) {
        signInTips.setVisibility(VISIBLE);
        animatorSet = new AnimatorSet();
        signInTips.setText(String.format(getResources().getString(R.string.actor_num_add), count));
        // The first animator fades alpha from 0 to 1 while the second slides the tip up from the
        // label's height to 0. If the view is not laid out yet, the height is 0 and there is no
        // slide.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(signInTips, "alpha",
                        0f, 1f);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(signInTips, "translationY",
                        signInTextView.getHeight(), 0);
        animatorSet.playTogether(translationYAnimator, translationXAnimator);
        animatorSet.setDuration(ALPHA_TRANSLATION_DURATION);
        animatorSet.start();
        //延迟1.7秒
        signInTips.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Decided when the Runnable runs, not when it is posted: if the mode is still 0
                // the tip shows the day count, otherwise it is hidden.
                if (getState(StarsSignInView.this) == 0) {
                    getTipsView(StarsSignInView.this).setText(getAppContext(StarsSignInView.this)
                            .getString(R.string.stars_sign_in_first, String.valueOf(getSignInDays(StarsSignInView.this))));
                } else {
                    getTipsView(StarsSignInView.this).setVisibility(GONE);
                }
            }
        }, ALPHA_TRANSLATION_DURATION + TRANSLATION_DURATION_OFFSET);
    }

    public static Context getAppContext(StarsSignInView starsSignInView) {
        return starsSignInView.context;
    }

    public static long getSignInDays(StarsSignInView starsSignInView) {
        return starsSignInView.signInDays;
    }

    public static int getState(StarsSignInView starsSignInView) {
        return starsSignInView.state;
    }

    public static void resetStates(StarsSignInView starsSignInView, int i) {
        starsSignInView.setStates(0);
    }

    /**
     * 更新签到成功状态
     */
    public static void updateSignedIn(StarsSignInView view, int count, boolean autoSign) {
        view.updateViewStates(1, true);
    }

    private void setStates(@SignIn int states) {
        updateViewStates(states, false);
    }

    /**
     * 更新页面状态
     *
     * @param states
     */
    private void updateViewStates(int states, boolean isChecked) {
        // 0 means unsigned: not selected, enabled, and clicks go to onClick. 1 means signed:
        // selected, disabled, and the click listener is removed. Other values change only the
        // icon.
        if (states == 0) {
            signInLayout.setSelected(false);
            signInLayout.setEnabled(true);
            signInTextView.setEnabled(true);
            setOnClickListener(this);
        } else if (states == 1) {
            signInLayout.setSelected(true);
            signInLayout.setEnabled(false);
            signInTextView.setEnabled(false);
            setOnClickListener(null);
        }
        signInIcon.setImageResource(isChecked ? R.drawable.ic_stars_has_sign_in : R.drawable.ic_stars_un_sign_in);
    }

    public static TextView getTipsView(StarsSignInView starsSignInView) {
        return starsSignInView.signInTips;
    }

    public static TextView getSignInTextView(StarsSignInView starsSignInView) {
        return starsSignInView.signInTextView;
    }

    /**
     * Stops the countdown and the tip animation. Nulling the timer makes a later applySignInState
     * or click skip cancelling it again.
     */
    public final void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Without a listener the click still cancels the timer but leaves the tip visible.
        if (signInClickListener != null) {
            signInTips.setVisibility(GONE);
            signInClickListener.onSignInClick();
        }
    }

    public void setOnSignInClickListener(OnSignInClickListener signInClickListener) {
        this.signInClickListener = signInClickListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SignIn {
    }

    public interface OnSignInClickListener {
        void onSignInClick();
    }

    public final class SignInCountDownTimer extends CountDownTimer {

        public SignInCountDownTimer(long millisInFuture, long countDownInterval) {
            // The tick interval is always COUNT_DOWN_INTERVAL, whatever value is passed in.
            super(millisInFuture, COUNT_DOWN_INTERVAL);
            StarsSignInView.updateSignedIn(StarsSignInView.this, 1, true);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            // When the countdown runs out, the label, tip and clickable state return to the
            // unsigned form, so isUnSignedIn becomes true again.
            StarsSignInView.getSignInTextView(StarsSignInView.this).setText(StarsSignInView.getAppContext(StarsSignInView.this).getString(R.string.stars_un_sign_in));
            StarsSignInView.getTipsView(StarsSignInView.this).setVisibility(VISIBLE);
            StarsSignInView.getTipsView(StarsSignInView.this).setText("签到领礼包");
            StarsSignInView.resetStates(StarsSignInView.this, 0);
        }
    }
}
