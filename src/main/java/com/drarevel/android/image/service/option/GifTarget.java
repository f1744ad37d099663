package com.drarevel.android.image.service.option;

/**
 * 图片的磁盘缓存内容：ALL 原图与变换结果都缓存，NONE 不缓存，RESULT 只缓存变换结果，SOURCE 只缓存原图
 */
public enum GifTarget {
    ALL, NONE, RESULT, SOURCE
}
