/*
 * Two-tab screen pairing a native ticket fragment with a web page fragment. onCreate makes the
 * status bar translucent, inflates the layout, installs the toolbar, fills a DramaPagerAdapter
 * with both tabs, binds the pager to the sliding tab strip and wires the back button through
 * DramaBackClickListener, which calls back into finishIfAlive.
 */
package com.sankuai.drama;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.drama.ticket.DramaTicketFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.knb2.container.MovieWebFragment;

import java.util.ArrayList;
import java.util.List;

public class DramaTicketActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7120202)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7120202);
            return;
        }
        super.onCreate(savedInstanceState);
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.activity_dramaticket);
        setSupportActionBar((Toolbar) findViewById(R.id.order_toolbar_view));
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.vp_main);
        viewPager.setOffscreenPageLimit(1);
        List<DramaPagerAdapter.PageTab> tabs = new ArrayList<>();
        // Insertion order fixes pager positions: the native tab is position 0 and the web tab
        // position 1; the bundle argument is null for both.
        tabs.add(new DramaPagerAdapter.PageTab(DramaTicketFragment.newInstance(), null, "演出"));
        MovieWebFragment movieWebFragment = new MovieWebFragment("https://store.filmshop.example/mmall/supply/penetralium/order", false);
        tabs.add(new DramaPagerAdapter.PageTab(movieWebFragment, null, "玩乐"));
        DramaPagerAdapter adapter = new DramaPagerAdapter(getSupportFragmentManager(), tabs);
        // This replaces the limit of 1 set above before the adapter is attached; with only two
        // tabs either value keeps both pages' fragments alive while one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        PagerSlidingTabStrip titleStrip = (PagerSlidingTabStrip) findViewById(R.id.psts_show_tab);
        // The strip builds its tab titles from the pager's adapter through getPageTitle, so the
        // adapter is set before this call.
        titleStrip.setViewPager(viewPager);
        // The listener goes on the strip rather than the pager, and all three callbacks are empty,
        // so page changes trigger nothing extra here.
        titleStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
            }
        });
        ImageView backBtn = (ImageView) findViewById(R.id.acticity_back_btn);
        backBtn.setOnClickListener(new DramaBackClickListener(this));
    }

    /**
     * finish() runs only while the activity is not already finishing, so repeated back taps do not
     * call it again.
     */
    private void finishIfAlive(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13469420)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13469420);
            return;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Static bridge used by DramaBackClickListener to reach the private finishIfAlive, passing the
     * clicked view along.
     */
    public static void onBackButtonClick(DramaTicketActivity activity, View v) {
        activity.finishIfAlive(v);
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4267810)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4267810);
        }
        // Fixed page identifier returned for this screen whenever no patch overrides it.
        return "c_movie_e4tf1ct2";
    }

}
