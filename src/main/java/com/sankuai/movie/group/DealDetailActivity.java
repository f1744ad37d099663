/*
 * Opens a deal detail screen by reading the deal id, source and image URL from the launch URI and
 * passing them to a DealDetailFragment placed in the content layout. A source of "cartoon"
 * switches the title and sets a flag in the fragment arguments. If any of the three parameters
 * fails to parse, the activity shows its exception page.
 */
package com.sankuai.movie.group;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Each method first lets PatchProxy dispatch to a registered replacement, and the body runs only
 * when none is registered.
 */
public class DealDetailActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the id read from the launch URI; it stays null when the intent carries no data.
     */
    public String dealId;
    public DealDetailFragment dealDetailFragment;
    /**
     * Set to true only when the URI's from parameter equals "cartoon".
     */
    public boolean isCartoon;

    /* The deal page of one deal; onCreate reads the id from the link. */
    public static Intent createIntent(long id) {
        // Setting the class explicitly keeps this VIEW intent on this activity instead of
        // resolving it by URI. The id is written as its decimal string, so 42 becomes "42".
        return new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("deal", "id", String.valueOf(id)))
                .setClass(MovieApplication.getAppContext(), DealDetailActivity.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = DealDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f294645ac72b7a7038f30ab4c3a7ac43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f294645ac72b7a7038f30ab4c3a7ac43");
            return;
        }
        super.onCreate(bundle);
        // The default title is set first and is replaced below when the source is cartoon.
        getSupportActionBar().setTitle(R.string.group_deal_detail);
        setContentView(R.layout.activity_empty);
        this.dealDetailFragment = new DealDetailFragment();
        Bundle bundle2 = new Bundle();
        // With no intent or no data URI, the fragment gets an empty Bundle and no deal id.
        if (!(getIntent() == null || getIntent().getData() == null)) {
            // Each parameter has its own error callback, and all three show the exception page.
            // The fragment reads the id under the key "did", not "id".
            this.dealId = MovieIntents.getStringParam(getIntent().getData(), "id", () -> onIdParseError());
            bundle2.putString("did", this.dealId);
            bundle2.putString("from", MovieIntents.getStringParam(getIntent().getData(), "from", () -> onFromParseError()));
            bundle2.putString("imgUrl", MovieIntents.getStringParam(getIntent().getData(), "imgUrl", () -> onImgUrlParseError()));
        }
        // Calling equals on the constant makes a missing from value simply compare false.
        if ("cartoon".equals(bundle2.getString("from"))) {
            this.isCartoon = true;
            bundle2.putBoolean("isCartoon", true);
            getSupportActionBar().setTitle(R.string.cartoon_deal_detail);
        }
        this.dealDetailFragment.setArguments(bundle2);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of losing it if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.dealDetailFragment).commitAllowingStateLoss();
    }

    /**
     * Called when the id parameter cannot be read, and shows the exception page as the other two
     * callbacks do.
     */
    private void onIdParseError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DealDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "976aec5977117360a5267e3394bec333", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "976aec5977117360a5267e3394bec333");
        } else {
            showExceptionPage();
        }
    }

    private void onFromParseError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DealDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcb0da0e8bb2333ae513863c584073db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcb0da0e8bb2333ae513863c584073db");
        } else {
            showExceptionPage();
        }
    }

    private void onImgUrlParseError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DealDetailActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d506244e79cd044a308e6bb3057d0db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d506244e79cd044a308e6bb3057d0db");
        } else {
            showExceptionPage();
        }
    }
}
