package com.dianping.networklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.dianping.networklog.cache.LoganPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

// The log's upload records as the upload thread files them: a failed upload is kept in the log's
// preferences and handed out again after a restart, and dropped once it was taken up four times.
@RunWith(RobolectricTestRunner.class)
public class UploadRecordStoreTest {

    @Test
    public void aFailedUploadIsRetriedAfterARestartUntilItsFourthTry() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences previous = LoganPreferences.prefs;
        LoganPreferences.prefs = null;
        try {
            SendAction action = new SendAction();
            action.taskId = "task-1";
            action.sendDate = "2026-12-16";
            action.maxFileSize = 2048;
            action.sendFileDir = Collections.singletonList(new File(app.getFilesDir(), "logan/2026-12-16"));
            UploadRecordStore store = new UploadRecordStore();
            store.init(app);
            store.updateRecord(action, UploadRecord.UploadState.UPLOAD_FAIL);

            // A new store (the next start of the app) reads the record back from the preferences.
            UploadRecordStore restarted = new UploadRecordStore();
            restarted.init(app);
            List<UploadRecord> pending = restarted.getPendingUploads();
            assertEquals(1, pending.size());
            assertEquals("task-1", pending.get(0).taskId);
            assertEquals(2048, pending.get(0).maxFileSize);
            assertEquals(action.sendFileDir.get(0).getAbsolutePath(), pending.get(0).filePaths.get(0));
            // While it is being uploaded it is not handed out again.
            assertTrue(restarted.getPendingUploads().isEmpty());

            for (int i = 2; i <= 4; i++) {
                restarted.updateRecord(action, UploadRecord.UploadState.UPLOAD_FAIL);
                assertEquals(i, restarted.getPendingUploads().get(0).retryCount);
            }
            restarted.updateRecord(action, UploadRecord.UploadState.UPLOAD_FAIL);
            UploadRecordStore third = new UploadRecordStore();
            third.init(app);
            assertTrue(third.getPendingUploads().isEmpty());
        } finally {
            if (LoganPreferences.prefs != null) {
                LoganPreferences.prefs.edit().clear().commit();
            }
            LoganPreferences.prefs = previous;
        }
    }
}
