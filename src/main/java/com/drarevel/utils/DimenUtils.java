package com.drarevel.utils;

/**
 * 尺寸换算，同 DisplayUtils
 */
public final class DimenUtils extends DisplayUtils {
}
