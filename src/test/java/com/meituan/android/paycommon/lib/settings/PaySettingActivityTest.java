/*
 * Checks that the pay settings page shows the default SDK URL in its sdk_url field, and that a URL
 * typed there is written to the "paycommon_settings" preferences under "sdk_url" once the activity
 * pauses. forget clears that file after each test so a saved URL cannot leak into the next test.
 */
package com.meituan.android.paycommon.lib.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.meituan.android.paycommon.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaySettingActivityTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("paycommon_settings", Context.MODE_PRIVATE);
    }

    @After
    public void forget() {
        // commit writes synchronously, so the file is empty before the next test starts.
        prefs().edit().clear().commit();
    }

    @Test
    public void theTypedSdkUrlIsKeptWhenThePageIsLeft() {
        // Opened as the manifest registers it.
        ActivityController<PaySettingActivity> controller = Robolectric.buildActivity(PaySettingActivity.class).setup();
        EditText field = controller.get().findViewById(R.id.sdk_url).findViewById(R.id.edittext);
        assertEquals("https://pay.cinema.example", field.getText().toString());

        field.setText("http://127.0.0.1:8080");
        // Saving is tied to pause: the preference is read right after, with no looper idle in
        // between.
        controller.pause();
        assertEquals("http://127.0.0.1:8080", prefs().getString("sdk_url", null));
    }
}
