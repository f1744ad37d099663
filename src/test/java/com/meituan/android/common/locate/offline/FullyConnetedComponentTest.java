/*
 * A FullyConnetedComponent is fed three records, each a type, a pipe-separated string beginning
 * with latitude, longitude and accuracy, and a signal level, and its position is then read.
 */
package com.meituan.android.common.locate.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullyConnetedComponentTest {

    /** Two Wi-Fi records that agree outvote a cell record far from them. */
    @Test
    public void positionIsTheLargestSetOfAgreeingRecords() throws Exception {
        FullyConnetedComponent fcc = new FullyConnetedComponent();
        fcc.addPoint(1, "39.90|116.40|500.0|1|0", -80);
        fcc.addPoint(0, "31.2300|121.4700|50.0|1|0", -50);
        fcc.addPoint(0, "31.2302|121.4702|50.0|1|0", -55);
        Location location = fcc.doGetPos();
        assertNotNull(location);
        // The two agreeing records are 0.0002° apart. Their midpoint, (31.2300+31.2302)/2 =
        // 31.2301 and 121.4701, is the answer, with their 50 m accuracy.
        assertEquals(31.2301, location.getLatitude(), 1e-6);
        assertEquals(121.4701, location.getLongitude(), 1e-6);
        assertEquals(50f, location.getAccuracy(), 0.01);
    }
}
