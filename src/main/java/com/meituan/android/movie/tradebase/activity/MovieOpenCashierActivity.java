/*
 * Hosts a CashierPresenter in a window made fully transparent before super.onCreate. onCreate
 * requests portrait orientation except on API level 26, initialises the presenter with the saved
 * state, registers it with addComponent and turns off the action bar's home button.
 */
package com.meituan.android.movie.tradebase.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.movie.tradebase.common.PayPageHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOpenCashierActivity extends MovieTradeBaseActivity implements PayPageHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOpenCashierActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef1f2bcbf55165063104a925060f53e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef1f2bcbf55165063104a925060f53e5", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "442cdd81dccb178e03e02e099d0464ac", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "442cdd81dccb178e03e02e099d0464ac", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Setting alpha to 0 on the window attributes makes the whole window transparent, and it
        // is applied before super.onCreate runs.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.0f;
        window.setAttributes(params);
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26; on 26 the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        CashierPresenter cashierPresenter = new CashierPresenter(this);
        cashierPresenter.init(savedInstanceState);
        addComponent(cashierPresenter);
        // The action bar can be absent, so its home button is changed only when
        // getSupportActionBar returns one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }
}
