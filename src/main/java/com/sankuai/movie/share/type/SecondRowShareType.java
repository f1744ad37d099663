package com.sankuai.movie.share.type;

/**
 * Marks a share channel that the bottom share dialog lays out in its second row.
 */
public interface SecondRowShareType {
}
