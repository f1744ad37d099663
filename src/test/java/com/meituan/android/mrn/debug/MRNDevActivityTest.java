/*
 * Opens the MRN dev panel activities as the manifest registers them and drives their controls
 * through Robolectric shadows. The environment row opens a list dialog whose second item moves MRN
 * to the test bundle server. The finally block restores product, quits the update thread singleton
 * and clears its static field. Picking a host through the scan flow with no page open finishes the
 * panel, and the dialog-styled panel shows the current-page block that the plain panel hides.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.MRNEnvironment;
import com.meituan.android.mrn.engine.MRNEnvironmentHelper;
import com.meituan.android.mrn.update.UpdateThread;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

// The dev panel: its environment switch moves MRN to the picked bundle server.
@RunWith(RobolectricTestRunner.class)
public class MRNDevActivityTest {

    @Test
    public void switchesTheBundleServerEnvironment() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // As the manifest registers it
            MRNDevActivity activity = Robolectric.buildActivity(MRNDevActivity.class,
                    new Intent(context, MRNDevActivity.class)).setup().get();
            // The plain panel hides the current-page block; the dialog variant in the last test
            // shows it.
            assertEquals(View.GONE, activity.findViewById(R.id.mrn_current_page_operation).getVisibility());
            TextView environment = activity.findViewById(R.id.mrn_change_environment);
            // The label shows the current environment in parentheses, which is product before any
            // switch.
            assertEquals("环境切换 (product)", environment.getText().toString());

            environment.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Index 1 of the dialog's list is the test environment, as the label and stored value
            // checked below confirm.
            shadowOf(dialog).clickOnItem(1);
            // The pick is applied through the main looper, so the looper is idled before the label
            // is read.
            ShadowLooper.idleMainLooper();
            assertEquals("环境切换 (test)", environment.getText().toString());
            assertEquals("test", MRNEnvironment.getEnvironment(context));
        } finally {
            MRNEnvironmentHelper.setEnvironment(context, "product");
            // The update thread singleton is quit and its static instance set to null, so a later
            // test builds a fresh one.
            UpdateThread.getInstance().quitSafely();
            ReflectionHelpers.setStaticField(UpdateThread.class, "instance", null);
        }
    }

    @Test
    public void aHostPickedWhileNoPageIsOpenClosesThePanel() {
        // Records the activities the panel starts, so the scan's request can be answered with a
        // result.
        StartedActivities starts = StartedActivities.record();
        Context context = RuntimeEnvironment.getApplication();
        MRNDevActivity activity = Robolectric.buildActivity(MRNDevActivity.class,
                new Intent(context, MRNDevActivity.class)).setup().get();

        activity.findViewById(R.id.mrn_dev_scan).performClick();
        ShadowActivity.IntentForResult load = starts.nextForResult(activity);
        // The scan answers with RESULT_OK and the host in an extra named url.
        starts.receiveResult(activity, load, Activity.RESULT_OK, new Intent().putExtra("url", "localhost:8081"));

        // With no MRN page in front, accepting a host finishes the panel instead of leaving it
        // open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogPanelShowsTheCurrentPageOperations() {
        Context context = RuntimeEnvironment.getApplication();
        // As the manifest registers it
        MRNDevDialogActivity activity = Robolectric.buildActivity(MRNDevDialogActivity.class,
                new Intent(context, MRNDevDialogActivity.class)).setup().get();
        // Unlike the plain panel, the dialog variant shows the current-page operations.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mrn_current_page_operation).getVisibility());
    }
}
