/*
 * Builds one merchandise card for the home feed by inflating its layout into this vertical
 * LinearLayout and caching the child views. setData sets the logo and title, then assembles a
 * single LabelData from two sources: the category comes from the common trade content and the
 * detail from the merchandise content's ipName. It hands that LabelData to the label layout.
 * setPriceLayout handles the price, the price unit, the pre-sale tag and the outer price
 * container. Every method checks PatchProxy first and, when it reports support, forwards to
 * accessDispatch and skips its own body.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//首页feed 商品类型卡片
public final class MerchTypeCard extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedLogoImageView logoImage;
    public FeedItemTitleBlock titleBlock;

    public TextView priceText;
    public FeedItemTitleBlock sellPreTagBlock;
    public LinearLayout priceLayout;
    public LinearLayout priceContainer;
    public TextView priceUnit;
    public FeedLabelLayout labelLayout;


    /**
     * Applied to priceText only when a positive price is shown.
     */
    public Typeface typeface;

    public MerchTypeCard(Context context) {
        // Goes through the two-argument constructor, which passes null attrs and style 0, so the
        // views are inflated before this check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 899126)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 899126);
        }
    }

    private MerchTypeCard(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 8480027)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 8480027);
        }
    }

    private MerchTypeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 12381233)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 12381233);
            return;
        }
        typeface = WindowInsetsUtils.getMovieTypeface(context);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1220982)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1220982);
            return;
        }
        // Inflating with this as root makes the layout's views children of the card, which the
        // following findViewById lookups rely on.
        inflate(context, R.layout.movie_falls_feed_merch_type_card, this);
        setOrientation(VERTICAL);
        logoImage = findViewById(R.id.iv_image);
        titleBlock = findViewById(R.id.title_layout);

        priceText = findViewById(R.id.price_tv);
        sellPreTagBlock = findViewById(R.id.sellPreTag_tv);
        priceLayout = findViewById(R.id.price_layout_feed);
        priceUnit = findViewById(R.id.price_unit);

        priceContainer = findViewById(R.id.price_layout);
        labelLayout = findViewById(R.id.feed_label_layout);
    }

    public final void setData(FallFeed data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10952372)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10952372);
            return;
        }

        if (data != null) {
            logoImage.setLogo(data.images);
            titleBlock.setTitle(TextUtils.isEmpty(data.title) ? "" : data.title);

            // Label data is pushed whenever tradeContent exists, even if both sub-objects are
            // null. In that case a LabelData with nothing filled in is passed.
            if (data.tradeContent != null) {
                FeedLabelLayout.LabelData labelData = new FeedLabelLayout.LabelData();
                if (data.tradeContent.tradeCommonContent != null) {
                    FallFeed.TradeCommonVO commonVO = data.tradeContent.tradeCommonContent;
                    labelData.category = commonVO.category;
                    // The price views are updated only when common content exists; otherwise they
                    // keep their previous state.
                    setPriceLayout(commonVO);
                }

                if (data.tradeContent.tradeMerchContent != null) {
                    labelData.detail = data.tradeContent.tradeMerchContent.ipName;
                }
                labelLayout.setData(labelData);
            }
        }
    }

    private void setPriceLayout(FallFeed.TradeCommonVO commonVO) {
        if (PatchProxy.isSupport(new Object[]{commonVO}, this, changeQuickRedirect, 13803913)) {
            PatchProxy.accessDispatch(new Object[]{commonVO}, this, changeQuickRedirect, 13803913);
            return;
        }


        // For example, actualSellPrice 0 gives empty price text and a GONE priceLayout, and the
        // typeface is left as it was.
        priceText.setText(commonVO.actualSellPrice > 0 ? WindowInsetsUtils.formatMoney(commonVO.actualSellPrice) : "");

        if (commonVO.actualSellPrice > 0) {
            priceLayout.setVisibility(VISIBLE);
            priceText.setTypeface(typeface);
        } else {
            priceLayout.setVisibility(GONE);
        }

        if (commonVO.hasSellUpTag) {
            priceUnit.setVisibility(VISIBLE);
        } else {
            priceUnit.setVisibility(GONE);
        }
        // The outer container stays visible if either a price or a pre-sale tag exists. With price
        // 0 and an empty tag, the whole price row is hidden.
        if (commonVO.actualSellPrice > 0 || !TextUtils.isEmpty(commonVO.sellPreTag)) {
            priceContainer.setVisibility(VISIBLE);
        } else {
            priceContainer.setVisibility(GONE);
        }

        // TradeFeedHelper styles the tag before its title is set and capped to one line, and the
        // block is made visible only after that.
        if (!TextUtils.isEmpty(commonVO.sellPreTag)) {
            TradeFeedHelper.getInstance().applySellTagStyle(commonVO, sellPreTagBlock, getContext());
            sellPreTagBlock.setTitle(TextUtils.isEmpty(commonVO.sellPreTag) ? "" : commonVO.sellPreTag);
            sellPreTagBlock.setMaxLines(1);
            sellPreTagBlock.setVisibility(VISIBLE);
        } else {
            sellPreTagBlock.setVisibility(GONE);
        }
    }
}
