/*
 * Builds a two-page tabbed pager for one deal: a picture-detail page that gets the "dealId"
 * argument and a notice page that gets the "note" parcelable list. onCreateView inflates the
 * layout and onViewCreated finds the pager and tab strip, then hides the whole view. setupPages
 * must run after that, once the arguments hold both keys; it shows the view, creates both pages
 * and binds the adapter and tab strip. Every method first asks PatchProxy.isSupport with
 * patchRedirect and, when that holds, forwards the call to accessDispatch and skips its own body.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.group.DealWebInfoFragment;
import androidx.fragment.app.Fragment;
import com.sankuai.common.utils.MovieFragmentPagerAdapter;
import com.sankuai.common.utils.PagerItem;

import java.util.ArrayList;

public class CartoonPicDetailFragment extends DrareVelBaseFragment {
    /**
     * Checked by the PatchProxy guard at the top of every method; the guard decides whether the
     * body runs or the call is forwarded.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private long dealId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 22973, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 22973, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with no parent, so the view is not attached here; the returned view is attached
        // by the fragment machinery.
        return layoutInflater.inflate(R.layout.cartoon_deal_detail_pic_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, 22974, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, 22974, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // These two views are only found here and used in setupPages, so setupPages fails with a
        // null pager if it runs before this method.
        this.viewPager = (ViewPager) view.findViewById(R.id.pager);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tab);
        // INVISIBLE rather than GONE keeps the view's layout space while the pages are not yet
        // built.
        getView().setVisibility(View.INVISIBLE);
    }

    // Shows the view and fills the pager with the picture detail and notice pages.
    public final void setupPages() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22975, new Class[0], Void.TYPE);
            return;
        }
        getView().setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // getLong returns 0 when "dealId" is missing, so a missing argument gives a deal id of 0
        // rather than an error.
        this.dealId = arguments.getLong("dealId");
        ArrayList<PagerItem> arrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // Each child page gets a new bundle holding only the key it reads, not the whole argument
        // bundle.
        bundle.putLong("dealId", arguments.getLong("dealId"));
        arrayList.add(new PagerItem(getString(R.string.cartoon_detail_pic), Fragment.instantiate(getActivity(), DealWebInfoFragment.class.getName(), bundle)));
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("note", arguments.getParcelableArrayList("note"));
        arrayList.add(new PagerItem(getString(R.string.movie_cartoon_notice), Fragment.instantiate(getActivity(), CartoonNoticeDetailFragment.class.getName(), bundle2)));
        // The child fragment manager makes the two pages children of this fragment, so they follow
        // its lifecycle.
        MovieFragmentPagerAdapter pageFragmentAdapter = new MovieFragmentPagerAdapter(getChildFragmentManager(), arrayList);
        pageFragmentAdapter.notifyDataSetChanged();
        this.viewPager.setAdapter(pageFragmentAdapter);
        // The strip is bound after the adapter is set, so the pager already has its two pages when
        // the strip attaches.
        this.tabStrip.setViewPager(this.viewPager);
        // The listener handles no page events; scrolling and selection only move the pager.
        this.tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }
}
