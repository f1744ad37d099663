/*
 * Checks that ResourceReporter.descendingComparator sorts bundle usage records by lastUsedTime
 * with the latest use first, even when two times are 40 days apart.
 */
package com.meituan.android.mrn.monitor;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourceReporterTest {

    private static BundleUsageInfo usedAt(long time) {
        BundleUsageInfo info = new BundleUsageInfo();
        info.lastUsedTime = time;
        return info;
    }

    @Test
    public void theStorageCleanUpOrdersBundlesByLastUseEvenMonthsApart() {
        // 40 days in milliseconds is beyond an int: the order must still put the later use first
        BundleUsageInfo old = usedAt(1_700_000_000_000L);
        // 40 days is 3,456,000,000 ms, more than Integer.MAX_VALUE (2,147,483,647), so the gap
        // between recent and old does not fit in an int.
        BundleUsageInfo recent = usedAt(1_700_000_000_000L + 40L * 24 * 3600 * 1000);
        // Only one second after old, so middle must sort between the two by a small gap.
        BundleUsageInfo middle = usedAt(1_700_000_000_000L + 1000L);
        List<BundleUsageInfo> infos = new ArrayList<>();
        infos.add(old);
        infos.add(recent);
        infos.add(middle);

        // The records were added as old, recent, middle, so the expected order differs from the
        // order they were added in.
        Collections.sort(infos, ResourceReporter.descendingComparator);

        assertSame(recent, infos.get(0));
        assertSame(middle, infos.get(1));
        assertSame(old, infos.get(2));
    }
}
