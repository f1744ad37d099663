/*
 * Lets the user give a score of 0 to 10 in half-star steps by touching or dragging across a row of
 * five ScoreStarView stars, keeping the value in score and redrawing the stars from it. The touch
 * listener on touchLayout turns each in-bounds DOWN or MOVE x position into a score through
 * computeScore and hitTestStar, updates the label, and tells ScoreChangeListener. On release it
 * tells both listeners, may play a Lottie fireworks animation, and for a short tap shows a popup
 * where the user can pick between the two neighbouring scores. dismissTask, posted with a delay
 * and removed when needed, closes that popup. Every method first asks PatchProxy whether to send
 * the call elsewhere, and if so skips its own body.
 */
package com.drarevel.android.presentation.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 编辑评论的星星控件
 */
public class MYEditCommentStarView extends RelativeLayout {

    /**
     * Shared by every instance. Each method passes it with its own method id to
     * PatchProxy.isSupport, and when that returns true the call goes to PatchProxy.accessDispatch
     * instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Current score in half-star units from 0 to 10, so 7 means three full stars and one half
     * star; touch input always gives at least 1.
     */
    public int score;
    /**
     * Filled in layout order, star 1 to star 5, so index i covers score units 2i+1 and 2i+2.
     */
    public ArrayList<ScoreStarView> starViews;
    public LinearLayout touchLayout;
    public TextView scoreText;
    public LottieAnimationView fireworksView;
    public boolean lottieLoaded;
    /**
     * Content view of popupWindow, inflated once in initPopup and measured again before each show
     * to work out its offsets.
     */
    public View popView;
    public PopupWindow popupWindow;
    public TextView leftNumberText;
    public TextView rightNumberText;
    public TextView leftLabelText;
    public TextView rightLabelText;
    public RelativeLayout leftStarLayout;
    public RelativeLayout rightStarLayout;
    public ImageView leftSelectedImage;
    public ImageView rightSelectedImage;
    public Space centerSpace;
    public ScoreChangeListener scoreChangeListener;
    public PopWindowClickListener popWindowClickListener;
    /**
     * Touch position at ACTION_DOWN, in touchLayout coordinates, used as the origin for moveX and
     * moveY.
     */
    public int downX;
    public int downY;
    /**
     * Running sum of each event's absolute distance from the down point, not of steps between
     * events; a down at x=100 and moves to 103 and 106 give moveX 0+3+6=9.
     */
    public float moveX;
    public float moveY;
    /**
     * Wall-clock time of ACTION_DOWN, used to treat a release within 1000 ms as a tap.
     */
    public long downTime;
    /**
     * Index of the star the popup is shown over: the half star if the score is odd, else the last
     * full star. It is -1 after a down until the score is computed.
     */
    public int anchorIndex;
    /**
     * Closes the popup if it is showing. It is posted with delays of 1000 or 3000 ms and run
     * directly on long gestures and on detach.
     */
    public Runnable dismissTask;

    /**
     * onSelectScore is called only from the popup's two option clicks, and onConfirmScore only
     * when a touch gesture ends or is cancelled.
     */
    public interface PopWindowClickListener {
        /**
         * 悬浮窗的选中
         * 即点击左右两侧的数字
         */
        void onSelectScore(int score);

        /**
         * 确定评分
         */
        void onConfirmScore(int score);
    }

    /**
     * Called on every in-bounds DOWN and MOVE, at the end of each gesture and after a popup click
     * changes the score; setScore does not call it.
     */
    public interface ScoreChangeListener {
        /**
         * 评分改变
         */
        void onScoreChanged(int currentScore);
    }

    /**
     * Chains to the three-argument constructor before the PatchProxy check, so the full setup has
     * already run even when dispatch happens here.
     */
    public MYEditCommentStarView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15552228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15552228);
        }
    }

    public MYEditCommentStarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14662463)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14662463);
        }
    }

    /**
     * Runs the PatchProxy check first; on dispatch it returns before any field or child view is
     * set up.
     */
    public MYEditCommentStarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8192258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8192258);
            return;
        }
        // No star anchor until a touch has produced a score.
        this.anchorIndex = -1;
        // Exceptions from dismiss are caught and printed so that a dismissal while the window is
        // going away cannot break the caller.
        this.dismissTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (MYEditCommentStarView.this.popupWindow != null && MYEditCommentStarView.this.popupWindow.isShowing()) {
                        MYEditCommentStarView.this.popupWindow.dismiss();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
        // Comes after anchorIndex and dismissTask are set, because the listeners added in
        // initViews and initPopup read them.
        initViews(context);
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14833094)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14833094);
            return;
        }
        // Drops any pending delayed dismissal, then closes the popup at once so it does not stay
        // up after this view leaves its window.
        removeCallbacks(this.dismissTask);
        this.dismissTask.run();
        super.onDetachedFromWindow();
    }

    public void setOnScoreChangeListener(ScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    public void setPopWindowClickListener(PopWindowClickListener popWindowClickListener) {
        this.popWindowClickListener = popWindowClickListener;
    }

    public int getScore() {
        return this.score;
    }

    /**
     * Values outside 0..10 are ignored. Unlike touch input, this call notifies no listener and may
     * set 0, which shows the drag prompt.
     */
    public void setScore(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3434553)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3434553);
        } else if (i < 0 || i > 10) {
        } else {
            this.score = i;
            int i2 = 0;
            int i3;
            while (true) {
                i3 = i / 2;
                if (i2 >= i3) {
                    break;
                }
                this.starViews.get(i2).setStatus(0);
                this.starViews.get(i2).invalidate();
                i2++;
            }
            // An odd score leaves a half star right after the full ones; for 7, stars 0 to 2 are
            // full and star 3 is half.
            if (i % 2 == 1) {
                this.starViews.get(i3).setStatus(1);
                this.starViews.get(i3).invalidate();
            }
            // renderStars sets the status of all five stars, which also empties the stars past the
            // score that the loop above did not touch.
            renderStars();
            updateScoreText();
        }
    }

    /**
     * Inflates the star row into this view, collects its children, prepares the popup and installs
     * the touch handling that drives scoring.
     */
    private void initViews(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7750538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7750538);
            return;
        }
        inflate(context, R.layout.drarevel_mc_short_comment_stars_view, this);
        this.touchLayout = (LinearLayout) findViewById(R.id.ll_stars_touch);
        this.fireworksView = (LottieAnimationView) findViewById(R.id.lottie_fireworks);
        // Asks LottieConfigLoader to load the fireworks animation into fireworksView by key and
        // asset path; the callback's second flag is kept in lottieLoaded, which playFireworks
        // checks.
        LottieConfigLoader.getConfig(context).loadLottie(this.fireworksView, "movie_keep_lottie_editComment", "editComment/lottie_fireworks.json", "", new StateCallback() {
            @Override
            public final void onStateChanged(boolean z, boolean z2) {
                MYEditCommentStarView.this.lottieLoaded = z2;
            }
        });
        // Hides the fireworks again each time a run ends, so they are visible only while playing.
        this.fireworksView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                MYEditCommentStarView.this.fireworksView.setVisibility(View.GONE);
            }
        });
        this.starViews = new ArrayList<>();
        this.starViews.add((ScoreStarView) findViewById(R.id.score_view_content_star_1));
        this.starViews.add((ScoreStarView) findViewById(R.id.score_view_content_star_2));
        this.starViews.add((ScoreStarView) findViewById(R.id.score_view_content_star_3));
        this.starViews.add((ScoreStarView) findViewById(R.id.score_view_content_star_4));
        this.starViews.add((ScoreStarView) findViewById(R.id.score_view_content_star_5));
        this.scoreText = (TextView) findViewById(R.id.tv_score_content);
        // The popup views must exist before any touch, since the touch handler fills and shows
        // them.
        initPopup();
        this.touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Coordinates are relative to touchLayout, so a finger dragged past an edge fails
                // this test and only its UP or CANCEL is handled, in the else branch.
                boolean inBounds = x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight();
                if (inBounds) {
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != MotionEvent.ACTION_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_UP) {
                            // Counts as a tap when released within 1000 ms and the accumulated
                            // movement stays below half a star's width and height; only then is
                            // the two-choice popup offered.
                            if (System.currentTimeMillis() - MYEditCommentStarView.this.downTime < 1000 && MYEditCommentStarView.this.moveX < (MYEditCommentStarView.this.starViews.get(0)).getWidth() * 0.5d && MYEditCommentStarView.this.moveY < (MYEditCommentStarView.this.starViews.get(0)).getHeight() * 0.5d) {
                                MYEditCommentStarView.this.renderStars();
                                MYEditCommentStarView.this.updatePopup(false);
                                // Measures the popup with unspecified size in both dimensions so
                                // its natural width and height can be used for the offsets below.
                                MYEditCommentStarView.this.popView.measure(0, 0);
                                // Centres the popup over the anchor star; with a star 80 px wide
                                // and a popup 200 px wide the x offset is 40-100=-60.
                                int width = (MYEditCommentStarView.this.starViews.get(0).getWidth() / 2) - (MYEditCommentStarView.this.popView.getMeasuredWidth() / 2);
                                // showAsDropDown places the popup below the anchor's bottom edge,
                                // so moving up by the star's height and then the popup's height
                                // puts it just above the star.
                                int height = (-MYEditCommentStarView.this.starViews.get(0).getHeight()) - MYEditCommentStarView.this.popView.getMeasuredHeight();
                                if (MYEditCommentStarView.this.anchorIndex >= 0 && MYEditCommentStarView.this.anchorIndex < MYEditCommentStarView.this.starViews.size()) {
                                    // showAsDropDown does nothing when the popup is already
                                    // showing, so update then moves and resizes it to the current
                                    // anchor.
                                    MYEditCommentStarView.this.popupWindow.showAsDropDown((View) MYEditCommentStarView.this.starViews.get(MYEditCommentStarView.this.anchorIndex), width, height, Gravity.START);
                                    MYEditCommentStarView.this.popupWindow.update((View) MYEditCommentStarView.this.starViews.get(MYEditCommentStarView.this.anchorIndex), width, height, MYEditCommentStarView.this.popView.getMeasuredWidth(), MYEditCommentStarView.this.popView.getMeasuredHeight());
                                }
                                // A tapped popup closes by itself after 3000 ms unless an option
                                // click or a dismissal removes this callback first.
                                MYEditCommentStarView.this.postDelayed(MYEditCommentStarView.this.dismissTask, 3000L);
                            } else {
                                // Slow or long gestures close any popup at once instead of
                                // offering the choice.
                                MYEditCommentStarView.this.dismissTask.run();
                            }
                            // Fireworks run only for scores above 8; see playFireworks.
                            MYEditCommentStarView.this.playFireworks();
                            MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                            MYEditCommentStarView.this.popWindowClickListener.onConfirmScore(MYEditCommentStarView.this.score);
                            // Gives parent views back the right to intercept touches, which
                            // ACTION_DOWN took away.
                            MYEditCommentStarView.this.requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                        // Actions other than DOWN, UP, MOVE and CANCEL, such as extra pointers,
                        // are consumed with no effect.
                        if (actionMasked != MotionEvent.ACTION_MOVE) {
                            if (actionMasked != MotionEvent.ACTION_CANCEL) {
                                return true;
                            }
                            MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                            MYEditCommentStarView.this.popWindowClickListener.onConfirmScore(MYEditCommentStarView.this.score);
                            MYEditCommentStarView.this.requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    } else {
                        // Stops parent scrolling containers from taking the drag away while the
                        // user slides across the stars.
                        MYEditCommentStarView.this.requestDisallowInterceptTouchEvent(true);
                        MYEditCommentStarView.this.downTime = System.currentTimeMillis();
                        MYEditCommentStarView.this.downX = (int) motionEvent.getX();
                        MYEditCommentStarView.this.downY = (int) motionEvent.getY();
                        MYEditCommentStarView.this.moveX = 0.0f;
                        MYEditCommentStarView.this.moveY = 0.0f;
                        MYEditCommentStarView.this.anchorIndex = -1;
                    }
                    // ACTION_DOWN and ACTION_MOVE both take the score from the touch position
                    Float startScore = 0.0f;
                    // On ACTION_DOWN both sums grow by zero, since the down point was just
                    // recorded.
                    MYEditCommentStarView.this.moveX += Math.abs(motionEvent.getX() - MYEditCommentStarView.this.downX);
                    MYEditCommentStarView.this.moveY += Math.abs(motionEvent.getY() - MYEditCommentStarView.this.downY);
                    // Also updates each star's status as it goes, so the stars follow the finger
                    // before score is stored.
                    Float starScore = MYEditCommentStarView.this.computeScore(startScore.floatValue(), x);
                    // A touch left of the first star would give 0, so it is raised to one half
                    // star; touch input cannot yield a score of 0.
                    if (starScore.compareTo(Float.valueOf(0.0f)) == 0) {
                        starScore = 0.5f;
                        MYEditCommentStarView.this.starViews.get(0).setStatus(1);
                        MYEditCommentStarView.this.starViews.get(0).invalidate();
                    }
                    // From the star score, for 3.5 lastFullIndex is 2 and halfIndex is 3, giving
                    // anchorIndex 3 and score 7; for 3.0 halfIndex is -1, giving anchorIndex 2 and
                    // score 6; for 0.5 lastFullIndex is -1 and anchorIndex is 0.
                    int lastFullIndex = starScore.intValue() - 1;
                    int halfIndex;
                    if (starScore.floatValue() * 2.0f % 2.0f != 0.0f) {
                        halfIndex = lastFullIndex + 1;
                    } else {
                        halfIndex = -1;
                    }
                    MYEditCommentStarView.this.anchorIndex = halfIndex != -1 ? halfIndex : lastFullIndex;
                    // Converts stars to half-star units, so 3.5 becomes 7.
                    MYEditCommentStarView.this.score = (int) (starScore.floatValue() * 2.0f);
                    MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                    MYEditCommentStarView.this.updateScoreText();
                    // After more than 5 px of accumulated horizontal movement, a popup with the
                    // single current score follows the finger over the anchor star.
                    if (MYEditCommentStarView.this.moveX > 5.0f) {
                        MYEditCommentStarView.this.updatePopup(true);
                        MYEditCommentStarView.this.popView.measure(0, 0);
                        int width = (MYEditCommentStarView.this.starViews.get(0).getWidth() / 2) - (MYEditCommentStarView.this.popView.getMeasuredWidth() / 2);
                        int height = (-MYEditCommentStarView.this.starViews.get(0).getHeight()) - MYEditCommentStarView.this.popView.getMeasuredHeight();
                        if (MYEditCommentStarView.this.anchorIndex >= 0 && MYEditCommentStarView.this.anchorIndex < MYEditCommentStarView.this.starViews.size()) {
                            MYEditCommentStarView.this.popupWindow.showAsDropDown((View) MYEditCommentStarView.this.starViews.get(MYEditCommentStarView.this.anchorIndex), width, height, Gravity.START);
                            MYEditCommentStarView.this.popupWindow.update((View) MYEditCommentStarView.this.starViews.get(MYEditCommentStarView.this.anchorIndex), width, height, MYEditCommentStarView.this.popView.getMeasuredWidth(), MYEditCommentStarView.this.popView.getMeasuredHeight());
                        }
                    }
                } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // The finger ended outside the row. The last score computed inside it is
                    // confirmed, and the same tap test decides between a delayed and an immediate
                    // close.
                    MYEditCommentStarView.this.playFireworks();
                    MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                    MYEditCommentStarView.this.popWindowClickListener.onConfirmScore(MYEditCommentStarView.this.score);
                    if (System.currentTimeMillis() - MYEditCommentStarView.this.downTime < 1000 && MYEditCommentStarView.this.moveX < (MYEditCommentStarView.this.starViews.get(0)).getWidth() * 0.5d && MYEditCommentStarView.this.moveY < (MYEditCommentStarView.this.starViews.get(0)).getHeight() * 0.5d) {
                        MYEditCommentStarView.this.postDelayed(MYEditCommentStarView.this.dismissTask, 3000L);
                    } else {
                        MYEditCommentStarView.this.dismissTask.run();
                    }
                    MYEditCommentStarView.this.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
    }

    /**
     * Adds 1 for each star the x position is past or in the right half of, and 0.5 for a star
     * whose left half it is in, starting from f; with stars at 0, 100 and 200, each 80 wide, x=250
     * gives 1+1+1=3.0. Each star's status is set on the way.
     */
    private float computeScore(float f, int i) {
        Object[] objArr = {Float.valueOf(f), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4475008)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4475008)).floatValue();
        }
        float f2 = f;
        for (int i2 = 0; i2 < this.starViews.size(); i2++) {
            ScoreStarView scoreStarView = this.starViews.get(i2);
            if (scoreStarView != null) {
                int hitTestStar = hitTestStar(i, scoreStarView);
                // The right half and past the star both count as a full star, so x in the gap
                // after a star still fills it.
                if (hitTestStar == 3 || hitTestStar == 2) {
                    f2 += 1.0f;
                    scoreStarView.setStatus(0);
                    scoreStarView.invalidate();
                }
                if (hitTestStar == 1) {
                    f2 += 0.5f;
                    scoreStarView.setStatus(1);
                    scoreStarView.invalidate();
                }
                if (hitTestStar == 0) {
                    scoreStarView.setStatus(2);
                    scoreStarView.invalidate();
                }
            }
        }
        return f2;
    }

    /**
     * Only for scores 9 and 10, and only once the animation is loaded; otherwise nothing happens.
     */
    private void playFireworks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14738985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14738985);
        } else if (this.score <= 8 || !this.lottieLoaded) {
        } else {
            this.fireworksView.setVisibility(View.VISIBLE);
            // Cancels a run in progress so that every qualifying release plays from the start.
            if (this.fireworksView.isAnimating()) {
                this.fireworksView.cancelAnimation();
            }
            this.fireworksView.playAnimation();
        }
    }

    /**
     * Sets each star from score alone: full below score/2, half at score/2 when score is odd,
     * empty otherwise. Score 4 gives two full stars and three empty ones.
     */
    private void renderStars() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5753187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5753187);
            return;
        }
        for (int i = 0; i < this.starViews.size(); i++) {
            if (i < this.score / 2) {
                this.starViews.get(i).setStatus(0);
            } else if (i == this.score / 2) {
                if (this.score % 2 == 1) {
                    this.starViews.get(i).setStatus(1);
                } else {
                    this.starViews.get(i).setStatus(2);
                }
            } else {
                this.starViews.get(i).setStatus(2);
            }
            this.starViews.get(i).invalidate();
        }
    }

    /**
     * Builds the score-choice popup once; updatePopup later decides which of its two options show
     * and how they look.
     */
    private void initPopup() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10385539)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10385539);
            return;
        }
        this.popView = inflate(getContext(), R.layout.drarevel_mc_star_pop_window_select, null);
        // Wraps its content in both dimensions; the focusable flag given here is turned off again
        // below.
        this.popupWindow = new PopupWindow(this.popView, -2, -2, true);
        // With a background set and outside touch enabled, a touch outside the popup dismisses it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.drarevel_mc_00ffffff)));
        this.popupWindow.setOutsideTouchable(true);
        // Not focusable, so the popup does not take focus or key events from the window under it.
        this.popupWindow.setFocusable(false);
        // Style 0 makes the popup appear and disappear without window animation.
        this.popupWindow.setAnimationStyle(0);
        // However the popup closes, any pending dismissTask is removed so it cannot later close a
        // popup that is shown again.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                MYEditCommentStarView mYEditCommentStarView = MYEditCommentStarView.this;
                mYEditCommentStarView.removeCallbacks(mYEditCommentStarView.dismissTask);
            }
        });
        // Lets the popup be positioned past the screen edges, since the offsets can be negative
        // over an edge star.
        this.popupWindow.setClippingEnabled(false);
        this.leftNumberText = (TextView) this.popView.findViewById(R.id.tv_score_number_left);
        this.rightNumberText = (TextView) this.popView.findViewById(R.id.tv_score_number_right);
        this.leftLabelText = (TextView) this.popView.findViewById(R.id.tv_score_text_left);
        this.rightLabelText = (TextView) this.popView.findViewById(R.id.tv_score_text_right);
        this.leftStarLayout = (RelativeLayout) this.popView.findViewById(R.id.rl_star_left);
        this.rightStarLayout = (RelativeLayout) this.popView.findViewById(R.id.rl_star_right);
        this.leftSelectedImage = (ImageView) this.popView.findViewById(R.id.iv_star_left_selected);
        this.rightSelectedImage = (ImageView) this.popView.findViewById(R.id.iv_star_right_selected);
        this.centerSpace = (Space) this.popView.findViewById(R.id.margin_center);
        // A left option click cancels the pending close, reports the score and closes the popup
        // after 1000 ms.
        this.leftStarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MYEditCommentStarView mYEditCommentStarView = MYEditCommentStarView.this;
                mYEditCommentStarView.removeCallbacks(mYEditCommentStarView.dismissTask);
                // Only in two-choice mode with the right option chosen, an even score; score 8
                // shows 7 and 8, and this moves it to 7.
                if (MYEditCommentStarView.this.rightStarLayout.getVisibility() == View.VISIBLE && MYEditCommentStarView.this.score % 2 == 0) {
                    MYEditCommentStarView.this.score--;
                    MYEditCommentStarView.this.renderStars();
                    MYEditCommentStarView.this.updatePopup(false);
                    MYEditCommentStarView.this.updateScoreText();
                    MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                }
                MYEditCommentStarView.this.popWindowClickListener.onSelectScore(MYEditCommentStarView.this.score);
                // Both options stop taking clicks until updatePopup enables them again on the next
                // show, so the one second left cannot take a second choice.
                MYEditCommentStarView.this.leftStarLayout.setClickable(false);
                MYEditCommentStarView.this.rightStarLayout.setClickable(false);
                MYEditCommentStarView mYEditCommentStarView2 = MYEditCommentStarView.this;
                mYEditCommentStarView2.postDelayed(mYEditCommentStarView2.dismissTask, 1000L);
            }
        });
        this.rightStarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MYEditCommentStarView mYEditCommentStarView = MYEditCommentStarView.this;
                mYEditCommentStarView.removeCallbacks(mYEditCommentStarView.dismissTask);
                // Mirror of the left click: in two-choice mode with an odd score, 7 becomes 8.
                if (MYEditCommentStarView.this.leftStarLayout.getVisibility() == View.VISIBLE && MYEditCommentStarView.this.score % 2 == 1) {
                    MYEditCommentStarView.this.score++;
                    MYEditCommentStarView.this.renderStars();
                    MYEditCommentStarView.this.updatePopup(false);
                    MYEditCommentStarView.this.updateScoreText();
                    MYEditCommentStarView.this.scoreChangeListener.onScoreChanged(MYEditCommentStarView.this.score);
                }
                MYEditCommentStarView.this.popWindowClickListener.onSelectScore(MYEditCommentStarView.this.score);
                MYEditCommentStarView.this.leftStarLayout.setClickable(false);
                MYEditCommentStarView.this.rightStarLayout.setClickable(false);
                MYEditCommentStarView mYEditCommentStarView2 = MYEditCommentStarView.this;
                mYEditCommentStarView2.postDelayed(mYEditCommentStarView2.dismissTask, 1000L);
            }
        });
    }

    /**
     * 0: 触点在星星左侧, 1: 左半边, 2: 右半边, 3: 星星右侧
     */
    private int hitTestStar(int i, View view) {
        // Returns 0 when x is at or left of the star's left edge; the midpoint itself and the
        // right edge both count as the right half. getLeft is in the star's parent coordinates,
        // while x comes from the touchLayout event.
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1130012)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1130012)).intValue();
        }
        if (view != null) {
            int left = view.getLeft();
            int width = view.getWidth();
            // A null view falls through to 0, so computeScore treats it as not reached.
            if (i > left) {
                int i2 = (width / 2) + left;
                if (i < i2) {
                    return 1;
                }
                if (i >= i2 && i <= left + width) {
                    return 2;
                }
                if (i > left + width) {
                    return 3;
                }
            }
        }
        return 0;
    }

    /**
     * Score 0 can only come from setScore, and shows a fixed prompt telling the user to drag the
     * stars.
     */
    private void updateScoreText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3840645)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3840645);
        } else if (this.score > 0) {
            this.scoreText.setText(CommentUtils.commentRatingText(getContext(), this.score));
        } else {
            this.scoreText.setText("可以拖动星星评分");
        }
    }

    /**
     * With z true shows one option holding the current score, on the left for odd scores and the
     * right for even ones; with z false shows both options for the pair around it.
     */
    private void updatePopup(boolean z) {
        Object[] objArr = {(byte) (z ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14929601)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14929601);
            return;
        }
        // Turns clicks back on after an option click turned them off.
        this.rightStarLayout.setClickable(true);
        this.leftStarLayout.setClickable(true);
        // In single-option mode the selected image is hidden and the option uses the unselected
        // background, with both texts in the drarevel_mc_fff5a623 color.
        if (z) {
            this.centerSpace.setVisibility(View.GONE);
            if (this.score % 2 == 1) {
                this.rightStarLayout.setVisibility(View.GONE);
                this.leftStarLayout.setVisibility(View.VISIBLE);
                this.leftStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_unselected));
                this.leftNumberText.setText(String.valueOf(this.score));
                this.leftNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
                this.leftLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
                this.leftSelectedImage.setVisibility(View.GONE);
                return;
            }
            this.leftStarLayout.setVisibility(View.GONE);
            this.rightStarLayout.setVisibility(View.VISIBLE);
            this.rightStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_unselected));
            this.rightNumberText.setText(String.valueOf(this.score));
            this.rightNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
            this.rightLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
            this.rightSelectedImage.setVisibility(View.GONE);
            return;
        }
        // Two-choice mode: an odd score pairs with the next value and an even score with the
        // previous one, so 1 shows 1 and 2 and 10 shows 9 and 10.
        this.leftStarLayout.setVisibility(View.VISIBLE);
        this.rightStarLayout.setVisibility(View.VISIBLE);
        this.centerSpace.setVisibility(View.VISIBLE);
        // The option equal to score gets the select background, the selected image and the
        // drarevel_mc_fff5a623 text color, while the other gets the unselected background and the
        // drarevel_mc_ff666666 color.
        if (this.score % 2 == 1) {
            this.leftStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_select));
            this.rightStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_unselected));
            this.leftSelectedImage.setVisibility(View.VISIBLE);
            this.rightSelectedImage.setVisibility(View.GONE);
            this.leftNumberText.setText(String.valueOf(this.score));
            this.rightNumberText.setText(String.valueOf(this.score + 1));
            this.leftNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
            this.leftLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
            this.rightNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_ff666666));
            this.rightLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_ff666666));
            return;
        }
        // Even score, so the right option is the chosen one and the left shows score-1.
        this.rightStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_select));
        this.leftStarLayout.setBackground(getResources().getDrawable(R.drawable.drarevel_mc_bg_star_pop_window_unselected));
        this.rightSelectedImage.setVisibility(View.VISIBLE);
        this.leftSelectedImage.setVisibility(View.GONE);
        this.leftNumberText.setText(String.valueOf(this.score - 1));
        this.rightNumberText.setText(String.valueOf(this.score));
        this.rightNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
        this.rightLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_fff5a623));
        this.leftNumberText.setTextColor(getResources().getColor(R.color.drarevel_mc_ff666666));
        this.leftLabelText.setTextColor(getResources().getColor(R.color.drarevel_mc_ff666666));
    }
}
