/*
 * Sends at most one "released tomorrow" reminder per day. On each broadcast it stores the context,
 * creates an AppDataRepository and, if no reminder has been recorded today and the local time is
 * between 10:00 and 22:00, posts a delayed message to ReminderHandler. The handler checks the day
 * condition again, loads the reminder movies for DeviceInfo2.imei, saves their ids and the current
 * SNTP time in NotifySettings, and calls remindTomorrowMovies. The static accessors give the
 * handler access to the receiver's private members. A failed load records nothing, so a later
 * broadcast on the same day can try again.
 */
package com.sankuai.movie.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.movielib.MoviesVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ContextUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.data.AppDataRepository;
import com.sankuai.movie.notify.notification.PushNotificationHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import rx.functions.Action1;

public class ReleaseRemindReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by scheduleReminder and used by the handler, so it is null until a valid broadcast has
     * arrived.
     */
    public Context context;
    public Handler handler;
    public AppDataRepository remindRepository;

    /**
     * target is the receiver passed to the constructor; it is read only through the static
     * accessors above.
     */
    static final class ReminderHandler extends WeakHandler<ReleaseRemindReceiver> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ReminderHandler(ReleaseRemindReceiver releaseRemindReceiver) {
            super(releaseRemindReceiver);
            if (PatchProxy.isSupport(new Object[]{releaseRemindReceiver}, this, changeQuickRedirect, 9803271)) {
                PatchProxy.accessDispatch(new Object[]{releaseRemindReceiver}, this, changeQuickRedirect, 9803271);
            }
        }

        @Override
        public final void handleWeakMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 4157428)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 4157428);
            } else if (ReleaseRemindReceiver.canRemind(target) && ReleaseRemindReceiver.getRepository(target) != null) {
                ReleaseRemindReceiver.getRepository(target).getReleaseRemind2(DeviceInfo2.imei).compose(RxUtils.applySchedulers()).subscribe(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        onMoviesLoaded((MoviesVO) obj);
                    }

                    private void onMoviesLoaded(MoviesVO moviesVO) {
                        // A null or empty result clears the stored ids and sends nothing, but the
                        // reminder time below is still recorded.
                        if (moviesVO == null || CollectionUtils2.isEmpty(moviesVO.movies)) {
                            NotifySettings.getInstance(ReleaseRemindReceiver.getContext(target)).setMovieRemindIds("");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            // Each id is followed by a comma, so ids 12 and 34 are stored as
                            // "12,34,".
                            for (Movie movie : moviesVO.movies) {
                                sb.append(movie.getId());
                                sb.append(',');
                            }
                            NotifySettings.getInstance(ReleaseRemindReceiver.getContext(target)).setMovieRemindIds(sb.toString());
                            ReleaseRemindReceiver.sendTomorrowReminder(target, moviesVO.movies);
                        }
                        // Runs on every successful load, so shouldRemindToday stays false until
                        // the stored time falls before the value TimeUtils.getTodayCalendar
                        // returns.
                        NotifySettings.getInstance(ReleaseRemindReceiver.getContext(target)).setMovieRemindTime(SntpClock.currentTimeMillis());
                    }
                }, new Action1() {
                    // Errors are ignored and the reminder time is not updated, so a later
                    // broadcast can retry.
                    @Override
                    public final void call(Object obj) {
                    }
                });
            }
        }
    }

    public static void sendTomorrowReminder(ReleaseRemindReceiver releaseRemindReceiver, List list) {
        releaseRemindReceiver.remindTomorrowMovies(list);
    }

    public static boolean canRemind(ReleaseRemindReceiver releaseRemindReceiver) {
        return releaseRemindReceiver.shouldRemindToday();
    }

    public static AppDataRepository getRepository(ReleaseRemindReceiver releaseRemindReceiver) {
        return releaseRemindReceiver.remindRepository;
    }

    public static Context getContext(ReleaseRemindReceiver releaseRemindReceiver) {
        return releaseRemindReceiver.context;
    }

    public ReleaseRemindReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8500671)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8500671);
        } else {
            this.handler = new ReminderHandler(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 16281401)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 16281401);
        } else {
            scheduleReminder(context, intent);
        }
    }

    private void scheduleReminder(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 2992156)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 2992156);
            return;
        }
        // An invalid context leaves the fields untouched and schedules nothing.
        if (ContextUtils.isInvalid(context)) {
            return;
        }
        this.context = context;
        this.remindRepository = new AppDataRepository(context);
        if (shouldRemindToday()) {
            Calendar instance = Calendar.getInstance(Locale.CHINA);
            // Converts the time to minutes since midnight, so 10:30 becomes 630. The accepted
            // range of 600 to 1320 is inclusive, which covers 10:00 through 22:00 exactly.
            int i = (instance.get(Calendar.HOUR_OF_DAY) * 60) + instance.get(Calendar.MINUTE);
            // Only between 10:00 and 22:00, after a random delay of up to 30 minutes
            if (i >= 600 && i <= 1320) {
                // nextInt(30) returns 0 to 29, so the delay is between 0 and 29 minutes in
                // milliseconds. The handler ignores the message code 0.
                this.handler.sendEmptyMessageDelayed(0, (long) (new Random().nextInt(30) * 60000));
            }
        }
    }

    private void remindTomorrowMovies(List<Movie> list) {
        int type = 0;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7951889)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7951889);
            return;
        }
        String movieName = "";
        String title = "";
        String content = "";
        long movieId = 0;
        String tomorrow = TimeFormatUtils.getTomorrow();
        ArrayList tomorrowMovies = new ArrayList();
        for (Movie movie : list) {
            // A movie counts only when its fuzzy time equals the string from
            // TimeFormatUtils.getTomorrow exactly.
            if (tomorrow.equals(movie.getFuzzyTime())) {
                tomorrowMovies.add(movie);
            }
        }
        // The number of matching movies sets type: 0 means nothing is shown, 1 means a single
        // titled movie with its id, and more than one means a joined title with an empty name and
        // id 0.
        switch (tomorrowMovies.size()) {
            case 0:
                break;
            case 1:
                Movie tomorrowMovie = (Movie) tomorrowMovies.get(0);
                movieName = tomorrowMovie.getNm();
                movieId = tomorrowMovie.getId();
                // With one movie named N, the title is "《N》" and the content is the title followed
                // by a fixed suffix.
                title = "《" + movieName + "》";
                content = title + "明日上映";
                type = 1;
                break;
            default:
                StringBuilder sb = new StringBuilder();
                Iterator it = tomorrowMovies.iterator();
                while (it.hasNext()) {
                    // Two movies A and B produce "《A》、《B》、" here, and the substring below removes
                    // the final separator to give "《A》、《B》".
                    sb.append('《').append(((Movie) it.next()).getNm()).append("》、");
                }
                // Drop the trailing separator
                title = sb.substring(0, sb.length() - 1);
                content = title + "明日上映";
                type = 2;
                break;
        }
        PushMessage pushMessage = new PushMessage(title, content, movieName, movieId, type);
        // Type 0, which means no movie premieres tomorrow, produces no notification.
        if (pushMessage.type != 0) {
            PushNotificationHelper.getInstance().showCustomNotification(this.context, pushMessage);
        }
    }

    private boolean shouldRemindToday() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4224472)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4224472)).booleanValue();
        } else if (this.context == null) {
            return false;
        } else {
            // Returns false when there is no context; otherwise returns true when the last
            // recorded reminder time is earlier than the instant from TimeUtils.getTodayCalendar.
            return NotifySettings.getInstance(this.context).getMovieRemindTime() < TimeUtils.getTodayCalendar().getTimeInMillis();
        }
    }
}
