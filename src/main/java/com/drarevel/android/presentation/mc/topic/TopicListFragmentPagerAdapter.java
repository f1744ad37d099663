/*
 * Feeds a view pager with pages from a list of title-and-fragment pairs, so each page index maps
 * to one PagerItem in pagerItems. getItem and getPageTitle read the fragment and title at that
 * index, getCount reports the list size, bindItems swaps in a whole new list and tells the pager
 * to refresh, and setPageTitle renames one entry in place. The list is held by reference, so later
 * changes the caller makes to it are seen by the adapter too. Each method except the PagerItem
 * accessors and setTitle first lets PatchProxy dispatch to a replacement in changeQuickRedirect
 * and skips its body when one exists.
 */
package com.drarevel.android.presentation.mc.topic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TopicListFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A mutable pair of a tab title and the fragment shown for it; setPageTitle changes the title
     * later through setTitle.
     */
    public static final class PagerItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public Fragment fragment;

        /**
         * Static accessors that take the item as an argument, so a null item throws
         * NullPointerException.
         */
        public static String getTitle(PagerItem pagerItem) {
            return pagerItem.title;
        }

        public static Fragment getFragment(PagerItem pagerItem) {
            return pagerItem.fragment;
        }

        /**
         * If a patch handles construction, the body is skipped and both fields stay null.
         */
        public PagerItem(String title, Fragment fragment) {
            Object[] os = {title, fragment};
            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect1, false, "d52bc1bc9c6f19fb24899c9f3f9bfedc",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect1, false, "d52bc1bc9c6f19fb24899c9f3f9bfedc");
                return;
            }
            this.title = title;
            this.fragment = fragment;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Kept as passed by the caller rather than copied, and positions given to the methods below
     * index straight into it.
     */
    public List<PagerItem> pagerItems;
    public FragmentManager fm;

    public TopicListFragmentPagerAdapter(FragmentManager fm, List<PagerItem> pagerItems) {
        // super(fm) must be the first statement, so the base adapter is already built with fm
        // before the patch check runs.
        super(fm);
        Object[] os = {fm, pagerItems};
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9c268e150fc04af7c01aff10ec075935",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9c268e150fc04af7c01aff10ec075935");
            return;
        }
        this.fm = fm;
        this.pagerItems = pagerItems;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged; getItemPosition is not
     * overridden, so pages the pager already holds keep their positions, and the count is read
     * again.
     */
    public void bindItems(List<PagerItem> pagerItems) {
        Object[] os = {pagerItems};
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "fb9483e8c862231e048d6e960bec62d4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "fb9483e8c862231e048d6e960bec62d4");
            return;
        }
        this.pagerItems = pagerItems;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        Object[] os = {i};
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "aed99ed0a9e96ee3e22425d70fa2e726",
                4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "aed99ed0a9e96ee3e22425d70fa2e726");
        }
        // Returns the fragment stored in the item instead of creating a new one; an index outside
        // the list throws from List.get.
        return PagerItem.getFragment(pagerItems.get(i));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object[] os = {position};
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "445fbaf25581184cfe2a9ca0cbb5b229",
                4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "445fbaf25581184cfe2a9ca0cbb5b229");
        }
        // For example, with items ("A", f0) and ("B", f1), position 1 gives "B".
        return PagerItem.getTitle(pagerItems.get(position));
    }

    @Override
    public int getCount() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b8093845c37885158526a4b4883c0dc3",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "b8093845c37885158526a4b4883c0dc3");
        }
        // The pager may ask for positions 0 through size minus 1.
        return pagerItems.size();
    }


    public void setPageTitle(int position, String title) {
        Object[] os = {position, title};
        ChangeQuickRedirect changeQuickRedirect = TopicListFragmentPagerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "5b096994cad55d4b1847d0da984022b4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "5b096994cad55d4b1847d0da984022b4");
            return;
        }
        // Positions out of range, such as -1 or size, are ignored without error; with three items,
        // position 3 does nothing.
        if (position >= 0 && position < pagerItems.size()) {
            PagerItem pagerItem = pagerItems.get(position);
            // The title changes on the same object, so set() stores the same reference again;
            // nothing here calls notifyDataSetChanged, so a visible tab label updates only when
            // the pager next reads getPageTitle.
            pagerItem.setTitle(title);
            pagerItems.set(position, pagerItem);
        }
    }
}
