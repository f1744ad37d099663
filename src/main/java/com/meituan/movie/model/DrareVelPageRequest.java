/*
 * Marker interface that narrows the generic page request type for this model package.
 */
package com.meituan.movie.model;

import com.sankuai.model.pager.PageRequest;

public interface DrareVelPageRequest<T> extends PageRequest<T> {
}
