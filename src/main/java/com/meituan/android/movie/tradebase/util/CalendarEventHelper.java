/*
 * Writes app-created events into the device calendar through the platform CalendarContract
 * provider, behind a privacy permission guard and a privacy-wrapped content resolver keyed by a
 * scene token. addEvent checks permission and hands off to insertEvent. insertEvent obtains a
 * calendar id, builds the event values (deleting any event previously stored under the same
 * eventUnionId), adds an optional recurrence rule, inserts the event, records its row id in
 * preferences and then inserts reminder rows. deleteEvent and updateEventColor find an event
 * either by row id or by the id saved under its eventUnionId. Caller times are Unix seconds and
 * are converted to milliseconds before they reach the provider.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarEventHelper {
    /**
     * Robust patch hook used by every method: when PatchProxy.isSupport reports a patch for a
     * method's id, the call goes through accessDispatch and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serializable value object for one calendar event; its times are Unix seconds, and
     * validateEvent later requires startTime to have at least ten digits.
     */
    public static class Event implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean allDay;// 是否为全天日程
        public String description;// 日程描述
        public String location;// 日程位置
        public boolean alarm;// 是否需要设置提醒
        /**
         * Used only when alarm is true and alarmOffsets is empty; zero means no single reminder is
         * inserted.
         */
        public int alarmOffset;// 提醒时间（相对于日程开始时间的秒数）
        /**
         * Comma-separated seconds, e.g. "600,1800"; when non-empty it replaces alarmOffset
         * entirely.
         */
        public String alarmOffsets;//多个提醒
        /**
         * Key for the saved provider row id, stored as eventUnionId + "_event", so adding again
         * with the same id first deletes the earlier event.
         */
        public String eventUnionId;// 日程唯一Id，用来作为操作日程的身份标识
        public String repeatInterval;// 日程重复周期
        public long repeatEndTime;// 日程重复结束时间
        /**
         * Passed to the permission guard and the resolver factory; the constructor replaces null
         * with "".
         */
        public String sceneToken;
        /**
         * Unix seconds; endTime uses the same unit.
         */
        public long startTime;
        public String title;// 日程标题
        public String url;// 事件URL
        public long endTime;

        /**
         * Fills defaults (not all-day, alarm on, zero offset, empty strings) and replaces a null
         * sceneToken or eventUnionId with "", so later key concatenation and permission calls get
         * a non-null value; title is stored as given and is checked later by validateEvent.
         */
        public Event(String sceneToken, String eventUnionId, String title, long startTime, long endTime) {
            Object[] objArr = {sceneToken, eventUnionId, title, new Long(startTime), new Long(endTime)};
            ChangeQuickRedirect changeQuickRedirect = Event.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9152487)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9152487);
                return;
            }
            this.allDay = false;
            this.description = "";
            this.location = "";
            this.alarm = true;
            this.alarmOffset = 0;
            this.repeatInterval = "";
            this.repeatEndTime = 0;
            this.url = "";
            this.eventUnionId = eventUnionId;
            this.sceneToken = sceneToken;
            this.title = title;
            this.startTime = startTime;
            this.endTime = endTime;
            if (sceneToken == null) {
                this.sceneToken = "";
            }
            if (this.eventUnionId == null) {
                this.eventUnionId = "";
            }
            this.alarm = true;
        }

        /**
         * Runs the short constructor first for its defaults and null handling, then overwrites
         * every optional field with the arguments, so a null description or location passed here
         * stays null.
         */
        public Event(
                String sceneToken, String eventUnionId, String title, long startTime, long endTime,
                boolean alarm, int alarmOffset, String alarmOffsets,
                boolean allDay,
                String description, String location,
                long repeatEndTime, String repeatInterval,
                String url
        ) {
            this(sceneToken, eventUnionId, title, startTime, endTime);
            Object[] objArr = {sceneToken, eventUnionId, title, new Long(startTime), new Long(endTime), alarm ? (byte) 1 : (byte) 0, new Integer(alarmOffset), alarmOffsets, allDay ? (byte) 1 : (byte) 0, description, location, new Long(repeatEndTime), repeatInterval, url};
            ChangeQuickRedirect changeQuickRedirect = Event.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3416686)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3416686);
                return;
            }

            this.alarm = alarm;
            this.alarmOffset = alarmOffset;
            this.alarmOffsets = alarmOffsets;
            this.allDay = allDay;
            this.description = description;
            this.location = location;
            this.repeatEndTime = repeatEndTime;
            this.repeatInterval = repeatInterval;
            this.url = url;
        }

    }

    public CalendarEventHelper() {

    }

    /**
     * Returns the new event's provider row id. Throws SecurityException when no guard exists or
     * checkPermission returns zero or less for "Calendar.write" under the event's scene token;
     * other failures surface as Exception from insertEvent.
     */
    public final long addEvent(Context context, Event event) throws Exception {
        Object[] objArr = {context, event};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4175214)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4175214)).longValue();
        }
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null || permissionGuard.checkPermission(context, "Calendar.write", event.sceneToken) <= 0) {
            throw new SecurityException("request Permission failed");
        }
        return insertEvent(context, event);
    }

    /**
     * Returns true only when a row is actually removed. A null or non-positive eventId falls back
     * to the id saved under eventUnionId. If neither identifier is usable an Exception is thrown;
     * a lookup that finds nothing yields the default -1, which fails the positive check, so the
     * method returns false without calling the resolver.
     */
    public final boolean deleteEvent(Context context, String sceneToken, Long eventId, String eventUnionId) throws Exception {
        Object[] objArr = {context, sceneToken, eventId, eventUnionId};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10833376)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10833376)).booleanValue();
        }
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null || permissionGuard.checkPermission(context, "Calendar.write", sceneToken) <= 0) {
            throw new SecurityException("request Permission failed");
        }
        ContentResolverProxy resolver = Privacy.createContentResolver(context, sceneToken);
        if (resolver == null) {
            throw new Exception("resolver is null, sceneToken: " + sceneToken);
        }
        if ((eventId == null || eventId <= 0) && TextUtils.isEmpty(eventUnionId)) {
            throw new Exception("eventId and eventUnionId is null or empty, sceneToken: " + sceneToken);
        }
        if ((eventId == null || eventId <= 0) && !TextUtils.isEmpty(eventUnionId)) {
            eventId = getSavedEventId(context, eventUnionId);
        }

        // Short-circuit order means delete runs only for a positive id.
        return eventId != null && eventId.longValue() > 0 && resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId.longValue()), null, null) > 0;
    }

    /**
     * Uses the same permission, resolver and id-resolution steps as deleteEvent, then sets the
     * row's EVENT_COLOR to Color.RED; returns true only when the update touched at least one row.
     */
    public final boolean updateEventColor(Context context, String sceneToken, Long eventId, String eventUnionId) throws Exception {
        Object[] objArr = {context, sceneToken, eventId, eventUnionId};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10764309)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10764309)).booleanValue();
        }
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null || permissionGuard.checkPermission(context, "Calendar.write", sceneToken) <= 0) {
            throw new SecurityException("request Permission failed");
        }
        ContentResolverProxy resolver = Privacy.createContentResolver(context, sceneToken);
        if (resolver == null) {
            throw new Exception("resolver is null, sceneToken: " + sceneToken);
        }
        if ((eventId == null || eventId <= 0) && TextUtils.isEmpty(eventUnionId)) {
            throw new Exception("eventId and eventUnionId is null or empty, sceneToken: " + sceneToken);
        }
        if ((eventId == null || eventId <= 0) && !TextUtils.isEmpty(eventUnionId)) {
            eventId = getSavedEventId(context, eventUnionId);
        }
        if (eventId == null || eventId <= 0) {
            return false;
        }
        Uri updateUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId.longValue());
        ContentValues values = new ContentValues();
        values.put(Events.EVENT_COLOR, Color.RED);
        int rows = resolver.update(updateUri, values, null, null);
        if (rows > 0) {
            return true;
        }
        return false;
    }

    /**
     * Order matters: the calendar id must exist before the event values reference it, and the
     * event row id must come back from insert before reminders can point at it. The id is taken
     * from the last path segment of the returned URI and saved at once, so a failure while adding
     * reminders still leaves the mapping stored.
     */
    private long insertEvent(Context context, Event event) throws Exception {
        Object[] objArr = {context, event};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1061746)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1061746)).longValue();
        }
        ContentResolverProxy resolver = Privacy.createContentResolver(context, event.sceneToken);
        if (resolver == null) {
            throw new Exception("resolver is null, sceneToken: " + event.sceneToken);
        }
        long calendarID = getCalendarAccountId(context, resolver);
        // A negative id means no usable calendar, so the method stops before writing any event.
        if (calendarID < 0) {
            throw new Exception("get calendar account error");
        } else {

            ContentValues values = buildEventValues(context, resolver, event, calendarID);
            // A recurrence rule is added only for a non-empty interval, which also keeps null out
            // of the switch in buildRecurrenceRule.
            if (!TextUtils.isEmpty(event.repeatInterval)) {
                values.put(Events.RRULE, buildRecurrenceRule(event));
            }
            Uri uri = resolver.insert(Events.CONTENT_URI, values);
            if (uri == null) {
                throw new Exception("add calendar event error");
            }
            long eventId = Long.parseLong(uri.getLastPathSegment());
            saveEventId(context, event.eventUnionId, eventId);

            // 添加多个提醒
            if (event.alarm) {
                // Each entry is parsed on its own; e.g. "600, x,1800" inserts reminders of 10 and
                // 30 minutes and silently skips "x", and a failed reminder insert is swallowed the
                // same way.
                if (!TextUtils.isEmpty(event.alarmOffsets)) {
                    String[] array = event.alarmOffsets.split(",");
                    for (String offset : array) {
                        try {
                            long tfs = Long.parseLong(offset.trim());
                            ContentValues reminderValues = buildReminderValues(tfs, eventId);
                            resolver.insert(Reminders.CONTENT_URI, reminderValues);
                        } catch (Exception e) {
                            // 跳过无效的提醒时间
                        }
                    }
                } else {
                    // An alarmOffset of 0 inserts no reminder, though HAS_ALARM is still written
                    // from event.alarm.
                    if (event.alarmOffset != 0) {
                        ContentValues reminderValues = buildReminderValues(event.alarmOffset, eventId);
                        uri = resolver.insert(Reminders.CONTENT_URI, reminderValues);
                    }
                }
            }
            return eventId;
        }
    }

    /**
     * Validates first, then deletes any event already saved under the same eventUnionId, ignoring
     * failures, so adding again replaces the earlier event before insertEvent overwrites the saved
     * id. Times go from seconds to milliseconds.
     */
    private ContentValues buildEventValues(Context context, ContentResolverProxy resolver, Event event, long calendarID) throws Exception {
        Object[] objArr = {context, resolver, event, new Long(calendarID)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8719657)) {
            return (ContentValues) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8719657);
        }
        validateEvent(event);
        long eventId = getSavedEventId(context, event.eventUnionId);
        if (eventId != -1) {
            try {
                resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null);
            } catch (Exception e) {
                // do nothing
            }
        }
        long startTime = toMillis(event.startTime);
        long endTime = toMillis(event.endTime);
        // All-day events use midnight UTC of the local date for both ends; if the end does not
        // fall after the start, e.g. both on the same local day, the end becomes start plus 86 400
        // 000 ms, one full day.
        if (event.allDay) {
            startTime = toUtcDayStart(event.startTime);
            endTime = toUtcDayStart(event.endTime);
            if (endTime <= startTime) {
                endTime = startTime + 24L * 60 * 60 * 1000;
            }
        }
        ContentValues values = new ContentValues();
        values.put(Events.TITLE, event.title);
        values.put(Events.DESCRIPTION, event.description);
        values.put(Events.CALENDAR_ID, Long.valueOf(calendarID));
        values.put(Events.EVENT_LOCATION, event.location);
        values.put(Events.DTSTART, startTime);
        values.put(Events.DTEND, endTime);
        // Fixed ARGB color for new events; updateEventColor later switches a row to red.
        values.put(Events.EVENT_COLOR, 0xFFF987AD);
        values.put(Events.HAS_ALARM, event.alarm);
        values.put(Events.ALL_DAY, event.allDay);
        // Id of the device's default time zone.
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return values;
    }

    /**
     * Maps repeatInterval to a FREQ value: "year", "week" and "day" map directly, while "month" or
     * any other string becomes MONTHLY, e.g. "hour" gives "FREQ=MONTHLY". When repeatEndTime has
     * at least ten digits it is converted to milliseconds and appended as UNTIL in UTC, so "week"
     * gives "FREQ=WEEKLY;UNTIL=" followed by that formatted time; the default 0 has one digit and
     * adds no UNTIL.
     */
    private String buildRecurrenceRule(Event event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16394606)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16394606);
        }
        String recurrenceRule = "FREQ=";

        String repeatInterval = event.repeatInterval;
        long repeatEndTime = event.repeatEndTime;

        switch (repeatInterval) {
            case "year":
                recurrenceRule = recurrenceRule + "YEARLY";
                break;
            case "week":
                recurrenceRule = recurrenceRule + "WEEKLY";
                break;
            case "day":
                recurrenceRule = recurrenceRule + "DAILY";
                break;
            case "month":
            default:
                recurrenceRule = recurrenceRule + "MONTHLY";
                break;
        }
        if (String.valueOf(repeatEndTime).length() >= 10) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String endDate = sdf.format(toMillis(repeatEndTime));
            recurrenceRule = recurrenceRule + ";UNTIL=" + endDate;
        }
        return recurrenceRule;
    }


    /**
     * Converts seconds to whole minutes by integer division, e.g. 1800 gives 30 and 90 gives 1,
     * and makes an alert-method reminder for the given event row.
     */
    private ContentValues buildReminderValues(long seconds, long eventId) {
        Object[] objArr = {new Long(seconds), new Long(eventId)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9426887)) {
            return (ContentValues) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9426887);
        } else {
            ContentValues reminderValues = new ContentValues();
            reminderValues.put(Reminders.EVENT_ID, Long.valueOf(eventId));
            reminderValues.put(Reminders.MINUTES, Long.valueOf(seconds / 60));
            reminderValues.put(Reminders.METHOD, Integer.valueOf(Reminders.METHOD_ALERT));
            return reminderValues;
        }
    }

    /**
     * Reads the row id written by saveEventId; e.g. eventUnionId "abc" reads key "abc_event", and
     * -1 comes back when nothing is stored.
     */
    private long getSavedEventId(Context context, String eventUnionId) {
        Object[] objArr = {context, eventUnionId};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8312744)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8312744)).longValue();
        }
        return PreferenceUtils.getLong(context, eventUnionId + "_event", -1L);
    }

    private void saveEventId(Context context, String eventUnionId, long value) {
        Object[] objArr = {context, eventUnionId, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8718680)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8718680);
        } else {
            PreferenceUtils.putLong(context, eventUnionId + "_event", value);
        }
    }

    /**
     * Picks the calendar to write into. The channel-derived id is the default for the stored
     * "calendar_reminder_account" value, and a calendar row is inserted with it; if that throws,
     * the insert is retried without an explicit _ID. A -1 result falls back to the stored or
     * default id, and any other result is written back to preferences. A calendar insert is
     * attempted on every call.
     */
    private long getCalendarAccountId(Context context, ContentResolverProxy resolver) {
        Object[] objArr = {context, resolver};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10101787)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10101787)).longValue();
        }
        int calendarId;
        long calendarID;// 取得日历账户的id
        calendarId = getAccountIdForChannel(context);
        int localID = PreferenceUtils.getInt(context, "calendar_reminder_account", calendarId);
        try {
            calendarID = createCalendarAccount(resolver, localID, calendarId);
        } catch (Exception ex) {
            calendarID = createCalendarAccount(resolver, -1, calendarId);
        }
        if (calendarID == -1) {
            calendarID = localID;
        } else {
            PreferenceUtils.putLong(context, "calendar_reminder_account", calendarID);
        }
        return calendarID;
    }

    /**
     * Builds a local calendar for a fixed account and inserts it through a URI marked as coming
     * from a sync adapter and carrying the account name and type, which the calendar provider
     * requires for inserting calendars. Returns the new row id, or -1 when the resolver is null or
     * insert returns null.
     */
    private long createCalendarAccount(ContentResolverProxy resolver, int accountid, int calendarId) {
        Object[] objArr = {resolver, new Integer(accountid), new Integer(calendarId)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6297881)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6297881)).longValue();
        }
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        // Only whether accountid is -1 matters: any other value pins _ID to calendarId, not to
        // accountid.
        if (accountid != -1) {
            value.put(Calendars._ID, calendarId);
        }
        value.put(Calendars.NAME, "movie");
        value.put(Calendars.ACCOUNT_NAME, "movie@calendar.example");
        value.put(Calendars.ACCOUNT_TYPE, "com.drarevel.movie");
        value.put(Calendars.CALENDAR_DISPLAY_NAME, "电影日历");
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, Color.RED);
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, "movie@calendar.example");
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, "movie@calendar.example")
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, "com.drarevel.movie")
                .build();
        if (resolver == null) {
            return -1;
        }
        Uri result = resolver.insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Parses a numeric string resource as the sales channel and returns one of three fixed ids:
     * one for channel 2, one for channel 5 and one for any other value; a non-numeric resource
     * throws NumberFormatException.
     */
    private int getAccountIdForChannel(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12160690)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12160690)).intValue();
        }
        int calendarId;
        int channel = Integer.parseInt(context.getResources().getString(R.string.home_show_sell_channel));
        switch (channel) {
            case 2:
                calendarId = 9054002;
                break;
            case 5:
                calendarId = 9054001;
                break;
            default:
                calendarId = 9054003;
        }
        return calendarId;
    }

    /**
     * Keeps the calendar date seen in the device time zone but places it at midnight UTC, as
     * all-day events expect; e.g. a time at 02:00 local in a zone ahead of UTC, where the UTC date
     * is still the previous day, yields midnight UTC of the local date.
     */
    private long toUtcDayStart(long seconds) {
        Object[] objArr = {new Long(seconds)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13832045)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13832045)).longValue();
        }
        Calendar localCalendar = Calendar.getInstance();
        Calendar utcCalendar = Calendar.getInstance();
        localCalendar.setTimeZone(TimeZone.getDefault());
        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        localCalendar.setTime(new Date(toMillis(seconds)));
        utcCalendar.set(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The set call above leaves the current time's milliseconds from getInstance, so they are
        // cleared here.
        utcCalendar.set(Calendar.MILLISECOND, 0);
        return utcCalendar.getTimeInMillis();
    }

    /**
     * Rejects a null or empty title, a startTime under ten digits (999999999 has nine and fails)
     * and, for timed events only, a start later than the end; equal start and end pass.
     */
    private void validateEvent(Event event) throws Exception {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2579111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2579111);
            return;
        }
        if (event.title == null || TextUtils.equals("", event.title)) {
            throw new Exception("param error: param.title is undefined");
        } else if (String.valueOf(event.startTime).length() < 10) {
            throw new Exception("param error: param.startTime should be correct Unix timestamp");
        } else if (!event.allDay && event.startTime > event.endTime) {
            throw new Exception("param error: param.startTime need to be less than param.endTime");
        }
    }

    /**
     * Seconds to milliseconds, e.g. 90 gives 90000, with no overflow check.
     */
    private static long toMillis(long seconds) {
        Object[] objArr = {new Long(seconds)};
        ChangeQuickRedirect changeQuickRedirect = CalendarEventHelper.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10426901) ? ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10426901)).longValue() : 1000 * seconds;
    }


}
