/*
 * Empty marker type: implementing it adds no methods, only a type.
 */
package com.meituan.metrics.fps;

public interface PageMarker {
}
