/*
 * Feed card for a trade item: image, title, price, sell tag, coupon tag, address and distance,
 * plus a label row. The constructor caches a price typeface and looks up the child views. setData
 * then fills them from feed.tradeContent. Its optional common part drives the price and sell tag,
 * and its optional sight part drives the score, average price, location and coupon tag. Both parts
 * write into one LabelData, which is handed to the label layout at the end.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;

public final class PlayFeedCardView extends LinearLayout {

    public FeedItemTitleBlock titleBlock;
    public TextView priceText;
    public FeedItemTitleBlock sellPreTagBlock;
    public TextView sellGroupTagText;
    public FeedLogoImageView logoImageView;
    public TextView locationText;
    public TextView distanceText;
    public LinearLayout priceLayout;
    public Typeface priceTypeface;
    public View dividerView;
    public TextView priceUnitText;
    public LinearLayout priceRootLayout;
    public FeedLabelLayout feedLabelLayout;
    public LinearLayout locationLayout;

    public static TextView getSellGroupTagText(PlayFeedCardView view) {
        return view.sellGroupTagText;
    }

    public PlayFeedCardView(Context context) {
        this(context, null);
    }

    private PlayFeedCardView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private PlayFeedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Loaded once here and applied to the price text in setPriceLayout.
        this.priceTypeface = WindowInsetsUtils.getMovieTypeface(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.movie_falls_feed_play_type_card, this);
        setOrientation(VERTICAL);
        logoImageView = findViewById(R.id.iv_image);
        titleBlock = findViewById(R.id.title_layout);
        locationText = findViewById(R.id.location_tv);
        distanceText = findViewById(R.id.distance_tv);
        priceLayout = findViewById(R.id.price_layout);
        priceText = findViewById(R.id.price_tv);
        sellPreTagBlock = findViewById(R.id.sellPreTag_tv);
        sellGroupTagText = findViewById(R.id.sellGroupTag_tv);
        dividerView = findViewById(R.id.divider_view);
        priceUnitText = findViewById(R.id.price_unit);
        priceRootLayout = findViewById(R.id.price_root_layout);
        feedLabelLayout = findViewById(R.id.feed_label_layout);
        locationLayout = findViewById(R.id.location_layout);
    }

    public void setData(FallFeed feed) {
        // A null feed changes nothing; without tradeContent only the image and title are set.
        if (feed != null) {

            logoImageView.setLogo(feed.images);
            titleBlock.setTitle(TextUtils.isEmpty(feed.title) ? "" : feed.title);
            if (feed.tradeContent != null) {
                // Filled from both parts; fields belonging to a missing part are not set by this
                // method.
                FeedLabelLayout.LabelData labelData = new FeedLabelLayout.LabelData();
                if (feed.tradeContent.tradeCommonContent != null) {
                    FallFeed.TradeCommonVO vo = feed.tradeContent.tradeCommonContent;
                    labelData.category = vo.category;
                    // The price block needs a positive actualSellPrice, but its container also
                    // shows for a sell tag alone: price 0 with a non-empty sellPreTag shows the
                    // container with only the tag.
                    if (vo.actualSellPrice > 0) {
                        priceLayout.setVisibility(VISIBLE);
                        setPriceLayout(vo);
                    } else {
                        priceLayout.setVisibility(GONE);
                    }
                    if (vo.actualSellPrice > 0 || !TextUtils.isEmpty(vo.sellPreTag)) {
                        priceRootLayout.setVisibility(VISIBLE);
                    } else {
                        priceRootLayout.setVisibility(GONE);
                    }
                    setSelTag(vo);
                } else {
                    // Without common content, the whole price area and the sell tag are hidden.
                    priceLayout.setVisibility(GONE);
                    priceRootLayout.setVisibility(GONE);
                    sellPreTagBlock.setVisibility(GONE);
                }
                if (feed.tradeContent.tradeSightContent != null) {
                    FallFeed.TradeSightContentVO vo = feed.tradeContent.tradeSightContent;
                    // A non-empty score is shown bold with the 分 suffix; otherwise the detail is
                    // blank and not bold.
                    if (!TextUtils.isEmpty(vo.score)) {
                        labelData.detail = vo.score + "分";
                        labelData.bold = true;
                    } else {
                        labelData.detail = "";
                        labelData.bold = false;
                    }
                    // The label's distance slot carries avgPrice, and the second divider appears
                    // only when avgPrice is non-empty.
                    labelData.distance = vo.avgPrice;
                    if (!TextUtils.isEmpty(vo.avgPrice)) {
                        labelData.showSecondDivider = true;
                    } else {
                        labelData.showSecondDivider = false;
                    }

                    locationText.setText(TextUtils.isEmpty(vo.address) ? "" : vo.address);
                    distanceText.setText(TextUtils.isEmpty(vo.distance) ? "" : vo.distance);

                    if (!TextUtils.isEmpty(vo.distance)) {
                        distanceText.setVisibility(VISIBLE);
                    } else {
                        distanceText.setVisibility(GONE);
                    }

                    // The location row hides only when both address and distance are empty, while
                    // the divider needs both. For example, an address with an empty distance shows
                    // the row without the divider or the distance text.
                    if (TextUtils.isEmpty(vo.address) && TextUtils.isEmpty(vo.distance)) {
                        locationLayout.setVisibility(GONE);
                    } else {
                        locationLayout.setVisibility(VISIBLE);
                    }

                    if (TextUtils.isEmpty(vo.distance) || TextUtils.isEmpty(vo.address)) {
                        dividerView.setVisibility(GONE);
                    } else {
                        dividerView.setVisibility(VISIBLE);
                    }

                    if (!TextUtils.isEmpty(vo.couponTag)) {
                        sellGroupTagText.setText(vo.couponTag);
                        sellGroupTagText.setVisibility(VISIBLE);
                        // Posted so the text has been laid out before its width is read.
                        sellGroupTagText.post(new Runnable() {
                            @Override public void run() {
                                if (sellGroupTagText == null) {
                                    return;
                                }

                                // Hide the tag when there is no room for more than the ellipsis
                                Layout layout = sellGroupTagText.getLayout();
                                if (null != layout) {
                                    // The threshold is 6dp plus the measured width of an ellipsis.
                                    // A laid-out width at or below it is hidden with INVISIBLE,
                                    // which keeps the tag's space in the layout.
                                    float ellipSize = DimensionUtils.dpToPx(6.0F)
                                            + sellGroupTagText.getPaint().measureText("…");
                                    if (layout.getWidth() > ellipSize) {
                                    } else {
                                        sellGroupTagText.setVisibility(INVISIBLE);
                                    }
                                }
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE here too, so the tag's space is kept when
                        // there is no coupon.
                        sellGroupTagText.setVisibility(INVISIBLE);
                    }
                } else {
                    // Without sight content, the location row, divider, distance and coupon tag
                    // are all taken out of view.
                    locationLayout.setVisibility(GONE);
                    dividerView.setVisibility(GONE);
                    distanceText.setVisibility(GONE);
                    sellGroupTagText.setVisibility(INVISIBLE);
                }
                // Applied for any non-null tradeContent, after both parts have written their
                // fields.
                feedLabelLayout.setData(labelData);
            }

        }
    }

    private void setSelTag(FallFeed.TradeCommonVO vo) {
        // The style from TradeFeedHelper is applied before the text, and the tag is limited to one
        // line.
        if (!TextUtils.isEmpty(vo.sellPreTag)) {
            TradeFeedHelper.getInstance().applySellTagStyle(vo, sellPreTagBlock, getContext());
            sellPreTagBlock.setTitle(vo.sellPreTag);
            sellPreTagBlock.setMaxLines(1);
            sellPreTagBlock.setVisibility(VISIBLE);
        } else {
            sellPreTagBlock.setVisibility(GONE);
        }
    }

    private void setPriceLayout(FallFeed.TradeCommonVO vo) {
        // The price is formatted by WindowInsetsUtils.formatMoney and drawn in the cached
        // typeface; the unit text shows only when hasSellUpTag is set.
        priceText.setText(vo.actualSellPrice > 0 ? WindowInsetsUtils.formatMoney(vo.actualSellPrice) : "");
        if (vo.actualSellPrice > 0) {
            priceText.setVisibility(VISIBLE);
            priceText.setTypeface(priceTypeface);
        } else {
            priceText.setVisibility(GONE);
        }
        if (vo.hasSellUpTag) {
            priceUnitText.setVisibility(VISIBLE);
        } else {
            priceUnitText.setVisibility(GONE);
        }
    }
}
