/*
 * Opens the endorsement description screen and hands its work to an EndorsePresenter, which is
 * registered as a component of this activity. Creation locks the screen to portrait, and back
 * presses close the activity explicitly.
 */
package com.meituan.android.movie.tradebase.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.endorse.EndorsePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEndorseDescActivity extends MovieTradeBaseActivity implements MovieBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 2449807)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 2449807);
            return;
        }
        super.onCreate(bundle);
        // Portrait is requested on every API level except 26; on that level this method requests
        // no orientation at all.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        EndorsePresenter endorsePresenter = new EndorsePresenter(this);
        addComponent(endorsePresenter);
        endorsePresenter.onCreate(bundle);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16754912)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16754912);
            return;
        }
        super.onBackPressed();
        // finish is called after the default back handling, so the activity closes even if that
        // handling does not close it.
        finish();
    }
}
