package com.sankuai.meituan.mapsdk.mt.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

// The map engine's polyline turns the legacy line settings into a pattern when it is made: a
// dotted line becomes a dotted pattern, and several colours become a multi-colour pattern that
// keeps the configured border colour.
@RunWith(RobolectricTestRunner.class)
public class MTPolylineTest {

    @Test
    public void legacyDottedLineBecomesADottedPattern() {
        PolylineOptions options = new PolylineOptions()
                .add(new LatLng(39.9, 116.4))
                .add(new LatLng(39.8, 116.5))
                .color(Color.RED)
                .setDottedLine(true);
        new MTPolyline(options);
        assertTrue(options.getPattern() instanceof PolylineOptions.DotColorLinePattern);
    }

    @Test
    public void legacyColoursKeepTheBorderColour() {
        PolylineOptions options = new PolylineOptions()
                .add(new LatLng(39.9, 116.4))
                .add(new LatLng(39.8, 116.5))
                .colorValues(Arrays.asList(Color.RED, Color.GREEN))
                .borderColor(Color.BLUE);
        new MTPolyline(options);
        assertEquals(Color.BLUE, ((PolylineOptions.MultiColorPattern) options.getPattern()).getBorderColor());
    }
}
