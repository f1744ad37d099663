package com.sankuai.movie.share.type;

/**
 * Marks an action (not a channel) that the bottom share dialog lays out in its second row.
 */
public interface SecondRowActionShareType {
}
