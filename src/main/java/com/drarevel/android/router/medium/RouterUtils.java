package com.drarevel.android.router.medium;

/**
 * 启动路由得到的 Intent，同 MediumRouterUtils
 */
public final class RouterUtils extends MediumRouterUtils {
}
