/*
 * Takes over a download once its screen is gone, holding the Application so it outlives the
 * activity. Each progress call rewrites the shared DownloadInfo and reposts one ongoing
 * notification under a fixed id. done cancels that notification and hands the file to the
 * installer, and error replaces it with a failure notice the user can dismiss. Tapping the
 * progress notification brings the DownloadInfo back to DownloadActivity. Every notify or cancel
 * goes through notificationManager, which creates the channel first when needed.
 */
package com.sankuai.common.download;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sankuai.common.net.ProgressListener;
import com.sankuai.common.net.RequestCallback;

/**
 * Carries on a download whose screen was left: the progress shows as a notification that opens
 * the screen again, and the finished package is handed to the installer.
 */
public class DownloadTask implements ProgressListener, RequestCallback<String> {
    private final Application application;
    private final DownloadInfo downloadInfo;
    private final DownloadConfig config;
    /**
     * Derived from the url, so one download keeps reusing a single notification slot and
     * pending-intent request code.
     */
    private final int notificationId;

    public DownloadTask(Application application, DownloadInfo downloadInfo, DownloadConfig config) {
        this.application = application;
        this.downloadInfo = downloadInfo;
        this.config = config != null ? config : new DownloadConfig();
        this.notificationId = DownloadActivity.notificationIdFor(downloadInfo.getUrl());
    }

    @Override
    public void onProgress(long current, long total) {
        downloadInfo.setReaded(current);
        downloadInfo.setTotal(total);
        // The builder and its tap intent are rebuilt on every update, so a reopened screen starts
        // from the latest byte counts.
        NotificationCompat.Builder builder = newBuilder()
                .setSmallIcon(config.getNotificationIcon())
                .setOngoing(true)
                .setContentIntent(reopenIntent());
        if (total > 0) {
            // For example, 3145728 of 10485760 bytes gives 30 percent and 3072K/10240K; the
            // product is taken in long before the cast.
            builder.setProgress(100, (int) (current * 100 / total), false)
                    .setContentText(String.format("%dK/%dK", current / 1024, total / 1024));
        } else {
            // With no known total, the bar is shown as indeterminate.
            builder.setProgress(0, 0, true);
        }
        notificationManager().notify(notificationId, builder.build());
    }

    @Override
    public void start() {
    }

    @Override
    public void done(String path) {
        notificationManager().cancel(notificationId);
        DownloadActivity.installApk(application, path);
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        // Uses the same id, so the failure notice replaces the ongoing progress notification; it
        // is not ongoing and cancels itself when tapped.
        notificationManager().notify(notificationId, newBuilder()
                .setSmallIcon(config.getDoneIcon())
                .setContentText(application.getString(com.sankuai.movie.R.string.download_failed))
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder newBuilder() {
        return new NotificationCompat.Builder(application, DownloadConfig.CHANNEL_ID)
                .setContentTitle(downloadInfo.getTitle());
    }

    private PendingIntent reopenIntent() {
        Intent intent = new Intent(application, DownloadActivity.class)
                .putExtra("downloadExtra", downloadInfo)
                .putExtra("notificationId", notificationId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT puts the fresh extras into an existing pending intent with this
        // request code; FLAG_IMMUTABLE only exists from API 23, hence the version check.
        return PendingIntent.getActivity(application, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    private NotificationManager notificationManager() {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on; the low-importance channel is created the
        // first time it is found missing, before anything is posted to it.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(DownloadConfig.CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(DownloadConfig.CHANNEL_ID,
                    application.getString(com.sankuai.movie.R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }
}
