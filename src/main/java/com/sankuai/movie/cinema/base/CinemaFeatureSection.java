package com.sankuai.movie.cinema.base;

/**
 * Implemented by the classes that sort cinemas into titled feature sections.
 */
public interface CinemaFeatureSection {
}
