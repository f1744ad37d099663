package com.sankuai.movie.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.RedemptionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.order.bean.PromoCode;
import com.sankuai.movie.order.util.OrderCodeParser;
import com.sankuai.movie.order.util.StringGrouper;
import com.sankuai.movie.order.utils.OrderUtils;
import com.sankuai.movie.share.helper.CouponShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SendCouponBranchActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect redirect;
    public List<CheckBox> branchCheckBoxes;
    public LinearLayout branchContainer;
    public List<RedemptionBean> branches;
    public List<CheckBox> couponCheckBoxes;
    public LinearLayout couponContainer;
    public List<String> couponCodes;
    public GsonProvider gsonHolder;
    public View.OnClickListener itemClickListener;
    public GroupOrder order;

    public SendCouponBranchActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.couponCheckBoxes = new ArrayList();
        this.branchCheckBoxes = new ArrayList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.send_coupon_branch);
        this.couponContainer = (LinearLayout) findViewById(R.id.layout_coupon);
        this.branchContainer = (LinearLayout) findViewById(R.id.layout_branch);
        getSupportActionBar().setTitle(R.string.share_text);
        this.gsonHolder = GsonProvider.getInstance();
        this.order = this.gsonHolder.get().fromJson(getIntent().getStringExtra("order"), GroupOrder.class);
        this.branches = OrderUtils.getRedemptions(this.order);
        if (this.branches == null) {
            this.branches = new ArrayList();
        }
        // Tapping a row toggles its checkbox.
        this.itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        int type = this.order.getType();
        if (type != 0) {
            if (type == 2 || type == 4) {
                addPromoCodeViews();
            }
        } else {
            addCouponViews();
        }
        addBranchViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return booleanValue;
        } else if (menuItem.getItemId() == R.id.action_share) {
            onShareClicked();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        } else {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        }
    }

    private void addCouponViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.couponCodes = getValidCouponCodes(this.order);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LayoutInflater from = LayoutInflater.from(this);
        int size = this.couponCodes.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                View view = new View(this);
                view.setBackgroundResource(R.color.hex_cccccc);
                view.setLayoutParams(layoutParams);
                this.couponContainer.addView(view);
            }
            View inflate = from.inflate(R.layout.send_coupon_item, this.couponContainer, false);
            String code = this.couponCodes.get(i);
            if (size > 1) {
                String codeText = "" + (i + 1) + "" + StringGrouper.groupWithSeparator(code, " ", 4);
                ((TextView) inflate.findViewById(R.id.code)).setText(codeText);
            } else {
                String codeText = "" + StringGrouper.groupWithSeparator(code, " ", 4);
                ((TextView) inflate.findViewById(R.id.code)).setText(codeText);
            }
            inflate.setOnClickListener(this.itemClickListener);
            this.couponCheckBoxes.add((CheckBox) inflate.findViewById(R.id.checkbox));
            this.couponContainer.addView(inflate);
        }
    }

    private void addPromoCodeViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.couponCodes = getValidPromoCodes(this.order);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LayoutInflater from = LayoutInflater.from(this);
        int size = this.couponCodes.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                View view = new View(this);
                view.setBackgroundResource(R.color.hex_cccccc);
                view.setLayoutParams(layoutParams);
                this.couponContainer.addView(view);
            }
            View inflate = from.inflate(R.layout.send_coupon_item, this.couponContainer, false);
            ((TextView) inflate.findViewById(R.id.code)).setText(this.couponCodes.get(i));
            inflate.setOnClickListener(this.itemClickListener);
            this.couponCheckBoxes.add((CheckBox) inflate.findViewById(R.id.checkbox));
            this.couponContainer.addView(inflate);
        }
    }

    private List<String> getValidCouponCodes(GroupOrder groupOrder) {
        Object[] objArr = {groupOrder};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        List<CouponBean> coupons = OrderCodeParser.parseCoupons(groupOrder.getCoupons());
        ArrayList arrayList = new ArrayList();
        if (coupons != null && !coupons.isEmpty()) {
            for (CouponBean couponBean : coupons) {
                if (isCouponValid(couponBean)) {
                    arrayList.add(couponBean.getCode());
                }
            }
        }
        return arrayList;
    }

    private boolean isCouponValid(CouponBean couponBean) {
        Object[] objArr = {couponBean};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return couponBean.getRefundStatus() == 0 && !OrderUtils.isExpired(couponBean.getExpiresAt()) && 0 == couponBean.getUsedAt();
    }

    private List<String> getValidPromoCodes(GroupOrder groupOrder) {
        Object[] objArr = {groupOrder};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        List<PromoCode> promoCodes = OrderCodeParser.parsePromocodes(groupOrder.getPromocodes());
        ArrayList arrayList = new ArrayList();
        if (promoCodes != null && !promoCodes.isEmpty()) {
            for (PromoCode promoCode : promoCodes) {
                if (SntpClock.currentTimeMillis() / 1000 < promoCode.getEndtime()) {
                    arrayList.add(promoCode.getCode());
                }
            }
        }
        return arrayList;
    }

    private void addBranchViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LayoutInflater from = LayoutInflater.from(this);
        int size = this.branches.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                View view = new View(this);
                view.setBackgroundResource(R.color.hex_cccccc);
                view.setLayoutParams(layoutParams);
                this.branchContainer.addView(view);
            }
            RedemptionBean redemptionBean = this.branches.get(i);
            LinearLayout linearLayout = (LinearLayout) from.inflate(R.layout.send_branch_item, this.branchContainer, false);
            ((TextView) linearLayout.findViewById(R.id.name)).setText(getString(R.string.share_coupon_info_branch, new Object[]{redemptionBean.getName()}));
            ((TextView) linearLayout.findViewById(R.id.address)).setText(getString(R.string.share_coupon_info_address, new Object[]{redemptionBean.getAddress()}));
            ((TextView) linearLayout.findViewById(R.id.tel)).setText(getString(R.string.share_coupon_info_tel, new Object[]{redemptionBean.getPhone()}));
            linearLayout.setOnClickListener(this.itemClickListener);
            this.branchCheckBoxes.add((CheckBox) linearLayout.findViewById(R.id.checkbox));
            this.branchContainer.addView(linearLayout);
        }
    }

    private void onShareClicked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(this.order.getGroupDealInOrder().getSmstitle());
        int size = this.couponCheckBoxes.size();
        int i = 0;
        boolean hasCoupon = false;
        for (int i2 = 0; i2 < size; i2++) {
            if (this.couponCheckBoxes.get(i2).isChecked()) {
                i++;
                int type = this.order.getType();
                if (type != 0) {
                    if (type == 2 || type == 4) {
                        stringBuffer.append(this.couponCodes.get(i2));
                        stringBuffer.append("");
                    }
                } else {
                    stringBuffer.append("");
                    stringBuffer.append(this.couponCodes.get(i2));
                    stringBuffer.append("");
                }
                hasCoupon = true;
            }
        }
        if (this.order.getGroupDealInOrder().getSmstitle().contains(i + "")) {
            stringBuffer.append("");
        } else {
            stringBuffer.append(i);
            stringBuffer.append("");
        }
        int size2 = this.branchCheckBoxes.size();
        boolean hasBranch = false;
        for (int i3 = 0; i3 < size2; i3++) {
            if (this.branchCheckBoxes.get(i3).isChecked()) {
                RedemptionBean redemptionBean = this.branches.get(i3);
                boolean hasBranchInfo = false;
                if (!TextUtils.isEmpty(redemptionBean.getName())) {
                    stringBuffer.append(getString(R.string.share_coupon_info_branch, new Object[]{redemptionBean.getName()}));
                    stringBuffer.append("");
                    hasBranchInfo = true;
                }
                if (!TextUtils.isEmpty(redemptionBean.getAddress())) {
                    stringBuffer.append(getString(R.string.share_coupon_info_address, new Object[]{redemptionBean.getAddress()}));
                    stringBuffer.append("");
                    hasBranchInfo = true;
                }
                if (!TextUtils.isEmpty(redemptionBean.getPhone())) {
                    stringBuffer.append(getString(R.string.share_coupon_info_tel, new Object[]{redemptionBean.getPhone()}));
                    stringBuffer.append("");
                    hasBranchInfo = true;
                }
                if (hasBranchInfo) {
                    stringBuffer.setCharAt(stringBuffer.lastIndexOf(""), '；');
                }
                hasBranch = true;
            }
        }
        if (!hasCoupon || !hasBranch) {
            new CommonDialogBuilder(this).setTitle(R.string.text_dialog_title).setMessage(getString(R.string.share_msg_empty)).setPositiveButton(R.string.button_accept, null).show();
            return;
        }
        stringBuffer.setCharAt(stringBuffer.lastIndexOf(""), '。');
        new CouponShareHelper(this, stringBuffer.toString()).share();
    }
}
