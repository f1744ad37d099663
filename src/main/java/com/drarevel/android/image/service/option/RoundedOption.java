/*
 * Names which corners of a rounded image are rounded: all four, or the two along one side.
 */
package com.drarevel.android.image.service.option;

/**
 * 圆角图片中要圆的角
 */
public enum RoundedOption {
    ALL, TOP, BOTTOM, LEFT, RIGHT
}
