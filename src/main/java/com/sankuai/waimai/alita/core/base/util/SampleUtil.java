/*
 * Decides by a random draw whether a call falls into a sample. isInSample takes a number from 0 to
 * 99 through nextPercent and nextRandom and accepts it when it is below 5.
 */
package com.sankuai.waimai.alita.core.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

public final class SampleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single shared generator, seeded once with the current time in milliseconds when the class
     * loads; every draw in this class comes from it.
     */
    public static Random random = new Random(System.currentTimeMillis());

    private static int nextPercent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11188292)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11188292)).intValue();
        }
        return nextRandom(100);
    }

    private static int nextRandom(int i) {
        Object[] objArr = {100};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9231083)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9231083)).intValue();
        }
        // nextInt(100) yields one of the 100 equally likely values from 0 to 99 inclusive.
        return random.nextInt(100);
    }

    // samples at a fixed 5 percent; the argument is not used
    public static boolean isInSample(int i) {
        Object[] objArr = {5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8379279)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8379279)).booleanValue();
        } else if (nextPercent() < 5) {
            return true;
        } else {
            return false;
        }
    }
}
