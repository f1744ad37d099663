/*
 * Formats and labels dates and time spans as Chinese display strings. Day strings in yyyy-MM-dd
 * form are parsed through per-thread SimpleDateFormat instances, cached by pattern in formatCache.
 * Day offsets from today's midnight are computed with todayCalendar and startOfDay and then turned
 * into words such as 今天 or 周六. Span helpers split a count of milliseconds, seconds or minutes into
 * hour, minute and second parts. Each static method first checks PatchProxy, and returns the
 * dispatched result when PatchProxy.isSupport reports a replacement.
 */
package com.meituan.android.movie.tradebase.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class DateUtils2 {

    /**
     * Maps a pattern to a ThreadLocal, so each thread gets its own SimpleDateFormat for that
     * pattern, since one SimpleDateFormat instance must not be shared between threads.
     */
    public static final Map<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new ConcurrentHashMap<>();
    /**
     * 86,400,000 ms; day differences are divided or compared by this.
     */
    public static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * Indexed by a day offset from today: 0, 1 or 2.
     */
    public static final String[] relativeDayNames = { "今天", "明天", "后天" };
    /**
     * Indexed 0 for Sunday through 6 for Saturday, which matches Calendar.DAY_OF_WEEK minus 1.
     */
    public static final String[] weekDayNames = { "日", "一", "二", "三", "四", "五", "六" };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * UTC keeps the offset out, so a millisecond count is shown as minutes and seconds of a span
     * rather than as a local clock time.
     */
    public static final ThreadLocal<DateFormat> minuteSecondFormat =
            new ThreadLocal<DateFormat>() {
                protected final DateFormat initialValue() {
                    return create();
                }

                private DateFormat create() {
                    DateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return format;
                }
            };

    /**
     * Creates the ThreadLocal for a pattern on first use and stores it. The format always uses
     * Locale.CHINA and the device's default time zone.
     */
    private static SimpleDateFormat getFormat(final String pattern) {
        if (PatchProxy.isSupport(new Object[] { pattern }, null,
                changeQuickRedirect, 10494923)) {
            return (SimpleDateFormat) PatchProxy.accessDispatch(new Object[] { pattern }, null,
                    changeQuickRedirect, 10494923);
        }
        ThreadLocal<SimpleDateFormat> formatThreadLocal =
                formatCache.get(pattern);
        if (formatThreadLocal == null) {
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
                protected final SimpleDateFormat initialValue() {
                    return create();
                }

                private SimpleDateFormat create() {
                    return new SimpleDateFormat(pattern, Locale.CHINA);
                }
            };
            formatCache.put(pattern, formatThreadLocal);
        }
        return formatThreadLocal.get();
    }

    public static String formatDate(Calendar calendar) {
        if (PatchProxy.isSupport(new Object[] { calendar }, null,
                changeQuickRedirect, 10269263)) {
            return (String) PatchProxy.accessDispatch(new Object[] { calendar },
                    null, changeQuickRedirect, 10269263);
        }
        // A new format is built on each call, so that it can take the calendar's own time zone and
        // print that calendar's local day instead of the device's.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.setTimeZone(calendar.getTimeZone());
        return sdf.format(calendar.getTime());
    }

    /**
     * Any text that fails to parse gives the current moment instead of an exception, so callers
     * always receive a date.
     */
    private static Date parseDate(String dateString) {

        if (PatchProxy.isSupport(new Object[] { dateString }, null,
                changeQuickRedirect, 2184626)) {
            return (Date) PatchProxy.accessDispatch(
                    new Object[] { dateString }, null, changeQuickRedirect,
                    2184626);
        }
        try {
            return getFormat("yyyy-MM-dd").parse(dateString);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String formatMonthDay(String dateString) {

        if (PatchProxy.isSupport(new Object[] { dateString }, null,
                changeQuickRedirect, 11071503)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { dateString }, null, changeQuickRedirect,
                    11071503);
        }
        // For example, a parsed day in the third month, fifth day, comes out as "3月5日"; text that
        // cannot be parsed prints today's month and day.
        return getFormat("M月d日").format(parseDate(dateString));
    }

    /**
     * 格式化为小时：分钟
     * @param time
     * @return
     */
    public static String formatHourMinute(long time) {

        if (PatchProxy.isSupport(new Object[] { new Long(time) }, null,
                changeQuickRedirect, 1260143)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(time) }, null, changeQuickRedirect,
                    1260143);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The fixed GMT+8 zone makes the output the same on any device: epoch time 0 formats as
        // "08:00".
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return sdf.format(date);
    }

    public static String formatDuration(long duration) {

        if (PatchProxy.isSupport(new Object[] { new Long(duration) }, null,
                changeQuickRedirect, 11868389)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(duration) }, null,
                    changeQuickRedirect, 11868389);
        }
        // Hours are not reduced modulo 24. For example, 3,723,000 ms gives "01:02:03", and
        // 90,000,000 ms gives "25:00:00".
        long h = TimeUnit.MILLISECONDS.toHours(duration);
        long m = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
        long s = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * <pre>
     *  周六1月15日 今天1月15日 明天1月15日 后天1月15日 1月15日
     */
    public static String formatDayLabel(String dayYmd) {

        if (PatchProxy.isSupport(new Object[] { dayYmd }, null,
                changeQuickRedirect, 14548547)) {
            return (String) PatchProxy.accessDispatch(new Object[] { dayYmd },
                    null, changeQuickRedirect, 14548547);
        }
        // The relative word or weekday, if there is one, is put in front of the month-day text
        // with no space between them.
        String relativeLabel = relativeLabel(dayYmd);
        StringBuilder builder = new StringBuilder(formatMonthDay(dayYmd));
        if (!TextUtils.isEmpty(relativeLabel)) {
            return builder.insert(0, relativeLabel).toString();
        }
        return builder.toString();
    }

    private static String relativeLabel(String dayYmd) {

        if (PatchProxy.isSupport(new Object[] { dayYmd }, null,
                changeQuickRedirect, 1507620)) {
            return (String) PatchProxy.accessDispatch(new Object[] { dayYmd },
                    null, changeQuickRedirect, 1507620);
        }
        String label = "";
        try {
            final SimpleDateFormat dateFormat = getFormat("yyyy-MM-dd");
            // Both times are midnights in the default zone, so integer division gives whole days
            // ahead: 0 for today, 2 for the day after tomorrow.
            long diff = (dateFormat.parse(dayYmd).getTime()
                    - todayCalendar().getTimeInMillis()) / oneDayMillis;
            // Past days give a negative diff and keep the empty label; text that cannot be parsed
            // also leaves it empty.
            if (diff >= 0 && diff <= 2) {
                label = relativeDayNames[(int) diff];
            } else if (diff > 2) {
                // Days three or more ahead get 周 followed by their weekday character.
                label = "周" + weekdayName(dayYmd);
            }
        } catch (ParseException e) {
            // ignore
        }
        return label;
    }

    private static String weekdayName(String dayYmd) {

        if (PatchProxy.isSupport(new Object[] { dayYmd }, null,
                changeQuickRedirect, 4201010)) {
            return (String) PatchProxy.accessDispatch(new Object[] { dayYmd },
                    null, changeQuickRedirect, 4201010);
        }
        if (!TextUtils.isEmpty(dayYmd)) {
            Date date = parseDate(dayYmd);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // 0：星期天 1：星期一... 6：星期六
            int intWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDayNames[intWeek >= 0 ? intWeek : 0];
        }
        return "";
    }

    public static String formatTimeOfDay(long time) {

        if (PatchProxy.isSupport(new Object[] { new Long(time) }, null,
                changeQuickRedirect, 2245485)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(time) }, null, changeQuickRedirect,
                    2245485);
        }
        // Same steps and output as formatHourMinute: HH:mm in GMT+8.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return sdf.format(date);
    }

    @Deprecated
    private static Calendar todayCalendar() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,
                1543718)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[0], null,
                    changeQuickRedirect, 1543718);
        }
        // Today is the device date at midnight in the default time zone.
        Date today = new Date();
        return startOfDay(today);
    }

    @Deprecated
    private static Calendar startOfDay(Date date) {
        if (PatchProxy.isSupport(new Object[] { date }, null,
                changeQuickRedirect, 388312)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[] { date },
                    null, changeQuickRedirect, 388312);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // clear() zeroes hours, minutes, seconds and milliseconds before the date parts are set
        // again, so the result is midnight of that date.
        cal.clear();

        cal.set(year, month, day);
        return cal;
    }

    @Deprecated
    public static boolean isInCurrentWeek(String dayYmd) {

        if (PatchProxy.isSupport(new Object[] { dayYmd }, null,
                changeQuickRedirect, 14453600)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { dayYmd },
                    null, changeQuickRedirect, 14453600);
        }
        // The formula below gives Monday 1 through Sunday 7: Sunday is 1, (1+5)%7+1 is 7; Monday
        // is 2, (2+5)%7+1 is 1.
        Calendar todayCalendar = todayCalendar();
        //Calendar每周的第一天是周日，第二天是周一。本公式目的在于将周日排末尾，第一天仍为周一，类推。
        int weekday = (todayCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        long remDay = 7 - weekday; //计算距本周日还剩多少天
        // The Monday and Sunday bounds are shifted from the current moment by whole days, and only
        // their dates are used later.
        long startDate = System.currentTimeMillis() - (weekday - 1) * 24 * 60 * 60 * 1000L; //本周1的时间戳
        long endDate = System.currentTimeMillis() + remDay * 24 * 60 * 60 * 1000L; //本周日的时间戳

        //格式化时间戳
        SimpleDateFormat dateFormat = getFormat("yyyy-M-d");
        // The yyyy-M-d output is padded by formatYmd, because the comparison below is done on
        // strings.
        String strEndDate = dateFormat.format(endDate);
        String strStartDate = dateFormat.format(startDate);

        String[] splitDa = strEndDate.split("-");
        String[] splitDb = strStartDate.split("-");
        strEndDate = formatYmd(splitDa);
        strStartDate = formatYmd(splitDb);

        // Comparing strings matches date order only when dayYmd is zero-padded yyyy-MM-dd. Both
        // ends count as part of the week.
        return dayYmd.compareTo(strStartDate) >= 0 &&
                dayYmd.compareTo(strEndDate) <= 0;
    }

    private static String formatYmd(String[] date) {

        if (PatchProxy.isSupport(new Object[] { date }, null,
                changeQuickRedirect, 8999202)) {
            return (String) PatchProxy.accessDispatch(new Object[] { date },
                    null, changeQuickRedirect, 8999202);
        }
        // A one-digit month or day gets a leading zero, so "3" becomes "03". The array passed in
        // is changed in place.
        if (date[1].length() == 1) {
            date[1] = "0" + date[1];
        }
        if (date[2].length() == 1) {
            date[2] = "0" + date[2];
        }
        return date[0] + "-" + date[1] + "-" + date[2];
    }

    private static boolean isCurrentYear(String year) {

        if (PatchProxy.isSupport(new Object[] { year }, null,
                changeQuickRedirect, 2840019)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { year },
                    null, changeQuickRedirect, 2840019);
        }
        if (TextUtils.isEmpty(year)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Matches only a four-digit year string equal to the device's current year.
        return year.equals(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * <pre>
     *  周六 1月15日 12:00 明天 1月15日 12:00 后天 1月15日 12:00 1月15日 12:00
     *
     */

    public static String formatRelativeDateTime(long nowMillis,
            Calendar calendar) {
        if (PatchProxy.isSupport(new Object[] { new Long(nowMillis), calendar },
                null, changeQuickRedirect, 14936176)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(nowMillis), calendar }, null,
                    changeQuickRedirect, 14936176);
        }
        // cal holds the moment nowMillis, and its weeks start on Monday.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(nowMillis);
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        final int currentYear = cal.get(Calendar.YEAR);
        final int calendarYear = calendar.get(Calendar.YEAR);
        final String prefix;
        // When nowMillis is earlier than calendar, no prefix is added.
        if (cal.before(calendar)) {
            prefix = "";
        } else {
            final int distanceDay;
            // In the same year, the gap is the difference of DAY_OF_YEAR values.
            if (calendarYear == currentYear) {
                distanceDay =
                        cal.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
            } else {
                // Across years, the days left in calendar's year are added to cal's day of year.
                // For example, calendar on day 364 of a 365-day year and cal on day 2 give 365 -
                // 364 + 2 = 3.
                distanceDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                        - calendar.get(Calendar.DAY_OF_YEAR) + cal.get(Calendar.DAY_OF_YEAR);
            }
            // A gap of 0 to 2 selects 今天, 明天 or 后天, followed by a space.
            if (distanceDay < relativeDayNames.length && distanceDay >= 0) {
                prefix = String.format("%s ", relativeDayNames[distanceDay]);
            } else {
                // Any other gap gets the weekday of cal, not of calendar.
                prefix = String.format("周%s ",
                        weekDayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }
        // The month-day and time printed come from cal, which is the nowMillis moment, formatted
        // in the default zone.
        return String.format("%s%s", prefix,
                new SimpleDateFormat("M月d日 HH:mm").format(cal.getTime()));
    }

    public static String getChineseWeekday(String dayYmd) {

        if (PatchProxy.isSupport(new Object[] { dayYmd }, null,
                changeQuickRedirect, 7547646)) {
            return (String) PatchProxy.accessDispatch(new Object[] { dayYmd },
                    null, changeQuickRedirect, 7547646);
        }
        if (TextUtils.isEmpty(dayYmd)) {
            return "";
        }
        // A new format is built on each call, in the default locale and zone; text that does not
        // parse falls through to the empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(dayYmd));
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                return "星期天";
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                return "星期一";
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                return "星期二";
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                return "星期三";
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                return "星期四";
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                return "星期五";
            } else {
                return "星期六";
            }
        } catch (ParseException ignored) {
        }
        return "";
    }

    private static long parseToMillis(String date) throws ParseException {

        if (PatchProxy.isSupport(new Object[] { date }, null,
                changeQuickRedirect, 6877203)) {
            return (long) PatchProxy.accessDispatch(new Object[] { date }, null,
                    changeQuickRedirect, 6877203);
        }
        // Throws ParseException for anything that is not a full year-month-day; the caller handles
        // it.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }

    private static String formatRelativeDay(long diff,
            Calendar calendar) {

        if (PatchProxy.isSupport(new Object[] { new Long(diff), calendar },
                null, changeQuickRedirect, 5190891)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(diff), calendar }, null,
                    changeQuickRedirect, 5190891);
        }
        String result = "";
        // diff is measured from now to the target day's midnight. For example, at 20:00,
        // tomorrow's midnight is 4 hours away and gives 明天, and the next midnight is 28 hours away
        // and gives 后天.
        if (diff >= oneDayMillis && diff < oneDayMillis * 2) {
            result = "后天";
        } else if (diff < oneDayMillis && diff > 0) {
            result = "明天";
        } else {
            // Zero or negative diffs, including today's own date, which has a midnight already
            // past, fall through to month-day text.
            SimpleDateFormat ret = new SimpleDateFormat("M月d日");
            result = ret.format(calendar.getTime());
        }
        return result;
    }

    /**
     * <pre>
     *        return 明天
     *        return 后天
     *        return 1月27日
     *        return 21年1月27日
     *        return 4月待定
     *        return 21年1月待定
     *        return 21年待定
     */
    public static String formatExpireDate(String expireDate) {

        if (PatchProxy.isSupport(new Object[] { expireDate }, null,
                changeQuickRedirect, 8248082)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { expireDate }, null, changeQuickRedirect,
                    8248082);
        }
        String result = "";
        long expireMillis = 0;
        long currentMillis = System.currentTimeMillis();
        // Empty or null input gives the empty string.
        if (TextUtils.isEmpty(expireDate)) {
            return result;
        }
        // Year-only or year-month text fails to parse here and leaves expireMillis at 0; only the
        // three-part branch reads expireMillis.
        try {
            expireMillis = parseToMillis(expireDate);
        } catch (ParseException ex) {

        }
        Calendar c = Calendar.getInstance();
        c.clear();
        String[] arr = expireDate.split("-");
        // The number of dash-separated parts picks the form: three for a full date, two for year
        // and month, one for year alone. Non-numeric parts make Integer.parseInt throw
        // NumberFormatException.
        if (arr.length == 3) {
            c.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1,
                    Integer.parseInt(arr[2]));
            // Dates in the current year are shown relative to now; other years get a two-digit
            // year in front.
            if (isCurrentYear(arr[0])) {
                result =
                        formatRelativeDay(expireMillis - currentMillis, c);
            } else {
                SimpleDateFormat ret = new SimpleDateFormat("yy年M月d日");
                result = ret.format(c.getTime());
            }
        } else {
            // After clear(), the fields not set keep their cleared defaults, so only the year and
            // month affect the 待定 text.
            c.set(Calendar.YEAR, Integer.parseInt(arr[0]));
            if (arr.length == 2) {
                c.set(Calendar.MONTH, Integer.parseInt(arr[1]) - 1);
                if (isCurrentYear(arr[0])) {
                    SimpleDateFormat ret = new SimpleDateFormat("M月待定");
                    result = ret.format(c.getTime());
                } else {
                    SimpleDateFormat ret = new SimpleDateFormat("yy年M月待定");
                    result = ret.format(c.getTime());
                }
            } else {
                // One part, or more than three parts, lands here, and only the year is printed.
                SimpleDateFormat ret = new SimpleDateFormat("yy年待定");
                result = ret.format(c.getTime());
            }
        }
        return result;
    }

    public static String formatMinuteSecond(long timestamp) {

        if (PatchProxy.isSupport(new Object[] { new Long(timestamp) }, null,
                changeQuickRedirect, 3200247)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(timestamp) }, null,
                    changeQuickRedirect, 3200247);
        }
        // Each thread reuses its own UTC mm:ss format. Whole hours drop out: 65,000 ms and
        // 3,665,000 ms both give "01:05".
        return minuteSecondFormat
                .get()
                .format(new Date((timestamp)));
    }

    public static String formatMinutesSecondsUntilExpiry(long delta) {

        if (PatchProxy.isSupport(new Object[] { new Long(delta) }, null,
                changeQuickRedirect, 10473146)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(delta) }, null, changeQuickRedirect,
                    10473146);
        }
        // delta is in seconds; for example, 125 gives "2分钟5秒后过期".
        long sec = delta % 60;
        long min = delta / 60;
        return (int) min + "分钟" + (int) sec + "秒后过期";
    }

    public static String formatRemainingTime(long delta) {

        if (PatchProxy.isSupport(new Object[] { new Long(delta) }, null,
                changeQuickRedirect, 14309670)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(delta) }, null, changeQuickRedirect,
                    14309670);
        }
        // delta is in seconds; 3725 splits into 1 hour, 125 seconds left over, then 2 minutes and
        // 5 seconds, giving "仅剩01:02:05".
        int hour = (int) (delta / (60 * 60));
        long rest = delta - hour * (60 * 60);
        int min = (int) (rest / 60);
        int sec = (int) (rest - min * 60);
        // Each part gets a leading zero only when it is below 10; hours of 100 or more keep all
        // their digits.
        String hr = Integer.toString(hour);
        String mi = Integer.toString(min);
        String se = Integer.toString(sec);

        return "仅剩" + (hour < 10 ? "0" + hr : hr) + ":"
                + (min < 10 ? "0" + mi : mi) + ":"
                + (sec < 10 ? "0" + se : se);
    }

    public static String formatHoursMinutesExpiry(long delta) {

        if (PatchProxy.isSupport(new Object[] { new Long(delta) }, null,
                changeQuickRedirect, 9448399)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(delta) }, null, changeQuickRedirect,
                    9448399);
        }
        if (delta == 60) {
            return "1小时0分钟后过期";
        } else {
            // delta is in minutes; for example, 125 gives "2小时5分钟后过期".
            long min = delta % 60;
            long hour = delta / 60;
            return (int) hour + "小时" + (int) min + "分钟后过期";
        }
    }

    public static String formatDurationChinese(long duration) {

        if (PatchProxy.isSupport(new Object[] { new Long(duration) }, null,
                changeQuickRedirect, 7943557)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[] { new Long(duration) }, null,
                    changeQuickRedirect, 7943557);
        }
        // duration is in milliseconds, and any part of a second is dropped.
        long seconds = duration / 1000;
        int hours = (int) (seconds / 3600); //小时
        long rest = seconds - hours * 3600;
        int minutes = (int) (rest / 60); //分钟
        int second = (int) (rest - minutes * 60); //秒
        String hr = Integer.toString(hours);
        String mi = Integer.toString(minutes);
        String se = Integer.toString(second);
        // Under one hour the text shows minutes and seconds, for example 125,000 ms gives "2分钟5秒".
        // From one hour up, seconds are dropped: 3,725,000 ms gives "1小时2分钟".
        if (hours <= 0) {
            return mi + "分钟" + se + "秒";
        } else {
            return hr + "小时" + mi + "分钟";
        }
    }
}
