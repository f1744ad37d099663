package com.drarevel.utils;

/**
 * 尺寸换算与屏幕尺寸，同 DisplayUtils
 */
public final class ScreenUtils extends DisplayUtils {
}
