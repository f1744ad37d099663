/*
 * Checks that opening the bind-phone screen with a "phone" extra stores the number in the
 * activity's phone field and takes the support action bar title from a string resource. It also
 * checks that a progress dialog with a fixed wait message is already up when setup() returns,
 * since setup() drives create, start and resume.
 */
package com.sankuai.movie.account.bindphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void aPhoneToBindAsksForTheBindStatusBehindAProgressDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("phone", "13800000000");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        assertEquals("13800000000", activity.phone);
        assertEquals(activity.getString(R.string.bind_bindphone_title), activity.getSupportActionBar().getTitle());
        // getLatestDialog returns the most recently shown dialog, so the cast assumes the
        // activity's progress dialog is the last one opened during setup.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在连接，请等待...", shadowOf(dialog).getMessage().toString());
    }
}
