/*
 * Holds a response title and its nullable list of technical entries.
 */
package com.sankuai.movie.movierelated.model

class MovieTechnicalResult(

    var title: String? = null,

    var items: MutableList<MovieTechnicals>? = null
)
