/*
 * Runs a gift-send panel: a central count text, four count buttons that fly out from a shared
 * start point, a pulsing glow image, and a shrink effect on the count text while it is pressed.
 * Taps go to onClick, which reports a fixed count to OnGiftClickListener and then runs a per-tap
 * animation that flies the other buttons back and shrinks the count text. The show and hide
 * animator sets are built on first use and then reused, so startPoint and the four target points
 * must be set before the first show or hide. Later changes to those points are ignored. startShow
 * either plays the show set at once or defers it through the single delayedShow runnable.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftSendView extends RelativeLayout implements View.OnClickListener {
    private OnGiftClickListener giftClickListener;
    private ImageView glowImage;
    TextView countText;
    TextView clicks100Text;
    TextView clicks188Text;
    TextView clicks520Text;
    TextView clicks1314Text;
    GiftSendListener sendListener;

    /**
     * startPoint is where the four buttons start when shown and return to when hidden; each
     * pointNNN is the resting position of the matching button.
     */
    PointF startPoint;
    PointF point100;
    PointF point188;
    PointF point520;
    PointF point1314;
    /**
     * Built once by playGlowAnimation and reused on every later call.
     */
    AnimationSet sendAnimation;
    private ScaleAnimation pressAnimation;
    private ScaleAnimation restoreAnimation;
    /**
     * Read by playClickAnimation and reset. It must be non-null before any button is tapped,
     * because playClickAnimation iterates it without a null check.
     */
    List<FlyItem> flyItems;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    /**
     * One shared Runnable instance, so cancelPending removes exactly the callback that startShow
     * posted.
     */
    private final Runnable delayedShow = new DelayedShowRunnable(this);
    float iconSize;
    /**
     * While true, onClick ignores every tap, including taps on the count text.
     */
    boolean clickDisabled = false;
    boolean hidden = false;
    /**
     * Decides in startShow whether the show set plays now or is deferred by 500 ms.
     */
    boolean showReady = false;

    public GiftSendView(Context context) {
        super(context);
        initViews();
    }

    public GiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (clickDisabled) return;
        int id = v.getId();
        // Each button reports a fixed count that differs from the number in its id: 100 sends 5,
        // 188 sends 20, 520 sends 50 and 1314 sends 200. The click animation runs even when no
        // listener is set.
        if (id == R.id.tv_clicks_100) {
            if (null != giftClickListener) {
                giftClickListener.onGiftClick(5);
            }
            playClickAnimation(v);
        } else if (id == R.id.tv_clicks_188) {
            if (null != giftClickListener) {
                giftClickListener.onGiftClick(20);
            }
            playClickAnimation(v);
        } else if (id == R.id.tv_clicks_520) {
            if (null != giftClickListener) {
                giftClickListener.onGiftClick(50);
            }
            playClickAnimation(v);
        } else if (id == R.id.tv_clicks_1314) {
            if (null != giftClickListener) {
                giftClickListener.onGiftClick(200);
            }
            playClickAnimation(v);
        } else if (id == R.id.tv_clicks) {
            if (null != giftClickListener) {
                giftClickListener.onCountTextClick();
            }
        }
    }


    public void setAnimatorListener(GiftSendListener listener) {
        sendListener = listener;
    }

    public void setCountDownText(String text) {
        countText.setText(text);
    }

    public void setGiftClickListener(OnGiftClickListener listener) {
        giftClickListener = listener;
    }

    private void initViews() {
        // 70 dp converted to pixels for the current screen density.
        iconSize = ScreenUtils.dpToPx(getContext(), 70.0F);
        inflate(getContext(), R.layout.qiju_layout_gift_send, this);
        glowImage = findViewById(R.id.guangbo);
        countText = findViewById(R.id.tv_clicks);
        clicks100Text = findViewById(R.id.tv_clicks_100);
        clicks188Text = findViewById(R.id.tv_clicks_188);
        clicks520Text = findViewById(R.id.tv_clicks_520);
        clicks1314Text = findViewById(R.id.tv_clicks_1314);
        glowImage.setImageResource(R.drawable.qiju_gift_clicks_guangbo);
        // The count text has both a touch listener and a click listener; whether onClick still
        // reaches it depends on what the touch listener returns.
        countText.setOnTouchListener(new CountTextTouchListener(this));
        clicks100Text.setOnClickListener(this);
        clicks188Text.setOnClickListener(this);
        clicks520Text.setOnClickListener(this);
        clicks1314Text.setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    final void hideAll() {
        // INVISIBLE rather than GONE keeps each view's layout slot while hiding it.
        clicks100Text.setVisibility(View.INVISIBLE);
        clicks188Text.setVisibility(View.INVISIBLE);
        clicks520Text.setVisibility(View.INVISIBLE);
        clicks1314Text.setVisibility(View.INVISIBLE);
        countText.setVisibility(View.INVISIBLE);
        if (sendListener != null) {
            sendListener.onHideAll();
        }
    }

    final void playShowAnimation() {
        // Built only once, and the point coordinates are copied into the animators here, so moving
        // the points later does not change this animation.
        if (null == showAnimatorSet) {
            final ObjectAnimator clicksScaleX = ObjectAnimator.ofFloat(countText, View.SCALE_X, 0, 1);
            final ObjectAnimator clicksScaleY = ObjectAnimator.ofFloat(countText, View.SCALE_Y, 0, 1);
            AnimatorSet clickScaleSet = new AnimatorSet();
            clickScaleSet.playTogether(clicksScaleX, clicksScaleY);
            clickScaleSet.setInterpolator(new OvershootInterpolator());
            // The count text pops in from scale 0 to 1 over the first 220 ms.
            clickScaleSet.setDuration(220);


            ObjectAnimator click100AnimatorX = ObjectAnimator.ofFloat(clicks100Text, "x", startPoint.x, point100.x);
            ObjectAnimator click100AnimatorY = ObjectAnimator.ofFloat(clicks100Text, "y", startPoint.y, point100.y);
            AnimatorSet click100Set = new AnimatorSet();
            click100Set.playTogether(click100AnimatorX, click100AnimatorY);
            click100Set.setInterpolator(new OvershootInterpolator());
            click100Set.setDuration(220);
            // Button delays step by 110 ms (220, 330, 440, 550), so the buttons fly out one at a
            // time after the count text appears. The last one lands at 550 + 220 = 770 ms.
            click100Set.setStartDelay(220);

            ObjectAnimator click188AnimatorX = ObjectAnimator.ofFloat(clicks188Text, "x", startPoint.x, point188.x);
            ObjectAnimator click188AnimatorY = ObjectAnimator.ofFloat(clicks188Text, "y", startPoint.y, point188.y);
            AnimatorSet click188Set = new AnimatorSet();
            click188Set.playTogether(click188AnimatorX, click188AnimatorY);
            click188Set.setInterpolator(new OvershootInterpolator());
            click188Set.setDuration(220);
            click188Set.setStartDelay(330);

            ObjectAnimator click520AnimatorX = ObjectAnimator.ofFloat(clicks520Text, "x", startPoint.x, point520.x);
            ObjectAnimator click520AnimatorY = ObjectAnimator.ofFloat(clicks520Text, "y", startPoint.y, point520.y);
            AnimatorSet click520Set = new AnimatorSet();
            click520Set.playTogether(click520AnimatorX, click520AnimatorY);
            click520Set.setInterpolator(new OvershootInterpolator());
            click520Set.setDuration(220);
            click520Set.setStartDelay(440);

            ObjectAnimator click1314AnimatorX = ObjectAnimator.ofFloat(clicks1314Text, "x", startPoint.x, point1314.x);
            ObjectAnimator click1314AnimatorY = ObjectAnimator.ofFloat(clicks1314Text, "y", startPoint.y, point1314.y);
            AnimatorSet click1314Set = new AnimatorSet();
            click1314Set.playTogether(click1314AnimatorX, click1314AnimatorY);
            click1314Set.setInterpolator(new OvershootInterpolator());
            click1314Set.setDuration(220);
            click1314Set.setStartDelay(550);

            showAnimatorSet = new AnimatorSet();
            // playTogether starts all five sets at once, so the stagger comes only from each
            // child's own start delay.
            showAnimatorSet.playTogether(clickScaleSet, click100Set, click188Set, click520Set, click1314Set);
            showAnimatorSet.addListener(new ShowAnimatorListener(this));
        }

        showAnimatorSet.start();
    }

    final void playGlowAnimation() {
        if (null == sendAnimation) {
            // Passing true makes every child share the set's interpolator.
            sendAnimation = new AnimationSet(true);
            sendAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            sendAnimation.setDuration(600);
            // fillAfter holds the final frame, with the glow at 2.5x and fully transparent, until
            // the next call restarts it.
            sendAnimation.setFillAfter(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.5f, 1f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
            sendAnimation.addAnimation(scaleAnimation);
            sendAnimation.addAnimation(alphaAnimation);
        }
        // Clearing first lets a repeated call restart the pulse from the beginning even while it
        // is still running.
        glowImage.clearAnimation();
        glowImage.startAnimation(sendAnimation);
    }

    final void playPressAnimation() {
        if (null == pressAnimation) {
            // The pivot is the view's center, so the text shrinks in place to 88%. As a view
            // animation this changes only how countText is drawn, not the scaleX and scaleY
            // properties that the show and hide animators drive.
            pressAnimation = new ScaleAnimation(1f, 0.88f, 1f, 0.88f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            pressAnimation.setDuration(188);
            // Held at 0.88 after it finishes, so the text stays pressed until playReleaseAnimation
            // scales it from 0.88 back to 1.
            pressAnimation.setFillAfter(true);
        }
        countText.clearAnimation();
        countText.startAnimation(pressAnimation);
    }

    final void playReleaseAnimation() {
        if (null == restoreAnimation) {
            restoreAnimation = new ScaleAnimation(0.88f, 1f, 0.88f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            restoreAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            restoreAnimation.setDuration(188);
            restoreAnimation.setFillAfter(true);
        }
        countText.clearAnimation();
        countText.startAnimation(restoreAnimation);
    }

    public interface OnGiftClickListener {
        void onGiftClick(int count);

        void onCountTextClick();
    }

    /**
     * Removes this view's pending deferred show; other views' posted work stays.
     */
    public void cancelPending() {
        removeCallbacks(delayedShow);
    }

    public void reset() {
        // Undoes what a tap left behind: scale and alpha go back to 1 after the 1.5x fade, and
        // each button moves to its target point, then stays hidden until the next show. A null or
        // empty list is skipped.
        if (null != flyItems && flyItems.size() > 0) {
            for (FlyItem item : flyItems) {
                item.view.setScaleX(1f);
                item.view.setScaleY(1f);
                item.view.setAlpha(1f);
                item.view.setX(item.targetPoint.x);
                item.view.setY(item.targetPoint.y);
                item.view.setVisibility(View.INVISIBLE);
            }
        }
        countText.setVisibility(INVISIBLE);
    }


    public void startShow() {
        // postDelayed runs delayedShow 500 ms later. Posting the same Runnable twice queues it
        // twice, and cancelPending removes every queued copy.
        if (showReady) {
            playShowAnimation();
        } else {
            postDelayed(delayedShow,500);
        }
    }


    public boolean isShowReady() {
        return showReady;
    }


    public boolean isHidden() {
        return hidden;
    }

    public void cancelAnimations() {
        // cancel leaves each property at its current mid-animation value, unlike endShowAnimation.
        if (null != showAnimatorSet && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        if (null != hideAnimatorSet && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
    }

    public void endShowAnimation() {
        if (null != showAnimatorSet) {
            // end() jumps every animator to its end value, so the buttons land on their points and
            // the count text reaches full size at once; end callbacks still fire.
            showAnimatorSet.end();
        }
    }

    public void playHideAnimation() {
        if (null == hideAnimatorSet) {
            // Built once, like the show set, and runs it in reverse: the buttons move from their
            // points back to startPoint, then the count text shrinks.
            final ObjectAnimator clicksScaleXEnd = ObjectAnimator.ofFloat(countText, View.SCALE_X, 1, 0);
            final ObjectAnimator clicksScaleYEnd = ObjectAnimator.ofFloat(countText, View.SCALE_Y, 1, 0);
            AnimatorSet clickScaleEndSet = new AnimatorSet();
            clickScaleEndSet.playTogether(clicksScaleXEnd, clicksScaleYEnd);
            clickScaleEndSet.setInterpolator(new AnticipateInterpolator());
            clickScaleEndSet.setDuration(300);
            clickScaleEndSet.setStartDelay(220);

            ObjectAnimator click100AnimatorX = ObjectAnimator.ofFloat(clicks100Text, "x", point100.x, startPoint.x);
            ObjectAnimator click100AnimatorY = ObjectAnimator.ofFloat(clicks100Text, "y", point100.y, startPoint.y);

            ObjectAnimator click188AnimatorX = ObjectAnimator.ofFloat(clicks188Text, "x", point188.x, startPoint.x);
            ObjectAnimator click188AnimatorY = ObjectAnimator.ofFloat(clicks188Text, "y", point188.y, startPoint.y);

            ObjectAnimator click520AnimatorX = ObjectAnimator.ofFloat(clicks520Text, "x", point520.x, startPoint.x);
            ObjectAnimator click520AnimatorY = ObjectAnimator.ofFloat(clicks520Text, "y", point520.y, startPoint.y);

            ObjectAnimator click1314AnimatorX = ObjectAnimator.ofFloat(clicks1314Text, "x", point1314.x, startPoint.x);
            ObjectAnimator click1314AnimatorY = ObjectAnimator.ofFloat(clicks1314Text, "y", point1314.y, startPoint.y);

            AnimatorSet clickMoveSet = new AnimatorSet();
            clickMoveSet.playTogether(click100AnimatorX, click100AnimatorY, click188AnimatorX,
                    click188AnimatorY, click520AnimatorX, click520AnimatorY, click1314AnimatorX, click1314AnimatorY);
            clickMoveSet.setInterpolator(new AnticipateInterpolator());
            clickMoveSet.setDuration(220);

            hideAnimatorSet = new AnimatorSet();
            // Played in order: the buttons retract together in 220 ms. Then, after its own 220 ms
            // start delay, the count text scales to 0 over 300 ms, for about 740 ms in total.
            hideAnimatorSet.playSequentially(clickMoveSet, clickScaleEndSet);
            hideAnimatorSet.addListener(new HideAnimatorListener(this));
        }
        hideAnimatorSet.start();
    }

    private void playClickAnimation(final View clickView) {
        // A new set is built on every tap, unlike the cached show and hide sets, so overlapping
        // taps each run their own animation.
        final ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(clickView, View.SCALE_X, 1, 1.5f);
        final ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(clickView, View.SCALE_Y, 1, 1.5f);
        final ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(clickView, View.ALPHA, 1, 0);
        final AnimatorSet alphaScaleAnimSet = new AnimatorSet();
        alphaScaleAnimSet.playTogether(animatorAlpha, animatorScaleX, animatorScaleY);
        // The tapped button grows to 1.5x and fades to transparent over 660 ms; reset restores
        // both values.
        alphaScaleAnimSet.setDuration(660);
        alphaScaleAnimSet.setInterpolator(new DecelerateInterpolator());

        ArrayList<Animator> otherAnimatorList = new ArrayList<>();
        for (FlyItem item : flyItems) {
            // This compares identity, so only the tapped button itself is left out of the
            // fly-back.
            if (item.view == clickView) {
                continue;
            }
            // Each other button moves from its originPoint to its targetPoint over 320 ms.
            final ObjectAnimator flyAnimatorX = ObjectAnimator.ofFloat(item.view, "x", item.originPoint.x, item.targetPoint.x);
            final ObjectAnimator flyAnimatorY = ObjectAnimator.ofFloat(item.view, "y", item.originPoint.y, item.targetPoint.y);

            otherAnimatorList.add(flyAnimatorX);
            otherAnimatorList.add(flyAnimatorY);

        }
        AnimatorSet otherSet = new AnimatorSet();
        otherSet.playTogether(otherAnimatorList);
        otherSet.setDuration(320);
        otherSet.setInterpolator(new AnticipateInterpolator());
        otherSet.addListener(new FlyBackAnimatorListener(this, clickView));

        final ObjectAnimator clicksScaleX = ObjectAnimator.ofFloat(countText, View.SCALE_X, 1, 0);
        final ObjectAnimator clicksScaleY = ObjectAnimator.ofFloat(countText, View.SCALE_Y, 1, 0);
        final AnimatorSet clickScaleSet = new AnimatorSet();
        clickScaleSet.playTogether(clicksScaleX, clicksScaleY);
        clickScaleSet.setInterpolator(new AnticipateInterpolator());
        clickScaleSet.setDuration(340);
        // The 320 ms start delay matches the fly-back duration, so the count text starts shrinking
        // as the other buttons arrive. It finishes at 320 + 340 = 660 ms, the same moment the
        // tapped button's fade ends.
        clickScaleSet.setStartDelay(320);

        final AnimatorSet finalSet = new AnimatorSet();
        finalSet.playTogether(alphaScaleAnimSet, otherSet, clickScaleSet);
        // The listener is given the tapped view as well as this panel.
        finalSet.addListener(new ClickAnimatorListener(this, clickView));
        finalSet.start();
    }

    // Empty callbacks; subclasses supply onAnimationEnd.
    abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    public interface GiftSendListener {
        void onSendStart();

        void onSendEnd();

        void onCountdownEnd();

        void onHideAll();
    }

    /**
     * Pairs a button with originPoint, where its fly-back starts, and targetPoint, where the
     * fly-back ends and where reset places it.
     */
    class FlyItem {
        public View view;
        public PointF targetPoint;
        public PointF originPoint;
    }
}
