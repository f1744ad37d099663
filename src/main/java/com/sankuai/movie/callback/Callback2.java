/*
 * Declares a single callback, onDone, which takes no arguments and returns nothing.
 */
package com.sankuai.movie.callback;

public interface Callback2 {

    void onDone();
}
