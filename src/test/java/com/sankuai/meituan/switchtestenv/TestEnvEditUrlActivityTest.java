/*
 * Opens the URL editor with a "url" extra, checks that the text is shown with the cursor at its
 * end, and checks that back press returns the edited text as "newurl" and finishes the screen.
 */
package com.sankuai.meituan.switchtestenv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestEnvEditUrlActivityTest {

    @Test
    public void editedUrlComesBackAsNewurlOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestEnvEditUrlActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/api");
        TestEnvEditUrlActivity activity = Robolectric.buildActivity(TestEnvEditUrlActivity.class, intent).setup().get();
        EditText editText = activity.findViewById(R.id.editurl);
        assertEquals("http://127.0.0.1:8080/api", editText.getText().toString());
        // The cursor sits after the last character, so typing adds to the end of the URL.
        assertEquals(editText.length(), editText.getSelectionStart());

        editText.setText("http://127.0.0.1:9090/api");
        activity.onBackPressed();

        // Back press, not a save button, is what puts the edited text into the result intent.
        assertEquals("http://127.0.0.1:9090/api", shadowOf(activity).getResultIntent().getStringExtra("newurl"));
        assertEquals(true, activity.isFinishing());
    }
}
