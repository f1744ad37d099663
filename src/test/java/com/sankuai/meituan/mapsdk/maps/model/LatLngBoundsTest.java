package com.sankuai.meituan.mapsdk.maps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The map SDK's geographic rectangle across the antimeridian: west 170 and east -170 span 20
// degrees around longitude 180, so its centre lies on 180 and a range nested inside it overlaps it.
@RunWith(RobolectricTestRunner.class)
public class LatLngBoundsTest {

    @Test
    public void centerOfARangeAcrossTheAntimeridianLiesOn180() {
        LatLngBounds bounds = new LatLngBounds(new LatLng(0, 170), new LatLng(10, -170));
        LatLng center = bounds.getCenter();
        assertEquals(5.0, center.latitude, 1e-9);
        assertEquals(180.0, Math.abs(center.longitude), 1e-9);
    }

    @Test
    public void rangeNestedInOneAcrossTheAntimeridianIntersectsIt() {
        LatLngBounds outer = new LatLngBounds(new LatLng(0, 170), new LatLng(10, -170));
        LatLngBounds inner = new LatLngBounds(new LatLng(2, 175), new LatLng(8, -175));
        assertTrue(outer.intersects(inner));
    }
}
