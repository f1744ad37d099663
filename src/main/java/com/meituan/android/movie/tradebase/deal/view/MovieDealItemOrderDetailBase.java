/*
 * Builds the shared skeleton of an order-detail deal row. On construction it inflates the layout
 * from getContentLayoutId into itself, looks up the image, title, promotion tag and price views,
 * and swaps a placeholder for the view a subclass returns from getRealContent. setData stores the
 * deal, loads a 140 by 140 image and asks the subclass to set the title. It then shows at most one
 * of three secondary price views by priority: discount-card price, promotion tag text, then a
 * struck-through original price. The deal field is shared with subclasses and read by the
 * image-click stream at click time.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * getRealContent is called from this class's constructor, so a subclass implementation runs before
 * the subclass's own constructor body and field initializers.
 */
public abstract class MovieDealItemOrderDetailBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last bound deal: null until setData runs, and null again after binding null. Subclasses and
     * the click mappers read it.
     */
    public MovieDeal deal;
    public ImageView imageView;
    public MoviePriceTextView originalPriceView;
    public MoviePriceTextView salePriceView;
    public TextView preferentialPriceView;
    public TextView promotionTagView;
    public TextView titleView;
    public MovieVipPriceView vipPriceView;

    /**
     * Untyped entry point; the cast throws ClassCastException for anything that is not a
     * MovieDeal, and the call reaches the typed overload, including any subclass override.
     */
    public void setData(Object o) {
        setData((MovieDeal) o);
    }

    /**
     * 设置 data
     *
     * @param entity {@link MovieDeal}
     */
    public void setData(MovieDeal entity) {
        // When a redirect is registered, the whole binding is handed to it and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "2e98b80517f30b5a69daaddfb8a3e6a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "2e98b80517f30b5a69daaddfb8a3e6a3");
            return;
        }
        // The field is stored before the null check, so binding null also clears the deal the
        // click streams emit.
        this.deal = entity;
        if (entity == null) {
            // A null deal hides the whole row and leaves every child view as the previous bind
            // left it.
            setVisibility(GONE);
            return;
        }
        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        final RequestOptions options = new RequestOptions.Builder().placeholderResId(R.drawable.movie_snack_default_img).build();
        // The image URL is resized to 140 by 140 through ImageUrlUtils, with
        // movie_snack_default_img as placeholder while loading.
        imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(entity.getImageUrl(), 140, 140), options);
        // Subclass hook; it runs after the deal field is set so it can read the deal from there.
        updateTitle();
        salePriceView.setPriceText(entity.getDisplayPrice());
        // 如果有 vip 价格
        if (!TextUtils.isEmpty(entity.discountCardPrice)) {
            // Highest priority: a non-empty discountCardPrice shows the VIP price with a fixed
            // label and hides the other two views, and the return skips the checks below.
            vipPriceView.setVisibility(VISIBLE);
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
            vipPriceView.setVipPriceName("折扣卡");
            vipPriceView.setVipPrice(entity.discountCardPrice);
            return;
        }
        // Second priority: a non-empty promotionTag is shown as text in preferentialPriceView, not
        // in promotionTagView.
        if (!TextUtils.isEmpty(entity.promotionTag)){
            vipPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(VISIBLE);
            preferentialPriceView.setText(entity.promotionTag);
            return;
        }
        // Last check: the original price is shown only when it is set (not -1) and higher than the
        // price. For example, originalPrice 50 with price 40 shows 50 struck through, while 40
        // with 40, or -1, hides all three views.
        if (entity.originalPrice != -1 && entity.originalPrice > entity.price) {
            vipPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(VISIBLE);
            // Strike-through is OR-ed into the existing paint flags so other flags are kept, and
            // anti-aliasing is turned on for the struck text.
            originalPriceView.getPaint().setAntiAlias(true);
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setPriceText(entity.originalPrice);
        } else {
            vipPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
        }
    }

    public MovieDealItemOrderDetailBase(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dfbe630c39fcef3eae00512453f0a193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dfbe630c39fcef3eae00512453f0a193");
            return;
        }
        // Views are built during construction, so the subclass content exists once construction
        // finishes.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9dc93b1b9c7be9d3f2f954d771340d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9dc93b1b9c7be9d3f2f954d771340d5e");
            return;
        }
        // Inflated with this as root, so the layout's views become children of the row and the
        // findViewById calls below can reach them.
        inflate(getContext(), getContentLayoutId(), this);
        imageView = (ImageView) findViewById(R.id.image_iv);
        promotionTagView = (TextView) findViewById(R.id.union_promotion_tag);
        titleView = (TextView) findViewById(R.id.first_title_tv);
        salePriceView = (MoviePriceTextView) findViewById(R.id.sale_price_tv);
        originalPriceView = (MoviePriceTextView) findViewById(R.id.original_price_tv);
        preferentialPriceView = (TextView) findViewById(R.id.preferential_price);
        vipPriceView = (MovieVipPriceView) findViewById(R.id.deal_vip_price);
        // The subclass content is created here, inside the base constructor, and passed with the
        // placeholder view to ViewStubs.replaceViewStub.
        ViewStubs.replaceViewStub(findViewById(R.id.placeholder), getRealContent());
    }

    /**
     * Static mapper for the image-click stream; it ignores the Void click and returns the row's
     * current deal, possibly null.
     */
    public static MovieDeal baseDealOf(MovieDealItemOrderDetailBase movieDealItemOrderDetailBase, Void unused) {
        if (PatchProxy.isSupport(new Object[]{movieDealItemOrderDetailBase, unused}, null, changeQuickRedirect, true, "cbdffce8529081d77cd170bf9811168b", 4611686018427387904L)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{movieDealItemOrderDetailBase, unused}, null, changeQuickRedirect, true, "cbdffce8529081d77cd170bf9811168b");
        }
        return movieDealItemOrderDetailBase.deal;
    }

    public abstract View getRealContent();

    /**
     * Returns the bound deal, which is null before any binding or after binding null.
     */
    public MovieDeal getData() {
        return deal;
    }

    /**
     * 获取 layout id， 这里可以覆盖实现来修改 item 样式
     *
     * @return layout id
     */
    public int getContentLayoutId() {
        // Default row layout, read from the constructor. An override must still contain the ids
        // initViews looks up, including the placeholder, since each result is cast and used.
        return R.layout.movie_order_detail_deal_item_block;
    }

    /**
     * 更新 title
     */
    public abstract void updateTitle();

    // Emits the bound deal when the image is clicked, at most once per 400 ms.
    public final Observable<MovieDeal> createImageClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cfe05afd00780bcdd3b7c9ffd92707d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cfe05afd00780bcdd3b7c9ffd92707d");
        }
        // The first image click passes and further clicks within 400 ms are dropped. Each passed
        // click is mapped to the current deal on the main thread and dropped when none is bound.
        return RxViews.clicks(imageView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map((Void unused) -> baseDealOf(this, unused))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(MovieDealItemOrderDetailBase::isDealNonNull);
    }

    /**
     * Filter predicate for the image-click stream: true for a non-null deal, boxed to Boolean.
     */
    public static Boolean isDealNonNull(MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{movieDeal}, null, changeQuickRedirect, true, "a5f8fcb83bbcd09f3e2a9c04459d07e3", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieDeal}, null, changeQuickRedirect, true, "a5f8fcb83bbcd09f3e2a9c04459d07e3") : Boolean.valueOf(movieDeal != null);
    }
}
