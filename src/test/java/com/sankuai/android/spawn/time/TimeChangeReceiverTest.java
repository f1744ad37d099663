/*
 * Checks that a system clock change makes TimeChangeReceiver discard a stale server time offset,
 * both in TimeSync.offset and in the "status" preferences, and store the freshly computed one in
 * both places.
 */
package com.sankuai.android.spawn.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {

    @Test
    public void dropsTheOldServerOffsetAndStoresTheNewOneWhenTheClockIsSet() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences status = app.getSharedPreferences("status", 0);
        // 3600000 ms is one hour, far beyond the one-minute tolerance asserted below; commit
        // writes synchronously so the receiver reads it.
        status.edit().putLong("time_offset", 3600000L).commit();
        TimeSync.offset = 3600000L;

        new TimeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));

        assertTrue(Math.abs(TimeSync.offset) < 60000L);
        // Long.MIN_VALUE as the default makes a missing key fail instead of matching.
        assertEquals(TimeSync.offset, status.getLong("time_offset", Long.MIN_VALUE));
    }
}
