/*
 * Decides whether the current minute falls inside a daily do-not-disturb window kept in the
 * "sp_quiet_hour" preferences, and refreshes that window from the server. isInQuietHours first
 * calls refreshIfStale. That may start a MessageRepo.getQuietHours request, whose emitted bean
 * goes through QuietHoursUpdateAction into saveConfig. QuietHoursResetAction calls
 * onRequestFinished to clear the requesting flag. The check itself then reads whatever window is
 * stored at that moment. The singleton instance, its requesting flag and the preference keys for
 * update time, attempt count, active flag, start and end are the state shared across calls.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.push.bean.QuietHoursBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MessageRepo;

import java.util.Calendar;
import java.util.Locale;

public final class QuietHoursManager {

public static ChangeQuickRedirect changeQuickRedirect;

/**
 * Private, so instances come only from getInstance. When the call is dispatched, requesting and
 * prefs are left unset.
 */
private QuietHoursManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13464551)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13464551);
        return;
        }
        requesting = false;
        prefs = context.getSharedPreferences("sp_quiet_hour", Context.MODE_PRIVATE);
        }

/**
 * Synchronized, so concurrent first calls still create a single instance. Only the first caller's
 * context is used to open the preferences; later contexts are ignored.
 */
public static synchronized QuietHoursManager getInstance(Context paramContext){
        Object[] objArr = {paramContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10374173))
        return (QuietHoursManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10374173);
        if (instance == null)
        instance = new QuietHoursManager(paramContext);
        return instance;
        }

// Refetches the quiet hours at most once a day with up to three attempts; the attempt counter resets after two days.
private void refreshIfStale(){
        // This stays 0 when the two-day branch below runs, which gives a fresh budget of three
        // attempts.
        int tries = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1545384)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1545384);
        return;
        }
        // Only one fetch runs at a time; the flag is cleared only through onRequestFinished.
        if (requesting)
        return;
        long new_time;
        // The default of 0 makes the first call stale and also older than two days, so on a fresh
        // install the reset branch runs and a request follows.
        long pre_time = prefs.getLong("sp_pre_update_time", 0L);
        // 86400000 ms is 24 hours. If the last recorded update is less than that old, nothing
        // happens.
        if (pre_time + 86400000L < (new_time = SntpClock.currentTimeMillis()) ) {
        int i = prefs.getInt("sp_try", 0);
        // 172800000 ms is 48 hours. Storing now minus 24 hours keeps the data stale, so later
        // calls can still retry. Those later calls read the just-reset counter, until 48 hours
        // pass again.
        if (pre_time + 172800000L < new_time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sp_try", 0);
        editor.putLong("sp_pre_update_time", new_time - 86400000L);
        editor.apply();
        } else
        tries = i;
        // For example, with the last update 30 hours ago and a stored count of 3, no request is
        // made. Requests resume once 48 hours have passed and the counter is reset.
        if (tries >= 3L)
        return;
        SharedPreferences.Editor editor = prefs.edit();
        // The counter is raised before the request is sent, so failed or unanswered requests still
        // use up an attempt.
        editor.putInt("sp_try", tries + 1);
        editor.apply();
        requesting = true;
        // On success, QuietHoursUpdateAction saves the new window through saveConfig.
        // QuietHoursResetAction, the last argument, clears requesting through onRequestFinished.
        RxUtils.subscribe((new MessageRepo(MovieApplication.getAppContext())).getQuietHours(), new QuietHoursUpdateAction(this), null, new QuietHoursResetAction(this));
        }
        }


public static QuietHoursManager instance;
public boolean requesting;
public SharedPreferences prefs;
    /**
     * Returns true only when the stored window is active and the current minute lies strictly
     * inside it. A missing active flag counts as active.
     */
    public final boolean isInQuietHours() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12881419))
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12881419)).booleanValue();
        // all times are minutes since midnight
        int timeStart = 22 * 60, timeEnd = 8 * 60, TimeNow;
        refreshIfStale();
        if (!prefs.getBoolean("sp_active", true))
        return false;

        // Missing keys fall back to 22:00 and 08:00, matching the defaults set above.
        String starthours = prefs.getString("sp_start_time", "22:00"), endhours = prefs.getString("sp_end_time", "08:00");
        String[] timestart = starthours.split(":"), timeover = endhours.split(":");
        long currenttime = SntpClock.currentTimeMillis();
        // Calendar.getInstance uses the device's default time zone, so the hour and minute are
        // local time. For example, 23:15 gives TimeNow 1395.
        Calendar database = Calendar.getInstance(Locale.CHINA);
        database.setTimeInMillis(currenttime);
        TimeNow = database.get(Calendar.HOUR_OF_DAY) * 60 + database.get(Calendar.MINUTE);
        int i2;
        try {
        // "21:30" gives 1290 and "7" gives 420. Three or more parts give 0. Non-numeric parts
        // throw, and the catch keeps the default start.
        if (timestart.length == 1){
        i2 = Integer.parseInt(timestart[0]) * 60;

        }else if (timestart.length == 2){
        i2 = Integer.parseInt(timestart[0]) * 60;
            i2 += Integer.parseInt(timestart[1]);
        }else {
            i2 = 0;
        }
            // A parsed value of 0 also keeps the default, so "00:00" and "0" cannot set midnight
            // as the start.
            if( i2!= 0){
                timeStart = i2;
            }

        } catch (NumberFormatException ignore) {

        }
        int iEnd;
        try {

            // The end is parsed the same way. A zero or unparseable end keeps the default of 480
            // (08:00).
            if (timeover.length == 1){
            iEnd = Integer.parseInt(timeover[0])*60;
        }
        else if (timeover.length == 2){
            iEnd = Integer.parseInt(timeover[0]) * 60;
            iEnd += Integer.parseInt(timeover[1]);
        }
        else {
            iEnd = 0;
        }

            if( iEnd!= 0){
                timeEnd = iEnd;
            }
        } catch (NumberFormatException ignore) {

        }
        // When start is later than end the window crosses midnight. With 22:00 to 08:00, 23:00 (1380) and 07:59
        // (479) are quiet, while exactly 22:00 and exactly 08:00 are not.
        if(timeStart<timeEnd) return TimeNow>timeStart && TimeNow<timeEnd;
        // Equal start and end also take this path. With both at 480, every minute except exactly
        // 08:00 counts as quiet.
        if(TimeNow>timeStart) return true;
        else if(TimeNow<timeEnd) return true;
        else return false;
    }

    /**
     * Clearing the flag lets the next refreshIfStale start a request again, if the staleness and
     * attempt rules allow it.
     */
    public final void onRequestFinished(){
        requesting  = false;
    }

/**
 * Stores the server's window and records the current time as the last update, so the next refresh
 * waits 24 hours. It also resets the attempt counter. A null bean changes nothing, so the counter
 * keeps the value that refreshIfStale already raised.
 */
public final void saveConfig(QuietHoursBean quietHoursBean) {
    Object[] objArr = {quietHoursBean};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14521218)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14521218);
        return;
    }
     if (quietHoursBean != null){
         SharedPreferences.Editor editor = prefs.edit();
         long currenttime = SntpClock.currentTimeMillis();
         editor.putLong("sp_pre_update_time", currenttime);
         editor.putBoolean("sp_active", quietHoursBean.isActive());
         editor.putString("sp_start_time", quietHoursBean.getStartPoint());
         editor.putString("sp_end_time", quietHoursBean.getEndPoint());
         editor.putInt("sp_try", 0);
         editor.apply();
     }
}
}
