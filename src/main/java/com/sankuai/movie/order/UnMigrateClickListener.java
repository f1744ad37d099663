package com.sankuai.movie.order;

import android.view.View;

import com.meituan.movie.model.datarequest.order.bean.MigrateVO;

/**
 * The migrate button of an order that may be migrated: applies for the migration.
 */
final class UnMigrateClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final MigrateVO migrateVO;

    UnMigrateClickListener(SeatOrderDetailFragment fragment, MigrateVO migrateVO) {
        this.fragment = fragment;
        this.migrateVO = migrateVO;
    }

    @Override
    public void onClick(View view) {
        fragment.applyMigrate(migrateVO);
    }
}
