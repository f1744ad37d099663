/*
 * Extends the paged request contract with access to the returned list, both as a list and as a
 * string.
 */
package com.meituan.movie.model;

import java.util.List;

public interface DrareVelPageMgeRequest<T> extends DrareVelPageRequest<T> {
    List getReturnList();
    String getReturnListStr();
}
