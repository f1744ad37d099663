/*
 * Supplies an integer offset; UserActionTypeFragment returns its app bar offset.
 */
package com.sankuai.movie.mine.mine;

public interface ScrollOffsetProvider {
    int getOffset();
}
