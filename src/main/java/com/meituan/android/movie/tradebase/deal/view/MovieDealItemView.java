/*
 * Renders one deal row and exposes its clicks as streams of deals. The constructor inflates the
 * layout and caches the child views. setData then fills the title, image, price, tags and buy
 * button from a MovieDeal and stores that deal in the deal field. imageClicks, fetchData and
 * buyClicks each turn clicks on one view into the stored deal: they keep only the first click in
 * each 400 ms window, map it through a small mapper class, and filter it out when no deal is
 * bound. The mappers and filters reach the private helpers through the public static bridge
 * methods at the end.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.home.source.HomeDataSource;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class MovieDealItemView extends LinearLayout implements DataSetter<MovieDeal>, HomeDataSource<MovieDeal> {

    /**
     * Static handle passed to every PatchProxy check below; each method first calls
     * PatchProxy.isSupport with its own id, and when that returns true it returns what
     * accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Deal last passed to setData, or null; the click streams read it when a click happens, not
     * when they are subscribed, so rebinding changes what later clicks emit.
     */
    public MovieDeal deal;
    public TextView titleView;
    public MoviePriceTextView salePriceView;
    public MoviePriceTextView originalPriceView;
    public TextView preferentialPriceView;
    public TextView buyButton;
    public TextView refundTipView;
    public RoundImageView imageView;
    public TextView saleNumView;
    /**
     * Promotion flag picked by the last setData; stays null until a deal is bound.
     */
    public MovieDeal.MoviePromotionFlag promotionFlag = null;
    public TextView promotionTagView;
    public MovieVipPriceView vipPriceView;

    public TextView approveTextView;

    public MovieDealItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2250195)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2250195);
            return;
        }
        // Must run before setData, which dereferences every child view cached here.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9100968)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9100968);
            return;
        }
        // Inflates with this view as root so the layout's children are attached before
        // findViewById looks them up.
        inflate(getContext(), R.layout.movie_order_detail_deal_item_block, this);
        imageView = ((RoundImageView) findViewById(R.id.image_iv));
        promotionTagView = (TextView) findViewById(R.id.union_promotion_tag);
        titleView = (TextView) findViewById(R.id.first_title_tv);
        salePriceView = (MoviePriceTextView) findViewById(R.id.sale_price_tv);
        originalPriceView = (MoviePriceTextView) findViewById(R.id.original_price_tv);
        preferentialPriceView = (TextView) findViewById(R.id.preferential_price);
        vipPriceView = (MovieVipPriceView) findViewById(R.id.deal_vip_price);

        buyButton = (TextView) findViewById(R.id.buy);
        saleNumView = (TextView) findViewById(R.id.tv_sale_num);
        refundTipView = (TextView) findViewById(R.id.refund_tip);
        approveTextView = (TextView) findViewById(R.id.approve_text);
    }

    @Override
    public final void setData(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, 13861321)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, 13861321);
            return;
        }
        // Stored before the null check so a null deal also changes what the click streams emit;
        // their filters then drop those clicks.
        this.deal = deal;
        if (deal == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //加载图片
        imageView.setRadiusDp(6.0F);
        // Requests a 72 by 72 resized image URL; if loading fails, the default drawable from the
        // request options is shown.
        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        RequestOptions loadingImg = new RequestOptions.Builder().errorResId(R.drawable.movie_snack_default_img).build();
        imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(deal.getImageUrl(), 72, 72), loadingImg);
        // 加载文字
        String alterTag;
        // Tag text falls back by recommended head count: titleTag if set, else a count of 1 gives
        // single, 2 gives double, and any other count, 0 included, gives multi-person.
        if (!TextUtils.isEmpty(deal.titleTag)) {
            alterTag = deal.titleTag;
        } else if (deal.recommendPersonNum == 1) {
            alterTag = "单人";
        } else if (deal.recommendPersonNum == 2) {
            alterTag = "双人";
        } else {
            alterTag = "多人";
        }
        // For an empty titleTag, recommendPersonNum 2 and title X, the text is the two-character
        // tag, a space, then X. Span 0 to 2 gets the #ff9900 rounded background and 10 dp size,
        // and span 2 to the end, space included, gets the #333333 colour.
        SpannableStringBuilder titleSsb = new SpannableStringBuilder(alterTag + " " + deal.title);
        titleSsb.setSpan(new RoundRectSpan(Color.parseColor("#ff9900"), 4),
                0, alterTag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleSsb.setSpan(new AbsoluteSizeSpan(10, true), 0, alterTag.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleSsb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), alterTag.length(),
                titleSsb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleView.setText(titleSsb);

        //套餐推荐标签
        if (!TextUtils.isEmpty(deal.recommendTag)) {
            approveTextView.setVisibility(VISIBLE);
            approveTextView.setText(deal.recommendTag);
        } else {
            approveTextView.setVisibility(GONE);
        }
        salePriceView.setPriceText(deal.getDisplayPrice());
        TradeViewUtils.setTextOrGone(saleNumView, deal.curNumberDesc);

        promotionFlag = deal.getPromotionTagByList();

        // The tag is shown only when a flag exists and has text; its background comes from the
        // flag's bgResId.
        if (promotionFlag != null && !TextUtils.isEmpty(promotionFlag.text)) {
            promotionTagView.setVisibility(VISIBLE);
            promotionTagView.setText(promotionFlag.text);
            promotionTagView.setBackgroundResource(promotionFlag.bgResId);
        } else {
            promotionTagView.setVisibility(GONE);
        }

        // The refund tip appears only for deals that cannot be refunded.
        refundTipView.setVisibility(deal.canRefund ? GONE : VISIBLE);
        // Code -1 hides the button. 0 shows the buy label with the red selector and buy
        // background; 1 shows the on-sale label with the yellow selector. Any other value shows
        // the button but leaves its text and style as they were.
        if (deal.buyButton != -1) {
            buyButton.setVisibility(VISIBLE);
            if (deal.buyButton == 0) {
                // Label text comes through CopyWriterHelper's localized string lookup rather than
                // a plain resource read.
                buyButton.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_order_sell_item_button_buy));
                buyButton.setTextColor(getResources().getColorStateList(R.color.movie_order_deal_text_selector_red));
                buyButton.setBackgroundResource(R.drawable.movie_order_deal_buy_selector);
            } else if (deal.buyButton == 1) {
                buyButton.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_order_sell_item_button_on_sale));
                buyButton.setTextColor(getResources().getColorStateList(R.color.movie_order_deal_text_selector_yellow));
                buyButton.setBackgroundResource(R.drawable.movie_order_deal_get_selector);
            }
        } else {
            buyButton.setVisibility(GONE);
        }

        /*
         * 若存在多种优惠，目前仅展示抵扣卡优惠信息
        */
        if (!TextUtils.isEmpty(deal.discountCardPrice)) {

            // Price extras are chosen in order: a discount card price wins, then a promotion tag,
            // then a struck-through original price. Each branch sets all three views, so at most
            // one of them is visible.
            vipPriceView.setVisibility(VISIBLE);
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);

            // Labels the card price as a cinema card price.
            vipPriceView.setVipPriceName("影城卡");
            vipPriceView.setVipPrice(deal.discountCardPrice);

        } else if (!TextUtils.isEmpty(deal.promotionTag)) {
            // Promotion tag text replaces the price extras only when there is no card price.
            vipPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(VISIBLE);
            preferentialPriceView.setText(deal.promotionTag);
        } else if (deal.originalPrice != -1 && deal.originalPrice > deal.price) {
            vipPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(VISIBLE);
            originalPriceView.getPaint().setAntiAlias(true);//抗锯齿
            // ORs in the strike-through flag so existing paint flags, such as anti-aliasing, are
            // kept.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setPriceText(deal.originalPrice);
        } else {
            vipPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
        }
    }

    public final Observable<MovieDeal> imageClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11516710)) {
            return (Observable<MovieDeal>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11516710);
        }
        // Emits the bound deal for the first image click in each 400 ms window. The subscription
        // runs on the Android main thread, as view listeners require, and the filter drops clicks
        // while no deal is bound.
        return RxViews.clicks(imageView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new ImageClickMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(ImageDealFilter.INSTANCE);
    }

    /**
     * Ignores the click value and returns the deal bound at click time.
     */
    private MovieDeal imageClickDeal(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 6662222)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 6662222);
        }
        return deal;
    }

    /**
     * Returns a boxed Boolean so it can serve as an RxJava filter result; it is false only for
     * null.
     */
    private static Boolean hasDeal(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 14199048)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 14199048);
        }
        return deal != null;
    }

    @Override
    public final Observable<MovieDeal> fetchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4602857)) {
            return (Observable<MovieDeal>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4602857);
        }
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new ItemClickMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(ItemDealFilter.INSTANCE);
    }

    /**
     * Same as imageClickDeal: returns whatever deal is bound when the row is clicked.
     */
    private MovieDeal itemClickDeal(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 13840312)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 13840312);
        }
        return deal;
    }

    private static Boolean hasItemDeal(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 3134894)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 3134894);
        }
        return deal != null;
    }

    /**
     * Same pipeline as imageClicks but on the buy button; while the button is hidden by code -1,
     * it receives no clicks.
     */
    public final Observable<MovieDeal> buyClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11056869)) {
            return (Observable<MovieDeal>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11056869);
        }
        return RxViews.clicks(buyButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new BuyClickMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(BuyDealFilter.INSTANCE);
    }

    /**
     * Returns the deal bound when the buy button is clicked, or null, which the filter then drops.
     */
    private MovieDeal buyClickDeal(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 14278303)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 14278303);
        }
        return deal;
    }

    private static Boolean hasBuyDeal(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 10639886)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 10639886);
        }
        return deal != null;
    }

    /**
     * Public static bridges let the mapper classes call the private helpers; the view passed in
     * must not be null.
     */
    public static MovieDeal imageClickDealOf(MovieDealItemView view, Void aVoid) {
        return view.imageClickDeal(aVoid);
    }

    /**
     * Filter bridges for the image, item and buy streams; all three run the same null test.
     */
    public static Boolean isImageDealPresent(MovieDeal deal) {
        return hasDeal(deal);
    }

    public static MovieDeal itemClickDealOf(MovieDealItemView view, Void aVoid) {
        return view.itemClickDeal(aVoid);
    }

    public static Boolean isItemDealPresent(MovieDeal deal) {
        return hasItemDeal(deal);
    }

    public static MovieDeal buyClickDealOf(MovieDealItemView view, Void aVoid) {
        return view.buyClickDeal(aVoid);
    }

    public static Boolean isBuyDealPresent(MovieDeal deal) {
        return hasBuyDeal(deal);
    }
}
