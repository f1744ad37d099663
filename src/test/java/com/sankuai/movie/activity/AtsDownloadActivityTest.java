/*
 * Opens the download screen with a DownloadInfo extra, then checks its progress label and that the
 * cancel button closes the screen.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sankuai.common.download.DownloadInfo;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AtsDownloadActivityTest {

    @Test
    public void showsTheProgressAndClosesOnCancel() {
        DownloadInfo info = new DownloadInfo();
        info.setTitle("update");
        info.setUrl("http://127.0.0.1:9/update.apk");
        info.setFileName("update.apk");
        info.setTotal(2048);
        info.setReaded(1024);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtsDownloadActivity.class).putExtra("downloadExtra", info);

        AtsDownloadActivity activity = Robolectric.buildActivity(AtsDownloadActivity.class, intent).setup().get();
        // With 1024 of 2048 bytes read, both counts are shown in kilobytes: 1024/1024 = 1 and
        // 2048/1024 = 2, giving "1K/2K".
        assertEquals("1K/2K", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());
        activity.findViewById(R.id.cancel).performClick();
        // isFinishing turns true as soon as finish() is called, so this confirms the cancel
        // handler ends the activity without driving it to destroy.
        assertTrue(activity.isFinishing());
    }
}
