/*
 * Shows one deal row with an image, title, sale price, a price tag chosen by type, promotion tags,
 * a quantity picker and an embedded package-upgrade block, and turns the user's choices into Rx
 * streams. bindData stores the cinema id and calls setData, which fills every view from the bean
 * it keeps in dealInfo. The stream methods later read that same dealInfo, so they expect setData
 * to have run with a non-null bean. fetchContact turns picker changes into DealSelection values
 * after showing or hiding the package area, and observePackageSelection does the same for package
 * picks. The mapper and action classes each hold this view and forward to one package-private
 * method.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.source.ContactSource;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class DealItemView2 extends LinearLayout implements DataSetter<DealInfoBean>, ContactSource<DealItemView2.DealSelection> {

    /**
     * Loaded once in the constructor and used by updateTags for the asynchronous tag images.
     */
    public ImageLoader imageLoader;
    public RelativeLayout lineLeft;
    public RelativeLayout contentContainer;
    public RelativeLayout contentLayout;
    public RoundImageView image;
    public TextView title;
    public MoviePriceTextView salePrice;
    public TextView originalPrice;
    public TextView preferentialPrice;
    public LinearLayout vipPriceLayout;
    public TextView discountTag;
    public MoviePriceTextView discountPrice;
    public MovieDealNumberPicker numberPicker;
    /**
     * Created lazily by getPackagesContent, which initViews calls, so it is non-null once
     * construction finishes.
     */
    public PackageBlockView packagesView;
    /**
     * Last bean passed to setData, null after setData(null); every stream and builder method reads
     * it at call time.
     */
    public DealInfoBean dealInfo;
    public ImageView promotionTagLeft;
    public TextView promotionTagMiddleText;
    public ImageView promotionTagMiddle;
    /**
     * Set only by bindData and used only as the "cinemaid" label on statistics events.
     */
    public long cinemaId;

    public DealItemView2(Context context) {
        super(context);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        initViews();
    }

    private void initViews() {
        // Inflates the layout into this view itself; every findViewById below depends on ids from
        // that layout.
        inflate(getContext(), R.layout.movie_pay_seat_deal_item_block3, this);
        contentContainer = (RelativeLayout) findViewById(R.id.rl_content_container);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);


        image = (RoundImageView) findViewById(R.id.image_iv);
        promotionTagLeft = (ImageView) findViewById(R.id.union_promotion_tag_left2);
        title = (TextView) findViewById(R.id.first_title_tv);
        promotionTagMiddleText = (TextView) findViewById(R.id.union_promotion_tag_middle_tv);
        promotionTagMiddle = (ImageView) findViewById(R.id.union_promotion_tag_middle);
        lineLeft = (RelativeLayout) findViewById(R.id.line_left);


        salePrice = (MoviePriceTextView) findViewById(R.id.sale_price_tv);
        // The sale price always uses the "cny" format, while discountPrice can switch format per
        // deal.
        salePrice.setPriceFormat("cny");
        preferentialPrice = (TextView) findViewById(R.id.preferential_price);
        vipPriceLayout = (LinearLayout) findViewById(R.id.deal_vip_price2);
        discountTag = (TextView) findViewById(R.id.discount_tv);

        discountPrice = (MoviePriceTextView) findViewById(R.id.discount_price_tv);
        originalPrice = (TextView) findViewById(R.id.original_price_tv);
        numberPicker = (MovieDealNumberPicker) findViewById(R.id.placeholderNumberPicker);
        // Calling getPackagesContent here creates packagesView and puts it where the placeholder
        // was, so the later null checks on packagesView pass after construction.
        ViewStubs.replaceViewStubWithLayout(
                findViewById(R.id.placeholderPackages),
                getPackagesContent(),
                true
        );
    }

    @Override
    public final void setData(DealInfoBean data) {
        // Stored before the null check so getData and the click stream also see null for a hidden
        // row, and the click filter then drops those clicks.
        this.dealInfo = data;
        if (data == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        updateBaseInfo();
        salePrice.setPriceText(data.sellPrice);
        GradientDrawable gradientDrawable;
        // The background of preferentialPrice must be a GradientDrawable, or this cast throws; its
        // stroke is recoloured per tag type below.
        gradientDrawable = (GradientDrawable) preferentialPrice.getBackground();
        // priceTagType decides which single price label appears: 1 and 3 show preferentialPrice
        // with different stroke and text colours, 2 shows the cinema-card layout, 4 shows a
        // struck-through original price, and any other value hides all three.
        if (data.priceTagType == 1) {
            originalPrice.setVisibility(GONE);
            vipPriceLayout.setVisibility(GONE);
            preferentialPrice.setVisibility(VISIBLE);
            preferentialPrice.setText(data.priceTag);
            gradientDrawable.setStroke(1, Color.parseColor("#FA8500"));
            preferentialPrice.setTextColor(Color.parseColor("#ff9900"));
        } else if (data.priceTagType == 2) {
            originalPrice.setVisibility(GONE);
            preferentialPrice.setVisibility(GONE);
            vipPriceLayout.setVisibility(VISIBLE);
            // showCinemaCard can hide vipPriceLayout again when priceTag is empty, so type 2 with
            // no tag shows no label at all.
            showCinemaCard(data.priceTagType, data.priceTag);
        } else if (data.priceTagType == 3) {
            originalPrice.setVisibility(GONE);
            vipPriceLayout.setVisibility(GONE);
            preferentialPrice.setVisibility(VISIBLE);
            preferentialPrice.setText(data.priceTag);
            gradientDrawable.setStroke(1, Color.parseColor("#B3F03D37"));
            preferentialPrice.setTextColor(Color.parseColor("#f03d37"));
        } else if (data.priceTagType == 4) {
            preferentialPrice.setVisibility(GONE);
            vipPriceLayout.setVisibility(GONE);
            originalPrice.setVisibility(VISIBLE);

            // The strikethrough covers the whole tag text, from index 0 to its length.
            SpannableString countString = new SpannableString(data.priceTag);
            countString.setSpan(new StrikethroughSpan(), 0, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            originalPrice.setText(countString);
            // Turns on anti-aliasing for the paint that draws the struck-through text.
            originalPrice.getPaint().setAntiAlias(true);
        } else {
            preferentialPrice.setVisibility(GONE);
            originalPrice.setVisibility(GONE);
            vipPriceLayout.setVisibility(GONE);
        }
        if (data != null) {
            // The picker takes its current count and its upper limit from the bean on every
            // rebind.
            numberPicker.setValue(data.count);
            numberPicker.setMaxCount(data.maxNum);
            // The package block is refreshed only when the bean carries a packageUpgrade; without
            // one it keeps its earlier data, and updatePackageVisibility decides whether it shows.
            if (data.packageUpgrade != null && packagesView != null) {
                packagesView.setData(data);
            }
            updateTags(data);
        }
    }

    /**
     * Differs from setData in two ways: it records the cinema id for later statistics, and it
     * applies updatePackageVisibility after the views are filled.
     */
    public final void bindData(long cinemaId, DealInfoBean item) {
        this.cinemaId = cinemaId;
        setData(item);
        updatePackageVisibility(item);
    }

    public final Observable<DealInfoBean> observeDataChanges() {
        // throttleFirst passes the first tap and drops any others within 400 ms. The map reads
        // dealInfo at click time, and the filter removes null beans, so an unbound row emits
        // nothing.
        return RxViews.clicks(image)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(new DealInfoMapper(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(NonNullFilter.INSTANCE);
    }

    /**
     * The Void argument is ignored; the bean is read when the click arrives, so a click after
     * rebinding yields the new deal.
     */
    DealInfoBean currentDeal(Void ignore) {
        return dealInfo;
    }

    /**
     * Example: a priceTag of "39起" switches discountPrice to the yuan_qi format, while "39" leaves
     * the format unchanged. The format is only ever set to yuan_qi here and is never reset.
     */
    private void showCinemaCard(int priceTagType, String priceTag) {
        if (priceTagType == 2 && !TextUtils.isEmpty(priceTag)) {
            vipPriceLayout.setVisibility(VISIBLE);
            // The discount tag always gets this fixed cinema-card label in this path.
            discountTag.setText("影城卡");
            if (priceTag.endsWith("起")) {
                discountPrice.setPriceFormat("yuan_qi");
            }
            discountPrice.setText(priceTag);

        } else {
            vipPriceLayout.setVisibility(GONE);
        }
    }

    private void updateTags(DealInfoBean dealInfo) {
        // leftTag is used as an image source. The view is made visible before the bitmap arrives
        // and is sized only once loading succeeds.
        if (TextUtils.isEmpty(dealInfo.leftTag)) {
            promotionTagLeft.setVisibility(GONE);
        } else {
            promotionTagLeft.setVisibility(VISIBLE);
            imageLoader.loadTarget(dealInfo.leftTag, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // The height is fixed at 15 dp and the width keeps the bitmap's aspect ratio;
                    // for example, a 90×30 bitmap gives 3 × 15 = 45 dp wide.
                    float w = 1.0f * bitmap.getWidth() / (1.0f * bitmap.getHeight()) * 15;
                    // This cast needs promotionTagLeft to sit inside a RelativeLayout in the
                    // inflated layout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) promotionTagLeft.getLayoutParams();
                    lp.width = DimensionUtils.dpToPx(w);
                    lp.height = DimensionUtils.dpToPx(15f);
                    promotionTagLeft.setLayoutParams(lp);
                    promotionTagLeft.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

        // dealTagType 1 shows dealTag as text, 2 loads it as an image, and any other type, or an
        // empty dealTag, hides both middle views.
        if (dealInfo.dealTagType == 1 && !TextUtils.isEmpty(dealInfo.dealTag)) {
            promotionTagMiddleText.setVisibility(VISIBLE);
            promotionTagMiddle.setVisibility(GONE);
            promotionTagMiddleText.setText(dealInfo.dealTag);
        } else if (dealInfo.dealTagType == 2 && !TextUtils.isEmpty(dealInfo.dealTag)) {
            promotionTagMiddleText.setVisibility(GONE);
            promotionTagMiddle.setVisibility(VISIBLE);
            imageLoader.loadTarget(dealInfo.dealTag, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // The same aspect-ratio scaling as the left tag, but 17 dp high; a 68×34
                    // bitmap becomes 2 × 17 = 34 dp wide.
                    float w = 1.0f * bitmap.getWidth() / (1.0f * bitmap.getHeight()) * 17;
                    // promotionTagMiddle must sit inside a LinearLayout for this cast to hold.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) promotionTagMiddle.getLayoutParams();
                    lp.width = DimensionUtils.dpToPx(w);
                    lp.height = DimensionUtils.dpToPx(17f);
                    promotionTagMiddle.setLayoutParams(lp);
                    promotionTagMiddle.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            promotionTagMiddleText.setVisibility(GONE);
            promotionTagMiddle.setVisibility(GONE);
        }
    }

    private void updatePackageVisibility(DealInfoBean dealInfoBean) {
        if (dealInfoBean == null) {
            return;
        }
        // The package block shows only when the bean has a packageUpgrade and a count above zero;
        // the picker is made visible in every non-null case.
        if (packagesView != null && dealInfoBean.packageUpgrade != null && dealInfoBean.count > 0) {
            packagesView.setVisibility(VISIBLE);
        } else {
            packagesView.setVisibility(GONE);
        }
        if (numberPicker != null) {
            numberPicker.setVisibility(VISIBLE);
        }
    }
    public final DealInfoBean getData() {
        return dealInfo;
    }

    /**
     * Returns the same instance on every call, creating it on the first call only.
     */
    public final View getPackagesContent() {
        if (packagesView == null) {
            packagesView = new PackageBlockView(getContext());
        }
        return packagesView;
    }

    private void updateBaseInfo() {
        // Left and right margins of 9 dp and 25 dp are converted to pixels; the bottom value is
        // passed through as given.
        setTitlePadding(9, 0, 25, 0);
        title.setText(dealInfo.title);
        ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        RequestOptions requestOptions =
                new RequestOptions.Builder()
                        .errorResId(R.drawable.movie_snack_default_img)
                        .build();

        // Asks for a 62×62 resized image URL and falls back to the default snack drawable when
        // loading fails.
        imageLoader.advanceLoad(image,
                ImageUrlUtils.getResizedUrl(dealInfo.image, 62, 62),
                requestOptions);
        image.setRadius(6.0F);
    }

    private void setTitlePadding(int left, int top, int right, int bottom) {
        WindowInsetsUtils.setMargins2(
                title,
                WindowInsetsUtils.dp2px(getContext(), left),
                WindowInsetsUtils.dp2px(getContext(), top),
                WindowInsetsUtils.dp2px(getContext(), right),
                bottom);
    }

    public final Observable<DealSelection> observePackageSelection() {
        // debounce emits a package pick only after 400 ms with no newer pick, so rapid taps
        // collapse into the last one. observeOn puts the map on the main thread, where
        // buildPackageSelection reads the picker.
        return packagesView.getDealSubject()
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new PackageSelectionMapper(this));
    }

    DealSelection buildPackageSelection(PackageUpgradeBean.DealExtBean dealExtBean) {
        // A click event tagged with the cinema id is logged before the selection is built, only
        // when a context is available.
        if (getContext() != null) {
            String tag = getContext().getString(R.string.confirmOrder);
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("cinemaid", String.valueOf(cinemaId));
            MovieStatistics.logClick(getContext(), "b_df351xe3", valLab, tag);
        }
        // Pairs the picker's current value and its user-changed flag with the base deal id; the
        // package's price becomes the label and its dealId becomes packageDealId.
        DealSelection dealSelection = new DealSelection(
                new MovieDealNumberPicker.ValueChange(numberPicker.getValue(), numberPicker.isUserChanged()),
                dealInfo.dealId);
        dealSelection.setLabel(dealExtBean.price);
        dealSelection.setPackageDealId(dealExtBean.dealId);
        // Marks the bound bean as handled by a selection. This also happens in buildSelection, so
        // both streams set it.
        dealInfo.handleSelected = true;
        return dealSelection;
    }

    @Override
    public final Observable<DealSelection> fetchContact() {
        //收集数量变化
        return numberPicker
                .observeChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PickerChangeAction(this))
                .map(new PickerSelectionMapper(this));
    }

    void onPickerChanged(MovieDealNumberPicker.ValueChange next) {
        // Only deals with a packageUpgrade react. An increase shows the package placeholder and
        // logs a view event, and a drop to zero hides it, clears the block's selections and zeroes
        // packageDealId. For example, 0→1 shows it, 2→1 changes nothing, and 1→0 hides it.
        if (dealInfo != null && dealInfo.packageUpgrade != null &&
                next.increased) {
            if (getContext() != null) {
                String tag = getContext().getString(R.string.confirmOrder);
                Map<String, Object> valLab = new HashMap<>();
                valLab.put("cinemaid", String.valueOf(cinemaId));
                MovieStatistics.logView(getContext(), "b_ca873juk", valLab, tag);
            }


            View stub = findViewById(R.id.placeholderPackages);
            stub.setVisibility(VISIBLE);
        } else if (dealInfo != null && dealInfo.packageUpgrade != null &&
                next.value == 0) {
            View stub = findViewById(R.id.placeholderPackages);
            stub.setVisibility(GONE);
            if (packagesView != null) {
                packagesView.resetSelections();
            }

            dealInfo.packageDealId = 0;
        }
    }

    DealSelection buildSelection(MovieDealNumberPicker.ValueChange next) {
        // packageDealId stays 0 unless the bean has a packageUpgrade with a simple deal bean, in
        // which case that bean's dealId is used. dealInfo must be non-null here.
        long packageDealId = 0;
        if (dealInfo.packageUpgrade != null &&
                dealInfo.packageUpgrade.getDealBeanSimpleBean() != null) {
            packageDealId = dealInfo.packageUpgrade.getDealBeanSimpleBean()
                    .dealId;
        }
        final DealSelection dealSelection = new DealSelection(next, dealInfo.dealId);
        dealSelection.setPackageDealId(packageDealId);
        dealInfo.handleSelected = true;
        return dealSelection;
    }

    public final long getOriginalDealId() {
        // Returns 0 when no bean is bound instead of failing.
        return dealInfo != null ? dealInfo.dealId : 0;
    }

    /**
     * Carries one emitted choice. label is set only on the package-pick path and stays null for
     * picker changes.
     */
    public static final class DealSelection {

        public MovieDealNumberPicker.ValueChange numberSelection;

        public long dealId;

        public String label;

        public long packageDealId;

        public DealSelection(
                MovieDealNumberPicker.ValueChange numberSelection,
                long dealId) {
            this.numberSelection = numberSelection;
            this.dealId = dealId;
        }

        public final void setLabel(String label) {
            this.label = label;
        }

        public final void setPackageDealId(long packageDealId) {
            this.packageDealId = packageDealId;
        }
    }
}
