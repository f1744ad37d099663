/*
 * Records touch interactions on an activity's window for two kinds of metrics and turns them into
 * JSON. Response events describe a tapped view, and scroll-hit events describe scrollable
 * containers. recordAndFindViewTouchEvent handles each touch: it stores the window-level touch
 * point, then walks the chain of touch targets down from the decor view. Along the way it records
 * the scrollables and the final view it meets, and learns which bizModuleId tag sits inside which.
 * Response entries last only until the next response-type call clears them, while scroll-hit
 * entries build up per gesture until archiveScrollHitEvents moves them into a history of
 * snapshots. A separate path maps business page tags to fragment-provided names and extras,
 * scanning the fragment tree lazily and caching the results until cleanBizPageTagsMap resets them.
 */
package com.meituan.metrics.touch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.ExtraProvider;
import com.meituan.metrics.NameProvider;
import com.meituan.metrics.PageTagResolver;
import com.meituan.metrics.ResourceIds;
import com.meituan.metrics.StringProvider;
import com.meituan.metrics.TagProvider;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.lifecycle.MSCPageRouteManager;
import com.meituan.metrics.util.PageTagUtils;
import com.meituan.metrics.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点类，记录点击事件
 */

public final class TouchHitRecorder {

    /**
     * Read once when the class is initialized; archiveScrollHitEvents drops the oldest snapshot
     * once the history has grown past this size.
     */
    public static final int maxHistorySize = MetricsConfig.getInstance().getMaxHistorySize();

    // reflect mFirstTouchTarget
    public static Field childField;
    /**
     * Both reflected fields are static but are set by the singleton's constructor; if either
     * lookup fails they stay null, and findTouchTargetView then returns null for every view group.
     */
    public static Field firstTouchTargetField;
    /**
     * Entries for the current response measurement: at most one window touch-up point, followed by
     * one entry per recorded scrollable and the final tapped view. Each response-type call clears
     * it first.
     */
    public Queue<PageInfo2> responseEvents;

    /**
     * Archived snapshots of scrollHitEvents, one per archiveScrollHitEvents call, oldest first.
     */
    public Queue<Map<Integer, PageInfo2>> scrollHitHistory;
    /**
     * Entries for the gesture in progress, keyed by a scroll view's hashCode, plus key 1001 for
     * the window-level touch points; replaced by a fresh map on archive.
     */
    public Map<Integer, PageInfo2> scrollHitEvents;
    /**
     * Cache from business page tag to the tag map built by updateBizPageTagsMap; a cached tag is
     * never rebuilt until cleanBizPageTagsMap runs.
     */
    public Map<String, Map<String, Object>> bizPageTagsMap;
    /**
     * Set by the first getBizPageTagsMap call that passes its checks, so the full fragment scan
     * runs once per reset.
     */
    public boolean bizPageTagsInited;
    /**
     * Maps a bizModuleId tag to the tag of its nearest tagged ancestor on a touch path, or to ""
     * when it had none; findTagInSet climbs these links. Only the first parent seen for a tag is
     * kept.
     */
    public Map<String, String> parentTagMap;

    private TouchHitRecorder() {
        responseEvents = new ConcurrentLinkedQueue<>();
        scrollHitHistory = new ConcurrentLinkedQueue<>();
        scrollHitEvents = new ConcurrentHashMap<>();
        bizPageTagsMap = new ConcurrentHashMap<>();
        parentTagMap = new ConcurrentHashMap<>();
        initReflectFields();
    }

    /**
     * Returns the single instance, which the holder class creates on first use.
     */
    public static TouchHitRecorder getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Looks up ViewGroup's hidden mFirstTouchTarget field and the child field of that field's
     * type, so the recorder can follow which child receives the current touch stream. Any failure
     * is only printed.
     */
    private void initReflectFields() {
        try {
            // field
            Class viewGroupClz = Class.forName("android.view.ViewGroup");
            firstTouchTargetField = viewGroupClz.getDeclaredField("mFirstTouchTarget");
            firstTouchTargetField.setAccessible(true);

            // childField
            Class targetClz = firstTouchTargetField.getType();
            childField = targetClz.getDeclaredField("child");
            childField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the child view that the given view group currently routes touch events to, read from
     * its first touch target. Returns null when there is none, when the reflected fields are
     * missing or when the read fails.
     */
    private View findTouchTargetView(ViewGroup viewGroup) {
        View targetView = null;
        if (firstTouchTargetField == null || childField == null) {
            return targetView;
        }

        try {
            Object firstTouchTarget = firstTouchTargetField.get(viewGroup);

            if (firstTouchTarget != null) {
                Object child = childField.get(firstTouchTarget);

                if (child != null && child instanceof View) {
                    targetView = (View) child;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetView;
    }

    /**
     * 记录触摸目标事件信息 && 返回 mFirstTouchTarget
     */
    public final View recordAndFindViewTouchEvent(Activity activity, MotionEvent event, String type) {
        XLog.d("RCF", "recordAndFindViewTouchEvent", activity, event, type);
        View targetView = null;
        // Without a window there is no decor view to walk, so nothing is recorded and null is
        // returned.
        if (activity == null || activity.getWindow() == null) {
            return targetView;
        }

        // A response-type call starts a new measurement by dropping earlier response entries; the
        // touch point is stored first, so it comes before any view entries in the queue.
        if (TextUtils.equals("response_view_event", type)) {
            responseEvents.clear();
            recordResponseTouchEvent(event);
        } else if (TextUtils.equals("scroll_hit_view_event", type)) {
            recordScrollHitTouchEvent(event);
        }

        // The walk starts at the decor view and follows each view group's first touch target
        // downward. Tags are read only from view groups on this path, so a tag set on a leaf view
        // never becomes bizModuleId or enters parentTagMap.
        View contentView = activity.getWindow().getDecorView();

        // Read the bizModuleId from View tag by the mFirstTouchTarget level and inherit to child View's tag
        String currentParentTag = null;
        String bizModuleId = null;
        if (contentView instanceof ViewGroup) {
            targetView = findTouchTargetView((ViewGroup) contentView);

            // Example: decor → A tagged "home" → B tagged "feed" → leaf C. The loop stores
            // "home"→"" and "feed"→"home" in parentTagMap, leaves bizModuleId as "feed", and ends
            // with targetView = C because C is not a view group.
            while (targetView instanceof ViewGroup) {
                Object tag = ViewUtils.getTag(targetView, ResourceIds.bizModuleId);
                if (tag instanceof String) {
                    String viewTag = (String) tag;
                    if (!TextUtils.isEmpty(viewTag)) {
                        // Only when tag is not consistent with parent tag, add as a parent-child relationship
                        if (!parentTagMap.containsKey(viewTag) && !viewTag.equals(currentParentTag)) {
                            parentTagMap.put(viewTag, currentParentTag == null ? "" : currentParentTag);
                        }
                        // A view group that repeats its parent's tag is not linked to itself, but
                        // it still becomes the current parent for deeper views.
                        currentParentTag = viewTag;
                        bizModuleId = viewTag;
                    }
                }
                View touchTargetView = findTouchTargetView((ViewGroup) targetView);
                // Every scrollable view group on the path is recorded, not only the innermost one;
                // for response events each carries the bizModuleId known at its depth.
                if (ViewUtils.isScrollable(activity, targetView)) {
                    if (TextUtils.equals("scroll_hit_view_event", type)) {
                        // targetView is ScrollView
                        recordScrollHitViewEvent(targetView, event, activity);
                    } else if (TextUtils.equals("response_view_event", type)) {
                        recordResponseViewEvent(targetView, true, bizModuleId);
                    }
                }
                // Stop at the deepest view that has no further touch target
                if (touchTargetView == null) {
                    break;
                }
                targetView = touchTargetView;
            }
        }

        // After the loop, targetView is either a leaf that is not a view group or the deepest view
        // group with no touch target; it is null when the decor view itself has no touch target.
        if (targetView != null) {
            // Inject the bizModuleId tag into the View
            if (!TextUtils.isEmpty(bizModuleId)) {
                Object targetTag = ViewUtils.getTag(targetView, ResourceIds.bizModuleId);
                if (!(targetTag instanceof String) || TextUtils.isEmpty((String) targetTag)) {
                    // An existing non-empty tag on the final view is kept; only a missing or empty
                    // one receives the innermost tag from the path.
                    ViewUtils.setTag(targetView, ResourceIds.bizModuleId, bizModuleId);
                }
            }

            // Only a non-scrollable final view is added here as the clicked view, with finished
            // left unset; scrollable view groups were already added inside the loop.
            if (!ViewUtils.isScrollable(activity, targetView) && TextUtils.equals("response_view_event", type)) {
                recordResponseViewEvent(targetView, false, bizModuleId);
            }
        }
        return targetView;
    }

    /**
     * - Record target information
     * - Index the ScrollView to cache downPoint upPoint coordinate
     *
     * @param scrollView scrollView
     * @param event      event
     * @param activity   activity
     */
    private void recordScrollHitViewEvent(View scrollView, MotionEvent event, Activity activity) {
        XLog.d("RCF_F", "recordScrollHitViewEvent", scrollView, event);
        if (scrollView == null) {
            return;
        }

        // Entries are keyed by the view's hashCode, so the DOWN and UP events of one gesture on
        // the same scroll view land on one entry.
        int viewHash = scrollView.hashCode();
        // An entry is created only on ACTION_DOWN. A MOVE or UP for a view first seen mid-gesture
        // is ignored, and a second DOWN for an existing entry does not reset it.
        if (!scrollHitEvents.containsKey(viewHash)) {  // touchDown
            PageInfo2 pageInfo = new PageInfo2();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pageInfo.setDownPoint(ViewUtils.getScrollOffset(scrollView));
                // Fill in page information
                fillViewInfo(scrollView, pageInfo);
                // Add fullPageName, default to ScrollView class :canonicalName
                pageInfo.setPageUrl(scrollView.getClass().getCanonicalName());
                // If there is a page title, prioritize
                if (activity != null) {
                    // The title joins the activity's string form with the current page nickname,
                    // or with the resumed activity name when there is no nickname.
                    String currentPageTitle = MSCPageRouteManager.getCurrentPageNickname();
                    pageInfo.setTitle(activity + "_" + (TextUtils.isEmpty(currentPageTitle)
                            ? PageTagUtils.getCurrentResumeActivityName2() : currentPageTitle));
                }
                // Current view position and size
                pageInfo.setSize(scrollView.getWidth(), scrollView.getHeight());
                // Mark ScrollView
                pageInfo.setFinished(true);
                scrollHitEvents.put(viewHash, pageInfo);
            }
            return;
        }

        PageInfo2 pageInfo2 = scrollHitEvents.get(viewHash);
        // Returns quietly if the entry disappears between the containsKey and get calls, for
        // example through a clear.
        if (pageInfo2 == null) {
            return;
        }

        // touchUp
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The scroll offset at release is stored beside the offset at press, giving how far
            // the view scrolled during the gesture.
            pageInfo2.setUpPoint(ViewUtils.getScrollOffset(scrollView));
        }
    }

    /**
     * Record scroll hit touch event, keyed by 1001 as the global touch entry
     */
    private void recordScrollHitTouchEvent(MotionEvent event) {
        XLog.d("RCF_F", "recordScrollHitTouchEvent", event);
        // A new DOWN replaces any earlier window entry, so key 1001 holds only the latest
        // gesture's points.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PageInfo2 pageInfo = new PageInfo2();
            pageInfo.setDownPointF(ViewUtils.getRawPoint(event));
            scrollHitEvents.put(1001, pageInfo);
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            PageInfo2 pageInfo2 = scrollHitEvents.get(1001);
            if (pageInfo2 == null) {
                return;
            }
            // The release point goes into movePoint, which buildScrollHitJson emits as
            // touchUpInWindow; an UP with no prior DOWN entry is ignored.
            pageInfo2.setMovePoint(ViewUtils.getRawPoint(event));
            scrollHitEvents.put(1001, pageInfo2);
        }
    }

    /**
     * Record response touch event
     */
    private void recordResponseTouchEvent(MotionEvent event) {
        // Nothing is queued here for other actions, so the queue then holds only the view entries
        // added during the walk.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            XLog.d("RCF_R", "recordResponseTouchEvent", event);
            // 只关注touchUpInWindow坐标
            PageInfo2 pageInfo = new PageInfo2();
            pageInfo.setMovePoint(ViewUtils.getRawPoint(event));
            responseEvents.offer(pageInfo);
        }
    }

    /**
     * Collect screen view information
     */
    private void recordResponseViewEvent(View targetView, boolean isScrollView, String referrer) {
        // Collect view information
        XLog.d("RCF_R", "recordResponseViewEvent", targetView, "isScrollView:", isScrollView);
        if (targetView == null) {
            return;
        }

        PageInfo2 pageInfo = new PageInfo2();

        // upPoint holds the scroll offset, lastPoint the position from getViewPosition and
        // currentPoint the on-screen location. buildResponseJson reads upPoint and currentPoint
        // for scroll views and lastPoint for the clicked view.
        pageInfo.setUpPoint(ViewUtils.getScrollOffset(targetView));

        fillViewInfo(targetView, pageInfo);

        // The referrer is the innermost bizModuleId found at or above this view;
        // getFirstResponseTag later returns it.
        if (!TextUtils.isEmpty(referrer)) {
            pageInfo.setReferrer(referrer);
        }
        pageInfo.setLastPoint(ViewUtils.getViewPosition(targetView));

        pageInfo.setCurrentPoint(ViewUtils.getLocationOnScreen(targetView));
        pageInfo.setPageUrl(targetView.getClass().getCanonicalName());
        pageInfo.setSize(targetView.getWidth(), targetView.getHeight());
        if (isScrollView) {
            pageInfo.setFinished(true); // ScrollView finished infos
        }
        responseEvents.offer(pageInfo);
    }

    /**
     * Business Tag
     */
    public final Map<String, Object> getBizPageTagsMap(Activity activity, String biz_page_tag, String type) {
        XLog.d("RCF", "--getBizPageTagsMap:  biz_page_tag=", biz_page_tag, " type=", type);
        // Returns null unless the activity is both a TagProvider and a FragmentActivity with a
        // window, and a non-empty tag is given.
        if (!(activity instanceof TagProvider)) {
            return null;
        }

        if (!(activity instanceof FragmentActivity) || activity.getWindow() == null) {
            return null;
        }

        if (TextUtils.isEmpty(biz_page_tag)) {
            return null;
        }

        // The first call scans the whole fragment tree and caches every qualifying page. Later
        // calls read the cache and rescan only on a miss, which picks up fragments added since.
        if (!bizPageTagsInited) {
            bizPageTagsInited = true;
            findBizPageTagsMap(activity, true, null, null);
            XLog.d("RCF", "--initBizPageTagsMap: bizPageTagsMap=", bizPageTagsMap);
        }

        if (bizPageTagsMap.containsKey(biz_page_tag)) {
            return filterBizPageTagsMap(bizPageTagsMap.get(biz_page_tag), type);
        } else {
            // On a miss the scan stops at the first fragment carrying this tag and caches only
            // that one; null comes back if no fragment matches or its provider values are empty.
            return findBizPageTagsMap(activity, false, biz_page_tag, type);
        }
    }


    /**
     * Walks all fragments and their child fragments breadth-first, resolving each fragment view's
     * tag against the window root. Fragments whose tag is empty or already cached, or that fail
     * isBizPageFragment, are skipped, but their children are still visited. In init mode every
     * match is cached and null is returned; otherwise the first fragment whose tag equals
     * targetBizPageTag is cached and its filtered tags returned. Any throwable ends the walk with
     * null.
     */
    private Map<String, Object> findBizPageTagsMap(Activity activity, boolean isInit, String targetBizPageTag, String type) {
        try {
            View rootView = activity.getWindow().getDecorView().getRootView();
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList == null) {
                return null;
            }
            // 创建实时执行的队列来模拟实际的递归算法
            Queue<Fragment> queue = new LinkedList<>(fragmentList);
            while (!queue.isEmpty()) {
                Fragment fragment = queue.poll();
                if (fragment == null) {
                    continue;
                }
                View fragmentRootView = fragment.getView();

                String biz_page_tag = PageTagResolver.resolveTag(fragmentRootView, rootView);
                // Because cached tags are skipped, when two fragments resolve to the same tag, the
                // first one visited that yields tags wins.
                if (!TextUtils.isEmpty(biz_page_tag) && !bizPageTagsMap.containsKey(biz_page_tag) && isBizPageFragment(fragment)) {
                    if (isInit) {
                        XLog.d("RCF", "--initBizPageTagsMap: biz_page_tag=", biz_page_tag, " fragment=", fragment);
                        updateBizPageTagsMap(fragment, biz_page_tag);
                    } else {
                        XLog.d("RCF", "--getBizPageTagsMap: biz_page_tag=", biz_page_tag,
                                " targetBizPageTag=", targetBizPageTag, " fragment=", fragment);
                        if (targetBizPageTag.equals(biz_page_tag)) {
                            return filterBizPageTagsMap(updateBizPageTagsMap(fragment, biz_page_tag), type);
                        }
                    }
                }
                List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                if (childFragments != null) {
                    queue.addAll(childFragments);
                }
            }
        } catch (Throwable e) {
            XLog.e("RCF", "Error findBizPageTagsMap :", e.getMessage());
        }
        return null;
    }

    /**
     * Builds and caches the tag map for one page; the casts hold because isBizPageFragment checked
     * both interfaces. An empty name or tech stack caches nothing and returns null, so the
     * fragment is tried again on later lookups.
     */
    private Map<String, Object> updateBizPageTagsMap(Fragment fragment, String biz_page_tag) {
        XLog.d("RCF", "--updateBizPageTagsMap: biz_page_tag=", biz_page_tag, " fragment=", fragment);
        String pageNickname = ((NameProvider) fragment).getName();
        String techStack = ((StringProvider) fragment).getValue();

        if (TextUtils.isEmpty(pageNickname) || TextUtils.isEmpty(techStack)) {
            XLog.d("RCF", "--updateBizPageTagsMap: not implement interface bizPageTagsMap=", bizPageTagsMap);
            return null;
        }

        Map<String, Object> tags = new HashMap<>();

        // Extras are stored nested under response_tags and scroll_hitch_tags so that
        // filterBizPageTagsMap can pick out the set for one metric type.
        if (fragment instanceof ExtraProvider) {
            ExtraProvider extraProvider = ((ExtraProvider) fragment);
            Map<String, Object> response_tags = extraProvider.getExtras("response");
            Map<String, Object> scroll_hitch_tags = extraProvider.getExtras("fps_scroll");
            if (response_tags != null) {
                tags.put("response_tags", response_tags);
            }

            if (scroll_hitch_tags != null) {
                tags.put("scroll_hitch_tags", scroll_hitch_tags);
            }
        }
        tags.put("pageNickname", pageNickname);
        tags.put("techStack", techStack);

        bizPageTagsMap.put(biz_page_tag, tags);
        XLog.d("RCF", "--updateBizPageTagsMap: bizPageTagsMap=", bizPageTagsMap);
        return tags;
    }

    /**
     * Example: with cached {pageNickname: "P", techStack: "T", response_tags: {k: 1}} and type
     * "response", the result is a new map {pageNickname: "P", techStack: "T", k: 1}. An
     * unrecognised type keeps only the two base keys. Extras are copied last, so an extra named
     * pageNickname replaces the base value.
     */
    private Map<String, Object> filterBizPageTagsMap(Map<String, Object> origin_tags, String type) {
        // 如果没有指明类型，不做任何过滤。 另外type的类型是否正确，业务侧负责
        if (origin_tags == null || TextUtils.isEmpty(type)) {
            // With no type, the cached map itself is returned rather than a copy.
            return origin_tags;
        }

        Map<String, Object> filtered_tags = new HashMap<>();

        filtered_tags.put("pageNickname", origin_tags.get("pageNickname"));
        filtered_tags.put("techStack", origin_tags.get("techStack"));

        Object type_tags = null;
        if ("response".equals(type)) {
            type_tags = origin_tags.get("response_tags");
        } else if ("fps_scroll".equals(type)) {
            type_tags = origin_tags.get("scroll_hitch_tags");
        }
        if (type_tags instanceof Map) {
            filtered_tags.putAll((Map) type_tags);
        }

        return filtered_tags;
    }

    /**
     * A fragment qualifies only when it is attached, has a view, and supplies both a name and a
     * value through the provider interfaces.
     */
    private boolean isBizPageFragment(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getView() != null
                && fragment instanceof NameProvider && fragment instanceof StringProvider;

    }

    /**
     * Climbs parentTagMap from originTag until it reaches a tag in tagSet, and returns that tag.
     * Example: with "feed"→"home" and "home"→"" stored, tagSet {"home"} gives "home", while tagSet
     * {"shop"} walks on to "" and returns "". A tag with no stored parent yields null, and a null
     * originTag or set returns originTag unchanged.
     */
    public final String findTagInSet(String originTag, Set<String> tagSet) {
        // 遍历嵌套关系, 直到找到匹配的bizModuleId在初始化获取的页面tag集合中
        if (originTag == null || tagSet == null) {
            return originTag;
        }
        String parentTag = originTag;
        while (!TextUtils.isEmpty(parentTag)) {
            if (tagSet.contains(parentTag)) {
                break;
            }
            parentTag = parentTagMap.get(parentTag);
        }
        return parentTag;
    }

    /**
     * Fill in View information
     */
    private static void fillViewInfo(View scrollView, PageInfo2 pageInfo) {
        if (scrollView == null) {
            return;
        }

        // The view id is stored as the entry's type and later written as viewTouchID; NO_ID and 0
        // are skipped, which leaves the entry's default.
        int viewId = scrollView.getId();
        if (viewId != View.NO_ID && viewId != 0) {
            try {
                pageInfo.setType(viewId);
            } catch (Exception ignore) {
            }
        }

        // A content description, when present, becomes pageName and is later written as
        // descriptionID.
        CharSequence desc = scrollView.getContentDescription();
        if (!TextUtils.isEmpty(desc)) {
            pageInfo.setPageName(desc.toString());
        }
    }


    /**
     * Produces one JSON object per archived snapshot in archive order, skipping snapshots that are
     * empty or fail to build.
     */
    public final JSONArray buildScrollHitHistoryJson() {
        JSONArray scrollViewInfoInfos = new JSONArray();
        for (Map<Integer, PageInfo2> map : scrollHitHistory) {
            if (map != null && map.size() > 0) {
                JSONObject singleEventInfo = buildScrollHitJson(map);
                if (singleEventInfo != null && singleEventInfo.length() > 0) {
                    scrollViewInfoInfos.put(buildScrollHitJson(map));
                }
            }
        }

        return scrollViewInfoInfos;
    }

    /**
     * Build ScrollHitch final event json
     */
    private JSONObject buildScrollHitJson(Map<Integer, PageInfo2> map) {
        if (map.isEmpty()) {
            return null;
        }

        // Entries with finished set come from scroll views, and each becomes an item of
        // scrollViewInfos with its press and release scroll offsets. The key-1001 window entry is
        // the one recorded without finished; such entries write touchDownInWindow and
        // touchUpInWindow at the top level, and the last one wins. The values are copied to a list
        // before the loop, and any exception returns null.
        JSONObject hitMsg = new JSONObject();
        JSONArray scrollViewInfos = new JSONArray();
        try {
            ArrayList<PageInfo2> copyList = new ArrayList<>(map.values());
            for (PageInfo2 pageInfo : copyList) {
                if (pageInfo == null) {
                    continue;
                }
                if (pageInfo.finished) {
                    JSONObject scroll = new JSONObject();

                    fillEventJson(pageInfo, scroll);
                    int xOffset = pageInfo.getDownPoint().x;
                    int yOffset = pageInfo.getDownPoint().y;
                    JSONObject touchDownOffset = new JSONObject();
                    touchDownOffset.put("scrollX", xOffset);
                    touchDownOffset.put("scrollY", yOffset);
                    scroll.put("touchDownOffset", touchDownOffset);

                    JSONObject touchUpOffset = new JSONObject();
                    int xOffset2 = pageInfo.getUpPoint().x;
                    int yOffset2 = pageInfo.getUpPoint().y;
                    touchUpOffset.put("scrollX", xOffset2);
                    touchUpOffset.put("scrollY", yOffset2);
                    scroll.put("touchUpOffset", touchUpOffset);

                    int hitX = pageInfo.getCurrentPoint().x;
                    int hitY = pageInfo.getCurrentPoint().y;
                    JSONObject scrollFrame = new JSONObject();
                    scrollFrame.put("x", hitX);
                    scrollFrame.put("y", hitY);
                    scrollFrame.put("w", pageInfo.getWidth());
                    scrollFrame.put("h", pageInfo.getHeight());

                    scroll.put("scrollViewFrame", scrollFrame);

                    scrollViewInfos.put(scroll);
                } else {
                    float downX = pageInfo.getDownPointF().x;
                    float downY = pageInfo.getDownPointF().y;
                    JSONObject tdWindow = new JSONObject();
                    tdWindow.put("x", downX);
                    tdWindow.put("y", downY);
                    hitMsg.put("touchDownInWindow", tdWindow);

                    float upX = pageInfo.getMovePoint().x;
                    float upY = pageInfo.getMovePoint().y;
                    JSONObject tuWindow = new JSONObject();
                    tuWindow.put("x", upX);
                    tuWindow.put("y", upY);
                    hitMsg.put("touchUpInWindow", tuWindow);
                }
            }
            hitMsg.put("scrollViewInfos", scrollViewInfos);
            return hitMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Writes the fields shared by scroll and click entries: view id, description, view class name,
     * the entry's start time and the page title. Keys for an empty description or class are left
     * out.
     */
    private static void fillEventJson(PageInfo2 pageInfo, JSONObject scroll) throws JSONException {
        scroll.put("viewTouchID", pageInfo.getType());
        String descriptionId = pageInfo.getPageName();
        if (!TextUtils.isEmpty(descriptionId)) {
            scroll.put("descriptionID", descriptionId);
        }
        String viewClass = pageInfo.getPageUrl();
        if (!TextUtils.isEmpty(viewClass)) {
            scroll.put("class", viewClass);
        }

        // 时序
        scroll.put("ts", pageInfo.startTime);
        scroll.put("pageName", pageInfo.getTitle()); // title
    }


    /**
     * Build Response final json
     */
    public final JSONObject buildResponseJson() {
        // Returns null when nothing has been recorded since the last response-type call.
        if (responseEvents == null || responseEvents.size() == 0) {
            return null;
        }

        // Non-scroll entries write straight into this top-level object, so the window touch-up
        // entry and the clicked-view entry merge into one record; where both set the same key, the
        // later entry in the queue wins.
        JSONObject msgJson = new JSONObject();  // Top level json
        JSONArray viewInfos = new JSONArray(); // Collect mulitple ViewInfo json

        try {
            for (PageInfo2 pi : responseEvents) {
                if (pi == null)
                    continue;

                // Scroll entries go to scrollViewInfos with the scroll offset taken at record time
                // and their on-screen frame.
                if (pi.finished) {
                    // scrollView
                    JSONObject scroll = new JSONObject();

                    fillEventJson(pi, scroll);
                    int xOffset = pi.getUpPoint().x;
                    int yOffset = pi.getUpPoint().y;
                    scroll.put("scrollX", xOffset);
                    scroll.put("scrollY", yOffset);

                    int hitX = pi.getCurrentPoint().x;
                    int hitY = pi.getCurrentPoint().y;
                    JSONObject scrollFrame = new JSONObject();
                    scrollFrame.put("x", hitX);
                    scrollFrame.put("y", hitY);
                    scrollFrame.put("w", pi.getWidth());
                    scrollFrame.put("h", pi.getHeight());

                    scroll.put("scrollViewFrame", scrollFrame);

                    viewInfos.put(scroll);
                } else {
                    // ClickView
                    fillEventJson(pi, msgJson);

                    float touchX = pi.getMovePoint().x;
                    float touchY = pi.getMovePoint().y;


                    // A point at exactly (0, 0) is not written, so it cannot replace a
                    // touchInWindow value written by an earlier entry.
                    if (touchX != 0f || touchY != 0f) {
                        JSONObject tWindow = new JSONObject();
                        tWindow.put("x", touchX);
                        tWindow.put("y", touchY);
                        msgJson.put("touchInWindow", tWindow);
                    }

                    float hitX = pi.getLastPoint().x;
                    float hitY = pi.getLastPoint().y;

                    // The same rule applies to the hit view frame, which takes its position from
                    // lastPoint and the view's recorded width and height.
                    if (hitX != 0f || hitY != 0f) {
                        JSONObject hitViewInWindow = new JSONObject();
                        hitViewInWindow.put("x", hitX);
                        hitViewInWindow.put("y", hitY);
                        hitViewInWindow.put("w", pi.getWidth());
                        hitViewInWindow.put("h", pi.getHeight());
                        msgJson.put("hitViewInWindow", hitViewInWindow);
                    }
                }
            }

            // ScrollViews
            if (viewInfos.length() > 0) {
                msgJson.put("scrollViewInfos", viewInfos);
            }

        } catch (Exception e) {
            // Any JSON failure discards the whole record rather than returning a partial one.
            e.printStackTrace();
            return null;
        }


        return msgJson;
    }

    /**
     * Get the referrer of the first non-scroll response event with a view class
     */
    public final String getFirstResponseTag() {
        if (responseEvents == null || responseEvents.size() == 0) {
            return "";
        }

        // 遍历响应事件，获取类型为非ScrollView且控件名不为空的referrer
        for (PageInfo2 pageInfo : responseEvents) {
            // finished marks scroll entries, and entries made by recordResponseTouchEvent never
            // get a class name. This therefore picks the first clicked-view entry and returns its
            // referrer, the bizModuleId found above it.
            if (pageInfo != null && !pageInfo.finished && !TextUtils.isEmpty(pageInfo.getPageUrl())) {
                return pageInfo.getReferrer();
            }
        }
        return "";
    }

    /**
     * Moves the gesture in progress into history, first dropping the oldest snapshot if the
     * history is over maxHistorySize. The map is copied into a new snapshot and scrollHitEvents is
     * replaced rather than cleared, so the snapshot keeps its own map.
     */
    public final void archiveScrollHitEvents() {
        if (scrollHitHistory.size() > maxHistorySize) {
            scrollHitHistory.poll();
        }
        ConcurrentHashMap<Integer, PageInfo2> m = new ConcurrentHashMap<>(scrollHitEvents);
        scrollHitHistory.offer(m);
        scrollHitEvents = new ConcurrentHashMap<>();
    }

    /**
     * Drops the archived snapshots and the gesture in progress; response entries and tag caches
     * are left as they are.
     */
    public final void clearAll() {
        scrollHitHistory.clear();
        scrollHitEvents.clear();
    }

    /**
     * Discards only the gesture in progress and keeps the archived snapshots.
     */
    public final void clearScrollHitEvents() {
        scrollHitEvents.clear();
    }

    /**
     * Resets the tag caches so the next getBizPageTagsMap call rescans the fragment tree; parent
     * links learned from touches are lost as well.
     */
    public final void cleanBizPageTagsMap() {
        XLog.d("RCF", "--cleanBizPageTagsMap");
        bizPageTagsMap.clear();
        parentTagMap.clear();
        bizPageTagsInited = false;
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized, which the JVM does
     * once, on the first getInstance call.
     */
    static final class InstanceHolder {
        public static final TouchHitRecorder instance = new TouchHitRecorder();

        public static TouchHitRecorder getInstance() {
            return instance;
        }
    }
}
