/*
 * A deal row whose count picker and optional package-upgrade block turn user choices into
 * UnionPaySelection values. updateDeal binds a MovieDeal and keeps its original id and price in
 * dealId and price. Choosing a package overwrites the inherited deal's id and price. Clearing the
 * count or deselecting the row restores them. lastDealId is shared by both selection streams, so
 * each emitted selection names the deal reported before it. unionPaySelected, hasPackageUpgrade
 * and the current count together decide whether the picker, buy button, packages block and bottom
 * line are shown.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.activity.PaySeatActivity;
import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.android.movie.tradebase.pay.intent.ValueSource;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.sankuai.movie.trade.MovieMyImageLoader;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 套餐选择
 */
public class MovieDealItemUnionPay extends MovieDealItemCommon implements ValueSource<MovieDealItemUnionPay.UnionPaySelection> {
    /**
     * Created lazily by getRealNumberPickerContent. valueChanges and most bind paths dereference
     * it, so it must exist before they run.
     */
    public MovieDealNumberPicker numberPicker;
    public MovieDealUnionPayPackagesBlock packagesBlock;
    public rx.functions.Action1<Boolean> promotionSelectListener;

    public boolean unionPaySelected;
    public boolean unionPromotionSelected;
    public boolean hasPackageUpgrade;
    /**
     * Original deal id and price, captured in updateDeal and written back whenever a package
     * upgrade is undone.
     */
    public long dealId;
    /**
     * Id carried by the last emitted selection. It starts at 0, so the first selection reports
     * previousDealId 0.
     */
    public long lastDealId;
    public long cinemaId;
    public double price;

    public MovieDealItemUnionPay(Context context) {
        super(context);
    }

    /**
     * The older snack sheet's form: the item loads its images through the given loader's service.
     */
    public MovieDealItemUnionPay(Context context, MovieMyImageLoader loader) {
        super(context);
        this.imageLoader = loader.imageLoader;
    }

    public void setOnUnionPromotionSelectStateChangedListener(rx.functions.Action1<Boolean> listener) {
        this.promotionSelectListener = listener;
    }

    @Override
    public final Observable<UnionPaySelection> valueChanges() {
        // The debounce collapses rapid taps into one emission holding the last change. Three taps
        // within 400 ms yield a single selection. doOnNext runs before map, so promotion and
        // layout state are updated before the selection is built. Both steps touch views, which is
        // why they are kept on the main thread.
        return numberPicker.observeChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//切换到主线程
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//切换到主线程
                .doOnNext(event -> updateUnionPromotionState(this, event))
                .map(event -> createSelection(this, event));
    }

    /**
     * Syncs the promotion flag and package-upgrade layout with a picker change that has already
     * passed the debounce.
     */
    public static void updateUnionPromotionState(MovieDealItemUnionPay view, MovieDealNumberPicker.ValueChange state) {
        boolean previous = view.unionPromotionSelected;
        // Reads the picker's live value rather than the event's. The promotion counts only when
        // the deal has a union promotion tag and at least one item is picked.
        view.unionPromotionSelected = !TextUtils.isEmpty(view.deal.unionPromotionTag) &&
                view.numberPicker.getValue() > 0;
        // The XOR notifies the listener only on a real change. Going from 0 to 1 with a tag flips
        // false to true and calls it with true. Going from 1 to 2 leaves the flag true and calls
        // nothing.
        if (previous ^ view.unionPromotionSelected) {
            rx.functions.Action1<Boolean> listener = view.promotionSelectListener;

            if (null != listener) {
                listener.call(view.unionPromotionSelected);
            }
        }

        // Any increase reveals the package placeholder. Dropping back to 0 hides it and undoes the
        // upgrade.
        if (view.hasPackageUpgrade && state.increased) {
            String pageId = MovieStatistics.getLabel(view.getContext(), PaySeatActivity.class.getName().hashCode());
            EventTracker.track(view.getContext(), "view", pageId, "b_ca873juk", "cinemaid", String.valueOf(view.cinemaId));
            view.findViewById(R.id.placeholderPackages).setVisibility(View.VISIBLE);
            view.bottomLine.setVisibility(View.INVISIBLE);
        } else if (view.hasPackageUpgrade && state.value == 0) {
            //取消选择套餐升级
            view.findViewById(R.id.placeholderPackages).setVisibility(View.GONE);
            view.bottomLine.setVisibility(view.titleAbsent ? View.INVISIBLE : View.VISIBLE);
            MovieDealUnionPayPackagesBlock packagesBlock = view.packagesBlock;
            if (null != packagesBlock) {
                packagesBlock.resetItemStates();
            }
            //重置套餐升级选中状态
            view.deal.dealId = view.dealId;
            view.deal.price = view.price;
        }
    }

    /**
     * The selection carries the deal's current id, which may be an upgraded package. It also
     * carries the id of the previous emission. Its price stays at the default 0.0, since only
     * package selections set it. With deal 100 first, previousDealId is 0 and lastDealId becomes
     * 100.
     */
    public static UnionPaySelection createSelection(MovieDealItemUnionPay view, MovieDealNumberPicker.ValueChange event) {
        UnionPaySelection selection = new UnionPaySelection(event, view.deal.dealId);
        selection.setPreviousDealId(view.lastDealId);
        view.lastDealId = view.deal.dealId;
        return selection;
    }

    /**
     * packagesBlock must already exist, via getPackagesContent, before this is called.
     */
    public final Observable<UnionPaySelection> buildPackageSelectionObservable() {
        return packagesBlock.getDealSelectedObservable()
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//切换到主线程
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//切换到主线程
                .map(deal -> createSelectionFromDeal(this, deal));
    }

    /**
     * Logs the click, then switches the bound deal to the chosen package. A ValueChange is rebuilt
     * from the picker's current state, so the selection reflects both the package and the count.
     */
    public static UnionPaySelection createSelectionFromDeal(MovieDealItemUnionPay view, MovieMenu.DealBeanSimple deal) {
        //b_df351xe3

        String pageId = MovieStatistics.getLabel(view.getContext(), PaySeatActivity.class.getName().hashCode());
        EventTracker.track(view.getContext(), "click", pageId, "b_df351xe3", "cinemaid", String.valueOf(view.cinemaId));

        view.deal.price = deal.price;
        view.deal.dealId = deal.dealId;
        MovieDealNumberPicker.ValueChange event = new MovieDealNumberPicker.ValueChange(view.numberPicker.getValue(),
                view.numberPicker.isUserChanged());
        UnionPaySelection selection = new UnionPaySelection(event, view.deal.dealId);
        selection.setPrice(deal.price);
        selection.setPreviousDealId(view.lastDealId);
        // Updated after previousDealId is read, so the selection reports the old id and the next
        // one sees this package.
        view.lastDealId = deal.dealId;
        return selection;
    }

    public final boolean isUnionPromotionSelected() {
        return unionPromotionSelected;
    }

    /**
     * The count goes into the picker before the promotion flag is computed. Unlike the picker
     * stream, the listener here is told the flag even when it did not change. updateLayout runs
     * even for a null deal, using the flags from the previous bind.
     */
    public final void updateDeal(long cinemaId, MovieDeal deal, int currentCount, boolean selected) {
        this.unionPaySelected = selected;
        this.cinemaId = cinemaId;
        bindDeal(deal, unionPaySelected);
        if (null != deal) {
            // These become the restore point for every later package change.
            this.dealId = deal.dealId;
            this.price = deal.price;

            numberPicker.setValue(currentCount);
            unionPromotionSelected = !TextUtils.isEmpty(deal.unionPromotionTag) && currentCount > 0;
            rx.functions.Action1<Boolean> listener = promotionSelectListener;

            if (null != listener) {
                listener.call(unionPromotionSelected);
            }

            numberPicker.setMaxCount(deal.getAllowBuyMaxCount());

            //check package upgrade
            hasPackageUpgrade = !TextUtils.isEmpty(deal.packageUpgradeTag);

            // The block only receives data when the deal offers an upgrade.
            if (hasPackageUpgrade && null != packagesBlock) {
                packagesBlock.setData(deal);
            }
        }

        updateLayout(currentCount);
    }

    /**
     * Deselecting first resets the count, promotion flag and package choice, and only then rebinds
     * and relays out. The title's right padding is 25 when selected and 75 otherwise.
     */
    public final void setUnionPaySelected(int currentCount, boolean selected) {
        this.unionPaySelected = selected;

        if (!this.unionPaySelected) {
            resetSelection();
        }

        super.bindDeal(deal, selected);
        setTitlePadding(12, 15, selected ? 25 : 75, 0);
        updateLayout(currentCount);
    }

    /**
     * The picker and buy button are mutually exclusive, chosen by unionPaySelected.
     */
    private void updateLayout(int currentCount) {
        int packageBlockVisibility;
        if (hasPackageUpgrade && currentCount > 0) {
            bottomLine.setVisibility(View.INVISIBLE);
            packageBlockVisibility = View.VISIBLE;
        } else {
            bottomLine.setVisibility(titleAbsent ? View.INVISIBLE : View.VISIBLE);
            packageBlockVisibility = View.GONE;
        }

        // Whatever the count, an unselected row never shows the packages block.
        if (!unionPaySelected) {
            packageBlockVisibility = View.GONE;
        }
        if (null != packagesBlock) {
            packagesBlock.setVisibility(packageBlockVisibility);
        }

        if (null != numberPicker) {
            numberPicker.setVisibility(unionPaySelected ? View.VISIBLE : View.GONE);
        }

        if (null != buyButton) {
            DimensionUtils.setMargins(buyButton, 0, 0, DimensionUtils.dpToPx(15), 0);
            buyButton.setVisibility(unionPaySelected ? View.GONE : View.VISIBLE);
        }
    }

    // Restores the original deal and clears the picked count.
    private void resetSelection() {
        deal.dealId = dealId;
        deal.price = price;
        unionPromotionSelected = false;
        if (null != packagesBlock) {
            packagesBlock.resetItemStates();
        }
        numberPicker.setValue(0);
    }

    /**
     * The map is keyed by deal id as a string. The lookup uses the deal's current id, which may be
     * an upgraded package. The deal is then rebound, keeping the picker's current count.
     */
    public final void applyPromotionInfo(Map<String, MovieDealPricePromotionInfo> map) {
        if (null != map && !map.isEmpty() && map.containsKey(String.valueOf(deal.dealId))) {
            MovieDealPricePromotionInfo dealPromotionInfo = map.get(String.valueOf(deal.dealId));
            deal.updatePromotionInfo(dealPromotionInfo);
        }

        bindDealWithCount(deal, numberPicker.getValue());
    }

    /**
     * Rebinds display state for the given count. It leaves the stored original dealId and price
     * untouched, so a later restore still returns to the deal from updateDeal.
     */
    private void bindDealWithCount(MovieDeal deal, int currentCount) {
        if (null != deal) {
            setRecommendBackgroundColor(deal);
            numberPicker.setValue(currentCount);
            unionPromotionSelected = !TextUtils.isEmpty(deal.unionPromotionTag) && currentCount > 0;
            rx.functions.Action1<Boolean> listener = this.promotionSelectListener;

            if (null != listener) {
                listener.call(unionPromotionSelected);
            }

            numberPicker.setMaxCount(deal.getAllowBuyMaxCount());
            setLeftAndRightTag(deal);
            hasPackageUpgrade = !TextUtils.isEmpty(deal.packageUpgradeTag);

            if (hasPackageUpgrade && currentCount > 0) {
                packagesBlock.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                packagesBlock.setVisibility(View.GONE);
                bottomLine.setVisibility(titleAbsent ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public void setLeftAndRightTag(MovieDeal deal) {
        // The union promotion tag appears as a corner tag only while union pay is selected.
        super.applyCornerTags(deal, unionPaySelected ? deal.unionPromotionTag : null);
    }

    @Override
    public final void applyCornerTags(MovieDeal deal, String dealTag) {
        // Any tag passed in is dropped unless union pay is selected.
        super.applyCornerTags(deal, unionPaySelected ? dealTag : null);
    }

    public void setNumberPickerCount(int count) {
        numberPicker.setValue(count);
    }

    @Override
    public View getRealNumberPickerContent() {
        // Disabling state saving stops Android from restoring a stale count. The count then comes
        // only from the bind methods.
        if (null == numberPicker) {
            numberPicker = new MovieDealNumberPicker(getContext());
            numberPicker.setSaveEnabled(false);
        }
        return numberPicker;
    }

    @Override
    public View getPackagesContent() {
        if (null == packagesBlock) {
            packagesBlock = new MovieDealUnionPayPackagesBlock(getContext());
        }
        return packagesBlock;
    }

    @Override
    public final void updateSubViews() {
        // Uses the same selected-or-not padding rule as setUnionPaySelected.
        setTitlePadding(12, 15, unionPaySelected ? 25 : 75, 0);
        firstTitleText.setText(deal.title);
    }

    /**
     * One emitted choice: the picker state, the deal now chosen, the deal reported before it, and
     * a price set only for package selections.
     */
    public static final class UnionPaySelection {
        public MovieDealNumberPicker.ValueChange pickerState;
        public long dealId;
        public long previousDealId;
        public double price;

        public UnionPaySelection(MovieDealNumberPicker.ValueChange pickerState, long dealId) {
            this.pickerState = pickerState;
            this.dealId = dealId;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setPreviousDealId(long previousDealId) {
            this.previousDealId = previousDealId;
        }
    }
}
