/*
 * Robolectric test that starts MachineActivity with a Machine in its "machine" extra and checks
 * that the activity's two text fields show that machine's placement and use pattern unchanged.
 */
package com.sankuai.movie.order.machine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meituan.movie.model.datarequest.cinema.bean.Machine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MachineActivityTest {

    @Test
    public void showsWhereTheTicketMachineIsAndHowToUseIt() {
        Machine machine = new Machine();
        machine.placement = "Next to the lift, 2F";
        machine.usePattern = "Scan the order code";
        // The extra key "machine" is what the activity reads; with another key the text fields
        // would not get these values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineActivity.class).putExtra("machine", machine);
        MachineActivity activity = Robolectric.buildActivity(MachineActivity.class, intent).setup().get();

        // setup() runs create, start and resume, so positionText and howToText are already bound
        // and filled when they are read.
        assertEquals("Next to the lift, 2F", activity.positionText.getText().toString());
        assertEquals("Scan the order code", activity.howToText.getText().toString());
    }
}
