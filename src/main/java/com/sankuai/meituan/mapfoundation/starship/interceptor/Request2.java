/*
 * Adds no members and only names a subtype of RxInterceptor.
 */
package com.sankuai.meituan.mapfoundation.starship.interceptor;

import com.dianping.nvnetwork.RxInterceptor;

public interface Request2 extends RxInterceptor {

}
