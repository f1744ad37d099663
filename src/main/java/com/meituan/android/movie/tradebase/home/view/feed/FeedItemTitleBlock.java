/*
 * Shows a feed item's title in an inflated TextView and decides when to reveal a gradient overlay
 * view that marks text cut off by the line limit, in place of an ellipsis. setTitle and
 * setMaxLines configure the text. setTitle, and any width change seen in onSizeChanged, post a
 * FeedTitleBlockTask that calls updateShadowVisibility once the TextView has a layout to measure.
 * maxLines is shared state: it starts at 2 and selects between a single-line width test and a
 * multi-line line-count test. Each method first asks PatchProxy whether a redirect exists and, if
 * so, dispatches there instead of running its own body.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedItemTitleBlock extends ConstraintLayout {

    /**
     * feed 流item 标题
     */
    public TextView titleView;

    /**
     * 两行标题，渐变效果
     */
    public View shadowView;

    /**
     * Line limit read by updateShadowVisibility; it is 2 from the three-argument constructor until
     * setMaxLines changes it.
     */
    public int maxLines;

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedItemTitleBlock(Context context) {
        // Chains down to the three-argument constructor, so the default line limit and inflation
        // happen there; the PatchProxy check here runs only afterwards.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16657082)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16657082);
        }
    }

    public FeedItemTitleBlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6705217)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6705217);
        }
    }

    public FeedItemTitleBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6714286)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6714286);
        } else {
            // Set before initViews so the limit is in place before any posted shadow check can
            // read it.
            this.maxLines = 2;
            initViews(context);
        }
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10635677)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10635677);
            return;
        }

        // Inflates into this view itself, so title_tv and shadow_view become children of this
        // layout and the findViewById calls below find them.
        inflate(context, R.layout.movie_falls_feed_title_layout, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = (TextView) findViewById(R.id.title_tv);
        shadowView = findViewById(R.id.shadow_view);
    }


    public void setMaxLines(int maxLines) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, 14729402)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, 14729402);
        } else {
            this.maxLines = maxLines;
            titleView.setMaxLines(maxLines);
            // A limit of 1 forces one fixed line. Any other value turns single-line mode off and
            // then reapplies the cap, because setSingleLine(false) can reset the line cap.
            if (maxLines == 1) {
                titleView.setLines(1);
                titleView.setSingleLine(true);
            } else {
                titleView.setSingleLine(false);
                titleView.setMaxLines(maxLines);
            }

            // No ellipsis is drawn; overflow is signalled only by shadowView through
            // updateShadowVisibility.
            titleView.setEllipsize(null);
        }
    }

    // 字号固定为 12，行数固定为 1
    public final void applyTitleStyle(String title, int titleSize, int colorResId, int maxLine) {
        if (PatchProxy.isSupport(new Object[]{title, new Integer(12), new Integer(colorResId), new Integer(1)}, this, changeQuickRedirect, 11463938)) {
            PatchProxy.accessDispatch(new Object[]{title, new Integer(12), new Integer(colorResId), new Integer(1)}, this, changeQuickRedirect, 11463938);
        } else {
            titleView.setTextSize(12.0F);

            if (colorResId != 0) {
                titleView.setTextColor(colorResId);
            }

            // Goes through setMaxLines so the maxLines field is updated too, which sends
            // updateShadowVisibility down its single-line width test.
            setMaxLines(1);
            setTitle(title);
        }
    }


    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 11790296)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 11790296);
            return;
        }

        // A null or empty title hides the whole block; the text and shadow state from the previous
        // title are left as they were.
        if (TextUtils.isEmpty(title)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            titleView.setText(title);
            // Posted so the shadow check runs after the new text is laid out; right after setText
            // the TextView's layout and width may not reflect it yet.
            titleView.post(new FeedTitleBlockTask(this));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 13073109)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 13073109);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);

            // Only width changes re-run the check, because both line breaking and the available
            // width depend on width.
            if (w != oldw && titleView != null) {
                titleView.post(new FeedTitleBlockTask(this));
            }
        }
    }

    void updateShadowVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 430685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 430685);
            return;
        }

        // Before the first layout pass getLayout() returns null, so the check does nothing and
        // relies on a later posted task.
        if (titleView == null || titleView.getLayout() == null || shadowView == null)
            return;

        if (maxLines <= 1) {
            final int availableWidth = (titleView.getWidth()
                    - titleView.getPaddingLeft()
                    - titleView.getPaddingRight());
            float titleWidth = titleView.getPaint().measureText(titleView.getText().toString());
            // Compares the full unwrapped text width with the inner width. A 300 px TextView with
            // 10 px padding on each side leaves 280 px, so a title measuring 320 px shows the
            // shadow. A width of 0, before layout, never shows it.
            boolean needEllipsis = availableWidth > 0 && titleWidth > availableWidth;

            if (needEllipsis) {
                // The overlay is sized to one line height so it covers just one line of text.
                shadowView.getLayoutParams().height = titleView.getLineHeight();
                shadowView.setVisibility(View.VISIBLE);
            } else {
                shadowView.setVisibility(View.GONE);
            }
        } else {
            // Counts the lines in the text layout against the limit: with maxLines 2, a title that
            // wraps to 3 lines shows the shadow, and one that wraps to 2 hides it.
            final boolean multiLine = titleView.getLayout().getLineCount() > maxLines;

            if (multiLine) {
                //只有超过最大行数，才显示渐变
                shadowView.getLayoutParams().height = titleView.getLineHeight();
                shadowView.setVisibility(View.VISIBLE);
            } else {
                shadowView.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Deferred shadow check posted on titleView; it holds the block it was created for and calls
     * that block's updateShadowVisibility when run.
     */
    private static class FeedTitleBlockTask implements Runnable {

        private FeedItemTitleBlock feedItemTitleBlock;

        public FeedTitleBlockTask(FeedItemTitleBlock feedItemTitleBlock) {
            this.feedItemTitleBlock = feedItemTitleBlock;
        }


        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6106275)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6106275);
            } else if (feedItemTitleBlock != null) {
                feedItemTitleBlock.updateShadowVisibility();
            }
        }
    }


}
