/*
 * Exposes three bridge methods that add, add with repetition, or remove events in the device
 * calendar. Each request goes one of two ways, chosen by its switchToCalendar flag. If the flag is
 * set, the system calendar app is opened through an Intent and any result it returns counts as
 * success. Otherwise rows are written to or deleted from the calendar ContentProvider through a
 * privacy-wrapped resolver built from the request's scene token. getPermissions requests
 * "Calendar.write" only for that provider path, so the permission check and the chosen path always
 * match.
 */
package com.meituan.msi.api.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.Msi;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.api.PermissionProvider;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.task.CallbackTask;
import com.meituan.msi.util.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Used both as the handler for the three named bridge calls and as the source of the permissions
 * each call needs. The handler keeps no state between calls apart from the two static thresholds.
 */
public class CalendarApi implements IMsiApi, PermissionProvider {

    /**
     * Not final and never assigned here, so it holds the default 0, which is the value
     * validateParam also treats as a start time that was never set.
     */
    public static long UNDEFINED_TIME;
    /**
     * Lowest start time accepted, in seconds. validateParam repeats this value as a literal, so
     * 999999999 is rejected on both the add and remove paths.
     */
    public static long MIN_UNIX_TIMESTAMP = 1000000000L;

    @MsiApiMethod(name = "addPhoneCalendar", request = AddPhoneCalendarParam.class, response = AddPhoneCalendarResponse.class)
    public void addPhoneCalendar(AddPhoneCalendarParam param, ApiCallback callback) {
        // Shares its whole flow with the repeat variant; only an AddPhoneRepeatCalendarParam
        // instance gets a recurrence rule.
        addCalendarEvent(param, callback);
    }

    @MsiApiMethod(name = "addPhoneRepeatCalendar", request = AddPhoneRepeatCalendarParam.class, response = AddPhoneCalendarResponse.class)
    public void addPhoneRepeatCalendar(AddPhoneRepeatCalendarParam param, ApiCallback callback) {
        addCalendarEvent(param, callback);
    }

    @MsiApiMethod(name = "removePhoneCalendar", request = RemovePhoneCalendarParam.class)
    public void removePhoneCalendar(RemovePhoneCalendarParam param, ApiCallback callback) {
        removeCalendarEvent(param, callback);
    }

    /**
     * 添加日历事件
     */
    private void addCalendarEvent(final AddPhoneCalendarParam param, final ApiCallback callback) {
        // Validation runs before anything else, so a bad request never opens an activity or
        // touches the provider.
        String errorParamMessage = validateParam(param);
        if (errorParamMessage != null) {
            callback.onError(400, errorParamMessage, MsiErrors.apiError(29999));
            return;
        }
        String rrule = null;
        // Dispatch is by runtime type: a plain AddPhoneCalendarParam leaves rrule null and the
        // event is added once.
        if (param instanceof AddPhoneRepeatCalendarParam) {
            rrule = buildRecurrenceRule((AddPhoneRepeatCalendarParam) param);
        }

        if (param.switchToCalendar) {
            addViaSystemCalendar(callback, param, rrule);
            return;
        }

        insertCalendarEvent(callback, param, rrule);
    }

    /**
     * 移除日历的event
     */
    private void removeCalendarEvent(RemovePhoneCalendarParam param, final ApiCallback callback) {
        // Unlike the add path, removal does no shared validation up front; each branch checks only
        // the field it needs.
        if (param.switchToCalendar) {
            removeBySystemCalendar(param, callback);
            return;
        }
        removeByEventId(param, callback);
    }

    /**
     * 使用系统日历删除
     */
    private void removeBySystemCalendar(final RemovePhoneCalendarParam param, final ApiCallback callback) {
        // Catches both an unset start time (0) and values that look like milliseconds or other
        // small numbers. The error message tells the two cases apart by comparing with
        // UNDEFINED_TIME.
        if (param.startTime < MIN_UNIX_TIMESTAMP) {
            callback.onError(400, param.startTime == UNDEFINED_TIME ? "param error: param.startTime is undefined" : "param error: param.startTime should be correct Unix timestamp", MsiErrors.apiError(29999));
            return;
        }

        ThreadUtil.runTask(new CallbackTask(callback) {
            @Override
            public final void execute() {
                // 1. 加载系统日历，跳转到选定日期
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(CalendarContract.CONTENT_URI.buildUpon()
                        .appendPath("time")
                        .appendPath(Long.toString(param.startTime * 1000)).build());
                // 2. 用户进行删除操作
                callback.startActivityForResult(intent, new ActivityResultCallback() {
                    @Override
                    public final void onActivityResult(int resultCode, Intent data) {
                        // 默认用户完成删除，不处理错误
                        MsiLogger.log("Calendar system delete result:" + resultCode);
                        // Any resultCode, including a cancel, is reported as success, because the
                        // user deletes the event by hand and the app gets no sign of whether it
                        // happened.
                        callback.onSuccess("");
                    }

                    @Override
                    public final void onFail(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg, MsiErrors.platformError(20002));
                    }
                });
            }
        });
    }

    /**
     * 直接使用云日历删除
     */
    private void removeByEventId(final RemovePhoneCalendarParam param, final ApiCallback callback) {
        long eventId;
        try {
            // A null or non-numeric eventId throws NumberFormatException, which is caught and
            // returned as a 400 parameter error.
            eventId = Long.parseLong(param.eventId);
        } catch (Exception e) {
            callback.onError(400, "param error: param.eventId should be number string", MsiErrors.apiError(29999));
            return;
        }

        // A missing _mt gives an empty scene token instead of a NullPointerException.
        String sceneToken = param._mt == null ? "" : param._mt.sceneToken;
        ContentResolverProxy contentResolverProxy = Privacy.createContentResolver(Msi.getAppContext(), sceneToken);
        if (contentResolverProxy == null) {
            callback.onError(500, "create resolver error", MsiErrors.apiError(59996));
            return;
        }

        // Deletes by the row id that insertCalendarEvent returned earlier. The count is the number
        // of rows removed, so 0 means no event had that id.
        int deleteEvent = contentResolverProxy.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        if (deleteEvent > 0) {
            callback.onSuccess("");
        } else {
            callback.onError(500, "delete failed by eventId, no data can delete", MsiErrors.platformError(20001));
        }
    }

    /**
     * 使用 云日历（ContentProvider）添加日程
     */
    private void insertCalendarEvent(ApiCallback callback, AddPhoneCalendarParam param, String rrule) {
        String sceneToken = param._mt == null ? "" : param._mt.sceneToken;

        ContentResolverProxy contentResolverProxy = Privacy.createContentResolver(Msi.getAppContext(), sceneToken);
        if (contentResolverProxy == null) {
            callback.onError(500, "create resolver error", MsiErrors.platformError(10001));
            return;
        }

        // Every event is written to calendar id 1.
        ContentValues event = buildEventValues(param, 1);
        if (rrule != null) {
            // The key "rrule" matches the provider's recurrence column. It is set only for repeat
            // requests.
            event.put("rrule", rrule);
        }
        // 插入事件
        Uri newEvent = contentResolverProxy.insert(Uri.parse("content://com.android.calendar/events"), event);

        if (newEvent == null) {
            callback.onError(500, "insert content failed", MsiErrors.apiError(20006));
            return;
        }
        // The last path segment of the new event Uri is its row id, e.g. "42" from .../events/42.
        // Callers pass this string back as eventId to remove the event.
        String eventId = newEvent.getLastPathSegment();

        // 插入提醒
        if (param.alarm) {
            // The reminder row must point to the event row, so it can be built only after the
            // event insert has returned its Uri.
            ContentValues remindValues = buildAlarmValues(param, newEvent);
            Uri newRemind = contentResolverProxy.insert(Uri.parse("content://com.android.calendar/reminders"), remindValues);
            // A failed reminder insert is only logged: the event already exists, so the call still
            // succeeds with its id.
            if (newRemind == null) {
                MsiLogger.log("insert alarm failed");
            }
        }

        callback.onSuccess(new AddPhoneCalendarResponse(eventId));
    }

    private void addViaSystemCalendar(final ApiCallback callback, AddPhoneCalendarParam param, String rrule) {
        Intent intent = buildInsertIntent(param);
        if (rrule != null) {
            // The recurrence rule rides along as an Intent extra for the calendar app's insert
            // screen.
            intent.putExtra("rrule", rrule);
        }
        try {
            callback.startActivityForResult(intent, new ActivityResultCallback() {
                @Override
                public final void onActivityResult(int resultCode, Intent data) {
                    // 不判断结果，直接认为添加成功
                    MsiLogger.log("Calendar system result:" + resultCode);
                    // The response has no eventId, because the app does not report the id of the
                    // event the user saved, so an event added this way can't later be removed by
                    // id.
                    callback.onSuccess(new AddPhoneCalendarResponse());
                }

                @Override
                public final void onFail(int errorCode, String errorMsg) {
                    // errorCode and errorMsg are folded into the message, and the reported code is
                    // always 500.
                    callback.onError(500, "call system calendar: " + errorCode + ", " + errorMsg, MsiErrors.apiError(20001));
                }
            });
        } catch (Exception e) {
            MsiLogger.log("Calendar system error: " + MsiLogger.getStackTraceString(e));
            // Catches exceptions thrown while starting the activity, such as no app being able to
            // handle the insert Intent.
            callback.onError(ApiResponse.API_EXCEPTION, "call calendar error: " + e.getMessage(), MsiErrors.apiError(20003));
        }
    }


    /**
     * 根据重复参数生成 RRULE
     */
    private String buildRecurrenceRule(AddPhoneRepeatCalendarParam repeatCalendarParam) {
        // Missing or unknown intervals both fall back to monthly, e.g. "hour" gives
        // "FREQ=MONTHLY".
        String strRepeatInterval = repeatCalendarParam.repeatInterval == null ? "month" : repeatCalendarParam.repeatInterval;
        String repeatInterval = "FREQ=";

        switch (strRepeatInterval) {
            case "year":
                repeatInterval += "YEARLY";
                break;
            case "month":
                repeatInterval += "MONTHLY";
                break;
            case "week":
                repeatInterval += "WEEKLY";
                break;
            case "day":
                repeatInterval += "DAILY";
                break;
            default:
                repeatInterval += "MONTHLY";
                break;
        }

        // UNTIL is added only when repeatEndTime is non-null. A value of 0 or below is clamped to
        // 0, which puts the end at the Unix epoch.
        if (repeatCalendarParam.repeatEndTime != null) {
            long until = 0;
            if (repeatCalendarParam.repeatEndTime > 0) {
                until = repeatCalendarParam.repeatEndTime;
            }

            // Seconds are turned into millis and printed in UTC in the form yyyyMMdd'T'HHmmss'Z'.
            // For example, a weekly rule gives "FREQ=WEEKLY;UNTIL=" followed by that stamp.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            // 'Z' 后缀表示 UTC 时间
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String repeatEndTime = simpleDateFormat.format(until * 1000);

            repeatInterval += ";" + "UNTIL=" + repeatEndTime;
        }

        return repeatInterval;
    }

    // 使用日历插入事件
    private Intent buildInsertIntent(AddPhoneCalendarParam calendarParam) {
        long startMillis, endMillis;
        // The all-day begin is local midnight of the start day in the device time zone. Because
        // startTime is whole seconds, the millisecond field is already 0 after set().
        if (calendarParam.allDay) {
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(new Date(calendarParam.startTime * 1000));
            beginTime.setTimeZone(TimeZone.getDefault());
            beginTime.set(beginTime.get(Calendar.YEAR), beginTime.get(Calendar.MONTH), beginTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            startMillis = beginTime.getTimeInMillis();
            // For all-day events endTime is ignored, and the end is the same as the begin.
            endMillis = startMillis;
        } else {
            // Seconds to milliseconds, as the Intent extras expect epoch millis.
            startMillis = calendarParam.startTime * 1000;
            endMillis = calendarParam.endTime * 1000;
        }

        return new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.Events.TITLE, calendarParam.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, buildDescription(calendarParam))
                .putExtra(CalendarContract.Events.ALL_DAY, calendarParam.allDay)
                .putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID())
                .putExtra(CalendarContract.Events.HAS_ALARM, calendarParam.alarm)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarParam.location);
    }

    private String buildDescription(AddPhoneCalendarParam calendarParam) {
        // If both parts are present they are joined by " \n", so the URL starts on its own line.
        // An empty or null part is left out, and if both are missing the result is "".
        if (!TextUtils.isEmpty(calendarParam.description) && !TextUtils.isEmpty(calendarParam.url)) {
            return calendarParam.description + " \n" + calendarParam.url;
        }
        if (!TextUtils.isEmpty(calendarParam.description)) {
            return calendarParam.description;
        }
        if (!TextUtils.isEmpty(calendarParam.url)) {
            return calendarParam.url;
        }
        return "";
    }

    private String validateParam(AddPhoneCalendarParam calendarParam) {
        long startTime = calendarParam.startTime;
        String title = calendarParam.title;
        long endTime = calendarParam.endTime;

        // The order of the checks decides the message: an unset start time is reported before a
        // missing title, and both before the range check.
        if (startTime == 0L) {
            return "param error: param.startTime is undefined";
        }
        if (TextUtils.isEmpty(title)) {
            return "param error: param.title is undefined";
        }
        if (startTime < 1000000000L) {
            return "param error: param.startTime should be correct Unix timestamp";
        }
        // startTime <= endTime
        if (!calendarParam.allDay && startTime > endTime) {
            return "param error: param.startTime need to be less than param.endTime";
        }
        if (calendarParam instanceof AddPhoneRepeatCalendarParam) {
            AddPhoneRepeatCalendarParam calendarParam1 = (AddPhoneRepeatCalendarParam) calendarParam;
            // The repeat end must not be before the first occurrence's start. Both values are in
            // seconds.
            if (calendarParam1.repeatEndTime != null && calendarParam1.repeatEndTime < calendarParam.startTime) {
                return "repeatEndTime param error";
            }
        }
        return null;
    }

    /**
     * Takes the calendar date in the device time zone and returns that date's midnight in UTC, in
     * millis. For example, in UTC+8, 01:00 local on day D is 17:00 UTC on D-1, yet the result is
     * 00:00 UTC on D.
     */
    private long toUtcDayStart(long timeSeconds) {
        Calendar defaultTZ = Calendar.getInstance();
        Calendar utcTZ = Calendar.getInstance();
        defaultTZ.setTimeZone(TimeZone.getDefault());
        utcTZ.setTimeZone(TimeZone.getTimeZone("UTC"));
        defaultTZ.setTime(new Date(timeSeconds * 1000));
        utcTZ.set(defaultTZ.get(Calendar.YEAR), defaultTZ.get(Calendar.MONTH), defaultTZ.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Calendar.set(y, m, d, h, min, s) leaves the milliseconds as they were, so they are
        // cleared here to get an exact midnight.
        utcTZ.set(Calendar.MILLISECOND, 0);
        return utcTZ.getTimeInMillis();
    }

    private ContentValues buildAlarmValues(AddPhoneCalendarParam calendarParam, Uri newEvent) {
        ContentValues remindValues = new ContentValues();
        remindValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        if (!calendarParam.allDay) {
            // alarmOffset is in seconds and is cut to whole minutes, so 900 gives 15 and 90 gives
            // 1. For all-day events no MINUTES value is written.
            remindValues.put(CalendarContract.Reminders.MINUTES, calendarParam.alarmOffset / 60);
        }
        remindValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return remindValues;
    }

    private ContentValues buildEventValues(AddPhoneCalendarParam calendarParam, int calendarId) {
        long startTime = calendarParam.startTime;
        long endTime = calendarParam.endTime;

        long startMillis, endMillis;

        // UTC时区的00:00:00毫秒数
        if (calendarParam.allDay) {
            // The provider path stores all-day events at UTC midnight, while buildInsertIntent
            // uses local midnight.
            startMillis = toUtcDayStart(startTime);
            endMillis = toUtcDayStart(endTime);
            // If the end day is the same as or before the start day, the event is set to last
            // exactly one day: for example, the same date gives an end of start plus 86,400,000
            // ms.
            if (endMillis <= startMillis) {
                endMillis = startMillis + 24L * 60 * 60 * 1000;
            }
        } else {
            // Timed events keep their exact instants, converted from seconds to milliseconds.
            startMillis = startTime * 1000;
            endMillis = endTime * 1000;
        }

        ContentValues event = new ContentValues();

        event.put(CalendarContract.Events.TITLE, calendarParam.title); // 插入事件的标题
        event.put(CalendarContract.Events.DESCRIPTION, buildDescription(calendarParam)); // 插入事件的描述
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId); // 要插入到的日历账户
        event.put(CalendarContract.Events.EVENT_LOCATION, calendarParam.location); // 插入事件的地址

        event.put(CalendarContract.Events.DTSTART, startMillis); // 插入事件的开始时间
        event.put(CalendarContract.Events.DTEND, endMillis); // 插入事件的结束时间
        event.put(CalendarContract.Events.HAS_ALARM, calendarParam.alarm); // 设置提醒事件
        event.put(CalendarContract.Events.ALL_DAY, calendarParam.allDay); // 插入全天事件
        // The device's current zone ID is stored even for all-day events, whose times were already
        // set to UTC midnight above.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); // 插入事件时区

        return event;
    }

    @Override
    public final String[] getPermissions(String api, Object param) {
        // 使用系统日历功能，不需要通过msi申请权限
        if ("addPhoneCalendar".equals(api) || "addPhoneRepeatCalendar".equals(api)) {
            // The instanceof guard means a param of the wrong type or a null param needs no
            // permission. A switchToCalendar request is left out too, since the calendar app does
            // the writing.
            if (param instanceof AddPhoneCalendarParam && !((AddPhoneCalendarParam) param).switchToCalendar) {
                return new String[]{"Calendar.write"};
            }
        } else if ("removePhoneCalendar".equals(api)) {
            if (param instanceof RemovePhoneCalendarParam && !((RemovePhoneCalendarParam) param).switchToCalendar) {
                return new String[]{"Calendar.write"};
            }
        }

        // Unknown APIs, and requests that go through the calendar app, get an empty array instead
        // of null.
        return new String[0];
    }
}
