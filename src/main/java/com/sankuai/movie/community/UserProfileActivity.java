/*
 * Hosts a user's profile page. It reads the target user id and start tab from a deep-link query or
 * from intent extras, shows a profile tab fragment, and sets a custom action bar title. The
 * options menu has an edit item and an actor item, and both start hidden. Two event bus observers,
 * registered from onCreate, later toggle those items and store the nickname and celebrity id used
 * by the actor click. Menu choices open the user center or hand the activity to the fragment for
 * sharing. Most methods first let PatchProxy dispatch a registered replacement by id.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserCenterMenuStatusModel;
import com.drarevel.events.adapter.model.UserCenterProfileActorModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.mine.usercenter.UserCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class UserProfileActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActionBar actionBar;
    /**
     * Set from the profile actor stream. A nonzero value shows the actor item, and only a positive
     * value makes its click open a page.
     */
    public int celebrityId;
    /**
     * Null until onCreateOptionsMenu runs, so both stream observers check it before use.
     */
    public MenuItem textMenuItem;
    public MenuItem actorMenuItem;
    public UserProfileTabFragment profileFragment;
    public TextView titleView;
    /**
     * Tab index passed to the fragment; it stays 0 unless the deep-link query contains position.
     */
    public int position;
    public String nickName;
    /**
     * Profile owner's id; it is compared with accountService.getUserId() to decide whether the
     * viewer is looking at their own profile.
     */
    public long userId;

    @Override
    public final String getPageName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 757240)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 757240);
        }
        return "c_dk0byxqy";
    }

    public static Intent newIntent(Context context, long userId, String name, boolean flag) {
        Object[] args = {context, Long.valueOf(userId), name, (byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7599649)) {
            return (Intent) PatchProxy.accessDispatch(args, null, redirect, 7599649);
        }
        // Only userId goes into the intent, under the key userid, which onCreate reads back when
        // the intent has no URI query.
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("userid", userId);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9135155)) {
            PatchProxy.accessDispatch(args, this, redirect, 9135155);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            // A URI query takes priority over extras. With no data or no query the id comes from
            // the extras, and it stays 0 if there are none.
            if (data == null || data.getQuery() == null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    this.userId = extras.getLong("userid");
                }
            } else {
                // contains is a substring test on the whole query string, so a query without the
                // text userid sets userId to -1, and one without position leaves position at 0.
                // refreshContent and doWarmUp are passed as the third argument of the two parsers.
                this.userId = data.getQuery().contains("userid") ? MovieIntents.getLongParam(data, "userid", () -> refreshContent()) : -1;
                this.position = data.getQuery().contains("position") ? MovieIntents.getIntParam(data, "position", () -> doWarmUp()) : 0;
            }
        }
        // Order matters here: the fragment is built from userId and position, which only hold
        // their final values after the parsing above.
        showProfileFragment();
        setupActionBar();
        // Both observers are bound to this activity's lifecycle and may fire before the menu
        // exists; in that case they only store values or do nothing.
        startLoginActivity();
        onUserProfileOpened();
    }

    /**
     * Passed to the userid parser in onCreate; it shows the base class's exception page.
     */
    void refreshContent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15143360)) {
            PatchProxy.accessDispatch(args, this, redirect, 15143360);
        } else {
            showExceptionPage();
        }
    }

    private void onUserProfileOpened() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15219215)) {
            PatchProxy.accessDispatch(args, this, redirect, 15219215);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterMenuStatus().observe(this, new Observer<UserCenterMenuStatusModel>() {
            @Override
            public final void onChanged(UserCenterMenuStatusModel model) {
                // Acts only on the viewer's own profile and only once the menu is built: the edit
                // item is shown when the reported status is 4 and hidden otherwise.
                if (UserProfileActivity.this.userId == UserProfileActivity.this.accountService.getUserId() && UserProfileActivity.this.textMenuItem != null) {
                    UserProfileActivity.this.textMenuItem.setVisible(model.status == 4);
                }
            }
        });
    }

    private void startLoginActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12298686)) {
            PatchProxy.accessDispatch(args, this, redirect, 12298686);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileActor().observe(this, new Observer<UserCenterProfileActorModel>() {
            @Override
            public final void onChanged(UserCenterProfileActorModel model) {
                // The nickname and celebrity id are stored even when the menu is not built yet, so
                // a later click on the actor item uses them.
                if (model != null) {
                    UserProfileActivity.this.nickName = model.menuNickName;
                    UserProfileActivity.this.celebrityId = model.menuCelebrityId;
                    if (UserProfileActivity.this.actorMenuItem != null) {
                        // A nonzero celebrity id shows the actor item and sends a view event
                        // carrying ownerId.
                        boolean z = UserProfileActivity.this.celebrityId != 0;
                        UserProfileActivity.this.actorMenuItem.setVisible(z);
                        if (z) {
                            HashMap<String, Object> map = new HashMap<>(1);
                            map.put("ownerId", Long.valueOf(UserProfileActivity.this.userId));
                            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_al94aczx_mv").setAction("view").setExtras(map));
                        }
                    }
                }
            }
        });
    }

    private void showProfileFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1191705)) {
            PatchProxy.accessDispatch(args, this, redirect, 1191705);
            return;
        }
        this.profileFragment = UserProfileTabFragment.newInstance(this.userId, this.position);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // where commit() would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.profileFragment).commitAllowingStateLoss();
    }

    private void setupActionBar() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12807593)) {
            PatchProxy.accessDispatch(args, this, redirect, 12807593);
            return;
        }
        this.actionBar = getSupportActionBar();
        // Inflated against a throwaway LinearLayout without attaching, so the layout's root
        // parameters are resolved before the view is placed in the action bar.
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_user_profile, new LinearLayout(this), false);
        // With no action bar, titleView stays null and getTitleView returns null.
        if (this.actionBar != null) {
            this.actionBar.setDisplayShowTitleEnabled(false);
            this.actionBar.setCustomView(view);
            this.titleView = (TextView) view.findViewById(R.id.user_profile_actionbar_title);
            this.titleView.setText("\u4e2a\u4eba\u4e3b\u9875");
            this.actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    public final View getTitleView() {
        return this.titleView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] args = {menu};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13512329)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 13512329)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        // Falls back to the shared AccountService instance when the field is still null, so the
        // own-profile check below can run.
        if (this.accountService == null) {
            this.accountService = AccountService.getInstance();
        }
        getMenuInflater().inflate(R.menu.modify_share_actions, menu);
        MenuItem item = menu.findItem(R.id.action_text);
        item.setTitle(R.string.mine_update_profile);
        item.setIcon(R.drawable.user_profile_editor_info);
        this.textMenuItem = item;
        this.actorMenuItem = menu.findItem(R.id.action_actor);
        this.actorMenuItem.setActionView(R.layout.menu_item_actor);
        this.actorMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click acts only for positive celebrity ids: it opens the celebrity page with
                // the stored nickname and sends a click event.
                if (UserProfileActivity.this.celebrityId > 0) {
                    MovieIntents.startIntentWithCallback(UserProfileActivity.this, MovieIntents.openCelebrityMrn(UserProfileActivity.this.celebrityId, UserProfileActivity.this.nickName), null);
                    Analyse.sendEvent("b_movie_al94aczx_mc", new Object[]{"ownerId", Long.valueOf(UserProfileActivity.this.userId)});
                }
            }
        });
        // Both items start hidden. Only the edit item is shown here, on the viewer's own profile;
        // the actor item waits for the stream observer.
        this.actorMenuItem.setVisible(false);
        this.textMenuItem.setVisible(false);
        if (this.userId == this.accountService.getUserId()) {
            this.textMenuItem.setVisible(true);
            HashMap<String, Object> map = new HashMap<>(1);
            map.put("ownerId", Long.valueOf(this.userId));
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_buried_trash_b_1ynhbq6e_mv").setAction("view").setExtras(map));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] args = {menuItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1624307)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 1624307)).booleanValue();
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_text) {
            // Checks ownership again, so the edit item opens the user center only for the
            // profile's owner.
            if (this.accountService.getUserId() == this.userId) {
                Analyse.sendEvent("b_snq526mc", new Object[]{"ownerId", Long.valueOf(this.userId)});
                startActivity(new Intent(this, UserCenterActivity.class));
            }
        } else if (itemId == R.id.action_share && this.profileFragment != null) {
            // Share hands this activity to the fragment, and is skipped if the fragment was never
            // created.
            this.profileFragment.bindActivity(this);
        }
        // Every selection still reaches the base class, including the ones handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2276080)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 2276080);
        }
        // Page params carry the profile owner under ownerId, the same key the analytics events
        // use.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("ownerId", Long.valueOf(this.userId));
        return map;
    }

    /**
     * Passed to the position parser in onCreate; apart from the dispatch check it does nothing.
     */
    static void doWarmUp() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 690386)) {
            PatchProxy.accessDispatch(args, null, redirect, 690386);
        }
    }

    /**
     * Posted by a profile tab once a page of its list has been loaded; tab is the tab's index.
     */
    public static class TabLoadedEvent {
        public final int tab;

        public TabLoadedEvent(int tab) {
            this.tab = tab;
        }
    }
}
