/*
 * Declares an empty type that has no fields or methods.
 */
package com.meituan.movie.model.datarequest.movie.moviedetail.bean;

public class MovieTechnicalResult {
}
