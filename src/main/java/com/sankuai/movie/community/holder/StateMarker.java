/*
 * Empty marker type implemented by EmptyHolder and FlagHolder.
 */
package com.sankuai.movie.community.holder;

public interface StateMarker {
}
