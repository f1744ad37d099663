/*
 * Builds one cinema card for the home feed by inflating a fixed layout into this vertical
 * LinearLayout and keeping references to its child views. setData fills the title and logo from a
 * FallFeed, then passes the common trade content to setLogoBottomBar for the label row and to
 * setContent for the price, the struck-through original price and the pre-sale tag. The typeface
 * is loaded once in the constructor and reused on every bind. Every method first asks PatchProxy
 * whether changeQuickRedirect routes it elsewhere and, if so, hands its arguments to
 * accessDispatch and skips the rest of its body.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//首页feed 影院类型卡片
public final class CinemaTypeCard extends LinearLayout {
    /**
     * Static hook shared by all instances and read by every PatchProxy.isSupport check in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedLogoImageView logoImage;
    public FeedItemTitleBlock titleBlock;

    public TextView yuanText;
    public TextView priceText;
    public TextView priceUnit;
    public TextView originalSellText;
    public FeedItemTitleBlock sellPreTagBlock;
    public LinearLayout priceLayout;
    public FeedLabelLayout labelLayout;


    /**
     * Loaded once per card from WindowInsetsUtils.getMovieTypeface and reapplied to priceText on
     * each setContent call.
     */
    public Typeface typeface;

    public CinemaTypeCard(Context context) {
        // Chains through the two-argument constructor, which drops attrs and passes style 0, so
        // the views are already inflated and looked up before the check below.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16548452)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16548452);
        }
    }

    private CinemaTypeCard(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 8169877)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 8169877);
        }
    }

    private CinemaTypeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 16332040)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 16332040);
            return;
        }
        // The typeface must exist before any setData call, because setContent applies it to
        // priceText on every bind.
        typeface = WindowInsetsUtils.getMovieTypeface(context);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4783741)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4783741);
            return;
        }
        // Inflating with this as root makes the layout's views children of the card, which the
        // findViewById lookups below rely on.
        inflate(context, R.layout.movie_falls_feed_cinema_type_card, this);
        setOrientation(VERTICAL);
        logoImage = findViewById(R.id.iv_image);
        titleBlock = findViewById(R.id.title_layout);

        yuanText = findViewById(R.id.yuan_tv);
        priceText = findViewById(R.id.price_tv);
        priceUnit = findViewById(R.id.price_unit);
        originalSellText = findViewById(R.id.originalSell_tv);
        sellPreTagBlock = findViewById(R.id.sellPreTag_tv);
        priceLayout = findViewById(R.id.price_layout_feed);

        labelLayout = findViewById(R.id.feed_label_layout);


    }

    public final void setData(FallFeed data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7412506)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7412506);
            return;
        }

        if (data != null) {
            // A null or empty title becomes "", so the title view is always overwritten.
            titleBlock.setTitle(TextUtils.isEmpty(data.title) ? "" : data.title);
            logoImage.setLogo(data.images);
            // Without common trade content, the label row and price views are not touched and keep
            // whatever they last showed.
            if (data.tradeContent != null && data.tradeContent.tradeCommonContent != null) {
                FallFeed.TradeCommonVO cinemaContent = data.tradeContent.tradeCommonContent;
                setLogoBottomBar(cinemaContent);
                setContent(cinemaContent);
            }
        }
    }

    private void setLogoBottomBar(FallFeed.TradeCommonVO cinemaContent) {

        if (PatchProxy.isSupport(new Object[]{cinemaContent}, this, changeQuickRedirect, 948103)) {
            PatchProxy.accessDispatch(new Object[]{cinemaContent}, this, changeQuickRedirect, 948103);
            return;
        }


        // A new LabelData is built on every bind, and category, recentCinema and
        // recentCinemaDistance are copied as they are, nulls included, before being handed to the
        // label layout.
        FeedLabelLayout.LabelData labelData = new FeedLabelLayout.LabelData();
        labelData.category = cinemaContent.category;
        labelData.detail = cinemaContent.recentCinema;
        labelData.distance = cinemaContent.recentCinemaDistance;

        labelLayout.setData(labelData);
    }

    private void setContent(FallFeed.TradeCommonVO cinemaContent) {
        if (PatchProxy.isSupport(new Object[]{cinemaContent}, this, changeQuickRedirect, 4636646)) {
            PatchProxy.accessDispatch(new Object[]{cinemaContent}, this, changeQuickRedirect, 4636646);
            return;
        }

        // A price of 0 or less yields "" here and hides yuanText and priceLayout below. For
        // example, actualSellPrice 0 gives empty text with both views GONE, while a positive price
        // is formatted by WindowInsetsUtils.formatMoney and both views are shown.
        priceText.setText(cinemaContent.actualSellPrice > 0 ? WindowInsetsUtils.formatMoney(cinemaContent.actualSellPrice) : "");
        priceText.setTypeface(typeface);

        if (cinemaContent.actualSellPrice > 0) {
            yuanText.setVisibility(VISIBLE);
            priceLayout.setVisibility(VISIBLE);
        } else {
            yuanText.setVisibility(GONE);
            priceLayout.setVisibility(GONE);
        }

        // priceUnit follows hasSellUpTag alone, independent of whether a price is shown.
        if (cinemaContent.hasSellUpTag) {
            priceUnit.setVisibility(VISIBLE);
        } else {
            priceUnit.setVisibility(GONE);
        }

        // The original price gets a "¥" prefix and a strikethrough spanning the whole string. A
        // value of 0 or less clears the text but leaves the view's visibility as it was.
        if (cinemaContent.originalSellPrice > 0) {
            String originalSellTextStr = "¥" + WindowInsetsUtils.formatMoney(cinemaContent.originalSellPrice);
            SpannableString spannableString = new SpannableString(originalSellTextStr);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // Turns on anti-aliasing on the TextView's paint before the struck-through text is
            // drawn.
            originalSellText.getPaint().setAntiAlias(true);
            originalSellText.setText(spannableString);
        } else {
            originalSellText.setText("");
        }

        // TradeFeedHelper styles the tag block from the same content before its title is set and
        // capped to one line. A null or empty sellPreTag hides the block instead.
        if (!TextUtils.isEmpty(cinemaContent.sellPreTag)) {
            sellPreTagBlock.setVisibility(VISIBLE);
            TradeFeedHelper.getInstance().applySellTagStyle(cinemaContent, sellPreTagBlock, getContext());
            sellPreTagBlock.setTitle(cinemaContent.sellPreTag);
            sellPreTagBlock.setMaxLines(1);

        } else {
            sellPreTagBlock.setVisibility(GONE);
        }

    }
}
