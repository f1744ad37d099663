/*
 * Shows one sender's gift as a row with avatar, name, gift image and a running count, which slides
 * in from the left and fades out upward. setGiftBean binds the bean, starts loading the gift image
 * through GiftRepository, and calls scheduleNextGift. scheduleNextGift posts message 0 to the
 * handler after 100 ms while currentCount is below totalCount. Each time the count view finishes
 * an animation, AnimationEndListener clears the animating flag and posts message 0 again, or posts
 * message 2 after three seconds once the count is reached. Setting state 1025 ends this loop.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.bean.GiftShowBean;
import com.belvevex.live.core.room.data.GiftRepository;

public class GiftShowLayout extends RelativeLayout {

  public interface OnViewChangeListener {

    void onShowStart(GiftShowLayout view);

    void onHideStart(GiftShowLayout view);

    void onReset(GiftShowLayout view);

    void onFinish(GiftShowLayout view);
  }

  public enum AnimationState {
    INITIAL,
    START_SHOW,
    SHOWING,
    START_HIDE,
    HIDING
  }

  private SimpleDraweeView userHead;
  private TextView userName;
  private TextView giftName;
  GiftNumberView2 giftNumberView;
  SimpleDraweeView giftImage;

  boolean initialized = false;

  AnimationState animationState = AnimationState.INITIAL;
  /**
   * Cleared when a count animation ends and read by scheduleNextGift; while it is true, that
   * method queues nothing, so two count steps are not scheduled at once.
   */
  volatile boolean animating = false;
  private int state = 1023;

  GiftShowBean currentGiftBean;
  int index;

  private ObjectAnimator showAnimator;
  private AnimatorSet hideAnimator;
  OnViewChangeListener onViewChangeListener;
  private AnimationEndListener animatorListener;
  Handler handler;

  private class AnimationEndListener extends GiftNumberView2.SimpleAnimatorListener {


    /**
     * With state 1025 nothing more is queued, which matches setState emptying the handler queue.
     * Otherwise, with currentCount 3 of totalCount 5, message 0 follows in 100 ms; at 5 of 5,
     * message 2 follows in 3000 ms.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
      if (state == 1025) {
        return;
      }
      animating = false;
      if (currentGiftBean.currentCount < currentGiftBean.totalCount) {
        //还没有送完
        handler.sendEmptyMessageDelayed(0, 100);
      } else {
        //如果送完了, 进入淡出阶段
        handler.sendEmptyMessageDelayed(2, 3 * 1000);
      }
    }
  }

  public GiftShowLayout(Context context) {
    super(context);
    initListeners();
    initViews();
  }

  public AnimationState getAnimationState() {
    return animationState;
  }

  public GiftShowBean getCurrentGiftBean() {
    return currentGiftBean;
  }

  public int getIndex() {
    return index;
  }

  public void setGiftBean(GiftShowBean giftBean) {
    if (giftBean == null) {
      return;
    }
    setmCurrentGiftBean(giftBean);
    userHead.setImageURI(Uri.parse(currentGiftBean.avatarUrl));
    userName.setText(currentGiftBean.userName);
    giftName.setText(getContext().getString(R.string.qiju_li_room_tip_gift_one) + " "
    );

    // The gift image arrives asynchronously through GiftLoadCallback, which is handed this layout.
    GiftRepository.getInstance().loadGift(getContext(), currentGiftBean.giftId,
        new GiftLoadCallback(this));

    scheduleNextGift();
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
    this.onViewChangeListener = onViewChangeListener;
  }

  public void setState(int state) {
    this.state = state;
    // Only 1025 has an effect here: all pending handler messages and callbacks are removed, so no
    // queued count step or hide runs afterwards.
    if (state == 1025) {
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
      }
    }
  }

  public void setmCurrentGiftBean(GiftShowBean currentGiftBean) {
    this.currentGiftBean = currentGiftBean;
  }

  private void initListeners() {
    animatorListener = new AnimationEndListener();
    handler = new GiftShowHandler(this);
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_gift_show_item, this);
    userHead = findViewById(R.id.user_head);
    userName = findViewById(R.id.user_name);
    giftName = findViewById(R.id.gift_name);
    giftNumberView = findViewById(R.id.gift_num);
    giftNumberView.setSimpleAnimatorListener(animatorListener);
    giftImage = findViewById(R.id.gift_img);
  }

  final void resetViews() {
    giftNumberView.setVisibility(GONE);
    giftImage.setImageURI("");
    giftImage.setTag(null);
    userHead.setImageURI("");
    if (onViewChangeListener != null) {
      onViewChangeListener.onReset(this);
    }
  }

  public void scheduleNextGift() {
    if (animating) {
      return;
    }
    if (currentGiftBean.currentCount < currentGiftBean.totalCount) {
      handler.sendEmptyMessageDelayed(0, 100);
    }
  }

  public void showLayout() {
    if (getVisibility() == VISIBLE) {
      return;
    }
    // A view that is already VISIBLE is left alone. The animator is built on the first call and
    // reused, so its start offset is the negative width measured at that first call.
    if (showAnimator == null) {
      showAnimator =
          ObjectAnimator.ofFloat(this, "translationX", -getWidth(), 0.0f);
      showAnimator.setDuration(300);
      showAnimator.addListener(new ShowLayoutListener(this));
    }
    showAnimator.start();
    setVisibility(VISIBLE);
  }

  public void hideLayout() {
    if (getVisibility() == INVISIBLE) {
      return;
    }
    // Alpha falls to 0 while the row moves up by its own height, both in one 1 ms AnimatorSet
    // whose height is also fixed at the first call; this method never changes visibility itself.
    if (hideAnimator == null) {
      hideAnimator = new AnimatorSet();
      hideAnimator.setDuration(1);
      hideAnimator.setInterpolator(new LinearInterpolator());
      hideAnimator.addListener(new HideLayoutListener(this));
      ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
      ObjectAnimator translateAnimator =
          ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
      hideAnimator.play(alphaAnimator).with(translateAnimator);
    }
    hideAnimator.start();
  }

  /**
   * Queues message 2 at once, without the three-second pause used when a count finishes, and
   * records HIDING.
   */
  public void startHiding() {
    handler.sendEmptyMessage(2);
    animationState = AnimationState.HIDING;
  }

  public GiftShowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initListeners();
    initViews();
  }
}
