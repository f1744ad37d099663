/*
 * A marker interface with no methods, returned by AppContext.getListener.
 */
package com.sankuai.meituan.mapfoundation.log;

public interface BabelCallback {
}
