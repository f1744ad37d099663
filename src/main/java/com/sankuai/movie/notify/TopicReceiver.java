package com.sankuai.movie.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ak;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.TopicActivity;

import java.util.Calendar;
import java.util.Random;

import roboguice.receiver.RoboBroadcastReceiver;
import roboguice.util.Ln;

import unnamed.CityAccess;
import unnamed.NetworkUtils;
import unnamed.ServerTime;
import unnamed.StatUtils;
import unnamed.Topic;
import unnamed.TopicAccess;
import unnamed.TopicInfo;

public class TopicReceiver extends RoboBroadcastReceiver {

    @Inject
    private TopicAccess mTopicAccess;

    @Inject
    private CityAccess mCityAccess;

    com.sankuai.common.net.RequestTask<TopicInfo> topicRequest;

    Context context;

    NotifyPrefs prefs;

    private Handler handler = new TopicHandler(this);

    RequestCallback<TopicInfo> topicCallback = new TopicCallback(this);

    // The push title is preferred, the topic title is the fallback.
    static void showNotification(TopicReceiver receiver, Topic topic) {
        Intent intent = new Intent(receiver.context, TopicActivity.class);
        intent.putExtra("tid", topic.getId());
        intent.putExtra("from", 1);
        PendingIntent pendingIntent = PendingIntent.getActivity(receiver.context, 0, intent, 0);
        Notification notification = new ak(receiver.context).a(R.drawable.ic_launcher).b(true)
                .c(TextUtils.isEmpty(topic.getPushTitle()) ? topic.getTitle() : topic.getPushTitle())
                .a(TextUtils.isEmpty(topic.getPushTitle()) ? topic.getTitle() : topic.getPushTitle())
                .b(topic.getPushContent()).b(1).a(pendingIntent).a();
        ((NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(R.string.tip_notify_topic, notification);
        // Recording the time here is what makes isNotifyTime false for later broadcasts.
        receiver.prefs.setLastTopicTime(System.currentTimeMillis());
        StatUtils.onEvent(receiver.context, "topicPopup");
    }

    /**
     * False when topic notices are turned off, or when the last one was recorded at or after
     * ServerTime's current value.
     */
    final boolean isNotifyTime() {
        return prefs.isTopicEnabled()
                && prefs.getLastTopicTime() < ServerTime.getCalendar().getTimeInMillis();
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        // This returns before context and prefs are set, so those fields keep values from an
        // earlier broadcast.
        if (NetworkUtils.isOffline(context)) {
            return;
        }

        this.context = context;
        prefs = NotifyPrefs.get(context);

        if (!isNotifyTime()) {
            return;
        }

        // 根据城市判断
        if (mCityAccess.getCity() == null) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int currMinutes = hour * 60 + minute;
        // Window is 15:00 (900) to 22:00 (1320) local time, both ends included.
        if (currMinutes < 15 * 60 || currMinutes > 22 * 60) {
            return;
        }

        try {
            com.sankuai.common.net.RequestTask<TopicInfo> request = mTopicAccess.getTopics();
            if (topicRequest != null) {
                // Detach the callback before cancelling so the replaced request cannot report into
                // topicCallback.
                topicRequest.setCallback((RequestCallback<TopicInfo>) null).cancel(true);
            }
            // The new request is only stored here. Message 0 reaches the handler after a random
            // delay.
            topicRequest = request;
            Random random = new Random();
            int minutes = random.nextInt(60);
            // Delay is 0–59 whole minutes, so 37 gives 2,220,000 ms. A check at 22:00 can fire as
            // late as 22:59.
            handler.sendEmptyMessageDelayed(0, minutes * 60 * 1000);
        } catch (Exception e) {
            Ln.d(e);
        }
    }
}
