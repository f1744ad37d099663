/*
 * Hosts one voucher-picking fragment and chooses it from the launching intent's extras. onCreate
 * sets the title and an empty layout. When extras exist, readExtras copies them into fields and
 * showFragment picks the screen. A seat extra leads to PaySeatGroupVoucherFragment when
 * snack_dealId is non-zero; otherwise a dealId extra leads to GroupVoucherEffectiveFragment. Only
 * the seat path records its fragment in currentFragment, and back presses then go to that fragment
 * instead of the default handling.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.payseat.PaySeatGroupVoucherFragment;

public class CouponEffectiveActivity extends DrareVelBaseActivity {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only on the seat path; while it is non-null, onBackPressed calls its onCouponsChanged
     * instead of super.
     */
    public BaseCouponFragment currentFragment;
    public String code;
    /**
     * 0 when the extra is absent, since getInt defaults to 0; showFragment treats 0 as no snack
     * deal.
     */
    public int snackDealId;
    public String groupVoucherList;
    public double dealTotalPrice;

    public String order;

    public String seat;

    public String type;

    public String dealId;

    public double total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "36d7988532ff2a3ee54ce1f94c074969", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            getSupportActionBar().setTitle(getString(R.string.seatcoupon_title));
            setContentView(R.layout.activity_empty);
            Bundle extras = getIntent().getExtras();
            // Without extras no fragment is added, and the layout stays empty.
            if (extras != null) {
                readExtras(extras);
                showFragment();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "36d7988532ff2a3ee54ce1f94c074969");
    }

    private void readExtras(Bundle extras) {
        if (!PatchProxy.isSupport(new Object[]{extras}, this, changeQuickRedirect, false, "56abd5cacea73e3fa021aea3e0c96c5d", 4611686018427387904L)) {
            this.seat = extras.getString("seat");
            this.order = extras.getString("order");
            this.type = extras.getString("type");
            this.dealId = extras.getString("dealId");
            this.total = extras.getDouble("total");
            this.code = extras.getString("code");
            this.snackDealId = extras.getInt("snack_dealId");
            this.groupVoucherList = extras.getString("group_vaucher_list");
            this.dealTotalPrice = extras.getDouble("deal_total_price");
            return;
        }
        PatchProxy.accessDispatch(new Object[]{extras}, this, changeQuickRedirect, false, "56abd5cacea73e3fa021aea3e0c96c5d");
    }

    private void showFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6eb129a7599fc29126a223c9c740c4c", 4611686018427387904L)) {
            // The seat check comes first, so when both seat and dealId are present the dealId
            // branch is never reached. A seat with snackDealId 0 shows no fragment at all.
            if (this.seat != null) {
                Bundle arg = new Bundle();
                arg.putString("seat", this.seat);
                arg.putString("type", this.type);
                if (this.snackDealId != 0) {
                    // The snack deal id, deal total price and code go under the same dealId, total
                    // and code keys that the dealId branch uses.
                    arg.putString("dealId", String.valueOf(this.snackDealId));
                    arg.putDouble("total", this.dealTotalPrice);
                    arg.putString("code", this.code);
                    this.currentFragment = new PaySeatGroupVoucherFragment();
                    this.currentFragment.setArguments(arg);
                    // commitAllowingStateLoss lets the transaction run even after the activity's
                    // state has been saved; the change can then be lost on restore.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.currentFragment).commitAllowingStateLoss();
                    return;
                }
                return;
            }
            if (this.dealId != null) {
                GroupVoucherEffectiveFragment fragment = new GroupVoucherEffectiveFragment();
                Bundle arg2 = new Bundle();
                arg2.putString("dealId", this.dealId);
                arg2.putDouble("total", this.total);
                arg2.putString("code", this.code);
                fragment.setArguments(arg2);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6eb129a7599fc29126a223c9c740c4c");
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb92113f63b03b5066adcad1c0895daf", 4611686018427387904L)) {
            // super.onBackPressed is not called on this branch, so leaving the screen depends on
            // what onCouponsChanged does.
            if (this.currentFragment != null) {
                this.currentFragment.onCouponsChanged();
            } else {
                super.onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb92113f63b03b5066adcad1c0895daf");
        }
    }
}
