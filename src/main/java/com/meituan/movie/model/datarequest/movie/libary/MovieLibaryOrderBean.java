/*
 * Declares an empty class with no fields or methods.
 */
package com.meituan.movie.model.datarequest.movie.libary;

public class MovieLibaryOrderBean {
}
