/*
 * Full-screen QR scanner screen, built on the ZXing capture base, that hands a decoded code back
 * to the screen that opened it. onCreate turns on full-screen and no-title before base setup and
 * then hides any action bar. a(qrCode) returns the code as the qrCode extra with RESULT_OK and
 * closes the screen. onResume logs a page view before resuming.
 */
package com.sankuai.movie.order.ticketverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.google.zxing.client.android.BaseCaptureActivity;
import com.meituan.android.movie.tradebase.statistics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieScanQrActivity extends BaseCaptureActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12825716)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12825716);
            return;
        }
        // Window features must be requested before any content is added, which is why this runs
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    @Override
    public final void a(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, 8182829)) {
            PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, 8182829);
            return;
        }
        Intent intent = new Intent();
        // MovieTicketVerifyView reads this exact extra key, qrCode, from the result Intent.
        intent.putExtra("qrCode", qrCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13191902)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13191902);
            return;
        }
        // Reports the page view under its fixed page id before the base resume runs.
        PageStatistics.instance(getApplication()).pv(this, "c_movie_bg85pbdu", null);
        super.onResume();
    }
}
