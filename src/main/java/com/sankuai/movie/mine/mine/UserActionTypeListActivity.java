/*
 * Shows one user's lists for a content type as two tabs of UserActionTypeFragment, with the type
 * and user id taken from intent extras. onCreate reads the extras, sets the title, finds the views
 * and builds the tabs, in that order. An edit menu item, offered only on the signed-in user's own
 * lists, toggles edit mode. Edit mode locks the tabs and paging, renames the item and posts an
 * edit or cancel event on the event bus. As an EditModeListener, the activity also lets callers
 * end edit mode or show and hide the edit item, and the page listener hides the item when the
 * selected tab's list is empty.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserCenterUserActionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserActionTypeListActivity extends DrareVelBaseActivity implements EditModeListener {
    /**
     * Consulted at the top of each method: when PatchProxy.isSupport accepts the call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onActionButtonClick; the page listener reads the tab fragments from it by position.
     */
    public TabPagerAdapter adapter;
    /**
     * Found in onCreateOptionsMenu even when that method returns false. It is null before the menu
     * is created; the page listener and setEditMenuVisible check for that, while setEditMode uses
     * it directly and so needs the menu to exist.
     */
    public MenuItem editMenuItem;
    /**
     * True outside edit mode. The edit click passes it straight to setEditMode, so each click
     * flips the mode.
     */
    public boolean editable;
    /**
     * Content type from the obj_type extra: 0, 1 and 2 give titles, and any other value gives
     * empty ones.
     */
    public int objType;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public PagerSlidingTabStrip tabStrip;
    public List<TabItem> tabs;
    /**
     * -1 means no user id was passed, and onCreate then uses the signed-in user's id.
     */
    public long userId;
    public PageEnableViewPager viewPager;

    public UserActionTypeListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1020277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1020277);
            return;
        }
        // Starts outside edit mode, so the first edit click enters it.
        this.editable = true;
        this.userId = -1;
        this.tabs = new ArrayList();
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The adapter's item at the selected position is cast to UserActionTypeFragment.
                // The edit item is hidden when that fragment's getTotalCount is 0 and shown
                // otherwise, and nothing changes while the menu does not exist yet.
                UserActionTypeFragment fragment = (UserActionTypeFragment) UserActionTypeListActivity.this.adapter.getItem(position);
                if (fragment != null && UserActionTypeListActivity.this.editMenuItem != null) {
                    UserActionTypeListActivity.this.editMenuItem.setVisible(fragment.getTotalCount() != 0);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override // com.sankuai.movie.base.DrareVelBaseActivity
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a fixed page id unless the call is dispatched.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1053491) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1053491) : "c_movie_wlahmwm0";
    }

    /**
     * Packs the obj_type and userId extras that onCreate reads back. Passing -1 as the user id
     * shows the signed-in user's lists.
     */
    public static Intent newIntent(Context context, int objType2, long userId2) {
        Object[] objArr = {context, new Integer(objType2), new Long(userId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14197755)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14197755);
        }
        Intent intent = new Intent(context, UserActionTypeListActivity.class);
        intent.putExtra("obj_type", objType2);
        intent.putExtra("userId", userId2);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12427135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12427135);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_action_type);
        Intent intent = getIntent();
        // With no intent, only the layout is set, and the title, views and tabs stay unset.
        if (intent != null) {
            this.objType = intent.getIntExtra("obj_type", -1);
            this.userId = intent.getLongExtra("userId", -1);
            if (this.userId == -1) {
                this.userId = this.accountService.getUserId();
            }
            setTitle(getTitleForType(this.objType));
            // initViews has to run before onActionButtonClick, which uses the pager and the strip
            // it finds.
            initViews();
            onActionButtonClick();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8050125)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8050125)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.user_action, menu);
        // Stored before the return below, so visibility and title changes still have an item even
        // when the menu is not shown.
        this.editMenuItem = menu.findItem(R.id.edit);
        // The edit menu is only shown on the signed-in user's own list.
        return this.userId == this.accountService.getUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15199622)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15199622)).booleanValue();
        }
        if (item.getItemId() == R.id.edit) {
            // Outside edit mode editable is true, so this click passes true and enters edit mode;
            // while editing it is false, so the next click leaves it.
            setEditMode(this.editable);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // com.sankuai.movie.mine.mine.EditModeListener
    public final void exitEditMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5389546)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5389546);
        } else {
            // Leaves edit mode whatever editable holds, and setEditMode then sets editable back to
            // true.
            setEditMode(false);
        }
    }

    @Override // com.sankuai.movie.mine.mine.EditModeListener
    public final void setEditMenuVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7374622)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7374622);
        } else if (this.editMenuItem != null) {
            // Before the options menu exists the item is null and the call does nothing.
            this.editMenuItem.setVisible(visible);
        }
    }

    /**
     * Applies one mode to the tab clicks, the menu title, editable and paging, then posts a
     * UserCenterUserActionModel of type UserActionEdit or UserActionCancel on
     * observeUserCenterUserAction so other listeners can follow the mode.
     */
    private void setEditMode(boolean editMode) {
        Object[] objArr = {Byte.valueOf(editMode ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7438334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7438334);
            return;
        }
        LinearLayout tabsContainer = this.tabStrip.getTabsContainer();
        // A null tabs container gives a count of 0, so the loop is skipped.
        int tabCount = tabsContainer != null ? tabsContainer.getChildCount() : 0;
        for (int i = 0; i < tabCount; i++) {
            // Tab titles stop taking clicks in edit mode and paging is turned off below, so the
            // shown tab cannot change while editing.
            tabsContainer.getChildAt(i).setClickable(!editMode);
        }
        UserCenterUserActionModel model = new UserCenterUserActionModel();
        if (editMode) {
            // While editing the item reads 取消 (cancel); outside edit mode it reads 编辑 (edit).
            this.editMenuItem.setTitle("取消");
            this.editable = false;
            this.viewPager.setPagingEnabled(false);
            model.type = "UserActionEdit";
        } else {
            this.editMenuItem.setTitle("编辑");
            this.editable = true;
            this.viewPager.setPagingEnabled(true);
            model.type = "UserActionCancel";
        }
        // A new bus proxy is created for each call, and the model carries only the type string.
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterUserAction().post(model);
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4441295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4441295);
            return;
        }
        // Both views come from the layout set in onCreate, and the later tab setup calls methods
        // on them.
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
    }

    private void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1591212)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1591212);
            return;
        }
        // Clearing first means a repeat call replaces the two tabs instead of adding more.
        this.tabs.clear();
        // Both tabs get the same objType and userId and differ only in the second argument: 0 for
        // the first tab and 2 for the second.
        this.tabs.add(new TabItem(getWantTabTitle(this.objType), UserActionTypeFragment.newInstance(this.objType, 0, this.userId)));
        this.tabs.add(new TabItem(getWatchedTabTitle(this.objType), UserActionTypeFragment.newInstance(this.objType, 2, this.userId)));
        this.adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabs);
        this.viewPager.setAdapter(this.adapter);
        // The limit equals the tab count, here 2, so both pages stay attached while the user
        // switches between them.
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        // The strip is bound only after the adapter is set on the pager.
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
    }

    private String getTitleForType(int objType2) {
        Object[] objArr = {new Integer(objType2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7572765)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7572765);
        }
        // 0, 1 and 2 map to the Chinese words for movie, TV series and variety show, and any other
        // type gives an empty title.
        switch (objType2) {
            case 0:
                return "电影";
            case 1:
                return "电视剧";
            case 2:
                return "综艺";
            default:
                return "";
        }
    }

    private String getWantTabTitle(int objType2) {
        Object[] objArr = {new Integer(objType2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15333573)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15333573);
        }
        // All three known types share the want-to-watch label 想看, and other types get an empty
        // label.
        switch (objType2) {
            case 0:
            case 1:
            case 2:
                return "想看";
            default:
                return "";
        }
    }

    private String getWatchedTabTitle(int objType2) {
        Object[] objArr = {new Integer(objType2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10895920)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10895920);
        }
        // All three known types share the watched label 看过, and other types get an empty label.
        switch (objType2) {
            case 0:
            case 1:
            case 2:
                return "看过";
            default:
                return "";
        }
    }
}
