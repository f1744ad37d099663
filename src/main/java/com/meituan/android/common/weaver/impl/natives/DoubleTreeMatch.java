/*
 * Finds, among views inserted earlier, the one that best matches a queried view, using two indexes
 * kept side by side: a QuadTree over positions and a map from a view's text or image URI to the
 * items carrying it. insert feeds the QuadTree with every view and the map only with views that
 * have non-empty info. retrieveClosest asks both indexes and keeps whichever candidate getDistance
 * puts nearer the query. In debug mode it also tallies how often the chosen view's info equals the
 * query's. clear empties indexes and counters so the same object can be reused within the
 * QuadTree's fixed bounds.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.impl.utils.MRNCLSCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做点击匹配的时候这个类的使用方式
 * DoubleTreeMatch doubleTreeMatch=new DoubleTreeMatch(View root,CLSChecker.Coordinate rootCoor);
 * // 创建时build
 * doubleTreeMatch.insert(View view,CLSChecker.Coordinate coor,PagePathHelper pagePathHelper);
 * //guess click
 * Pair<View, CLSChecker.Coordinate> clickPair= doubleTreeMatch.retrieveClosest(View needFindView,CLSChecker.Coordinate needFindCoord,PagePathHelper pagePathHelper)
 * //clear
 * doubleTreeMatch.clear();
 */
public class DoubleTreeMatch {


    //QuadTree
    public QuadTree viewQuadTree = null;

    //按文本或图片信息索引的节点
    public Map<String, List<Item>> infoViewMap = new HashMap<>();

    public static final String TAG = "DoubleTreeMatch";

    /**
     * Both counters change only in retrieveClosest under debug: totalCount counts non-null
     * results, and matchCount counts those whose info equals the query's.
     */
    public int matchCount = 0;
    public int totalCount = 0;

    /**
     * Filled only when debug is on and the remote highlight switch is enabled.
     */
    public List<MRNCLSCheckUtil.MatchInfo> matchInfoList = new ArrayList<>();

    /**
     * The QuadTree's bounds are taken from rootCoor.hitRect, so views inserted later are placed
     * relative to that rectangle.
     */
    public DoubleTreeMatch(View root, CLSChecker.Coordinate rootCoor) {
        viewQuadTree = new QuadTree(0, rootCoor.hitRect);
    }


    /**
     * TextView subclasses yield their text and ImageView subclasses their image source URI from
     * pagePathHelper; empty text and any other view type yield null, so such views never become
     * map keys.
     */
    private String getViewInfo(View view, PagePathHelper pagePathHelper) {
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            return s.toString();
        } else if (view instanceof ImageView) {
            return pagePathHelper.getImageSourceUri(view);
        }
        return null;
    }


    /**
     * Every view reaches the QuadTree, which is why size() can exceed the number of map entries.
     */
    public void insert(View view, CLSChecker.Coordinate coor, PagePathHelper pagePathHelper) {
        //插入QuadTree中
        viewQuadTree.insert(view, coor);

        String viewInfo = getViewInfo(view, pagePathHelper);
        if (TextUtils.isEmpty(viewInfo)) {
            //不能存的节点不插入，因为这个节点不可能被搜索到，无需插入
            return;
        }
        insertToInfoViewMap(viewInfo, view, coor);
    }

    /**
     * Views sharing identical info pile up in one list in insertion order; the put also stores a
     * newly created list.
     */
    private void insertToInfoViewMap(String info, View view, CLSChecker.Coordinate coor) {
        List<Item> viewList = infoViewMap.get(info);
        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        viewList.add(new Item(view, coor));
        infoViewMap.put(info, viewList);
    }

    /**
     * The debug log runs before the increment, so each logged totalCount lags the real count by
     * one.
     */
    public Pair<View, CLSChecker.Coordinate> retrieveClosest(View needFindView, CLSChecker.Coordinate needFindCoord, PagePathHelper pagePathHelper) {
        Pair<View, CLSChecker.Coordinate> retPair = calRetrieveClosest(needFindView, needFindCoord, pagePathHelper);

        if (FFPDebugger.isDebug() && retPair != null) {
            if (RemoteConfig.sConfig.enableDoubleViewTreeHighLight) {
                matchInfoList.add(new MRNCLSCheckUtil.MatchInfo(needFindView, needFindCoord, retPair.first, retPair.second, getDistance(needFindCoord, retPair.second)));
            }
            Logger.getLogger().d(TAG, "diff totalCount   = ", totalCount, "  matchCount = ", matchCount);
            ++totalCount;

            String needFindViewInfo = getViewInfo(needFindView, pagePathHelper);
            String retPairViewInfo = getViewInfo(retPair.first, pagePathHelper);

            // A hit needs both infos present and equal; two null infos compare equal in
            // TextUtils.equals but are rejected by the emptiness checks.
            if (TextUtils.equals(needFindViewInfo, retPairViewInfo) && !TextUtils.isEmpty(needFindViewInfo) && !TextUtils.isEmpty(retPairViewInfo)) {
                ++matchCount;
            } else {
                Logger.getLogger().d(TAG, "diff info       = ", Logger.getViewInfo(needFindView));
                Logger.getLogger().d(TAG, "diff result     = ", Logger.getViewInfo(retPair.first));
            }
        }
        return retPair;
    }


    /**
     * If either index finds nothing, or a candidate lacks a coordinate, the other candidate is
     * returned unchecked; null comes back only when both are null.
     */
    public Pair<View, CLSChecker.Coordinate> calRetrieveClosest(View needFindView, CLSChecker.Coordinate needFindCoord, PagePathHelper pagePathHelper) {
        Pair<View, CLSChecker.Coordinate> infoPair = internalRetrieveClosest(needFindView, needFindCoord, pagePathHelper);
        Pair<View, CLSChecker.Coordinate> quadTreePair = viewQuadTree.retrieveClosest(needFindView, needFindCoord);

        Logger.getLogger().d(TAG, "retrieveClosest start-----");
        Logger.getLogger().d(TAG, "needFindView= ", Logger.getViewInfo(needFindView));
        if (infoPair == null) {
            Logger.getLogger().d(TAG, "retrieveClosest end infoPair is null -----", Logger.getViewInfo(quadTreePair != null ? quadTreePair.first : null));
            return quadTreePair;
        }
        if (quadTreePair == null) {
            Logger.getLogger().d(TAG, "retrieveClosest end quadTreePair is null -----", Logger.getViewInfo(infoPair != null ? infoPair.first : null));
            return infoPair;
        }

        Logger.getLogger().d(TAG, "quadTreePair = ", Logger.getViewInfo(quadTreePair.first));
        Logger.getLogger().d(TAG, "infoPair     = ", Logger.getViewInfo(infoPair.first));
        Logger.getLogger().d(TAG, "retrieveClosest end-----");

        CLSChecker.Coordinate quadTreeSecond = quadTreePair.second;
        CLSChecker.Coordinate infoPairSecond = infoPair.second;
        if (quadTreeSecond == null) {
            Logger.getLogger().d(TAG, "retrieveClosest end quadTreeSecond is null -----", Logger.getViewInfo(infoPair != null ? infoPair.first : null));
            return infoPair;
        }
        if (infoPairSecond == null) {
            Logger.getLogger().d(TAG, "retrieveClosest end infoPairSecond is null -----", Logger.getViewInfo(quadTreeSecond != null ? quadTreePair.first : null));
            return quadTreePair;
        }
        // Strict comparison makes ties go to the info match, e.g. both at distance 12.0 return
        // infoPair.
        double quadTreeDist = getDistance(needFindCoord, quadTreeSecond);
        double infoDist = getDistance(needFindCoord, infoPairSecond);
        if (quadTreeDist < infoDist) {
            return quadTreePair;
        }
        return infoPair;
    }

    /**
     * Scans only views sharing the query's exact info string, so the result is the nearest
     * same-content view, not the nearest view overall.
     */
    private Pair<View, CLSChecker.Coordinate> internalRetrieveClosest(View needFindView, CLSChecker.Coordinate needFindCoord, PagePathHelper pagePathHelper) {
        String viewInfo = getViewInfo(needFindView, pagePathHelper);
        if (TextUtils.isEmpty(viewInfo)) {
            //为空的话百分百找不到，不扫了
            return null;
        }
        List<Item> viewList = infoViewMap.get(viewInfo);
        if (viewList == null || viewList.isEmpty()) {
            return null;
        }
        //需要计算最近距离
        View retView = null;
        CLSChecker.Coordinate retCoord = null;

        double minDistance = Double.MAX_VALUE;

        // Distances are finite, so a non-empty list always picks an item; on equal distances the
        // earliest inserted item wins.
        for (Item item : viewList) {
            View view = item.view;
            CLSChecker.Coordinate coor = item.coordinate;
            double distance = getDistance(needFindCoord, coor);
            if (distance < minDistance) {
                minDistance = distance;
                retView = view;
                retCoord = coor;
            }
        }
        return new Pair<>(retView, retCoord);
    }

    /**
     * Distance between the centres of the two globalVisibleRects plus half the summed width and
     * height differences. Example: A (0,0,100,50) has centre (50,25), B (30,0,130,60) has centre
     * (80,30); sqrt(900+25) is about 30.41, plus (0+10)*0.5 = 5, giving about 35.41. Centres use
     * integer halving, so odd sizes round down.
     */
    public static double getDistance(CLSChecker.Coordinate coorA, CLSChecker.Coordinate coorB) {
        int centerAx = coorA.globalVisibleRect.left + coorA.globalVisibleRect.width() / 2;
        int centerAy = coorA.globalVisibleRect.top + coorA.globalVisibleRect.height() / 2;

        int centerBx = coorB.globalVisibleRect.left + coorB.globalVisibleRect.width() / 2;
        int centerBy = coorB.globalVisibleRect.top + coorB.globalVisibleRect.height() / 2;

        return Math.sqrt(Math.pow(centerAx - centerBx, 2) + Math.pow(centerAy - centerBy, 2)) + (Math.abs(coorA.globalVisibleRect.width() - coorB.globalVisibleRect.width()) + Math.abs(coorA.globalVisibleRect.height() - coorB.globalVisibleRect.height())) * 0.5;
    }

    /**
     * Reports only the QuadTree's count, which includes views without text or image info.
     */
    public int size() {
        int size = 0;
        if (viewQuadTree != null) {
            size = viewQuadTree.size();
        }
        Logger.getLogger().d("DoubleTreeMatch"+"size:", size);
        return size;
    }

    /**
     * The QuadTree keeps the bounds it was built with; only its contents and the debug state are
     * reset.
     */
    public void clear() {
        Logger.getLogger().d("DoubleTreeMatch"+"clear");
        infoViewMap.clear();
        viewQuadTree.clear();
        matchInfoList.clear();
        totalCount = 0;
        matchCount = 0;
    }

    /**
     * Returns the live list, so later retrieveClosest calls and clear change what the caller
     * holds.
     */
    public List<MRNCLSCheckUtil.MatchInfo> getMatchInfoList() {
        return matchInfoList;
    }


    /**
     * Pairs a view with the coordinate it was inserted with, so map lookups can measure distance
     * without recomputing the view's position.
     */
    public static class Item {
        public View view;
        public CLSChecker.Coordinate coordinate;

        public Item(View view, CLSChecker.Coordinate coordinate) {
            this.view = view;
            this.coordinate = coordinate;
        }
    }
    }
