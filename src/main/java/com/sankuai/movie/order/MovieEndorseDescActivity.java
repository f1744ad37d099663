/*
 * Hosts an endorse presenter. onCreate builds the presenter around this view, registers it as a
 * component and passes it the saved state. onError ends the screen with a cancelled result whose
 * intent carries the throwable, and pressing back simply closes it.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.endorse.EndorsePresenter;
import com.meituan.android.movie.tradebase.endorse.EndorseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

public class MovieEndorseDescActivity extends MovieTradeBaseActivity implements EndorseView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6069888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6069888);
            return;
        }
        super.onCreate(bundle);
        EndorsePresenter endorsePresenter = new EndorsePresenter(this);
        addComponent(endorsePresenter);
        endorsePresenter.onCreate(bundle);
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6834501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6834501);
            return;
        }
        super.onBackPressed();
        // The explicit finish() closes the activity whatever the inherited back handling did.
        finish();
    }

    // Hands the error back to the calling activity through the result intent.
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1981203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1981203);
            return;
        }
        // The activity's own launch intent is reused as the result. The caller gets back its
        // original extras plus "throwable", which fits putExtra's Serializable overload because
        // Throwable is Serializable.
        Intent intent = getIntent();
        intent.putExtra("throwable", th);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
