package com.drarevel.utils.request;

import com.drarevel.utils.rx.RxUtils;

/**
 * 请求执行，同 RxUtils
 */
public final class RequestExecutor extends RxUtils {
}
