/*
 * Shows a two-row vertical carousel of celebrity avatars and names, with a new entry sliding up
 * every few seconds. initViews reads the view's own layout_height and inflates exactly two rows of
 * that height; only the top row fits in the view. setData stores the list, and startRolling binds
 * the rows to consecutive entries. For more than one entry, startRollAnimation then schedules a
 * 300ms animator on a main-thread Handler. The animator slides both rows up by one row height and
 * fades the top row. At its end, the top row is moved to the bottom, rebound to the next entry and
 * reset, and the next run is posted 2700ms later. cancelAnimation ends the animator and clears the
 * handler; visibility changes use it to pause and resume.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.CelebrityVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AutoChangeView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This starts as an empty list, so onWindowVisibilityChanged can check its size before setData
     * is ever called. setData replaces it by reference with the caller's list.
     */
    public List<CelebrityVO> celebrities = new ArrayList<>();
    public ImageLoader imageLoader;
    /**
     * This counts the entries shown so far. The entry bound to a row is always currentIndex modulo
     * the list size, so the carousel wraps around.
     */
    public int currentIndex = 0;
    public Handler handler;
    public ValueAnimator animator;
    /**
     * This is the row height in pixels, taken from android:layout_height. It is also the distance
     * each roll moves. If the attribute is absent, getLayoutDimension returns WRAP_CONTENT
     * instead.
     */
    public int itemHeight;

    public AutoChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 9407091)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 9407091);
            return;
        }
        initViews(context, attrs);
    }

    public AutoChangeView(Context context) {
        // This chains to the three-argument constructor with null attrs, so initViews throws. The
        // view can only be created from an XML layout that gives it a height.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1179583)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1179583);
        }
    }

    public AutoChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7420147)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7420147);
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3396830)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3396830);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        if (attrs == null) {
            throw new RuntimeException("请在布局中设置高度，否则无法自动轮播");
        }

        // Only android:layout_height is read from the attribute set, and the TypedArray is
        // recycled right after use.
        TypedArray layout = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        itemHeight = layout.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.recycle();

        handler = new Handler(Looper.getMainLooper());

        removeAllViews();

        // Two rows are enough: one is on screen and the other waits below, clipped by the view's
        // own height, ready to slide in.
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_celebrity_list_item, this, false);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.height = itemHeight;

            addView(view, layoutParams);
        }

    }

    /**
     * 设置数据
     */
    public final void setData(List<CelebrityVO> data, ImageLoader loader) {
        if (PatchProxy.isSupport(new Object[]{data, loader}, this, changeQuickRedirect, 16155164)) {
            PatchProxy.accessDispatch(new Object[]{data, loader}, this, changeQuickRedirect, 16155164);
            return;
        }
        // The loader is stored even when the list is empty, but in that case the view is only
        // hidden. Rolling is neither stopped nor restarted.
        imageLoader = loader;
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        celebrities = data;
        startRolling(true);
    }

    /**
     * 开始滚动广播
     *
     * @param reset 是否重置所有子view
     */
    private void startRolling(boolean reset) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, 4318319)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, 4318319);
            return;
        }
        if (celebrities == null || celebrities.isEmpty()) {
            return;
        }
        if (reset) {
            resetChildren();
        }

        // Example with 3 entries: row 0 gets entry 0 and row 1 gets entry 1. After the first roll,
        // currentIndex becomes 2 and the old top row, now at the bottom, gets entry 2. After the
        // next roll, 3 % 3 wraps back to entry 0.
        currentIndex = 0;
        // A single entry is bound to the top row and never animated.
        if (celebrities.size() == 1) {
            bindCelebrity(getChildAt(0), 0);
            return;
        }
        bindCelebrity(getChildAt(0), currentIndex % celebrities.size());
        bindCelebrity(getChildAt(1), ++currentIndex % celebrities.size());
        startRollAnimation();

    }

    private void bindCelebrity(View view, int celebrityIndex) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(celebrityIndex)}, this, changeQuickRedirect, 1406082)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(celebrityIndex)}, this, changeQuickRedirect, 1406082);
            return;
        }
        CelebrityVO celebrity = celebrities.get(celebrityIndex);

        RoundImageView iconView = (RoundImageView) view.findViewById(R.id.celebrity_icon);
        iconView.setRadiusDp(14.0F);

        TextView nameView = (TextView) view.findViewById(R.id.celebrity_name);
        // The head image is requested at 14x14 and shown with a 14dp corner radius. The same
        // default drawable is used both as the placeholder and on load errors.
        String resizedUrl = ImageUrlUtils.getResizedUrl(celebrity.headUrl, 14, 14);
        imageLoader.loadWithPlaceHoderAndError(iconView, resizedUrl, R.drawable.movie_celebrity_default, R.drawable.movie_celebrity_default);
        nameView.setText(celebrity.celebrityName);
    }

    /**
     * 重置所有children
     */
    private void resetChildren() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11536109)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11536109);
            return;
        }
        // The animation is cancelled first so that a running roll finishes and no queued restart
        // fires. Only after that are the rows moved back to zero translation and full opacity.
        cancelAnimation();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(0);
            getChildAt(i).setAlpha(1f);
        }
    }

    /**
     * 开始滚动动画
     */
    private void startRollAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2083050)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2083050);
            return;
        }
        // With a height of 0 there is nothing to move, so no animator is created. animator stays
        // null, and each later visibility change to VISIBLE calls this method again.
        if (itemHeight == 0) {
            return;
        }
        animator = ValueAnimator.ofInt(0, -itemHeight);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::updateTranslation);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public final void onAnimationStart(Animator animation) {
                // do nothing
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // The rows rotate so that the one that just slid out moves to the bottom as a
                // fresh row, keeping child 0 as the visible row. This means two views serve any
                // number of entries.
                currentIndex++;
                View toTopView = AutoChangeView.this.getChildAt(0);
                removeViewAt(0);
                AutoChangeView.this.addView(toTopView);
                bindCelebrity(toTopView, currentIndex % celebrities.size());

                // The translation is cleared because after the reorder the rows sit at their
                // natural positions again. Leaving -itemHeight on them would shift them out of
                // view.
                for (int i = 0; i < AutoChangeView.this.getChildCount(); i++) {
                    AutoChangeView.this.getChildAt(i).setTranslationY(0);
                }
                // A 2700ms pause plus the 300ms roll shows a new entry every 3 seconds.
                handler.postDelayed(animator::start, 2700);
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                // do nothing
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
                // do nothing
            }
        });
        handler.postDelayed(animator::start, 2700);
    }

    void updateTranslation(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 50040)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 50040);
            return;
        }
        int value = (Integer) animation.getAnimatedValue();
        for (int i = 0; i < AutoChangeView.this.getChildCount(); i++) {
            AutoChangeView.this.getChildAt(i).setTranslationY(value);
        }
        // Example: with itemHeight=100 and value=-40, the outgoing top row has alpha 0.6 and the
        // incoming row stays fully opaque.
        AutoChangeView.this.getChildAt(0).setAlpha(1 - (float) Math.abs(value) / itemHeight);
        AutoChangeView.this.getChildAt(1).setAlpha(1);
    }

    private void pauseRolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15197808)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15197808);
            return;
        }
        cancelAnimation();
    }

    /**
     * 取消动画
     */
    private void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8858782)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8858782);
            return;
        }
        // end() rather than cancel() is used, so onAnimationEnd still rotates and rebinds the rows
        // into a consistent resting state. The restart it posts is removed by the handler clear
        // two lines below.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        animator = null;
        // Passing null removes every pending callback on this handler, including a scheduled
        // animator start that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 2073913)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, 2073913);
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            pauseRolling();
        } else if (celebrities.size() > 1 && animator == null) {
            startRollAnimation();
        }

    }

    /**
     * This is the public entry point for stopping; it does the same as pausing. A later window
     * visibility change to VISIBLE can start rolling again.
     */
    public final void stopRolling() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9687995)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9687995);
            return;
        }
        pauseRolling();
    }
}
