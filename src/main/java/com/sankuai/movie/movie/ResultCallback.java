/*
 * Single-method callback that receives one result value of type D.
 */
package com.sankuai.movie.movie;

public interface ResultCallback<D> {
    void onResult(D d);
}
