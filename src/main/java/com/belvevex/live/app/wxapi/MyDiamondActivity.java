/*
 * Shows the user's diamond and wealth balances on two swipeable pages, with tab headers and a
 * recharge banner. initViews builds one PayView per type into a ViewPager, and both tab taps and
 * page changes keep the selection icons in step. After registering with the event bus it requests
 * the balance and the banner. Balance and recharge results go to both pages, each of which picks
 * the part for its own type, and a successful banner result loads the image. The right toolbar
 * text calls DialogHelper.show with type 1.
 */
package com.belvevex.live.app.wxapi;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.bean.BannerEvent;
import com.belvevex.live.core.bean.RechargeEvent;
import com.belvevex.live.core.pay.AccountHelper;
import com.belvevex.live.core.net.account.BalanceEvent;
import com.belvevex.live.core.net.helper.AnalyticsHelper;
import com.belvevex.live.core.ui.DialogHelper;
import com.belvevex.live.app.sdk.adapter.ViewPageAdapter;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDiamondActivity extends LiveBaseFragmentActivity implements View.OnClickListener {

    private SimpleDraweeView bannerView;

    private ViewPager viewPager;

    private LinearLayout gxbLayout;
    private LinearLayout diamondsLayout;
    private ImageView diamondIcon;
    private ImageView wealthIcon;
    private PayView diamondPayView;
    private PayView wealthPayView;

    /**
     * Page 0 shows only the diamond marker; page 1 and any other index show only the wealth
     * marker. INVISIBLE keeps each icon's space, so the tab row does not shift.
     */
    final void updateTabIcons(int position) {
        switch (position) {
            case 0: {

                wealthIcon.setVisibility(View.INVISIBLE);
                diamondIcon.setVisibility(View.VISIBLE);

            }
            break;
            case 1:
            default: {
                wealthIcon.setVisibility(View.VISIBLE);
                diamondIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initViews() {
        bannerView = (SimpleDraweeView) findViewById(R.id.sdv_banner);
        viewPager = (ViewPager) findViewById(R.id.vp_container);

        gxbLayout = (LinearLayout) findViewById(R.id.ll_gxb);
        gxbLayout.setOnClickListener(this);
        diamondsLayout = (LinearLayout) findViewById(R.id.ll_diamonds);
        diamondsLayout.setOnClickListener(this);
        diamondIcon = (ImageView) findViewById(R.id.iv_diamond);
        wealthIcon = (ImageView) findViewById(R.id.iv_wealth);

        // The order in which pages are added defines the indexes used by updateTabIcons and
        // onClick: diamonds at 0, wealth at 1.
        ArrayList<View> viewList = new ArrayList<>();
        // Each PayView also requests the balance in its constructor, on top of the request in
        // onCreate.
        diamondPayView = new PayView(this, PayView.PAY_DIAMOND);
        wealthPayView = new PayView(this, PayView.PAY_WEALTH);
        viewList.add(diamondPayView);
        viewList.add(wealthPayView);
        ViewPageAdapter viewPagerAdapter = new ViewPageAdapter(viewList);
        viewPager.setAdapter(viewPagerAdapter);
        // Only page selection matters here; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabIcons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The gxb tab selects page 1 (wealth) and the diamonds tab selects page 0, matching the
        // page order above.
        if (id == R.id.ll_gxb) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_diamonds) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_my_diamond);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.qiju_li_app_personal_my_diamond));
        initLeftButton(R.drawable.qiju_li_btn_back);
        setRightTitle(getString(R.string.qiju_li_room_my_accounting));
        setRightTitleColor(ContextCompat.getColor(this, R.color.qiju_color_F03D37));
        initViews();
        // Registration comes before requestBalance and requestRechargeBanner, and after initViews,
        // so the pages exist when those results are handled.
        EventBusHelper.getInstance().register(this);
        AnalyticsHelper.requestBalance();
        AccountHelper.requestRechargeBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBalance(BalanceEvent event) {
        // Both pages receive every balance event, and each shows the field that matches its
        // payType.
        diamondPayView.updateBalance(event);
        wealthPayView.updateBalance(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecharge(RechargeEvent event) {
        diamondPayView.updateRecharge(event);
        wealthPayView.updateRecharge(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRechargeBanner(BannerEvent event) {
        // A failed banner request leaves the current banner image unchanged.
        if (event.isSuccess()) {
            bannerView.setImageURI(event.bannerUrl);
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
    }

    @Override
    public void onRightTextClick(View v) {
        // Besides the base handling, the right text opens dialog type 1 through DialogHelper.
        super.onRightTextClick(v);
        DialogHelper.show(this, 1);
    }
}
