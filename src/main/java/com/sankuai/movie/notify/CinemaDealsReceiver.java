package com.sankuai.movie.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import com.google.inject.Inject;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Deal;
import com.sankuai.common.net.NetListener;
import com.sankuai.movie.R;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.activity.ShowActivity;
import com.sankuai.movie.net.MovieCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import roboguice.receiver.RoboBroadcastReceiver;
import roboguice.util.Ln;

/**
 * Deal notices are limited to local 12:00–22:00 and to one per server-time period tracked through
 * NotifySettings. A newer request replaces and cancels the previous one.
 */
public class CinemaDealsReceiver extends RoboBroadcastReceiver {

    private NetListener<List<Pair<Long, List<Deal>>>> dealCallback = new DealsCallback(this);

    Context context;

    private MovieCall<List<Pair<Long, List<Deal>>>> dealRequest;

    @Inject
    DealAccess mDealAcess;

    NotifySettings prefs;

    // Type 2 opens the main screen, any other type opens the cinema's show list.
    static void showNotification(CinemaDealsReceiver receiver, DealNotice notice) {
        Intent intent;
        if (notice.type == 2) {
            intent = new Intent(receiver.context, MovieMainActivity.class);
            intent.putExtra("from", 1);
        } else {
            intent = new Intent(receiver.context, ShowActivity.class);
            Cinema cinema = new Cinema();
            cinema.setId(notice.cinemaId);
            cinema.setNm(notice.cinemaName);
            intent.putExtra("cinema", cinema);
            intent.putExtra("from", 1);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(receiver.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews views = new RemoteViews(receiver.context.getPackageName(), R.layout.notify_content);
        views.setTextViewText(R.id.notify, notice.title);
        views.setTextViewText(R.id.notify_content, "有新团购啦");
        Notification notification = new Notification();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = notice.ticker;
        notification.contentIntent = pendingIntent;
        notification.contentView = views;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(R.string.tip_notify_deal, notification);
        // This timestamp is what handleReceive compares with the start of the server's day, so a
        // notice shown now suppresses further deal checks until the next day.
        receiver.prefs.setLastDealTime(System.currentTimeMillis());
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);
        this.context = context;
        prefs = NotifySettings.getInstance(context);

        // Skip if the last deal notice was recorded at or after the start of the current day by
        // the server time that SntpClock reports.
        if (prefs.getLastDealTime() >= TopicReceiver.serverDayStart()) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int currMinutes = hour * 60 + minute;
        // Uses device local time: 12:00 (720) through 22:00 (1320) pass, and 22:01 (1321) does
        // not.
        if (currMinutes < 12 * 60 || currMinutes > 22 * 60) {
            return;
        }

        try {
            String cityId = mDealAcess.getCityId();
            // Without a city id no request is made and any running one is left alone.
            if (!TextUtils.isEmpty(cityId)) {
                MovieCall<List<Pair<Long, List<Deal>>>> request = mDealAcess.getDeals(
                        cityId, false);
                // Clearing the callback before cancelling means a late result from the old request
                // cannot reach dealCallback.
                if (dealRequest != null) {
                    dealRequest.setListener(null).cancel(true);
                }
                dealRequest = request;
                dealRequest.setListener(dealCallback).execute();
            }
        } catch (Exception e) {
            // Any failure is only logged; the broadcast ends with no notice.
            Ln.d(e);
        }

    }

    /**
     * One deal notice: type 2 stands for new deals in several cinemas, any other type for the
     * deals of one cinema.
     */
    static final class DealNotice {
        int type;
        long cinemaId;
        String cinemaName;
        String title;
        String ticker;
    }

    /**
     * Turns the new deals into one notice: the first deal of a single cinema, or a count when
     * several cinemas have new deals. No deals, no notice.
     */
    static final class DealsCallback implements NetListener<List<Pair<Long, List<Deal>>>> {
        private final CinemaDealsReceiver receiver;

        DealsCallback(CinemaDealsReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Pair<Long, List<Deal>>> result) throws Exception {
            List<Pair<Long, List<Deal>>> withDeals = new ArrayList<>();
            if (result != null) {
                for (Pair<Long, List<Deal>> pair : result) {
                    if (pair.second != null && !pair.second.isEmpty()) {
                        withDeals.add(pair);
                    }
                }
            }
            if (withDeals.isEmpty()) {
                return;
            }
            DealNotice notice = new DealNotice();
            if (withDeals.size() == 1) {
                Deal deal = withDeals.get(0).second.get(0);
                notice.type = 1;
                notice.cinemaId = withDeals.get(0).first;
                notice.title = deal.getTitle();
            } else {
                notice.type = 2;
                notice.title = withDeals.size() + "家影院有新团购";
            }
            notice.ticker = notice.title;
            showNotification(receiver, notice);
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
