/*
 * Lets the user pick merchant coupons for a seat order passed in as JSON under "seat". onCreate
 * parses the order and marks the coupons it already lists as chosen. A tap toggles a coupon, after
 * SeatCouponSelector allows the selection, and keeps each coupon's flag and the selector in step.
 * On Back, confirmOrExit compares the flags with the order's original coupons: a change opens a
 * save-or-discard dialog, while no change returns the order straight away. Saving starts
 * CouponSubmitTask tagged "merchantCoupon"; discarding puts the seat order JSON into a RESULT_OK
 * intent and finishes the activity.
 */
package com.sankuai.movie.payseat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.seatcoupon.BaseCouponFragment;
import com.sankuai.movie.mine.seatcoupon.adapter.CouponListAdapter;
import com.sankuai.movie.mine.seatcoupon.adapter.CouponViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaySeatMerchantCouponFragment extends BaseCouponFragment<SeatCoupon> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    FingerprintManager fingerprintManager;
    /**
     * Holds the running selection that gives the count in payTip and answers whether another
     * coupon may be added; refreshList re-initializes it from the order.
     */
    public SeatCouponSelector couponSelector;
    protected SeatOrder seatOrder;
    private CouponListAdapter adapter;
    private String couponType;
    /**
     * Only confirmOrExit sets it, and nothing here clears it, so once a change is seen it stays
     * true for the fragment's lifetime.
     */
    private boolean couponsChanged = false;
    /**
     * The dialog and the adapter get these stored lambdas rather than method references created on
     * each use.
     */
    private Runnable discardCallback = () -> cancelSelection();
    private View.OnClickListener itemClickListener = view -> onCouponItemClicked(view);
    private Runnable saveCallback = () -> saveMerchantCoupon();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        this.couponSelector = new SeatCouponSelector();
        // Parsing needs the "seat" argument; the hosting activity adds this fragment only when it
        // has that extra.
        this.seatOrder = this.gsonProvider.get().fromJson(getArguments().getString("seat"), SeatOrder.class);
        // Defaults to an empty string, so getTagInfo yields "type=" when no type was passed.
        this.couponType = getArguments().getString("type", "");
        loadChosenCoupons();
    }

    @Override
    public final void refreshList() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // Re-initializes the selector from the order, then refreshes the count from the
            // selector's new state.
            this.couponSelector.init(this.seatOrder, 69);
            refreshCountText();
            this.couponHeadView.setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    @Override
    public final void initialize() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The adapter gets the coupons list, the shared click listener and a display mode
            // taken from the seat order.
            this.adapter = new CouponListAdapter(getActivity(), this.itemClickListener, this.coupons, CouponListAdapter.getCouponListMode(this.seatOrder));
            this.couponList.setAdapter(this.adapter);
            this.noInfoText.setText(getString(R.string.empty_merchant_coupon));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    /**
     * Nothing is fetched here; the list comes entirely from the seat argument parsed in onCreate.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void onAddCouponClick(View v) {
    }

    @Override
    public final void onSureClick(View v) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false)) {
            submitCoupons("merchantCoupon");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false);
        }
    }

    public final void confirmOrExit() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The inner test and the setChoosed argument are the same comparison, so matching
            // originals are only ever set true, and originals with no match keep their previous
            // flag.
            List<SeatCoupon> originalCoupons = this.seatOrder.getOriginalMerchantSeatCoupons();
            List<SeatCoupon> chosenCoupons = this.seatOrder.getChosenMerchantCoupons();
            for (SeatCoupon coupon : originalCoupons) {
                for (SeatCoupon chosenCoupon : chosenCoupons) {
                    if (TextUtils.equals(chosenCoupon.getCode(), coupon.getCode())) {
                        coupon.setChoosed(TextUtils.equals(chosenCoupon.getCode(), coupon.getCode()));
                    }
                }
            }
            // Compare the current selection with the original one to detect changes
            for (SeatCoupon coupon2 : originalCoupons) {
                // Example: original coupon A is chosen and the user unticks A in this.coupons; the
                // codes match and the flags differ (true and false), so couponsChanged becomes
                // true.
                for (SeatCoupon chosenCoupon2 : this.coupons) {
                    if (chosenCoupon2.getCode().equals(coupon2.getCode()) && chosenCoupon2.getChoosed() != coupon2.getChoosed()) {
                        this.couponsChanged = true;
                    }
                }
            }
            if (this.couponsChanged) {
                // The save button runs saveCallback, which submits the coupons; the other button
                // runs discardCallback, which returns the order without submitting.
                MovieUtils.showDrarevelDialog(getActivity(), getActivity().getString(R.string.movie_online_coupon_title), "您更改了选择的优惠券，是否保存？", 0, "保存", "不保存", this.saveCallback, this.discardCallback).show();
            } else {
                returnResult();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final void saveMerchantCoupon() {
        submitCoupons("merchantCoupon");
    }

    final void cancelSelection() {
        returnResult();
    }

    private void loadChosenCoupons() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // Chosen flags are set by matching codes against the order's chosen merchant coupons;
            // TextUtils.equals treats two null codes as equal.
            this.coupons = this.seatOrder.getMerchantCoupons();
            List<SeatCoupon> chosenCoupons = this.seatOrder.getChosenMerchantCoupons();
            for (SeatCoupon coupon : this.coupons) {
                for (SeatCoupon toSet : chosenCoupons) {
                    if (TextUtils.equals(toSet.getCode(), coupon.getCode())) {
                        coupon.setChoosed(true);
                    }
                }
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    final void onCouponItemClicked(View v) {
        // Every item view's tag must be a CouponViewHolder; only SeatCoupon items toggle, but the
        // count text refreshes on every click.
        if (((CouponViewHolder) v.getTag()).item instanceof SeatCoupon) {
            toggleCoupon(v);
        }
        refreshCountText();
    }

    protected final String getTagInfo() {
        return "type=" + this.couponType;
    }

    private void refreshCountText() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The count comes from the selector, not from the coupon flags, which is why choose
            // and unchoose update both.
            this.payTip.setText(getString(R.string.selected_seat_coupon_number, Integer.valueOf(this.couponSelector.getSelectedCount())));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    private void toggleCoupon(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            SeatCoupon coupon = (SeatCoupon) ((CouponViewHolder) view.getTag()).item;
            ImageView checkBox = ((CouponViewHolder) view.getTag()).checkIcon;
            // Deselecting is always allowed. Selecting requires canChooseCoupon to pass, given
            // the order's seat count plus one. If the check fails, the click does nothing.
            if (coupon.getChoosed() || this.couponSelector.canChooseCoupon(getActivity(), this.coupons, coupon, this.seatOrder, this.seatOrder.getSeatNum() + 1, false)) {
                // On deselect the unselected icon is shown, and on select the
                // seat_coupon_checkbox_disable drawable is used as the checked look.
                if (coupon.getChoosed()) {
                    checkBox.setImageResource(R.drawable.unselected);
                    unchooseCoupon(coupon);
                    return;
                }
                checkBox.setImageResource(R.drawable.seat_coupon_checkbox_disable);
                chooseCoupon(coupon);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
    }

    private void unchooseCoupon(SeatCoupon coupon) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false)) {
            // The flag and the selector change together, so the count text and
            // getChosenCouponsJson stay in agreement.
            coupon.setChoosed(false);
            this.couponSelector.removeCoupon(coupon);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{coupon}, this, changeQuickRedirect, false);
    }

    private void chooseCoupon(SeatCoupon coupon) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false)) {
            this.couponSelector.addCoupon(coupon);
            coupon.setChoosed(true);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{coupon}, this, changeQuickRedirect, false);
    }

    private void submitCoupons(String couponTag) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{couponTag}, this, changeQuickRedirect, false)) {
            // Each call starts a new CouponSubmitTask with no task arguments; the tag says which
            // coupon kind is submitted.
            new CouponSubmitTask(this, couponTag).start(new Void[0]);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{couponTag}, this, changeQuickRedirect, false);
        }
    }

    final String getChosenDrarevelCouponJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // With no drarevel coupon cell or no ext, an empty JSON array is returned instead.
        if (this.seatOrder.getDrarevelSeatCouponCell() != null && this.seatOrder.getDrarevelSeatCouponCell().getExt() != null) {
            // The chosen drarevel coupons from the cell's ext are serialized with the shared Gson
            // instance.
            return this.gsonProvider.get().toJson(this.seatOrder.getDrarevelSeatCouponCell().getExt().getChosenDrarevelCoupon());
        }
        return this.gsonProvider.get().toJson(new ArrayList());
    }

    public final String getChosenCouponsJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Only coupons whose flag is set are collected; with none chosen the result is "[]".
        List<SeatCoupon> chosenCoupons = new ArrayList<>();
        for (SeatCoupon coupon : this.coupons) {
            if (coupon.getChoosed()) {
                chosenCoupons.add(coupon);
            }
        }
        return this.gsonProvider.get().toJson(chosenCoupons);
    }

    final void returnResult() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            Intent intent = new Intent();
            // The whole seat order goes back as JSON under "seatOrder", and the activity is then
            // finished with RESULT_OK.
            intent.putExtra("seatOrder", this.gsonProvider.get().toJson(this.seatOrder));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            super.onDestroy();
            // The list is cleared and dropped after super.onDestroy; the null check covers a
            // fragment that never loaded coupons.
            if (this.coupons != null) {
                this.coupons.clear();
                this.coupons = null;
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }
}
