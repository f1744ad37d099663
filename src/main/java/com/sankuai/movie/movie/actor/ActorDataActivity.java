/*
 * Hosts the actor data screen. It reads an actor id, refer source, open flag and url from the
 * launching Intent's data Uri and extras. It passes them as arguments to an ActorDataRxFragment
 * placed in the content layout. The open flag and url also decide whether an action-bar item is
 * offered; tapping that item opens the url when the user is logged in and otherwise asks for
 * login. Each method first gives a registered PatchProxy redirect the chance to take the call.
 */
package com.sankuai.movie.movie.actor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActorDataActivity extends DrareVelBaseActivity {
    /**
     * These fields are set only in onCreate when the Intent carries data; otherwise they keep 0,
     * false and null, which keeps the menu hidden.
     */
    public long actorId;
    public boolean openInApp;
    public String url;
    public int referSource;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs
        // instead and the body below is skipped; every method here follows this pattern.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Without a data Uri nothing is read and no fragment is added, so the screen stays on the
        // empty layout.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri u = getIntent().getData();
            String id = u.getQueryParameter("");
            // Long.parseLong throws NumberFormatException when the parameter is missing (null) or
            // not numeric, so such a Uri fails inside onCreate.
            actorId = Long.parseLong(id);
            referSource = getIntent().getIntExtra("refer", 0);
            // Boolean.parseBoolean gives true only for "true" in any case; a missing parameter
            // gives false.
            openInApp = Boolean.parseBoolean(u.getQueryParameter("open"));
            url = u.getQueryParameter("url");
            ActorDataRxFragment actorDataFragment = new ActorDataRxFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("", actorId);
            bundle.putInt("refer", referSource);
            bundle.putBoolean("open", openInApp);
            bundle.putString("url", url);
            actorDataFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace go through even after state was saved, but
            // that fragment change may be lost if the activity is restored from the saved state.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, actorDataFragment).commitAllowingStateLoss();
            getSupportActionBar().setTitle(getResources().getString(R.string.actor_data));
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "");
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect,
                    false, "");
        }
        // The menu is shown only when open is true and url is non-empty; returning false keeps any
        // menu from being displayed.
        if (openInApp && !TextUtils.isEmpty(url)) {
            getMenuInflater().inflate(R.menu.actor_ugc_action, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            Boolean ret = (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this,
                    patchRedirect, false, "");
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return ret;
        }
        if (item.getItemId() == R.id.ugc_action) {
            // Logged in: the url is resolved to an Intent and started, and the tap is consumed.
            // Logged out: a toast is shown and login starts with request code 100, and the code
            // then falls through to the base handling below.
            if (accountService.isLoggedIn()) {
                Analyse.sendEvent("", new Object[]{});
                MovieIntents.startIntentWithCallback(this, MovieIntents.resolveIntent(url), null);
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            } else {
                ToastUtils.show(this,
                        getResources().getString(R.string.ugc_need_for_login_actor_data));
                startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
            }
        }
        // Other items and the logged-out path reach the base handler; trackMenuItem is called on
        // every exit, including the patched one.
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }

}
