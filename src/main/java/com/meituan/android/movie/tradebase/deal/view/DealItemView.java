/*
 * Renders one deal row and turns its clicks into deal events. setData stores the deal in a field
 * and then, in order, applies padding, the title and images, tag chips, price labels and the buy
 * button state; a null deal hides the whole row instead. Image and tag bitmaps load asynchronously
 * through ImageLoader, and the callbacks size each tag view from its bitmap's aspect ratio. Three
 * click streams (the image, the whole row and the buy button) each throttle clicks, map a click to
 * whatever deal the field holds at that moment, and drop nulls.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.DerivativeTagBean;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.home.source.HomeDataSource;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.view.MovieStateTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class DealItemView extends LinearLayout implements DataSetter<MovieDeal>, HomeDataSource<MovieDeal> {
    /**
     * Checked at the start of every method: when PatchProxy.isSupport reports a redirect for the
     * method's numeric id, PatchProxy.accessDispatch handles the call and the local body is
     * skipped; methods with a result return the dispatched value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout container;
    public TextView titleView;
    public MoviePriceTextView salePriceView;
    public MoviePriceTextView originalPriceView;
    public TextView preferentialPriceView;
    public ImageView imageView;
    public LinearLayout middleTagContainer;
    /**
     * Resolved once in the constructor and used for the asynchronous corner-tag bitmap loads.
     */
    public ImageLoader imageLoader;
    /**
     * setBuyBtnStyle shows or hides it for each deal, and it is the click source for buyClicks.
     */
    public MovieStateTextView buyButton;

    public DealItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12556211)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12556211);
            return;
        }
        // Assigned before any bind, because bindContent and bindMiddleTags read this field for
        // their tag loads.
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1421190)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1421190);
            return;
        }
        // Inflates the layout into this LinearLayout itself, so each findViewById below searches
        // that tree; every view field must be set here before setData, because the bind helpers
        // call these views without null checks.
        inflate(getContext(), R.layout.movie_pay_seat_deal_item, this);
        container = findViewById(R.id.container);
        imageView = findViewById(R.id.image_iv);
        leftTagView = findViewById(R.id.union_promotion_tag_left2);
        vipPriceLayout = findViewById(R.id.deal_vip_price2);
        discountView = findViewById(R.id.discount_tv);
        discountPriceView = findViewById(R.id.discount_price_tv);
        titleView = findViewById(R.id.first_title_tv);
        salePriceView = findViewById(R.id.sale_price_tv);
        originalPriceView = findViewById(R.id.original_price_tv);
        preferentialPriceView = findViewById(R.id.preferential_price);
        middleTagContainer = findViewById(R.id.tag_middle_container);
        buyButton = findViewById(R.id.tv_buy);

    }

    /**
     * Maps deal.buyButton to the button state. A null deal or -1 hides the button. 0 shows the
     * normal buy label and style. 1 shows the on-sale label and the preferential style. Any other
     * value shows the button with whatever text and style it already had.
     */
    private void setBuyBtnStyle(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, 55689)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, 55689);
            return;
        }
        if (deal == null || deal.buyButton == -1) {
            buyButton.setVisibility(GONE);
        } else {
            buyButton.setVisibility(VISIBLE);
            if (deal.buyButton == 0) {
                buyButton.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_trade_sell_item_button_buy));
                buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_normal);
            } else if (deal.buyButton == 1) {
                buyButton.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_trade_sell_item_button_on_sale));
                buyButton.setMovieStateStyle(R.style.movie_deal_ticket_status_preferential);
            }
        }
    }

    /**
     * Binds a deal, or hides the row when it is null; the helpers below read the deal field, not
     * this parameter.
     */
    @Override
    public final void setData(final MovieDeal data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2476342)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2476342);
            return;
        }
        // Assigned before the null check, so after a null bind the click streams read null and
        // their filters drop the click rather than emitting the previous deal.
        deal = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Every helper from here on dereferences deal, so they can run only past the null return
        // above.
        bindPadding();
        bindContent();
        bindMiddleTags();
        bindPrices();
        setBuyBtnStyle(data);
    }

    /**
     * Rebuilds the middle tag row: an optional image tag first, then one stroked text chip per
     * derivative tag; the row is hidden when both sources are empty.
     */
    private void bindMiddleTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10851381)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10851381);
            return;
        }
        // Clears chips from any earlier bind, since the same view can be bound again with another
        // deal.
        middleTagContainer.removeAllViews();
        if (TextUtils.isEmpty(deal.middleCornerNewTagUrl) && ListUtils.isListEmpty(deal.derivativeTags)) {
            middleTagContainer.setVisibility(GONE);
            return;
        }
        middleTagContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(deal.middleCornerNewTagUrl)) {
            final ImageView tagView = new ImageView(getContext());
            // Height is fixed at 17 dp; the width stays wrap-content until the bitmap arrives and
            // the callback sets it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, DimensionUtils.dpToPx(17f));
            middleTagContainer.addView(tagView, params);
            imageLoader.loadTarget(deal.middleCornerNewTagUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // Width keeps the bitmap's aspect ratio at 15 dp of height: a 90 by 30 bitmap
                    // gives 3 times 15, so 45 dp wide.
                    float width = 1.0f * bitmap.getWidth() / (1.0f * bitmap.getHeight()) * 15f;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();
                    layoutParams.width = DimensionUtils.dpToPx(width);
                    tagView.setLayoutParams(layoutParams);
                    tagView.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
        if (!ListUtils.isListEmpty(deal.derivativeTags)) {
            for (DerivativeTagBean bean : deal.derivativeTags) {
                if (!TextUtils.isEmpty(bean.desc)) {
                    TextView view = new TextView(getContext());
                    GradientDrawable myGrad = new GradientDrawable();
                    // Each color is optional; Color.parseColor throws on a string it cannot parse,
                    // and the catch then applies a fixed fallback color instead.
                    if (!TextUtils.isEmpty(bean.frameColor)) {
                        try {
                            myGrad.setStroke(1, Color.parseColor(bean.frameColor));
                        } catch (Exception e) {
                            myGrad.setStroke(1, Color.parseColor("#666666"));
                        }
                    }
                    if (!TextUtils.isEmpty(bean.backgroundColor)) {
                        try {
                            myGrad.setColor(Color.parseColor(bean.backgroundColor));
                        } catch (Exception e) {
                            myGrad.setColor(Color.parseColor("#ffffff"));
                        }
                    }
                    // The drawable becomes the chip background, with 3 dp rounded corners plus the
                    // optional stroke and fill set above.
                    myGrad.setCornerRadius(DimensionUtils.dpToPx(3f));

                    if (!TextUtils.isEmpty(bean.fontColor)) {
                        try {
                            view.setTextColor(Color.parseColor(bean.fontColor));
                        } catch (Exception e) {
                            view.setTextColor(Color.parseColor("#666666"));
                        }
                    }

                    view.setBackground(myGrad);
                    view.setTextSize(10);
                    view.setText(bean.desc);

                    // Chips get 3 dp horizontal and 0.5 dp vertical padding, and a 4 dp right
                    // margin separates neighbours.
                    view.setPadding(DimensionUtils.dpToPx(3f), DimensionUtils.dpToPx(0.5f), DimensionUtils.dpToPx(3f), DimensionUtils.dpToPx(0.5f));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DimensionUtils.dpToPx(4f);
                    middleTagContainer.addView(view, layoutParams);
                } else {
                    return;
                }

            }
        }
    }

    /**
     * Sets the sale price, then shows at most one secondary label, chosen in this order: the
     * package upgrade tag; a discount card price, which hides both labels; the promotion tag; a
     * struck-through original price; otherwise nothing.
     */
    private void bindPrices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2207131)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2207131);
            return;
        }
        salePriceView.setPriceText(deal.getDisplayPrice());

        if (!TextUtils.isEmpty(deal.packageUpgradeTag)) {
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(VISIBLE);
            preferentialPriceView.setText(deal.packageUpgradeTag);
        } else if (!TextUtils.isEmpty(deal.discountCardPrice)) {
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(deal.promotionTag)) {
            originalPriceView.setVisibility(GONE);
            preferentialPriceView.setVisibility(VISIBLE);
            preferentialPriceView.setText(deal.promotionTag);
        } else if (deal.originalPrice != -1 && deal.originalPrice > deal.price) {
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(VISIBLE);
            originalPriceView.getPaint().setAntiAlias(true);
            // The strike-through flag is OR-ed into the current paint flags, so the flags already
            // set, such as anti-aliasing, are kept.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setPriceText(deal.originalPrice);
        } else {
            preferentialPriceView.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
        }
        // The cast requires the layout to give this label a GradientDrawable background. Its
        // stroke and text color follow the same tag priority, and stay unchanged when neither tag
        // is set.
        GradientDrawable background = (GradientDrawable) preferentialPriceView.getBackground();
        if (!TextUtils.isEmpty(deal.packageUpgradeTag)) {
            background.setStroke(1, Color.parseColor("#FA8500"));
            preferentialPriceView.setTextColor(Color.parseColor("#ff9900"));
        } else if (!TextUtils.isEmpty(deal.promotionTag)) {
            background.setStroke(1, Color.parseColor("#B3F03D37"));
            preferentialPriceView.setTextColor(Color.parseColor("#f03d37"));
        }
        // Runs for every deal, so the card price block is hidden again when discountCardPrice is
        // empty.
        bindDiscountCard(deal.discountCardPrice);
    }

    /**
     * Assigned in initViews: the left corner tag image, plus the card price block with its label
     * and price.
     */
    public ImageView leftTagView;
    public LinearLayout vipPriceLayout;
    public TextView discountView;
    public MoviePriceTextView discountPriceView;

    /**
     * Shows the card price block with a fixed label when a price string is present; a price ending
     * in 起 switches the price view to the yuan_qi format before the text is set.
     */
    private void bindDiscountCard(String discountPrice) {
        if (PatchProxy.isSupport(new Object[]{discountPrice}, this, changeQuickRedirect, 2567262)) {
            PatchProxy.accessDispatch(new Object[]{discountPrice}, this, changeQuickRedirect, 2567262);
            return;
        }
        if (!TextUtils.isEmpty(discountPrice)) {
            vipPriceLayout.setVisibility(VISIBLE);
            discountView.setText("影城卡");
            if (discountPrice.endsWith("起")) {
                discountPriceView.setPriceFormat("yuan_qi");
            }
            discountPriceView.setPriceText(discountPrice);
        } else {
            vipPriceLayout.setVisibility(GONE);
        }
    }

    /**
     * Emits the bound deal for clicks on the image. throttleFirst passes the first click in each
     * 400 ms window, so clicks at 0, 150 and 450 ms emit at 0 and 450. The deal is read when the
     * click happens, subscription happens on the main thread, and null deals are filtered out.
     */
    public final Observable<MovieDeal> imageClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14030823)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14030823);
        }
        return RxViews.clicks(imageView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new DealClickMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(ValidDealFilter.INSTANCE);
    }

    /**
     * Returns the field as it stands at click time, so a click after a rebind reports the new
     * deal; the Void click value is ignored.
     */
    private MovieDeal dealForImageClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5461811)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5461811);
        }
        return deal;
    }

    /**
     * Backs ValidDealFilter; false drops the click from the image stream.
     */
    private static Boolean isPresent(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 2774418)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 2774418);
        }
        return deal != null;
    }

    /**
     * The deal last passed to setData, possibly null; the bind helpers and all three click streams
     * read it.
     */
    public MovieDeal deal;

    /**
     * Rows with titleId 0 get 12 dp of top and bottom padding; any other titleId gets no top
     * padding and 15 dp at the bottom.
     */
    private void bindPadding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15783673)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15783673);
            return;
        }
        if (deal.titleId == 0) {
            container.setPadding(0, DimensionUtils.dpToPx(12f), 0, DimensionUtils.dpToPx(12f));
        } else {
            container.setPadding(0, 0, 0, DimensionUtils.dpToPx(15f));
        }
    }

    /**
     * Sets the title, loads the main image resized to 62 by 62 with a fallback drawable on error,
     * and shows the left corner tag only when its URL is present.
     */
    private void bindContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13340233)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13340233);
            return;
        }
        titleView.setText(deal.title);
        ImageLoader loader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        RequestOptions options = new RequestOptions.Builder().errorResId(R.drawable.movie_snack_default_img).build();
        loader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(deal.getImageUrl(), 62, 62), options);
        if (TextUtils.isEmpty(deal.leftCornerNewTagUrl)) {
            leftTagView.setVisibility(GONE);
        } else {
            leftTagView.setVisibility(VISIBLE);
            imageLoader.loadTarget(deal.leftCornerNewTagUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // Same aspect-ratio rule as the middle tags, but the height is also set to 15
                    // dp, so a 40 by 20 bitmap becomes 30 by 15 dp.
                    float width = 1.0f * bitmap.getWidth() / (1.0f * bitmap.getHeight()) * 15f;
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftTagView.getLayoutParams();
                    layoutParams.width = DimensionUtils.dpToPx(width);
                    layoutParams.height = DimensionUtils.dpToPx(15f);
                    leftTagView.setLayoutParams(layoutParams);
                    leftTagView.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    /**
     * Same pipeline as imageClicks, but fed by clicks anywhere on this row.
     */
    @Override
    public final Observable<MovieDeal> fetchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5295383)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5295383);
        }
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new DealTouchMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(ValidTouchDealFilter.INSTANCE);
    }

    /**
     * Reads the field at click time, like dealForImageClick.
     */
    private MovieDeal dealForTouch(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4479244)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4479244);
        }
        return deal;
    }

    /**
     * Backs ValidTouchDealFilter; false drops the click from the row stream.
     */
    private static Boolean isPresentForTouch(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 14348930)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 14348930);
        }
        return deal != null;
    }

    /**
     * Same pipeline fed by the buy button. setBuyBtnStyle may hide that button, and then it cannot
     * be clicked.
     */
    public final Observable<MovieDeal> buyClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14567296)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14567296);
        }
        return RxViews.clicks(buyButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new DealBuyClickMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(ValidBuyDealFilter.INSTANCE);
    }

    /**
     * Reads the field at click time, like the other two lookups.
     */
    private MovieDeal dealForBuyClick(Void v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10481101)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10481101);
        }
        return deal;
    }

    /**
     * Backs ValidBuyDealFilter; false drops the click from the buy stream.
     */
    private static Boolean isPresentForBuy(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 5523279)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 5523279);
        }
        return deal != null;
    }

    // Entry points used by the Func1 mapper and filter classes of this view
    public static MovieDeal resolveImageDeal(DealItemView view, Void v) {
        return view.dealForImageClick(v);
    }

    /**
     * Returns a boxed Boolean because the filter classes pass it out of Func1.call as an Object.
     */
    public static Boolean isValidDeal(MovieDeal deal) {
        return isPresent(deal);
    }

    public static MovieDeal resolveTouchDeal(DealItemView view, Void v) {
        return view.dealForTouch(v);
    }

    public static Boolean isValidTouchDeal(MovieDeal deal) {
        return isPresentForTouch(deal);
    }

    public static MovieDeal resolveBuyDeal(DealItemView view, Void v) {
        return view.dealForBuyClick(v);
    }

    public static Boolean isValidBuyDeal(MovieDeal deal) {
        return isPresentForBuy(deal);
    }
}
