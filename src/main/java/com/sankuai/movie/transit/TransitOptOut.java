/*
 * Marker interface with no members; forwardResult skips activities implementing it.
 */
package com.sankuai.movie.transit;

public interface TransitOptOut {
}
