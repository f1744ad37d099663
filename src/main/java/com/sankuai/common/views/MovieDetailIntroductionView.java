/*
 * Shows a movie's introduction text with a two-way toggle, a one-line summary strip of tip items,
 * an expandable list with one row per tip, and a bouncing tip icon. setData stores the movie and
 * tips and posts the first important tip's text on the event bus. It keeps the other tips in
 * normalTips, refreshes the strip and may schedule the icon animation. Toggling goes through
 * onLayout, which is gated by layoutPending and posts ExpandToggleRunnable to switch between
 * clamped text with the strip and full text with the tip rows. The handler and introAnimator are
 * shared state, stopped together by cancelPendingCallbacks on new data, on a click that has a
 * listener, and on detach.
 */
package com.sankuai.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieDetailTipsModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.sankuai.movie.R;
import com.sankuai.movie.share.model.MovieShareInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieDetailIntroductionView extends LinearLayout implements View.OnClickListener {

    /**
     * After the first toggleable layout, COLLAPSED is never set again; the view then alternates
     * between EXPANDED, which clamps the text to collapsedLines, and ALL_EGGS, which shows full
     * text plus tip rows.
     */
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_ALL_EGGS = 2;
    /**
     * The pause held after each bounce pass; the scheduling delay uses a third of the second
     * value, which is 1000 ms.
     */
    private static final long NORMAL_EGG_ANIMATION_DURATION = 3000L;
    private static final long IMPORTANT_EGG_ANIMATION_DELAY = 3000L;

    public TextView expandText;
    public TextView introText;
    public ImageView arrowView;
    public TextView titleView;
    /**
     * Maximum intro lines in the clamped state, and the line count above which the toggle appears;
     * the default is 3.
     */
    public int collapsedLines;
    public boolean ellipsizeEnd;
    public int titleSize;
    public int titleColor;
    public int expandTextSize;
    public int expandTextColor;
    public int introTextSize;
    public int introTextColor;
    public int expandState;
    public OnToggleListener clickListener;

    /**
     * Blocks onLayout from posting expandRunnable again until a click clears it, so the many
     * layout passes from setData or relayout never flip the state on their own.
     */
    public boolean layoutPending;
    public ExpandToggleRunnable expandRunnable;

    public View tipsContainer;
    public ImageView tipsIcon;
    public TextView tipsContent;
    public LinearLayout allTipsContainer;
    /**
     * Non-null tips without the important flag, in server order; updateTips, scheduleEggHint,
     * renderEggViews and onLayout all read it, so setData fills it before calling them.
     */
    public List<TipItem> normalTips;

    /**
     * Rebuilt on each playTipAnimation call and stopped by cancelPendingCallbacks.
     */
    public AnimatorSet introAnimator;

    public MovieTipsVo tipsVo;
    /**
     * Carries only the delayed tip-animation runnable, so clearing all of its callbacks cancels
     * just that.
     */
    public Handler handler;

    /**
     * Set by updateTips when there is a tip for the strip, so resetTips knows whether to show the
     * strip again on collapse.
     */
    public boolean hasTips;

    public Movie movie;

    /**
     * Lets the end listener restart the bounce sequence exactly once, for two passes in all.
     */
    public boolean tipAnimationDone = false;
    /**
     * Filled by setData with the same movie and tips objects and returned by
     * getIntroductionShareWrapper.
     */
    public MovieShareInfo shareWrapper = new MovieShareInfo();

    public MovieDetailIntroductionView(final Context context) {
        this(context, null);
    }

    public MovieDetailIntroductionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailIntroductionView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        handler = new Handler();
        // Inflating with this as the root attaches the layout's children directly under this
        // vertical LinearLayout.
        View currentView = inflate(context, R.layout.movie_detail_introducton, this);
        expandText = currentView.findViewById(R.id.tv_expand);
        introText = currentView.findViewById(R.id.tv_introduction);
        arrowView = (ImageView) currentView.findViewById(R.id.iv_arrow);
        titleView = (TextView) currentView.findViewById(R.id.tv_title);
        tipsContainer = currentView.findViewById(R.id.topTipsContainer);
        tipsIcon = (ImageView) currentView.findViewById(R.id.tips_icon);
        tipsContent = (TextView) currentView.findViewById(R.id.tips_content);
        allTipsContainer = (LinearLayout) currentView.findViewById(R.id.allTipsContainer);
        expandState = STATE_COLLAPSED;
        layoutPending = false;
        expandRunnable = new ExpandToggleRunnable();
        // Styleable indices 0 to 7 are read positionally; the fallbacks are 14, 12 and 15 for the
        // intro, toggle label and title sizes and 3 for the clamped line count; the array is
        // recycled before applyStyle.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MovieDetailIntroductionView);
        collapsedLines =
                typedArray.getInt(2, 3);
        ellipsizeEnd = typedArray.getBoolean(5,
                false);
        titleSize = typedArray.getInt(7, 15);
        titleColor = typedArray.getColor(6,
                getResources().getColor(R.color.hex_ffffffff));
        expandTextSize = typedArray.getInt(4, 12);
        expandTextColor =
                typedArray.getColor(3,
                        getResources().getColor(R.color.hex_66ffffff));
        introTextSize = typedArray.getInt(1, 14);
        introTextColor =
                typedArray.getColor(0,
                        getResources().getColor(R.color.hex_ffffffff));
        typedArray.recycle();
        // Sizes go through setTextSize(float), so these integers are treated as sp.
        applyStyle();
    }

    private void applyStyle() {
        titleView.setTextSize(titleSize);
        titleView.setTextColor(titleColor);
        expandText.setTextSize(expandTextSize);
        expandText.setTextColor(expandTextColor);
        introText.setTextSize(introTextSize);
        introText.setTextColor(introTextColor);
        arrowView.setImageResource(R.drawable.movie_detail_arrow_down);
        expandText.setText("展开");
        if (ellipsizeEnd) {
            introText.setEllipsize(TextUtils.TruncateAt.END);
        }
        // The whole view, the arrow and the label share one click handler, so a tap on any of them
        // toggles.
        this.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        expandText.setOnClickListener(this);
    }

    /**
     * isExpanded is read before the state changes, so the listener gets the state the view is
     * leaving; it is EXPANDED, and so true, while the text is clamped.
     */
    @Override
    public void onClick(View v) {
        layoutPending = false;
        if (clickListener != null) {
            // Stops the delayed animation runnable and the running bounce before the toggle
            // changes the layout.
            cancelPendingCallbacks();
            clickListener.onToggle(v, isExpanded());
        }
        // With layoutPending now false, the next onLayout posts expandRunnable and flips the
        // state.
        requestLayout();
    }

    public final void setData(Movie movie, MovieTipsVo tipS) {
        shareWrapper.movie = movie;
        shareWrapper.movieTips = tipS;
        this.movie = movie;
        this.tipsVo = tipS;
        introText.setText(movie != null ? movie.getIntroduction() : "");
        // Runs before normalTips is rebuilt; it reads tipsVo directly, and its important tips
        // never reach normalTips.
        showImportantTip();
        normalTips = getNormalTipItems();
        updateTips();
        // Runs after updateTips so it sees the fresh normalTips; it also cancels any animation
        // left from earlier data.
        scheduleEggHint();
        requestLayout();
    }

    /**
     * Schedules the icon bounce one second later, only when the first normal tip has iconType 4,
     * the tip rows are not open, and the movie's showst is 1 or 3.
     */
    private void scheduleEggHint() {
        cancelPendingCallbacks();
        final List<TipItem> eggTips = normalTips;
        if (CollectionUtils2.isEmpty(eggTips) || eggTips.get(0) == null) {
            return;
        }
        // 如果展开了所有彩蛋，就不播放动画
        if (expandState == STATE_ALL_EGGS) {
            return;
        }
        if (4 != eggTips.get(0).iconType) {
            return;
        }
        if (isShowing()) {
            handler.postDelayed(new IntroductionRunnable(this),
                    IMPORTANT_EGG_ANIMATION_DELAY / 3);
        }
    }

    void startTipAnimation() {
        playTipAnimation();
    }

    /**
     * False without a movie; otherwise true only for showst values 1 and 3.
     */
    private boolean isShowing() {
        if (movie == null) {
            return false;
        }
        return (1 == movie.getShowst()) || (3 == movie.getShowst());
    }

    /**
     * The summary strip uses only the first normal tip for its icon, while its text depends on the
     * whole list through buildTipsText.
     */
    private void updateTips() {
        // An empty list hides tipsContainer and clears hasTips, so no earlier tip stays visible.
        if (CollectionUtils2.isEmpty(normalTips)) {
            tipsContainer.setVisibility(GONE);
            hasTips = false;
            return;
        }
        final List<TipItem> infos = normalTips;
        if (CollectionUtils2.isEmpty(infos) || infos.get(0) == null) {
            tipsContainer.setVisibility(GONE);
            hasTips = false;
            return;
        }
        if (expandState == STATE_ALL_EGGS) {
            // 展开所有彩蛋时自带icon 和 顶部没有
            tipsContainer.setVisibility(GONE);
        } else {
            tipsContainer.setVisibility(VISIBLE);
        }
        // Set even when the strip is hidden in ALL_EGGS, so resetTips can show it again on
        // collapse.
        hasTips = true;
        final TipItem info = infos.get(0);
        tipsIcon.setImageResource(getEggIconRes(info.iconType));
        tipsContent.setText(buildTipsText(infos));
    }

    /**
     * Counts items with iconType 4 against all others, but the first item picks the message. For
     * example, types [2, 4, 1] start with a non-4 item, so normalCount 2 goes into the tips
     * string.
     */
    private String buildTipsText(List<TipItem> tipItems) {
        int importantCount = 0;
        int normalCount = 0;
        for (final TipItem tipItem : tipItems) {
            if (tipItem.iconType == 4) {
                importantCount++;
            } else {
                normalCount++;
            }
        }
        final TipItem firstTip = tipItems.get(0);
        // A first item of type 4 always has importantCount of at least 1, so the fixed message is
        // used.
        if (importantCount > 0 && firstTip.iconType == 4) {
            return getContext().getString(R.string.movie_egg_content);
        }
        if (normalCount > 0 && firstTip.iconType != 4) {
            return getContext().getString(R.string.movie_tips_content, normalCount);
        }
        return "";
    }

    /**
     * Posts at most one event: the content of the first tip flagged important, and nothing if
     * there are no tips.
     */
    private void showImportantTip() {
        if (tipsVo != null && !CollectionUtils2.isEmpty(tipsVo.getTips())) {
            for (TipItem tips : tipsVo.getTips()) {
                if (tips.important) {
                    postTipsEvent(tips.getContent());
                    return;
                }
            }
        }
    }

    /**
     * Empty or null content is dropped, so a blank important tip sends no bus event.
     */
    private void postTipsEvent(String content) {
        if (!TextUtils.isEmpty(content)) {
            MovieDetailTipsModel tipsModel = new MovieDetailTipsModel();
            tipsModel.tipsValue = content;
            BusApiFactory.createProxy(EventStreams.class).observeMovieDetailTips().post(tipsModel);
        }
    }

    /**
     * Returns the shared immutable empty list when there is no data, and otherwise a new list that
     * keeps order but drops nulls and important tips.
     */
    private List<TipItem> getNormalTipItems() {
        if (tipsVo == null || CollectionUtils2.isEmpty(tipsVo.getTips())) {
            return Collections.emptyList();
        }
        final List<TipItem> tipItems = tipsVo.getTips();
        final List<TipItem> normalItems = new ArrayList<>(tipItems.size());
        for (final TipItem tip : tipItems) {
            if (tip != null && !tip.important) {
                normalItems.add(tip);
            }
        }
        return normalItems;
    }

    private boolean hasNormalTips() {
        return !CollectionUtils2.isEmpty(normalTips);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!layoutPending) {
            // The toggle is needed when the text is longer than the clamp, when there are normal
            // tips, or once the state has left COLLAPSED; from then on this always holds.
            final boolean shouldShowToggle =
                    introText.getLineCount() > collapsedLines || hasNormalTips()
                            || expandState != STATE_COLLAPSED;
            if (shouldShowToggle) {
                layoutPending = true;
                // Moving COLLAPSED to ALL_EGGS makes the first posted run land on EXPANDED, the
                // clamped display, with the strip shown.
                expandState = (expandState == STATE_COLLAPSED) ? STATE_ALL_EGGS : expandState;
                // Posting defers the state change until this layout pass has finished, because the
                // runnable changes max lines and child views.
                post(expandRunnable);
            } else {
                // Short text with no tips keeps the clamp and hides both toggle controls.
                introText.setMaxLines(collapsedLines);
                arrowView.setVisibility(View.GONE);
                expandText.setVisibility(View.GONE);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnClick(OnToggleListener listener) {
        clickListener = listener;
    }

    /**
     * Used on collapse: it shows the strip again only if updateTips found a tip, and removes the
     * rows that renderEggViews added.
     */
    private void resetTips() {
        if (hasTips) {
            tipsContainer.setVisibility(VISIBLE);
        }
        allTipsContainer.removeAllViews();
    }

    /**
     * Rebuilds the rows from scratch each time, so opening the list repeatedly never duplicates
     * them.
     */
    private void renderEggViews() {
        tipsContainer.setVisibility(View.GONE);
        allTipsContainer.removeAllViews();
        final List<TipItem> tipList = normalTips;
        if (CollectionUtils2.isEmpty(tipList)) {
            return;
        }
        for (int index = 0; index < tipList.size(); ++index) {
            final View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.movie_eggs_view_layout_new, allTipsContainer, false);
            final TipItem movieTipInfo = tipList.get(index);
            // Zero marks an unknown iconType, and such a row keeps the icon set in its layout.
            int iconRes = 0;
            switch (movieTipInfo.iconType) {
                case 1:
                    iconRes = R.drawable.parent_direct_egg_icon_new;
                    break;
                case 2:
                    iconRes = R.drawable.tech_egg_icon_new;
                    break;
                case 3:
                    iconRes = R.drawable.story_background_egg_icon_new;
                    break;
                case 4:
                    iconRes = R.drawable.egg_egg_icon_new;
                    break;
            }
            if (iconRes != 0) {
                ((ImageView) itemView.findViewById(R.id.egg_icon)).setImageResource(iconRes);
            }
            ((TextView) itemView.findViewById(R.id.egg_content)).setText(movieTipInfo.getContent());
            // Inflating with the parent but without attaching gives LinearLayout params, so the
            // cast holds. For three tips, the top margins are 0, 8 and 8 dp and only the last row
            // gets a 10 dp bottom margin; a single tip gets only the 10 dp bottom margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // 第一个之后的 eggView 留出上间距
            layoutParams.topMargin = index > 0 ? DimensionUtils.dpToPx(8.0f) : 0;
            // 最后一个 eggView
            layoutParams.bottomMargin = (index == tipList.size() - 1) ? DimensionUtils.dpToPx(10.0f) : 0;
            allTipsContainer.addView(itemView, layoutParams);
        }
    }

    /**
     * One pass is three ever-smaller bounces of 20, 15 and 6 px taking 940 ms, then a 3000 ms hold
     * at rest, for 3940 ms a pass.
     */
    private void playTipAnimation() {
        if (tipsIcon == null) {
            return;
        }

        tipAnimationDone = false;

        final ObjectAnimator tipIconAnimator = ObjectAnimator.ofFloat(tipsIcon, "translationY", 0, -20);
        tipIconAnimator.setInterpolator(new DecelerateInterpolator());
        tipIconAnimator.setDuration(250);

        final ObjectAnimator tipIconAnimator2 = ObjectAnimator.ofFloat(tipsIcon, "translationY", -20, 0);
        tipIconAnimator2.setInterpolator(new AccelerateInterpolator());
        tipIconAnimator2.setDuration(200);

        final ObjectAnimator tipIconAnimator3 = ObjectAnimator.ofFloat(tipsIcon, "translationY", 0, -15);
        tipIconAnimator3.setInterpolator(new DecelerateInterpolator());
        tipIconAnimator3.setDuration(150);

        final ObjectAnimator tipIconAnimator4 = ObjectAnimator.ofFloat(tipsIcon, "translationY", -15, 0);
        tipIconAnimator4.setInterpolator(new AccelerateInterpolator());
        tipIconAnimator4.setDuration(150);

        final ObjectAnimator tipIconAnimator5 = ObjectAnimator.ofFloat(tipsIcon, "translationY", 0, -6);
        tipIconAnimator5.setInterpolator(new DecelerateInterpolator());
        tipIconAnimator5.setDuration(120);

        final ObjectAnimator tipIconAnimator6 = ObjectAnimator.ofFloat(tipsIcon, "translationY", -6, 0);
        tipIconAnimator6.setInterpolator(new AccelerateInterpolator());
        tipIconAnimator6.setDuration(70);

        // Animating from 0 to 0 holds the icon still, so the hold counts as part of the sequence.
        final ObjectAnimator pauseAnimator = ObjectAnimator.ofFloat(tipsIcon, "translationY", 0, 0);
        pauseAnimator.setDuration(NORMAL_EGG_ANIMATION_DURATION);

        introAnimator = new AnimatorSet();
        introAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared on each call, so each call plays the sequence twice; a
                // second end finds the flag set and stops.
                if (!tipAnimationDone) {
                    tipAnimationDone = true;
                    introAnimator.start();
                }
            }
        });
        introAnimator.playSequentially(tipIconAnimator, tipIconAnimator2, tipIconAnimator3,
                tipIconAnimator4, tipIconAnimator5, tipIconAnimator6, pauseAnimator);
        introAnimator.start();
    }

    private boolean isExpanded() {
        return expandState == STATE_EXPANDED;
    }

    /**
     * Clears the delayed runnable and the animator so neither runs against a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        cancelPendingCallbacks();
        super.onDetachedFromWindow();
    }

    private void cancelPendingCallbacks() {
        if (handler != null) {
            // Runnables sent with View.post, such as expandRunnable, go through the view's own
            // queue and are not removed here.
            handler.removeCallbacksAndMessages(null);
        }
        if (introAnimator != null) {
            // Listeners are removed before end() so the end callback cannot restart the set.
            introAnimator.removeAllListeners();
            if (introAnimator.isStarted()) {
                introAnimator.end();
                introAnimator.cancel();
            }
        }
    }

    /**
     * isExpanding carries isExpanded() as read before the toggle runs.
     */
    public interface OnToggleListener {
        void onToggle(View view, boolean isExpanding);
    }

    /**
     * Flips between the two states that follow the first layout; in COLLAPSED it does nothing,
     * because onLayout always moves the state out of COLLAPSED before posting this runnable.
     */
    final class ExpandToggleRunnable implements Runnable {

        @Override
        public final void run() {
            // Collapsing clamps the text, sets the down arrow and the label that applyStyle also
            // sets, and brings back the strip.
            if (expandState == STATE_ALL_EGGS) {
                introText.setMaxLines(collapsedLines);
                expandState = STATE_EXPANDED;
                arrowView.setImageResource(R.drawable.movie_detail_arrow_down);
                expandText.setText("展开");
                resetTips();
            } else if (expandState == STATE_EXPANDED) {
                // Expanding removes the line limit, sets the up arrow and its label, and replaces
                // the strip with one row per tip.
                introText.setMaxLines(Integer.MAX_VALUE);
                expandState = STATE_ALL_EGGS;
                arrowView.setImageResource(R.drawable.movie_detail_arrow_up);
                expandText.setText("收起");
                renderEggViews();
            }
        }
    }

    public MovieShareInfo getIntroductionShareWrapper() {
        return shareWrapper;
    }

    /**
     * Returns -1 for any iconType outside 1 to 4.
     */
    private int getEggIconRes(int iconType) {
        int iconRes = -1;
        switch (iconType) {
            case 1:
                iconRes = R.drawable.parent_direct_egg_icon_new;
                break;
            case 2:
                iconRes = R.drawable.tech_egg_icon_new;
                break;
            case 3:
                iconRes = R.drawable.story_background_egg_icon_new;
                break;
            case 4:
                iconRes = R.drawable.egg_egg_icon_new;
                break;
            default:
                break;
        }
        return iconRes;
    }

    // Entry point for the delayed runnable that starts the tip icon animation
    public static void triggerTipAnimation(MovieDetailIntroductionView view) {
        view.startTipAnimation();
    }
}
