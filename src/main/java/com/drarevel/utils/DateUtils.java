package com.drarevel.utils;

/**
 * 显示文字格式化，同 DurationFormatUtils
 */
public final class DateUtils extends DurationFormatUtils {
}
