/*
 * Builds the date picker dialog on a set-up activity and drives the three number wheels found in
 * its view tree. The range runs from the 15th of the first month to the 10th of the third, so the
 * month wheel runs 0 to 2 and the first month's days start at 15. Moving to the third month and
 * firing the change listener by hand caps the days at 10, and confirming sends the chosen date as
 * a year-month-day string to the result callback and closes the dialog.
 */
package com.meituan.msi.api.component.picker.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.meituan.msi.api.component.picker.bean.DatePickerParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A date picker keeps its days within the range of the month chosen and answers the date confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialog2Test {
    @Test
    public void theChosenMonthBoundsTheDaysAndTheConfirmedDateIsAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerDialog2 dialog = new DatePickerDialog2(activity);
        // A one-slot array lets the anonymous callback write the answer back where the test can
        // read it.
        final Object[] answer = new Object[1];
        dialog.callback = new PickerDialog.ResultCallback() {
            public void onResult(Map<String, Object> result) { answer[0] = result.get("value"); }
        };
        DatePickerParam param = new DatePickerParam();
        param.fields = "day";
        param.range = new DatePickerParam.Range();
        param.range.start = "2024-01-15";
        param.range.end = "2024-03-10";
        param.current = "2024-01-20";
        dialog.showPicker(param);

        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        // With fields set to day there are three wheels; the index of each follows collect's
        // depth-first order.
        assertEquals(3, pickers.size());
        // Index 1 is the month wheel: three months in range give values 0 to 2, so the max is 2.
        assertEquals(2, pickers.get(1).getMaxValue());
        assertEquals(15, pickers.get(2).getMinValue());
        // The day wheel opens on the current day, 20, which lies inside 15 to 31 for the first
        // month.
        assertEquals(20, pickers.get(2).getValue());

        // March: days up to the range's end
        pickers.get(1).setValue(2);
        // setValue does not call the listener, so the test fires it itself with old value 0 and
        // new value 2 to make the dialog rebuild the day wheel.
        Shadows.shadowOf(pickers.get(1)).getOnValueChangeListener().onValueChange(pickers.get(1), 0, 2);
        assertEquals(10, pickers.get(2).getMaxValue());
        pickers.get(2).setValue(9);
        // Clicking confirm reads all three wheels, sends the value key to the callback, and
        // dismisses the dialog.
        dialog.confirmButton.performClick();
        assertEquals("2024-03-09", answer[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks depth-first, so pickers are listed in layout order; a NumberPicker's own children are
     * not searched.
     */
    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }
}
