/*
 * Lets the user pick seat coupons for an order passed in as JSON arguments, then returns the
 * edited order to the calling activity. onCreate parses the order and marks its coupons as chosen
 * by matching codes against the order's chosen list. initialize binds those coupons to a list
 * adapter whose row clicks toggle selection through a SeatCouponSelector, and the selector also
 * supplies the count shown in the tip text. Confirming starts a use-coupon task, while leaving
 * compares the selection with the order's original coupons and either asks to save or finishes
 * with the serialized order as RESULT_OK.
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
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.mine.seatcoupon.BaseCouponFragment;
import com.sankuai.movie.mine.seatcoupon.adapter.CouponListAdapter;
import com.sankuai.movie.mine.seatcoupon.adapter.CouponViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaySeatSeatCouponFragment extends BaseCouponFragment<SeatCoupon> {

    /**
     * When this static redirect is set and PatchProxy reports support, every guarded method
     * forwards its call to the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    FingerprintManager fingerprintManager;
    public SeatCouponSelector couponSelector;
    protected SeatOrder seatOrder;
    CouponListAdapter couponAdapter;
    private String type;
    /**
     * Set by onCouponsChanged when a coupon's chosen flag differs from the original; nothing in
     * this class resets it to false, so once true, every later exit shows the dialog.
     */
    private boolean couponChanged = false;
    /**
     * Both runnables are handed to the dialog in onCouponsChanged: saveRunnable submits the
     * selection through requestUseCoupon, while discardRunnable only finishes with the current
     * order.
     */
    private Runnable saveRunnable = () -> useDrarevelCoupon();
    private Runnable discardRunnable = () -> saveAndFinish();
    /**
     * The adapter receives this listener, so every row tap goes to onItemClick.
     */
    private View.OnClickListener itemClickListener = view -> onItemClick(view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            couponSelector = new SeatCouponSelector();
            // The order must be parsed before restoreChosenCoupons runs, because that method reads
            // it. The selector is created here so that refreshList can use it.
            seatOrder = gsonProvider.get().fromJson(getArguments().getString("seat"), SeatOrder.class);
            type = getArguments().getString("type", "");
            restoreChosenCoupons();
        }
    }

    @Override
    public final void refreshList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // The selector gets the order first because updateSelectedCount reads its selected
            // count right after.
            couponSelector.init(this.seatOrder, 68);
            updateSelectedCount();
        }
    }

    @Override
    public final void initialize() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // The list mode comes from the order, and the adapter shows the same coupon objects
            // that toggleCoupon changes.
            this.couponAdapter = new CouponListAdapter(getActivity(), itemClickListener, this.coupons, CouponListAdapter.getCouponListMode(this.seatOrder));
            this.couponList.setAdapter(this.couponAdapter);
            this.noInfoText.setText(getString(2131101433));
        }
    }

    /**
     * Nothing is fetched here; the coupon list comes from the order parsed in onCreate.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void onAddCouponClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
        } else {
            // The typed code is read inside redeemCoupon, which also rejects empty input.
            redeemCoupon();
        }
    }

    @Override
    public final void onSureClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
        } else {
            StatUtils.logEvent(0, "使用优惠券页", "点击确定");
            // Confirm sends the same "drarevelCoupon" type as the save path from the dialog.
            requestUseCoupon("drarevelCoupon");
        }
    }

    // Asks whether to save when the current selection differs from the order's original coupons.
    @Override
    public final void onCouponsChanged() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // First pass marks each original coupon chosen only if its code appears in the order's
            // chosen list; for example, originals A and B with chosen [B] gives A false and B
            // true.
            List<SeatCoupon> originalDrarevelCoupons = seatOrder.getOriginalDrarevelCoupons();
            List<SeatCoupon> chosenMagiccards = this.seatOrder.getChosenMagiccards();
            for (SeatCoupon seatCoupon : originalDrarevelCoupons) {
                boolean matched = false;
                for (SeatCoupon seatCoupon2 : chosenMagiccards) {
                    matched |= TextUtils.equals(seatCoupon2.getCode(), seatCoupon.getCode());
                }
                seatCoupon.setChoosed(matched);
            }
            // Second pass compares flags by code with the displayed coupons; continuing the
            // example, if the user chose A in the list, A's flags differ and couponChanged becomes
            // true. A coupon found in only one of the two lists is never compared.
            for (SeatCoupon seatCoupon3 : originalDrarevelCoupons) {
                for (SeatCoupon seatCoupon4 : this.coupons) {
                    if (seatCoupon4.getCode().equals(seatCoupon3.getCode())
                            && seatCoupon4.getChoosed() != seatCoupon3.getChoosed()) {
                        this.couponChanged = true;
                    }
                }
            }
            // With a change, the dialog decides between submitting and finishing; otherwise the
            // fragment finishes at once.
            if (this.couponChanged) {
                MovieUtils.showDrarevelDialog(getActivity(), getActivity().getString(2131101603),
                        "您更改了选择的优惠券，是否保存？", 0, "保存",
                        "不保存", this.saveRunnable, this.discardRunnable).show();
            } else {
                finishWithResult();
            }
        }
    }

    final void useDrarevelCoupon() {
        this.requestUseCoupon("drarevelCoupon");
    }

    final void saveAndFinish() {
        this.finishWithResult();
    }

    final void restoreChosenCoupons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // From here on, coupons refers to the list the order returns, and the adapter and
            // selector checks use it.
            this.coupons = seatOrder.getSeatCoupons();

            List<SeatCoupon> chosenMagiccards = this.seatOrder.getChosenMagiccards();

            for (SeatCoupon seatCoupon : this.coupons) {
                for (SeatCoupon seatCoupon2 : chosenMagiccards) {
                    // Only matching coupons are touched, and the argument here is always true;
                    // coupons with no match keep whatever chosen flag they had in the parsed JSON.
                    if (TextUtils.equals(seatCoupon2.getCode(), seatCoupon.getCode())) {
                        seatCoupon.setChoosed(TextUtils.equals(seatCoupon2.getCode(), seatCoupon.getCode()));
                    }
                }
            }
        }
    }

    private void redeemCoupon() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            String s = this.editCoupon.getText().toString();
            // Empty input shows a toast and starts no task.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.makeText(getActivity(), "优惠券密码不能为空").show();
            } else {
                new RedeemCouponTask(this, s).execute(new Void[0]);
            }
        }
    }

    final void onItemClick(View view) {
        // Only rows whose holder item is a SeatCoupon toggle, but the count text is refreshed on
        // every click.
        if (((CouponViewHolder) view.getTag()).item instanceof SeatCoupon) {
            this.toggleCoupon(view);
        }
        this.updateSelectedCount();
    }

    private void updateSelectedCount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            this.payTip.setText(getString(2131101434, couponSelector.getSelectedCount()));
        }
    }

    private void toggleCoupon(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
        } else {
            SeatCoupon seatCoupon = (SeatCoupon) ((CouponViewHolder) view.getTag()).item;
            ImageView imageView = ((CouponViewHolder) view.getTag()).checkIcon;
            // Deselecting is always allowed, while selecting first asks the selector, passing the
            // seat count plus one (3 for a 2-seat order). A refusal returns before the icon or the
            // state changes.
            if (!seatCoupon.getChoosed() && !couponSelector.canChooseCoupon(getActivity(), this.coupons, seatCoupon, this.seatOrder,
                    this.seatOrder.getSeatNum() + 1, true)) {
                return;
            }
            // The current chosen flag decides the direction, and the icon is swapped before the
            // state changes.
            if (seatCoupon.getChoosed()) {
                imageView.setImageResource(2130838080);
                unselectCoupon(seatCoupon);
            } else {
                imageView.setImageResource(2130838230);
                selectCoupon(seatCoupon);
            }
        }
    }

    private void unselectCoupon(SeatCoupon seatCoupon) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatCoupon}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatCoupon}, this, changeQuickRedirect, false);
        } else {
            // The flag is cleared before the selector removal; selectCoupon does the two steps in
            // the reverse order.
            seatCoupon.setChoosed(false);
            couponSelector.removeCoupon(seatCoupon);
        }
    }

    private void selectCoupon(SeatCoupon seatCoupon) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatCoupon}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{seatCoupon}, this, changeQuickRedirect, false);
        } else {
            couponSelector.addCoupon(seatCoupon);
            seatCoupon.setChoosed(true);
        }
    }

    private void requestUseCoupon(String selectedCouponTypes) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{selectedCouponTypes}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectedCouponTypes}, this, changeQuickRedirect, false);
        } else {
            // The task receives this fragment and the type string, and the outcome of the request
            // is handled there.
            new UseCouponTask(this, selectedCouponTypes).execute(new Void[0]);
        }
    }

    final String getChosenCouponsJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            ArrayList arrayList = new ArrayList();
            // Keeps the coupons whose chosen flag is set, in list order; three coupons with only
            // the second chosen give a one-element JSON array, and none chosen gives "[]".
            rx.Observable.from(this.coupons).forEach(seatCoupon -> collectChosen(arrayList, seatCoupon));
            return gsonProvider.get().toJson(arrayList);
        }
    }

    private static void collectChosen(List list, SeatCoupon seatCoupon) {
        if (seatCoupon.getChoosed()) {
            list.add(seatCoupon);
        }
    }

    public final String getChosenMerchantCouponJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Falls back to an empty JSON array when the order has no merchant coupon cell or the
            // cell has no ext data.
            return seatOrder.getMerchantCouponCell() != null
                    && seatOrder.getMerchantCouponCell().getExt() != null ? gsonProvider.get().toJson(
                    this.seatOrder.getMerchantCouponCell().getExt().getChosenMerchantCoupon()) : gsonProvider
                    .get().toJson(new ArrayList());
        }
    }

    final void finishWithResult() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            Intent intent = new Intent();
            // The caller reads the edited order back as JSON from the "seatOrder" extra.
            intent.putExtra("seatOrder", gsonProvider.get().toJson(this.seatOrder));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            super.onDestroy();
            // The list is cleared and dropped, so any later use of coupons in this fragment sees
            // null.
            if (this.coupons != null) {
                this.coupons.clear();
                this.coupons = null;
            }
        }
    }

    protected final String getQueryParams() {
        // type defaults to "" in onCreate, so a missing argument gives "type=".
        return "type=" + this.type;
    }
}
