/*
 * Shows the redemption merchants passed in the launching intent's "merchant_list" extra, one
 * inflated row per merchant with its name, address and distance from the current location.
 * onCreate sets the inflater and location helper first and then calls renderMerchants, which needs
 * both. Each row and its phone view carry their RedemptionBean as the view tag and share one click
 * listener, built in the constructor. That listener reads the tag back to open the cinema page or
 * to dial the merchant.
 */
package com.sankuai.movie.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.trade.TradeNavigator;
import com.meituan.movie.model.datarequest.order.bean.RedemptionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

public class DealMerchantListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    /**
     * Read from the intent extra in onCreate; when it is null or empty the whole merchant
     * container is hidden and no rows are built.
     */
    public List<RedemptionBean> merchants;
    public MYLocationHelper locationHelper;
    /**
     * Built in the constructor so it already exists when renderMerchants attaches it; it relies on
     * the RedemptionBean tags that renderMerchants sets on each row and phone view.
     */
    public View.OnClickListener itemClickListener;

    public DealMerchantListActivity() {
        // When PatchProxy reports support for this method, the call is handed to accessDispatch
        // and the body below is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5c915a1ac9631183bf2b12ec2132f9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5c915a1ac9631183bf2b12ec2132f9f");
            return;
        }
        this.itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9b4b3b5d8e79450d97895c26f734ab93", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9b4b3b5d8e79450d97895c26f734ab93");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Both the row and its phone view are tagged with the same bean, so either click
                // yields that merchant; an untagged view gives null and only the tracking call
                // runs.
                final RedemptionBean redemptionBean = (RedemptionBean) view.getTag();
                switch (view.getId()) {
                    case R.id.merchant_item:
                        if (redemptionBean != null) {
                            // The cinema intent gets the merchant's poi id as a string under
                            // "poiid" and its name under "nm".
                            DealMerchantListActivity.this.startActivity(TradeNavigator.cinemaIntent(new HashMap<String, String>() {
                                {
                                    put("poiid", String.valueOf(redemptionBean.getPoiid()));
                                    put("nm", redemptionBean.getName());
                                }
                            }));
                            break;
                        }
                        break;
                    case R.id.merchant_phone:
                        if (redemptionBean != null) {
                            String phone = redemptionBean.getPhone();
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtils.show(DealMerchantListActivity.this, "没有电话");
                            } else {
                                // Several numbers separated by spaces or slashes get a picker dialog
                                String[] split = phone.split(" |/");
                                // A single space or slash splits the numbers, so
                                // "010-1234/010-5678" gives two entries and opens the picker,
                                // while "010-1234" gives one and goes straight to the dialer.
                                if (split.length > 1) {
                                    MovieUtils.showPhonesDialog(DealMerchantListActivity.this, split);
                                } else {
                                    // ACTION_DIAL opens the dialer with the full phone string
                                    // filled in, without placing the call.
                                    DealMerchantListActivity.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
                                }
                            }
                        }
                        break;
                }
                // Click tracking runs after the switch for every view id, matching the
                // early-return path above.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "04f477153b261a56e6d3b158e29050fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "04f477153b261a56e6d3b158e29050fa");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_merchant_list);
        getSupportActionBar().setTitle("全部影院");
        this.inflater = LayoutInflater.from(this);
        this.locationHelper = MYLocationHelper.getInstance();
        // Unchecked cast of the serialized extra; a missing extra leaves merchants null, which
        // renderMerchants handles by hiding the list.
        this.merchants = (List) getIntent().getSerializableExtra("merchant_list");
        renderMerchants();
    }

    private void renderMerchants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "918a976e2b7487fb594fd84996c27107", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "918a976e2b7487fb594fd84996c27107");
            return;
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.merchant);
        // Clearing first means a repeat call rebuilds the rows instead of appending duplicates.
        linearLayout.removeAllViews();
        if (this.merchants == null || this.merchants.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        for (RedemptionBean redemptionBean : this.merchants) {
            View inflate = this.inflater.inflate(R.layout.merchant_item, null);
            ((TextView) inflate.findViewById(R.id.merchant_name)).setText(redemptionBean.getName());
            ((TextView) inflate.findViewById(R.id.merchant_addr)).setText(redemptionBean.getAddress());
            TextView textView = (TextView) inflate.findViewById(R.id.merchant_dis);
            // Distance is computed from the helper's current location to the merchant's
            // coordinates, then split into a two-element array by splitDistance.
            String[] format = WindowInsetsUtils.splitDistance(Double.valueOf(MovieUtils.getDistance(this.locationHelper.getLocation(), redemptionBean.getLatitudem(), redemptionBean.getLongitude())));
            // An empty first element hides the distance view; otherwise the text is the second
            // element followed by the first.
            if (TextUtils.isEmpty(format[0])) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(format[1] + format[0]);
            }
            View findViewById = inflate.findViewById(R.id.merchant_phone);
            // Tags must be set before the listener can fire, since onClick reads the bean back
            // from the clicked view.
            inflate.setTag(redemptionBean);
            findViewById.setTag(redemptionBean);
            findViewById.setOnClickListener(this.itemClickListener);
            inflate.setOnClickListener(this.itemClickListener);
            linearLayout.addView(inflate);
        }
    }
}
