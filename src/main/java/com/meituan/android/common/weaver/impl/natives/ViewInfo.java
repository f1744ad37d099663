/*
 * Tallies a view hierarchy: how many views it holds, how many show a visible rect on screen, how
 * many of those are text or image views, and a per-type count taken from matcher results. reset
 * seeds the counters, then count handles one view and, depending on its flags, walks the
 * descendants through countChild, which hands each one to countSelf. RemoteConfig feature switches
 * gate all counting.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewInfo {
    // count
    public int infoViewCount;
    public int screenViewCount;
    public int treeViewCount;
    // type
    public Map<String, Integer> typeCount;

    public ViewInfo() {
        typeCount = new HashMap<>();
    }

    /**
     * Zeroes the counters and seeds the fixed type keys; countSelf only increments keys present
     * here, with "U" taking views no matcher claimed, so this runs before counting.
     */
    public void reset() {
        if (!RemoteConfig.sConfig.featureViewInfo())
            return;
        infoViewCount = screenViewCount = treeViewCount = 0;
        typeCount.clear();
        typeCount.put("T", 0);
        typeCount.put("I", 0);
        typeCount.put("p", 0);
        typeCount.put("t", 0);
        typeCount.put("l", 0);
        typeCount.put("L", 0);
        typeCount.put("V", 0);
        typeCount.put("M", 0);
        typeCount.put("C", 0);
        typeCount.put("U", 0);
    }

    private boolean infoView(View x) {
        return x instanceof TextView || x instanceof ImageView;
    }

    /**
     * The view itself is counted first; its children are walked only when hidden is set and
     * FFPUtil.eyeable(root, true) is false, or when visible is set and it is true.
     */
    public void count(View view, boolean hidden, boolean visible, List<AbstractViewMatcher> matcherList) {
        if (!RemoteConfig.sConfig.featureViewInfo())
            return;
        if (view == null)
            return;
        countSelf(view, matcherList);
        if (!(view instanceof ViewGroup))
            return;
        ViewGroup root = (ViewGroup) view;
        if (!FFPUtil.eyeable(root, true)) {
            if (hidden)
                countChild(root, matcherList);
        } else {
            if (visible)
                countChild(root, matcherList);
        }
    }

    public void countSelf(View x, List<AbstractViewMatcher> matcherList) {
        if (x == null)
            return;
        if (RemoteConfig.sConfig.featureViewInfo()) {
            ++treeViewCount;
            Rect globalVisibleRect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
            // fully hidden views add only to treeViewCount.
            if (x.getGlobalVisibleRect(globalVisibleRect)) {
                ++screenViewCount;
                if (infoView(x))
                    ++infoViewCount;
            }
        }
        if (RemoteConfig.sConfig.featureViewType()) {
            List<String> types = new ArrayList<>();
            if (matcherList != null && matcherList.size() > 0) {
                for (AbstractViewMatcher matcher : matcherList) {
                    String type = matcher.match(x);
                    if (!TextUtils.isEmpty(type))
                        types.add(type);
                }
            }
            Logger.getLogger().d("countSelf ", x, ", types:", types);

            // Only the first match, in matcher list order, is tallied; e.g. types [I, C] adds one
            // to "I". A type outside the seeded keys is ignored, and no match at all counts as
            // "U".
            if (types.size() > 0) {
                String main = types.get(0);
                if (typeCount.containsKey(main)) {
                    typeCount.put(main, typeCount.get(main) + 1);
                }
            } else
                typeCount.put("U", typeCount.get("U") + 1);
        }
    }

    public void countChild(ViewGroup root, List<AbstractViewMatcher> matcherList) {
        if (!RemoteConfig.sConfig.featureViewInfo())
            return;
        if (root == null || root.getChildCount() == 0)
            return;
        // Depth-first pre-order walk with the LinkedList used as a stack; the root is skipped
        // because count has already passed it to countSelf.
        LinkedList<View> stack = new LinkedList<>();
        stack.push(root);
        while (stack.size() > 0) {
            View view = stack.pop();
            if (view != root) {
                countSelf(view, matcherList);
            }
            if (!(view instanceof ViewGroup))
                continue;
            final ViewGroup current = (ViewGroup) view;
            // push children in reverse so they are popped in child order
            for (int i = current.getChildCount() - 1; i >= 0; --i) {
                stack.push(current.getChildAt(i));
            }
        }
    }
}
