package com.sankuai.movie.movie.actor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.rest.model.actor.AssistAssembleActivityInfo;
import com.drarevel.rest.model.actor.AssistAssembleEntranceInfo;
import com.drarevel.rest.model.actor.AssistAssembleStarsHeaderZip;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.idols.IdolPopupWindow;
import com.sankuai.movie.serviceimpl.AssistDataService;
import com.sankuai.movie.share.member.ShareMemberDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func2;

public class AssistActorListActivity extends DrareVelBaseActivity implements AssistActorListListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PagerSlidingTabStrip tabStrip;

    public PageEnableViewPager viewPager;

    public TabPagerAdapter pagerAdapter;

    public List<TabItem> tabs;

    public int targetId;

    public int initialType;
    public ShareMemberDialog shareDialog;
    public IdolPopupWindow activityPopup;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public static Intent createIntent(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "") : new Intent(context, AssistActorListActivity.class);
    }

    public AssistActorListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.tabs = new ArrayList();
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageSelected(int i) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                } else if (i == 0) {
                    Analyse.sendEvent("");
                } else {
                    Analyse.sendEvent("");
                }
            }

            @Override
            public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_action_type);
        parseData();
        setTitle(getString(R.string.assist_actor_pop));
        initViews();
        initTabs();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        loadAssembleInfo();
    }

    private void parseData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            this.targetId = Integer.parseInt(data.getQueryParameter(""));
            this.initialType = Integer.parseInt(data.getQueryParameter(""));
        }
    }

    @Override
    public final String getPageName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : "";
    }

    private void initTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.tabs.clear();
        this.tabs.add(new TabItem(getTabTitle(1), AssistActorListFragment.newInstance(1, -1, this.initialType, this.targetId)));
        AssistActorListFragment secondFragment = AssistActorListFragment.newInstance(2, -1, this.initialType, this.targetId);
        secondFragment.setAssistListener(this);
        this.tabs.add(new TabItem(getTabTitle(2), secondFragment));
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        AnalyseEvent mge = AnalyseManager.newEvent().setCategory("");
        // type 2 opens on the second tab
        if (this.initialType == 2) {
            mge.setCid("");
            this.viewPager.setCurrentItem(1);
        } else {
            mge.setCid("");
        }
        AnalyseManager.report(mge);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
    }

    private void loadAssembleInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        AssistDataService assistDataService = new AssistDataService(this);
        addSubscription(rx.Observable.zip(assistDataService.getAssembleEntranceInfo().onErrorResumeNext(rx.Observable.just(new AssistAssembleEntranceInfo())), assistDataService.getAssembleActivityInfo().onErrorResumeNext(rx.Observable.just(new AssistAssembleActivityInfo())), new Func2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object entranceInfo, Object activityInfo) {
                return combine((AssistAssembleEntranceInfo) entranceInfo, (AssistAssembleActivityInfo) activityInfo);
            }

            private AssistAssembleStarsHeaderZip combine(AssistAssembleEntranceInfo assistAssembleEntranceInfo, AssistAssembleActivityInfo assistAssembleActivityInfo) {
                return PatchProxy.isSupport(new Object[]{assistAssembleEntranceInfo, assistAssembleActivityInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (AssistAssembleStarsHeaderZip) PatchProxy.accessDispatch(new Object[]{assistAssembleEntranceInfo, assistAssembleActivityInfo}, this, changeQuickRedirect, false, "") : new AssistAssembleStarsHeaderZip(assistAssembleEntranceInfo, assistAssembleActivityInfo);
            }
        }).compose(RxUtils.applySchedulers()).subscribe(SubscriberUtils.fromAction(new Action1() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handle((AssistAssembleStarsHeaderZip) obj);
            }

            private void handle(AssistAssembleStarsHeaderZip assistAssembleStarsHeaderZip) {
                if (PatchProxy.isSupport(new Object[]{assistAssembleStarsHeaderZip}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{assistAssembleStarsHeaderZip}, this, changeQuickRedirect, false, "");
                    return;
                }
                AssistActorListActivity.this.updateEntranceInfo(assistAssembleStarsHeaderZip.assembleEntranceInfo);
                AssistActorListActivity.this.showActivityPopup(assistAssembleStarsHeaderZip.assistAssembleActivityInfo);
            }
        })));
    }

    private void updateEntranceInfo(AssistAssembleEntranceInfo assistAssembleEntranceInfo) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleEntranceInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleEntranceInfo}, this, changeQuickRedirect, false, "");
        } else if (assistAssembleEntranceInfo != null) {
            for (int i = 0; i < this.tabs.size(); i++) {
                if (this.tabs.get(i).getFragment() instanceof AssistActorListFragment) {
                    ((AssistActorListFragment) this.tabs.get(i).getFragment()).showAssembleView(assistAssembleEntranceInfo.homeUrl);
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        IdolPopupWindow idolPopupWindow = this.activityPopup;
        if (idolPopupWindow != null) {
            idolPopupWindow.dismiss();
        }
    }

    private void showActivityPopup(AssistAssembleActivityInfo assistAssembleActivityInfo) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleActivityInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleActivityInfo}, this, changeQuickRedirect, false, "");
        } else if (assistAssembleActivityInfo != null && !TextUtils.isEmpty(assistAssembleActivityInfo.tip) && !TextUtils.isEmpty(assistAssembleActivityInfo.assembleActivityUrl)) {
            if (this.activityPopup == null) {
                this.activityPopup = new IdolPopupWindow(this, view -> onActivityPopupClick(assistAssembleActivityInfo, view));
            }
            this.activityPopup.setContent(R.drawable.assist_assemble_activity_icon, getString(R.string.assist_assemble_activity_title), assistAssembleActivityInfo.tip);
            this.activityPopup.show();
        }
    }

    private void onActivityPopupClick(AssistAssembleActivityInfo assistAssembleActivityInfo, View view) {
        if (PatchProxy.isSupport(new Object[]{assistAssembleActivityInfo, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistAssembleActivityInfo, view}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("");
        this.activityPopup.dismiss();
        MovieIntents.openUri(this, assistAssembleActivityInfo.assembleActivityUrl);
    }

    @Override
    public final void onGoToWeekClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (menuItem.getItemId() == R.id.action_share) {
            if (!MovieUtils.isNetworkAvailable()) {
                SnackbarUtils.showMessage(this, getString(R.string.disconntect_net));
            } else {
                this.shareDialog = new ShareMemberDialog(this);
                this.shareDialog.show();
                Analyse.sendEvent("");
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private String getTabTitle(int i) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "") : i != 1 ? i != 2 ? "" : "" : "";
    }
}
