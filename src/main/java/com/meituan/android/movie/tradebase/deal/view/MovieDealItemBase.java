/*
 * Base row for a purchasable deal: the constructor inflates the content layout, collects its views
 * and replaces three placeholders with the number picker, buy button and packages views that a
 * subclass supplies. setData stores the deal and fills the row in a fixed order: subclass views,
 * corner tags, recommended styling, image, then the price line, whose extra label is chosen by
 * priority. createDealObservable turns image taps into a stream of the deal bound at tap time. The
 * deal field is the state shared by setData, getData and that stream. Every method except
 * getContentLayoutId, getData and setData(Object) first offers the call to PatchProxy and runs its
 * own body only when no dispatch is supported.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class MovieDealItemBase extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View bottomLine;
    public View bottomLineView;
    public RelativeLayout contentContainer;
    public RelativeLayout contentLayout;
    public MovieDeal deal;
    public TextView firstTitleText;
    /**
     * Loaded once in the constructor and used for the corner tag images.
     */
    public ImageLoader imageLoader;
    public ImageView imageView;
    public RelativeLayout lineLeftLayout;
    public MoviePriceTextView originalPriceText;
    public TextView preferentialPriceText;
    public MoviePriceTextView salePriceText;
    // true when the deal has no title id, i.e. it is shown as recommended
    public boolean titleAbsent;
    public View topLineView;
    public RelativeLayout unionPromotionLayout;
    public ImageView unionTagLeftIcon;
    public TextView unionTagLeftText;
    public ImageView unionTagRightIcon;
    public MovieVipPriceView vipPriceView;

    /**
     * Called from initViews inside this class's constructor, before a subclass's field
     * initializers and constructor body run, so overrides must not depend on subclass fields; the
     * same holds for the next two methods.
     */
    public abstract View getPackagesContent();

    public abstract View getRealBuyBtnContent();

    public abstract View getRealNumberPickerContent();

    /**
     * Called at the start of every non-null setData, before the shared parts of the row are
     * filled.
     */
    public abstract void updateSubViews();

    public MovieDealItemBase(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, false, "46a0b692b5e1fc7b2d74a9ebefef770f", 4611686018427387904L)) {
            // Assigned before initViews, so the field is already set while the subclass hooks
            // called there run.
            this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            initViews();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, false, "46a0b692b5e1fc7b2d74a9ebefef770f");
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, false, "9c4f18d880b9d86dd482d7b3e60fb5b0", 4611686018427387904L)) {
            // An override of getContentLayoutId may swap the layout, but the layout must still
            // contain every id looked up below, or the matching field stays null.
            inflate(getContext(), getContentLayoutId(), this);
            this.imageView = (ImageView) findViewById(R.id.image_iv);
            this.unionPromotionLayout = (RelativeLayout) findViewById(R.id.union_promotion);
            this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
            this.contentContainer = (RelativeLayout) findViewById(R.id.rl_content_container);
            this.unionTagLeftText = (TextView) findViewById(R.id.union_promotion_tag_left_text);
            this.unionTagLeftIcon = (ImageView) findViewById(R.id.union_promotion_tag_left);
            this.unionTagRightIcon = (ImageView) findViewById(R.id.union_promotion_tag_right);
            this.topLineView = findViewById(R.id.line_one_px_ffeebf_top);
            this.bottomLineView = findViewById(R.id.line_one_px_ffeebf_bottom);
            this.bottomLine = findViewById(R.id.line_bottom);
            this.firstTitleText = (TextView) findViewById(R.id.first_title_tv);
            this.salePriceText = (MoviePriceTextView) findViewById(R.id.sale_price_tv);
            this.originalPriceText = (MoviePriceTextView) findViewById(R.id.original_price_tv);
            this.preferentialPriceText = (TextView) findViewById(R.id.preferential_price);
            this.vipPriceView = (MovieVipPriceView) findViewById(R.id.deal_vip_price);
            this.lineLeftLayout = (RelativeLayout) findViewById(R.id.line_left);
            // Each placeholder in the inflated layout is replaced by the view the subclass returns
            // for it.
            ViewStubs.replaceViewStub(findViewById(R.id.placeholderNumberPicker), getRealNumberPickerContent());
            ViewStubs.replaceViewStub(findViewById(R.id.placeholderBuyBtn), getRealBuyBtnContent());
            ViewStubs.replaceViewStubWithLayout(findViewById(R.id.placeholderPackages), getPackagesContent(), true);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, false, "9c4f18d880b9d86dd482d7b3e60fb5b0");
    }

    public final void setTitlePadding(int left, int top, int right, int bottom) {
        Object[] objArr = {12, 15, Integer.valueOf(right), 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "52b2ce821f66d896c1e4c7b3f3c25324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "52b2ce821f66d896c1e4c7b3f3c25324");
            return;
        }
        DimensionUtils.setPadding(this.firstTitleText, TradeViewUtils.dpToPx(getContext(), 12.0f),
                TradeViewUtils.dpToPx(getContext(), 15.0f), TradeViewUtils.dpToPx(getContext(), right), 0);
    }

    public int getContentLayoutId() {
        return R.layout.movie_pay_seat_deal_item_block;
    }

    public void setData(Object obj) {
        // Casts with no type check: a non-MovieDeal argument throws ClassCastException, while null
        // passes through and hides the row.
        setData((MovieDeal) obj);
    }

    public final Observable<MovieDeal> createDealObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // throttleFirst passes the first tap and drops any more within the next 400 ms, so taps at
        // 0, 150 and 450 ms emit at 0 and 450. The deal is read at tap time and reflects the
        // latest setData. After the switch to the main thread, taps with no bound deal are
        // filtered out.
        return PatchProxy.isSupport(objArr, this, redirect, false, "8670f7c585dbd6d67842de05bb31593a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "8670f7c585dbd6d67842de05bb31593a") : RxViews.clicks(this.imageView).throttleFirst(400L, TimeUnit.MILLISECONDS).map(ignored -> extractDeal(this, ignored)).observeOn(AndroidSchedulers.mainThread()).filter(MovieDealItemBase::isDealValid);
    }

    public void setData(MovieDeal movieDeal) {
        Object[] objArr = {movieDeal};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1d3c1a02a378b8675961b1450c3d31fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1d3c1a02a378b8675961b1450c3d31fa");
            return;
        }
        // Stored before the null check, so a null bind also clears what getData and the click
        // stream see.
        this.deal = movieDeal;
        if (movieDeal == null) {
            // A later non-null bind makes the row visible again.
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        updateSubViews();
        setLeftAndRightTag(movieDeal);
        setRecommendBackgroundColor(movieDeal);
        // Shows the default snack drawable as a placeholder until the image at the resized URL
        // loads.
        ServiceLoaderFacade.load(getContext(), ImageLoader.class).advanceLoad(this.imageView, ImageUrlUtils.getResizedUrl(movieDeal.getImageUrl(), 0, 0), new RequestOptions.Builder().placeholderResId(R.drawable.movie_snack_default_img).build());
        this.salePriceText.setPriceText(movieDeal.getDisplayPrice());
        // Only one extra price label shows, chosen in this order: package upgrade tag, discount
        // card price, promotion tag, then a struck-through original price. Every branch sets all
        // three views, so a reused row never keeps an earlier label.
        if (!TextUtils.isEmpty(movieDeal.packageUpgradeTag)) {
            this.vipPriceView.setVisibility(View.GONE);
            this.originalPriceText.setVisibility(View.GONE);
            this.preferentialPriceText.setVisibility(View.VISIBLE);
            this.preferentialPriceText.setText(movieDeal.packageUpgradeTag);
        } else if (!TextUtils.isEmpty(movieDeal.discountCardPrice)) {
            this.vipPriceView.setVisibility(View.VISIBLE);
            this.originalPriceText.setVisibility(View.GONE);
            this.preferentialPriceText.setVisibility(View.GONE);
            this.vipPriceView.setVipPriceName("折扣卡");
            this.vipPriceView.setVipPrice(movieDeal.discountCardPrice);
        } else if (!TextUtils.isEmpty(movieDeal.promotionTag)) {
            this.vipPriceView.setVisibility(View.GONE);
            this.originalPriceText.setVisibility(View.GONE);
            this.preferentialPriceText.setVisibility(View.VISIBLE);
            this.preferentialPriceText.setText(movieDeal.promotionTag);
        } else if (movieDeal.originalPrice == -1.0d || movieDeal.originalPrice <= movieDeal.price) {
            this.vipPriceView.setVisibility(View.GONE);
            this.preferentialPriceText.setVisibility(View.GONE);
            this.originalPriceText.setVisibility(View.GONE);
        } else {
            this.vipPriceView.setVisibility(View.GONE);
            this.preferentialPriceText.setVisibility(View.GONE);
            this.originalPriceText.setVisibility(View.VISIBLE);
            this.originalPriceText.getPaint().setAntiAlias(true);
            // strike through the original price
            this.originalPriceText.getPaint().setFlags(this.originalPriceText.getPaint().getFlags() | 16);
            this.originalPriceText.setPriceText(movieDeal.originalPrice);
        }
    }

    public MovieDeal getData() {
        return this.deal;
    }

    /**
     * Mapping step of the click stream: the click value is ignored and the row's current deal,
     * possibly null, is returned.
     */
    public static MovieDeal extractDeal(MovieDealItemBase movieDealItemBase, Void ignored) {
        Object[] objArr = {movieDealItemBase, ignored};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, true, "457488460af46be9827f4dd3c4d49795", 4611686018427387904L) ? (MovieDeal) PatchProxy.accessDispatch(objArr, null, redirect, true, "457488460af46be9827f4dd3c4d49795") : movieDealItemBase.deal;
    }

    /**
     * Returns a boxed Boolean for the filter step, false only for a null deal.
     */
    public static Boolean isDealValid(MovieDeal movieDeal) {
        Object[] objArr = {movieDeal};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, true, "112d4b6cda035f1ceafe5a19d43cae72", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, null, redirect, true, "112d4b6cda035f1ceafe5a19d43cae72") : Boolean.valueOf(movieDeal != null);
    }

    public void setRecommendBackgroundColor(MovieDeal movieDeal) {
        boolean noTitle = false;
        Object[] objArr = {movieDeal};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0b008cc6c6b270e4cea55461a2664e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0b008cc6c6b270e4cea55461a2664e4f");
            return;
        }
        // A titleId of 0 marks the deal as recommended; the deal is non-null here because setData
        // returns early on null.
        if (movieDeal.titleId == 0) {
            noTitle = true;
        }
        this.titleAbsent = noTitle;
        if (movieDeal.titleId == 0) {
            // Recommended rows get a tinted background and the two edge lines, and the bottom
            // divider turns INVISIBLE so it keeps its space. The other branch reverses all four,
            // so a reused row never keeps the previous style.
            this.contentContainer.setBackgroundColor(getContext().getResources().getColor(R.color.movie_color_fff9ee));
            this.topLineView.setVisibility(View.VISIBLE);
            this.bottomLineView.setVisibility(View.VISIBLE);
            this.bottomLine.setVisibility(View.INVISIBLE);
            return;
        }
        this.contentContainer.setBackgroundColor(getContext().getResources().getColor(R.color.movie_color_ffffff));
        this.topLineView.setVisibility(View.GONE);
        this.bottomLineView.setVisibility(View.GONE);
        this.bottomLine.setVisibility(View.VISIBLE);
    }

    public void setLeftAndRightTag(MovieDeal movieDeal) {
        Object[] objArr = {movieDeal};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "686a060038eb56a5f2b7250dff204274", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "686a060038eb56a5f2b7250dff204274");
        } else {
            // The union promotion tag text is the left tag and takes priority over the left corner
            // image.
            applyCornerTags(movieDeal, movieDeal.unionPromotionTag);
        }
    }

    public void applyCornerTags(MovieDeal movieDeal, String tag) {
        Object[] objArr = {movieDeal, tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "176bb715e1edc63db4d8c64dd5ed2e28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "176bb715e1edc63db4d8c64dd5ed2e28");
            return;
        }
        String leftUrl = movieDeal.leftCornerTagUrl;
        String rightUrl = movieDeal.rightCornerTagUrl;
        // The tag strip is hidden only when both the left image URL and the tag text are empty;
        // the right icon below is updated either way.
        if (TextUtils.isEmpty(leftUrl) && TextUtils.isEmpty(tag)) {
            this.unionPromotionLayout.setVisibility(View.GONE);
        } else {
            this.unionPromotionLayout.setVisibility(View.VISIBLE);
            // Any non-null tag, even an empty one, takes the text path, so leftUrl is not loaded
            // in that case.
            if (tag != null) {
                // The left icon's view tag remembers the last text or URL shown, so the orange
                // drawable is set again only when the text changes.
                if (!tag.equals(this.unionTagLeftIcon.getTag(R.id.union_promotion_tag_left))) {
                    this.unionTagLeftIcon.setImageResource(R.drawable.movie_merchant_left_tag_orange);
                }
                this.unionTagLeftIcon.setTag(R.id.union_promotion_tag_left, tag);
                this.unionTagLeftText.setVisibility(View.VISIBLE);
                this.unionTagLeftText.setText(tag);
            } else {
                this.unionTagLeftText.setText("");
                if (!TextUtils.isEmpty(leftUrl)) {
                    // skip reloading when the same image is already shown
                    if (!leftUrl.equals(this.unionTagLeftIcon.getTag(R.id.union_promotion_tag_left))) {
                        this.imageLoader.load(this.unionTagLeftIcon, leftUrl);
                    }
                    this.unionTagLeftIcon.setTag(R.id.union_promotion_tag_left, leftUrl);
                } else {
                    this.unionTagLeftIcon.setImageDrawable(null);
                }
            }
        }
        // The right icon keeps its URL under its own view-tag key to skip reloading an unchanged
        // image. On an empty URL both the image and the stored URL are cleared, so a later bind
        // loads it again.
        if (!TextUtils.isEmpty(rightUrl)) {
            if (!rightUrl.equals(this.unionTagRightIcon.getTag(R.id.union_promotion_tag_right))) {
                this.imageLoader.load(this.unionTagRightIcon, rightUrl);
            }
            this.unionTagRightIcon.setTag(R.id.union_promotion_tag_right, rightUrl);
            return;
        }
        this.unionTagRightIcon.setImageDrawable(null);
        this.unionTagRightIcon.setTag(R.id.union_promotion_tag_right, null);
    }
}
