/*
 * Hosts a SeatCouponMineFragment in an empty content layout and keeps a notice id for each user.
 * onCreate reads the "dataStore" preferences. If the launch Intent carries a data URI, onCreate
 * takes noticeId from its "nid" parameter and sets fromIntent. The fragment gets a "fresh" flag
 * when fromIntent is set or the user is logged in. onResume stores noticeId under the user's key
 * when fromIntent is set, then posts whatever id is stored under that key. Android runs onResume
 * after onCreate, so preferences is already set by then. Every method first checks PatchProxy and
 * runs a registered replacement instead of its body.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.movie.model.datarequest.coupon.CouponFeedBackService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Shows the seat coupon list in a SeatCouponMineFragment. When launched from a URI, it reports that
 * URI's notice id back on resume.
 */
public class SeatCouponMineActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SeatCouponMineFragment couponFragment;
    /**
     * Set only in onCreate, when the launch Intent has a data URI; onResume writes noticeId to
     * preferences only when this is true.
     */
    public boolean fromIntent;
    /**
     * Starts as "" and is replaced only by the "nid" lookup in onCreate.
     */
    public String noticeId;
    public SharedPreferences preferences;

    public SeatCouponMineActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "1cb7925235b6ae37bc7f9d6c5d931cfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "1cb7925235b6ae37bc7f9d6c5d931cfe");
            return;
        }
        // This line and the next are skipped when a redirect handles the constructor, which leaves
        // the Java defaults: false and null.
        this.fromIntent = false;
        this.noticeId = "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "e1bdecb22fc35b456a64969d04977214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "e1bdecb22fc35b456a64969d04977214");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().setTitle(getString(R.string.mine_seatcoupon));
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        this.preferences = PrefsHelper.getPreferences("dataStore");
        // A null Intent, or one without data, leaves fromIntent false and noticeId at its
        // constructor value.
        if (!(intent == null || intent.getData() == null)) {
            this.fromIntent = true;
            // Whatever getStringParam returns for "nid" becomes noticeId. Its callback reaches
            // showExceptionPage through onNoticeIdInvalid.
            this.noticeId = MovieIntents.getStringParam(intent.getData(), "nid", () -> onNoticeIdInvalid());
        }
        this.couponFragment = new SeatCouponMineFragment();
        Bundle arguments = new Bundle();
        // A logged-out user who opens the screen without a URI gets an empty argument Bundle with
        // no "fresh" key.
        if (this.fromIntent || accountService.isLoggedIn()) {
            arguments.putBoolean("fresh", true);
        }
        this.couponFragment.setArguments(arguments);
        // replace swaps out any fragment already in content_layout, such as one restored after the
        // activity is recreated, instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.couponFragment).commit();
    }

    /**
     * Passed to getStringParam as the "nid" callback; all it does is switch the screen to the
     * exception page.
     */
    private void onNoticeIdInvalid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "1ba4a0ad44c8fb629680c7c6f44d6db9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "1ba4a0ad44c8fb629680c7c6f44d6db9");
            return;
        }
        showExceptionPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Without a redirect, the menu is left to the base activity; this class inflates nothing
        // itself.
        return PatchProxy.isSupport(objArr, this, patchRedirect, false, "bbc85fc75e3e3d6c386441806bae9ab9", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "bbc85fc75e3e3d6c386441806bae9ab9")).booleanValue() : super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, patchRedirect, false, "2ca913ee805ef720185283359232b5ac", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "2ca913ee805ef720185283359232b5ac")).booleanValue() : super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "45df9c102513a9d55c6b5f926bbb5dd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "45df9c102513a9d55c6b5f926bbb5dd9");
            return;
        }
        // Logged-out users skip both the store and the post.
        if (accountService.isLoggedIn()) {
            if (this.fromIntent) {
                // The key is the user id followed by "notice_id", e.g. user 42 gives
                // "42notice_id", so each account keeps its own notice id in the "dataStore" file.
                SharedPreferencesUtils.apply(this.preferences.edit().putString(accountService.getUserId() + "notice_id", this.noticeId));
            }
            // Posts the id now stored under that key, or "" when none is stored, so a launch
            // without a URI sends the id saved by an earlier one. subscribe() attaches no
            // callbacks, so the response is not handled here.
            new CouponFeedBackService(this).postCouponFeedBack(this.preferences.getString(accountService.getUserId() + "notice_id", "")).subscribe();
        }
        super.onResume();
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Returns a fixed page id string unless a redirect supplies one; it is final, so
        // subclasses cannot change it.
        return PatchProxy.isSupport(objArr, this, patchRedirect, false, "8db5b8c4d2a64a02a79ff6d8ae3ce7b5", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "8db5b8c4d2a64a02a79ff6d8ae3ce7b5") : "c_movie_018qggi2";
    }
}
