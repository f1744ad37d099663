/*
 * Declares one boolean query, netWorkAvailable, for implementers to answer.
 */
package com.meituan.movie.model;

public interface NetWorkStatusProvider {
   boolean netWorkAvailable();
}
