package com.drarevel.utils.rx;

/**
 * 线程切换与请求执行，同 RxUtils
 */
public final class RxTransformers extends RxUtils {
}
