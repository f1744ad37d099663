/*
 * Checks DownloadActivity's progress display and its exits: a DownloadInfo in "downloadExtra"
 * keeps it open showing the bytes read so far, cancel closes it, and an intent without the extra
 * closes it on start.
 */
package com.sankuai.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void showsTheProgressSoFarAndClosesWithoutADownload() throws Exception {
        // A download that fails closes the screen, so the address takes the connection and never answers.
        ServerSocket server = new ServerSocket(0);
        DownloadInfo info = new DownloadInfo();
        info.setTitle("update");
        info.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/update.apk");
        info.setFileName("update.apk");
        info.setTotal(4096);
        info.setReaded(1024);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("downloadExtra", info);

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        // The byte counts show as whole kilobytes: 1024/1024 = 1 and 4096/1024 = 4.
        assertEquals("1K/4K", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());
        // 1024 of 4096 bytes read is 25 percent.
        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        // Closed only after the assertions, so the held connection cannot fail while the screen is
        // checked.
        server.close();

        // Built with no intent extras at all.
        DownloadActivity empty = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
