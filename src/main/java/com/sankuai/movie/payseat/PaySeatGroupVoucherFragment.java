/*
 * Lets the user pick one group voucher while paying for seats, building on the shared voucher-list
 * screen it extends. Three inherited fields carry the state: voucherCode holds the code chosen
 * before the screen opened, coupons holds the listed vouchers, and selectedVoucher holds the
 * current pick. When the coupon choice changes, the current pick is compared with voucherCode. A
 * difference opens a save/don't-save dialog whose buttons run saveAction and discardAction; both
 * buttons, like the no-change path, end in submitSelection. A successful code check reloads the
 * list, and the tip line is rewritten with the number of selected vouchers.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;
import android.view.View;

import com.meituan.movie.model.datarequest.group.bean.GroupVoucher;
import com.meituan.movie.model.datarequest.group.bean.GroupVoucherVerifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.seatcoupon.BaseGroupVoucherFragment;

public class PaySeatGroupVoucherFragment extends BaseGroupVoucherFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    /**
     * Both actions are built once in the constructor, so the dialog in onCouponsChanged reuses the
     * same instances each time. This one keeps the user's new pick and submits it.
     */
    public Runnable saveAction;
    public Runnable discardAction;

    public PaySeatGroupVoucherFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4fe8f556186d66a4b33fb154e5465ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4fe8f556186d66a4b33fb154e5465ba");
            return;
        }
        this.saveAction = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "5db854a5ebc22901fb55c1229412ff39", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "5db854a5ebc22901fb55c1229412ff39");
                } else {
                    PaySeatGroupVoucherFragment.this.submitSelection();
                }
            }
        };
        // Restores the originally chosen voucher before leaving
        this.discardAction = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "be5b1eaf1e20cf4fadaf6d7ae91ea94a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "be5b1eaf1e20cf4fadaf6d7ae91ea94a");
                    return;
                }
                // The selection is cleared first, so if no coupon carries voucherCode it ends up
                // empty instead of keeping the pick being discarded.
                PaySeatGroupVoucherFragment.this.selectedVoucher = null;
                for (GroupVoucher groupVoucher : PaySeatGroupVoucherFragment.this.coupons) {
                    // The first voucher whose code equals voucherCode is restored, and the loop
                    // stops there.
                    if (groupVoucher.getCode().equals(PaySeatGroupVoucherFragment.this.voucherCode)) {
                        PaySeatGroupVoucherFragment.this.selectedVoucher = groupVoucher;
                        break;
                    }
                }
                PaySeatGroupVoucherFragment.this.submitSelection();
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dfc1cbe2ab3aa4d3f215541174387e11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dfc1cbe2ab3aa4d3f215541174387e11");
            return;
        }
        super.onCreate(bundle);
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments Bundle. A missing "type" key yields the given default.
        this.type = getArguments().getString("type", "");
    }

    @Override
    public final void onVerifySuccess(String code, GroupVoucherVerifyResult result) {
        Object[] args = {code, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "56f4ef04bfc12deb24f5115904826fb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "56f4ef04bfc12deb24f5115904826fb6");
        } else {
            // The verified code and result are not used here; the whole list is reloaded instead.
            loadData();
        }
    }

    @Override
    public final void initialize() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8dab5678421598785b002f55828f8121", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8dab5678421598785b002f55828f8121");
            return;
        }
        // The tip line is refreshed first. Then the shared button and input are relabelled for
        // vouchers and the list header is hidden.
        loadVoucherList();
        this.sureButton.setText(getString(R.string.seatcoupon_use));
        this.editCoupon.setHint(getString(R.string.group_voucher_input_code));
        this.couponHeadView.setVisibility(View.GONE);
    }

    @Override
    public final void updateUseTips() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "67b73a3c04267ece929bc2381945208c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "67b73a3c04267ece929bc2381945208c");
        } else {
            // Tip updates are routed through the same helper as initialize, so both show the same
            // count rule.
            loadVoucherList();
        }
    }

    @Override
    public final void onAddCouponClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3c62f203f3e55c80000f770554208dfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3c62f203f3e55c80000f770554208dfd");
        } else {
            submitSelection();
        }
    }

    @Override
    public final void onCouponsChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8ec9ae546afcae25ccb39ada0d8c4344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8ec9ae546afcae25ccb39ada0d8c4344");
        } else if (checkInputCode()) {
            // The dialog asks whether to save the changed coupon choice. Its save and don't-save
            // buttons run saveAction and discardAction respectively.
            MovieUtils.showDrarevelDialog(getActivity(), getActivity().getString(R.string.text_dialog_title), "您更改了选择的优惠券，是否保存？", 0, "保存", "不保存", this.saveAction, this.discardAction).show();
        } else {
            // The pick still matches the original code, so the selection is submitted without
            // asking.
            submitSelection();
        }
    }

    // True when the selected voucher differs from the original code
    private boolean checkInputCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "31e6233b584d66d493e6aebd0d9f2f36", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "31e6233b584d66d493e6aebd0d9f2f36")).booleanValue();
        }
        // The voucher returned by bindClickListeners() is compared by its code. A null voucher is
        // turned into an empty code, so equals is never called on null.
        GroupVoucher voucher = bindClickListeners();
        return !(voucher == null ? "" : voucher.getCode()).equals(this.voucherCode);
    }

    private void loadVoucherList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8e815ff23264614f49d3d974739daf7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8e815ff23264614f49d3d974739daf7f");
        } else {
            // The count passed to seatcoupon_use_tips is 1 when selectedVoucher is set and 0 when
            // it is null, so the tip can show at most one voucher.
            this.payTip.setText(getString(R.string.seatcoupon_use_tips, Integer.valueOf(this.selectedVoucher != null ? 1 : 0)));
        }
    }

    @Override
    public final void showEmptyState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee42064009670b18a6c0026170f000b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ee42064009670b18a6c0026170f000b2");
            return;
        }
        // The base version runs first, so the group-voucher empty text set next overwrites any
        // text it put in noInfoText.
        super.showEmptyState();
        this.noInfoText.setText(getString(R.string.group_voucher_empty));
    }
}
