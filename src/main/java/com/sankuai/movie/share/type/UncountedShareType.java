package com.sankuai.movie.share.type;

/**
 * Marks a share channel that the bottom share dialog leaves out when it counts the first-row columns.
 */
public interface UncountedShareType {
}
