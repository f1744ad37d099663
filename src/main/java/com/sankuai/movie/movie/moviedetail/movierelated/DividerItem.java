package com.sankuai.movie.movie.moviedetail.movierelated;

/**
 * Entry of ParentGuideFragment's list that stands for a gray divider row between its groups.
 */
public final class DividerItem {
}
