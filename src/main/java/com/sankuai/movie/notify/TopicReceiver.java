/*
 * Decides on each broadcast whether to post a daily community-topic notification, then fetches
 * topics after a random delay. handleReceive checks, in order, that the device is connected, that
 * topic notices are on and none was recorded today by server time, that a city is set, and that
 * local time is between 15:00 and 22:00. It then stores a new topic request in topicRequest,
 * cancelling the old one, and queues a main-thread message. When that message fires, TopicHandler
 * executes the stored request, and TopicCallback shows the first topic. showNotification records
 * the time, which makes isNotifyTime reject later broadcasts that day.
 */
package com.sankuai.movie.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.inject.Inject;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.community.bean.Topic;
import com.meituan.movie.model.datarequest.community.bean.TopicInfo;
import com.sankuai.common.net.NetListener;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.TopicActivity;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.net.MovieCall;

import java.util.Calendar;
import java.util.Random;

import roboguice.receiver.RoboBroadcastReceiver;
import roboguice.util.Ln;

public class TopicReceiver extends RoboBroadcastReceiver {

    @Inject
    private TopicAccess mTopicAccess;

    private CityController mCityAccess = CityController.getInstance(MovieApplication.getInstance());

    MovieCall<TopicInfo> topicRequest;

    Context context;

    NotifySettings prefs;

    private Handler handler = new TopicHandler(this);

    NetListener<TopicInfo> topicCallback = new TopicCallback(this);

    // The push title is preferred, the topic title is the fallback.
    static void showNotification(TopicReceiver receiver, Topic topic) {
        Intent intent = new Intent(receiver.context, TopicActivity.class);
        // The id is cast to int because the extra is put and read as an int.
        intent.putExtra("tid", (int) topic.getId());
        intent.putExtra("from", 1);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new topic notice reuse the same
        // PendingIntent and replace its extras, so a tap opens the latest topic.
        PendingIntent pendingIntent = PendingIntent.getActivity(receiver.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(receiver.context).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
                .setTicker(TextUtils.isEmpty(topic.getPushTitle()) ? topic.getTitle() : topic.getPushTitle())
                .setContentTitle(TextUtils.isEmpty(topic.getPushTitle()) ? topic.getTitle() : topic.getPushTitle())
                .setContentText(topic.getPushContent()).setDefaults(NotificationCompat.DEFAULT_SOUND).setContentIntent(pendingIntent).build();
        ((NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(R.string.tip_notify_topic, notification);
        // The device clock is written here, but isNotifyTime compares the value with a midnight
        // derived from SntpClock, so the two clocks meet in that comparison.
        receiver.prefs.setLastTopicTime(System.currentTimeMillis());
        StatUtils.logEvent(null, "topic", "topicPopup");
    }

    /**
     * False when topic notices are turned off, or when the last one was recorded at or after
     * the start of the current day by ServerTime.
     */
    final boolean isNotifyTime() {
        return prefs.isTopicEnabled()
                && prefs.getLastTopicTime() < serverDayStart();
    }

    /** The local midnight that starts the current day by the server time SntpClock reports. */
    static long serverDayStart() {
        Calendar today = Calendar.getInstance();
        // Only the instant comes from SntpClock; the fields are cleared in the local time zone.
        // For example, a server instant of 14:30 local time becomes 00:00:00.000 of that same
        // local date.
        today.setTimeInMillis(SntpClock.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        // Skipping happens before context and prefs are assigned, so these fields keep whatever an
        // earlier broadcast set.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        this.context = context;
        prefs = NotifySettings.getInstance(context);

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
        // Minutes since local midnight: 15:00 is 900 and 22:00 is 1320. Both bounds pass, and
        // 22:01 (1321) is skipped.
        if (currMinutes < 15 * 60 || currMinutes > 22 * 60) {
            return;
        }

        try {
            MovieCall<TopicInfo> request = mTopicAccess.getTopics();
            // The listener is cleared before cancel so an older request that still completes
            // cannot show a notice.
            if (topicRequest != null) {
                topicRequest.setListener(null).cancel(true);
            }
            topicRequest = request;
            Random random = new Random();
            // nextInt(60) yields 0 to 59, so the fetch starts up to 59 minutes later. For example,
            // 37 gives 37 * 60 * 1000 = 2,220,000 ms.
            int minutes = random.nextInt(60);
            handler.sendEmptyMessageDelayed(0, minutes * 60 * 1000);
        } catch (Exception e) {
            Ln.d(e);
        }
    }

    /**
     * Sends the stored topic request when its delay is over.
     */
    static final class TopicHandler extends Handler {
        private final TopicReceiver receiver;

        TopicHandler(TopicReceiver receiver) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // queued the message.
            super(Looper.getMainLooper());
            this.receiver = receiver;
        }

        @Override
        public void handleMessage(Message msg) {
            // Executes whichever request is stored when the delay ends, which may be one that a
            // later broadcast put in place.
            if (receiver.topicRequest != null) {
                receiver.topicRequest.setListener(receiver.topicCallback).execute();
            }
        }
    }

    /**
     * Shows the first topic offered; no topic, no notice.
     */
    static final class TopicCallback implements NetListener<TopicInfo> {
        private final TopicReceiver receiver;

        TopicCallback(TopicReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(TopicInfo result) throws Exception {
            // A null result, null topic list or empty list produces no notice and leaves the
            // last-topic time unchanged.
            if (result != null && result.topics != null && !result.topics.isEmpty()) {
                showNotification(receiver, result.topics.get(0));
            }
        }

        @Override
        public void onFailure(Exception exception) {
            Ln.d(exception);
        }

        @Override
        public void onFinish() {
        }
    }
}
