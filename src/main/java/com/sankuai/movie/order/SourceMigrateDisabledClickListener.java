package com.sankuai.movie.order;

import android.text.TextUtils;
import android.view.View;

import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.sankuai.common.utils.ToastUtils;

/**
 * The greyed migrate button of a migration source that may not migrate now: tells why (the
 * migrate description).
 */
final class SourceMigrateDisabledClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final MigrateVO migrateVO;

    SourceMigrateDisabledClickListener(SeatOrderDetailFragment fragment, MigrateVO migrateVO) {
        this.fragment = fragment;
        this.migrateVO = migrateVO;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null && !TextUtils.isEmpty(migrateVO.getDesc())) {
            ToastUtils.showToast(fragment.getActivity(), migrateVO.getDesc());
        }
    }
}
