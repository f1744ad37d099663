/*
 * Turns epoch-millisecond timestamps and yyyy-MM-dd strings into display text, mostly Chinese date
 * labels, with a few helpers for phone masking, large counts and durations. Each thread gets its
 * own SimpleDateFormat from a ThreadLocal, because that class keeps mutable state and is not safe
 * to share. The few formatters shared directly are used only inside synchronized blocks.
 * formatFriendlyDate parses a date string and routes past days to formatDateForYear and other days
 * to formatDateLabeled, which chooses among relative names, weekday names and plain dates, using
 * isSameWeek. formatFeedTime renders a timestamp to text and re-parses it into an "ago" label.
 */
package com.drarevel.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeFormatUtils {
    /**
     * yyyy-MM-dd in the default time zone: the form that parseDate reads and getToday produces, so
     * the friendly-date methods expect their input strings in this form.
     */
    public static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static final ThreadLocal<DateFormat> monthDayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("MM-dd");
        }
    };

    public static final ThreadLocal<DateFormat> dateWeekTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            // 周 and * are not ASCII letters, so SimpleDateFormat copies them into the output
            // verbatim rather than filling in anything.
            return new SimpleDateFormat("yyyy-MM-dd 周* HH:mm");
        }
    };

    public static final ThreadLocal<DateFormat> monthDayWeekTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("MM-dd 周* HH:mm");
        }
    };
    
    public static final ThreadLocal<DateFormat> dateWeekFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            // E is the day-of-week name in the default locale.
            return new SimpleDateFormat("yyyy年M月d日 E");
        }
    };

    public static final ThreadLocal<DateFormat> monthDayWeekFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("M月d日 E");
        }
    };
    
    public static final ThreadLocal<DateFormat> hourMinuteFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("HH:mm");
        }
    };

    /**
     * Fixed at GMT+08:00 regardless of the device zone, so the same instant prints the same HH:mm
     * on every device.
     */
    public static final ThreadLocal<DateFormat> hourMinuteBeijingFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            simpleDateFormat.setTimeZone(tz);
            return simpleDateFormat;
        }
    };

    public static final ThreadLocal<DateFormat> dateBeijingFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(tz);
            return simpleDateFormat;
        }
    };
    
    public static final ThreadLocal<DateFormat> monthDayHourMinuteFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("MM-dd HH:mm");
        }
    };

    /**
     * Shared by formatDateTimeSeconds; its output must match the pattern formatRelativeTime
     * parses, or feed times fall back to the text before the first space.
     */
    public static final ThreadLocal<DateFormat> dateTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal<DateFormat> dayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("dd");
        }
    };

    public static final ThreadLocal<DateFormat> yearMonthFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月");
        }
    };

    /**
     * Indexed by how many days ahead a date is: 0, 1 or 2.
     */
    public static final String[] relativeDayNames = {"今天", "明天", "后天"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so SUNDAY (1) maps to index 0.
     */
    public static final String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Shared across threads rather than per-thread, so formatChineseMonthDay and formatChineseDate
     * lock on the instance while formatting.
     */
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日");

    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日");

    public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年M月");

    public static final StringBuilder formatBuffer = new StringBuilder();

    /**
     * Writes into formatBuffer; formatDuration clears the buffer under a lock on this object
     * before each use, so earlier output never accumulates.
     */
    public static final Formatter formatter = new Formatter(formatBuffer, Locale.getDefault());

    /**
     * Prints at most two decimals and drops trailing zeros, for example 1.50 becomes "1.5".
     */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.##");

    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.#");

    public static String maskPhone(String phone) {
        // Throws IllegalArgumentException when validation fails.
        if (!isPhoneNumber(phone)) {
            throw new IllegalArgumentException("input phone number illegal");
        } else {
            return maskMiddleDigits(phone);
        }
    }

    private static boolean isPhoneNumber(String phone) {
        // Accepts an optional 3–4 digit prefix, an optional hyphen, 7–8 digits and an optional
        // short extension, or three hyphen-separated groups of 3–4 digits. find() succeeds when
        // any part of the input matches, so the whole string need not be a number.
        Pattern pattern = Pattern.compile("((\\d{4}|\\d{3})?-?(\\d{7,8})(-\\d{1,2})?(\\d{1,2})?)|((\\d{4}|\\d{3})-(\\d{4}|\\d{3})-(\\d{4}|\\d{3}))");
        Matcher matcher = pattern.matcher(phone);
        return matcher.find();
    }

    private static String maskMiddleDigits(String phone) {
        // Keeps the first three and the last four digits and replaces everything between with
        // exactly four asterisks, whatever its length; the greedy middle stretches to the last
        // four digits. "13812345678" gives "138****5678".
        return phone.replaceAll("(\\d{3})([^<>]*)(\\d{4})", "$1****$3");
    }

    // Days, hours, minutes and seconds from now until endTime; all 0 once it has passed.
    public static long[] getTimeLeft(long endTime) {
        long left = Math.max(0, endTime - System.currentTimeMillis());
        // Days are not taken modulo anything, while the other parts wrap. For example 90061000 ms
        // left gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
        return new long[]{left / 86400000L, left / 3600000L % 24, left / 60000L % 60, left / 1000L % 60};
    }

    public static String formatCount(long count) {
        // Exactly 10000000 is not greater, so it takes the 万 branch below.
        if (count > 10000000) {
            return "1000万+";
        } else if (count >= 100000) {
            // The count in units of ten thousand goes through FloatMath.roundOneDecimal, and
            // stripTrailingZeros then removes a ".0" so whole values print without a decimal.
            return stripTrailingZeros(String.valueOf(FloatMath.roundOneDecimal((float) (count / 10000.0), 1))) + "万";
        } else {
            // Values under 100000, including negatives, are printed as-is.
            return String.valueOf(count);
        }
    }

    public static String stripTrailingZeros(String inputStr) {
        if (inputStr == null)
            return inputStr;
        // Strips only when a dot appears after the first character; without this check "100" would
        // lose its zeros and become "1".
        if (inputStr.indexOf(".") > 0) {
            // The reluctant quantifier is still anchored at the end, so every trailing zero goes:
            // "12.50" becomes "12.5" and "12.00" becomes "12.".
            inputStr = inputStr.replaceAll("0+?$", "");//去掉多余的0
            inputStr = inputStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return inputStr;
    }

    public static String formatDuration(int duration, boolean enhancedFormat) {
        // duration is in seconds. 3725 gives 1 hour, 2 minutes, 5 seconds, printed "1:02:05"; 125
        // gives "02:05". Hours are not capped, so 90000 gives "25:00:00".
        final int seconds = duration % 60;
        final int minutes = (duration / 60) % 60;
        final int hours = duration / 3600;
        synchronized (formatter) {
            formatBuffer.setLength(0);
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
    }

    public static String formatDate(long currentTimeMillis) {
        return dateFormat.get().format(new Date(currentTimeMillis));
    }

    public static String formatDateBeijing(long currentTimeMillis) {
        // DateFormat.format(Object) accepts a Number as milliseconds, so the boxed long needs no
        // Date wrapper.
        return dateBeijingFormat.get().format(currentTimeMillis);
    }

    public static String formatMonthDay(long currentTimeMillis) {
        return monthDayFormat.get().format(new Date(currentTimeMillis));
    }

    public static String formatTimeBeijing(long showsTime) {
        return hourMinuteBeijingFormat.get().format(new Date(showsTime));
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Fields are read in each Calendar's own zone, so both must share a zone for the
        // comparison to mean one local day.
        return (cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    public static boolean isSameDayMillis(long time1, long time2){
        // Both calendars use the default zone, so whether two instants share a day depends on the
        // device zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        return isSameDay(cal1, cal2);
    }
    
    public static String getToday() {
        return dateFormat.get().format(new Date());
    }
    
    public static String getTomorrow() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        // add() normalises across month and year ends, so the last day of a year rolls to the
        // first day of the next.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.get().format(cal.getTime());
    }

    public static String formatDateString(long date) {
        return dateFormat.get().format(date);
    }

    private static Date parseDate(String date) {
        try {
            return dateFormat.get().parse(date);
        } catch (ParseException e) {
        }
        // On a parse failure the current time is used, so malformed input is shown as today.
        return new Date();
    }

    public static String formatFriendlyDate(String date) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        try {
            // The default lenient parsing rolls out-of-range fields forward, and text after a
            // valid leading date is ignored.
            cal.setTime(dateFormat.get().parse(date));
        } catch (ParseException e) {
            // An unparseable string gives an empty label.
            return "";
        }

        //过期日期
        if (date.compareTo(getToday()) < 0) {
            // Reached when the string sorts before today's yyyy-MM-dd text; zero-padded fields
            // make string order match date order, so this is a past day.
            return formatDateForYear(date, cal);
        } else {
            return formatDateWithLabel(date, cal);
        }
    }

    /**
     * 格式化带标签的时间
     */
    private static String formatDateWithLabel(String date, Calendar cal) {
        // Labels are joined to the date without a space.
        return formatDateLabeled(date, cal, false);
    }

    private static String formatDateLabeled(String date, Calendar cal, boolean appendDate) {
        Calendar today = Calendar.getInstance(Locale.CHINA);

        //跨年
        if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            // A different year is handled first, so the day-of-year difference below always
            // compares days within the same year.
            return formatChineseDate(date);
        }

        //如果为本周附近的时间
        int dayOfYearDiff = cal.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);

        // For example, if today is day 120 and the date is day 123, the difference is 3 and the
        // weekday branch applies. Negative differences and those over 6 show only the month and
        // day.
        if (dayOfYearDiff >= 0 && dayOfYearDiff <= 6) {
            if(dayOfYearDiff == 0){//今天
                // Today always gets its relative name, even on a weekend, unlike one or two days
                // ahead.
                return relativeDayNames[dayOfYearDiff] + formatChineseMonthDay(date);
            }
            else if (dayOfYearDiff <= 2) {
                //今天 明天 后天
                return formatRelativeDay(date, cal, dayOfYearDiff, false);
            } else {
                //周X
                return formatThisWeekDate(date, cal, false);
            }
        } else {
            if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                //不同年
                return formatChineseDate(date);
            } else {
                //相同年
                return formatChineseMonthDay(date);
            }
        }
    }

    private static String formatRelativeDay(String date, Calendar cal, int dayOfYearDiff, boolean appendDate) {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        // DAY_OF_WEEK minus one is 0 for Sunday and 6 for Saturday. Weekend days show their
        // weekday name even when they are tomorrow or the day after.
        if (cal.get(Calendar.DAY_OF_WEEK) - 1 == 0 || cal.get(Calendar.DAY_OF_WEEK) - 1 == 6) {
            //如果是周末 显示周X
            if (appendDate) {
                return "周" + weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + formatChineseMonthDay(date);
            }
            return "周" + weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + formatChineseMonthDay(date);
        } else {
            // A weekday one or two days ahead can still fall in the next week: if today is
            // Saturday, the following Monday shows only its date, not 后天.
            if (isSameWeek(cal, today)) {
                //本周显示今天 明天 后天
                if (appendDate) {
                    return relativeDayNames[dayOfYearDiff] + " " + formatChineseMonthDay(date);
                }
                return relativeDayNames[dayOfYearDiff] + formatChineseMonthDay(date);
            } else {
                //非本周显示日期
                return formatChineseMonthDay(date);
            }
        }
    }

    /**
     * 格式化三到六天后的时间
     */
    private static String formatThisWeekDate(String date, Calendar cal, boolean appendDate) {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        // For example, if today is Monday, the date three days later in the same week gives "周四"
        // followed by the month and day.
        if (isSameWeek(cal, today)) {
            //本周显示周X
            if (appendDate) {
                return "周" + weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + formatChineseMonthDay(date);
            }
            return "周" + weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1] + formatChineseMonthDay(date);
        } else {
            //跨年
            if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                return formatChineseDate(date);
            }
            //非本周显示日期
            return formatChineseMonthDay(date);
        }
    }

    /**
     * 是否是同一周（包含不同月份）
     */
    private static boolean isSameWeek(Calendar c1, Calendar c2) {
        // Dates in different years are never in the same week, even if only a day apart.
        if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
            return false;
        }

        // 周日为每周最后一天
        if (Math.abs(c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR)) >= 7) {
            return false;
        }

        // Sunday (DAY_OF_WEEK 1) takes the previous week number, so a Sunday joins the six days
        // before it.
        int c1WeekOfMonth = (c1.get(Calendar.DAY_OF_WEEK) == 1) ? (c1.get(Calendar.WEEK_OF_MONTH) - 1) : c1.get(Calendar.WEEK_OF_MONTH);
        int c2WeekOfMonth = (c2.get(Calendar.DAY_OF_WEEK) == 1) ? (c2.get(Calendar.WEEK_OF_MONTH) - 1) : c2.get(Calendar.WEEK_OF_MONTH);

        if (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) {
            return c1WeekOfMonth == c2WeekOfMonth;
        } else {
            //不在同一个月，按早晚两天的星期先后判断
            Calendar earlyCal = c1.compareTo(c2) < 0 ? c1 : c2;//早的时间
            Calendar lateCal = c1.compareTo(c2) < 0 ? c2 : c1;//晚的时间
            // With Sunday mapped to 8, weekdays run Monday 2 to Sunday 8. Since the two days are
            // under seven days apart, they share a week only if the earlier one does not come
            // later in that order. Friday (6) then Tuesday (3) gives false; Monday (2) then Sunday
            // (8) gives true.
            int earlyCalDayOfWeek = (earlyCal.get(Calendar.DAY_OF_WEEK) == 1) ? 8 : earlyCal.get(Calendar.DAY_OF_WEEK);
            int lateCalDayOfWeek = (lateCal.get(Calendar.DAY_OF_WEEK) != 1) ? lateCal.get(Calendar.DAY_OF_WEEK) : 8;
            return earlyCalDayOfWeek <= lateCalDayOfWeek;
        }
    }

    /**
     * 格式化已过去的日期，不是今年的显示年份
     */
    private static String formatDateForYear(String date, Calendar cal) {
        // Past days in another year show yyyy年M月d日; past days this year show M月d日.
        Calendar today = Calendar.getInstance(Locale.CHINA);
        //跨年
        if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return formatChineseDate(date);
        }else {
            return formatChineseMonthDay(date);
        }
    }

    public static String appendBeijingSuffix(String date) {
        return isTimeZoneNotBeijing() ? date + "（北京时间）" : date;
    }

    private static boolean isTimeZoneNotBeijing() {
        // Raw offsets ignore daylight saving, so a zone whose standard offset is not +8 always
        // gets the suffix, whatever its current offset.
        return TimeZone.getDefault().getRawOffset() != TimeZone.getTimeZone("GMT+08:00").getRawOffset();
    }


    private static String formatRelativeTime(String paramString) {
        String realTime = null;
        try {
            Calendar current = Calendar.getInstance(Locale.CHINA);
            Calendar date = Calendar.getInstance(Locale.CHINA);
            Date now = new Date();
            // A new formatter for each call needs no lock.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            current.setTime(now);
            Date d = fmt.parse(paramString);
            date.setTime(d);
            // Integer division truncates, so 90 minutes ago gives minutes 90 and hours 1,
            // producing "1小时前"; any future time gives a negative diff and falls into "刚刚".
            long diff = (now.getTime() - d.getTime()) / 1000;
            long minutes = diff / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            int y1 = current.get(Calendar.YEAR);
            int y2 = date.get(Calendar.YEAR);
            int year = y1 - y2;
            if (diff <= 60) {
                realTime = "刚刚";
            } else if (minutes <= 60) {
                realTime = minutes + "分钟前";
            } else if (hours <= 24) {
                realTime = hours + "小时前";
            } else if (days <= 5) {
                realTime = days + "天前";
            } else if (year == 0) {
                SimpleDateFormat outputFmt = new SimpleDateFormat("MM-dd");
                realTime = outputFmt.format(d);
            } else {
                SimpleDateFormat outputFmt = new SimpleDateFormat("yyyy-MM-dd");
                realTime = outputFmt.format(d);
            }
        } catch (ParseException ex) {
            // Falls back to the text before the first space.
            realTime = paramString.split(" ")[0];
        }
        return realTime;
    }

    /**
     * 格式化为相对时间
     */
    public static String formatFeedTime(long createTime) {
        // The timestamp is printed in the default zone and re-parsed in that same zone, so only
        // sub-second precision is lost on the way.
        return formatRelativeTime(formatDateTimeSeconds(createTime));
    }


    private static String formatDateTimeSeconds(long timeStamp) {
        Date d = new Date();
        d.setTime(timeStamp);
        Calendar current = Calendar.getInstance(Locale.CHINA);
        current.setTime(d);
        return dateTimeFormat.get().format(d);
    }

    /**
     * 比较年，返回与今年相比多几年（小几年）
     */
    public static int yearDifference(long showedTime) {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        // Both instants are reduced to their calendar year in the default zone, so a time last
        // year gives -1 however close it is to now.
        return Integer.parseInt(yearFormat.format(showedTime)) - Integer.parseInt(yearFormat.format(System.currentTimeMillis()));
    }

    private static String formatChineseMonthDay(String date) {
        Date parsed = parseDate(date);
        synchronized (chineseMonthDayFormat) {
            // A malformed date formats as today's month and day, through parseDate.
            return chineseMonthDayFormat.format(parsed);
        }
    }

    public static String formatDay(String date) {
        return dayFormat.get().format(parseDate(date));
    }

    public static String formatYearMonth(String date) {
        // MM keeps the zero padding, so month five prints as 05月.
        return yearMonthFormat.get().format(parseDate(date));
    }

    public static String formatChineseDate(String date) {
        Date parsed = parseDate(date);
        synchronized (chineseDateFormat) {
            return chineseDateFormat.format(parsed);
        }
    }

    public static String formatReleaseDate(String date, String month) {
        if (TextUtils.isEmpty(month)) {
            // An empty month and an empty date give an empty string.
            return TextUtils.isEmpty(date) ? "" : formatChineseDate(date) + "上映";
        } else {
            // month takes priority over date; each hyphen becomes 年, so a value of the form
            // yyyy-MM becomes yyyy年MM月上映.
            return month.replace('-', '年') + "月上映";
        }
    }

}
