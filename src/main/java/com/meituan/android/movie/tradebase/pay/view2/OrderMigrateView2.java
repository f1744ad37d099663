/*
 * Shows a pay-order migration section: an optional tip with its divider, and one row per migration
 * detail with title and price description. The view inflates its layout and hides itself on
 * construction. setData shows it only for a non-null bean and rebuilds the rows from
 * migrateDetail.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderMigrateView2 extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from construction so setData can inflate row layouts later.
     */
    public Context context;
    public LinearLayout migrateCellLayout;
    public TextView migrateNotice;
    public View divider;

    public OrderMigrateView2(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3948983)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3948983);
        } else {
            initView(context);
        }
    }

    public OrderMigrateView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 10051052)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 10051052);
        } else {
            initView(context);
        }
    }

    public OrderMigrateView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, 4254695)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, 4254695);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 319397)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 319397);
            return;
        }
        this.context = context;
        inflate(context, R.layout.movie_pay_migrate_layout, this);
        this.migrateCellLayout = (LinearLayout) findViewById(R.id.migrate_cell_layout);
        this.migrateNotice = (TextView) findViewById(R.id.migrate_notice);
        this.divider = findViewById(R.id.movie_migrate_divider);
        // Stays hidden until setData receives a non-null order.
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
    }

    public void setData(PayOrderMigrateBean order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 8994924)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 8994924);
            return;
        }
        if (order == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The divider and the notice are shown or hidden together, based only on whether a tip is
        // present.
        if (TextUtils.isEmpty(order.tip)) {
            this.divider.setVisibility(View.GONE);
            this.migrateNotice.setVisibility(View.GONE);
        } else {
            this.divider.setVisibility(View.VISIBLE);
            this.migrateNotice.setVisibility(View.VISIBLE);
            this.migrateNotice.setText(order.tip);
        }

        if (ListUtils.isListEmpty(order.migrateDetail)) {
            // An empty or missing list only hides the container. Rows from an earlier call stay in
            // it, still hidden.
            this.migrateCellLayout.setVisibility(View.GONE);
        } else {
            this.migrateCellLayout.setVisibility(View.VISIBLE);
            // Existing rows are removed first so that repeated setData calls do not stack rows.
            this.migrateCellLayout.removeAllViews();

            for (PayOrderMigrateBean.MigrateDetailVO migrateCell : order.migrateDetail) {
                // Each row is inflated without a parent and then added to migrateCellLayout below.
                View migrateView = LayoutInflater.from(this.context).inflate(R.layout.movie_pay_seat_migrate_item, null);
                TextView migrateTitle = (TextView) migrateView.findViewById(R.id.migrate_title);
                TextView migrateDesc = (TextView) migrateView.findViewById(R.id.migrate_desc);
                migrateTitle.setText(migrateCell.title);
                migrateDesc.setText(migrateCell.priceDesc);
                // Only type 1 recolors the description to #F03D37; other types keep the color from
                // the row layout.
                if (migrateCell.type == 1) {
                    migrateDesc.setTextColor(Color.parseColor("#F03D37"));
                }
                this.migrateCellLayout.addView(migrateView);
            }
        }
    }
}
