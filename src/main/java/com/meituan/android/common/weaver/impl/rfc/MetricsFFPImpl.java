/*
 * Supplies page tag data to the metrics library through MetricsFFPProvider. getFFPTags reads tags
 * from the activity when it implements FFPTags, or else from the first visible fragment of a
 * FragmentActivity that does. getFFPRefInfo passes the start time to PageStacker.getLastPage and
 * returns its map. getFFPJsTags delegates to JsCustomTagsManager, passing source as the page type.
 */
package com.meituan.android.common.weaver.impl.rfc;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.common.weaver.impl.PageStacker;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPTags;
import com.meituan.metrics.MetricsFFPProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用来获取当前page的ffp tag信息
 */
public class MetricsFFPImpl implements MetricsFFPProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<String, Object> getFFPTags(Activity activity) {
        Object[] objects = new Object[]{activity};
        ChangeQuickRedirect redirectTarget = MetricsFFPImpl.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 11882752)){
            return (Map<String, Object>) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 11882752);
        }
        try {
            // The activity's own tags take priority; fragments are checked only when the activity
            // does not implement FFPTags.
            if (activity instanceof FFPTags) {
                // Returns a new HashMap, so changes to the result do not reach the map that
                // ffpTags() returned.
                return new HashMap<>(((FFPTags) activity).ffpTags());
            }
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                List<Fragment> set = manager.getFragments();
                if (set != null) {
                    Iterator<Fragment> it = set.iterator();
                    while (it.hasNext()) {
                        Fragment fragment = it.next();
                        // Fragments are scanned in FragmentManager list order, and the first
                        // visible FFPTags fragment wins; hidden ones are skipped.
                        if (fragment instanceof FFPTags && fragment.isVisible()) {
                            return new HashMap<>(((FFPTags) fragment).ffpTags());
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, including from ffpTags() or the fragment manager, is logged and falls
            // through to the empty map.
            Logger.getLogger().d("getFFPTags error: ", t.getMessage());
        }
        // When no tag source is found, returns an immutable empty map rather than null.
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Object> getFFPRefInfo(long indicatorStartTime) {
        Object[] objects = new Object[]{indicatorStartTime};
        ChangeQuickRedirect redirectTarget = MetricsFFPImpl.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 11105727)){
            return (Map<String, Object>) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 11105727);
        }
        Logger.getLogger().d("getFFPRefInfo indicatorStartTime:", indicatorStartTime);
        Map<String, Object> ffpRefInfo = PageStacker.getInstance().getLastPage(indicatorStartTime);
        Logger.getLogger().d("getFFPRefInfo lastPage:", ffpRefInfo);
        return ffpRefInfo;
    }


    @Override
    public Map<String, Object> getFFPJsTags(Activity activity, String pagePath, String source) {
        Object[] objects = new Object[]{activity, pagePath, source};
        ChangeQuickRedirect redirectTarget = MetricsFFPImpl.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, (Object)this, redirectTarget, 1462467)){
            return (Map<String, Object>) PatchProxy.accessDispatch(objects, (Object)this, redirectTarget, 1462467);
        }
        // source is passed as pageType, so only a source of "msc" enables the looser path
        // comparison.
        return JsCustomTagsManager.getJsCustomTags(activity, pagePath, source);
    }

}
