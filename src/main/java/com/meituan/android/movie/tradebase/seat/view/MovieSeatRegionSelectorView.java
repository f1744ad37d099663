/*
 * Shows the seating regions as a vertical, scrollable column of rows, lets the user pick one, and
 * publishes the picked index through observeCount. setData sizes the containers, builds one row
 * per region with populateRegions, and then preselects the first sellable region. Index 0 is
 * selected at once. Index 1 gets a highlight that slides down onto it. Any later index gets an
 * animated scroll. Both animated paths finish in playTipAnimation, which expands and then
 * collapses a tip label. Clicks go through onRegionClicked, which turns down forbidden regions and
 * otherwise moves the selection, held in selectedRegion, and emits the index.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.event.CountSource;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 座位区域选择view
 */
public class MovieSeatRegionSelectorView extends FrameLayout implements CountSource {

    /**
     * Emits the position of each region the user selects successfully by click. The automatic
     * preselection in setData never emits. As a PublishSubject it gives subscribers only the
     * values emitted after they subscribe.
     */
    private PublishSubject<Integer> regionSubject = PublishSubject.create();
    /**
     * The animators are kept as fields so cancelAnimations can stop them. Each one is replaced by
     * the next setData or tip animation that creates it.
     */
    private ObjectAnimator floorSlideAnimator;
    private ObjectAnimator scrollAnimator;
    private ValueAnimator tipShowAnimator;
    private ValueAnimator tipHideAnimator;


    private LinearLayout floorShapeView;
    private View viewShapeBg;
    private RelativeLayout shapeTipLayout;
    private RelativeLayout scrollViewLayout;
    private RelativeLayout arrowViewLayout;
    private SlowScrollView seatFloorScrollView;
    private LinearLayout floorLayout;
    private View arrow1;
    private View arrow2;
    private TextView selectedRegion;
    /**
     * Set only after setData passes its null and empty checks; populateRegions and onRegionClicked
     * read it.
     */
    private MovieSeatInfo seatInfo;
    private Context context;

    public MovieSeatRegionSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.movie_block_seat_region_selector, this);
        floorShapeView = (LinearLayout) findViewById(R.id.floor_shape_view);
        viewShapeBg = findViewById(R.id.view_shape_bg);
        shapeTipLayout = (RelativeLayout) findViewById(R.id.rl_shape_tip);
        scrollViewLayout = (RelativeLayout) findViewById(R.id.rl_scroll_view);
        arrowViewLayout = (RelativeLayout) findViewById(R.id.rl_arrow_view);
        seatFloorScrollView = (SlowScrollView) findViewById(R.id.seat_floor_sc);
        floorLayout = (LinearLayout) findViewById(R.id.floor_ll);
        arrow1 = findViewById(R.id.arrow_1);
        arrow2 = findViewById(R.id.arrow_2);
        // The class itself only ever hides this view; making it visible is up to the caller.
        setVisibility(GONE);
    }

    public void setData(MovieSeatInfo seatInfo) {
        // A null or empty region list returns without touching any views, so the previous rows and
        // visibility stay as they were.
        if (seatInfo == null || seatInfo.getRegion() == null || seatInfo.getRegion().size() == 0) {
            return;
        }
        this.seatInfo = seatInfo;
        int regionSize = seatInfo.getRegion().size();
        int fristNoneForbid = seatInfo.getFirstCanSellRegion();
        // getFirstCanSellRegion gives the index of the region to preselect; an index beyond the
        // list hides the whole selector.
        if (regionSize <= 0 || fristNoneForbid > regionSize) {
            setVisibility(GONE);
            return;
        }
        FrameLayout.LayoutParams viewShapeBgLp = (LayoutParams) viewShapeBg.getLayoutParams();
        FrameLayout.LayoutParams tipLp = (LayoutParams) shapeTipLayout.getLayoutParams();
        FrameLayout.LayoutParams scrollLp = (LayoutParams) scrollViewLayout.getLayoutParams();
        FrameLayout.LayoutParams arrowLp = (LayoutParams) arrowViewLayout.getLayoutParams();
        // Two or fewer regions use 107dp containers and larger lists use 131dp. Rows are 36dp
        // each, so three rows take 108dp and the rest are reached by scrolling.
        if (regionSize <= 2) {
            viewShapeBgLp.height = DimensionUtils.dpToPx(107);
            tipLp.height = DimensionUtils.dpToPx(107);
            scrollLp.height = DimensionUtils.dpToPx(107);
            arrowLp.height = DimensionUtils.dpToPx(107);
        } else {
            viewShapeBgLp.height = DimensionUtils.dpToPx(131);
            tipLp.height = DimensionUtils.dpToPx(131);
            scrollLp.height = DimensionUtils.dpToPx(131);
            arrowLp.height = DimensionUtils.dpToPx(131);
        }

        viewShapeBg.setLayoutParams(viewShapeBgLp);
        shapeTipLayout.setLayoutParams(tipLp);
        scrollViewLayout.setLayoutParams(scrollLp);
        arrowViewLayout.setLayoutParams(arrowLp);

        // Clearing first keeps repeated setData calls from stacking rows, and it keeps child index
        // i equal to region index i, which getChildAt(fristNoneForbid) relies on.
        floorLayout.removeAllViews();
        populateRegions(seatInfo.getRegion());
        // With more than two regions, arrow1 is made invisible when the target is among the first
        // three rows, because no scroll will be needed; otherwise arrow1 keeps its previous state
        // until the next scroll event.
        if (regionSize <= 2) {
            arrow1.setVisibility(GONE);
            arrow2.setVisibility(GONE);
        } else {
            if(fristNoneForbid <=2){
                arrow1.setVisibility(INVISIBLE);
            }
            arrow2.setVisibility(VISIBLE);

        }
        // Every scroll change, whether from the user or from scrollAnimator, recomputes both
        // arrows.
        seatFloorScrollView.setScrollViewListener((scrollView, l, t, oldl, oldt) -> updateArrowVisibility(scrollView, l, t, oldl, oldt));
        floorShapeView.setVisibility(GONE);
        LinearLayout regionLayout = (LinearLayout) floorLayout.getChildAt(fristNoneForbid);
        final TextView regionNameView = (TextView) regionLayout.findViewById(R.id.region_name);
        // Records that this selection was made automatically rather than by a click; the index 0
        // case logs nothing.
        Map<String,Object> labs = new HashMap<>();
        labs.put("click_type","slide");
        if (fristNoneForbid == 0) {
            regionNameView.setTextColor(getContext().getResources().getColor(R.color.movie_color_ffffff));
            regionNameView.setSelected(true);
            selectedRegion = regionNameView;
        } else if (fristNoneForbid == 1) {
            // The highlight overlay starts over row 0, so row 0's text is made white to look
            // selected. It then slides down one 36dp row in 500ms. Row 0 turns grey when the slide
            // starts, and row 1 becomes selected when it ends.
            floorShapeView.setVisibility(VISIBLE);
            LinearLayout firstFloor = (LinearLayout) floorLayout.getChildAt(0);
            TextView oldTextView = (TextView) firstFloor.findViewById(R.id.region_name);
            oldTextView.setTextColor(getContext().getResources().getColor(R.color.movie_color_ffffff));
            floorSlideAnimator = ObjectAnimator.ofFloat(floorShapeView, "translationY", 0, DimensionUtils.dpToPx(36));
            floorSlideAnimator.setDuration(500);

            floorSlideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if(oldTextView == null){
                        return;
                    }
                    oldTextView.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));//start时将其变为未选中时的字色
                    //禁止触摸执行动画
                    seatFloorScrollView.setEnabled(false);
                    // Blocks touches on the scroll view during the slide. This listener is
                    // replaced by one returning false only when the tip hide animation ends, so
                    // scrolling stays blocked for roughly 2.5 seconds in all.
                    seatFloorScrollView.setOnTouchListener((view, motionEvent) -> true);

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(regionNameView == null){
                        return;
                    }
                    //恢复触摸
                    floorShapeView.setVisibility(GONE);
                    seatFloorScrollView.setEnabled(true);
                    //置上选中状态
                    regionNameView.setTextColor(getContext().getResources().getColor(R.color.movie_color_ffffff));
                    regionNameView.setSelected(true);
                    selectedRegion = regionNameView;
                    playTipAnimation(regionLayout);
                    //启动提醒
                }
            });
            floorSlideAnimator.start();
            MovieStatistics.logClick(getContext(), "b_movie_uma1jf4a_mc", labs, getResources().getString(R.string.movieSeatDetail));

        } else {
            floorShapeView.setVisibility(GONE);
            // For example, with fristNoneForbid 4 the target is (4-2)*36+12 = 84dp. Row 4 starts
            // 144dp down the list, so it lands 60dp below the visible top, not counting padding.
            int scrollTo = (fristNoneForbid-2)*DimensionUtils.dpToPx(36) + DimensionUtils.dpToPx(12); //即距离顶部的距离;
            // With a single value, ofInt animates scrollY from its current position; touches are
            // not blocked in this branch.
            scrollAnimator = ObjectAnimator.ofInt(seatFloorScrollView,"scrollY",scrollTo);
            scrollAnimator.setDuration(800);
            // A snapshot of the selection at scroll start. If the user clicks a region during the
            // 800ms scroll, onRegionClicked changes selectedRegion, and the end listener then
            // skips the automatic selection and tip.
            final TextView selectedBeforeScroll = selectedRegion;
            scrollAnimator.start();
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(regionNameView == null || selectedRegion != selectedBeforeScroll){
                        return;
                    }
                    //置上选中状态
                    regionNameView.setSelected(true);
                    regionNameView.setTextColor(Color.parseColor("#ffffff"));
                    playTipAnimation(regionLayout);
                    selectedRegion = regionNameView;
                }
            });
            MovieStatistics.logClick(getContext(), "b_movie_uma1jf4a_mc", labs, getResources().getString(R.string.movieSeatDetail));
        }
    }

    void updateArrowVisibility(SlowScrollView seatFloorScrollView, int l, int t, int oldl, int oldt ){
        // arrow2 hides once the bottom of the content is within view, when content height <=
        // scrollY + viewport height; arrow1 shows whenever the view has been scrolled away from
        // the top.
        if(seatFloorScrollView.getChildAt(0).getMeasuredHeight() <= seatFloorScrollView.getScrollY() + seatFloorScrollView.getHeight()){
            arrow2.setVisibility(INVISIBLE);
        }else{
            arrow2.setVisibility(VISIBLE);
        }
        if(seatFloorScrollView.getScrollY() > 0){
            arrow1.setVisibility(VISIBLE);
        }else{
            arrow1.setVisibility(INVISIBLE);
        }
    }

    @Override
    public final Observable<Integer> observeCount() {
        // The integers emitted are region positions from onRegionClicked.
        return regionSubject;
    }

    private void populateRegions(List<MovieRegion> regions) {
        if (seatInfo == null) {
            return;
        }
        for (int i = 0; i < regions.size(); i++) {
            // The row is inflated without a parent, so its 36dp height has to be set explicitly
            // with new layout params.
            LinearLayout regionLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.movie_seat_floor_view, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(36));
            regionLayout.setLayoutParams(lp);
            LinearLayout floorShape = (LinearLayout) regionLayout.findViewById(R.id.floor_shape);
            TextView regionName = (TextView) regionLayout.findViewById(R.id.region_name);
            floorShape.setBackground(null);
            // Text is 9sp whenever any region name is longer than two characters, and 11sp
            // otherwise, so all rows share one size.
            if (seatInfo.getRegionNameMaxLength() > 2) {
                regionName.setTextSize(9.0f);
            } else {
                regionName.setTextSize(11.0f);
            }
            if (regions.get(i).regionName.length() <= 2) {
                regionName.setMaxLines(1);
                regionName.setText(regions.get(i).regionName);
            } else if (regions.get(i).regionName.length() == 3) {
                regionName.setMaxLines(1);
                regionName.setText(regions.get(i).regionName);
            } else {
                // Names of four or more characters become two lines of two characters, and
                // anything after the fourth is dropped: "ABCDE" shows as "AB" over "CD".
                String name = regions.get(i).regionName;
                regionName.setMaxLines(2);
                regionName.setGravity(Gravity.CENTER);
                regionName.setText(name.substring(0, 2) + "\n" + name.substring(2, 4));
            }
            regionName.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));
            // The loop index is copied into a final local so each click listener reports its own
            // row's position.
            final int index = i;
            regionLayout.setOnClickListener(view -> onRegionClicked(index, regionName, view));
            floorLayout.addView(regionLayout);
        }
    }

    /**
     * 点击筛选
     */
    void onRegionClicked(int position, TextView currentView, View currentTextView) {
        // A forbidden region logs click_fail, shows a not-open message with its name, and leaves
        // the selection and subject untouched. Any other region logs click_success, turns the old
        // selection grey, turns the new one white, and emits its position. Clicking the row that
        // is already selected emits its position again.
        Map<String,Object> labs = new HashMap<>();
        if (seatInfo.getForbidByIndex(position)) {
            labs.put("click_type","click_fail");
            MovieStatistics.logClick(getContext(), "b_movie_uma1jf4a_mc", labs, getResources().getString(R.string.movieSeatDetail));
            MovieSnackbarUtils.showSnackbar(getContext(), "影院" + seatInfo.getNameByRegionIndex(position) + "区域暂未开放");
            return;
        }else {
            labs.put("click_type","click_success");
            MovieStatistics.logClick(getContext(), "b_movie_uma1jf4a_mc", labs, getResources().getString(R.string.movieSeatDetail));
        }

        if (selectedRegion != null) {
            selectedRegion.setSelected(false);
            selectedRegion.setTextColor(getContext().getResources().getColor(R.color.movie_color_333333));
        }
        currentView.setSelected(true);
        currentView.setTextColor(getContext().getResources().getColor(R.color.movie_color_ffffff));
        selectedRegion = currentView;
        regionSubject.onNext(position);
    }

    private void playTipAnimation(LinearLayout regionLayout) {
        // The tip label grows from 0 to 135dp wide over 500ms, stays for 1000ms, then shrinks back
        // over 500ms. The AnimatorSet makes the hide step follow the show step.
        final TextView tvTip = (TextView) regionLayout.findViewById(R.id.tv_region_tip);
        LinearLayout floorShape = (LinearLayout) regionLayout.findViewById(R.id.floor_shape);
        tipShowAnimator = createWidthAnimator(tvTip, 0, DimensionUtils.dpToPx(135));
        tipShowAnimator.setDuration(500);

        tipShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // arrow2 is hidden while the tip is shown and restored afterwards. Checking for
                // GONE keeps the arrows hidden when there are two or fewer regions.
                if (arrow2.getVisibility() != GONE) {
                    arrow2.setVisibility(INVISIBLE);
                }
                floorShape.setBackgroundResource(R.drawable.movie_shape_seat_region_tip);
            }
        });
        tipHideAnimator = createWidthAnimator(tvTip, DimensionUtils.dpToPx(135), 0);
        tipHideAnimator.setDuration(500);
        tipHideAnimator.setStartDelay(1000);
        tipHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //恢复区域滑动
                seatFloorScrollView.setOnTouchListener((view, motionEvent) -> false);
                floorShapeView.setVisibility(GONE);
                floorShape.setBackground(null);
                if (arrow2.getVisibility() != GONE) {
                    arrow2.setVisibility(VISIBLE);
                }

            }
        });
        AnimatorSet tipSet = new AnimatorSet();
        tipSet.play(tipShowAnimator).before(tipHideAnimator);
        tipSet.start();
    }

    private ValueAnimator createWidthAnimator(View view, int startValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        // Each animation frame writes the current int value into the view's width.
        valueAnimator.addUpdateListener(animation -> setViewWidth(view, animation));
        return valueAnimator;
    }

    static void setViewWidth(View view, ValueAnimator valueAnimator) {
        // The view is made visible on every frame, so after the hide step the tip stays VISIBLE at
        // zero width.
        view.setVisibility(VISIBLE);
        int value = (int) valueAnimator.getAnimatedValue();
        // The cast requires the view's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = value;
        view.setLayoutParams(layoutParams);
    }

    /**
     * On Android, cancel still calls onAnimationEnd on each listener, so the end callbacks above
     * still run their selection and cleanup steps.
     */
    public final void cancelAnimations() {
        if (floorSlideAnimator != null) {
            floorSlideAnimator.cancel();
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (tipShowAnimator != null) {
            tipShowAnimator.cancel();
        }
        if (tipHideAnimator != null) {
            tipHideAnimator.cancel();
        }
    }
}
