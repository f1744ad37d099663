/*
 * Judges a loaded result: whether it is empty, and its error.
 */
package com.drarevel.android.presentation.base.viewmodel;

public interface ResultChecker<T> {
   boolean isEmpty(T result);

   Throwable getError(T result);
}
