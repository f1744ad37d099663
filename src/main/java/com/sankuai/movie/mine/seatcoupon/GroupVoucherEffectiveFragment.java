/*
 * The concrete group-voucher screen that CouponEffectiveActivity shows for a dealId. It labels the
 * add button, sets the input hint and the empty-state text, and writes a tip with the count of
 * selected vouchers (0 or 1) and the amount still left to pay. A typed code that verifies
 * successfully is returned to the caller at once, with its verified value, through
 * setResultAndFinish.
 */
package com.sankuai.movie.mine.seatcoupon;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.group.bean.GroupVoucherVerifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class GroupVoucherEffectiveFragment extends BaseGroupVoucherFragment {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void updateUseTips() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77342e1b49b0d56062175a83da13dc4f", 4611686018427387904L)) {
            // Example: a total of 50 with a selected voucher worth 30 gives the arguments 1 and
            // the string of 20.0 passed through TimeFormatUtils.stripTrailingZeros. With nothing
            // selected they are 0 and the full total.
            this.payTip.setText(getString(R.string.group_voucher_use_tips, new Object[] {Integer.valueOf(this.selectedVoucher == null ? 0 : 1),
                TimeFormatUtils.stripTrailingZeros(String.valueOf(getRemainingAmount()))}));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77342e1b49b0d56062175a83da13dc4f");
        }
    }

    @Override
    public final void onVerifySuccess(String code, GroupVoucherVerifyResult voucherVerifyResult) {
        if (!PatchProxy.isSupport(new Object[]{code, voucherVerifyResult}, this, changeQuickRedirect, false, "6ae236613a3cc41bee956a4059a41312", 4611686018427387904L)) {
            // A typed code skips list selection: the verified value, not a list voucher's value,
            // goes back to the caller.
            setResultAndFinish(code, voucherVerifyResult.getValue());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{code, voucherVerifyResult}, this, changeQuickRedirect, false, "6ae236613a3cc41bee956a4059a41312");
    }

    @Override
    public final void initialize() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb69d6fa4de4e426416cc8691328cbf3", 4611686018427387904L)) {
            this.addCouponButton.setText("使用");
            // When this runs before any selection exists, the tip shows a count of 0 and the full
            // total.
            updateUseTips();
            this.editCoupon.setHint(getString(R.string.group_voucher_input_code));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb69d6fa4de4e426416cc8691328cbf3");
    }

    @Override
    public final void showEmptyState() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75ab881a9d72d6184384864439eb535a", 4611686018427387904L)) {
            super.showEmptyState();
            // The text is set after super, so it replaces whatever the base class put in
            // noInfoText.
            this.noInfoText.setText(getString(R.string.group_voucher_empty));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75ab881a9d72d6184384864439eb535a");
    }
}
