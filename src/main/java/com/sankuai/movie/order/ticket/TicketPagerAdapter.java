/*
 * Pages a list of MovieTicketView objects in a ViewPager, using each page's view as its key object
 * too. instantiateItem adds the list's view to the container and returns it, isViewFromObject
 * matches by identity, and destroyItem removes the view again. getItemPosition reports every page
 * as changed, so notifyDataSetChanged makes the pager drop and re-create all pages.
 */
package com.sankuai.movie.order.ticket;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TicketPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference rather than copied, so changes the owner makes to the list appear after
     * notifyDataSetChanged.
     */
    public List<MovieTicketView> pages;

    public TicketPagerAdapter(List<MovieTicketView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14144439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14144439);
            return;
        }
        this.pages = list;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        Object[] objArr = {view, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5335356)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5335356);
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).removeView((View) obj);
        }
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12614243)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12614243)).intValue();
        }
        // A null or empty list gives zero pages.
        if (this.pages == null || this.pages.size() == 0) {
            return 0;
        }
        return this.pages.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11617293)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11617293);
        }
        // A view can have only one parent, so a page must be destroyed before it is added again;
        // otherwise addView throws.
        viewGroup.addView(this.pages.get(i));
        return this.pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13710664)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13710664)).booleanValue();
        }
        // Identity check, matching the view returned as the key by instantiateItem.
        return view == obj;
    }
}
