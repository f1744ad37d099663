package com.sankuai.movie.order;

import android.view.View;

import com.meituan.movie.model.datarequest.order.bean.MigrateVO$MigrateTargetVO;

/**
 * "Go on migrating" on the migration dialog of a migration target: applies for the migration of
 * the order again.
 */
final class MigrateContinueClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final MigrateVO$MigrateTargetVO targetVO;

    MigrateContinueClickListener(SeatOrderDetailFragment fragment, MigrateVO$MigrateTargetVO targetVO) {
        this.fragment = fragment;
        this.targetVO = targetVO;
    }

    @Override
    public void onClick(View view) {
        if (fragment.seatOrder != null && fragment.seatOrder.getOrderMigrateVO() != null) {
            fragment.applyMigrate(fragment.seatOrder.getOrderMigrateVO());
        }
    }
}
