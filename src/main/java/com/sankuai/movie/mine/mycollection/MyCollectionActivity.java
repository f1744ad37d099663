package com.sankuai.movie.mine.mycollection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MyCollectionActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public MyCollectionActivity.MyCollectionPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        setContentView(R.layout.my_collection_activity);
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.adapter = new MyCollectionPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        this.tabStrip.setViewPager(this.viewPager);
    }

    final class MyCollectionPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MyCollectionPagerAdapter(FragmentManager fm) {
            super(fm);

            if (PatchProxy.isSupport(new Object[]{MyCollectionActivity.this, fm}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MyCollectionActivity.this, fm}, this, changeQuickRedirect, false, "");
                return;
            }

        }

        // Returns the fragment for the given tab
        @Override
        public final Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Fragment) PatchProxy
                        .accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
            }
            return position == 0 ? new MyCollectionArticleFragment() : new MyCollectionShowFragment();
        }

        // Tab count
        @Override
        public final int getCount() {
            return 2;
        }

        // Tab title
        @Override
        public final CharSequence getPageTitle(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (CharSequence) PatchProxy
                        .accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
            }
            return position == 0 ? "" : "";
        }
    }
}
