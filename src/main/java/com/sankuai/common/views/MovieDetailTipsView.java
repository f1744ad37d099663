/*
 * Shows a tip received from an event stream and lets the user tap to switch between a clamped view
 * of maxLines lines and the full text. The observer in observeTips hides the view for an empty
 * tip; otherwise it resets the state with collapseTips and sets the text. onLayout compares the
 * line count with maxLines and posts TipsToggleTask, which flips between clamped and full. A tap
 * clears expanded and requests a layout, so the next onLayout posts the toggle again. Each layout
 * pass that runs this check also reports the view height to another stream after a delay.
 */
package com.sankuai.common.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieDetailTipsHeightModel;
import com.drarevel.events.adapter.model.MovieDetailTipsModel;
import com.drarevel.events.bus.BusApiFactory;
import com.sankuai.movie.R;

/**
 * 影片详情页提示
 * 超过最大行数时显示展开按钮
 */
public class MovieDetailTipsView extends LinearLayout implements View.OnClickListener {

    public static final int STATE_COLLAPSING = 1;
    public static final int STATE_EXPANDING = 2;
    public static final int STATE_NONE = 0;
    private TextView tipsText;
    private ImageView arrowView;
    /**
     * Read from the first attribute of the MovieDetailTipsView styleable, with a default of 1.
     */
    private int maxLines = 1;
    private Context context;
    /**
     * Despite its name, this means the toggle for the current layout cycle has already been
     * handled. While it is true, onLayout skips the check and the height report. onClick and
     * collapseTips clear it.
     */
    private boolean expanded;
    private TipsToggleTask taskTipsChange;
    /**
     * Holds STATE_NONE while the text fits. STATE_EXPANDING means the full text is showing, and
     * the next toggle clamps it. STATE_COLLAPSING means the text is clamped, and the next toggle
     * shows it in full.
     */
    private int state;

    public MovieDetailTipsView(Context context) {
        this(context, null);
    }

    public MovieDetailTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setVisibility(View.GONE);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.movie_detail_tips, this);

        setGravity(Gravity.CENTER_VERTICAL);

        tipsText = findViewById(R.id.tv_tips);
        arrowView = findViewById(R.id.iv_tips);

        tipsText.setEllipsize(TextUtils.TruncateAt.END);
        arrowView.setImageResource(R.drawable.movie_tips_arrow_down);
        setOnClickListener(this);
        state = STATE_NONE;

        taskTipsChange = new TipsToggleTask();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieDetailTipsView);
        maxLines = a.getInt(0, 1);
        a.recycle();

        observeTips();
    }

    private void observeTips() {
        // Tips arrive only when the context is a LifecycleOwner. Otherwise an error is logged and
        // the stream is never observed.
        if (this.context instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeMovieDetailTips().observe((LifecycleOwner) context, new Observer<MovieDetailTipsModel>() {
                @Override
                public void onChanged(MovieDetailTipsModel model) {
                    if (model == null) {
                        return;
                    }
                    String tipsValue = model.tipsValue;
                    if (TextUtils.isEmpty(tipsValue)) {
                        setVisibility(View.GONE);
                        return;
                    }
                    // tips 内容变化时重置状态
                    collapseTips();

                    setVisibility(View.VISIBLE);
                    setTips(tipsValue);
                }
            });
        } else {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MOVIE_DETAIL,
                                  "MovieDetailTipsView", "影片详情页，重要提示 view 没有用在 LifecycleOwner 的 Fragment/Activity");
        }
    }

    public void setTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
            // Moves only from NONE to EXPANDING, so the first layout that finds overflow clamps
            // the text. An existing toggle state is kept.
            state = state == STATE_NONE ? STATE_EXPANDING : state;
            requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!expanded) {
            // COLLAPSING is also tested because, once the text is clamped, the line count no
            // longer exceeds maxLines, yet a tap must still expand it.
            if (tipsText.getLineCount() > maxLines || state == STATE_COLLAPSING) {
                arrowView.setVisibility(VISIBLE);
                expanded = true;
                // Posted instead of run inline, so the max-lines change happens after this layout
                // pass finishes.
                post(taskTipsChange);
            } else {
                // The text fits: it is clamped to maxLines anyway, and with STATE_NONE a tap later
                // changes nothing.
                tipsText.setMaxLines(maxLines);
                arrowView.setVisibility(GONE);
                state = STATE_NONE;
            }
            // 延迟上报当前高度
            postHeight();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onClick(View v) {
        // Reopens onLayout's check, so the layout requested below posts the next toggle.
        expanded = false;
        setupLayoutTransition();
        requestLayout();
    }

    private void postHeight() {
        // Runs 350 ms later and reads getHeight at that moment, not during the layout that
        // scheduled it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MovieDetailTipsHeightModel model = new MovieDetailTipsHeightModel();
                model.tipHeight = getHeight();
                BusApiFactory.createProxy(EventStreams.class).observeMovieDetailTipsHeight().post(model);
            }
        }, 350);
    }


    /**
     * tips 变化时重置展开状态
     */
    public final void collapseTips() {
        expanded = false;
        state = STATE_NONE;
        if (tipsText != null) {
            // Lifts the clamp so the new text is measured at full length, which lets onLayout
            // compare its real line count with maxLines.
            tipsText.setMaxLines(Integer.MAX_VALUE);
        }

    }

    /**
     * 状态切换
     */
    final class TipsToggleTask implements Runnable {

        @Override
        public final void run() {
            if (state == STATE_EXPANDING) {
                tipsText.setMaxLines(maxLines);
                state = STATE_COLLAPSING;
                arrowView.setImageResource(R.drawable.movie_tips_arrow_down);
            } else if (state == STATE_COLLAPSING) {
                tipsText.setMaxLines(Integer.MAX_VALUE);
                state = STATE_EXPANDING;
                arrowView.setImageResource(R.drawable.movie_tips_arrow_up);
            }
        }
    }

    private void setupLayoutTransition() {
        final LayoutTransition layoutTransition = new LayoutTransition();
        // On API levels below 17, the switch happens without animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);

        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // Removes the transition once it stops running, so only the change that follows a
                // tap is animated.
                if (!layoutTransition.isRunning()) {
                    setLayoutTransition(null);
                }
            }
        });
    }
}
