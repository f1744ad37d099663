/*
 * Shows a user's two relation lists as FansFollowFragment tabs, and the screen opens on the tab
 * given by objType. The user id, name and type come from a data URI's query parameters when one is
 * present, and from intent extras otherwise. Two counter TextViews above the pager act as tab
 * labels. The one for the selected tab is drawn in hex_f03d37 and the other in hex_333333; their
 * texts are fed by observers of CounterViewModel. firstLoad keeps the opening tab selection from
 * being reported, and later tab changes recolor the counters and send a click analytics event.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserFanAndFollowListActivity extends DrareVelBaseActivity {
    /**
     * Consulted at the top of each instance method and of newIntent: when PatchProxy.isSupport
     * accepts the call, accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TabPagerAdapter adapter;
    /**
     * Counter for tab 0; it is highlighted when that tab is selected.
     */
    public TextView fansNumView;
    /**
     * Counter for tab 1; it is highlighted when any tab other than 0 is selected.
     */
    public TextView followNumView;
    public boolean firstLoad;
    /**
     * Index of the tab to open on. It is parsed from the URI or read from the extras, and defaults
     * to 0.
     */
    public int objType;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public PagerSlidingTabStrip tabStrip;
    public List<TabItem> tabs;
    public long userId;
    public String userName;
    /**
     * Scoped to this activity; its getPosition and getCount LiveData are observed in
     * onUserProfileOpened.
     */
    public CounterViewModel viewModel;
    public PageEnableViewPager viewPager;

    @Override // com.sankuai.movie.base.DrareVelBaseActivity
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The fixed page id is also used as the cid of the click reports in updateTabColors.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1993392) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1993392) : "c_movie_osevrd0s";
    }

    public UserFanAndFollowListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3075692)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3075692);
            return;
        }
        this.tabs = new ArrayList();
        // Stays true until the opening tab is set, so that selection is skipped.
        this.firstLoad = true;
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The initial selection is not reported as a tab click.
                if (!UserFanAndFollowListActivity.this.firstLoad) {
                    UserFanAndFollowListActivity.this.updateTabColors(position);
                }
                UserFanAndFollowListActivity.this.firstLoad = false;
            }
        };
    }

    /**
     * onCreate reads these extras only when the intent carries no data URI.
     */
    public static Intent newIntent(Context context, int objType2, int fansCount, int followCount, long userId2, String userName2) {
        Object[] objArr = {context, new Integer(objType2), new Integer(fansCount), new Integer(followCount), new Long(userId2), userName2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11515685)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11515685);
        }
        Intent intent = new Intent(context, UserFanAndFollowListActivity.class);
        intent.putExtra("obj_type", objType2);
        intent.putExtra("fans_num", fansCount);
        intent.putExtra("follow_num", followCount);
        intent.putExtra("user_id", userId2);
        intent.putExtra("user_name", userName2);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1566859)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1566859);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fans_follow);
        // Created before the observers in onUserProfileOpened attach to it, and kept across
        // configuration changes of this activity.
        this.viewModel = new ViewModelProvider(this).get(CounterViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            // A data URI takes priority: when one is present, the extras are not read.
            if (data != null) {
                try {
                    // A missing or non-numeric parameter throws. The error is logged, and fields
                    // already read are kept: the user name is read first, and if obj_type fails,
                    // objType stays 0. Without a user id the page closes.
                    this.userName = data.getQueryParameter("user_name");
                    this.userId = Long.parseLong(data.getQueryParameter("user_id"));
                    // A blank name on the signed-in user's own page falls back to their nickname,
                    // while another user's blank name stays blank.
                    if (TextUtils.isEmpty(this.userName) && AccountService.getInstance().getUserId() == this.userId) {
                        this.userName = AccountService.getInstance().getNickName();
                    }
                    this.objType = Integer.parseInt(data.getQueryParameter("obj_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (this.userId == 0) {
                        handleInvalidParams();
                        return;
                    }
                }
            } else {
                // Missing extras give type 0 and user id 0, and the name may be null.
                this.objType = intent.getIntExtra("obj_type", 0);
                this.userId = intent.getLongExtra("user_id", 0);
                this.userName = intent.getStringExtra("user_name");
            }
            // The counters are looked up before onActionButtonClick, which colors them.
            this.fansNumView = (TextView) findViewById(R.id.fans_num_tv);
            this.followNumView = (TextView) findViewById(R.id.follow_num_tv);
            setTitle(this.userName);
            initViews();
            onActionButtonClick();
            // Observers are attached last, after the views they update exist.
            onUserProfileOpened();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 118739)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 118739);
            return;
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
    }

    private void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3291284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3291284);
            return;
        }
        this.tabs.clear();
        // Both tabs have empty titles because the counters above serve as their labels. The first
        // argument, 0 or 1, matches the tab index.
        this.tabs.add(new TabItem("", FansFollowFragment.newInstance(0, this.userId)));
        this.tabs.add(new TabItem("", FansFollowFragment.newInstance(1, this.userId)));
        this.adapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabs);
        this.viewPager.setAdapter(this.adapter);
        // The limit equals the tab count, so both lists stay attached while the user switches
        // tabs.
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // The listener is already attached, so if this changes the page, onPageSelected fires
        // while firstLoad is still true and no click is reported.
        this.viewPager.setCurrentItem(this.objType);
        // If setCurrentItem left the page unchanged, no selection fired and firstLoad would still
        // be true. Clearing it here keeps the user's first real tab change from being skipped.
        this.firstLoad = false;
        // Colors are set directly because the opening selection skipped updateTabColors. For
        // objType 1, the current item is 1, so fans becomes hex_333333 and follow becomes
        // hex_f03d37.
        int current = this.viewPager.getCurrentItem();
        this.fansNumView.setTextColor(getResources().getColor(current == 0 ? R.color.hex_f03d37 : R.color.hex_333333));
        this.followNumView.setTextColor(getResources().getColor(current == 0 ? R.color.hex_333333 : R.color.hex_f03d37));
    }

    /**
     * Runs only for selections after the opening one. Index 0 reports one click id and highlights
     * the fans counter, and any other index reports the other id and highlights the follow
     * counter.
     */
    private void updateTabColors(int index) {
        Object[] objArr = {new Integer(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2957677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2957677);
        } else if (index == 0) {
            AnalyseManager.report(AnalyseManager.newEvent().setCid(getPageName()).setBid("b_movie_xe3r7fgl_mc").setEventType("click"));
            this.fansNumView.setTextColor(getResources().getColor(R.color.hex_f03d37));
            this.followNumView.setTextColor(getResources().getColor(R.color.hex_333333));
        } else {
            AnalyseManager.report(AnalyseManager.newEvent().setCid(getPageName()).setBid("b_movie_y3wnfc5o_mc").setEventType("click"));
            this.fansNumView.setTextColor(getResources().getColor(R.color.hex_333333));
            this.followNumView.setTextColor(getResources().getColor(R.color.hex_f03d37));
        }
    }

    private void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14149396)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14149396);
            return;
        }
        // Both observers are bound to this activity's lifecycle, so they get values only while it
        // is at least started and are removed when it is destroyed.
        this.viewModel.getPosition().observe(this, new FanCountObserver(this));
        this.viewModel.getCount().observe(this, new FollowCountObserver(this));
    }

    private void updateFansText(Integer count) {
        Object[] objArr = {count};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4325256)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4325256);
            return;
        }
        // A count of 12 shows as 粉丝 12, and a null count is printed as null.
        this.fansNumView.setText("粉丝 " + count);
    }

    private void updateFollowText(Integer count) {
        Object[] objArr = {count};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5840369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5840369);
            return;
        }
        // Same format as the fans text, with the 关注 prefix.
        this.followNumView.setText("关注 " + count);
    }

    // Entry points for the count observers.
    public static void setFansCount(UserFanAndFollowListActivity activity, Integer count) {
        activity.updateFansText(count);
    }

    /**
     * Like setFansCount, this lets code outside the class reach the private updater.
     */
    public static void setFollowCount(UserFanAndFollowListActivity activity, Integer count) {
        activity.updateFollowText(count);
    }
}
