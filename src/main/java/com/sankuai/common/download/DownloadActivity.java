/*
 * A dialog that shows and drives the download described by the DownloadInfo in "downloadExtra". On
 * create it cancels the notification for that url, shows any progress already recorded, and
 * creates a Downloader that reports to a DownloadCallback. When the dialog finishes while a
 * request exists, finish hands the request's progress listener and callback to a new DownloadTask
 * bound to the application, so reports keep arriving after the dialog is gone; finishQuietly skips
 * that handover. installApk opens a downloaded package with the system installer.
 */
package com.sankuai.common.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import java.io.File;
import java.io.IOException;

import roboguice.activity.RoboActivity;
import roboguice.util.Strings;

import com.sankuai.common.net.ProgressListener;

public class DownloadActivity extends RoboActivity {
    TextView progressText;

    ProgressBar progressBar;

    private Button hiddenButton;

    private Button cancelButton;

    Downloader downloadRequest;

    DownloadInfo downloadInfo;

    @Inject
    private DownloadConfig mDownloadConfig;

    static void installApk(Context context, String path) {
        Intent intent = new Intent();
        // The new-task flag lets this start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        Process process = null;
        try {
            // make the downloaded package readable by the installer
            process = Runtime.getRuntime().exec(new String[] {"chmod", "644", path});
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the process is destroyed in
            // finally either way.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // Notification id derived from the first five hex digits of the url's md5
    static int notificationIdFor(String url) {
        // Five hex digits give 0 to 1048575, which always fits a positive int; for example "1a2b3"
        // parses to 107187.
        String hex = Strings.md5(url).substring(0, 5);
        return Integer.parseInt(hex, 16);
    }

    protected static void onHide() {
    }

    protected static void onReset() {
    }

    protected final void finishQuietly() {
        // Ends the activity through the base finish, so no DownloadTask takes over the request.
        super.finish();
    }

    private View.OnClickListener clickListener = new DownloadClickListener(this);

    @Override
    public void finish() {
        super.finish();

        // downloadRequest is null when onCreate finished early, so nothing is handed over then.
        if (downloadRequest != null) {
            DownloadTask downloadTask = new DownloadTask(getApplication(), downloadInfo,
                    mDownloadConfig);
            downloadRequest.setProgressListener((ProgressListener) downloadTask).setCallback((RequestCallback) downloadTask);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.download_dialog);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        hiddenButton = (Button) findViewById(R.id.hidden);
        cancelButton = (Button) findViewById(R.id.cancel);

        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadExtra");

        if (downloadInfo == null) {
            finish();
            return;
        }

        this.setTitle(downloadInfo.getTitle());

        // Only the presence of a notificationId extra counts; its value is not read.
        boolean isForeground = getIntent().hasExtra("notificationId");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels any notification posted under the id this url maps to, so it is dismissed when
        // the dialog opens.
        notificationManager.cancel(notificationIdFor(downloadInfo.getUrl()));

        // The total check avoids dividing by zero; 512000 of 1024000 gives 50 and shows
        // "500K/1000K".
        if (downloadInfo.getTotal() > 0) {
            progressBar.setProgress((int) (downloadInfo.getReaded() * 100 / downloadInfo.getTotal()));
            progressText.setText(String.format("%dK/%dK", downloadInfo.getReaded() / 1024,
                    downloadInfo.getTotal() / 1024));
        }

        // One DownloadCallback serves as both the progress listener and the result callback passed
        // to create.
        DownloadCallback view = new DownloadCallback(this, (byte) 0);

        downloadRequest = Downloader.create(downloadInfo.getUrl(), null, downloadInfo.getFileName(),
                view, view,
                isForeground ? false : true);

        // Downloader.create may return null, in which case the dialog closes with no request to
        // hand over.
        if (downloadRequest == null) {
            finish();
            return;
        }

        hiddenButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }
}
