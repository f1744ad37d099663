/*
 * Builds one movie card for the home feed by inflating its layout into this vertical LinearLayout
 * and caching its child views. setData sets the title and then, only when trade content exists,
 * draws on two sources. The common content supplies the logo, the label category and the price
 * (through setPriceLayout). The movie content supplies the label detail, the category text and the
 * actor line. The label row is passed to FeedLabelLayout only inside the movie-content branch, so
 * the category gathered earlier is passed on only when movie content is present. Every method
 * checks PatchProxy first and, when supported, forwards to accessDispatch and skips its own body.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//首页feed 电影类型卡片
public final class MovieTypeCard extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedLogoImageView logoImage;
    public FeedItemTitleBlock titleBlock;

    public TextView categoryText;
    public View actorDivider;
    public FeedItemTitleBlock actorNameBlock;

    public TextView yuanText;
    public TextView priceText;
    public TextView priceUnit;
    public FeedItemTitleBlock sellPreTagBlock;
    public LinearLayout actorLayout;
    public LinearLayout priceContainer;
    public LinearLayout priceLayout;
    public FeedLabelLayout labelLayout;

    /**
     * Loaded once in the constructor and applied to priceText on every setPriceLayout call.
     */
    public Typeface typeface;

    public MovieTypeCard(Context context) {
        // Chains to the two-argument constructor, which passes null attrs and style 0, so
        // inflation happens before this check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7692231)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7692231);
        }
    }

    private MovieTypeCard(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 5046318)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 5046318);
        }
    }

    private MovieTypeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 11862093)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 11862093);
            return;
        }
        typeface = WindowInsetsUtils.getMovieTypeface(context);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9150121)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9150121);
            return;
        }
        // Inflating with this as root attaches the layout's views to the card, which every
        // findViewById below depends on.
        inflate(context, R.layout.movie_falls_feed_moive_type_card, this);
        setOrientation(VERTICAL);
        logoImage = findViewById(R.id.iv_image);
        titleBlock = findViewById(R.id.title_layout);
        categoryText = findViewById(R.id.category_movie_tv);
        actorDivider = findViewById(R.id.divider_view_actor);
        actorNameBlock = findViewById(R.id.actor_name_tv);
        yuanText = findViewById(R.id.yuan_tv);
        priceText = findViewById(R.id.price_tv);
        priceUnit = findViewById(R.id.price_unit);
        sellPreTagBlock = findViewById(R.id.sellPreTag_tv);
        actorLayout = findViewById(R.id.actor_layout);
        priceLayout = findViewById(R.id.price_layout_feed);
        priceContainer = findViewById(R.id.price_layout);
        labelLayout = findViewById(R.id.feed_label_layout);

    }

    public final void setData(FallFeed data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14472101)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14472101);
            return;
        }

        if (data != null) {
            titleBlock.setTitle(TextUtils.isEmpty(data.title) ? "" : data.title);
            // Without tradeContent the card updates only its title; the logo, label, price and
            // actor views keep their earlier values.
            if (data.tradeContent == null) {
                return;
            }
            Context context = getContext();

            FeedLabelLayout.LabelData labelData = new FeedLabelLayout.LabelData();
            if (data.tradeContent.tradeCommonContent != null) {
                FallFeed.TradeCommonVO commonVO = data.tradeContent.tradeCommonContent;
                // The logo is set only in this branch, so a feed without common content leaves the
                // image unchanged.
                logoImage.setLogo(data.images);
                labelData.category = commonVO.category;
                setPriceLayout(commonVO);
            }

            if (data.tradeContent.tradeMovieContent != null) {
                FallFeed.TradeMovieContentVO contentVO = data.tradeContent.tradeMovieContent;
                // A non-empty score takes priority, so movieScore "8.5" becomes "8.5分" in bold.
                // Otherwise wishNumStr is joined directly to wishNumDesc, also in bold. Failing
                // both, the detail is empty and not bold.
                if (!TextUtils.isEmpty(contentVO.movieScore)) {
                    labelData.detail = contentVO.movieScore + "分";
                    labelData.bold = true;
                } else if (!TextUtils.isEmpty(contentVO.wishNumStr)) {
                    labelData.detail = contentVO.wishNumStr + contentVO.wishNumDesc;
                    labelData.bold = true;
                } else {
                    labelData.detail = "";
                    labelData.bold = false;
                }

                labelLayout.setData(labelData);
                // A null or empty category is shown as "".
                categoryText.setText(TextUtils.isEmpty(contentVO.category) ? "" : contentVO.category);
                // Star names are joined by single spaces with no trailing space, e.g. ["A", "B",
                // "C"] becomes "A B C". With no stars, actorNameBlock is hidden.
                if (!CollectionUtils2.isEmpty(contentVO.stars)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    int stars = contentVO.stars.size();
                    for (int i = 0; i < stars; i++) {
                        stringBuilder.append(contentVO.stars.get(i));
                        if (i != (stars - 1)) {
                            stringBuilder.append(' ');
                        }
                    }

                    // The joined names are styled through applyTitleStyle with a fixed color
                    // resource, while the empty branch only clears the title text.
                    actorNameBlock.applyTitleStyle(stringBuilder.toString(), 12, ContextCompat.getColor(context, R.color.movie_color_666666), 1);
                } else {
                    actorNameBlock.setTitle("");
                }
                // The divider between category and actors appears only when both exist, so a
                // category with no stars hides it.
                if (CollectionUtils2.isEmpty(contentVO.stars) || TextUtils.isEmpty(contentVO.category)) {
                    actorDivider.setVisibility(GONE);
                } else {
                    actorDivider.setVisibility(VISIBLE);
                }

                // The whole actor row is hidden only when both the category and the stars are
                // missing; either one alone keeps it visible.
                if (TextUtils.isEmpty(contentVO.category) && CollectionUtils2.isEmpty(contentVO.stars)) {
                    actorLayout.setVisibility(GONE);
                } else {
                    actorLayout.setVisibility(VISIBLE);
                }
            }

        }

    }

    private void setPriceLayout(FallFeed.TradeCommonVO commonVO) {
        if (PatchProxy.isSupport(new Object[]{commonVO}, this, changeQuickRedirect, 11793539)) {
            PatchProxy.accessDispatch(new Object[]{commonVO}, this, changeQuickRedirect, 11793539);
            return;
        }

        // The typeface is applied even when the text is empty. For example, actualSellPrice 0
        // gives empty text and hides priceLayout and yuanText below.
        priceText.setText(commonVO.actualSellPrice > 0 ? WindowInsetsUtils.formatMoney(commonVO.actualSellPrice) : "");
        priceText.setTypeface(typeface);

        if (commonVO.actualSellPrice > 0) {
            priceLayout.setVisibility(VISIBLE);
        } else {
            priceLayout.setVisibility(GONE);
        }

        // priceUnit depends only on hasSellUpTag, independent of the price value.
        if (commonVO.hasSellUpTag) {
            priceUnit.setVisibility(VISIBLE);
        } else {
            priceUnit.setVisibility(GONE);
        }

        if (commonVO.actualSellPrice > 0) {
            yuanText.setVisibility(VISIBLE);
        } else {
            yuanText.setVisibility(GONE);
        }

        // The outer container remains visible if a price or a pre-sale tag exists; when both are
        // absent, the entire price row is hidden.
        if (commonVO.actualSellPrice > 0 || !TextUtils.isEmpty(commonVO.sellPreTag)) {
            priceContainer.setVisibility(VISIBLE);
        } else {
            priceContainer.setVisibility(GONE);
        }

        // A non-empty tag is styled by TradeFeedHelper before its title and one-line limit are
        // set, and only then made visible.
        if (TextUtils.isEmpty(commonVO.sellPreTag)) {
            sellPreTagBlock.setVisibility(GONE);
        } else {
            TradeFeedHelper.getInstance().applySellTagStyle(commonVO, sellPreTagBlock, getContext());
            sellPreTagBlock.setTitle(commonVO.sellPreTag);
            sellPreTagBlock.setMaxLines(1);

            sellPreTagBlock.setVisibility(VISIBLE);
        }
    }
}
