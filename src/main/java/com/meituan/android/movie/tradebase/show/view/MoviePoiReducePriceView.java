/*
 * Popup-style price breakdown panel that starts hidden and is filled and shown on demand.
 * showPriceDetail measures every discount label and amount at 11sp to size two columns, clamps the
 * label column so the panel stays within a width band, and rebuilds one row per discount. It then
 * asks calculateAnchorPosition where to put the panel next to an anchor view.
 * calculateAnchorPosition measures the panel, decides whether it fits below the anchor, and shows
 * the matching arrow through setArrow before returning screen coordinates that become the panel's
 * margins. initView must have run first, since the later methods use the views and environment it
 * looks up.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TextMeasurer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoviePoiReducePriceView extends LinearLayout {
    /**
     * Patch hook: each method first asks PatchProxy whether a patch is registered for its numeric
     * id and, if so, runs it through accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleText;
    public TextView valueText;
    public LinearLayout detailContainer;
    public ImageView arrowTop;
    public ImageView arrowBottom;
    public LinearLayout layoutContainer;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Read on every showPriceDetail call to choose how the top margin is offset.
     */
    public IEnvironment environment;

    public MoviePoiReducePriceView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this constructor is patched, context is not stored and initView never runs, so the
        // child view fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15091854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15091854);
            return;
        }
        this.context = context;
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11876677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11876677);
            return;
        }
        // Loaded once here; showPriceDetail reads its channel id each time it positions the panel.
        this.environment = ServiceLoaderFacade.load(this.context, IEnvironment.class);
        this.inflater = LayoutInflater.from(this.context);
        // Inflates the popup layout with this view as root, so the findViewById lookups below
        // search that layout.
        inflate(getContext(), R.layout.movie_poi_reduce_price_popwindow, this);
        this.titleText = (TextView) findViewById(R.id.price_title_tv);
        this.valueText = (TextView) findViewById(R.id.price_value_tv);
        this.detailContainer = (LinearLayout) findViewById(R.id.price_detail_container);
        this.arrowTop = (ImageView) findViewById(R.id.arrow_top);
        this.arrowBottom = (ImageView) findViewById(R.id.arrow_bottom);
        this.layoutContainer = (LinearLayout) findViewById(R.id.layout_container);
        // Hidden until showPriceDetail has discount data to show.
        setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null detail or an empty discount list, leaving visibility as it was.
     * topPadding is only used for channel 6. The anchor must already be laid out, since its screen
     * position and size are read.
     */
    public final void showPriceDetail(PList.PriceContentDetail detail, View anchor, int topPadding) {
        Object[] objArr = {detail, anchor, new Integer(topPadding)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5107227)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5107227);
            return;
        }
        if (detail == null || ListUtils.isListEmpty(detail.discountDetails)) {
            return;
        }
        float titleWidth = 0.0f;
        float valueWidth = 0.0f;
        // Each width is compared with the already padded valueWidth, so a new amount replaces it
        // only when it is more than 4px wider than the last kept amount; the result always carries
        // the 4px.
        for (PList.DiscountDetailsBean info : detail.discountDetails) {
            float width = TextMeasurer.getInstance().measureText(info.discountMoneyContent, DimensionUtils.spToPx(11.0f));
            if (width > valueWidth) {
                valueWidth = 4.0f + width;
            }
        }
        // titleWidth ends as the widest discount type label, with no padding added.
        for (PList.DiscountDetailsBean info2 : detail.discountDetails) {
            float width2 = TextMeasurer.getInstance().measureText(info2.discountTypeContent, DimensionUtils.spToPx(11.0f));
            if (width2 > titleWidth) {
                titleWidth = width2;
            }
        }
        // keep the whole popup between 80dp and 115dp wide
        float maxTitleWidth = DimensionUtils.dpToPx(115.0f) - valueWidth;
        float minTitleWidth = DimensionUtils.dpToPx(80.0f) - valueWidth;
        // Example: at a density where 80dp=240px and 115dp=345px, with valueWidth 60 the label
        // column is kept within 180..285; a measured 300 becomes 285 and a measured 100 becomes
        // 180.
        if (titleWidth > maxTitleWidth) {
            titleWidth = maxTitleWidth;
        } else if (titleWidth < minTitleWidth) {
            titleWidth = minTitleWidth;
        }
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) this.layoutContainer.getLayoutParams();
        // The container gets 32dp on top of the two column widths, and its height wraps the rows.
        containerParams.width = (int) (valueWidth + titleWidth + DimensionUtils.dpToPx(32.0f));
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.layoutContainer.setLayoutParams(containerParams);
        this.titleText.setText(detail.baseSellPriceContent);
        this.valueText.setText(detail.baseSellPrice);
        // Cleared first so repeated calls replace the rows instead of appending to them.
        this.detailContainer.removeAllViews();
        for (PList.DiscountDetailsBean info3 : detail.discountDetails) {
            // Inflated without a parent, so the item root's own layout_ attributes are not
            // applied; addView gives it the container's default params.
            View priceDetailView = this.inflater.inflate(R.layout.movie_poi_reduce_price_item, null);
            TextView itemTitleText = (TextView) priceDetailView.findViewById(R.id.item_title_tv);
            TextView itemValueText = (TextView) priceDetailView.findViewById(R.id.item_value_tv);
            itemTitleText.setText(info3.discountTypeContent);
            // Fixed widths make every row's two columns line up with the sizes computed above.
            itemTitleText.setWidth((int) titleWidth);
            itemValueText.setText(info3.discountMoneyContent);
            itemValueText.setWidth((int) valueWidth);
            this.detailContainer.addView(priceDetailView);
        }
        // Same value as the container width set above; passed as the margin that shifts the panel
        // left by its own width.
        int index = (int) (titleWidth + valueWidth + DimensionUtils.dpToPx(32.0f));
        int[] location = calculateAnchorPosition(anchor, this.layoutContainer, index);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.layoutContainer.getLayoutParams();
        params.leftMargin = location[0];
        // Turns the screen y into a top margin after removing the status bar height: channel 6
        // also subtracts the caller's topPadding, any other channel a fixed 44dp.
        if (this.environment.getChannelId() == 6) {
            params.topMargin = (location[1] - DimensionUtils.getStatusBarHeight()) - topPadding;
        } else {
            params.topMargin = (location[1] - DimensionUtils.getStatusBarHeight()) - DimensionUtils.dpToPx(44.0f);
        }
        this.layoutContainer.setLayoutParams(params);
        // Shown only after rows, size, arrow and margins are all set.
        setVisibility(View.VISIBLE);
    }

    /**
     * true shows only the bottom arrow, for a panel placed above the anchor; false shows only the
     * top arrow, for a panel below it.
     */
    public final void setArrow(boolean isReverse) {
        Object[] objArr = {isReverse ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9917400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9917400);
        } else if (isReverse) {
            this.arrowBottom.setVisibility(View.VISIBLE);
            this.arrowTop.setVisibility(View.GONE);
        } else {
            this.arrowTop.setVisibility(View.VISIBLE);
            this.arrowBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns {x, y} in screen pixels for the panel's top-left corner and, as a side effect, sets
     * the arrow direction. margin is the panel width.
     */
    private int[] calculateAnchorPosition(View anchor, LinearLayout contentView, int margin) {
        Object[] objArr = {anchor, contentView, new Integer(margin)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12155723)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12155723);
        }
        int[] pos = new int[2];
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int height = anchor.getHeight();
        int screenHeight = DimensionUtils.getScreenHeight();
        // Measured with unspecified specs (0, 0) to get the panel's natural height, which decides
        // the side it goes on.
        contentView.measure(0, 0);
        int popHeight = contentView.getMeasuredHeight();
        // show the popup above the anchor when there is not enough room below it
        boolean needReverse = screenHeight - anchorLocation[1] - height < popHeight;
        setArrow(needReverse);
        // The middle terms are zero, so x = anchorX + 12dp + anchorWidth/2 - margin, putting the
        // panel's right edge 12dp right of the anchor's centre. Example: anchorX 500, width 100,
        // 12dp = 36, margin 300 gives 286, right edge 586.
        pos[0] = anchorLocation[0] + ((anchorLocation[0] - anchorLocation[0]) * 1) + DimensionUtils.dpToPx(12.0f) + 0 + (anchor.getMeasuredWidth() / 2) + (-margin);
        if (needReverse) {
            // Above the anchor the panel's bottom meets the anchor's top; below it the panel's top
            // meets the anchor's bottom.
            pos[1] = anchorLocation[1] - popHeight;
        } else {
            pos[1] = anchorLocation[1] + height + 0;
        }
        return pos;
    }
}
