package com.drarevel.utils;

/**
 * 时长、计数、价格、日期的显示文字，转交 TimeFormatUtils
 */
public class DurationFormatUtils {

    /**
     * 秒数转为 mm:ss 或 h:mm:ss
     */
    public static String format(int duration, boolean enhancedFormat) {
        return TimeFormatUtils.formatDuration(duration, enhancedFormat);
    }

    public static String formatDuration(int duration, boolean enhancedFormat) {
        return TimeFormatUtils.formatDuration(duration, enhancedFormat);
    }

    /**
     * 手机号中间打码
     */
    public static String format(String phone) {
        return TimeFormatUtils.maskPhone(phone);
    }

    public static String formatPhone(String phone) {
        return TimeFormatUtils.maskPhone(phone);
    }

    public static String format(long count) {
        return TimeFormatUtils.formatCount(count);
    }

    public static String formatCount(long count) {
        return TimeFormatUtils.formatCount(count);
    }

    /**
     * 去掉小数末尾多余的 0
     */
    public static String formatNumber(String number) {
        return TimeFormatUtils.stripTrailingZeros(number);
    }

    public static String formatPrice(String price) {
        return TimeFormatUtils.stripTrailingZeros(price);
    }

    public static String formatPrice(double price) {
        return TimeFormatUtils.stripTrailingZeros(String.valueOf(price));
    }

    public static String formatPriceText(String price) {
        return TimeFormatUtils.stripTrailingZeros(price);
    }

    public static String formatValue(String value) {
        return TimeFormatUtils.stripTrailingZeros(value);
    }

    public static String formatAmount(double amount) {
        return TimeFormatUtils.stripTrailingZeros(String.valueOf(amount));
    }

    public static String formatDate(long timeMillis) {
        return TimeFormatUtils.formatDate(timeMillis);
    }

    public static String getTomorrowDate() {
        return TimeFormatUtils.getTomorrow();
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    public static boolean floatEquals(float a, float b) {
        return Math.abs(a - b) < 1e-6f;
    }
}
