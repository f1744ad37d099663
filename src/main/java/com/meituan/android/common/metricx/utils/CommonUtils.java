/*
 * Picks the n largest entries from a map of comparable values or from a list of thread CPU usages.
 * Each method sorts a copy in descending order and keeps the first n. Every method and the sort
 * lambda first ask PatchProxy whether to return a dispatched result instead of running the code
 * below.
 */
package com.meituan.android.common.metricx.utils;

import com.meituan.metrics.util.AppCpuTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends Comparable<T>> LinkedHashMap<String, T> getSortedTopMap(Map<String, T> data, int n) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(n)}, null, changeQuickRedirect, 6477131)) {
            return (LinkedHashMap) PatchProxy.accessDispatch(new Object[]{data, new Integer(n)}, null, changeQuickRedirect, 6477131);
        }
        LinkedHashMap<String, T> result = new LinkedHashMap<>();
        // Null or empty input gives an empty, mutable LinkedHashMap rather than null.
        if (data == null || data.isEmpty()) {
            return result;
        }
        List<Map.Entry<String, T>> entries = new ArrayList<>(data.entrySet());
        // Comparing v2 to v1 sorts from largest to smallest, and the LinkedHashMap keeps that
        // order; e.g. {a=1, b=5, c=3} with n=2 gives {b=5, c=3}.
        Collections.sort(entries, (v1, v2) -> {
            if (PatchProxy.isSupport(new Object[]{v1, v2}, null, changeQuickRedirect, 14076000)) {
                return (int) PatchProxy.accessDispatch(new Object[]{v1, v2}, null, changeQuickRedirect, 14076000);
            }
            return v2.getValue().compareTo(v1.getValue());
        });
        int count = 0;
        for (Map.Entry<String, T> entry : entries) {
            // An n of zero or less gives an empty map, and an n above the size copies every entry.
            if (count >= n) {
                break;
            }
            result.put(entry.getKey(), entry.getValue());
            count++;
        }
        return result;
    }

    public static List<AppCpuTracker.ThreadCpuUsage> getTopThreadCpuUsage(List<AppCpuTracker.ThreadCpuUsage> origin, int n) {
        if (PatchProxy.isSupport(new Object[]{origin, new Integer(n)}, null, changeQuickRedirect, 4114491)) {
            return (List) PatchProxy.accessDispatch(new Object[]{origin, new Integer(n)}, null, changeQuickRedirect, 4114491);
        }
        if (origin != null && !origin.isEmpty()) {
            // Sorting a copy leaves the caller's list in its original order.
            List<AppCpuTracker.ThreadCpuUsage> sorted = new ArrayList<>(origin);
            Collections.sort(sorted, new Comparator<AppCpuTracker.ThreadCpuUsage>() {
                @Override // java.util.Comparator
                public int compare(AppCpuTracker.ThreadCpuUsage o1, AppCpuTracker.ThreadCpuUsage o2) {
                    return Double.compare(o2.cpuPercent, o1.cpuPercent);
                }
            });
            // The result is a view backed by the sorted copy, and a negative n makes subList
            // throw.
            return sorted.subList(0, Math.min(n, sorted.size()));
        }
        // Null or empty input returns the immutable shared empty list.
        return Collections.emptyList();
    }
}
