/*
 * Feeds a list of ready-made reminder page views to a ViewPager. The adapter builds no views of
 * its own. instantiateItem attaches the list entry at the requested position to the container and
 * returns that same object as the page key, and destroyItem detaches it again. setData swaps the
 * list without notifying the pager, so a new list is shown only after notifyDataSetChanged runs,
 * and getItemPosition then makes the pager drop and re-add every page. A null or empty list gives
 * a count of zero.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Each MovieTicketRemindPage is both the page view and the key object handed back to ViewPager, so identity
 * comparison in isViewFromObject matches them.
 */
public class MovieTicketPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list reference is stored, not copied. It may be null, which getCount reports as
     * zero pages.
     */
    public List<MovieTicketRemindPage> data;

    public MovieTicketPagerAdapter(List<MovieTicketRemindPage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, data is not assigned and stays null, which getCount
        // treats as an empty pager.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb706f56875f02bf2ca3d86bb3598e86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb706f56875f02bf2ca3d86bb3598e86");
        } else {
            this.data = list;
        }
    }

    /**
     * Triggers no notifyDataSetChanged, so the pager keeps its current pages until that is called.
     */
    public void setData(List<MovieTicketRemindPage> list) {
        this.data = list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b20fad087eab8f3ab5a999c8ec8a00a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b20fad087eab8f3ab5a999c8ec8a00a")).intValue();
        }
        List<MovieTicketRemindPage> list = this.data;
        // Only the null check changes the result; for an empty list, size() would already return
        // 0.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.data.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "563660d8cd147b598703282c6558ac6d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "563660d8cd147b598703282c6558ac6d")).booleanValue();
        }
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4308d27e1d09947cf24cdf30f161fd94", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4308d27e1d09947cf24cdf30f161fd94");
        }
        // The pager asks only for positions below getCount(), so data is non-null here. For
        // example, position 2 adds the third page view to the container and returns that view as
        // its key.
        viewGroup.addView(this.data.get(i));
        return this.data.get(i);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(View view, int i, Object obj) {
        // The container arrives as a View and is cast to ViewPager. The key object is the page
        // view itself, so removing it detaches exactly the page that instantiateItem added.
        Object[] objArr = {view, new Integer(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fb188da873e8fc55ed8b470752e384d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fb188da873e8fc55ed8b470752e384d");
            return;
        }
        ((ViewPager) view).removeView((View) obj);
    }

    // POSITION_NONE: pages are rebuilt on every notifyDataSetChanged()
    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        return -2;
    }
}
