package com.sankuai.movie.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.order.OrderDetailFragment;

public class GroupOrderDetailActivity extends MovieTradeBaseActivity {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        int intExtra = intent.getIntExtra("type", 0);
        String stringExtra = intent.getStringExtra("order");
        if (intExtra == 1) {
            setContentView(R.layout.activity_empty);
            showOrderDetail(stringExtra, intent);
            return;
        }
        finish();
    }

    private void showOrderDetail(String str, Intent intent) {
        Object[] objArr = {str, intent};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (intent.getBooleanExtra("isSnack", false)) {
            getSupportActionBar().setTitle(CopyWriter.getInstance((Context) this).getText(R.string.snack_order_detail));
        } else {
            getSupportActionBar().setTitle(CopyWriter.getInstance((Context) this).getText(R.string.group_order_detail));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, OrderDetailFragment.newInstance(str)).commitAllowingStateLoss();
    }
}
