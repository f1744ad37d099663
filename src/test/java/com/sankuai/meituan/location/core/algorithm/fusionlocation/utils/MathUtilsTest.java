package com.sankuai.meituan.location.core.algorithm.fusionlocation.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilsTest {

    // A step of 0.01 degrees is about 1112 m along a meridian, and at latitude 39.9 about 853 m
    // along the parallel, where the meridians have come closer together.
    @Test
    public void haversineGivesTheGreatCircleDistanceInMeters() {
        assertEquals(1112, MathUtils.haversine(39.90, 116.40, 39.91, 116.40), 1);
        assertEquals(853, MathUtils.haversine(39.90, 116.40, 39.90, 116.41), 1);
    }
}
