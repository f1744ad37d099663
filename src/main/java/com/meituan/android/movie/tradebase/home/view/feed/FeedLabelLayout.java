/*
 * Fills a row of category, distance and detail labels plus two dividers from a LabelData holder,
 * and sets each piece's visibility from which strings are empty. The constructor loads a typeface
 * and the IEnvironment service before inflating, and setData uses both: the typeface for bold
 * detail text, and the environment's channel id to decide whether to post a FeedLabelLayoutTask.
 * That task runs updateDetailMaxWidth after layout, capping the detail label to the width the
 * parent has left beside the category and distance labels.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedLabelLayout extends ConstraintLayout {

    /**
     * Loaded once in the constructor; setData dereferences it on every call, so the service load
     * must return an instance.
     */
    public IEnvironment environment;

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView categoryView;
    public TextView distanceView;
    public TextView detailView;
    public View dividerOne;
    public View dividerTwo;
    /**
     * Used for detail text when LabelData.bold is set; otherwise the detail label gets
     * Typeface.DEFAULT.
     */
    public Typeface typeface;

    public FeedLabelLayout(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5976755)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5976755);
        }
    }

    public FeedLabelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1465375)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1465375);
        }
    }

    public FeedLabelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12501094)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12501094);
            return;
        }
        // Typeface and environment are set before initViews, and setData needs both.
        typeface = WindowInsetsUtils.getMovieTypeface(context);
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9763494)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9763494);
            return;
        }
        inflate(getContext(), R.layout.movie_falls_feed_label_layout, this);
        categoryView = (TextView) findViewById(R.id.category_tv_lable);
        detailView = (TextView) findViewById(R.id.detail_tv_lable);
        dividerOne = findViewById(R.id.divider_view_one);
        dividerTwo = findViewById(R.id.divider_view_two);
        distanceView = (TextView) findViewById(R.id.cinema_diatance_label);
    }

    public void setData(LabelData labelData) {
        if (PatchProxy.isSupport(new Object[]{labelData}, this, changeQuickRedirect, 15851029)) {
            PatchProxy.accessDispatch(new Object[]{labelData}, this, changeQuickRedirect, 15851029);
            return;
        }
        // A null holder leaves every label exactly as the previous setData call left it.
        if (labelData == null) {
            return;
        }
        if (!TextUtils.isEmpty(labelData.category)) {
            categoryView.setText(labelData.category);
        } else {
            // Category is cleared but never hidden here; only the whole-row visibility below can
            // hide it.
            categoryView.setText("");
        }
        if (!TextUtils.isEmpty(labelData.distance)) {
            distanceView.setText(labelData.distance);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
        // The first divider shows when detail or distance has text, whether or not category does.
        if (TextUtils.isEmpty(labelData.detail) && TextUtils.isEmpty(labelData.distance)) {
            dividerOne.setVisibility(View.GONE);
        } else {
            dividerOne.setVisibility(View.VISIBLE);
        }

        // The whole row is hidden only when all three strings are null or empty; the per-view
        // visibilities above are still applied either way.
        if (TextUtils.isEmpty(labelData.category) && TextUtils.isEmpty(labelData.detail) && TextUtils.isEmpty(labelData.distance)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        // Driven only by the flag, not by whether the labels beside it have text.
        if (labelData.showSecondDivider) {
            dividerTwo.setVisibility(View.VISIBLE);
        } else {
            dividerTwo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(labelData.detail)) {
            detailView.setText(labelData.detail);
            if (labelData.bold) {
                detailView.setTypeface(typeface);
            } else {
                detailView.setTypeface(Typeface.DEFAULT);
            }
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(View.GONE);
        }
        // For channel id 1 no width cap is posted, so the detail label keeps whatever max width it
        // had before. The parent is read now, at bind time; if the view has no parent yet it is
        // null and the posted task does nothing.
        if (environment.getChannelId() != 1L) {
            View parent = (View) getParent();
            distanceView.post(new FeedLabelLayoutTask(this, parent));
        }
    }

    void updateDetailMaxWidth(final View parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, 2974006)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, 2974006);
            return;
        }
        if (distanceView == null || categoryView == null || detailView == null) {
            return;
        }
        // Width taken by the other two labels plus 26 dp of fixed spacing. Example: parent 360 px,
        // category 80 px, distance 60 px, and 26 dp = 78 px at density 3, so detail gets at most
        // 142 px.
        int occupyWidth = categoryView.getWidth()
                + distanceView.getWidth()
                + DimensionUtils.dpToPx(26f);

        if (parent == null) return;
        final int maxWidth = parent.getWidth() - occupyWidth;
        detailView.setMaxWidth(maxWidth);
    }

    /**
     * Plain data holder; null strings act like empty ones because every check in setData uses
     * TextUtils.isEmpty.
     */
    public static final class LabelData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public String distance;
        public String detail;
        public boolean bold;
        public boolean showSecondDivider;
    }

    /**
     * Posted on distanceView so it runs after the labels have been measured with their new text,
     * when their getWidth values are current.
     */
    private static class FeedLabelLayoutTask implements Runnable {
        private FeedLabelLayout feedLabelLayout;
        private View parent;

        private FeedLabelLayoutTask(FeedLabelLayout feedLabelLayout, View parent) {
            this.feedLabelLayout = feedLabelLayout;
            this.parent = parent;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4112343)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4112343);
            } else if (feedLabelLayout != null) {
                feedLabelLayout.updateDetailMaxWidth(parent);
            }
        }
    }
}
