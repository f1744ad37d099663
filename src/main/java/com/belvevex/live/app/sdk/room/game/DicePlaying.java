/*
 * Lays out four DiceView children in a row and slides the panel up and down by 260 dp, between
 * shown (translation 0) and hidden. setResult hands the four results to the dice and marks the
 * panel as playing; roll or showResultDirectly then shows them, and reset clears both. animState
 * makes show and hide do nothing when the panel is already in that state. The finish listener runs
 * when the animation ends, or at once when there is no animation.
 */
package com.belvevex.live.app.sdk.room.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.belvevex.live.common.util.ScreenUtils;

/**
 * The dice game's playing panel: the round's four dice, rolled to their results when shown and
 * slid in and out like the prepare panel. A tap minimises it.
 */
public class DicePlaying extends LinearLayout implements View.OnClickListener {

    /** What the room is told by the panel. */
    public interface PlayingCallback {
        void hideDicePlaying();

        void restartDiceGame();

        void exitDiceGame();
    }

    private final DiceView[] dice = new DiceView[4];
    /**
     * The hidden translation in pixels, converted from 260 dp in initViews.
     */
    private int slideDistance;
    /** 0 shown, 1 hidden. */
    private int animState = 1;
    /**
     * Set true by setResult and false by reset; roll leaves it as it is.
     */
    private boolean playing;
    private PlayingCallback callback;

    public DicePlaying(Context context) {
        super(context);
        initViews();
    }

    public DicePlaying(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Computed here, before show or hide can need it.
        slideDistance = ScreenUtils.dp2px(getContext(), 260.0F);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < dice.length; i++) {
            dice[i] = new DiceView(getContext());
            addView(dice[i]);
        }
        setOnClickListener(this);
    }

    public void setCallback(PlayingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.hideDicePlaying();
        }
    }

    public void setResult(int first, int second, int third, int fourth) {
        int[] results = {first, second, third, fourth};
        // The arguments go to the dice left to right, first to fourth.
        for (int i = 0; i < dice.length; i++) {
            dice[i].setResult(results[i]);
        }
        playing = true;
    }

    /** Rolls the dice to the results set. */
    public void roll() {
        for (DiceView view : dice) {
            view.roll();
        }
    }

    /** Shows the results set at once, without rolling. */
    public void showResultDirectly() {
        for (DiceView view : dice) {
            // Uses result - 1 as the image index, so a result below 1 fails here; setResult must
            // have run first.
            view.setImageResource(view.diceImages[view.result - 1]);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isShowing() {
        return animState == 0;
    }

    public void reset() {
        playing = false;
        for (DiceView view : dice) {
            view.reset();
        }
    }

    public void hide(boolean animation, final PanelAnimationListener finishListener) {
        // Already hidden, or already sliding out: returns without calling finishListener.
        if (animState == 1) {
            return;
        }
        // Changes state before sliding, so isShowing changes at once and repeated calls during the
        // slide are ignored.
        animState = 1;
        slide(animation, 0.0F, slideDistance, finishListener);
    }

    public void show(boolean animation, final PanelAnimationListener finishListener) {
        if (animState == 0) {
            return;
        }
        animState = 0;
        slide(animation, slideDistance, 0.0F, finishListener);
    }

    private void slide(boolean animation, float from, float to, final PanelAnimationListener finishListener) {
        // Without animation the panel jumps to the end position and the listener is called at
        // once, on the caller's thread.
        if (!animation) {
            setTranslationY(to);
            if (finishListener != null) {
                finishListener.onAnimationFinished();
            }
            return;
        }
        // Animates translationY over 300 ms, for example from 0 to slideDistance when hiding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", from, to);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) {
                    finishListener.onAnimationFinished();
                }
            }
        });
        animator.start();
    }
}
