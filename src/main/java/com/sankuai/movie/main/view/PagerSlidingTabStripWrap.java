/*
 * Tab strip that sends analytics events for tab exposure and tab clicks. Each tab view's tag
 * records whether its exposure has been reported: null or false means not reported, true means
 * reported while visible. updateTabStyles walks the tabs, reports a view event for each tab that
 * is on screen without a true tag, and sets the tag back to false once the tab leaves the screen,
 * so a tab is reported again each time it returns. scrollToCenter clears every tag before
 * rerunning that pass, which makes all tabs currently on screen report again; reportTabClick is
 * public and independent of the tags.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;
import java.util.Map;

public class PagerSlidingTabStripWrap extends PagerSlidingTabStrip implements PositionCallback {
    /**
     * When set and PatchProxy.isSupport accepts a call, the method's arguments go to
     * PatchProxy.accessDispatch instead of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PagerSlidingTabStripWrap(Context context) {
        // Chains to the two-argument constructor with null attributes, which chains to the
        // three-argument one with style 0.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16301555)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16301555);
        }
    }

    public PagerSlidingTabStripWrap(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 810484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 810484);
        }
    }

    public PagerSlidingTabStripWrap(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11090427)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11090427);
        }
    }

    /**
     * Does not call the superclass version; when the strip is visible its only work here is
     * resetting exposure tags and rerunning updateTabStyles, and when it is not, nothing happens.
     */
    @Override
    public final void scrollToCenter(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2586813)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2586813);
        } else if (canSelect(position)) {
            // Forget which tabs were already reported so that visible ones are reported again
            LinearLayout tabsContainer = getTabsContainer();
            if (tabsContainer != null) {
                for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                    tabsContainer.getChildAt(i).setTag(null);
                }
            }
            updateTabStyles();
        }
    }

    public final void updateTabStyles() {
        boolean exposed;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1974466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1974466);
            return;
        }
        LinearLayout tabsContainer = getTabsContainer();
        if (tabsContainer != null) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View childAt = tabsContainer.getChildAt(i);
                // getGlobalVisibleRect returns false when no part of the tab is visible on screen,
                // including when it is scrolled out of the strip.
                boolean globalVisibleRect = childAt.getGlobalVisibleRect(new Rect());
                Object tag = childAt.getTag();
                // Any tag other than Boolean true, including null, counts as not yet reported.
                if (tag == null || !((Boolean) tag).booleanValue()) {
                    exposed = false;
                } else {
                    exposed = true;
                }
                if (!globalVisibleRect) {
                    // Marking false on leaving the screen is what allows a later report: a tab at
                    // index 5 that is seen, scrolled away and scrolled back sends two view events.
                    if (exposed) {
                        childAt.setTag(false);
                    }
                } else if (!exposed) {
                    // The tag is set before the pager and adapter checks, so a tab seen while
                    // either is missing is marked without an event until it leaves the screen
                    // again.
                    childAt.setTag(true);
                    ViewPager viewPager = getViewPager();
                    if (viewPager != null) {
                        PagerAdapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            // Index i serves as both the adapter page position and the reported
                            // index, so tab view i is taken to be page i.
                            reportTabExposure((String) adapter.getPageTitle(i), i);
                        }
                    }
                }
            }
        }
    }

    private void reportTabExposure(String tab, int index) {
        Object[] objArr = {tab, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10199557)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10199557);
            return;
        }
        // Sends a view event with the tab title and index; unlike reportTabClick it does not set
        // immediate.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(index));
        hashMap.put("tab", tab);
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_75bo96wf").setPageId("b_movie_7dqgvgni_mv").setParams(hashMap).setEventName("view").build());
    }

    public final void reportTabClick(String tab, int index) {
        Object[] objArr = {tab, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3526959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3526959);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(index));
        hashMap.put("tab", tab);
        // Apart from the event name, a different page id and setImmediate(true) are the only
        // differences from the exposure event.
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_75bo96wf").setPageId("b_movie_7dqgvgni_mc").setParams(hashMap).setImmediate(true).setEventName("click").build());
    }

    /**
     * Checks only this view's own visibility flag, not its ancestors', so a visible strip inside a
     * hidden parent still passes.
     */
    @Override
    public final boolean canSelect(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // INVISIBLE or GONE makes this false.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11790158) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11790158)).booleanValue() : getVisibility() == View.VISIBLE;
    }
}
