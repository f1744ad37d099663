/*
 * Hosts a user's two movie lists, built with types 0 and 2, as fragments switched by a radio
 * group, plus an edit mode that locks navigation and shows a delete bar. onCreate reads userId and
 * status from the launching URI, then binds views, wires throttled click streams and builds the
 * tabs; the status picks which list is shown first. Tab clicks go through refreshTabState for the
 * button styling and showTab for the fragment transaction, while likeFetched and seenFetched
 * decide whether a repeat visit resets that list to its first inner tab. Edit clicks pass the
 * editMode field to setEditMode, which acts on whichever fragment showTab last made current. Each
 * method first offers its call to PatchProxy and skips its own body when the call is dispatched
 * there.
 */
package com.sankuai.movie.mine.wishmovie;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * State lives in public fields: the views found in bindViews, the two list fragments, the index of
 * the shown one, and flags for which lists were already shown.
 */
public class WishLookMovieActivity extends DrareVelBaseActivity {
    /**
     * Static redirect handed to every PatchProxy.isSupport check in this class; when that check
     * passes, the method forwards its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backButton;
    public RadioGroup navGroup;
    public RadioButton wishLookButton;
    public RadioButton lookOverButton;
    public TextView editButton;
    public TextView deleteCountView;
    public TextView deleteButton;
    public RelativeLayout deleteLayout;
    public TextView titleView;
    /**
     * Holds the like list at index 0 and the seen list at index 1, in the order initTabs adds
     * them; showTab reads it by those indices.
     */
    public ArrayList<DrareVelBaseFragment> fragments;
    public DrareVelBaseFragment currentFragment;
    /**
     * Index into fragments of the list last shown; it starts at 0, so a first showTab(0) hides
     * nothing.
     */
    public int currentIndex;
    /**
     * Status from the launching URI: 0 opens the like list and any other number opens the seen
     * list; getPageParams reports it as well.
     */
    public int statusType;
    public MovieWishLookFragment likeFragment;
    public MovieWishLookFragment seenFragment;
    /**
     * Set once a list has been shown; a later click on its tab then resets that list to its first
     * inner tab instead of only showing it.
     */
    public boolean likeFetched;
    public boolean seenFetched;
    /**
     * True when the like tab is selected; refreshTabState turns it into the checked and bold state
     * of both buttons.
     */
    public boolean wishSelected;
    /**
     * Stays -1 until onCreate parses the userId query parameter, and is passed to both fragments.
     */
    public long userId;
    // true while a click on the edit button switches edit mode on
    public boolean editMode;

    /**
     * Defaults select the like tab and set editMode true, so the first edit click enters editing.
     */
    public WishLookMovieActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "673fd369b359602ff6e19d0d73e7199a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "673fd369b359602ff6e19d0d73e7199a");
            return;
        }
        this.wishSelected = true;
        this.userId = -1;
        this.editMode = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2769639c57ade17be2b0f28c507418fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2769639c57ade17be2b0f28c507418fa");
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarFontDarkTranslucent(getWindow());
        setContentView(R.layout.activity_wish_look_movie_layout);
        Intent intent = getIntent();
        // Without a data URI the activity finishes at once and binds no views.
        if (intent != null && intent.getData() != null) {
            Uri data = getIntent().getData();
            data.getQueryParameter("column");
            String userIdParam = data.getQueryParameter("userId");
            String statusParam = data.getQueryParameter("status");
            this.likeFetched = false;
            this.seenFetched = false;
            try {
                // An empty or missing userId finishes before any view is bound, so no fragment is
                // ever created.
                if (TextUtils.isEmpty(userIdParam)) {
                    finish();
                    return;
                }
                // Long.parseLong and Integer.parseInt throw NumberFormatException on non-numeric
                // text; the catch below prints it and finishes. Example: status "2" gives
                // statusType 2 and the seen list, while a missing status gives 0 and the like
                // list.
                this.userId = Long.parseLong(userIdParam);
                this.statusType = !TextUtils.isEmpty(statusParam) ? Integer.parseInt(statusParam) : 0;
                this.fragments = new ArrayList<>();
                // Order matters: bindClicks subscribes to the views bindViews found, and initTabs
                // needs the buttons for refreshTabState and the fragments list created just above.
                bindViews();
                bindClicks();
                initTabs();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Leaves editing through setEditMode(false), restoring the back button, the radio group and
     * paging.
     */
    public final void exitEditMode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "49bf99a9c56257e1decc5fcc48f0de12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "49bf99a9c56257e1decc5fcc48f0de12");
        } else {
            setEditMode(false);
        }
    }

    /**
     * Both tabs hold MovieWishLookFragment instances, so these casts hold. With no current
     * fragment, nothing changes. editMode is inverted here: entering editing sets it false, so the
     * next edit click leaves editing.
     */
    private void setEditMode(boolean editing) {
        boolean hasTabs = true;
        Object[] args = {new Byte(editing ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        int tabCount = 0;
        if (PatchProxy.isSupport(args, this, redirect, false, "b7742a42bad5d2a518bad3c955ba6975", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b7742a42bad5d2a518bad3c955ba6975");
        } else if (this.currentFragment != null) {
            PagerSlidingTabStrip pagerSlidingTabStrip = ((MovieWishLookFragment) this.currentFragment).tabStrip;
            PageEnableViewPager pageEnableViewPager = ((MovieWishLookFragment) this.currentFragment).viewPager;
            // If the strip has no tabs container, tabCount stays 0 and the loop below touches no
            // tab.
            LinearLayout tabsContainer = pagerSlidingTabStrip.getTabsContainer();
            int index = 0;
            if (tabsContainer == null) {
                hasTabs = false;
            }
            if (hasTabs) {
                tabCount = tabsContainer.getChildCount();
            }
            // Inner tabs ignore clicks while editing and respond again once editing ends.
            while (index < tabCount) {
                tabsContainer.getChildAt(index).setClickable(!editing);
                index++;
            }
            if (editing) {
                this.editButton.setText("取消");
                this.editMode = false;
                // Swiping between inner pages and switching the outer tab are both locked while
                // editing, so the selection stays within the current list.
                pageEnableViewPager.setPagingEnabled(false);
                this.navGroup.setClickable(false);
                this.wishLookButton.setClickable(false);
                this.lookOverButton.setClickable(false);
                // While editing, the delete bar and the
                // title replace the back button and the radio group.
                this.deleteLayout.setVisibility(View.VISIBLE);
                this.backButton.setVisibility(View.GONE);
                this.navGroup.setVisibility(View.GONE);
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(((MovieWishLookFragment) this.currentFragment).getEditTitle());
                ((MovieWishLookFragment) this.currentFragment).setAllSelected(true);
                return;
            }
            // Leaving editing reverses each step of the branch above: back button and radio group
            // return, paging and clicks are re-enabled, and the delete bar hides.
            this.backButton.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.GONE);
            this.titleView.setText("");
            this.navGroup.setVisibility(View.VISIBLE);
            this.editButton.setText("编辑");
            this.editMode = true;
            pageEnableViewPager.setPagingEnabled(true);
            this.navGroup.setClickable(true);
            this.wishLookButton.setClickable(true);
            this.lookOverButton.setClickable(true);
            this.deleteLayout.setVisibility(View.GONE);
            ((MovieWishLookFragment) this.currentFragment).setAllSelected(false);
        }
    }

    private void initTabs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "728626dfa65190cebddda461c80976a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "728626dfa65190cebddda461c80976a7");
            return;
        }
        // Types 0 and 2 fill indices 0 and 1 of fragments. Example: statusType 2 is not 0, so the
        // else branch runs showTab(1) and marks seenFetched.
        this.likeFragment = MovieWishLookFragment.newInstance(0, this.userId);
        this.seenFragment = MovieWishLookFragment.newInstance(2, this.userId);
        this.fragments.add(this.likeFragment);
        this.fragments.add(this.seenFragment);
        if (this.statusType == 0) {
            this.wishSelected = true;
            // The list shown first is marked fetched, so clicking its tab later resets it rather
            // than treating the click as a first visit.
            showTab(0);
            this.likeFetched = true;
        } else {
            this.wishSelected = false;
            showTab(1);
            this.seenFetched = true;
        }
        // Syncs both buttons with wishSelected after showTab, which on its own only checks the
        // seen button.
        refreshTabState();
    }

    private void bindViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4fda5c0acafb512cb0b0ae2cf96da856", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4fda5c0acafb512cb0b0ae2cf96da856");
            return;
        }
        // These lookups run after setContentView in onCreate; any id missing from that layout
        // gives null here.
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.navGroup = (RadioGroup) findViewById(R.id.rg_nav);
        this.wishLookButton = (RadioButton) findViewById(R.id.rb_wish_look);
        this.lookOverButton = (RadioButton) findViewById(R.id.rb_look_over);
        this.editButton = (TextView) findViewById(R.id.tv_movie_edit);
        this.deleteCountView = (TextView) findViewById(R.id.delete_count);
        this.deleteButton = (TextView) findViewById(R.id.button_delete);
        this.deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
    }

    private void bindClicks() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1816c12577ba855c9a5c61075dcfc9c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1816c12577ba855c9a5c61075dcfc9c1");
            return;
        }
        // clicks are throttled to one per 500 ms; errors are ignored
        com.jakewharton.rxbinding.view.RxView.clicks(this.backButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onBackClicked(v), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks(this.wishLookButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onWishTabClicked(v), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks(this.lookOverButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onSeenTabClicked(v), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        });
        // Throttling matters most here, since two quick taps would otherwise enter and leave
        // editing at once.
        com.jakewharton.rxbinding.view.RxView.clicks(this.editButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> onEditClicked(v), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        });
    }

    private void onBackClicked(Void v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ddf75196253280e3f80d19594c37788", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3ddf75196253280e3f80d19594c37788");
            return;
        }
        // Back ends the activity in any state, including while editing.
        finish();
    }

    private void onWishTabClicked(Void v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "67583703b736f6eae3b7bc1ebc633c75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "67583703b736f6eae3b7bc1ebc633c75");
            return;
        }
        // Styling is updated before the fragment switch; both rely on wishSelected and the index 0
        // of the like list.
        this.wishSelected = true;
        refreshTabState();
        showTab(0);
        MovieWishLookFragment wishMovieListFragment = this.likeFragment;
        // Reset runs only on a repeat visit. Example: opened with status 0, likeFetched is already
        // true, so tapping like calls resetToFirstTab.
        if (!(wishMovieListFragment == null || !this.likeFetched)) {
            wishMovieListFragment.resetToFirstTab();
        }
        if (!this.likeFetched) {
            this.likeFetched = true;
        }
        trackClick("like");
    }

    private void onSeenTabClicked(Void v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "683a38cb859f2bdaa5bdb7c818d57e8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "683a38cb859f2bdaa5bdb7c818d57e8c");
            return;
        }
        this.wishSelected = false;
        refreshTabState();
        showTab(1);
        MovieWishLookFragment wishMovieListFragment = this.seenFragment;
        // Example: opened with status 0, the first seen tap finds seenFetched false, so it skips
        // the reset and sets the flag; a second seen tap resets the list.
        if (!(wishMovieListFragment == null || !this.seenFetched)) {
            wishMovieListFragment.resetToFirstTab();
        }
        if (!this.seenFetched) {
            this.seenFetched = true;
        }
        // Reports the tap with type "seen", matching the value getPageParams uses for the same
        // list.
        trackClick("seen");
    }

    private void onEditClicked(Void v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "59cde674e229073d7a28b086cae3009a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "59cde674e229073d7a28b086cae3009a");
        } else if (this.currentFragment != null) {
            // editMode is passed straight through: true enters editing and flips the field to
            // false, so the next tap leaves editing. Nothing happens before any fragment is shown.
            setEditMode(this.editMode);
        }
    }

    private void trackClick(String type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ad1e7b0ee22750a11d565b970b17993d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ad1e7b0ee22750a11d565b970b17993d");
            return;
        }
        // One click event is sent, carrying the tab name under "type" with a fixed event id.
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_movie_3tyafibk_mc").setParams((Map<String, Object>) hashMap));
    }

    private void refreshTabState() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1328d45caf81c43685e7f0f3130f5193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1328d45caf81c43685e7f0f3130f5193");
            return;
        }
        // Exactly one of the two buttons is checked and bold at a time, both derived from the
        // single flag wishSelected.
        this.wishLookButton.setChecked(this.wishSelected);
        this.lookOverButton.setChecked(!this.wishSelected);
        this.wishLookButton.setTypeface(this.wishSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        this.lookOverButton.setTypeface(!this.wishSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void showTab(int index) {
        Object[] args = {new Integer(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0d71a310f183fb2f11f5cb270ee187f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0d71a310f183fb2f11f5cb270ee187f5");
            return;
        }
        // Only the seen button is checked here; for the like list the checked state comes from
        // refreshTabState alone.
        if (index == 1) {
            this.navGroup.check(R.id.rb_look_over);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DrareVelBaseFragment movieBaseFragment = this.fragments.get(index);
        this.currentFragment = movieBaseFragment;
        // Adding a fragment that is already added throws, so each list is added on its first
        // showing only and merely shown after that.
        if (!movieBaseFragment.isAdded()) {
            transaction.add(R.id.fl_content, movieBaseFragment);
        }
        transaction.show(movieBaseFragment);
        int previousIndex = this.currentIndex;
        // The previous list is hidden rather than removed, so it keeps its loaded state across tab
        // switches.
        if (previousIndex != index) {
            transaction.hide(this.fragments.get(previousIndex));
            this.currentIndex = index;
        }
        // commitAllowingStateLoss does not throw when the activity state is already saved, but the
        // switch may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6025f53cd327bdd53dfc182d7f384904", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "6025f53cd327bdd53dfc182d7f384904");
        }
        HashMap hashMap = new HashMap();
        // Built from statusType, so it names the list the page opened on, not one chosen by later
        // tab clicks.
        hashMap.put("type", this.statusType == 0 ? "like" : "seen");
        return hashMap;
    }

    @Override
    public final String getCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b166d2fdeb5cbd32e2753485158054a8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "b166d2fdeb5cbd32e2753485158054a8");
        }
        // Returns a fixed page identifier string.
        return "c_movie_26vfqvfj";
    }
}
