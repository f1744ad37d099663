/*
 * Keeps a cached list of PageInfo2 wrappers for the activities held by ActivityRegistry, finds a
 * live page by id or by URL, and finishes every activity stacked after a given page. getActivities
 * serves the cached list and only rebuilds it through refreshActivities when the cache is null or
 * a refresh is requested; the lookups always read the cache, so activities opened later stay
 * invisible until someone refreshes. URL matching is exact for ordinary pages, while MRN pages
 * match on path plus three route parameters. Every method first offers its call to PatchProxy and
 * returns the dispatched result if it accepts.
 */
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityFinder {

    // Robust hot-patch hook, looked up by name
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance; the constructor stays public, so other instances with their own caches can
     * also exist.
     */
    public static final ActivityFinder INSTANCE = new ActivityFinder();

    /**
     * Null until the first refresh; entries keep the registry's order, and finishActivitiesAbove
     * treats higher indices as stacked above lower ones.
     */
    public List<PageInfo2> activities;

    public ActivityFinder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        // When PatchProxy accepts the call, the dispatched code replaces the whole body, here
        // including the cache initialisation.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13865846)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13865846);
            return;
        }
        activities = null;
    }

    @SuppressWarnings("unchecked")
    public final List<PageInfo2> getActivities(boolean refresh) {
        // The boolean travels to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] args = {refresh ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5539483)) {
            return (List<PageInfo2>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5539483);
        }
        List<PageInfo2> list = activities;
        // A non-null cache is reused even if some of its activities have since died; callers
        // filter with isActivityAlive.
        if (list != null && !refresh) {
            return list;
        }
        refreshActivities();
        return activities;
    }

    public final void refreshActivities() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8362146)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8362146);
            return;
        }
        List<WeakReference<Activity>> list = ActivityRegistry.getInstance().getActivityRefs();
        // Sized to the registry list, but cleared references are skipped, so the result can be
        // shorter.
        activities = new ArrayList<>(list.size());
        for (WeakReference<Activity> activityRef : list) {
            // A reference can be cleared between the check and the add, in which case a PageInfo2
            // would be built from null.
            if (activityRef == null || activityRef.get() == null) {
                continue;
            }
            activities.add(new PageInfo2(activityRef.get()));
        }
    }

    public final PageInfo2 findByName(final String name) {
        Object[] args = {name};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5434398)) {
            return (PageInfo2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5434398);
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Returns the first page whose id matches and whose activity is still alive; a matching
        // but dead page is skipped and the scan continues.
        for (PageInfo2 page : getActivities(false)) {
            if (TextUtils.equals(page.id, name)) {
                if (isActivityAlive(page.getActivity())) return page;
            }
        }
        return null;
    }

    public final void finishActivitiesAbove(PageInfo2 targetPage) {
        Object[] args = {targetPage};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 144756)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 144756);
            return;
        }
        if (targetPage == null || targetPage.getActivity() == null) {
            return;
        }
        List<PageInfo2> pageInfos = getActivities(false);
        // lastIndexOf means the last equal entry counts; for a list of five with the target at
        // index 2, indices 4 then 3 are finished, top first.
        int targetIdx = pageInfos.lastIndexOf(targetPage);
        if (targetIdx >= 0) {
            for (int i = pageInfos.size() - 1; i > targetIdx; --i) {
                Activity activity = pageInfos.get(i).getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    private boolean isActivityAlive(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3626731)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3626731);
        }
        // A finishing activity counts as dead even though it is not yet destroyed.
        if (activity == null || activity.isFinishing())
            return false;

        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return true;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Same scan as findByName, but the comparison is delegated to matchesPage.
     */
    public final PageInfo2 findByUrl(final String url) {
        Object[] args = {url};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 626263)) {
            return (PageInfo2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 626263);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (PageInfo2 page : getActivities(false)) {
            if (matchesPage(page, url)) {
                if (isActivityAlive(page.getActivity())) return page;
            }
        }
        return null;
    }

    private boolean matchesPage(final PageInfo2 page, String url) {
        Object[] args = {page, url};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9849879)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9849879);
        }
        if (page == null)
            return false;
        if (TextUtils.equals(page.url, url))
            return true;
        // Non-MRN pages can only match exactly, which already failed above, so this branch yields
        // false.
        if (!page.isMrn)
            return TextUtils.equals(page.url, url);
        // 对 mrn 页面，只比较 path 和 bundle，忽略参数
        return isSameRoute(page.url, url);
    }

    /**
     * 是否是同一路由，忽略参数等其他信息。
     */
    private boolean isSameRoute(String url1, String url2) {
        Object[] args = {url1, url2};
        ChangeQuickRedirect changeQuickRedirect = ActivityFinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4958375)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4958375);
        }
        if (TextUtils.equals(url1, url2)) return true;

        // Without a query string in either URL only exact equality, already tested, can match.
        int paramIdx = url1.indexOf('?');
        if (paramIdx < 0) return false;
        int paramIdx2 = url2.indexOf('?');
        if (paramIdx2 < 0) return false;

        // 不带参数的路由是否相等
        String url11 = url1.substring(0, paramIdx);
        String url21 = url2.substring(0, paramIdx2);
        // Compares everything before the first '?', so scheme, host and path must be identical.
        if (!TextUtils.equals(url11, url21)) return false;

        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);
        // Other query parameters are ignored: "x/y?mrn_biz=a&mrn_entry=b&mrn_component=c&id=1"
        // matches the same URL with id=2; a parameter absent from both gives null on both sides,
        // which TextUtils.equals treats as equal.
        return TextUtils.equals(uri1.getQueryParameter("mrn_biz"), uri2.getQueryParameter("mrn_biz"))
                && TextUtils.equals(uri1.getQueryParameter("mrn_entry"), uri2.getQueryParameter("mrn_entry"))
                && TextUtils.equals(uri1.getQueryParameter("mrn_component"), uri2.getQueryParameter("mrn_component"));

    }
}
