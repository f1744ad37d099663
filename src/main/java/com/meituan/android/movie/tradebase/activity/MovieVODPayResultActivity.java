/*
 * Shows the video-on-demand pay result screen by hosting a PayResultView as an added component,
 * with the action bar's up arrow hidden and the back key doing nothing.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.PayResultCallback;
import com.meituan.android.movie.tradebase.vod.payresult.PayResultView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieVODPayResultActivity extends MovieTradeBaseActivity implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4e07d4e5d2c65b21165d265739551dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4e07d4e5d2c65b21165d265739551dbb");
            return;
        }
        super.onCreate(savedInstanceState);
        // The support action bar can be absent, so it is checked before the up arrow is turned
        // off.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar();
        }
        PayResultView payResultView = new PayResultView(this);
        // The view receives the saved state before addComponent registers it with the activity.
        payResultView.onCreate(savedInstanceState);
        addComponent(payResultView);
    }

    @Override
    public void onBackPressed() {
        // 禁止通过返回键关闭此页面
    }
}
