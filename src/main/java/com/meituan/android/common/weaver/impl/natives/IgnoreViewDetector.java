/*
 * Decides whether a View should be ignored, using three checks. The first two match the view's
 * String tag or MRN native ID against one of two marker strings. The third looks for a feedback
 * filter view type stored under a keyed tag. The marker checks run only when the page's
 * PagePathHelper enables the filter and the remote A/B group is 1, or when the debugger forces
 * filtering; the third check depends only on the page config. isIgnoreView records that an ignore
 * view was seen, and isOnlyIgnoreViewChange combines that flag with the previous grid type and
 * child count to decide whether a later change touched only ignored views.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.view.View;

import com.meituan.android.common.weaver.impl.IMRNFinder;
import com.meituan.android.common.weaver.impl.IShell;
import com.meituan.android.common.weaver.impl.Inner;
import com.meituan.android.common.weaver.impl.R;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.feedbackblock.FBFilterViewType;

/**
 * 1、原生缺陷过滤<br>
 * 2、RN业务组件过滤
 */
public class IgnoreViewDetector {

    public static final String TAG = "IgnoreViewDetector";

    /**
     * Stays null until setPagePath is called, and while null every page-gated check returns false
     * unless the debugger override applies.
     */
    public PagePathHelper pagePathHelper;
    public IMRNFinder mrnFinder;
    public boolean hasIgnoreView;
    public String lastGridViewType;
    public int lastChildCount;

    /**
     * Remote A/B group for "test_ignore_filter"; the marker checks pass only when it equals 1, and
     * fillIgnoreInfo reports its value.
     */
    public int abIgnoreFilter;

    public IgnoreViewDetector() {
        hasIgnoreView = false;
        lastChildCount = 0;
        abIgnoreFilter = RemoteConfig.sConfig.abGroup("test_ignore_filter");

        final IShell shell = Inner.shell;
        // Without a shell, mrnFinder stays null and the marker checks fall back to the view tag
        // alone, treating nativeID as "".
        if (Inner.checkNull(shell)) {
            return;
        }
        final AbstractViewMatcher mrnRootFinder = shell.newMRNRootFinder();
        if (mrnRootFinder instanceof IMRNFinder) {
            this.mrnFinder = (IMRNFinder) mrnRootFinder;
        }
    }

    public void setPagePath(PagePathHelper pagePathHelper) {
        this.pagePathHelper = pagePathHelper;
    }

    public boolean isIgnoreView(View view) {
        if (!detectIgnoreFilter()) {
            return false;
        }
        // A non-String or null tag becomes "" and so can never match the marker.
        final String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        final String nativeID = mrnFinder == null ? "" : mrnFinder.getNativeID(view);
        final boolean isIgnore = "ffp_ignore_view_tag".equals(tag) || "ffp_ignore_view_tag".equals(nativeID);
        // The flag is sticky: nothing in this class resets it, so one ignore view seen earlier
        // keeps isOnlyIgnoreViewChange eligible afterwards.
        if (!hasIgnoreView && isIgnore) {
            hasIgnoreView = true;
        }
        Logger.getLogger().d(TAG, ":  isIgnoreView: view=", view, " isIgnore=", isIgnore, " tag=", tag, " nativeID=", nativeID);
        return isIgnore;
    }

    /**
     * 判断之前是否存在 Ignore 的差异，并且之后变化仅仅限于  Ignore View 部分
     *
     * @param gridViewType
     * @param lastChildCount
     */
    public boolean isOnlyIgnoreViewChange(String gridViewType, int lastChildCount) {
        if (!detectIgnoreFilter()) {
            return false;
        }
        // True only if an ignore view was seen and both values equal the previous call's: previous
        // ("grid", 5) then ("grid", 5) gives true, but ("grid", 6) gives false. On the first call
        // lastGridViewType is null, so the result is false. gridViewType must be non-null or
        // equals throws.
        final boolean isOnlyIgnoreChange = hasIgnoreView && gridViewType.equals(lastGridViewType) && lastChildCount == this.lastChildCount;
        Logger.getLogger().d(TAG, " isOnlyIgnoreChange=", isOnlyIgnoreChange, " hasIgnoreView=", hasIgnoreView, ", lastChildCount=", this.lastChildCount,
                ", curChildCount=", lastChildCount, ", lastGridViewType=", lastGridViewType, ", currentGridViewType=", gridViewType);
        // The state is saved after the comparison, so the next call compares against this call's
        // values.
        this.lastGridViewType = gridViewType;
        this.lastChildCount = lastChildCount;
        return isOnlyIgnoreChange;
    }

    public boolean isIgnoreClsView(View view) {
        if (!detectIgnoreFilter()) {
            return false;
        }
        final String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        final String nativeID = mrnFinder == null ? "" : mrnFinder.getNativeID(view);
        final boolean isIgnore = "ffp_ignore_cls_view_tag".equals(tag) || "ffp_ignore_cls_view_tag".equals(nativeID);
        Logger.getLogger().d(TAG, ":  isIgnoreClsView: view=", view, " isIgnore=", isIgnore, " tag=", tag, " nativeID=", nativeID);
        return isIgnore;
    }

    public boolean isIgnoreGridView(View view) {
        // A null view short-circuits before the page check and the tag lookup.
        return view != null && detectFBFilterViewType() && isIgnoreFBFilterViewType(view);
    }

    private boolean detectIgnoreFilter() {
        // The debugger override skips both the page config and the A/B group.
        if (FFPDebugger.getFFPDebugger().filterIgnore()) {
            return true;
        }
        return pagePathHelper != null && 1 == pagePathHelper.detectIgnoreFilter() && abIgnoreFilter == 1;
    }

    private boolean detectFBFilterViewType() {
        return pagePathHelper != null && pagePathHelper.ignoreFBFilterViewType() == 1;
    }

    private boolean isIgnoreFBFilterViewType(View view) {
        Object type = view.getTag(R.id.ffp_fb_filter_view_type);
        // Any FBFilterViewType value marks the view as ignored, whichever type it is.
        final boolean ignore = type instanceof FBFilterViewType;
        Logger.getLogger().d(TAG, ": ignoreFBFilterViewType: view=", view, " type=", type, " ignore=", ignore);
        return ignore;
    }

    public void fillIgnoreInfo(NativeFFPEvent nativeFFPEvent) {
        // The group is reported whenever the page config enables the filter, even when the group
        // is not 1, so both groups show up in events.
        if (pagePathHelper != null && 1 == pagePathHelper.detectIgnoreFilter()) {
            nativeFFPEvent.with("test_ignore_filter", abIgnoreFilter);
        }
    }
}
