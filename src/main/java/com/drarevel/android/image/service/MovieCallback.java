/*
 * Generic marker typed by a Movie subclass; it declares no methods.
 */
package com.drarevel.android.image.service;

import android.graphics.Movie;

public interface MovieCallback<T extends Movie> {
}
