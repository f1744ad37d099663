/*
 * Counts how often one element shifted layout and keeps the old and new bounds of its latest
 * shifts, at most three pairs, oldest first. The constructor records the first shift, countLS
 * records each later one, and compareTo sorts instances by count, highest first.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import android.graphics.Rect;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class LayoutShiftInfo implements Comparable<LayoutShiftInfo> {
    public int lsCount;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The oldest pair is at the head and countLS trims from there, so after five shifts this holds
     * shifts three to five while lsCount is 5.
     */
    public LinkedList<Pair<Rect, Rect>> lsCoordinates;

    public LayoutShiftInfo(Rect oldRect, Rect newRect) {
        Object[] params = new Object[]{oldRect, newRect};
        ChangeQuickRedirect changeQuickRedirect = LayoutShiftInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 153948)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 153948);
            return;
        }
        this.lsCount = 1;
        this.lsCoordinates = new LinkedList<>();
        this.lsCoordinates.addLast(new Pair<>(oldRect, newRect));
    }

    public void countLS(Rect oldRect, Rect newRect) {
        Object[] params = new Object[]{oldRect, newRect};
        ChangeQuickRedirect changeQuickRedirect = LayoutShiftInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 4458977)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 4458977);
            return;
        }
        ++this.lsCount;
        // 只保留最后3次layout shift的坐标信息
        while (this.lsCoordinates.size() >= 3) {
            this.lsCoordinates.removeFirst();
        }
        this.lsCoordinates.addLast(new Pair<>(oldRect, newRect));
    }

    @Override
    public int compareTo(LayoutShiftInfo o) {
        // Counts 5 and 2 give -3, so the more frequent shifter sorts first; unlike the other
        // methods, this one has no PatchProxy dispatch.
        return o.lsCount - this.lsCount; // 降序排列
    }

    @Override
    public String toString() {
        Object[] params = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = LayoutShiftInfo.changeQuickRedirect;
        if(PatchProxy.isSupport(params, this, changeQuickRedirect, 3512652)) {
            return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 3512652);
        }
        return "{lsCount:" + lsCount + ", lsCoordinates:" + lsCoordinates +'}';
    }

    public int getLSCount() {
        return lsCount;
    }

    public LinkedList<Pair<Rect, Rect>> getLSCoordinates() {
        return lsCoordinates;
    }
}
