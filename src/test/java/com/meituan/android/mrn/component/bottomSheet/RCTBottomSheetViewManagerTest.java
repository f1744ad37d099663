/*
 * Exercises the bottom-sheet view manager the way React Native calls it: it creates a sheet
 * through the manager, sets the half-expanded options, lays the sheet out at 1000×1600 px and
 * sends show and close commands with their argument arrays. After each command the sheet's state
 * and currentHeight must follow it, the half height being 200 dp converted to pixels, and an
 * unknown command name throws IllegalArgumentException. The shared display metrics holder is set
 * up from the test application, and its earlier window and screen metrics are put back in finally,
 * so later tests see them unchanged.
 */
package com.meituan.android.mrn.component.bottomSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RCTBottomSheetViewManagerTest {

    /**
     * EXACTLY specs and a layout at the origin give the sheet exactly the size a parent would,
     * without attaching it to a window.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void sheetOpensHalfOrFullAndClosesAsThePageCommands() {
        Application app = RuntimeEnvironment.application;
        DisplayMetrics window = DisplayMetricsHolder.getWindowDisplayMetrics();
        DisplayMetrics screen = DisplayMetricsHolder.getScreenDisplayMetrics();
        // PixelUtil conversions read these metrics, so they must be set up before any dp value is
        // turned into pixels.
        DisplayMetricsHolder.initDisplayMetrics(app);
        try {
            RCTBottomSheetViewManager manager = new RCTBottomSheetViewManager();
            assertEquals("MRNBottomSheetView", manager.getName());
            RCTBottomSheetView sheet = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(app), app));
            sheet.addView(new View(app));
            manager.setHalfExpandedEnable(sheet, true);
            manager.setHalfExpandedHeight(sheet, 200);
            layOut(sheet, 1000, 1600);
            // Uses the same density the sheet uses: at density 1 this is 200 px, at 2 it is 400.
            int halfHeight = Math.round(PixelUtil.toPixelFromDIP(200f));

            // true as the first argument asks for the half-expanded state that was enabled above.
            manager.receiveCommand(sheet, "show", JavaOnlyArray.of(true, false));
            assertEquals(RCTBottomSheetView.STATE_HALF_EXPANDED, sheet.getState());
            assertEquals(halfHeight, sheet.currentHeight);
            // A second layout pass moves the child, which must then start at the sheet height
            // minus the half height, for example 1600 − 200 = 1400 at density 1.
            layOut(sheet, 1000, 1600);
            assertEquals(1600 - halfHeight, sheet.getChildAt(0).getTop());

            // false as the first argument opens the sheet fully, so the current height equals the
            // full laid-out height of 1600.
            manager.receiveCommand(sheet, "show", JavaOnlyArray.of(false, false));
            assertEquals(RCTBottomSheetView.STATE_EXPANDED, sheet.getState());
            assertEquals(1600, sheet.currentHeight);

            manager.receiveCommand(sheet, "close", JavaOnlyArray.of(false));
            assertEquals(RCTBottomSheetView.STATE_CLOSE, sheet.getState());
            assertEquals(0, sheet.currentHeight);

            // Any command name other than show and close is rejected with an exception.
            assertThrows(IllegalArgumentException.class, () -> manager.receiveCommand(sheet, "toggle", JavaOnlyArray.of(false)));
        } finally {
            // Putting back the saved metrics keeps this test's density out of other tests.
            DisplayMetricsHolder.setWindowDisplayMetrics(window);
            DisplayMetricsHolder.setScreenDisplayMetrics(screen);
        }
    }
}
