package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieFragmentPagerAdapter;
import com.sankuai.common.utils.PagerItem;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的帖子与回复
 */
public class UserPostActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MY_POST_INDEX = 0;
    public static final int MY_REPLY_INDEX = 1;

    public PagerSlidingTabStrip pagerSlidingTabStrip;
    public ViewPager pager;
    public UserCommunityFragment myCommunityFragment;
    public CommonPostListFragment myPostFragment;
    public CommonPostListFragment myReplyFragment;
    public AccountService accountService;

    public long userId;
    public String indexNamePrefix;


    public UserPostActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.indexNamePrefix = "";
    }

    public static Intent createIntent(Context context, long userId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(userId)}, null, changeQuickRedirect, true, "");
        }
        Intent intent = new Intent(context, UserPostActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent createIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "");
        }
        return createIntent(context, -1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_view_pager);
        accountService = AccountService.getInstance();
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.view_pager_indicator);
        pager = (ViewPager) findViewById(R.id.view_pager);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getLong("userId");
        }
        if (userId == -1) {
            userId = accountService.getUserId();
        }
        getSupportActionBar().setTitle(getString(R.string.user_post_activity_community_title));
        initilizeFragment();
        initilizeViewPager();
    }

    private void initilizeViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        List<PagerItem> pagerItems = new ArrayList<>();
        if (userId == accountService.getUserId()) {
            pagerItems.add(new PagerItem(getString(R.string.user_post_activity_release, indexNamePrefix), myPostFragment));
            pagerItems.add(new PagerItem(getString(R.string.user_post_activity_reply, indexNamePrefix), myReplyFragment));
        } else {
            pagerItems.add(new PagerItem(getString(R.string.user_post_activity_release, indexNamePrefix), myPostFragment));
            pagerItems.add(new PagerItem(getString(R.string.user_post_activity_reply, indexNamePrefix), myReplyFragment));
        }
        if (myCommunityFragment != null) {
            pagerItems.add(new PagerItem(getString(R.string.user_post_activity_community, indexNamePrefix), myCommunityFragment));
        }
        pager.setAdapter(new MovieFragmentPagerAdapter(getSupportFragmentManager(), pagerItems));
        pagerSlidingTabStrip.setTabPaddingLeftRight(DimensionUtils.dpToPx(5.0f));
        pagerSlidingTabStrip.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                    return;
                }
                long loginUserId = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class).getUserId();
                switch (position) {
                    case MY_POST_INDEX://发布
                        Analyse.sendEvent("", new Object[]{});
                        break;
                    case MY_REPLY_INDEX://回复
                        Analyse.sendEvent("", new Object[]{});
                        break;
                    case 2:
                        Analyse.sendEvent("");
                        break;
                }
            }
        });
    }

    private void initilizeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        myPostFragment = CommonPostListFragment.newInstance(MY_POST_INDEX, userId);
        myReplyFragment = CommonPostListFragment.newInstance(MY_REPLY_INDEX, userId);
        if (userId == accountService.getUserId()) {
            myCommunityFragment = UserCommunityFragment.newInstance(userId);
        }
    }

    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }
}
