/*
 * Measures how far visible views move between successive snapshots of an Android view tree and
 * decides when a page has settled. setStartPoint places clsCycleNum back-to-back windows of
 * clsCycleLength ms after a timestamp. Each check call snapshots the visible views into a
 * View-to-Coordinate map and compares it with the previous snapshot, matching views by identity
 * or, after a static-to-dynamic render switch, through a DoubleTreeMatch built during the walk. It
 * adds impact fraction times distance fraction to the window holding the current time. A window
 * over clsCycleThreshold, or a switch away from Litho-tagged views, restarts every window at the
 * current time; checkStable reports stability once the last window has ended with no window over
 * the threshold.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.natives.matchers.LayoutShiftInfo;
import com.meituan.android.common.weaver.impl.utils.DisplayUtil;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.impl.utils.MRNCLSCheckUtil;
import com.meituan.android.common.weaver.interfaces.ffp.Constants;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CLSChecker {
    /**
     * Passed to every PatchProxy.isSupport/accessDispatch pair in this class; whenever isSupport
     * returns true, the dispatched call replaces the rest of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timestamp, on the FFPUtil.currentTimeMillis clock, at which window 0 begins; every restart
     * in check overwrites it with the time of that check.
     */
    public long startPoint;
    public PagePathHelper pagePathHelper;
    //存放上个图的rect
    public Map<View, Coordinate> lastViewCoordinate;
    /**
     * Node positions read back from the FFP_VIRTUAL_NODE_TREE_KEY tag of a view in the previous
     * snapshot; refreshed only while detectVirtualNode is on.
     */
    public Map<BaseVirtualNode, Coordinate> lastNodeCoordinate;
    //上个页面认为是静态渲染还是动态渲染
    public boolean lastViewStaticRender = false;
    // 基于 double tree 的 ls 计算
    public DoubleTreeMatch doubleTreeMatch = null;
    /**
     * Length of each window in ms; 200 when the remote value is zero or negative.
     */
    public int clsCycleLength;
    /**
     * Number of windows; 5 when the remote value is zero or negative, so the list always has at
     * least one entry.
     */
    public int clsCycleNum;
    /**
     * Created full-size in the constructor and never resized; checkStable indexes its last entry,
     * so it must never be empty.
     */
    public List<CLSCycle> clsCycles;
    /**
     * Per-window score limit; 0.02 when the remote value is zero or negative. A window equal to
     * the limit still counts as stable.
     */
    public double clsCycleThreshold;
    // 存放忽略view列表
    public IgnoreViewDetector ignoreViewDetector;
    /**
     * Reset at the start of each tree walk and fed every visited view, so it only describes the
     * most recent snapshot.
     */
    public ViewInfo viewInfo;
    // 发生偏移的view列表
    public Set<View> lsViews = new HashSet<>();
    // view偏移信息 debug用
    public Map<View, LayoutShiftInfo> viewShiftMap = new HashMap<>();
    // 发生偏移的节点信息，用于上报
    public List<MRNCLSCheckUtil.ShiftNodeInfo> shiftNodeInfoList = new ArrayList<>();
    /**
     * Guards reportShiftData so shift data goes out once per set of windows; setStartPoint resets
     * it to false.
     */
    public boolean hasReported = false;
    // 是否修正静态渲染页面ls计算时坐标系错误，并且拆分实验组
    public int abGroup = 0;
    /**
     * Set by abStart from remote config; when true, fillCLSInfo attaches abGroup to the event.
     */
    public boolean isNeedCorrectClsPage = false;
    // 是否检测虚拟节点，默认关闭
    public boolean detectVirtualNode = false;
    /**
     * Never read here except as a pass-through to viewInfo.count on every visited view.
     */
    public List<AbstractViewMatcher> viewMatchers;
    // flexbox2real检测
    public boolean needCorrectFlexbox2Real = false;
    // 是否基于 viewTree 来计算 cls，并且拆分实验组
    public boolean enableDoubleViewTreeCls = true;
    /**
     * A value of 1 forces the double-tree path even when pagePathHelper.isEnableDoubleTreeMatch is
     * false; it stays 0 when the feature flag is off.
     */
    public int abDoubleViewTreeCls = 0;
    // 是否开启 viewTree result 数据上报 raptor
    public boolean enableDoubleViewTreeReport = false;
    // 是否高亮展示 viewTree 计算出的 pair View
    public boolean enableDoubleViewTreeHighLight = false;

    /**
     * Reads every tuning value from RemoteConfig and replaces non-positive ones with defaults. For
     * example, clsCycleLength 0 and clsCycleNum -1 give five 200 ms windows spanning 1000 ms after
     * the start point.
     */
    public CLSChecker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1774875)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1774875);
        } else {
            viewInfo = new ViewInfo();
            ignoreViewDetector = new IgnoreViewDetector();
            clsCycleLength = RemoteConfig.sConfig.clsCycleLength;
            if (clsCycleLength <= 0) {
                clsCycleLength = 200;
            }
            clsCycleNum = RemoteConfig.sConfig.clsCycleNum;
            if (clsCycleNum <= 0) {
                clsCycleNum = 5;
            }
            // Capacity and contents both come from clsCycleNum, so indices 0 to clsCycleNum-1
            // exist before setStartPoint assigns their times.
            clsCycles = new ArrayList<>(clsCycleNum);
            for (int i = 0; i < clsCycleNum; i++) {
                clsCycles.add(new CLSCycle());
            }
            clsCycleThreshold = RemoteConfig.sConfig.clsThreshold;
            if (clsCycleThreshold <= 0) {
                clsCycleThreshold = 0.02;
            }
            enableDoubleViewTreeReport = RemoteConfig.sConfig.enableDoubleViewTreeReport;
            enableDoubleViewTreeHighLight = RemoteConfig.sConfig.enableDoubleViewTreeHighLight;
            // Runs last because it only depends on RemoteConfig, not on any field set above.
            initABTestData();
        }
    }

    /**
     * Chooses the double-tree AB group: 0 when the remote flag is off, otherwise the group
     * reported for test_double_tree_cls. Group 1 then enables the double-tree path in
     * initCoordinate and getRenderTypeViewRect.
     */
    private void initABTestData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5706078)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5706078);
        } else {
            enableDoubleViewTreeCls = RemoteConfig.sConfig.enableDoubleViewTreeCls;
            if (!enableDoubleViewTreeCls) {
                abDoubleViewTreeCls = 0;
            } else {
                abDoubleViewTreeCls = RemoteConfig.sConfig.abGroup("test_double_tree_cls");
                Logger.getLogger().d("DoubleTreeMatch", "abDoubleViewTreeCls = ", abDoubleViewTreeCls);
            }
        }
    }

    /**
     * Lays the windows end to end from startPoint and zeroes their scores. For example, startPoint
     * 1000 with length 200 gives (1000,1200], (1200,1400] … (1800,2000]; check uses an exclusive
     * begin, so a check at exactly 1000 falls in no window. It also resets lsViews,
     * shiftNodeInfoList and hasReported, but leaves the baseline snapshot and viewShiftMap
     * untouched.
     */
    public void setStartPoint(long startPoint) {
        if (PatchProxy.isSupport(new Object[]{new Long(startPoint)}, this, changeQuickRedirect, 10733649)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startPoint)}, this, changeQuickRedirect, 10733649);
        } else {
            if (Logger.getLogger().isFullLogEnabled(2)) {
                Logger.getLogger().i("setStartPoint ", startPoint, " ", FFPUtil.formatTimestamp(startPoint));
            }
            this.startPoint = startPoint;
            for (int i = 0; i < clsCycles.size(); i++) {
                CLSCycle cycle = clsCycles.get(i);
                cycle.beginTime = startPoint + clsCycleLength * i;
                cycle.endTime = startPoint + clsCycleLength * (i + 1);
                cycle.cls = 0.0;
            }
            lsViews.clear();
            shiftNodeInfoList.clear();
            hasReported = false;
        }
    }

    /**
     * Stores the baseline snapshot through the plain walk (no quad tree), so the first check
     * inside a window has something to compare against.
     */
    public void initCoordinate(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, 3860879)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, 3860879);
        } else {
            Logger.getLogger().d("initCoordinate");
            lastViewCoordinate = getViewRect(root);
            // getViewRect has just tagged the view that owns the virtual-node root, so reading the
            // tag back here yields the baseline node positions.
            if (detectVirtualNode) {
                this.lastNodeCoordinate = getNodeCoordinate(lastViewCoordinate);
                Logger.getLogger().d("initCoordinate lastNodeCoordinate:", lastNodeCoordinate);
            }
            // Records the render type as the starting point for detecting a static-to-dynamic
            // switch. The second operand is only evaluated when the group is not 1, but
            // pagePathHelper must already be set by setPagePath in that case.
            if (abDoubleViewTreeCls == 1 || pagePathHelper.isEnableDoubleTreeMatch()) {
                lastViewStaticRender = pagePathHelper.getStaticRenderType();
            }
        }
    }

    /**
     * Walks the snapshot's views in HashMap order and returns the first tag value that is a Map;
     * returns null for a null or empty snapshot or when no view carries one.
     */
    private Map<BaseVirtualNode, Coordinate> getNodeCoordinate(Map<View, Coordinate> viewCoordinate) {
        if (PatchProxy.isSupport(new Object[]{viewCoordinate}, this, changeQuickRedirect, 3304961)) {
            return (Map<BaseVirtualNode, Coordinate>) PatchProxy.accessDispatch(new Object[]{viewCoordinate}, this, changeQuickRedirect, 3304961);
        }
        if (viewCoordinate != null && !viewCoordinate.isEmpty()) {
            Set<View> viewSet = viewCoordinate.keySet();
            for (View view : viewSet) {
                Object weaverVirtualNodeTree = view.getTag(Constants.FFP_VIRTUAL_NODE_TREE_KEY);
                if (weaverVirtualNodeTree instanceof Map) {
                    return (Map<BaseVirtualNode, Coordinate>) weaverVirtualNodeTree;
                }
            }
        }
        return null;
    }

    public long getStartPoint() {
        return startPoint;
    }

    /**
     * Stores the helper and derives every page-specific switch from it: virtual-node detection,
     * coordinate correction, the flexbox check and the ignore rules. It has to run before
     * initCoordinate or check, which dereference pagePathHelper.
     */
    public void setPagePath(PagePathHelper helper) {
        if (PatchProxy.isSupport(new Object[]{helper}, this, changeQuickRedirect, 2122629)) {
            PatchProxy.accessDispatch(new Object[]{helper}, this, changeQuickRedirect, 2122629);
        } else {
            pagePathHelper = helper;
            abStart(helper);
            needCorrectFlexbox2Real = RemoteConfig.sConfig.needCorrectFlexbox2Real(helper);
            Logger.getLogger().d("needCorrectFlexbox2Real:", needCorrectFlexbox2Real);
            ignoreViewDetector.setPagePath(helper);
        }
    }

    /**
     * Kept only to be handed to viewInfo.count during the tree walks.
     */
    public void setViewMatchers(List<AbstractViewMatcher> viewMatchers) {
        this.viewMatchers = viewMatchers;
    }

    /**
     * 计算cls
     *
     * @param decorView decorView
     * @return 页面是否稳定, see checkStable
     */
    public boolean check(View decorView) {
        // Checks stability first, then scores the new snapshot into whichever window contains the
        // current time. It returns true only through checkStable; every other path returns false,
        // possibly after restarting the windows.
        if (PatchProxy.isSupport(new Object[]{decorView}, this, changeQuickRedirect, 10484665)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{decorView}, this, changeQuickRedirect, 10484665);
        }
        Logger.getLogger().d("cls check ", decorView);
        long currentTimestamp = FFPUtil.currentTimeMillis();
        // Once the last window has ended clean, later calls return here without taking another
        // snapshot.
        if (checkStable(currentTimestamp)) {
            return true;
        }
        boolean needResetCycle = false;
        CLSCycle currentCycle = null;
        // The windows do not overlap, so at most one matches the timestamp. If none matches
        // (before the first window, or between restarts), no snapshot is taken and the baseline is
        // left untouched.
        for (int i = 0; i < clsCycles.size(); i++) {
            // 计算单个周期的cls
            currentCycle = clsCycles.get(i);
            if (currentTimestamp > currentCycle.beginTime && currentTimestamp <= currentCycle.endTime) {
                Map<View, Coordinate> newViewCoordinate = getRenderTypeViewRect(decorView);
                // A Litho-to-non-Litho switch is treated as a restart rather than a shift. The
                // baseline is replaced only when featureFixFlexboxCls is on; otherwise the next
                // check compares against the old Litho snapshot again.
                if (needCorrectFlexbox2Real && flexbox2real(lastViewCoordinate, newViewCoordinate)) {
                    Logger.getLogger().d("detect flexbox2real");
                    if (RemoteConfig.sConfig.featureFixFlexboxCls()) {
                        lastViewCoordinate = newViewCoordinate;
                    }
                    needResetCycle = true;
                    break;
                }
                // 如果 lastViewCoordinate 不为空，进行 cls 判断，否则更新坐标
                if (lastViewCoordinate != null) {
                    Logger.getLogger().d("doubleTreeMatch = " + doubleTreeMatch);
                    // A non-empty match means getRenderTypeViewRect just did a static-to-dynamic
                    // walk, so pairs come from the quad tree instead of view identity. Clearing
                    // and nulling it sends the next check back to identity matching unless another
                    // switch occurs.
                    if (doubleTreeMatch != null && doubleTreeMatch.size() > 0) {
                        // double view tree
                        currentCycle.cls += calculateLS(lastViewCoordinate, doubleTreeMatch);
                        doubleTreeMatch.clear();
                        doubleTreeMatch = null;
                        Logger.getLogger().d("mrn_double_view_cls = ", currentCycle.cls);
                    } else {
                        Logger.getLogger().d("calculateLS for one ViewTree");
                        currentCycle.cls += calculateLS(lastViewCoordinate, newViewCoordinate);
                    }
                    // The new snapshot becomes the baseline after every scored comparison, so each
                    // score measures movement since the previous check only.
                    lastViewCoordinate = newViewCoordinate;
                    // Refreshed after scoring because calculateLS needs the previous node
                    // positions while the new ones sit in the view tag.
                    if (detectVirtualNode) {
                        lastNodeCoordinate = getNodeCoordinate(lastViewCoordinate);
                        Logger.getLogger().d("check update lastNodeCoordinate:", lastNodeCoordinate);
                    }
                    // 如果有一个周期性能分数大于阈值，break 整个过程
                    if (currentCycle.cls > clsCycleThreshold) {
                        needResetCycle = true;
                        break;
                    }
                } else {
                    // First snapshot inside a window with no baseline; it is only stored, so this
                    // check adds nothing to any score.
                    Logger.getLogger().d("set viewCoordinate");
                    lastViewCoordinate = newViewCoordinate;
                }
            }
        }
        // After a break currentCycle is the window that was scored; otherwise it is the last
        // window in the list, whatever its state.
        Logger.getLogger().d("after cls check = " + (currentCycle == null ? -1.0 : currentCycle.cls));
        logCycles();
        // The restart happens after logging, so the log still shows the score that caused it.
        if (needResetCycle) {
            setStartPoint(currentTimestamp);
        }
        return false;
    }

    /**
     * Returns true only when both snapshots are non-empty, the previous one holds a Litho-tagged
     * view and the current one holds none; the reverse switch returns false.
     */
    private boolean flexbox2real(Map<View, Coordinate> lastViewCoordinate, Map<View, Coordinate> currentViewCoordinate) {
        if (PatchProxy.isSupport(new Object[]{lastViewCoordinate, currentViewCoordinate}, this, changeQuickRedirect, 4793736)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{lastViewCoordinate, currentViewCoordinate}, this, changeQuickRedirect, 4793736);
        }

        if (lastViewCoordinate != null && !lastViewCoordinate.isEmpty()
                && currentViewCoordinate != null && !currentViewCoordinate.isEmpty()) {
            boolean lastFlexbox = containsLithoView(lastViewCoordinate.keySet());
            boolean currentFlexbox = containsLithoView(currentViewCoordinate.keySet());
            Logger.getLogger().d("flexbox2real lastFlexbox:", lastFlexbox, ", currentFlexbox:", currentFlexbox);
            //上一次是 flexbox，但是当前不是
            if (lastFlexbox && !currentFlexbox) {
                return true;
            }
        }
        return false;
    }

    /**
     * A view counts as Litho when its LITHO_VIEW_KEY tag equals the string "ffp_litho_view"; null
     * entries are skipped.
     */
    private boolean containsLithoView(Set<View> viewSet) {
        if (PatchProxy.isSupport(new Object[]{viewSet}, this, changeQuickRedirect, 10148269)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{viewSet}, this, changeQuickRedirect, 10148269);
        }
        for (View view : viewSet) {
            if (view != null && "ffp_litho_view".equals(view.getTag(Constants.LITHO_VIEW_KEY))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dumps the begin, end and score of each window, but only when FFPDebugger reports debug mode.
     */
    private void logCycles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2604044)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2604044);
        } else {
            if (!FFPDebugger.isDebug()) {
                return;
            }
            //下面是log
            for (int i = 0; i < clsCycles.size(); i++) {
                CLSCycle cycle = clsCycles.get(i);
                Logger.getLogger().d("cls cycle ", i, " b ", cycle.beginTime, " ",
                        FFPUtil.formatTimestamp(cycle.beginTime));
                Logger.getLogger().d("cls cycle ", i, " e ", cycle.endTime, " ",
                        FFPUtil.formatTimestamp(cycle.endTime));
                Logger.getLogger().d("cls cycle ", i, " cls ", cycle.cls);
            }
        }
    }

    /**
     * Returns false until the timestamp is past the end of the last window. For example, with the
     * last window ending at 2000, a call at 2000 returns false and a call at 2001 evaluates the
     * scores. The page is stable only if no window's score is above clsCycleThreshold.
     */
    public boolean checkStable(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 7368583)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 7368583);
        }
        //下面是log
        if (FFPDebugger.isDebug()) {
            Logger.getLogger().d("checkStable at ", timestamp, " ", FFPUtil.formatTimestamp(timestamp));
        }
        logCycles();
        //当前时间点不能大于最后一个周期的结束时间
        if (timestamp <= clsCycles.get(clsCycles.size() - 1).endTime) {
            Logger.getLogger().d("current is before cls cycle end, page not stable");
            return false;
        }
        boolean stable = true;
        for (int i = 0; i < clsCycles.size(); i++) {
            if (clsCycles.get(i).cls > clsCycleThreshold) {
                stable = false;
                break;
            }
        }
        Logger.getLogger().i("page stable:", stable);
        return stable;
    }

    /**
     * Adds each AB group to the event only when its feature is on, so the event carries no group
     * key for features that are off.
     */
    public void fillCLSInfo(NativeFFPEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 13793047)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 13793047);
        } else {
            if (isNeedCorrectClsPage) {
                event.with("test_cls_coordinate", abGroup);
            }
            // The value written is 0 or the group read in initABTestData.
            if (enableDoubleViewTreeCls) {
                event.with("test_double_tree_cls", abDoubleViewTreeCls);
            }
        }
    }

    /**
     * Derives per-page AB state. abGroup stays 0 unless remote config marks this page for
     * coordinate correction, in which case the group for test_cls_coordinate decides how hitRect
     * is built.
     */
    private void abStart(PagePathHelper pagePathHelper) {
        if (PatchProxy.isSupport(new Object[]{pagePathHelper}, this, changeQuickRedirect, 282101)) {
            PatchProxy.accessDispatch(new Object[]{pagePathHelper}, this, changeQuickRedirect, 282101);
        } else {
            detectVirtualNode = pagePathHelper.detectVirtualNodeAB() == 1;
            Logger.getLogger().d("CLSChecker.abStart detectVirtualNode:", detectVirtualNode);
            isNeedCorrectClsPage = RemoteConfig.sConfig.needCorrectClsPage(pagePathHelper);
            if (!isNeedCorrectClsPage) {
                abGroup = 0;
            } else {
                abGroup = RemoteConfig.sConfig.abGroup("test_cls_coordinate");
            }
        }
    }

    /**
     * Picks the tree walk for the new snapshot. The quad-tree walk runs only on a
     * static-to-dynamic switch; since lastViewStaticRender is updated on every call along this
     * path, the switch is acted on once. For example, true then false gives the quad-tree walk,
     * and the following false-to-false call takes the plain walk again.
     */
    private Map<View, Coordinate> getRenderTypeViewRect(View decorView) {
        if (PatchProxy.isSupport(new Object[]{decorView}, this, changeQuickRedirect, 5880867)) {
            return (Map<View, Coordinate>) PatchProxy.accessDispatch(new Object[]{decorView}, this, changeQuickRedirect, 5880867);
        } else {
            Map<View, Coordinate> newViewCoordinate;
            // 如果开启 double tree 算法，通过 double tree 获取
            // ab group
            if (abDoubleViewTreeCls == 1 || pagePathHelper.isEnableDoubleTreeMatch()) {
                // 如果开启 viewTree cls，能获取到真实的 RenderType
                boolean currentViewStaticRender = pagePathHelper.getStaticRenderType();
                Logger.getLogger().d("page currentViewStaticRender :", currentViewStaticRender);
                if (lastViewStaticRender && !currentViewStaticRender) {
                    newViewCoordinate = getViewRect(decorView, currentViewStaticRender, lastViewStaticRender);
                } else {
                    newViewCoordinate = getViewRect(decorView);
                }
                lastViewStaticRender = currentViewStaticRender;
            } else {
                newViewCoordinate = getViewRect(decorView);
            }
            return newViewCoordinate;
        }
    }

    /**
     * 如果开启 double view tree 算法，遍历 view 树，获得 View 和 Rect 的映射关系
     * 并且获取 Coordinate
     *
     * @param decorView 最顶层的 rootView
     * @return 映射关系
     */
    private Map<View, Coordinate> getViewRect(View decorView, boolean currentViewStaticRender, boolean lastViewStaticRender) {
        // Same depth-first walk as the single-argument version, but without virtual-node tagging.
        // It may additionally feed views into the quad tree that check later uses for matching.
        if (PatchProxy.isSupport(new Object[]{decorView, currentViewStaticRender ? (byte) 1 : (byte) 0, lastViewStaticRender ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7535419)) {
            return (Map<View, Coordinate>) PatchProxy.accessDispatch(new Object[]{decorView, currentViewStaticRender ? (byte) 1 : (byte) 0, lastViewStaticRender ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7535419);
        }
        long startTime = FFPUtil.currentTimeMillis();
        long apiCost = 0;
        // Resetting here makes viewInfo describe only this snapshot.
        viewInfo.reset();
        int count = 0;
        Map<View, Coordinate> viewMap = new HashMap<>();
        // An invisible root yields an empty map; calculateLS returns 0 for an empty side, so such
        // a snapshot never adds to a score.
        if (!FFPUtil.eyeable(decorView, true)) {
            viewInfo.count(decorView, true, false, viewMatchers);
            Logger.getLogger().d("static render type root view is not eyeable");
            return viewMap;
        }
        LinkedList<View> queue = new LinkedList<>();
        // push and pop both work at the head of the LinkedList, so it acts as a stack. Children
        // are pushed last-to-first so the first child is popped first, giving a pre-order
        // depth-first walk.
        queue.push(decorView);
        while (queue.size() > 0) {
            View view = queue.pop();
            viewInfo.count(view, true, false, viewMatchers);
            if (FFPUtil.eyeable(view)) {
                // Ignored views are skipped before any children are pushed, so their whole subtree
                // is left out of the snapshot.
                if (ignoreViewDetector.isIgnoreView(view) || ignoreViewDetector.isIgnoreClsView(view)) {
                    continue;
                }
                Rect globalVisibleRect = new Rect();
                long beforeApiTimestamp = FFPUtil.currentTimeMillis();
                // Each getGlobalVisibleRect call is timed separately and added to apiCost for the
                // log line at the end.
                boolean visible = view.getGlobalVisibleRect(globalVisibleRect);
                apiCost += FFPUtil.currentTimeMillis() - beforeApiTimestamp;
                count++;
                // A view with no visible area is neither recorded nor descended into.
                if (visible) {
                    Rect hitRect = new Rect();
                    // Group 1 takes the raw layout bounds relative to the parent; the other groups
                    // use getHitRect.
                    if (abGroup == 1) {
                        hitRect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    } else {
                        view.getHitRect(hitRect);
                    }
                    if (FFPDebugger.isDebug()) {
                        Logger.getLogger().d(Logger.getViewInfo(view), ", globalVisibleRect:", globalVisibleRect, ", hitRect:", hitRect);
                    }
                    Coordinate coordinate = new Coordinate(hitRect, globalVisibleRect);
                    // 构建 ViewTree
                    viewMap.put(view, coordinate);
                    // 构建双 view 树
                    // 如果当前 ViewTree 对应是【一屏动态】，那么只需要将 Root View 存到四叉树中匹配
                    // 其他情况，则不需要，只要构建 ViewTree
                    if (!currentViewStaticRender && lastViewStaticRender) {
                        if (!(view instanceof ViewGroup) || (view == decorView && enableDoubleViewTreeReport)) {
                            createOrInsertQuadTree(view, new Coordinate(hitRect, globalVisibleRect));
                        }
                    }
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                            View child = viewGroup.getChildAt(i);
                            // With featureViewInfo off, an invisible child is counted here and
                            // never pushed. With it on, the child is pushed, counted when popped
                            // and then skipped, so either way it is counted once.
                            if (!RemoteConfig.sConfig.featureViewInfo() && !FFPUtil.eyeable(child)) {
                                viewInfo.count(child, true, false, viewMatchers);
                            } else {
                                queue.push(child);
                            }
                        }
                    }
                }
            }
        }
        long xpathCost = FFPUtil.currentTimeMillis() - startTime;
        Logger.getLogger().d("getViewRect visible view count:", viewMap.size(), ", cost:", xpathCost);
        Logger.getLogger().d("getGlobalVisibleRect apiCount:", count, ", apiCost:", apiCost);
        return viewMap;
    }

    /**
     * Pre-order depth-first walk that maps each visible, non-ignored view to its hit rect and
     * global visible rect. When detectVirtualNode is on, it also stores the node-position map on
     * the view that owns the virtual-node root.
     */
    private Map<View, Coordinate> getViewRect(View decorView) {
        if (PatchProxy.isSupport(new Object[]{decorView}, this, changeQuickRedirect, 2421539)) {
            return (Map<View, Coordinate>) PatchProxy.accessDispatch(new Object[]{decorView}, this, changeQuickRedirect, 2421539);
        }
        long startTime = FFPUtil.currentTimeMillis();
        long apiCost = 0;
        viewInfo.reset();
        int count = 0;
        Map<View, Coordinate> viewMap = new HashMap<>();
        if (!FFPUtil.eyeable(decorView, true)) {
            viewInfo.count(decorView, true, false, viewMatchers);
            Logger.getLogger().d("root view is not eyeable");
            return viewMap;
        }
        // Overwritten by each tagged view the walk meets, so only the last one visited in walk
        // order gets its node map computed.
        Pair<View, BaseVirtualNode> virtualNodeViewPairAndFlag = null;
        LinkedList<View> queue = new LinkedList<>();
        queue.push(decorView);
        while (queue.size() > 0) {
            View view = queue.pop();
            viewInfo.count(view, true, false, viewMatchers);
            if (!FFPUtil.eyeable(view)) {
                continue;
            }
            if (ignoreViewDetector.isIgnoreView(view) || ignoreViewDetector.isIgnoreClsView(view)) {
                continue;
            }
            Rect globalVisibleRect = new Rect();
            long beforeApiTimestamp = FFPUtil.currentTimeMillis();
            boolean visible = view.getGlobalVisibleRect(globalVisibleRect);
            apiCost += FFPUtil.currentTimeMillis() - beforeApiTimestamp;
            count++;
            // 判断是否有节点
            if (visible) {
                Rect hitRect = new Rect();
                if (abGroup == 1) {
                    hitRect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                } else {
                    view.getHitRect(hitRect);
                }
                if (FFPDebugger.isDebug()) {
                    Logger.getLogger().d(Logger.getViewInfo(view), ", globalVisibleRect:", globalVisibleRect, ", hitRect:", hitRect);
                }
                Coordinate coordinate = new Coordinate(hitRect, globalVisibleRect);
                viewMap.put(view, coordinate);
                // 判断是否有 node
                if (detectVirtualNode) {
                    // Only a BaseVirtualNode in FFP_ROOT_VIRTUAL_NODE_KEY counts; other tag values
                    // are ignored.
                    Object weaverVirtualNode = view.getTag(Constants.FFP_ROOT_VIRTUAL_NODE_KEY);
                    if (weaverVirtualNode instanceof BaseVirtualNode) {
                        Logger.getLogger().d("BaseVirtualNode getViewRect view:", view, ", node:", weaverVirtualNode);
                        // 一个 view 下面只会挂载一个 node 树，如果有多个 tag，那么有问题，注意
                        virtualNodeViewPairAndFlag = new Pair<>(view, (BaseVirtualNode) weaverVirtualNode);
                    }
                }
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                        View child = viewGroup.getChildAt(i);
                        // With featureViewInfo off, invisible children are counted here instead of
                        // being pushed; with it on, every child is pushed and filtered when
                        // popped.
                        if (!RemoteConfig.sConfig.featureViewInfo()) {
                            if (!FFPUtil.eyeable(child)) {
                                viewInfo.count(child, true, false, viewMatchers);
                            } else {
                                queue.push(child);
                            }
                        } else {
                            queue.push(child);
                        }
                    }
                }
            }
        }
        long xpathCost = FFPUtil.currentTimeMillis() - startTime;
        Logger.getLogger().d("getViewRect visible view count:", viewMap.size(), ", cost:", xpathCost);
        Logger.getLogger().d("getGlobalVisibleRect apiCount:", count, ", apiCost:", apiCost);
        // The node map is written into the view tag after the walk. getNodeCoordinate and
        // calculateLS read it back from there instead of from a return value.
        if (virtualNodeViewPairAndFlag != null) {
            View nodeRootView = virtualNodeViewPairAndFlag.first;
            nodeRootView.setTag(Constants.FFP_VIRTUAL_NODE_TREE_KEY, getNodeRect(virtualNodeViewPairAndFlag.second));
        }
        return viewMap;
    }

    /**
     * Walks the virtual-node tree depth-first in the same order as the view walk. It records the
     * global visible rect and the raw left/top/right/bottom bounds of each visible node, and skips
     * invisible nodes together with their subtrees. It returns an empty map when the root fails
     * the strict eyeable check.
     */
    private Map<BaseVirtualNode, Coordinate> getNodeRect(BaseVirtualNode root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, 12139576)) {
            return (Map<BaseVirtualNode, Coordinate>) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, 12139576);
        }
        Map<BaseVirtualNode, Coordinate> nodeMap = new HashMap<>();
        if (!FFPUtil.eyeable(root, true)) {
            Logger.getLogger().d("root node is not eyeable");
            return nodeMap;
        }
        LinkedList<BaseVirtualNode> stack = new LinkedList<>();
        stack.push(root);
        while (stack.size() > 0) {
            BaseVirtualNode node = stack.pop();
            if (FFPUtil.eyeable(node)) {
                Rect globalVisibleRect = new Rect();
                boolean visible = node.getGlobalVisibleRect(globalVisibleRect);
                if (visible) {
                    Rect hitRect = new Rect();
                    hitRect.set(node.getLeft(), node.getTop(), node.getRight(), node.getBottom());
                    if (FFPDebugger.isDebug()) {
                        Logger.getLogger().d(Logger.getNodeInfo(node), ", globalVisibleRect:", globalVisibleRect, ", hitRect:", hitRect);
                    }
                    Coordinate coordinate = new Coordinate(hitRect, globalVisibleRect);
                    nodeMap.put(node, coordinate);
                    int childCount = node.getChildCount();
                    if (childCount > 0) {
                        for (int i = childCount - 1; i >= 0; i--) {
                            stack.push(node.getChildAt(i));
                        }
                    }
                }
            }
        }
        Logger.getLogger().d("getNodeRect visible node count:", nodeMap.size());
        return nodeMap;
    }

    /**
     * The first call creates the match structure from the given view and then inserts that same
     * view; later calls only insert.
     */
    private void createOrInsertQuadTree(View root, Coordinate coordinate) {
        if (PatchProxy.isSupport(new Object[]{root, coordinate}, this, changeQuickRedirect, 13716461)) {
            PatchProxy.accessDispatch(new Object[]{root, coordinate}, this, changeQuickRedirect, 13716461);
        } else {
            if (doubleTreeMatch == null) {
                doubleTreeMatch = new DoubleTreeMatch(root, coordinate);
            }
            doubleTreeMatch.insert(root, coordinate, this.pagePathHelper);
        }
    }

    /**
     * Scores movement between the previous snapshot and the quad-tree matches. Each non-ViewGroup
     * view from the previous snapshot is paired with its closest match. The distance fraction is
     * the largest per-view max(|dx|/screenWidth, |dy|/screenHeight) on global visible rects, the
     * impact fraction is the bounding box of all moved old and new rects over the screen area, and
     * the score is their product.
     */
    private double calculateLS(Map<View, Coordinate> lastViewCoordinate, DoubleTreeMatch doubleTreeMatch) {
        if (PatchProxy.isSupport(new Object[]{lastViewCoordinate, doubleTreeMatch}, this, changeQuickRedirect, 16339692)) {
            return (double) PatchProxy.accessDispatch(new Object[]{lastViewCoordinate, doubleTreeMatch}, this, changeQuickRedirect, 16339692);
        }
        // Either side being null or empty scores 0 before any state, lsViews included, is touched.
        if (lastViewCoordinate == null || lastViewCoordinate.size() == 0) {
            return 0;
        }
        if (doubleTreeMatch == null || doubleTreeMatch.size() == 0) {
            return 0;
        }
        Iterator<View> iterator = lastViewCoordinate.keySet().iterator();
        double distFrac, impFrac;
        //发生偏移矩阵的左上和右下
        Rect maxRect = null;
        Context context = null;
        int screenWidth = 0;
        int screenHeight = 0;
        int screenArea = 0;
        distFrac = 0;
        impFrac = 0;
        lsViews.clear();
        while (iterator.hasNext()) {
            View lastView = iterator.next();
            // Only leaf views are compared, matching the views inserted into the quad tree.
            if (lastView instanceof ViewGroup) {
                continue;
            }
            Coordinate lastCoordinate = lastViewCoordinate.get(lastView);
            Pair<View, Coordinate> matchNodeResult = doubleTreeMatch.retrieveClosest(lastView, lastCoordinate, this.pagePathHelper);
            if (matchNodeResult == null) {
                continue;
            }
            Coordinate currentCoordinate = matchNodeResult.second;
            if (currentCoordinate == null) {
                continue;
            }
            // if same, continue
            if ((lastCoordinate.hitRect.left == currentCoordinate.hitRect.left && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                    || (lastCoordinate.hitRect.right == currentCoordinate.hitRect.right && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                    || ((lastCoordinate.hitRect.left + lastCoordinate.hitRect.right) / 2 == (currentCoordinate.hitRect.left + currentCoordinate.hitRect.right) / 2
                    && (lastCoordinate.hitRect.top + lastCoordinate.hitRect.bottom) / 2 == (currentCoordinate.hitRect.top + currentCoordinate.hitRect.bottom) / 2)
                    || (lastCoordinate.globalVisibleRect.left == currentCoordinate.globalVisibleRect.left
                    && lastCoordinate.globalVisibleRect.top == currentCoordinate.globalVisibleRect.top)) {
                continue;
            }
            //计算对节点大小的初始化
            if (context == null) {
                context = lastView.getContext();
                screenWidth = DisplayUtil.getScreenWidth(context);
                screenHeight = DisplayUtil.getScreenHeight(context);
                screenArea = screenWidth * screenHeight;
                Logger.getLogger().d("screenWidth:", screenWidth, ", screenHeight:", screenHeight,
                        ", screenArea:", screenArea);
            }

            double shiftDistFrac = 0;
            try {
                // This diagonal-normalised distance feeds only the report and the debug highlight,
                // never the score. Anything thrown in this block is logged and swallowed so
                // scoring continues.
                shiftDistFrac = DoubleTreeMatch.getDistance(lastCoordinate, currentCoordinate) / Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
                if (enableDoubleViewTreeReport) {
                    // 收集发生偏移的 view
                    MRNCLSCheckUtil.collectShiftNodeInfo(lastCoordinate.globalVisibleRect, currentCoordinate.globalVisibleRect, shiftDistFrac, matchNodeResult.first, shiftNodeInfoList);
                }
                // 高亮提示 view 树发生偏移的view
                if (FFPDebugger.isDebug() && enableDoubleViewTreeHighLight) {
                    for (MRNCLSCheckUtil.MatchInfo info : doubleTreeMatch.getMatchInfoList()) {
                        if (info.realView == matchNodeResult.first) {
                            info.isShifted = true;
                            info.shiftDistance = shiftDistFrac;
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.getLogger().d(e.toString());
            }

            if (FFPDebugger.isDebug()) {
                Logger.getLogger().d("----CLSChecker start lastRect lastView Info  = " + Logger.getViewInfo(lastView));
                Logger.getLogger().d("----CLSChecker end currentRect currentView Info  = " + Logger.getViewInfo(matchNodeResult.first));
                Logger.getLogger().d("lastRect:", lastCoordinate.globalVisibleRect);
                Logger.getLogger().d("currentRect:", currentCoordinate.globalVisibleRect);
                //发生偏移的距离
                Logger.getLogger().d("shiftDistanceFraction:", shiftDistFrac);
                lsViews.add(lastView);
            }
            //获取偏移矩阵
            if (maxRect == null) {
                maxRect = new Rect();
                maxRect.left = Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left);
                maxRect.top = Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top);
                maxRect.right = Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right);
                maxRect.bottom = Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom);
            } else {
                maxRect.left = Math.min(maxRect.left,
                        Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left));
                maxRect.top = Math.min(maxRect.top,
                        Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top));
                maxRect.right = Math.max(maxRect.right,
                        Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right));
                maxRect.bottom = Math.max(maxRect.bottom,
                        Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom));
            }
            // Worked example on a 1080x2340 screen: a view moving from (0,500,1080,700) to
            // (0,600,1080,800) gives distFrac 100/2340 ≈ 0.0427, maxRect (0,500,1080,800) with
            // area 324000 giving impFrac ≈ 0.128, and a score ≈ 0.0055.
            distFrac = Math.max(distFrac,
                    Math.max(Math.abs(currentCoordinate.globalVisibleRect.left - lastCoordinate.globalVisibleRect.left) * 1.0 / screenWidth,
                            Math.abs(currentCoordinate.globalVisibleRect.top - lastCoordinate.globalVisibleRect.top) * 1.0 / screenHeight));
            Logger.getLogger().d("DoubleTreeMatch  distanceFraction = ", distFrac);
        }

        Logger.getLogger().d("maxRect:", maxRect);
        // No moved view means no box, so the score is 0 and no report is sent.
        if (maxRect == null) {
            return 0;
        }

        //影响矩阵计算
        impFrac = (maxRect.right - maxRect.left) * 1.0 * (maxRect.bottom - maxRect.top) / screenArea;
        //对应单个cycle的一段ls
        double currentCycleLs = impFrac * distFrac;

        // 高亮提示 view 树发生偏移的pair view
        if (FFPDebugger.isDebug() && enableDoubleViewTreeHighLight) {
            MRNCLSCheckUtil.highLightDoubleTreeMatch(doubleTreeMatch.getMatchInfoList());
        }

        Logger.getLogger().d("impactFraction:", impFrac, ", distanceFraction:", distFrac, ", ls:", currentCycleLs);
        FFPDebugger.getFFPDebugger().highLightUnstableView(lsViews);
        // 上报偏移数据，只上报一次
        if (!hasReported && enableDoubleViewTreeReport) {
            MRNCLSCheckUtil.reportShiftData(pagePathHelper, clsCycles, shiftNodeInfoList);
            hasReported = true;
        }
        return currentCycleLs;
    }

    /**
     * Scores movement between two snapshots matched by view identity; views present in only one
     * map are ignored. When detectVirtualNode is on, moved virtual nodes are merged in: the
     * distance fraction is the larger of the two and the box is the union. The result is 0 if
     * nothing moved or the screen area was never read.
     */
    private double calculateLS(Map<View, Coordinate> lastViewCoordinate, Map<View, Coordinate> currentViewCoordinate) {
        if (PatchProxy.isSupport(new Object[]{lastViewCoordinate, currentViewCoordinate}, this, changeQuickRedirect, 7641804)) {
            return (double) PatchProxy.accessDispatch(new Object[]{lastViewCoordinate, currentViewCoordinate}, this, changeQuickRedirect, 7641804);
        }
        if (lastViewCoordinate == null || lastViewCoordinate.size() == 0) {
            return 0;
        }
        if (currentViewCoordinate == null || currentViewCoordinate.size() == 0) {
            return 0;
        }
        Iterator<View> iterator = lastViewCoordinate.keySet().iterator();
        double distFrac, impFrac;
        //发生偏移矩阵的左上和右下
        Rect maxRect = null;
        Context context = null;
        int screenWidth = 0;
        int screenHeight = 0;
        int screenArea = 0;
        distFrac = 0;
        impFrac = 0;
        Map<BaseVirtualNode, Coordinate> currentNodeCoordinate = null;
        lsViews.clear();
        while (iterator.hasNext()) {
            View lastView = iterator.next();
            // Identity matching means a view that was recreated counts as gone, not moved.
            if (!currentViewCoordinate.containsKey(lastView)) {
                continue;
            } else {
                //计算对节点大小的初始化
                if (context == null) {
                    context = lastView.getContext();
                    screenWidth = DisplayUtil.getScreenWidth(context);
                    screenHeight = DisplayUtil.getScreenHeight(context);
                    screenArea = screenWidth * screenHeight;
                    Logger.getLogger().d("screenWidth:", screenWidth, ", screenHeight:", screenHeight,
                            ", screenArea:", screenArea);
                }

                // getViewRect for the new snapshot has already re-tagged the owning view, so the
                // tag holds the new node positions while lastNodeCoordinate still holds the
                // previous ones. If several views carry a map, the last one iterated wins.
                if (detectVirtualNode) {
                    Object weaverVirtualNodeTree = lastView.getTag(Constants.FFP_VIRTUAL_NODE_TREE_KEY);
                    if (weaverVirtualNodeTree instanceof Map) {
                        currentNodeCoordinate = (Map<BaseVirtualNode, Coordinate>) weaverVirtualNodeTree;
                    }
                }

                Coordinate lastCoordinate = lastViewCoordinate.get(lastView);
                Coordinate currentCoordinate = currentViewCoordinate.get(lastView);
                //if same, continue
                if ((lastCoordinate.hitRect.left == currentCoordinate.hitRect.left && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                        || (lastCoordinate.hitRect.right == currentCoordinate.hitRect.right && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                        || ((lastCoordinate.hitRect.left + lastCoordinate.hitRect.right) / 2 == (currentCoordinate.hitRect.left + currentCoordinate.hitRect.right) / 2
                        && (lastCoordinate.hitRect.top + lastCoordinate.hitRect.bottom) / 2 == (currentCoordinate.hitRect.top + currentCoordinate.hitRect.bottom) / 2)
                        || (lastCoordinate.globalVisibleRect.left == currentCoordinate.globalVisibleRect.left
                        && lastCoordinate.globalVisibleRect.top == currentCoordinate.globalVisibleRect.top)) {
                    continue;
                }
                if (FFPDebugger.isDebug()) {
                    Logger.getLogger().d(Logger.getViewInfo(lastView));
                    Logger.getLogger().d("lastRect:", lastCoordinate.globalVisibleRect);
                    Logger.getLogger().d("currentRect:", currentCoordinate.globalVisibleRect);
                    lsViews.add(lastView);
                }
                //获取偏移矩阵
                if (maxRect == null) {
                    maxRect = new Rect();
                    maxRect.left = Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left);
                    maxRect.top = Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top);
                    maxRect.right = Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right);
                    maxRect.bottom = Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom);
                } else {
                    maxRect.left = Math.min(maxRect.left,
                            Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left));
                    maxRect.top = Math.min(maxRect.top,
                            Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top));
                    maxRect.right = Math.max(maxRect.right,
                            Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right));
                    maxRect.bottom = Math.max(maxRect.bottom,
                            Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom));
                }
                distFrac = Math.max(distFrac,
                        Math.max(Math.abs(currentCoordinate.globalVisibleRect.left - lastCoordinate.globalVisibleRect.left) * 1.0 / screenWidth,
                                Math.abs(currentCoordinate.globalVisibleRect.top - lastCoordinate.globalVisibleRect.top) * 1.0 / screenHeight));
                // Adds to the per-view shift history kept across checks; it is a no-op unless
                // featureViewMark is on.
                markShiftView(lastView, lastCoordinate.globalVisibleRect, currentCoordinate.globalVisibleRect);
            }
        }
        Logger.getLogger().d("calculateViewLS distanceFraction:", distFrac, ", maxRect:", maxRect);
        // Node movement is merged only when nodes actually moved; a null pair leaves the view
        // result alone.
        if (detectVirtualNode) {
            Pair<Double, Rect> nodePair = calculateNodeLS(lastNodeCoordinate, currentNodeCoordinate);
            Logger.getLogger().d("calculateNodeLS ", nodePair);
            if (nodePair != null) {
                distFrac = Math.max(distFrac, nodePair.first);
                if (maxRect == null) {
                    maxRect = nodePair.second;
                } else {
                    maxRect.left = Math.min(maxRect.left, nodePair.second.left);
                    maxRect.top = Math.min(maxRect.top, nodePair.second.top);
                    maxRect.right = Math.max(maxRect.right, nodePair.second.right);
                    maxRect.bottom = Math.max(maxRect.bottom, nodePair.second.bottom);
                }
            }
        }
        Logger.getLogger().d("calculateViewNodeLS distanceFraction:", distFrac, ", maxRect:", maxRect, ", screenArea:", screenArea);
        // screenArea is only set once some view exists in both snapshots, so node-only movement
        // with no shared view returns 0 here instead of dividing by zero.
        if (distFrac == 0 || maxRect == null || screenArea == 0) {
            return 0;
        }
        //impact fraction
        impFrac = (maxRect.right - maxRect.left) * 1.0 * (maxRect.bottom - maxRect.top) / screenArea;
        //对应单个cycle的一段ls
        double currentCycleLs = impFrac * distFrac;
        Logger.getLogger().i("impactFraction:", impFrac, ", distanceFraction:", distFrac, ", ls:", currentCycleLs);
        FFPDebugger.getFFPDebugger().highLightUnstableView(lsViews);
        return currentCycleLs;
    }

    /**
     * Applies the same unchanged test and the same distance and box rules as the view comparison,
     * but keyed by node. It returns the raw distance fraction and union box, or null when either
     * map is empty or no node moved; the caller turns the box into an impact fraction using its
     * own screen area.
     */
    private Pair<Double, Rect> calculateNodeLS(Map<BaseVirtualNode, Coordinate> lastNodeCoordinate, Map<BaseVirtualNode, Coordinate> currentNodeCoordinate) {
        if (PatchProxy.isSupport(new Object[]{lastNodeCoordinate, currentNodeCoordinate}, this, changeQuickRedirect, 8997847)) {
            return (Pair<Double, Rect>) PatchProxy.accessDispatch(new Object[]{lastNodeCoordinate, currentNodeCoordinate}, this, changeQuickRedirect, 8997847);
        }
        if (lastNodeCoordinate == null || lastNodeCoordinate.size() == 0) {
            return null;
        }
        if (currentNodeCoordinate == null || currentNodeCoordinate.size() == 0) {
            return null;
        }
        Iterator<BaseVirtualNode> iterator = lastNodeCoordinate.keySet().iterator();
        double distFrac;
        //发生偏移矩阵的左上和右下
        Rect maxRect = null;
        Context context = null;
        int screenWidth = 0;
        int screenHeight = 0;
        distFrac = 0;
        while (iterator.hasNext()) {
            BaseVirtualNode lastNode = iterator.next();
            if (!currentNodeCoordinate.containsKey(lastNode)) {
                continue;
            } else {
                Coordinate lastCoordinate = lastNodeCoordinate.get(lastNode);
                Coordinate currentCoordinate = currentNodeCoordinate.get(lastNode);
                //if same, continue
                if ((lastCoordinate.hitRect.left == currentCoordinate.hitRect.left && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                        || (lastCoordinate.hitRect.right == currentCoordinate.hitRect.right && lastCoordinate.hitRect.top == currentCoordinate.hitRect.top)
                        || ((lastCoordinate.hitRect.left + lastCoordinate.hitRect.right) / 2 == (currentCoordinate.hitRect.left + currentCoordinate.hitRect.right) / 2
                        && (lastCoordinate.hitRect.top + lastCoordinate.hitRect.bottom) / 2 == (currentCoordinate.hitRect.top + currentCoordinate.hitRect.bottom) / 2)
                        || (lastCoordinate.globalVisibleRect.left == currentCoordinate.globalVisibleRect.left
                        && lastCoordinate.globalVisibleRect.top == currentCoordinate.globalVisibleRect.top)) {
                    continue;
                }
                if (FFPDebugger.isDebug()) {
                    Logger.getLogger().d(Logger.getNodeInfo(lastNode));
                    Logger.getLogger().d("lastRect:", lastCoordinate.globalVisibleRect);
                    Logger.getLogger().d("currentRect:", currentCoordinate.globalVisibleRect);
                }
                // Screen size comes from the first moved node's context and is used only to
                // normalise dx and dy here.
                if (context == null) {
                    context = lastNode.getContext();
                    screenWidth = DisplayUtil.getScreenWidth(context);
                    screenHeight = DisplayUtil.getScreenHeight(context);
                    Logger.getLogger().d("screenWidth:", screenWidth, ", screenHeight:", screenHeight,
                            ", screenArea:", screenWidth * screenHeight);
                }
                //获取偏移矩阵
                if (maxRect == null) {
                    maxRect = new Rect();
                    maxRect.left = Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left);
                    maxRect.top = Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top);
                    maxRect.right = Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right);
                    maxRect.bottom = Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom);
                } else {
                    maxRect.left = Math.min(maxRect.left,
                            Math.min(lastCoordinate.globalVisibleRect.left, currentCoordinate.globalVisibleRect.left));
                    maxRect.top = Math.min(maxRect.top,
                            Math.min(lastCoordinate.globalVisibleRect.top, currentCoordinate.globalVisibleRect.top));
                    maxRect.right = Math.max(maxRect.right,
                            Math.max(lastCoordinate.globalVisibleRect.right, currentCoordinate.globalVisibleRect.right));
                    maxRect.bottom = Math.max(maxRect.bottom,
                            Math.max(lastCoordinate.globalVisibleRect.bottom, currentCoordinate.globalVisibleRect.bottom));
                }
                distFrac = Math.max(distFrac,
                        Math.max(Math.abs(currentCoordinate.globalVisibleRect.left - lastCoordinate.globalVisibleRect.left) * 1.0 / screenWidth,
                                Math.abs(currentCoordinate.globalVisibleRect.top - lastCoordinate.globalVisibleRect.top) * 1.0 / screenHeight));
            }
        }
        Logger.getLogger().d("node distanceFraction:", distFrac);
        Logger.getLogger().d("node maxRect:", maxRect);
        if (maxRect == null) {
            return null;
        }
        return new Pair<>(distFrac, maxRect);
    }

    /**
     * Records one view's move: the first one creates a LayoutShiftInfo, and later ones are added
     * to it through countLS. Nothing is recorded unless featureViewMark is on.
     */
    private void markShiftView(View view, Rect lastRect, Rect currentRect) {
        if (PatchProxy.isSupport(new Object[]{view, lastRect, currentRect}, this, changeQuickRedirect, 15456695)) {
            PatchProxy.accessDispatch(new Object[]{view, lastRect, currentRect}, this, changeQuickRedirect, 15456695);
            return;
        }
        if (!RemoteConfig.sConfig.featureViewMark()) {
            return;
        }
        LayoutShiftInfo layoutShiftInfo = viewShiftMap.get(view);
        if (layoutShiftInfo == null) {
            viewShiftMap.put(view, new LayoutShiftInfo(lastRect, currentRect));
            return;
        }
        layoutShiftInfo.countLS(lastRect, currentRect);
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public Map<View, LayoutShiftInfo> getViewShiftMap() {
        return viewShiftMap;
    }

    /**
     * Drops per-snapshot and debug data only; windows, scores, the baseline snapshot and
     * hasReported are left as they are.
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11427582)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11427582);
        } else {
            viewInfo.reset();
            lsViews.clear();
            viewShiftMap.clear();
            shiftNodeInfoList.clear();
        }
    }

    /**
     * Holds the two rects for one view or node, by reference. hitRect is in parent coordinates and
     * is used only by the unchanged test; globalVisibleRect is in window coordinates and drives
     * distance, impact and reporting.
     */
    public static class Coordinate {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Coordinate(Rect hitRect, Rect globalVisibleRect) {
            if (PatchProxy.isSupport(new Object[]{hitRect, globalVisibleRect}, this, changeQuickRedirect, 8280406)) {
                PatchProxy.accessDispatch(new Object[]{hitRect, globalVisibleRect}, this, changeQuickRedirect, 8280406);
            } else {
                this.hitRect = hitRect;
                this.globalVisibleRect = globalVisibleRect;
            }
        }

        public Rect hitRect;
        public Rect globalVisibleRect;
    }
}
