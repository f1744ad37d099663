/*
 * Fills the top of a deal pre-order screen from a MovieDealPreOrder: a deal image, a title with a
 * braced tag prefix, the promotion price, either a discount-card price or a struck-through
 * original price, an activity tag, and up to two lines of validity text. The two-argument
 * constructor calls initViews once, which inflates the layout and caches the child views. setData
 * then fills those views and stores the pre-order as the state that the category checks, the
 * notice lookup and the click stream read later. preOrderClicks turns taps on the image into a
 * stream of that stored pre-order, so it only emits after setData has stored one. Each method
 * first asks PatchProxy.isSupport whether a replacement is registered; if it is, the call goes to
 * accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.dianbo;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.TagSpan;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieDianBoOrderTopItem extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect; private ImageView dealImageView;

private TextView activityTagView;

    private MoviePriceTextView originalPriceView;

    private MovieVipPriceView vipPriceView;

    private MoviePriceTextView unitPriceView;

    private TextView titleView;

    private TextView validityDateView;

    private TextView usefulTimeView;

    /**
     * Set only by setData, and only after its null checks on dealBrief and promotionInfo pass;
     * read by the category helpers, showUsefulTimeFromNotices and the click stream.
     */
    private MovieDealPreOrder preOrder;

    public MovieDianBoOrderTopItem(Context context) {
        // Delegating here makes initViews run through the two-argument constructor; this
        // constructor's own patch check only runs after that delegation has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2398aba6eb2b9fb871d7f0acd21b73b7", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2398aba6eb2b9fb871d7f0acd21b73b7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
    }

    public MovieDianBoOrderTopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "37e44b724e24922cebe5a20ade79267e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "37e44b724e24922cebe5a20ade79267e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The views must be looked up before setData runs, because setData uses every cached view
        // without checking it for null.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67840aa552c4d759fa666fcd2629f131", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67840aa552c4d759fa666fcd2629f131", new Class[0], Void.TYPE);
            return;
        }
        // With this view passed as the root, the layout's children are attached to this
        // LinearLayout, so the findViewById calls below can find them.
        inflate(getContext(), R.layout.movie_view_dianbo_order_top_item, this);
        dealImageView = (ImageView) findViewById(R.id.movie_deal_image);
        activityTagView = (TextView) findViewById(R.id.order_activity_tag);
        titleView = (TextView) findViewById(R.id.movie_deal_title);
        validityDateView = (TextView) findViewById(R.id.movie_deal_validity_date);
        usefulTimeView = (TextView) findViewById(R.id.movie_deal_useful_time);
        unitPriceView = (MoviePriceTextView) findViewById(R.id.movie_deal_unit_price);
        originalPriceView = (MoviePriceTextView) findViewById(R.id.original_price_tv);
        vipPriceView = (MovieVipPriceView) findViewById(R.id.deal_order_vip_price);
    }

    /**
     * Both category helpers read preOrder.dealBrief, so they are only called after setData has
     * stored a pre-order whose dealBrief is non-null.
     */
    private boolean isCategory39() {
        return preOrder.dealBrief.category == 39;
    }

    private boolean isCategory361() {
        return preOrder.dealBrief.category == 361;
    }

    public void setData(MovieDealPreOrder preOrder) {
        if (PatchProxy.isSupport(new Object[]{preOrder}, this, changeQuickRedirect, false, "bf92c6696b1a981a6f36ff64dd2a8497", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preOrder}, this, changeQuickRedirect, false, "bf92c6696b1a981a6f36ff64dd2a8497", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        // Returning here leaves the stored pre-order and every view exactly as an earlier call
        // left them.
        if (preOrder.dealBrief == null || preOrder.promotionInfo == null) {
            return;
        }
        this.preOrder = preOrder;
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Only the width is changed, to 81 scaled pixels; for example, a scaledDensity of 3.0
        // gives (int) 243.0 = 243 px. The resize is skipped when the image has no layout params
        // yet.
        if ((isCategory39() || isCategory361()) && dealImageView.getLayoutParams() != null) {
            int width = (int) (dm.scaledDensity * 81);
            ViewGroup.LayoutParams lp = dealImageView.getLayoutParams();
            lp.width = width;
            dealImageView.setLayoutParams(lp);
        }
        // The image loader is looked up through the service loader on every setData call, not
        // cached in a field.
        ImageLoader mImageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        mImageLoader.load(dealImageView, preOrder.dealBrief.imageUrl);

        // A non-empty titleTag takes priority over the person count; a recommendPersonNum of zero
        // or less adds no prefix. For example, an empty titleTag, a count of 2 and a title "Combo"
        // give "{双人}Combo".
        String title = "";
        if (!TextUtils.isEmpty(preOrder.titleTag)) {
            title = "{" + preOrder.titleTag + "}";
        } else if (preOrder.dealBrief.recommendPersonNum == 1) {
            title = "{单人}";
        } else if (preOrder.dealBrief.recommendPersonNum == 2) {
            title = "{双人}";
        } else if (preOrder.dealBrief.recommendPersonNum > 2) {
            title = "{多人}";
        }

        title += preOrder.dealBrief.title;
        // The braces mark the tag part of the text handed to SpannedTextBuilder. The background
        // for that tag is built by createTagBackground.
        new SpannedTextBuilder(title).setSpannedText(titleView, () -> createTagBackground(this, dm));

        // The promotion price is set whatever the category is; only the second price depends on
        // it.
        unitPriceView.setPriceText(preOrder.promotionInfo.promotionPrice);
        //团类型为39或361时不显示折扣卡价和原价
        if (isCategory39() || isCategory361()) {
            vipPriceView.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
        } else {
            // A discount-card price takes priority over the original price. If both strings are
            // empty, neither view's visibility is touched, so both keep their earlier state.
            if (!TextUtils.isEmpty(preOrder.promotionInfo.discountCardPrice)) {
                vipPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setVisibility(View.GONE);
                vipPriceView.setVipPriceName("折扣卡");
                vipPriceView.setVipPrice(preOrder.promotionInfo.discountCardPrice);
            } else if (!TextUtils.isEmpty(preOrder.dealBrief.value)) {
                vipPriceView.setVisibility(View.GONE);
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.getPaint().setAntiAlias(true);
                // OR-ing the flags keeps the paint's existing flags and adds strike-through on top
                // of them.
                originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setPriceText(preOrder.dealBrief.value);
            }
        }
        TradeViewUtils.setTextOrGone(activityTagView, preOrder.promotionInfo.promotionLogo);
        // With two or more entries, the first two fill the two lines as title, a full-width colon,
        // then content, and any further entries are ignored. With exactly one entry, the second
        // line comes from the notices instead.
        if (!CollectionUtils.isEmpty(preOrder.dealBrief.validTime) && preOrder.dealBrief.validTime.size() > 1) {
            validityDateView.setText(preOrder.dealBrief.validTime.get(0).title + "：" + preOrder.dealBrief.validTime.get(0).content);
            usefulTimeView.setText(preOrder.dealBrief.validTime.get(1).title + "：" + preOrder.dealBrief.validTime.get(1).content);
        } else if (!CollectionUtils.isEmpty(preOrder.dealBrief.validTime) && preOrder.dealBrief.validTime.size() > 0) {
            validityDateView.setText(preOrder.dealBrief.validTime.get(0).title + "：" + preOrder.dealBrief.validTime.get(0).content);
            showUsefulTimeFromNotices();
        }
    }

        /**
         * Builds the span drawn behind the braced tag. Its text size is 10 scaled pixels, which is
         * 30 px at a scaledDensity of 3.0. It uses color movie_color_ffffffff on drawable
         * movie_bg_orange_rectangle_four, with padding 2 on each side, margin (0, 5) and corner
         * radius 2.
         */
        public static Object createTagBackground(MovieDianBoOrderTopItem item, DisplayMetrics dm) {
        if (PatchProxy.isSupport(new Object[]{ item, dm }, null, changeQuickRedirect, true, "6ed9e9894238e5fb76606aba05ae9e90", 4611686018427387904L, new Class[]{ MovieDianBoOrderTopItem.class, DisplayMetrics.class }, Object.class)) {
            return com.meituan.robust.PatchProxy.accessDispatch(new Object[]{ item, dm }, null, changeQuickRedirect, true, "6ed9e9894238e5fb76606aba05ae9e90", new Class[]{ MovieDianBoOrderTopItem.class, DisplayMetrics.class }, Object.class);
        }
        return TagSpan.Builder.create(item.getContext()).textSize(dm.scaledDensity * 10.0F).textColor(item.getContext().getResources().getColor(R.color.movie_color_ffffffff)).background(R.drawable.movie_bg_orange_rectangle_four).padding(2, 2, 2, 2).margin(0, 5).radius(2.0F).build();
    }

    private void showUsefulTimeFromNotices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a37e3333de0f6e3914363f3563fca8d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a37e3333de0f6e3914363f3563fca8d0", new Class[0], Void.TYPE);
            return;
        }
        // Every notice of type 1 overwrites the text, so the last one in the list is shown; if
        // none match, the view keeps its earlier text.
        if (!CollectionUtils.isEmpty(preOrder.dealBrief.notices)) {
            for (MovieDealPreOrder.NoticeItem noticeItem : preOrder.dealBrief.notices) {
                if (noticeItem.type == 1) {
                    usefulTimeView.setText(noticeItem.content);
                }
            }
        }
    }

    public final rx.Observable<MovieDealPreOrder> preOrderClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96808e8ccf6279e77adc8b733c5b803f", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96808e8ccf6279e77adc8b733c5b803f", new Class[0], rx.Observable.class);
        }
        // Clicks that arrive within 400 ms of an emitted click are dropped. Each remaining click
        // is mapped to the pre-order stored at that moment, moved to the main thread, and dropped
        // if no pre-order has been stored yet.
        return RxViews.clicks(dealImageView)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map(v -> getPreOrder(this, v))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(MovieDianBoOrderTopItem::isValidOrder);
    }


        /**
         * The Void click value is ignored. The field is read when the click happens, not when the
         * stream is built, so a later setData call is picked up.
         */
        public static MovieDealPreOrder getPreOrder(MovieDianBoOrderTopItem item, Void __) {
        if (PatchProxy.isSupport(new Object[]{ item, __ }, null, changeQuickRedirect, true, "6d9e764deacd9f547cba734e743ce0e6", 4611686018427387904L, new Class[]{ MovieDianBoOrderTopItem.class, Void.class }, MovieDealPreOrder.class)) {
            return (MovieDealPreOrder) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{ item, __ }, null, changeQuickRedirect, true, "6d9e764deacd9f547cba734e743ce0e6", new Class[]{ MovieDianBoOrderTopItem.class, Void.class }, MovieDealPreOrder.class);
        }
        return item.preOrder;
    }

        /**
         * Used as the stream's filter; it returns false only for null, which is what the stream
         * sees for clicks made before setData has stored a pre-order.
         */
        public static Boolean isValidOrder(MovieDealPreOrder o) {
        if (PatchProxy.isSupport(new Object[]{ o }, null, changeQuickRedirect, true, "1c1db4e161ca1a6930e87086ed093f81", 4611686018427387904L, new Class[]{ MovieDealPreOrder.class }, Boolean.class)) {
            return (Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{ o }, null, changeQuickRedirect, true, "1c1db4e161ca1a6930e87086ed093f81", new Class[]{ MovieDealPreOrder.class }, Boolean.class);
        }
        return !(o == null);
    }

}
