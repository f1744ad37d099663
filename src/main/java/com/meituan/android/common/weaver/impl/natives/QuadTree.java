/*
 * Spatial index of views keyed by their global visible rectangle, used to find the nearest view of
 * the same class. insert sends an object down to a child quadrant when it fits wholly inside one
 * and otherwise keeps it in the current node, grouped by runtime class. Once a node holds more
 * than maxObjects and is below MAX_LEVELS, it splits into four children and pushes down every
 * stored object that fits a quadrant. retrieveClosest walks from the root along the query's
 * quadrant and collects same-class views at each level. It then returns the candidate nearest by
 * DoubleTreeMatch.getDistance.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.CLSChecker.Coordinate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings("rawtypes")
public class QuadTree {
    // 最大层级
    public static final int MAX_LEVELS = 10;

    // 当前节点所处层级
    public int level;

    // 保存当前层对象数量
    public Map<Class<? extends View>, Map<View, Coordinate>> objects;

    // 保存当前节点区域
    public Rect bounds;

    // 子节点(象限)
    public QuadTree[] nodes;

    /**
     * Defaults to 4 and is replaced by quadTreeMaxObject from the remote config only when that
     * value is positive.
     */
    public int maxObjects = 4;

    // 开启双树优化Tag
    public boolean enableDoubleViewTreeReport;

    // 当前节点数量
    public int currentSaveCount;

    /**
     * 初始化
     *
     * @param pLevel  初始传0，节点所处层级，在节点的各个操作中，有条件递归时层级+1
     * @param pBounds 当前节点的区域大小
     */
    public QuadTree(int pLevel, Rect pBounds) {
        // Every node reads the config in its constructor, so children built by split pick up the
        // same limit and flag.
        int quadTreeMaxObject = RemoteConfig.sConfig.quadTreeMaxObject;
        enableDoubleViewTreeReport = RemoteConfig.sConfig.enableDoubleViewTreeReport;
        if (quadTreeMaxObject > 0) {
            maxObjects = quadTreeMaxObject;
        }
        level = pLevel;
        objects = new HashMap<>();
        currentSaveCount = 0;
        bounds = pBounds;
        nodes = new QuadTree[4];
    }

    /**
     * 清除当前节点和所有子节点的数据
     */
    public void clear() {
        // Children are cleared recursively and then dropped, so the next insert stores at this
        // node until it splits again.
        objects.clear();
        currentSaveCount = 0;

        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] != null) {
                nodes[i].clear();
                nodes[i] = null;
            }
        }
    }

    /**
     * 进行区域划分，建立四个子节点
     */
    private void split() {
        // Integer halving: bounds (0,0,100,60) give subWidth 50 and subHeight 30, so nodes[0] is
        // (50,0,100,30) and nodes[2] is (0,30,50,60).
        int subWidth = bounds.width() / 2;
        int subHeight = bounds.height() / 2;
        int x = bounds.left;
        int y = bounds.top;

        // top right node
        nodes[0] = new QuadTree(level + 1, new Rect(x + subWidth, y, x + subWidth * 2, y + subHeight));
        // top left node
        nodes[1] = new QuadTree(level + 1, new Rect(x, y, x + subWidth, y + subHeight));
        // bottom left node
        nodes[2] = new QuadTree(level + 1, new Rect(x, y + subHeight, x + subWidth, y + subHeight * 2));
        // bottom right node
        nodes[3] = new QuadTree(level + 1, new Rect(x + subWidth, y + subHeight, x + subWidth * 2,
                y + subHeight * 2));
    }

    /**
     * 根据对象所处位置推断所处象限
     */
    private int getIndex(Coordinate coordinate) {
        // 存放象限id
        int index = -1;

        // 当前区域的中心坐标
        double verticalMidPoint = bounds.left + bounds.width() / 2;
        // The midpoints are computed in int before widening, so for bounds (0,0,101,101) both are
        // 50.0.
        double horizontalMidPoint = bounds.top + bounds.height() / 2;

        // 判断当前对象是否完全位于象限中（还是存在部分重叠的情况）
        boolean topQuadrant = (coordinate.globalVisibleRect.top < horizontalMidPoint && coordinate.globalVisibleRect
                .bottom < horizontalMidPoint);
        // Bottom needs only top strictly below the midpoint. Top and left need both edges strictly
        // before it, and right needs left strictly after it.
        boolean bottomQuadrant = (coordinate.globalVisibleRect.top > horizontalMidPoint);

        // With a midpoint of 50, a rect (10,10,40,40) gives 1 and (60,60,90,90) gives 3. A rect
        // (40,10,60,40) crosses the vertical midpoint and gives -1, so it stays in the parent.
        if (coordinate.globalVisibleRect.left < verticalMidPoint && coordinate.globalVisibleRect.right <
                verticalMidPoint) {
            if (topQuadrant) {
                index = 1;
            } else if (bottomQuadrant) {
                index = 2;
            }
        } else if (coordinate.globalVisibleRect.left > verticalMidPoint) {
            if (topQuadrant) {
                index = 0;
            } else if (bottomQuadrant) {
                index = 3;
            }
        }

        return index;
    }

    /**
     * 向四叉树中插入对象
     */
    public void insert(View view, Coordinate coordinate) {
        // 当前节点存在子节点，将该对象放到属于它的子节点中即可
        if (nodes[0] != null) {
            // Children exist only after a split, so checking nodes[0] alone covers all four.
            int index = getIndex(coordinate);

            if (index != -1) {
                nodes[index].insert(view, coordinate);
                return;
            }
        }
        // 此处分两种情况：
        // 1. 对象无法完全归属于其中一个象限，此时节点中对象数量没有达到上限，此时放到当前节点中即可。
        // 2. 当前节点存在子节点，objects为空，再分配没有意义，可直接无视
        objectsPutValue(view, coordinate);
        // 如果objects超出，且当前节点层级合法，则需要划分子节点
        if (currentSaveCount > maxObjects && (level < MAX_LEVELS)) {
            // 第一次需要将当前节点进行split
            if (nodes[0] == null) {
                // Nodes are split only once. Later overflows reuse the same children and push down
                // only newly fitting objects.
                split();
            }
            // 将能完全归属于某个象限的对象下放到子节点
            for (Entry<Class<? extends View>, Map<View, Coordinate>> entry : objects.entrySet()) {
                // The iterator's remove takes the moved entry out without a concurrent
                // modification. A class map emptied this way stays in objects as an empty entry.
                Iterator<Entry<View, Coordinate>> iterator = entry.getValue().entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<View, Coordinate> i = iterator.next();
                    // A child insert can overflow and split in turn, down to MAX_LEVELS.
                    int index = getIndex(i.getValue());
                    if (index != -1) {
                        nodes[index].insert(i.getKey(), i.getValue());
                        iterator.remove();
                        currentSaveCount--;
                    }
                }
            }
        }
    }

    /**
     * Groups views by runtime class so that retrieval only compares like with like. Inserting the
     * same view again replaces its coordinate.
     */
    private void objectsPutValue(View view, Coordinate coordinate) {
        Class<? extends View> aClass = view.getClass();
        Map<View, Coordinate> viewCoordinateMap = objects.get(aClass);
        if (viewCoordinateMap == null) {
            viewCoordinateMap = new HashMap<>();
        }
        // The count rises only while enableDoubleViewTreeReport is set. With the flag off,
        // currentSaveCount stays 0, so nodes never split and size returns 0.
        if (!viewCoordinateMap.containsKey(view) && enableDoubleViewTreeReport) {
            currentSaveCount++;
        }
        viewCoordinateMap.put(view, coordinate);
        objects.put(aClass, viewCoordinateMap);
    }

    /**
     * 返回同类型对象中与给定坐标距离最近的一个
     */
    public Pair<View, Coordinate> retrieveClosest(View view, Coordinate coordinate) {
        // The candidates are limited to views of the same runtime class as the given view. When
        // none exist, both halves of the returned pair are null.
        Map<View, Coordinate> all = new HashMap<>();
        retrieve(view, all, coordinate);
        View resultView = null;
        Coordinate resultCoordinate = null;
        double minDistance = Double.MAX_VALUE;
        Iterator<Entry<View, Coordinate>> iterator = all.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<View, Coordinate> next = iterator.next();
            View key = next.getKey();
            Coordinate value = next.getValue();
            double distance = DoubleTreeMatch.getDistance(coordinate, value);
            // A strict less-than keeps the first entry found when distances tie, and that entry
            // depends on HashMap iteration order.
            if (distance < minDistance) {
                minDistance = distance;
                resultCoordinate = value;
                resultView = key;
            }
        }
        return new Pair<>(resultView, resultCoordinate);
    }

    /**
     * 返回某个对象属于的象限中存在的所有对象
     */
    public List<Coordinate> retrieve(View view, Map<View, Coordinate> all, Coordinate returnObjects) {
        // Descends only into the quadrant holding the query rect, so objects in sibling quadrants
        // are never gathered. Results go into all; the return value is always null.
        int index = getIndex(returnObjects);
        if (index != -1 && nodes[0] != null) {
            nodes[index].retrieve(view, all, returnObjects);
        }
        // 当前象限中存在的所有对象也需要加入
        Map<View, Coordinate> viewCoordinateMap = objects.get(view.getClass());
        if (viewCoordinateMap != null && viewCoordinateMap.size() > 0) {
            all.putAll(viewCoordinateMap);
        }
        return null;
    }

    // 返回所有的view的数量
    public int size() {
        // Counts recursively only when the flag is on, matching the only case in which
        // objectsPutValue counts.
        int size = currentSaveCount;
        if (nodes[0] != null && enableDoubleViewTreeReport) {
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i] != null) {
                    size += nodes[i].size();
                }
            }
        }
        return size;
    }
}
